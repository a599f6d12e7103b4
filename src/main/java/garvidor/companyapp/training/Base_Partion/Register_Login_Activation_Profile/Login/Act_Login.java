/*
 * Entry screen of the login flow: checks the typed number and sends it through
 * LoginPresenter.login. On status true it starts the next screen with the number in the "mobile"
 * extra. getIs_register equal to 1 picks Act_Activation, and any other value picks Act_Register.
 * The submit button and spinner swap places through showWait and removeWait while a request is
 * open. Pending requests are disposed in onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.content.Context;
import android.content.Intent;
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

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register.Act_Register;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * First step of the login: the mobile number. A known number goes on to Act_Activation (the server
 * has sent the code), a new one to Act_Register. This screen finishes as it hands on, so when the
 * last step finishes the user is back on the screen that started the login.
 */
public class Act_Login extends AppCompatActivity implements LoginView {

    @BindView(R.id.et_mobile)   public EditText et_mobile;
    @BindView(R.id.tv_submit)   public TextView tv_submit;
    @BindView(R.id.pb_login)    public AVLoadingIndicatorView pb_login;

    @Inject public RetrofitApiInterface retrofitApiInterface;

    public Context context;
    public LoginPresenter presenter;
    public String mobile;

    @Override public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        context = this;
        ((Global) getApplication()).getGitHubComponent().inject_login(this);
        presenter = new LoginPresenter(retrofitApiInterface, this);
    }

    @OnClick(R.id.iv_back)
    public void ivBack() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        if (Global.NetworkConnection()) {
            // Kept in a field because Response needs the number after the asynchronous reply. It
            // is trimmed, so spaces at either end are ignored.
            mobile = et_mobile.getText().toString().trim();
            // An Iranian mobile number: 09 and nine more digits.
            if (!mobile.matches("09[0-9]{9}")) {
                Snackbar.make(findViewById(R.id.cl_root), "شماره موبایل خود را بررسی کنید", Snackbar.LENGTH_SHORT).show();
                return;
            }
            presenter.login(mobile);
        } else {
            Toast.makeText(context, R.string.errorconnection, Toast.LENGTH_SHORT).show();
        }
    }

    //-------------------------------------- Set Responce
    @Override public void Response(Ser_User result) {
        if (result.isStatus()) {
            // For example, a reply with status true and is_register 0 opens Act_Register with the
            // number; is_register 1 opens Act_Activation.
            Intent intent = new Intent(context, result.getIs_register() == 1 ? Act_Activation.class : Act_Register.class);
            intent.putExtra("mobile", mobile);
            startActivity(intent);
            // Finishing here keeps this screen out of the back stack, so the next step returns
            // past it.
            finish();
        } else {
            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //-------------------------------------- Base Presenter
    @Override public void showWait() { tv_submit.setVisibility(View.INVISIBLE); pb_login.setVisibility(View.VISIBLE); }
    @Override public void removeWait() { pb_login.setVisibility(View.GONE); tv_submit.setVisibility(View.VISIBLE); }
    @Override public void onFailure(String appErrorMessage) { Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show(); }
    @Override public void onServerFailure(Ser_User response) { Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show(); }

    @Override public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
