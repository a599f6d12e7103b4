/*
 * Shows a course's messages page by page and lets the user like or dislike one row at a time.
 * Paging runs through the inherited pagedList presenter: load builds the request for a page from
 * the intent's product_uuid and type(), and items and meta split each page body for the base
 * class. A vote records the row and its spinner, then sends through DiscussListPresenter, whose
 * callbacks hide the spinner and copy the server's counts into that row. type(), inject() and
 * setLoaded() are the hooks Frg_MyDiscuss replaces to reuse all of this for the user's own
 * questions.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Component.Frg_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Page 1 of Act_Discuss: the course's answered questions, page by page, with like and dislike.
 * Frg_MyDiscuss (page 0) is this page for the user's own questions.
 */
public class Frg_AllDiscuss extends Frg_PagedList<Ser_Message, Obj_Message> implements DiscussListView, Adapter_Discuss.OnclickListener {
    /**
     * Built over the inherited listinfo, so when a row object there is edited, the change shows
     * after notifyItemChanged.
     */
    public Adapter_Discuss adapter;
    public DiscussListPresenter discussListPresenter;
    /** Row and spinner of the vote being sent. */
    public int positionVote;
    /**
     * Also acts as the busy flag: vote sets it, and removeWaitVote sets it back to null.
     */
    public AVLoadingIndicatorView progressVote;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first so that injected fields such as retrofitApiInterface are set before the
        // presenter below is built with them.
        inject();
        adapter = new Adapter_Discuss(getActivity(), listinfo, type(), type());
        adapter.setListener(this);
        View view = create_list(inflater, container, R.layout.layout_recycler, "پرسشی ثبت نشده است", adapter, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Not disposed with the page, so the server still hears the logout.
        pagedList.pagedListPresenter.keep_logout = true;
        // The fragment serves as both the vote view and the view that handles a 401 logout.
        discussListPresenter = new DiscussListPresenter(retrofitApiInterface, this, this);
        // The screen opens on this page, where no page change tells it to load.
        if (type() == 0) initi_list();
        return view;
    }

    /** 0 = all answered questions of the course, 1 = the user's own (with their review state). */
    public int type() {
        return 0;
    }

    public void inject() {
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_question(this);
    }

    /** Marks the page loaded, so Act_Discuss does not load it again on each page change. */
    public void setLoaded() {
        sharedPreference.set_frg_alldiscuss(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter is built in onCreateView, which may not have run before
        // the fragment is destroyed.
        if (discussListPresenter != null) discussListPresenter.onDestroy();
    }

    @Override
    public void load(int page) {
        // For example, page 2 of Frg_MyDiscuss requests type 1, page 2, for the product_uuid the
        // activity was started with.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.get_questions(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                contInst.getIntent().getStringExtra("product_uuid"), type(), page, 12));
    }

    @Override
    public List<Obj_Message> items(Ser_Message body) {
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Message body) {
        return body.getMeta();
    }

    @Override
    public void Response(Ser_Message ser_message) {
        // Runs on every page response; setting the flag again has no further effect.
        setLoaded();
        super.Response(ser_message);
    }

    @Override
    public void OnclickLike(int position, List<Obj_Message> list, TextView like, TextView dislike, AVLoadingIndicatorView progress) {
        vote(position, progress, 1);
    }

    @Override
    public void Onclickdislike(int position, List<Obj_Message> list, TextView like, TextView dislike, AVLoadingIndicatorView progress) {
        vote(position, progress, -1);
    }

    private void vote(int position, AVLoadingIndicatorView progress, int vote) {
        // One vote at a time.
        if (progressVote != null) return;
        positionVote = position;
        progressVote = progress;
        progressVote.setVisibility(View.VISIBLE);
        // position indexes listinfo, so the message uuid is read from the row as it stands when
        // tapped.
        discussListPresenter.Vote(sharedPreference.get_api_token(), sharedPreference.get_uuid(), listinfo.get(position).getUuid(), vote);
    }

    @Override
    public void removeWaitVote() {
        // Only valid while a vote is in flight, since it dereferences the spinner that vote()
        // stored.
        progressVote.setVisibility(View.GONE);
        progressVote = null;
    }

    @Override
    public void ResponseVote(Ser_Message_Single ser_message_single) {
        // For example, a like on row 3 copies the server's vote_status and both counts into
        // listinfo[3], and notifyItemChanged(3) rebinds only that row.
        Obj_Message message = listinfo.get(positionVote);
        message.setVote_status(ser_message_single.getData().getVote_status());
        message.setLikes_count(ser_message_single.getData().getLikes_count());
        message.setDisLikes_count(ser_message_single.getData().getDisLikes_count());
        adapter.notifyItemChanged(positionVote);
    }

    @Override
    public void onServerFailureVote(String message) {
        // Status other than 200 or 401.
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureVote(String message) {
        // Reached when no HTTP response came back.
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }
}
