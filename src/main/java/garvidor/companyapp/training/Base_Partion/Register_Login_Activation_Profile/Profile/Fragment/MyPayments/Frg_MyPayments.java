/*
 * Supplies Frg_PagedList with what a payments list needs. In onCreateView it gives the layout, the
 * empty-list text, the adapter and the layout manager. load builds the page request, and items and
 * meta pull the rows and paging data out of a Ser_Products answer. Injection runs first, so
 * retrofitApiInterface is set before any load.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.MyPayments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.MyPayments.Adapter.Adapter_MyPayments;
import garvidor.companyapp.training.Component.Frg_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;

/** The payments tab: the user's payments from the server, one page at a time as the list scrolls. */
public class Frg_MyPayments extends Frg_PagedList<Ser_Products, Obj_Data> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_myPayments(this);
        Adapter_MyPayments adapter = new Adapter_MyPayments(getActivity());
        // The adapter shares the base class's listinfo, so its rows follow whatever the base class
        // puts in that list.
        adapter.setData(listinfo);
        View view = create_list(inflater, container, R.layout.fragment_my_payments, getString(R.string.lp_no_payment), adapter, new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        pagedList.pagedListPresenter.logout_on_401 = true;
        initi_list();
        return view;
    }

    @Override
    public void load(int page) {
        // Passes the requested page number with the stored token and user id. The last argument,
        // 12, is sent as is, the same value ProfilePresenter.get_profile sends.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.get_payments(sharedPreference.get_api_token(), sharedPreference.get_uuid(), page, 12));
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
        // Hands the logout to UnauthorizedPresenter.logged_out with this fragment's context and
        // preferences.
        UnauthorizedPresenter.logged_out(contInst, sharedPreference);
    }
}
