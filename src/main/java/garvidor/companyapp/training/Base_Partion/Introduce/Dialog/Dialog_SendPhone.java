/*
 * Reads a mobile number, checks its shape and the network, then sends it through
 * SendPhonePresenter along with the token, uuid and product_uuid. The answer's message is always
 * shown as a toast; only a true status sets RESULT_OK and closes, which makes Act_Introduce_List
 * reload. Server failures show the server's message when there is one.
 */
package garvidor.companyapp.training.Base_Partion.Introduce.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Dialog-styled screen that gives one more person access to a training (extra product_uuid) by
 * mobile number; the server checks the purchase and the training's count. Closes with RESULT_OK
 * when the access is given.
 */
public class Dialog_SendPhone extends AppCompatActivity implements SendPhoneView, UnauthorizedView {

    @BindView(R.id.edt_phone)
    public EditText edt_phone;
    @BindView(R.id.tv_send)
    public TextView tv_send;
    @BindView(R.id.pb_send)
    public AVLoadingIndicatorView pb_send;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    public SendPhonePresenter sendPhonePresenter;
    public ClsSharedPreference sharedPreference;
    public Context context;
    public String product_uuid;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width and wrapped height, centered, which makes the activity look like a dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Touching outside does not close it; iv_exit, the back key or a successful send do.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_send_phone);
        ButterKnife.bind(this);
        context = this;
        sharedPreference = new ClsSharedPreference(context);
        ((Global) getApplication()).getGitHubComponent().inject_introduce_Add_Check(this);
        sendPhonePresenter = new SendPhonePresenter(retrofitApiInterface, this, this);
        product_uuid = getIntent().getStringExtra("product_uuid");
    }

    @OnClick(R.id.iv_exit)
    void iv_exit() {
        finish();
    }

    @OnClick(R.id.tv_send)
    void tv_send() {
        String mobile = edt_phone.getText().toString().trim();
        // After trimming, matches needs the whole string to be 09 followed by nine digits, 11
        // digits in all. For example, 09123456789 passes, while 9123456789 and +989123456789 fail.
        if (!mobile.matches("09\\d{9}")) {
            Toast.makeText(context, R.string.mobile_invalid, Toast.LENGTH_SHORT).show();
        } else if (!Global.NetworkConnection()) {
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
        } else {
            sendPhonePresenter.Send(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, mobile);
        }
    }

    @Override
    public void showWait() {
        // INVISIBLE keeps the button's space and stops it taking clicks while a send is in flight.
        tv_send.setVisibility(View.INVISIBLE);
        pb_send.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        tv_send.setVisibility(View.VISIBLE);
        pb_send.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Status_Change ser_status_change) {
        Toast.makeText(context, ser_status_change.getMessage(), Toast.LENGTH_SHORT).show();
        // A false status leaves the dialog open with the server's message shown, so another number
        // can be tried.
        if (ser_status_change.isStatus()) {
            // Act_Introduce_List reads this result code in onActivityResult to decide whether to
            // reload.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onServerFailure(Ser_Status_Change ser_status_change) {
        // The answer or its message can be null; in that case the generic server-failure text
        // shows.
        Toast.makeText(context, ser_status_change != null && ser_status_change.getMessage() != null
                ? ser_status_change.getMessage() : getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        // Network or parsing errors show a generic toast; the typed number stays in place for
        // another try.
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        // Hands logout to UnauthorizedPresenter together with this screen's presenter.
        UnauthorizedPresenter.SetLogOut(this, sharedPreference, sendPhonePresenter);
    }

    /**
     * Logout runs without a wait indicator.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Each of the three logout outcomes ends the same way, by calling logged_out.
     */
    @Override
    public void onFailure_logout(String message) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change model) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void Responce_logout(Ser_Status_Change model) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter handle what it holds before the activity is destroyed.
        sendPhonePresenter.onDestroy();
        super.onDestroy();
    }
}
