/*
 * A server list shown a page at a time on a screen (Act_PagedList, Frg_PagedList): loading,
 * no-network and retry panels, the "nothing found" line, and the next page when the list is
 * scrolled to its end. The screen gives the layout's root, its adapter, layout manager and its
 * server call (Pages.load), and is the PagedListView its presenter answers.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class PagedList<S, T> implements PagedListView<S> {

    /** The screen's part: (re)loads the list from its first page, asks the server for one page (through pagedListPresenter); a page's rows and paging data. */
    public interface Pages<S, T> {
        void initi_list();

        void load(int page);

        List<T> items(S body);

        Obj_Meta meta(S body);
    }

    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;
    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;
    @BindView(R.id.tvNoitem)
    public TextView tvNoitem;
    @BindView(R.id.rvList)
    public RecyclerView rvList;

    public Context contInst;
    public Pages<S, T> pages;
    public PagedListPresenter<S> pagedListPresenter;
    public List<T> listinfo;
    public String noitem;
    public LinearLayoutManager mLayoutManager;
    public EndlessRecyclerOnScrollListener scrollListener;
    public int current_paging = 1;
    public boolean mHaveMoreDataToLoad = false;

    /** unauthorizedView: the screen, where a 401 ends the session; null for a list that needs no login. */
    public <V extends Pages<S, T> & PagedListView<S>> PagedList(Context contInst, View root, V screen, List<T> listinfo,
                                                                String noitem, RecyclerView.Adapter<?> adapter, LinearLayoutManager layoutManager,
                                                                RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView) {
        ButterKnife.bind(this, root);
        this.contInst = contInst;
        this.pages = screen;
        this.listinfo = listinfo;
        this.noitem = noitem;
        pagedListPresenter = new PagedListPresenter<>(screen, retrofitApiInterface, unauthorizedView);
        mLayoutManager = layoutManager;
        rvList.setLayoutManager(mLayoutManager);
        rvList.setAdapter(adapter);
    }

    public void initi_list() {
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            // A fresh listener per load, so a reloaded list pages again from its own end.
            if (scrollListener != null) rvList.removeOnScrollListener(scrollListener);
            scrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    if (mHaveMoreDataToLoad) {
                        mHaveMoreDataToLoad = false;
                        current_paging++;
                        pages.load(current_paging);
                    }
                }
            };
            rvList.addOnScrollListener(scrollListener);
            pages.load(current_paging);
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tvRetry, R.id.tvAll_tryconnection})
    public void tvAll_tryconnection() {
        pages.initi_list();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        if (current_paging == 1) {
            rlMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.GONE);
        } else {
            rlMain.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void Response(S body) {
        if (current_paging == 1) {
            listinfo.clear();
        }
        listinfo.addAll(pages.items(body));
        rvList.getAdapter().notifyDataSetChanged();
        tvNoitem.setText(noitem);
        tvNoitem.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        // A full page means the server may have more.
        mHaveMoreDataToLoad = pages.items(body).size() == pages.meta(body).getPerPage();
    }

    @Override
    public void onServerFailure(S body) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    public void onDestroy() {
        pagedListPresenter.onDestroy();
    }
}
