package garvidor.companyapp.training.Base_Partion.Search.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import garvidor.companyapp.training.Base_Partion.Search.SearchList.SearchPresenter;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.ApplicationComponent;
import garvidor.companyapp.training.R;

/**
 * The shop, files and chapters tabs of the search screen: Frg_Train's panels, paging, failures,
 * retry and logout, searching with the tab's own get_search type and showing its own empty text.
 * They do not set their prefs flags, so each new term and each selection of the tab searches again.
 */
public abstract class Frg_Search_Tab extends Frg_Train {

    /** get_search type of the tab. */
    public final int type;
    /** Shown when the search finds nothing. */
    public final String emptyText;

    protected Frg_Search_Tab(int type, String emptyText) {
        this.type = type;
        this.emptyText = emptyText;
    }

    /** Injects the fragment through its own ApplicationComponent method. */
    protected abstract void inject(ApplicationComponent component);

    /** Searches value from page 1 with the tab's type (null before the first typing = everything). */
    @Override
    public void InitList(final String value) {
        try {
            value1 = value;
            if (Global.NetworkConnection()) {
                if (!listinfo.isEmpty()) {
                    listinfo.clear();
                    if (rvList.getAdapter() != null) rvList.getAdapter().notifyDataSetChanged();
                }
                current_paging = 1;
                mHaveMoreDataToLoad = false;
                // the search of an earlier term still on its way must not fill the list after this one
                searchPresenter.compositeDisposable.clear();
                searchPresenter.GetSearchList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), value, type, current_paging, 0);

                rvList.clearOnScrollListeners();
                rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int page) {
                        current_paging++;
                        if (mHaveMoreDataToLoad) {
                            searchPresenter.GetSearchList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), value, type, page, 0);
                        }
                    }
                });
            } else {
                rlNoWifi.setVisibility(View.VISIBLE);
                rlMain.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Response(Ser_Search ser_search) {
        super.Response(ser_search);
        tvNotItem.setText(emptyText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler, container, false);
        inject(((Global) getActivity().getApplication()).getGitHubComponent());
        ButterKnife.bind(this, view);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        searchPresenter = new SearchPresenter(retrofitApi, this, getActivity(), this);

        createAdapter();
        InitList("");
        return view;
    }
}
