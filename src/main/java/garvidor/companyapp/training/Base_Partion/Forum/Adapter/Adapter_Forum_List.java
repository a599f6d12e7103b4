/*
 * Binds forum messages to cards showing the author's avatar and full name, category, creation
 * time, title, description, counts and a nested horizontal tag list rendered by Adapter_Carets.
 * The vote status picks the like and dislike icons and colors, and the first entry of
 * Splash.CONFIGS can hide the tag list. Tapping a card starts Act_ForumSingle with the message's
 * uuid. The list must be set through setData before the RecyclerView counts or binds rows.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.GridSpacingItemDecoration;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Forum_List extends RecyclerView.Adapter<Adapter_Forum_List.ItemViewHolder> {

    public Context continst;
    public List<Obj_Message> listinfo;
    public String address_id;
    public ClsSharedPreference sharedPreference;
    /**
     * This field and carets are replaced on every bind, so afterwards they refer only to the most
     * recently bound row's tag adapter and list.
     */
    public Adapter_Carets adapter_carets;
    public ArrayList<Obj_Carets> carets;
    public Number_Formater_Aln numberFormatter;
    public RadioButton lastChecked = null;
    public int lastCheckedPos = 0;

    public Adapter_Forum_List(Context continst) {
        this.continst = continst;
        // This supplies the file URL prefix that avatar paths are appended to.
        sharedPreference = new ClsSharedPreference(continst);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        setsize(holder);
        numberFormatter = new Number_Formater_Aln();

        // A message with no tags hides both the tag list and v_list, and getTags must not return
        // null here.
        if (listinfo.get(position).getTags().size() > 0) {
            holder.rv_list.setVisibility(View.VISIBLE);
            holder.v_list.setVisibility(View.VISIBLE);
        } else {
            holder.rv_list.setVisibility(View.GONE);
            holder.v_list.setVisibility(View.GONE);

        }
        // A fresh adapter and list on each bind keep a recycled holder from showing the tags of
        // the row it displayed before.
        adapter_carets = new Adapter_Carets(continst, "file");
        carets = new ArrayList<>();

        holder.rv_list.setHasFixedSize(true);
        holder.rv_list.setNestedScrollingEnabled(true);
        // A span count of 1 with horizontal orientation lays the tags out as a single row that
        // scrolls sideways.
        holder.rv_list.setLayoutManager(new Global.RtlGridLayoutManager(continst, 1, RecyclerView.HORIZONTAL, false));
        // addItemDecoration adds to the recycled view's existing decorations, so the spacing
        // decoration is added only once per holder.
        if (holder.rv_list.getItemDecorationCount() == 0) {
            holder.rv_list.addItemDecoration(new GridSpacingItemDecoration(2, 3, true));
        }
        // The tags are copied into the new list rather than handed over directly.
        carets.addAll(listinfo.get(position).getTags());
        adapter_carets.setData(carets);
        holder.rv_list.setAdapter(adapter_carets);

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(continst, Act_ForumSingle.class);
            // Act_ForumSingle receives the message uuid under the message_uuid key, using the
            // position captured at this bind.
            intent.putExtra("message_uuid", listinfo.get(position).getUuid());
            continst.startActivity(intent);
        });

        // The avatar URL is the stored prefix and the avatar path joined with no separator added.
        // The image is cropped to a circle and shows a placeholder while loading.
        Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getUser().getAvatar())
                .placeholder(continst.getResources().getDrawable(R.drawable.ic_user_placeholder))
                .circleCrop()
                .into(holder.iv_user);
        holder.tv_name.setText(listinfo.get(position).getUser().getName() + " " + listinfo.get(position).getUser().getFamily());
        holder.tv_category.setText(listinfo.get(position).getCategory());
        String time = listinfo.get(position).getCreated_at();
        // The creation time string is passed through replaceEngToArb before it is displayed.
        holder.tv_created_time.setText(numberFormatter.replaceEngToArb(listinfo.get(position).getCreated_at()));
        holder.tv_title.setText(listinfo.get(position).getTitle());
        holder.tv_desc.setText(listinfo.get(position).getDescription());
        holder.tv_count_view.setText(listinfo.get(position).getSeen_count() + " بار ");
        // Appending an empty string turns the count into text, so setText treats it as characters
        // rather than as a resource id.
        holder.tv_count_like.setText(listinfo.get(position).getLikes_count() + "");
        holder.tv_count_dislike.setText(listinfo.get(position).getDisLikes_count() + "");
        holder.tv_count_reply.setText(listinfo.get(position).getAnswer_count() + " پاسخ ");

        // A status of -1 marks a dislike, 1 marks a like, and any other value marks neither. Each
        // branch sets the icon and color of both counters, because a recycled holder would
        // otherwise keep the previous row's styling.
        if (listinfo.get(position).getVote_status() == -1) {
            holder.tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_red_18dp, 0, 0, 0);
            ImageListHelper.setTextColor(continst, R.color.red_fd5759, holder.tv_count_dislike);
            holder.tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            ImageListHelper.setTextColor(continst, R.color.gray_d6d6d6, holder.tv_count_like);

        } else if (listinfo.get(position).getVote_status() == 1) {
            holder.tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
            ImageListHelper.setTextColor(continst, R.color.green_00c617, holder.tv_count_like);
            holder.tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);

            ImageListHelper.setTextColor(continst, R.color.gray_d6d6d6, holder.tv_count_dislike);

        } else {
            holder.tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            holder.tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            ImageListHelper.setTextColor(continst, R.color.gray_d6d6d6, holder.tv_count_dislike);
            ImageListHelper.setTextColor(continst, R.color.gray_d6d6d6, holder.tv_count_like);

        }

        // This runs after the tag check above, so when the first config has type 1 and status 0
        // the tag list is hidden even for tagged messages. CONFIGS must hold at least one entry.
        if (Splash.CONFIGS.get(0).getType() == 1) {
            if (Splash.CONFIGS.get(0).getStatus() == 0) {
                holder.rv_list.setVisibility(View.GONE);
                holder.v_list.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ImageListHelper.inflate(parent, R.layout.item_forum_all, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // This dereferences the list, so setData must run before the RecyclerView asks for the
        // count.
        return listinfo.size();
    }

    public void clear() {
        // This empties the same list object given to setData and sends no change notice to the
        // RecyclerView.
        listinfo.clear();
    }

    public void setData(List<Obj_Message> slideInfolist) {
        // The caller's reference is kept without copying, and the RecyclerView is not notified.
        this.listinfo = slideInfolist;
    }

    public List<Obj_Message> getData() {
        return listinfo;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_category)
        public TextView tv_category;
        @BindView(R.id.tv_created_time)
        public TextView tv_created_time;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_desc)
        public TextView tv_desc;
        @BindView(R.id.tv_count_view)
        public TextView tv_count_view;
        @BindView(R.id.tv_count_like)
        public TextView tv_count_like;
        @BindView(R.id.tv_count_dislike)
        public TextView tv_count_dislike;
        @BindView(R.id.tv_count_reply)
        public TextView tv_count_reply;
        @BindView(R.id.rv_list)
        public RecyclerView rv_list;
        @BindView(R.id.iv_user)
        public ImageView iv_user;
        @BindView(R.id.v_list)
        public View v_list;

        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                // ButterKnife fills the @BindView fields from the inflated layout, and any
                // exception is only printed, so the holder is still created.
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public void setsize(final ItemViewHolder holder) {
        ViewGroup.LayoutParams lp_iv = holder.iv_user.getLayoutParams();
        // Both sides are an eighth of Global.getSizeScreen, so a value of 1080 gives a 135 px
        // square avatar. This is reapplied on every bind.
        lp_iv.width = Global.getSizeScreen(continst) / 8;
        lp_iv.height = Global.getSizeScreen(continst) / 8;
        holder.iv_user.setLayoutParams(lp_iv);
    }
}
