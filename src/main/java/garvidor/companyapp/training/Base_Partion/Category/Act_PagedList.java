/*
 * A server list shown a page at a time (all teachers, blog posts, categories, tutorials, one
 * category's trainings): loading, no-network and retry panels, the "nothing found" line, and the
 * next page when the list is scrolled to its end. A screen gives its adapter, layout manager,
 * title and its server call (load).
 */
package garvidor.companyapp.training.Base_Partion.Category;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

public abstract class Act_PagedList<S, T> extends AppCompatActivity implements PagedListView<S> {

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
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rvList)
    public RecyclerView rvList;

    @Inject
    public RetrofitApiInterface retrofitApiInterface;

    public Context contInst;
    public PagedListPresenter<S> pagedListPresenter;
    public LinearLayoutManager mLayoutManager;
    public List<T> listinfo = new ArrayList<>();
    public String noitem;
    public int current_paging = 1;
    public boolean mHaveMoreDataToLoad = false;

    /** Asks the server for one page. */
    public abstract void load(int page);

    /** The rows of a page and the server's paging data. */
    public abstract List<T> items(S body);

    public abstract Obj_Meta meta(S body);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /** Shows the list screen with its title and list, then loads the first page (after the screen's inject). */
    public void create_list(int title, String noitem, RecyclerView.Adapter<?> adapter, LinearLayoutManager layoutManager) {
        setContentView(R.layout.activity_misc_list);
        ButterKnife.bind(this);
        contInst = this;
        this.noitem = noitem;
        pagedListPresenter = new PagedListPresenter<>(this);
        tv_title.setText(title);
        mLayoutManager = layoutManager;
        rvList.setLayoutManager(mLayoutManager);
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (mHaveMoreDataToLoad) {
                    mHaveMoreDataToLoad = false;
                    current_paging++;
                    load(current_paging);
                }
            }
        });
        initi_list();
    }

    public void initi_list() {
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            load(current_paging);
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tvRetry, R.id.tvAll_tryconnection})
    public void tvAll_tryconnection() {
        initi_list();
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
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
        listinfo.addAll(items(body));
        rvList.getAdapter().notifyDataSetChanged();
        tvNoitem.setText(noitem);
        tvNoitem.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        // A full page means the server may have more.
        mHaveMoreDataToLoad = items(body).size() == meta(body).getPerPage();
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

    @Override
    protected void onDestroy() {
        pagedListPresenter.onDestroy();
        super.onDestroy();
    }
}
