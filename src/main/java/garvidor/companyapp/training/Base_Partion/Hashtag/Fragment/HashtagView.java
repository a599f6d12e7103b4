package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment;

import garvidor.companyapp.training.BaseModel.Ser_Products;

/** Callbacks of the hashtag file and training tabs: wait states and failures, and the answer. */
public interface HashtagView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(String message);

    /** Trainings or files with the hashtag (hashtagFileSearch). */
    interface file {
        void Response(Ser_Products ser_products);
    }
}
