/*
 * Three independent callback sets, each with show-wait, remove-wait, success, server failure and
 * network failure: one page of files, a file bookmark, and the full file list; the presenter
 * removes the matching wait before each outcome.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/** Callbacks of the file-list presenter: one page of files, all files, and a file bookmark. */
public interface Frg_Type_FileView {
    void showWait();

    void removeWait();

    void Get_List_Files(Ser_Products_Single body);

    void onServerFailure(Ser_Products_Single body);

    void onFailure(String msg);

    void showWaitFav();

    void removeWaitFav();

    void Favorite_Store(Ser_Favorite_Store body);

    void onServerFailureFav(Ser_Favorite_Store body);

    void onFailureFav(String msg);

    void showWait_all_files();

    void removeWait_all_files();

    /**
     * Receives the unpaged answer whose data list holds every file of the course.
     */
    void Get_List_File_all_filess(Ser_all_file body);

    void onServerFailure_all_files(Ser_all_file body);

    void onFailure_all_files(String msg);
}
