/*
 * Shows one channel's posts as a paged list and lets signed-in users vote on them. onCreate reads
 * the channel uuid, wires Adapter_Single_Channel to listinfo with this screen as its click
 * listener, and then builds the vote presenter. load requests pages for that channel. Response
 * sets the title and recomputes whether more pages remain. A vote goes from OnclickLikeDislike
 * through ChannelSinglePresenter.Vote and back to removeWaitVote, then to ResponseVote or a
 * failure toast. positionVote and progressVote carry the pending vote across those calls.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Channel.Adapter.Adapter_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Channel_Posts;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * One channel's posts (extra "uuid"; from the channel list and the "singlechannel" push): text,
 * picture, video and voice posts in Adapter_Single_Channel, newest first, page by page, with votes.
 */
public class Act_ChannelSingle extends Act_PagedList<Ser_Channel_Posts, Obj_Message> implements ChannelSingleView, Adapter_Single_Channel.onClick {
    /**
     * Built in onCreate after injection and released through its own onDestroy when the screen is
     * destroyed.
     */
    public ChannelSinglePresenter channelSinglePresenter;
    public Adapter_Single_Channel adapter;
    /**
     * Read from the "uuid" extra; getStringExtra gives null when the extra is absent.
     */
    public String channel_uuid;
    /**
     * Kept in a field so the dialog's own button lambdas can dismiss it.
     */
    public Dialog_Custom Dialog_CustomeInst;
    /** Row and spinner of the vote being sent. */
    public int positionVote;
    /**
     * Non-null exactly while a vote is pending; OnclickLikeDislike refuses new votes until
     * removeWaitVote clears it.
     */
    public AVLoadingIndicatorView progressVote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_channel_single(this);
        channel_uuid = getIntent().getStringExtra("uuid");
        adapter = new Adapter_Single_Channel(this);
        // The channel title is empty until the first page arrives; Response passes it in again.
        adapter.setData(listinfo, getResources().getDisplayMetrics().widthPixels, "");
        adapter.setListener(this);
        create_list(R.layout.activity_community_list, "", "پستی در این کانال وجود ندارد", adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), true);
        // Not disposed with the screen, so the server still hears the logout.
        pagedList.pagedListPresenter.keep_logout = true;
        // Built after injection so retrofitApiInterface is set; this screen is passed both as the
        // vote view and as the UnauthorizedView that handles 401.
        channelSinglePresenter = new ChannelSinglePresenter(retrofitApiInterface, this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A file downloaded by Dialog_Downloading meanwhile now shows its play button.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        channelSinglePresenter.onDestroy();
    }

    @Override
    public void load(int page) {
        // Requests the posts of channel_uuid for the given page with the saved token and user
        // uuid.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.get_channel_posts(sharedPreference.get_api_token(), sharedPreference.get_uuid(), channel_uuid, page, 12));
    }

    @Override
    public List<Obj_Message> items(Ser_Channel_Posts body) {
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Channel_Posts body) {
        return body.getMeta();
    }

    @Override
    public void Response(Ser_Channel_Posts ser_channel_posts) {
        // The channel title comes with every page, so each reply refreshes the header and the
        // adapter's title before super.Response takes the rows.
        tv_title.setText(ser_channel_posts.getChannel().getTitle());
        adapter.setData(listinfo, getResources().getDisplayMetrics().widthPixels, ser_channel_posts.getChannel().getTitle());
        // The line after super.Response overwrites whatever the superclass set. With perPage 12
        // and total 30, page 2 gives 24 < 30, so more posts follow; page 3 gives 36 < 30, so the
        // list stops.
        super.Response(ser_channel_posts);
        // Pages hold perPage posts plus the date rows between them, so the total tells if more follow.
        pagedList.mHaveMoreDataToLoad = pagedList.current_paging * ser_channel_posts.getMeta().getPerPage() < ser_channel_posts.getMeta().getTotal();
    }

    @Override
    public void OnclickLikeDislike(int pos, List<Obj_Message> infos, RelativeLayout rl, AVLoadingIndicatorView progress_bar, int like) {
        // For a guest, the dialog's OK closes it and opens Act_Login, and cancel only closes it;
        // no vote is sent in either case.
        if (!sharedPreference.isLoggedIn()) {
            Dialog_CustomeInst = new Dialog_Custom(contInst, view -> {
                Dialog_CustomeInst.dismiss();
                startActivity(new Intent(contInst, Act_Login.class));
            }, view -> Dialog_CustomeInst.dismiss());
            Dialog_CustomeInst.setTitle("حساب کاربری");
            Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
            Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
            Dialog_CustomeInst.setCancelText("بیخیال");
            Dialog_CustomeInst.show();
            return;
        }
        // One vote at a time.
        if (progressVote != null) return;
        // Stored before sending so ResponseVote updates this row and removeWaitVote hides this
        // spinner.
        positionVote = pos;
        progressVote = progress_bar;
        progressVote.setVisibility(View.VISIBLE);
        // Sends the uuid of the post at pos in the adapter's list, with `like` as the vote value.
        channelSinglePresenter.Vote(sharedPreference.get_api_token(), sharedPreference.get_uuid(), infos.get(pos).getUuid(), like);
    }

    @Override
    public void removeWaitVote() {
        // The presenter calls this first on every reply or error, so the lock is always released.
        progressVote.setVisibility(View.GONE);
        progressVote = null;
    }

    @Override
    public void ResponseVote(Ser_Message_Single ser_message_single) {
        // Only the three vote fields of the stored row change; the rest of the post stays as
        // loaded.
        Obj_Message message = listinfo.get(positionVote);
        message.setVote_status(ser_message_single.getData().getVote_status());
        message.setLikes_count(ser_message_single.getData().getLikes_count());
        message.setDisLikes_count(ser_message_single.getData().getDisLikes_count());
        // Redraws just that row instead of the whole list.
        adapter.notifyItemChanged(positionVote);
    }

    @Override
    public void onServerFailureVote(String message) {
        // The server's message is not shown; the toast uses a fixed string resource.
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureVote(String message) {
        // Transport errors, such as no connection, end here with a different fixed message.
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }
}
