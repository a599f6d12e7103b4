/*
 * The trainings of one category (extra "product_uuid" = the category's uuid; also the target of
 * the "category" push and link), a page at a time (category_trainings: the category under
 * data.information, its trainings under data.list; the user's token makes the prices the user's
 * own). A training opens the training page chosen by the percent setting
 * (Adapter_TrainsProduct_All "train").
 */
package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;

public class Act_Category_Single extends Act_PagedList<Ser_Products_Single, Obj_Data> {

    String product_uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_Trainlist(this);
        product_uuid = getIntent().getStringExtra("product_uuid");
        Adapter_TrainsProduct_All adapter = new Adapter_TrainsProduct_All(this, "train");
        adapter.setData(listinfo);
        create_list(R.layout.activity_misc_list, getString(R.string.misc_category), "دوره ای موجود نیست", adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), true);
    }

    @Override
    public void load(int page) {
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.category_trainings(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, page, 12));
    }

    @Override
    public List<Obj_Data> items(Ser_Products_Single body) {
        return body.getData().getList();
    }

    @Override
    public Obj_Meta meta(Ser_Products_Single body) {
        return body.getData().getMeta();
    }

    @Override
    public void Response(Ser_Products_Single body) {
        if (body.getData().getInformation() != null)
            tv_title.setText(body.getData().getInformation().getTitle());
        super.Response(body);
    }

    @Override
    public void logout_done() {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }
}
