/*
 * Cells of training categories (image, title, number of trainings); a cell opens the category in
 * Act_Category_Single with its uuid in "product_uuid".
 */
package garvidor.companyapp.training.Base_Partion.Category;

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

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Keeps the caller's list by reference; setData neither copies it nor refreshes, so the owner must
 * notify the adapter after changing it.
 */
public class Adapter_Category extends RecyclerView.Adapter<Adapter_Category.ViewHolder> {

    public Context continst;
    public List<Obj_Data> listinfo;
    public ClsSharedPreference sharedPreference;

    public Adapter_Category(Context context) {
        this.continst = context;
        sharedPreference = new ClsSharedPreference(context);
    }

    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    @Override
    public int getItemCount() {
        // listinfo starts null, so setData has to run before the RecyclerView asks for the count.
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(listinfo.get(position).getTitle());
        // The child count is followed by a space and a fixed word, so a count of 5 becomes "5
        // دوره".
        holder.tv_count.setText(listinfo.get(position).getCount_children() + " دوره");
        // The image path is appended directly to the stored file URL, so the slash must come from
        // one side; the placeholder shows while loading and every variant is cached on disk.
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .placeholder(R.drawable.ic_placholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.iv_image);
        // The click reads getAdapterPosition when tapped, so the category opened matches the row
        // as it is now, not as it was when bound.
        holder.ll_item.setOnClickListener(view -> {
            Intent intent = new Intent(continst, Act_Category_Single.class);
            // Act_Category_Single reads the category uuid from this same "product_uuid" key.
            intent.putExtra("product_uuid", listinfo.get(holder.getAdapterPosition()).getUuid());
            continst.startActivity(intent);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        public LinearLayout ll_item;
        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_count)
        public TextView tv_count;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // All four ids must exist in item_category, or ButterKnife's binding fails for the
            // missing view.
            ButterKnife.bind(this, itemView);
        }
    }
}
