/*
 * Rows of blog posts (image, title, the start of the text); a row opens the post in
 * Act_BlogSingle with its uuid in "product_uuid". Used by the blog list and the bookmarked posts.
 */
package garvidor.companyapp.training.Base_Partion.Blog.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Holds the caller's list by reference: setData stores it without copying and triggers no refresh,
 * so whoever adds rows to that list must notify the adapter for them to show.
 */
public class Adapter_Blog extends RecyclerView.Adapter<Adapter_Blog.ViewHolder> {

    public Context continst;
    public List<Obj_Data> listinfo;
    public ClsSharedPreference sharedPreference;

    public Adapter_Blog(Context context) {
        this.continst = context;
        sharedPreference = new ClsSharedPreference(context);
    }

    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // setData must be called before the adapter is attached, since the count is read straight
        // from listinfo.
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_blog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(listinfo.get(position).getTitle());
        String description = listinfo.get(position).getDescription();
        // The description is HTML reduced to plain text: for "<p>Hi</p>" fromHtml gives "Hi" plus
        // trailing line breaks, which trim removes. A null description shows as empty instead of
        // reaching fromHtml.
        holder.tv_desc.setText(description == null ? "" : Html.fromHtml(description).toString().trim());
        // The URL is the stored file URL and the item's path joined with no separator, so one of
        // them must supply the slash; all variants are disk-cached and dontAnimate turns off the
        // transition on rebinding.
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .placeholder(R.drawable.ic_placholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.iv_image);
        // The position is read at tap time rather than captured at bind time, so the tapped row's
        // own post opens even after rows above it change.
        holder.rl_item.setOnClickListener(view -> {
            Intent intent = new Intent(continst, Act_BlogSingle.class);
            intent.putExtra("product_uuid", listinfo.get(holder.getAdapterPosition()).getUuid());
            continst.startActivity(intent);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        public RelativeLayout rl_item;
        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_desc)
        public TextView tv_desc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the four @BindView fields from itemView, so item_blog must contain
            // all four ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
