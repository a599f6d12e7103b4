package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Component.Frg_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.ApplicationComponent;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;

/**
 * The channel and forum tabs of the hashtag screen: paged items with the hashtag
 * (hashtagMessageSearch with the tab's type) in the tab's adapter, whose rows open the item. A tab
 * loads when the screen selects it (initi_list with the hashtag), and again when its view is made
 * anew.
 */
public abstract class Frg_Hashtag_Message extends Frg_PagedList<Ser_Message, Obj_Message> {

    /** hashtagMessageSearch type of the tab. */
    public final int type;
    /** Shown when nothing carries the hashtag. */
    public final String emptyText;

    public String caret;

    protected Frg_Hashtag_Message(int type, String emptyText) {
        this.type = type;
        this.emptyText = emptyText;
    }

    /** Injects the fragment through its own ApplicationComponent method. */
    protected abstract void inject(ApplicationComponent component);

    /** The tab's adapter, on listinfo. */
    protected abstract RecyclerView.Adapter<?> newAdapter();

    /** Sets the tab's prefs flag: loaded. */
    protected abstract void setLoaded();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inject(((Global) getActivity().getApplication()).getGitHubComponent());
        View view = create_list(inflater, container, R.layout.layout_recycler, emptyText, newAdapter(), new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        pagedList.pagedListPresenter.logout_on_401 = true;
        // A view made again after the tab was loaded once loads again, since the screen will not
        // select it a second time.
        if (caret != null) initi_list(caret);
        return view;
    }

    public void initi_list(String caret) {
        this.caret = caret;
        initi_list();
    }

    @Override
    public void load(int page) {
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.hashtagMessageSearch(sharedPreference.get_uuid(), sharedPreference.get_api_token(), caret, type, page, 12));
    }

    @Override
    public List<Obj_Message> items(Ser_Message body) {
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Message body) {
        return body.getMeta();
    }

    @Override
    public void Response(Ser_Message ser_message) {
        setLoaded();
        super.Response(ser_message);
    }

    @Override
    public void logout_done() {
        UnauthorizedPresenter.logged_out(contInst, sharedPreference);
    }
}
