/*
 * Shows all channels as a paged list. onCreate injects dependencies, builds Adapter_List_Channel
 * over the paged list's listinfo and hands it to create_list with the screen's title and
 * empty-list text. load requests one page for the stored user. items and meta take each
 * Ser_Channel reply apart into its rows and its paging data.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Channel.Adapter.Adapter_List_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Obj_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Channel;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/** The channels (home screen's channels button), page by page; a row opens the channel. */
public class Act_List_All_Channel extends Act_PagedList<Ser_Channel, Obj_Channel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_allchannel_list(this);
        Adapter_List_Channel adapter = new Adapter_List_Channel(this);
        // setData only stores the reference, so the adapter reads the same listinfo object the
        // paged list owns rather than a copy.
        adapter.setData(listinfo);
        create_list(R.layout.activity_community_list, "کانال ها", "کانالی وجود ندارد", adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), true);
        // Not disposed with the screen, so the server still hears the logout.
        pagedList.pagedListPresenter.keep_logout = true;
    }

    @Override
    public void load(int page) {
        // Each request carries the saved api token and user uuid along with the requested page
        // number.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.get_channels(sharedPreference.get_api_token(), sharedPreference.get_uuid(), page, 12));
    }

    @Override
    public List<Obj_Channel> items(Ser_Channel body) {
        // Rows of the page; meta below gives the paging values for the same reply.
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Channel body) {
        return body.getMeta();
    }
}
