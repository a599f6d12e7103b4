/*
 * Shows a list of teachers in a RecyclerView, each row with a circular photo, a name, a course
 * count and a rich-text description. setData() supplies the list reference that getItemCount() and
 * onBindViewHolder() read directly, so it must be called before the adapter is attached. Tapping a
 * row opens the teacher detail screen with that row's uuid. Tapping an embedded image in the
 * description opens either the video player or the picture viewer.
 */
package garvidor.companyapp.training.Base_Partion.Teachers.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Teacher;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle.Act_Teachers_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Adapter_Teachers_list extends RecyclerView.Adapter<Adapter_Teachers_list.ItemViewHolder> {

    public Context continst;
    public List<Obj_Teacher> listinfo;
    public ClsSharedPreference sharedPreference;

    public Adapter_Teachers_list(Context context) {
        this.continst = context;
        sharedPreference = new ClsSharedPreference(context);
    }


    /**
     * clear() empties the caller's own list, since setData() keeps the reference rather than a
     * copy.
     */
    public void clear() {
        listinfo.clear();
    }

    public void setData(List<Obj_Teacher> listinfo) {
        this.listinfo = listinfo;
    }

    public List<Obj_Teacher> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        setsize(holder);

        // The course count is placed in front of a fixed label string.
        holder.tv_count_course.setText(listinfo.get(position).getProductCount() + " دوره آموزشی");
        holder.tv_name.setText(listinfo.get(position).getFullName());
        holder.tv_desc.setRichText(listinfo.get(position).getDescription(), new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int clickedPosition) {
                // The URLs are copied into an ArrayList because putStringArrayListExtra accepts
                // only that type.
                ArrayList<String> imgurl_array = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    imgurl_array.add(imageUrls.get(i));
                }
                // Entries tagged with "ThisIsVideo" open in the video player instead of the image viewer
                if (imageUrls.get(clickedPosition).contains("ThisIsVideo")) {
                    Intent intent = new Intent(continst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", imageUrls.get(clickedPosition).replace("ThisIsVideo", ""));
                    intent.putExtra("type", 1);
                    continst.startActivity(intent);
                } else {
                    Intent intent = new Intent(continst, Act_ShowPic_adpter.class);
                    // The image viewer gets the whole list plus the clicked index, so it can start
                    // on that picture.
                    intent.putExtra("img_count", imageUrls.size());
                    intent.putExtra("img_position", clickedPosition);
                    intent.putStringArrayListExtra("img_url", imgurl_array);
                    continst.startActivity(intent);
                }
            }
        });

        holder.cl_root.setOnClickListener(view -> {
            Intent intent = new Intent(continst, Act_Teachers_Single.class);
            intent.putExtra("m_uuid", listinfo.get(position).getUuid());
            continst.startActivity(intent);
        });

        // The image URL is the stored file URL prefix joined directly to the teacher's image path.
        // Glide shows the placeholder while loading, crops the image to a circle and caches all
        // variants on disk.
        Glide.with(continst).load(sharedPreference.get_file_url()+listinfo.get(position).getImage()).placeholder(R.drawable.ic_placholder).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.iv_img);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_count_course)
        public TextView tv_count_course;
        @BindView(R.id.tv_desc)
        public RichText tv_desc;
        @BindView(R.id.cl_root)
        public ConstraintLayout cl_root;
        @BindView(R.id.iv_img)
        public ImageView iv_img;


        /**
         * Fields are bound by id from the item_teachers layout inflated in onCreateViewHolder.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teachers, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void setsize(ItemViewHolder holder) {
        ViewGroup.LayoutParams params = holder.iv_img.getLayoutParams();
        // Width and height get the same value, so the photo is square; for example, if
        // getSizeScreen returns 1080 the image becomes 270 by 270.
        params.width = Global.getSizeScreen(continst) / 4;
        params.height = Global.getSizeScreen(continst) / 4;
        holder.iv_img.setLayoutParams(params);
    }
}
