/*
 * Shop list built on Act_PagedList. onCreate injects the activity, puts the shared listinfo into
 * the adapter, and hands the layout, title, empty text, adapter and layout manager to create_list.
 * The base class then calls load for each page and uses items and meta to pull the rows and paging
 * data out of each Ser_Products body. The three overrides are called by the base class; load
 * builds the shop-list request and passes it to pagedListPresenter.Get_Page.
 */
package garvidor.companyapp.training.Base_Partion.Shop;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;

/** The shop's products (Adapter_TrainsProduct_All, type "shop"), page by page; a row opens Act_ShopProductSingle. */
public class Act_List_All_Shop extends Act_PagedList<Ser_Products, Obj_Data> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_allshop_list(this);
        // The "shop" type is passed to the shared training-products adapter.
        Adapter_TrainsProduct_All adapter = new Adapter_TrainsProduct_All(this, "shop");
        // The adapter gets the base class's own list, so rows the base appends from items() appear
        // without a second setData.
        adapter.setData(listinfo);
        // Injection runs before this call, so retrofitApiInterface is already set by the time any
        // page is requested.
        create_list(R.layout.activity_list, "فروشگاه", "محصولی یافت نشد", adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), true);
    }

    @Override
    public void load(int page) {
        // Here the token goes before the uuid, the reverse of the order used by the search
        // presenter.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.get_shop_list(sharedPreference.get_api_token(), sharedPreference.get_uuid(), page, 0, 12));
    }

    @Override
    public List<Obj_Data> items(Ser_Products body) {
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Products body) {
        return body.getMeta();
    }

    @Override
    public void logout_done() {
        // An unauthorized answer from the paged list ends in the shared logged-out handling.
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }
}
