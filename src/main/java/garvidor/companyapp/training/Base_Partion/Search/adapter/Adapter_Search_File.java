/*
 * Shows file results of a search in a RecyclerView, using the item_file_search layout for each
 * row, with a title, parent title, file size and image. Both the show text and the whole row open
 * Act_Course_Single_New for the item's parent uuid, not the item's own uuid. setData stores the
 * list together with an Obj_Model. It must run before the RecyclerView asks for a count, because
 * listinfo starts null.
 */
package garvidor.companyapp.training.Base_Partion.Search.adapter;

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

import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Search.model.Obj_Search;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Search_File extends RecyclerView.Adapter<Adapter_Search_File.ViewHolder> {


    public List<Obj_Search> listinfo;
    public Context continst;
    public Obj_Model model_course;
    public ClsSharedPreference sharedPreference;


    public Adapter_Search_File(Context continst) {
        this.continst = continst;
        sharedPreference = new ClsSharedPreference(continst);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(continst).inflate(R.layout.item_file_search, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.tv_title.setText(listinfo.get(position).getTitle());
        holder.tv_category.setText(listinfo.get(position).getParentTitle());

        // getSize() is parsed with Integer.valueOf, so a null, non-numeric or out-of-int-range
        // size throws during binding; "2048", for example, becomes 2048 before Global.getFileSize
        // formats it.
        holder.tv_time.setText(" حجم:" + Global.getFileSize(Integer.valueOf(listinfo.get(position).getSize())));

        // The image box is set to a third by a quarter of Global.getSizeScreen before the load, so
        // a value of 1080 gives 360 by 270. Like Adapter_Search, the load uses rounded corners of
        // 15, caching of all variants on disk and no animation.
        ViewGroup.LayoutParams layoutParams = holder.iv_file.getLayoutParams();
        layoutParams.width = Global.getSizeScreen(continst) / 3;
        layoutParams.height = Global.getSizeScreen(continst) / 4;
        holder.iv_file.setLayoutParams(layoutParams);
        ((RequestBuilder) ((RequestBuilder) ImageListHelper.applyRoundedCorners(15,
                Glide.with(continst)
                        .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                        .placeholder(R.drawable.ic_placholder))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .dontAnimate())
                .into(holder.iv_file);

        // Both listeners capture the position they were bound with and read listinfo when tapped,
        // so a list changed without a rebind opens another item's parent.
        holder.tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_single_train = new Intent(continst, Act_Course_Single_New.class);
                // getParent_uuid is sent under the product_uuid key, so the screen opens for the
                // parent item, not the file itself.
                intent_single_train.putExtra("product_uuid", listinfo.get(position).getParent_uuid());
                continst.startActivity(intent_single_train);
            }
        });

        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_single_train = new Intent(continst, Act_Course_Single_New.class);
                intent_single_train.putExtra("product_uuid", listinfo.get(position).getParent_uuid());
                continst.startActivity(intent_single_train);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public List<Obj_Search> getData() {
        return listinfo;
    }

    /**
     * Replaces the list reference and stores the model without notifying the RecyclerView; the
     * caller refreshes it.
     */
    public void setData(List<Obj_Search> listinfo, Obj_Model v) {
        this.listinfo = listinfo;
        model_course = v;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_file)
        public ImageView iv_file;
        @BindView(R.id.tv_category)
        public TextView tv_category;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_show)
        public TextView tv_show;
        @BindView(R.id.click_item)
        public RelativeLayout click_item;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
