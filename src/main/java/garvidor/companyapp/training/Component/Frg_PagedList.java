/*
 * A page (of a pager) that is one server list shown a page at a time (PagedList): forum topics, a
 * course's questions, the user's payments and bookmarks. The fragment injects itself, then gives
 * its layout, adapter, layout manager and its server call (load); a 401 ends the session.
 */
package garvidor.companyapp.training.Component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public abstract class Frg_PagedList<S, T> extends Fragment implements PagedList.Pages<S, T>, PagedListView<S>, UnauthorizedView {

    @Inject
    public RetrofitApiInterface retrofitApiInterface;

    public View rootView;
    public FragmentActivity contInst;
    public ClsSharedPreference sharedPreference;
    public PagedList<S, T> pagedList;
    public List<T> listinfo = new ArrayList<>();

    /** Makes the page's view with its list (after the fragment's inject); initi_list loads it. */
    public View create_list(LayoutInflater inflater, ViewGroup container, int layout, String noitem, RecyclerView.Adapter<?> adapter, LinearLayoutManager layoutManager) {
        rootView = inflater.inflate(layout, container, false);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        pagedList = new PagedList<>(contInst, rootView, this, listinfo, noitem, adapter, layoutManager, retrofitApiInterface, this);
        return rootView;
    }

    @Override
    public void initi_list() {
        pagedList.initi_list();
    }

    @Override
    public void showWait() {
        pagedList.showWait();
    }

    @Override
    public void removeWait() {
        pagedList.removeWait();
    }

    @Override
    public void Response(S body) {
        pagedList.Response(body);
    }

    @Override
    public void onServerFailure(S body) {
        pagedList.onServerFailure(body);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        pagedList.onFailure(appErrorMessage);
    }

    @Override
    public void SetLogOut() {
        UnauthorizedPresenter.SetLogOut(contInst, sharedPreference, pagedList.pagedListPresenter);
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    /** The end of the logout call that SetLogOut sent: nothing here, a page that shows it overrides this. */
    public void logout_done() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        logout_done();
    }

    @Override
    public void onFailure_logout(String message) {
        logout_done();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        logout_done();
    }

    @Override
    public void onDestroyView() {
        if (pagedList != null) pagedList.onDestroy();
        super.onDestroyView();
    }
}
