package garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;

/** Callbacks of All_TrainPresenter: one group for the category row, one for the trainings of a category. */
public interface All_TrainView {

    void showWaitcategory();

    void removeWaitcategory();

    void Responsecategory(Ser_Category ser_category);

    void onServerFailurecategory(Ser_Category ser_category);

    void onFailurecategory(String appErrorMessage);

    void showWait();

    void removeWait();

    void Get_List_Files(Ser_Products_Single ser_products_single);

    void onServerFailure(Ser_Products_Single ser_products_single);

    void onFailure(String appErrorMessage);
}
