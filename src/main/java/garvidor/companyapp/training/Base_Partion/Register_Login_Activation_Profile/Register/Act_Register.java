/*
 * Collects the names and gender for the mobile number passed in, checks them locally, and sends
 * them through LoginPresenter.register; the LoginView callbacks bring the answer back. A true
 * status opens Act_Activation with the same mobile and closes this screen, and a false status
 * shows the server's message. Gender is held in a field that both radio handlers set while
 * swapping the button icons. onCreate calls the man handler so the form starts at 0.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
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
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.LoginPresenter;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.LoginView;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Registration of a new mobile number (extra "mobile"): first name, family name and gender, checked
 * as Dialog_EditProfile checks them. The server then sends the code and Act_Activation takes over.
 */
public class Act_Register extends AppCompatActivity implements LoginView {

    @BindView(R.id.tv_mobile)     public TextView tv_mobile;
    @BindView(R.id.et_name)       public EditText et_name;
    @BindView(R.id.et_family)     public EditText et_family;
    @BindView(R.id.radio_woman)   public RadioButton radio_woman;
    @BindView(R.id.radio_man)     public RadioButton radio_man;
    @BindView(R.id.tv_submit)     public TextView tv_submit;
    @BindView(R.id.pb_register)   public AVLoadingIndicatorView pb_register;

    @Inject public RetrofitApiInterface retrofitApiInterface;

    public Context context;
    public LoginPresenter presenter;
    /**
     * Null if the caller sent no "mobile" extra; it is shown and passed on unchanged.
     */
    public String mobile;
    /** 0 man, 1 woman, as in Dialog_EditProfile. */
    public int gender;

    @Override public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        context = this;
        ((Global) getApplication()).getGitHubComponent().inject_register(this);
        // The presenter takes the injected interface, so injection must come first.
        presenter = new LoginPresenter(retrofitApiInterface, this);
        mobile = getIntent().getStringExtra("mobile");
        tv_mobile.setText(mobile);
        // Calling the handler directly makes the field and both icons agree before any tap.
        iv_male_clicked();
    }

    @OnClick(R.id.iv_back)
    public void ivBack() {
        finish();
    }

    /**
     * Each handler sets gender and then sets both buttons' icons for the new choice, so the icons
     * never disagree with the field.
     */
    @OnClick(R.id.radio_man) public void iv_male_clicked(){ gender =0; radio_man.setButtonDrawable(R.drawable.ic_man_gray_18dp); radio_woman.setButtonDrawable(R.drawable.ic_woman_white_18dp); }
    @OnClick(R.id.radio_woman) public void iv_female(){ gender =1; radio_man.setButtonDrawable(R.drawable.ic_man_white_18dp); radio_woman.setButtonDrawable(R.drawable.ic_woman_dark_gray_18dp); }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        // When offline, nothing is checked or sent; only the connection toast appears.
        if (Global.NetworkConnection()) {
            String name = et_name.getText().toString().trim();
            String family = et_family.getText().toString().trim();
            // Lengths are counted after trim. For example, " Al " becomes "Al", length 2, and is
            // rejected, while "Ali" has length 3 and passes.
            if (name.length() < 3) {
                Snackbar.make(findViewById(R.id.cl_root), "نام خود را بررسی کنید", Snackbar.LENGTH_SHORT).show();
            } else if (family.length() < 3) {
                Snackbar.make(findViewById(R.id.cl_root), "نام خانوادگی خود را بررسی کنید", Snackbar.LENGTH_SHORT).show();
            } else {
                // The name is checked before the family name, so only the first problem is
                // reported.
                presenter.register(mobile, name, family, gender);
            }
        } else {
            Toast.makeText(context, R.string.errorconnection, Toast.LENGTH_SHORT).show();
        }
    }

    //-------------------------------------- Set Responce
    @Override public void Response(Ser_User result) {
        if (result.isStatus()) {
            Intent intent = new Intent(context, Act_Activation.class);
            intent.putExtra("mobile", mobile);
            startActivity(intent);
            // Finishing means Back from activation skips this form.
            finish();
        } else {
            // The server's own message is shown as it arrives.
            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //-------------------------------------- Base Presenter
    @Override public void showWait() { tv_submit.setVisibility(View.INVISIBLE); pb_register.setVisibility(View.VISIBLE); }
    /**
     * While waiting, submit is INVISIBLE, keeping its space; an invisible view receives no taps,
     * so the request cannot be sent twice.
     */
    @Override public void removeWait() { pb_register.setVisibility(View.GONE); tv_submit.setVisibility(View.VISIBLE); }
    @Override public void onFailure(String appErrorMessage) { Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show(); }
    @Override public void onServerFailure(Ser_User response) { Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show(); }

    @Override public void onDestroy() {
        // Stops the presenter before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
