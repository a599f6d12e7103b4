/*
 * Activity shown as a dialog where the user edits first name, last name and gender. It is
 * prefilled from the intent extras "name", "family" and "gender", and the gender lives in a field
 * that the radio handlers toggle. Submit checks connectivity and validates the names, then hands
 * the request to EditProfilePresenter. The presenter reports back through the EditProfileView
 * callbacks and, on a 401, through the UnauthorizedView callbacks. Those logout callbacks clear
 * the stored user and restart Splash in a fresh task. A successful update saves the new values to
 * shared preferences, raises the reload flag and closes the screen.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.ProfileEdit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Dialog_EditProfile extends AppCompatActivity implements EditProfileView, UnauthorizedView {


    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_submit)          public TextView tv_submit;
    @BindView(R.id.tv_title)           public TextView tv_title;
    @BindView(R.id.cl_root)     public ConstraintLayout cl_root;
    @BindView(R.id.pb_fav)    public AVLoadingIndicatorView pb_fav;

    @BindView(R.id.et_name)           public EditText et_name;
    @BindView(R.id.et_family)         public EditText et_family;
    @BindView(R.id.radio_woman)     public RadioButton radio_woman;
    @BindView(R.id.radio_man)         public RadioButton radio_man;

    /**
     * Filled by the application component in onCreate; it must be set before the presenter is
     * built, because the presenter keeps this reference.
     */
    @Inject public RetrofitApiInterface apiService;
    public ClsSharedPreference sharedPreference;

    public Context context;
    public EditProfilePresenter presenter;

    @OnClick(R.id.iv_back)
    public void ivBack(){
        finish();
    }

    @OnClick(R.id.tv_cancel)
    public void tv_cancel(){
        finish();
    }
    @OnClick(R.id.tv_submit)
    public void tv_submit(){
        // When offline, only a toast is shown and no request is sent.
        if (Global.NetworkConnection()){
            String name = et_name.getText().toString();String family = et_family.getText().toString();
            // The current gender field and a tag of 0 go with the stored token and uuid; nothing
            // is sent if validation fails.
            if (validate(name, family)) presenter.edit(sharedPreference.get_api_token(), sharedPreference.get_uuid(), et_name.getText().toString(), et_family.getText().toString(), gender, 0);
        }else {
            Toast.makeText(context, R.string.errorconnection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation for this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Set to 0 by the radio_man handler and to 1 by the radio_woman handler; this value is sent to
     * the server and saved after success.
     */
    public int gender;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_profile);
        ButterKnife.bind(this);
        context            =this;
        sharedPreference    =new ClsSharedPreference(this);
        // Portrait is locked only below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        tv_title.setText(R.string.edit_info);

        ((Global) getApplication()).getGitHubComponent().inject_edit_profile(this);
        presenter=new EditProfilePresenter(apiService,this,this);

        et_name.setText(getIntent().getStringExtra("name"));
        et_family.setText(getIntent().getStringExtra("family"));
        // A missing extra defaults to 0; any nonzero value takes the else branch and shows the
        // second pair of icons.
        gender =getIntent().getIntExtra("gender",0);
        if (gender ==0){
            radio_man.setButtonDrawable(R.drawable.ic_man_gray_18dp);
            radio_woman.setButtonDrawable(R.drawable.ic_woman_white_18dp);
        }else {
            radio_man.setButtonDrawable(R.drawable.ic_man_white_18dp);
            radio_woman.setButtonDrawable(R.drawable.ic_woman_dark_gray_18dp);
        }
        setSize();
    }

    private void setSize() {
        ViewGroup.LayoutParams params = cl_root.getLayoutParams();
        // The root width is whatever Global.getSizeScreen returns minus 100 px; for example, 1080
        // gives 980.
        params.width = Global.getSizeScreen(context) - 100;
        cl_root.setLayoutParams(params);
    }

    /**
     * Both handlers set the gender and apply the same icon pair as the matching branch in
     * onCreate, so the screen stays in step with the field.
     */
    @OnClick(R.id.radio_man) public void iv_male_clicked(){ gender =0; radio_man.setButtonDrawable(R.drawable.ic_man_gray_18dp); radio_woman.setButtonDrawable(R.drawable.ic_woman_white_18dp); }
    @OnClick(R.id.radio_woman) public void iv_female(){ gender =1; radio_man.setButtonDrawable(R.drawable.ic_man_white_18dp); radio_woman.setButtonDrawable(R.drawable.ic_woman_dark_gray_18dp); }
    private boolean validate(String  name, String family){
        // A value shorter than 3 characters is rejected; for example, "ab" shows the snackbar and
        // returns false. The name is checked before the family, so at most one message appears per
        // submit.
        if ((name.isEmpty()||et_name.getText().toString().length()<3)){
            Snackbar.make(findViewById(R.id.cl_root), "نام خود را بررسی کنید", Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if ((family.isEmpty()||et_family.getText().toString().length()<3)){
            Snackbar.make(findViewById(R.id.cl_root), "نام خانوادگی خود را بررسی کنید", Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //-------------------------------------- Set Responce
    @Override public void Response(Ser_User_Update result) {
        // When status is false nothing happens and the dialog stays open. On success, the name,
        // family, gender and reload flag are all written before finish.
        if (result.isStatus()) {
            Toast.makeText(context, "تغییرات با موفقیت ثبت گردید", Toast.LENGTH_SHORT).show();
            sharedPreference.updateUser(et_name.getText().toString(), et_family.getText().toString());
            sharedPreference.setgender(gender);
            sharedPreference.setReload(true);
            finish();
        }
    }


    //-------------------------------------- Base Presenter
    @Override public void showWait() {   tv_submit.setVisibility(View.INVISIBLE);pb_fav.setVisibility(View.VISIBLE);}
    @Override public void removeWait() { pb_fav.setVisibility(View.GONE);tv_submit.setVisibility(View.VISIBLE);}
    /**
     * The message passed in is ignored and a fixed error toast is shown instead.
     */
    @Override public void onFailure(String appErrorMessage) { Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();}
    @Override public void onServerFailure(Ser_User_Update response) {Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show(); }


    //-------------------------------------- Unauthorized
    @Override public void SetLogOut() { presenter.Logout(sharedPreference.get_uuid(),sharedPreference.get_api_token(),Global.getDeviceId_2(),Global.getMacAddr(),0); }
    /**
     * CLEAR_TASK together with NEW_TASK drops every activity in the task, so Splash becomes the
     * only screen.
     */
    @Override public void Responce_logout(Ser_Status_Change result) { sharedPreference.logoutUser();Intent intent=new Intent(context, Splash.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);context.startActivity(intent);Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show(); }
    @Override public void showWait_logout() {}
    @Override public void removeWait_logout() {}
    /**
     * A failed logout is handled just like a successful one: the local session is cleared and
     * Splash restarts.
     */
    @Override public void onFailure_logout(String appErrorMessage) { sharedPreference.logoutUser();Intent intent=new Intent(context, Splash.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);context.startActivity(intent);Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show(); }
    @Override public void onServerFailure_logout(Ser_Status_Change response) { sharedPreference.logoutUser();Intent intent=new Intent(context, Splash.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);context.startActivity(intent);Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show(); }
}
