/*
 * Activation form for the login flow: reads the number from the "mobile" extra, checks the code,
 * and sends both through LoginPresenter.activation with the device id and MAC address from Global.
 * The activity acts as the presenter's LoginView, so showWait and removeWait swap the submit
 * button for the spinner around each request. Only Response differs from the first login screen:
 * on status true it writes the user's uuid, token, names, mobile, gender and wallet to
 * ClsSharedPreference. onDestroy disposes the presenter's subscriptions before the views go away.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.LoginPresenter;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.LoginView;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Obj_User;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Last step of the login: the code the server sent to the mobile number (extra "mobile"). The right
 * code opens the session, which is stored with createLoginSession; finishing returns the user to the
 * screen that started the login. A wrong code shows the server's message and stores nothing.
 */
public class Act_Activation extends AppCompatActivity implements LoginView {

    @BindView(R.id.tv_description) public TextView tv_description;
    @BindView(R.id.et_code)        public EditText et_code;
    @BindView(R.id.tv_submit)      public TextView tv_submit;
    @BindView(R.id.pb_activation)  public AVLoadingIndicatorView pb_activation;

    @Inject public RetrofitApiInterface retrofitApiInterface;

    public Context context;
    public ClsSharedPreference sharedPreference;
    public LoginPresenter presenter;
    public String mobile;

    /**
     * Wraps the base context with ViewPump so views inflated by this activity pass through
     * ViewPump's inflation interceptors.
     */
    @Override public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        // Must follow setContentView; otherwise the @BindView fields cannot find their views.
        ButterKnife.bind(this);
        context = this;
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_activation(this);
        // Built after injection, so retrofitApiInterface is already set.
        presenter = new LoginPresenter(retrofitApiInterface, this);
        // When the extra is missing this is null, and the prompt below shows the text "null".
        mobile = getIntent().getStringExtra("mobile");
        tv_description.setText("کد فعال سازی ارسال شده به شماره " + mobile + " را وارد کنید");
    }

    @OnClick(R.id.iv_back)
    public void ivBack() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        // Connectivity is checked first, so when offline even an empty code gives the connection
        // toast.
        if (Global.NetworkConnection()) {
            String code = et_code.getText().toString().trim();
            // Only an empty field is rejected here; any other text goes to the server, which
            // decides whether it matches.
            if (code.isEmpty()) {
                Snackbar.make(findViewById(R.id.cl_root), "کد فعال سازی را وارد کنید", Snackbar.LENGTH_SHORT).show();
                return;
            }
            presenter.activation(mobile, code, Global.getDeviceId_2(), Global.getMacAddr());
        } else {
            Toast.makeText(context, R.string.errorconnection, Toast.LENGTH_SHORT).show();
        }
    }

    //-------------------------------------- Set Responce
    @Override public void Response(Ser_User result) {
        if (result.isStatus()) {
            Obj_User user = result.getData();
            // The session is stored before the toast and finish, so the screen the user returns to
            // can already read it.
            sharedPreference.createLoginSession(user.getUser_uuid(), user.getApi_token(), user.getFirst_name(), user.getLast_name(), user.getMobile());
            sharedPreference.setgender(user.getGender());
            sharedPreference.setWallet(user.getWallet());
            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //-------------------------------------- Base Presenter
    @Override public void showWait() { tv_submit.setVisibility(View.INVISIBLE); pb_activation.setVisibility(View.VISIBLE); }
    @Override public void removeWait() { pb_activation.setVisibility(View.GONE); tv_submit.setVisibility(View.VISIBLE); }
    @Override public void onFailure(String appErrorMessage) { Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show(); }
    /**
     * Reached for any status other than 200; the body is not used.
     */
    @Override public void onServerFailure(Ser_User response) { Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show(); }

    @Override public void onDestroy() {
        // Disposed before super so that a reply arriving late no longer reaches this activity's
        // views.
        presenter.onDestroy();
        super.onDestroy();
    }
}
