/*
 * Shows a list of training records. Each row gets the record's title, a rounded image and the
 * number of its courses stored locally. For every row bound, the local database is opened, queried
 * with the record's uuid and the current user's uuid, and closed, and the size of the result fills
 * the count label. setData must supply the list before the RecyclerView asks for items, because
 * listinfo has no value until then. Tapping a row starts Act_Offline_Course for that record.
 */
package garvidor.companyapp.training.Base_Partion.Offline.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Course;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_Offline_Train extends RecyclerView.Adapter<Adapter_Offline_Train.ItemViewHolder> {


    /**
     * Held by reference from setData, so clear() empties the caller's list as well.
     */
    public List<Obj_Data> listinfo;
    public Context continst;
    public DbAdapter dbAdapter;
    public ClsSharedPreference sharedPreference;
    /**
     * Replaced on every bind, so after scrolling it holds only the course list of the last row
     * bound.
     */
    public List<Obj_Data> obj_courses;

    /**
     * Builds the database and preference helpers from the given context. They are reused for every
     * row.
     */
    public Adapter_Offline_Train(Context continst, int size_height) {
        this.continst = continst;

        dbAdapter = new DbAdapter(continst);
        sharedPreference = new ClsSharedPreference(continst);

    }

    /**
     * Empties the list in place without notifying the RecyclerView, so rows already on screen
     * change only after the caller triggers a refresh.
     */
    public void clear() {
        listinfo.clear();
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        setSize(holder);
        obj_courses = new ArrayList<>();
        dbAdapter.open();
        // The open/close pair wraps this single query on each bind, so no connection stays open
        // between rows.
        obj_courses = dbAdapter.SELECT_LISTCourse(listinfo.get(position).getUuid(),sharedPreference.get_uuid());
        dbAdapter.close();
        holder.tv_title.setText(listinfo.get(position).getTitle());
        // The URL is the stored file prefix joined directly to the image path, with no separator
        // added. Corners are rounded by 30 pixels, and both the source and transformed images are
        // cached on disk.
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).placeholder(R.drawable.ic_placholder)
                .dontAnimate()
                .into(holder.iv_image);
        // Shows a fixed label followed by the number of rows the course query returned. The count
        // is 0 when nothing is stored.
        holder.tv_count.setText(new StringBuilder("تعداد فصل دانلود شده : ").append(obj_courses.size()).toString());
        // The listener reads position as captured at bind time. It sends the record's uuid and
        // title, plus a false subcourse flag.
        holder.rl_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(continst, Act_Offline_Course.class);
                intent.putExtra("uuid_training", listinfo.get(position).getUuid());
                intent.putExtra("train_name", listinfo.get(position).getTitle());
                intent.putExtra("subcourse", false);
                continst.startActivity(intent);
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_offline_favfile, parent, false);
        return new ItemViewHolder(view);
    }

    public void setData(List<Obj_Data> list) {
        listinfo = list;
    }

    public void setSize(ItemViewHolder holder) {
        ViewGroup.LayoutParams lpt = holder.iv_image.getLayoutParams();
        // Uses integer division on the value from Global.getSizeScreen. For 1080, the image gets
        // height 270 and width 360.
        lpt.height = Global.getSizeScreen(continst) / 4;
        lpt.width = Global.getSizeScreen(continst) / 3;
        holder.iv_image.setLayoutParams(lpt);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_count)
        public TextView tv_count;
        @BindView(R.id.rl_Item)
        public RelativeLayout rl_Item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // A failed binding is only printed, which leaves the view fields null for the bind
            // step.
            try {
                ButterKnife.bind(this,itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
