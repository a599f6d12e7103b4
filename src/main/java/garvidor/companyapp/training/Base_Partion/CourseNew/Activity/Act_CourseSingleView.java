/*
 * Callbacks the course presenter uses to drive a single-course screen, grouped per request. Each
 * group has show and remove progress calls, a success callback, a server-failure callback that
 * takes the response body, and a transport-failure callback that takes an exception message.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

public interface Act_CourseSingleView {
    void removeWaitFav();

    void showWaitFav();

    void Favorite_Store(Ser_Favorite_Store body);

    /**
     * Receives body() of any non-200 reply, which can be null.
     */
    void onServerFailureFav(Ser_Favorite_Store body);

    void onFailureFav(String msg);

    void removeWaitFavclass();

    void showWaitFavclass();

    void Favorite_Storeclass(Ser_Favorite_Store body);

    void onServerFailureFavclass(Ser_Favorite_Store body);

    void onFailureFavclass(String msg);


    void removeWait_all_files();

    void showWait_all_files();

    void Get_List_File_all_filess(Ser_all_file body);

    void onServerFailure_all_files(Ser_all_file body);

    void onFailure_all_files(String msg);

    void removeWait();

    void showWait();

    void Get_List(Ser_Products_Single body);

    void onServerFailure(Ser_Products_Single body);

    void onFailure(String msg);

}
