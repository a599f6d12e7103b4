/*
 * Binds a list of Obj_Message to rows of item_message, loading each author's avatar from the file
 * server and showing name, date, title and text. The type given at construction decides two things
 * for every row: whether unread messages carry a status mark, and whether a tap opens the message
 * in Act_Message_Single.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle.Act_Message_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Rows of plain messages: author, date, title and text. type 1 = the user's messages (unread ones
 * marked, a tap opens Act_Message_Single); 0 = forum replies and channel comments.
 */
public class Adapter_Message extends RecyclerView.Adapter<Adapter_Message.ItemViewHolder> {
    public Context context;
    public List<Obj_Message> listinfo;
    /**
     * Fixed for the adapter's life, so every row is bound the same way.
     */
    public int type;
    public ClsSharedPreference sharedPreference;

    public Adapter_Message(Context context, int type) {
        this.context = context;
        this.type = type;
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * Does not notify the RecyclerView; the caller must call notifyDataSetChanged. setData must
     * also run before the list is shown, since getItemCount reads listinfo.
     */
    public void setData(List<Obj_Message> listinfo) {
        this.listinfo = listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Obj_Message message = listinfo.get(position);
        // The avatar URL is the stored file base URL plus the user's avatar path; the image is
        // cached on disk, cut to a circle, and shows a placeholder while loading.
        Glide.with(context).load(sharedPreference.get_file_url() + message.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().placeholder(R.drawable.ic_user_placeholder).dontAnimate().into(holder.iv_user);
        holder.tv_name.setText(message.getUser().getName() + " " + message.getUser().getFamily());
        holder.tv_date.setText(message.getCreated_at());
        holder.tv_title.setText(message.getTitle());
        // The title line is hidden when the message has no title, whether null or empty.
        holder.tv_title.setVisibility(message.getTitle() == null || message.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        holder.tv_content.setText(message.getDescription());
        // The mark shows only in type 1 lists and only for status 0.
        holder.tv_status.setVisibility(type == 1 && message.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // Because type is fixed, either every row gets a click listener or none does, so a
        // recycled holder never carries a listener it should not have.
        if (type == 1) {
            holder.cl_item.setOnClickListener(v -> {
                Intent in = new Intent(context, Act_Message_Single.class);
                // The tapped message's uuid is what Act_Message_Single reads to load it.
                in.putExtra("message_uuid", message.getUuid());
                context.startActivity(in);
            });
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_item)
        public LinearLayout cl_item;
        @BindView(R.id.iv_user)
        public ImageView iv_user;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.tv_status)
        public TextView tv_status;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
