package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Model.Ser_CommentProduct;

public interface CommentProductView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_CommentProduct response);

    void Get_Comments(Ser_CommentProduct response);
}
