/*
 * The training categories in a grid, a page at a time (the home screen's "more categories"). A
 * cell opens the category's trainings.
 */
package garvidor.companyapp.training.Base_Partion.Category;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Fills in the Act_PagedList hooks for the category list: the categorylist request and the
 * top-level data and meta of Ser_Products.
 */
public class Act_Category extends Act_PagedList<Ser_Products, Obj_Data> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_category(this);
        // Handed the inherited listinfo itself, not a copy, so the adapter draws exactly the rows
        // in that list.
        Adapter_Category adapter = new Adapter_Category(this);
        adapter.setData(listinfo);
        // Two columns per row, scrolling vertically.
        create_list(R.layout.activity_misc_list, getString(R.string.misc_categories), "دسته بندی یافت نشد", adapter, new Global.RtlGridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false), false);
    }

    @Override
    public void load(int page) {
        // Sends only the page and the fixed 12, with no token or uuid, unlike the category
        // trainings request.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.categorylist(page, 12));
    }

    @Override
    public List<Obj_Data> items(Ser_Products body) {
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Products body) {
        return body.getMeta();
    }
}
