/*
 * Binds a list of Obj_Channel to item_channel_list rows. setData stores the caller's list, and
 * getItemCount and onBindViewHolder read it directly, so setData must run before the RecyclerView
 * asks for items. Each bound row loads the channel picture through Glide from the stored file URL
 * and fills its texts. A tap on the row starts Act_ChannelSingle with the channel uuid in the
 * "uuid" extra.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Adapter;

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

import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Obj_Channel;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/** Rows of channels: picture, name, text and post count; a tap opens the channel. */
public class Adapter_List_Channel extends RecyclerView.Adapter<Adapter_List_Channel.ItemViewHolder> {
    public Context context;
    /**
     * The caller's list, not a copy; changes to it show after the adapter is notified.
     */
    public List<Obj_Channel> listinfo;
    public ClsSharedPreference sharedPreference;

    public Adapter_List_Channel(Context context) {
        this.context = context;
        sharedPreference = new ClsSharedPreference(context);
    }

    public void setData(List<Obj_Channel> listinfo) {
        this.listinfo = listinfo;
    }

    @Override
    public int getItemCount() {
        // listinfo is null until setData runs, so this throws if the list is drawn first.
        return listinfo.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached; the RecyclerView attaches
        // it.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Obj_Channel channel = listinfo.get(position);
        // The full address is the stored file URL followed by the channel's relative image path.
        // The image is disk-cached, cropped to a circle and shown with a placeholder while
        // loading, without a fade.
        Glide.with(context).load(sharedPreference.get_file_url() + channel.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.iv_channel);
        holder.tv_title.setText(channel.getTitle());
        holder.tv_desc.setText(channel.getDescription());
        // The post count is followed by a fixed label, for example 5 becomes "5" plus that label.
        holder.tv_count.setText(channel.getCount_post() + " پست");
        // The listener is set again on each bind, so a recycled row opens the channel it now
        // shows.
        holder.cl_item.setOnClickListener(v -> {
            Intent in = new Intent(context, Act_ChannelSingle.class);
            in.putExtra("uuid", channel.getUuid());
            context.startActivity(in);
        });
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_item)
        public LinearLayout cl_item;
        @BindView(R.id.iv_channel)
        public ImageView iv_channel;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_desc)
        public TextView tv_desc;
        @BindView(R.id.tv_count)
        public TextView tv_count;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view.
            ButterKnife.bind(this, view);
        }
    }
}
