package garvidor.companyapp.training.Base_Partion.Forum.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_Forum_List;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Component.Frg_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Page 0 of Act_Forum: the newest topics, page by page. Frg_Forum_Second and Frg_Forum_Third are
 * this page for the most seen and the most replied topics.
 */
public class Frg_Forum_First extends Frg_PagedList<Ser_Message, Obj_Message> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inject();
        Adapter_Forum_List adapter = new Adapter_Forum_List(getActivity());
        adapter.setData(listinfo);
        View view = create_list(inflater, container, R.layout.layout_recycler, "موضوعی ثبت نشده است", adapter, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Not disposed with the page, so the server still hears the logout.
        pagedList.pagedListPresenter.keep_logout = true;
        initi_list();
        return view;
    }

    /** 1 = newest topics, 2 = most seen, 3 = most replied. */
    public int type() {
        return 1;
    }

    public void inject() {
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_forum_first(this);
    }

    @Override
    public void load(int page) {
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.get_forum_list(sharedPreference.get_api_token(), sharedPreference.get_uuid(), type(), page, 12));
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
