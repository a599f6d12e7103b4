/*
 * Feeds the my-trainings list to the Act_PagedList machinery. onCreate builds the adapter over the
 * inherited listinfo and hands it to create_list. For each page the paging code calls load, then
 * items and meta to split a Ser_Products body into rows and paging data.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_My_Train;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;

/**
 * "My trainings": the trainings the user has bought (or holds a bought course of), page by page in
 * Adapter_My_Train; a card opens the training screen. A 401 logs the user out.
 */
public class Act_MyTrains extends Act_PagedList<Ser_Products, Obj_Data> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_mytrains_list(this);
        Adapter_My_Train adapter = new Adapter_My_Train(this, true);
        adapter.setData(listinfo);
        // The inject above must come first, because create_list starts the first load through the
        // injected retrofitApiInterface. The final true passes this screen as the
        // UnauthorizedView, so a 401 ends the session.
        create_list(R.layout.activity_my_trains, getString(R.string.my_trains), getString(R.string.no_item), adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), true);
        // pagedList exists only after create_list has built it, so this line cannot move above
        // that call.
        pagedList.pagedListPresenter.logout_on_401 = true;
    }

    @Override
    public void load(int page) {
        // Each page is asked for with the stored api token and uuid; the page number comes from
        // the paging code.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.get_my_trains(sharedPreference.get_api_token(), sharedPreference.get_uuid(), page, 12));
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
        // Runs once the logout request sent by SetLogOut ends, whether it succeeded, failed or got
        // a server error.
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }
}
