package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;

/** Callbacks of the hashtag result tabs: wait states and failures, plus one answer per list kind. */
public interface HashtagView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(String message);

    /** Trainings or files with the hashtag (hashtagFileSearch). */
    interface file {
        void Response(Ser_Products ser_products);
    }

    /** Forum topics or channel posts with the hashtag (hashtagMessageSearch). */
    interface message {
        void Response(Ser_Message ser_message);
    }
}
