/*
 * Shows a channel post's comments through Act_PagedList and posts new ones through
 * ChannelCommentPresenter. The base pages get_channel_comments via the load, items and meta hooks,
 * while this activity is both the presenter's ChannelCommentView and its UnauthorizedView. A send
 * passes three checks in order (login, non-empty text, then network) before the presenter is
 * called, and a successful send clears the box and calls initi_list on the base.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * The comments of a channel post (extra "messageTitle_uuid"; from a post and the
 * "commentchannelpost" push), newest first, page by page, and a box that sends one.
 */
public class Act_ChannelComment extends Act_PagedList<Ser_Message, Obj_Message> implements ChannelCommentView {
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.pv_send)
    ProgressView pv_send;
    public ChannelCommentPresenter channelCommentPresenter;
    public String messageTitle_uuid;
    /**
     * Assigned anew on each logged-out tap; both button lambdas reach the dialog through this
     * field, so it must hold the current one before show.
     */
    public Dialog_Custom Dialog_CustomeInst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_channel_comment(this);
        messageTitle_uuid = getIntent().getStringExtra("messageTitle_uuid");
        Adapter_Message adapter = new Adapter_Message(this, 0);
        adapter.setData(listinfo);
        create_list(R.layout.activity_channel_comment, "نظرات", "نظری ثبت نشده است", adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), true);
        // Not disposed with the screen, so the server still hears the logout.
        pagedList.pagedListPresenter.keep_logout = true;
        // Built after create_list and given this twice, so send results and a 401 on send both
        // come back to this screen.
        channelCommentPresenter = new ChannelCommentPresenter(retrofitApiInterface, this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The send presenter is created here rather than by the base, so this screen ends it
        // itself after the base has torn down.
        channelCommentPresenter.onDestroy();
    }

    @Override
    public void load(int page) {
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.get_channel_comments(sharedPreference.get_api_token(), sharedPreference.get_uuid(), messageTitle_uuid, page, 12));
    }

    @Override
    public List<Obj_Message> items(Ser_Message body) {
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Message body) {
        return body.getMeta();
    }

    @OnClick(R.id.tv_send)
    public void tv_send() {
        // Trimmed before the empty check, so text of only spaces is refused and what is sent has
        // no outer whitespace.
        String description = et_comment.getText().toString().trim();
        // Login is checked first, so a logged-out user with an empty box gets the login dialog,
        // not the empty-text toast.
        if (!sharedPreference.isLoggedIn()) {
            Dialog_CustomeInst = new Dialog_Custom(contInst, view -> {
                // OK dismisses and then opens login; the second lambda is cancel and only
                // dismisses.
                Dialog_CustomeInst.dismiss();
                startActivity(new Intent(contInst, Act_Login.class));
            }, view -> Dialog_CustomeInst.dismiss());
            Dialog_CustomeInst.setTitle("حساب کاربری");
            Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
            Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
            Dialog_CustomeInst.setCancelText("بیخیال");
            Dialog_CustomeInst.show();
        } else if (description.isEmpty()) {
            Toast.makeText(contInst, "متن نظر را وارد کنید", Toast.LENGTH_SHORT).show();
        } else if (!Global.NetworkConnection()) {
            Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        } else {
            channelCommentPresenter.Send(sharedPreference.get_api_token(), sharedPreference.get_uuid(), messageTitle_uuid, description);
        }
    }

    @Override
    public void showWaitSend() {
        pv_send.setVisibility(View.VISIBLE);
        // With the send button disabled, a second tap cannot post the same comment again while one
        // is in flight.
        tv_send.setEnabled(false);
    }

    @Override
    public void removeWaitSend() {
        pv_send.setVisibility(View.GONE);
        tv_send.setEnabled(true);
    }

    @Override
    public void ResponseSend(Ser_Status_Change ser_status_change) {
        Toast.makeText(contInst, "نظر شما ثبت شد", Toast.LENGTH_SHORT).show();
        // The box is cleared only on success, so a failed send keeps the typed text for a retry.
        et_comment.setText("");
        initi_list();
    }

    @Override
    public void onServerFailureSend(String message) {
        // The server's status message is dropped and a fixed string is shown; the same holds for
        // transport errors below.
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureSend(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }
}
