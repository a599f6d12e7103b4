/*
 * A screen that shows one item from the server under a title bar (a forum topic, a message, a
 * course question, a hashtag post): loading, no-network and retry panels over its content
 * (sv_Main). A screen gives its layout, title and its server call (load); a 401 ends the session.
 */
package garvidor.companyapp.training.Component;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import garvidor.companyapp.training.R;

public abstract class Act_Single<S> extends Act_Server<S> {

    @BindView(R.id.sv_Main)
    public View sv_Main;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;

    public PagedListPresenter<S> singlePresenter;

    /** Asks the server for the item (singlePresenter.Get_Page). */
    public abstract void load();

    /** Shows the screen with its title (after the screen's inject); initi_single loads the item. */
    public void create_single(int layout, CharSequence title) {
        create_screen(layout, title);
        singlePresenter = new PagedListPresenter<>(this, retrofitApiInterface, this);
    }

    @Override
    public PagedListPresenter<S> presenter() {
        return singlePresenter;
    }

    public void initi_single() {
        if (Global.NetworkConnection()) {
            load();
        } else {
            sv_Main.setVisibility(View.GONE);
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View v) {
        initi_single();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        sv_Main.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        sv_Main.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(S body) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        sv_Main.setVisibility(View.GONE);
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        sv_Main.setVisibility(View.GONE);
        rlRetry.setVisibility(View.VISIBLE);
    }
}
