/*
 * Shows each Obj_File of the list as an item_play_file row with its name, its time and a picture
 * that Glide loads from the stored file URL prefix joined to the item's image path. The row whose
 * id equals id_current_file gets a gray background and all other rows stay white.
 * setId_current_file changes that id and redraws every row. A tap on a row hands the row's
 * position at click time to the OnclickListener, and the caller decides which file that picks.
 */
package garvidor.companyapp.training.Base_Partion.PlayFile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

/** Rows of the audio player's list: the course's voice files, the playing one marked. */
public class Adapter_PlayFile extends RecyclerView.Adapter<Adapter_PlayFile.ViewHolder> {

    public interface OnclickListener {
        void onClickFile(int position);
    }

    public Context context;
    public List<Obj_File> listinfo;
    public OnclickListener listener;
    public ClsSharedPreference sharedPreference;
    /**
     * Id of the row to mark. While it is null no row is marked, because the check in
     * onBindViewHolder calls equals on the item's id.
     */
    public String id_current_file;

    public Adapter_PlayFile(Context context, List<Obj_File> listinfo, OnclickListener listener) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes to it show only after a
        // notify call on this adapter.
        this.listinfo = listinfo;
        this.listener = listener;
        sharedPreference = new ClsSharedPreference(context);
    }

    public void setId_current_file(String id_current_file) {
        this.id_current_file = id_current_file;
        // A full refresh is used because the old marked row and the new one both change colour,
        // and their positions are not tracked here.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_play_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_File item = listinfo.get(position);
        holder.tv_title.setText(item.getName());
        holder.tv_time.setText(item.getTime());
        // An item with a null id is never marked. A null id_current_file never matches anything.
        boolean playing = item.getId() != null && item.getId().equals(id_current_file);
        holder.rl_item.setBackgroundResource(playing ? R.color.gray_d6d6d6 : R.color.white);
        // The URL is the stored prefix followed by getImg(). If getImg() returns null, string
        // concatenation appends the text "null" to the prefix.
        Glide.with(context).load(sharedPreference.get_file_url() + item.getImg()).placeholder(R.drawable.ic_placholder)
                .dontAnimate().into(holder.iv_file);
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // correct after rows are inserted or moved.
        holder.rl_item.setOnClickListener(view -> listener.onClickFile(holder.getAdapterPosition()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        public RelativeLayout rl_item;
        @BindView(R.id.iv_file)
        public ImageView iv_file;
        @BindView(R.id.tv_title)
        public CustomTextView tv_title;
        @BindView(R.id.tv_time)
        public CustomTextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView; they are null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
