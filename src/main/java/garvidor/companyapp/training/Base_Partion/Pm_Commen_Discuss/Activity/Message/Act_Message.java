/*
 * A paged list of Obj_Message rows built on Act_PagedList. onCreate puts an Adapter_Message over
 * the inherited listinfo into the layout, with a title and a text for an empty list. load(page)
 * requests one page from get_messages. items and meta tell the base class how to split each
 * Ser_Message reply into rows and paging data.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/** The messages sent to the user (push "message"), newest first, page by page; a row opens the message. */
public class Act_Message extends Act_PagedList<Ser_Message, Obj_Message> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_Message(this);
        Adapter_Message adapter = new Adapter_Message(this, 1);
        // The adapter receives the same list instance that the paged-list base fills, so loaded
        // pages appear in it without any copying.
        adapter.setData(listinfo);
        create_list(R.layout.activity_community_list, "پیام های من", "پیامی برای شما ارسال نشده است", adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), true);
        // Not disposed with the screen, so the server still hears the logout.
        pagedList.pagedListPresenter.keep_logout = true;
    }

    @Override
    public void load(int page) {
        // The page number is passed on as given, with the stored api token and user uuid.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.get_messages(sharedPreference.get_api_token(), sharedPreference.get_uuid(), page, 12));
    }

    @Override
    public List<Obj_Message> items(Ser_Message body) {
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Message body) {
        return body.getMeta();
    }
}
