/*
 * Adapter for a RecyclerView of offline content: each row shows a course or sub-course title, an
 * image and how many downloaded items it holds locally. Counts come from the SQLite DbAdapter,
 * filtered by the user uuid kept in ClsSharedPreference, and are queried again on every bind.
 * Tapping a row either opens the file list or reopens the course list in sub-course mode. setData
 * must be called before the adapter is attached, because listinfo starts out null.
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
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Course;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_Offline_Course extends RecyclerView.Adapter<Adapter_Offline_Course.ItemViewHolder> {
    public Context continst;
    /**
     * When true, the list already shows sub-courses, so rows count files and never drill down
     * further.
     */
    public boolean isSubCourse = false;
    public List<Obj_Data> listinfo;
    /**
     * Scratch result lists that are overwritten on every bind; they hold only the last bound row's
     * query.
     */
    public List<Obj_Data> obj_data;
    public List<Obj_File> obj_file;

    //SharedPreashed
    public ClsSharedPreference sharedPreference;
    //SqLite
    public DbAdapter dbAdapter;


    //constractuor
    public Adapter_Offline_Course(Context continst, boolean isSubCourse) {
        this.continst = continst;
        this.isSubCourse = isSubCourse;
        dbAdapter = new DbAdapter(continst);
        sharedPreference = new ClsSharedPreference(continst);
    }

    /**
     * Empties the same list object passed to setData, because setData keeps the caller's reference
     * rather than a copy.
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
        // Sizes the image before loading it, so recycled holders always get the current
        // screen-based size.
        setSize(holder);
        obj_file = new ArrayList<>();

        // The database is opened and closed around each row's queries, so no connection stays open
        // between binds.
        dbAdapter.open();
        // A top-level row whose sub-course uuid is non-null is treated as a parent, so its count
        // is the number of downloaded sub-courses under its uuid.
        if (!isSubCourse && listinfo.get(position).getSubCourseUUid() != null) {
            //subcourse

            obj_data = dbAdapter.SELECT_LISTSubCourse(listinfo.get(position).getUuid(),sharedPreference.get_uuid());
            int number = obj_data.size();
            holder.tv_count.setText("تعداد زیر فصل دانلود شده : " + number + " فصل");

        } else {
            //files of the course or sub course
            if (listinfo.get(position).getSubCourseUUid() == null) {
                obj_file = dbAdapter.SELECT_LISTFile("course_id", listinfo.get(position).getUuid(),sharedPreference.get_uuid());
            } else {

                obj_file = dbAdapter.SELECT_LISTFile("sub_course_id", listinfo.get(position).getUuid(),sharedPreference.get_uuid());
            }
            int number = obj_file.size();
            holder.tv_count.setText("تعداد فایل دانلود شده : " + number + " فایل");

        }
        dbAdapter.close();

        holder.tv_title.setText(listinfo.get(position).getTitle());

        // The full URL is the stored base file URL joined directly with the item's image path, so
        // the base must carry its own trailing separator.
        Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).placeholder(R.drawable.ic_placholder)
                .dontAnimate()
                .into(holder.iv_image);


        holder.rl_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent;
                // This is the exact negation of the parent test above, so rows that showed a
                // sub-course count reopen the course screen and all other rows open the file
                // screen.
                if (isSubCourse || listinfo.get(position).getSubCourseUUid() == null) {
                    //not sub
                    myIntent = new Intent(continst, Act_Offline_File.class);
                    myIntent.putExtra("uuid_course", listinfo.get(position).getUuid());
                    myIntent.putExtra("course_name", listinfo.get(position).getTitle());
                    // The from extra is course when the row has no sub-course uuid and subCourse
                    // otherwise.
                    myIntent.putExtra("from", listinfo.get(position).getSubCourseUUid() == null ? "course" : "subCourse");

                } else {
                    //is sub
                    myIntent = new Intent(continst, Act_Offline_Course.class);
                    myIntent.putExtra("uuid_training", listinfo.get(position).getUuid());
                    myIntent.putExtra("train_name", listinfo.get(position).getTitle());
                    myIntent.putExtra("subcourse", true);
                }
                continst.startActivity(myIntent);
            }
        });


    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_offline_favfile, viewGroup, false);
        return new ItemViewHolder(view);
    }


    /**
     * Stores the reference as given, so later changes to that list show up after a refresh.
     */
    public void setData(List<Obj_Data> obj_data) {
        listinfo = obj_data;
    }


    public class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_count)
        public TextView tv_count;
        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.rl_Item)
        public RelativeLayout rl_Item;

        public ItemViewHolder(View view) {
            super(view);
            // Binding failures are only printed, which would leave the view fields null and make
            // the later binds fail.
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The image is a quarter of the screen size high and a third wide, so a size of 1080 gives 270
     * by 360.
     */
    public void setSize(ItemViewHolder holder) {
        ViewGroup.LayoutParams params = holder.iv_image.getLayoutParams();
        params.height = Global.getSizeScreen(continst) / 4;
        params.width = Global.getSizeScreen(continst) / 3;
        holder.iv_image.setLayoutParams(params);
    }


}
