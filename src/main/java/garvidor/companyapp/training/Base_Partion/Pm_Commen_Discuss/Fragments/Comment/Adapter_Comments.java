/*
 * Binds a product's comments to rows of item_comment. Each row shows the author, the date passed
 * through number_formater_aln, and the text. When the comment has a file path, a play link opens
 * Act_VideoPlayer with the full file URL, labelled as voice for file type 2 and as video for any
 * other type.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/**
 * Rows of a product's comments: author, date, text, and for a voice (file type 2) or video (type 1)
 * comment a play link that streams the file in Act_VideoPlayer (type 1 = online).
 */
public class Adapter_Comments extends RecyclerView.Adapter<Adapter_Comments.ViewHolder> {

    public Context context;
    public List<Obj_Message> listinfo;
    public ClsSharedPreference sharedPreference;
    public Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();

    /**
     * The list is held by reference, so the owner changes it and then notifies the adapter.
     */
    public Adapter_Comments(Context context, List<Obj_Message> listinfo) {
        this.context = context;
        this.listinfo = listinfo;
        sharedPreference = new ClsSharedPreference(context);
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Message item = listinfo.get(position);
        // A missing user gives an empty name; trim drops the space left when a name part is empty.
        String name = item.getUser() == null ? "" : item.getUser().getName() + " " + item.getUser().getFamily();
        holder.tv_name.setText(name.trim());
        // A null date is turned into "" before replaceEngToArb, so the formatter is never given
        // null.
        holder.tv_date.setText(number_formater_aln.replaceEngToArb(item.getCreated_at() == null ? "" : item.getCreated_at()));
        holder.tv_description.setText(item.getDescription());
        // Comments with no text hide the text view, such as a voice or video comment sent without
        // a description.
        holder.tv_description.setVisibility(item.getDescription() == null || item.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
        // A file object with a null or empty path counts as no file.
        if (item.getFile() != null && item.getFile().getPath() != null && !item.getFile().getPath().isEmpty()) {
            holder.tv_play.setVisibility(View.VISIBLE);
            holder.tv_play.setText(item.getFile().getType() == 2 ? R.string.play_voice : R.string.play_video);
            holder.tv_play.setOnClickListener(view -> {
                Intent intent = new Intent(context, Act_VideoPlayer.class);
                // The link is the stored file base URL followed by the file's path, so a relative
                // path from the server becomes a full URL.
                intent.putExtra("file_name", sharedPreference.get_file_url() + item.getFile().getPath());
                intent.putExtra("type", 1);
                context.startActivity(intent);
            });
        } else {
            holder.tv_play.setVisibility(View.GONE);
            // Rows are recycled, so the listener is cleared as well as the view hidden; otherwise
            // a reused row could keep an earlier comment's link.
            holder.tv_play.setOnClickListener(null);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_description)
        public TextView tv_description;
        @BindView(R.id.tv_play)
        public TextView tv_play;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
