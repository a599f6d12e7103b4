package garvidor.companyapp.training.Base_Partion.Blog.Fav_Blog;

import garvidor.companyapp.training.BaseModel.Ser_Products;

public interface FavBlogView {
    void showWait();

    void removeWait();

    void Response(Ser_Products ser_products);

    void onServerFailure(Ser_Products ser_products);

    void onFailure(String appErrorMessage);
}
