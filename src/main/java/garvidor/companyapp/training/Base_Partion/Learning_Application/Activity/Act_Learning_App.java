/*
 * The app's tutorials as cards (Adapter_Learn_App); a card plays its video in Act_VideoPlayer.
 */
package garvidor.companyapp.training.Base_Partion.Learning_Application.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Adapter.Adapter_Learn_App;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Gives the paging base class three things: a loader for a page number, a way to take the items
 * out of a Ser_Products page, and a way to take its paging meta.
 */
public class Act_Learning_App extends Act_PagedList<Ser_Products, Obj_Data> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_learning_app(this);
        // The injection on the line above fills retrofitApiInterface, which load reads, so it has
        // to stay ahead of create_list.
        Adapter_Learn_App adapter = new Adapter_Learn_App(this, Global.getSizeScreen(this));
        adapter.setData(listinfo);
        // Rows are laid out in a single vertical column, top to bottom.
        create_list(R.layout.activity_misc_list, getString(R.string.misc_learning_app), "آموزشی یافت نشد", adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), false);
    }

    @Override
    public void load(int page) {
        // Hands the request for this page number to the paged-list presenter, which subscribes to
        // it.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.learning_app(page, 12));
    }

    @Override
    public List<Obj_Data> items(Ser_Products body) {
        // Items are taken from the page body as they are, with no filtering; meta supplies the
        // paging data beside them.
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Products body) {
        return body.getMeta();
    }
}
