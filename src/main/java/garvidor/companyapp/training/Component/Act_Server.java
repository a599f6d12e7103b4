/*
 * A screen under a title bar that shows what the server sends (Act_PagedList: a list a page at a
 * time; Act_Single: one item): the title, the back button, and the end of the session when the
 * server answers 401 (SetLogOut sends the logout through the screen's presenter).
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public abstract class Act_Server<S> extends AppCompatActivity implements PagedListView<S>, UnauthorizedView {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @Inject
    public RetrofitApiInterface retrofitApiInterface;

    public Context contInst;
    public ClsSharedPreference sharedPreference;

    /** The presenter of the screen's server call (null before the screen is made). */
    public abstract PagedListPresenter<S> presenter();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /** Shows the layout with its title (after the screen's inject). */
    public void create_screen(int layout, CharSequence title) {
        setContentView(layout);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(this);
        tv_title.setText(title);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void SetLogOut() {
        UnauthorizedPresenter.SetLogOut(this, sharedPreference, presenter());
    }

    /** The end of the logout call that SetLogOut sent: nothing here, a screen that shows it overrides this. */
    public void logout_done() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change model) {
        logout_done();
    }

    @Override
    public void onFailure_logout(String message) {
        logout_done();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change model) {
        logout_done();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    protected void onDestroy() {
        if (presenter() != null) presenter().onDestroy();
        super.onDestroy();
    }
}
