/*
 * Shows the cached user first, then refreshes it. initi_profile draws the name, mobile and wallet
 * from ClsSharedPreference and, when online, asks ProfilePresenter for the profile. A successful
 * Response writes the new values back to the preferences and redraws them. Logout goes through a
 * confirm dialog to presenter.Logout, and each logout outcome (success, server error or failure)
 * ends in UnauthorizedPresenter.logged_out. The presenter is created in onCreateView and told to
 * stop in onDestroyView.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Obj_User;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.ProfileEdit.Dialog_EditProfile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The profile tab: the user's name, mobile number and wallet balance, loaded from the server and
 * kept in the preferences; edit opens Dialog_EditProfile, which sets the reload flag on success, so
 * the profile loads again when the user comes back; logout ends the session.
 */
public class Frg_Profile extends Fragment implements ProfileView, UnauthorizedView {

    @Inject
    public RetrofitApiInterface retrofitApi;

    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_mobile)
    public TextView tv_mobile;
    @BindView(R.id.tv_wallet)
    public TextView tv_wallet;
    @BindView(R.id.pb_profile)
    public AVLoadingIndicatorView pb_profile;

    public FragmentActivity contInst;
    public ClsSharedPreference sharedPreference;
    public ProfilePresenter presenter;
    public Dialog_Custom Dialog_CustomeInst;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_profile(this);
        // Binding happens before initi_profile, because showUser writes to the bound text views.
        ButterKnife.bind(this, view);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        // Injection above fills retrofitApi, which the presenter takes, so injection must run
        // before this line.
        presenter = new ProfilePresenter(retrofitApi, this, this);
        // The first load happens here. onResume also runs after creation but reloads only when the
        // flag is set, so it does not double the request.
        initi_profile();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by Dialog_EditProfile after a saved edit.
        if (sharedPreference.getReload()) {
            // The flag is cleared before loading so the next resume does not reload again.
            sharedPreference.setReload(false);
            initi_profile();
        }
    }

    /** Shows what the preferences hold, then asks the server for the current profile. */
    public void initi_profile() {
        showUser();
        // When offline, only the cached values stay on screen and no message is shown.
        if (Global.NetworkConnection())
            presenter.get_profile(sharedPreference.get_api_token(), sharedPreference.get_uuid());
    }

    public void showUser() {
        tv_name.setText(sharedPreference.get_first_name() + " " + sharedPreference.get_last_name());
        tv_mobile.setText(sharedPreference.get_mobile());
        // The stored wallet text goes through GetMoneyFormat, and the toman unit is appended.
        tv_wallet.setText(new Number_Formater_Aln().GetMoneyFormat(sharedPreference.getWallet()) + " تومان");
    }

    @OnClick(R.id.tv_edit)
    public void tv_edit() {
        // Passes the cached name, family and gender so the dialog opens already filled in.
        Intent intent = new Intent(contInst, Dialog_EditProfile.class);
        intent.putExtra("name", sharedPreference.get_first_name());
        intent.putExtra("family", sharedPreference.get_last_name());
        intent.putExtra("gender", sharedPreference.get_gender());
        startActivity(intent);
    }

    @OnClick(R.id.tv_logout)
    public void tv_logout() {
        // The first listener is the confirm button. The lambdas read Dialog_CustomeInst, which is
        // assigned before show, so it is set by the time either button can be pressed.
        Dialog_CustomeInst = new Dialog_Custom(contInst, view -> {
            Dialog_CustomeInst.dismiss();
            // Sends the session and device identifiers; the last argument, 0, is sent as is.
            presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        }, view -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("آیا می خواهید از حساب کاربری خود خارج شوید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.show();
    }

    //-------------------------------------- Set Responce
    @Override
    public void Response(Ser_User result) {
        // A false status changes nothing, and the cached values stay on screen.
        if (result.isStatus()) {
            Obj_User user = result.getData();
            // Only the names, gender and wallet are written back; the mobile shown is still the
            // cached one.
            sharedPreference.updateUser(user.getFirst_name(), user.getLast_name());
            sharedPreference.setgender(user.getGender());
            sharedPreference.setWallet(user.getWallet());
            showUser();
        }
    }

    //-------------------------------------- Base Presenter
    @Override public void showWait() { pb_profile.setVisibility(View.VISIBLE); }
    @Override public void removeWait() { pb_profile.setVisibility(View.GONE); }
    /**
     * The presenter's error text is dropped, and a fixed message is shown instead.
     */
    @Override public void onFailure(String appErrorMessage) { Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show(); }
    @Override public void onServerFailure(Ser_User response) { Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show(); }

    //-------------------------------------- Unauthorized
    @Override
    public void SetLogOut() {
        // A 401 from get_profile arrives here through ProfilePresenter. It passes the activity,
        // the preferences and the presenter to UnauthorizedPresenter.SetLogOut.
        UnauthorizedPresenter.SetLogOut(getActivity(), sharedPreference, presenter);
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        UnauthorizedPresenter.logged_out(contInst, sharedPreference);
    }

    @Override
    public void onFailure_logout(String msg) {
        // A failed logout request still logs out locally, with no status object.
        Responce_logout(null);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        Responce_logout(ser_status_change);
    }

    @Override public void showWait_logout() { pb_profile.setVisibility(View.VISIBLE); }
    @Override public void removeWait_logout() { pb_profile.setVisibility(View.GONE); }

    @Override
    public void onDestroyView() {
        // Tells the presenter the view is going away before the bound views are released.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
