/*
 * Shows a list of learning items as cards, each with a title, a rich-text description, a cover
 * image and a play icon, and opens a viewer when the user taps them. The host passes in a screen
 * size in pixels and then supplies the list through setData. For each position, onBindViewHolder
 * loads the cover with Glide, wires the click targets and resizes the views. Tapping the row or
 * the play icon opens Act_VideoPlayer. Tapping an image inside the description opens either the
 * video player or Act_ShowPic_adpter.
 */
package garvidor.companyapp.training.Base_Partion.Learning_Application.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Adapter_Learn_App extends RecyclerView.Adapter<Adapter_Learn_App.ItemViewHolder> {
    /**
     * Null until setData is called, and getItemCount dereferences it, so setData must run before
     * the adapter is attached; setData only swaps the reference and sends no change notification.
     */
    public List<Obj_Data> listinfo;
    /**
     * Used for inflation, Glide and starting activities; the row and play handlers cast it to
     * Activity for the transition, so it must be an Activity.
     */
    public Context continst;
    public int sizeScreen;
    public ClsSharedPreference sharedPreference;

    public Adapter_Learn_App(Context continst, int sizeScreen) {
        this.continst = continst;
        this.sizeScreen = sizeScreen;
        sharedPreference = new ClsSharedPreference(continst);
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        holder.tvtitle.setText(listinfo.get(position).getTitle());
        holder.tvContent.setRichText(listinfo.get(position).getDescription(), new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int clickedImagePosition) {
                // Gathers every description url in order for the picture viewer; the loop depends
                // on the helper's returned index to move forward.
                ArrayList<String> allpic = new ArrayList<String>();
                // the helper copies the url at the index and returns the next index
                for (int i = 0; i < imageUrls.size(); i = ImageListHelper.addUrl(imageUrls, i, allpic, i, 1)) {
                }
                // A url carrying the video marker goes to the player instead; for example
                // "clipThisIsVideo" is passed as file_name "clip", with type 1 as on the row taps.
                if (imageUrls.get(clickedImagePosition).contains("ThisIsVideo")) {
                    Intent intent = new Intent(continst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", imageUrls.get(clickedImagePosition).replace("ThisIsVideo", ""));
                    intent.putExtra("type", 1);
                    continst.startActivity(intent);
                } else {
                    Intent intent = new Intent(continst, Act_ShowPic_adpter.class);
                    // The keys img_count and img_position are handed to the helper together with
                    // the tapped index; the full url list travels separately under img_url.
                    ImageListHelper.putImageExtras(imageUrls, intent, "img_count", "img_position", clickedImagePosition);
                    intent.putStringArrayListExtra("img_url", allpic);
                    continst.startActivity(intent);
                }
            }
        });

        // The cover url is the stored file-url prefix followed by the item's relative image path;
        // the placeholder shows while loading, and disk caching keeps both source and resized
        // images.
        Glide.with(continst).load(sharedPreference.get_file_url()+listinfo.get(position).getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder_large)
                .dontAnimate()
                .into(holder.ivImg);

        // The row and the play icon do the same thing: they open the player with the prefixed file
        // path and then apply the scale-in/scale-out transition.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(continst, Act_VideoPlayer.class);
                intent.putExtra("file_name", sharedPreference.get_file_url()+listinfo.get(position).getFile().getPath());
                intent.putExtra("type", 1);
                continst.startActivity(intent);
                ((Activity) continst).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

            }
        });
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(continst, Act_VideoPlayer.class);
                intent.putExtra("file_name", sharedPreference.get_file_url()+listinfo.get(position).getFile().getPath());
                intent.putExtra("type", 1);
                continst.startActivity(intent);
                ((Activity) continst).overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        });
        // Runs on every bind, so a recycled holder is always reset to the same sizes.
        setViewItem(holder);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_learn_app, parent, false);
        return new ItemViewHolder(view);
    }

    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    public void setViewItem(ItemViewHolder holder) {
        ViewGroup.LayoutParams params = holder.ivImg.getLayoutParams();
        // Integer division: with sizeScreen 1080 the cover is 360 px tall, and the play icon
        // becomes a 108 px square.
        params.height = (sizeScreen / 3);
        holder.ivImg.setLayoutParams(params);

        ViewGroup.LayoutParams params_Play = holder.ivPlay.getLayoutParams();
        params_Play.height = sizeScreen / 10;
        params_Play.width = sizeScreen / 10;
        holder.ivPlay.setLayoutParams(params_Play);


    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImg)
        public ImageView ivImg;
        @BindView(R.id.tvContent)
        public RichText tvContent;
        @BindView(R.id.tvtitle)
        public TextView tvtitle;
        @BindView(R.id.rlItem)
        public RelativeLayout rlItem;
        @BindView(R.id.ivPlay)
        public ImageView ivPlay;

        /**
         * Any exception from injection is printed and not rethrown, which leaves the annotated
         * fields unset.
         */
        public ItemViewHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
