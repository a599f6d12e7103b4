/*
 * Binds favorite file records to rows of item_file_fav in a RecyclerView. Records arrive through
 * setData and are read by getItemCount and onBindViewHolder. Each bind sizes the thumbnail from
 * the screen size and shows the title plus a type label picked from the nested file's type code.
 * It loads the image from the stored file URL plus the image path. Both the row and its show
 * button open the course screen, keyed by the record's parent uuid.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter;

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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_File_Fav extends RecyclerView.Adapter<Adapter_File_Fav.ViewHolder> {

    public Context                 continst;
    public List<Obj_Data>          listinfo;
    public ClsSharedPreference     sharedPreference;
    /**
     * Set by the constructor, but each bind replaces it with the type of the row being bound.
     */
    public int                     fileType;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_file)
        public ImageView iv_file;

        @BindView(R.id.tv_title)
        public TextView  tv_title;

        @BindView(R.id.tv_Type)
        public TextView tv_Type;

        @BindView(R.id.tv_show)
        public TextView tv_show;

        @BindView(R.id.rl_Item)
        public RelativeLayout rl_Item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields, so every bound id must exist in item_file_fav.
            ButterKnife.bind(this, itemView);
        }
    }

    public Adapter_File_Fav(Context activity,int fileType) {
        this.continst = activity;
        this.fileType = fileType;
        // Supplies the base file URL that prefixes every image path at bind time.
        sharedPreference = new ClsSharedPreference(continst);
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so setData must run before the adapter is attached.
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ViewGroup.LayoutParams layoutParams = holder.iv_file.getLayoutParams();
        layoutParams.height = Global.getSizeScreen(continst) / 4;
        // Worked example: a screen size of 720 gives a thumbnail 180 high and 240 wide.
        layoutParams.width  = Global.getSizeScreen(continst) / 3;
        holder.iv_file.setLayoutParams(layoutParams);


        // A TextView marquee scrolls only while the view is selected, so this lets long titles
        // scroll when the layout uses marquee ellipsizing.
        holder.tv_title.setSelected(true);
        holder.tv_title.setText(listinfo.get(position).getTitle());
        // The type comes from the nested file object, not from the record itself: 1 video, 2
        // audio, 3 text.
        fileType = listinfo.get(position).getFile().getType(); //1 > video 2 >audio 3>text

        // Each of the three codes sets its own label text.
        switch (fileType){
            case 1: holder.tv_Type.setText("فایل ویدیویی"); break;
            case 2: holder.tv_Type.setText("فایل صوتی");    break;
            case 3: holder.tv_Type.setText("فایل متنی");    break;
        }


        ((RequestBuilder) ((RequestBuilder) ImageListHelper.applyTransform(30,
                (RequestBuilder) Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .placeholder(R.drawable.ic_placholder)).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate())
                .into(holder.iv_file);

        // The row passes getParent_uuid, not the record's own uuid, under product_uuid to
        // Act_Course_Single_New.
        holder.rl_Item.setOnClickListener(view -> {
            Intent intent = new Intent(continst, Act_Course_Single_New.class);
            intent.putExtra("product_uuid", listinfo.get(position).getParent_uuid());
            continst.startActivity(intent);
        });

        // The show button repeats the row's action, so both targets open the same screen with the
        // same extra.
        holder.tv_show.setOnClickListener(view -> {
            Intent intent = new Intent(continst, Act_Course_Single_New.class);
            intent.putExtra("product_uuid", listinfo.get(position).getParent_uuid());
            continst.startActivity(intent);
        });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row and the parent's layout params
        // still apply.
        View         view = LayoutInflater.from(continst).inflate(R.layout.item_file_fav, parent, false);
        return new ViewHolder(view);
    }

    public void setData(List<Obj_Data> listinfo) {
        // Keeps the caller's list reference without notifying the adapter; the caller refreshes
        // the adapter after calling this.
        this.listinfo = listinfo;
    }

}
