/*
 * Shows one topic and its replies on top of the Act_Single base. create_single sets the layout and
 * title, initi_single starts the screen, and load and Response are the hooks this class fills in.
 * load asks get_forum_single for the topic named by message_uuid. Response fills the header from
 * the topic and the list from its replies. The presenter's keep_logout is set right after
 * create_single and before initi_single.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Component.Act_Single;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/** One forum topic and its replies (extra "message_uuid"; from a forum row and the "forum" push). */
public class Act_ForumSingle extends Act_Single<Ser_Message_Single> {
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_created_time)
    TextView tv_created_time;
    @BindView(R.id.tv_post_title)
    TextView tv_post_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_count_view)
    TextView tv_count_view;
    @BindView(R.id.tv_count_like)
    TextView tv_count_like;
    @BindView(R.id.tv_count_dislike)
    TextView tv_count_dislike;
    @BindView(R.id.tv_count_reply)
    TextView tv_count_reply;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tvNoitem)
    TextView tvNotItem;
    public Adapter_Message adapter;
    public String message_uuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_froum_single(this);
        // Read before initi_single, because load sends this uuid with the request.
        message_uuid = getIntent().getStringExtra("message_uuid");
        create_single(R.layout.activity_forum_single, "انجمن");
        // Not disposed with the screen, so the server still hears the logout.
        singlePresenter.keep_logout = true;
        adapter = new Adapter_Message(contInst, 0);
        // The list takes no nested scroll events of its own, so it moves with its parent.
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setLayoutManager(new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false));
        initi_single();
    }

    @Override
    public void load() {
        // The request is built here from the saved token and uuid and handed to the base
        // presenter's Get_Page.
        singlePresenter.Get_Page(retrofitApiInterface.get_forum_single(sharedPreference.get_api_token(), sharedPreference.get_uuid(), message_uuid, 12));
    }

    @Override
    public void Response(Ser_Message_Single ser_message_single) {
        Obj_Message topic = ser_message_single.getData();
        // The avatar path is appended to the file base URL from preferences; the placeholder shows
        // until the image loads, and circleCrop makes it round.
        Glide.with(contInst).load(sharedPreference.get_file_url() + topic.getUser().getAvatar())
                .placeholder(R.drawable.ic_user_placeholder).circleCrop().into(iv_user);
        tv_name.setText(topic.getUser().getName() + " " + topic.getUser().getFamily());
        tv_category.setText(topic.getCategory());
        tv_created_time.setText(new Number_Formater_Aln().replaceEngToArb(topic.getCreated_at()));
        tv_post_title.setText(topic.getTitle());
        tv_desc.setText(topic.getDescription());
        tv_count_view.setText(topic.getSeen_count() + " بار ");
        // Appending "" makes a String, so setText never treats a numeric count as a string
        // resource id.
        tv_count_like.setText(topic.getLikes_count() + "");
        tv_count_dislike.setText(topic.getDisLikes_count() + "");
        tv_count_reply.setText(topic.getAnswer_count() + " پاسخ ");
        // Replies are set before the adapter is attached, so the first layout already has them;
        // tvNotItem shows only when there are none.
        adapter.setData(ser_message_single.getReplies());
        rv_list.setAdapter(adapter);
        tvNotItem.setVisibility(ser_message_single.getReplies().size() == 0 ? View.VISIBLE : View.GONE);
    }
}
