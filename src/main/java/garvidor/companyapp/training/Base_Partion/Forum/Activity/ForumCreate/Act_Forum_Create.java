/*
 * Collects a new forum topic and submits it through ForumCreatePresenter. The category comes back
 * from Dialog_SelectCategory through onActivityResult and is kept in category_uuid; its title only
 * labels tv_category. tv_submit checks the inputs in a fixed order and calls Create only when all
 * pass. The presenter then calls showWait and removeWait around the request, followed by one of
 * Response, onServerFailure, onFailure or SetLogOut. A stored topic ends the screen with
 * RESULT_OK, which Act_Forum uses to reload its first page.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate;

import android.app.Activity;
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

import com.rey.material.widget.ProgressView;

import javax.inject.Inject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Dialog.Dialog_SelectCategory;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * A new forum topic: a category picked in Dialog_SelectCategory, a title and a text. On success it
 * returns RESULT_OK to Act_Forum.
 */
public class Act_Forum_Create extends AppCompatActivity implements ForumCreateView, UnauthorizedView {
    /**
     * Request code for the category picker, matched in onActivityResult.
     */
    public static final int REQUEST_CATEGORY = 1;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_description)
    EditText et_description;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.pv_loading)
    ProgressView pv_loading;
    @Inject
    RetrofitApiInterface retrofitApiInterface;
    public Context contInst;
    public ClsSharedPreference sharedPreference;
    public ForumCreatePresenter forumCreatePresenter;
    /**
     * Null until a category is picked, and tv_submit refuses to send while it is null.
     */
    public String category_uuid;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_create);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_forum_create(this);
        // Built after the Dagger injection above so retrofitApiInterface is already set when it is
        // passed in; built before it, the first Create would call a method on null.
        forumCreatePresenter = new ForumCreatePresenter(retrofitApiInterface, this, this);
        tv_title.setText("موضوع جدید");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's own teardown runs after the activity's.
        forumCreatePresenter.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }

    @OnClick(R.id.tv_category)
    public void tv_category() {
        startActivityForResult(new Intent(contInst, Dialog_SelectCategory.class), REQUEST_CATEGORY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves any earlier choice in place.
        if (requestCode == REQUEST_CATEGORY && resultCode == Activity.RESULT_OK && data != null) {
            category_uuid = data.getStringExtra("category_uuid");
            tv_category.setText(data.getStringExtra("category_title"));
        }
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        String title = et_title.getText().toString().trim();
        String description = et_description.getText().toString().trim();
        // Checks run in this order and only the first failing one is shown: an empty title with no
        // category picked shows only the category message.
        if (category_uuid == null) {
            Toast.makeText(contInst, "دسته بندی را انتخاب کنید", Toast.LENGTH_SHORT).show();
        } else if (title.isEmpty()) {
            Toast.makeText(contInst, "عنوان را وارد کنید", Toast.LENGTH_SHORT).show();
        } else if (description.isEmpty()) {
            Toast.makeText(contInst, "متن را وارد کنید", Toast.LENGTH_SHORT).show();
        } else if (!Global.NetworkConnection()) {
            Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        } else {
            forumCreatePresenter.Create(sharedPreference.get_api_token(), sharedPreference.get_uuid(), category_uuid, title, description);
        }
    }

    @Override
    public void Response(Ser_Status_Change ser_status_change) {
        Toast.makeText(contInst, "موضوع شما ثبت شد", Toast.LENGTH_SHORT).show();
        // Act_Forum started this screen with REQUEST_CREATE; on RESULT_OK it switches to page 0
        // and reloads it.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showWait() {
        pv_loading.setVisibility(View.VISIBLE);
        // Disabling submit while the request runs stops a second tap from sending the same topic
        // twice; removeWait enables it again after every outcome.
        tv_submit.setEnabled(false);
    }

    @Override
    public void removeWait() {
        pv_loading.setVisibility(View.GONE);
        tv_submit.setEnabled(true);
    }

    @Override
    public void onServerFailure(String message) {
        // The server's reason text is not shown; a fixed message covers any status other than 201
        // and 401.
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String message) {
        // Reached from the presenter's onError, when no HTTP answer came back at all.
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        // A 401 from the presenter arrives here, and the shared UnauthorizedPresenter helper gets
        // this screen's preferences and presenter to log the user out.
        UnauthorizedPresenter.SetLogOut(this, sharedPreference, forumCreatePresenter);
    }

    /**
     * The logout request's progress and results are not shown on this screen.
     */
    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
    }

    @Override
    public void onFailure_logout(String message) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
    }
}
