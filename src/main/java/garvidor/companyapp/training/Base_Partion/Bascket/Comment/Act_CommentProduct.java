/*
 * Paged list screen for one shop product's comments. The Act_PagedList base owns the list, paging
 * and layout. This class supplies the request for each page and pulls the items and paging data
 * out of each Ser_CommentProduct answer.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Model.Obj_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Model.Ser_CommentProduct;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;

/**
 * A shop product's comments (extra product_uuid; opened from the product screen and the
 * "commentshopproduct" push), page by page.
 */
public class Act_CommentProduct extends Act_PagedList<Ser_CommentProduct, Obj_CommentProduct> {

    String product_uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_commentproduct(this);
        // The extra is read and the injection above is done before create_list, so product_uuid
        // and retrofitApiInterface are set for any load that list setup starts.
        product_uuid = getIntent().getStringExtra("product_uuid");
        Adapter_CommentProduct adapter = new Adapter_CommentProduct(this);
        // The adapter holds the base's own listinfo list rather than a copy, so the items the base
        // puts in it are what the rows show.
        adapter.setData(listinfo);
        create_list(R.layout.activity_list, "نظرات کاربران", "نظری ثبت نشده است", adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), true);
    }

    @Override
    public void load(int page) {
        // Each page request carries the stored token and uuid, plus product_uuid and the page
        // number given by the base.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.get_product_comments(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, page, 12));
    }

    @Override
    public List<Obj_CommentProduct> items(Ser_CommentProduct body) {
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_CommentProduct body) {
        return body.getMeta();
    }

    @Override
    public void logout_done() {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }
}
