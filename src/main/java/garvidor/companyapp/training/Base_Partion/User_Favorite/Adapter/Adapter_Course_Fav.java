/*
 * Binds a list of favorite course records to rows of the item_course_fav layout in a RecyclerView.
 * The caller builds the adapter with a Context and then supplies the records through setData.
 * getItemCount and onBindViewHolder both read that same list. Each bind sizes the thumbnail from
 * the screen size and fills the title, file count and a price label chosen from a price code. It
 * then loads the image by joining the stored file URL with the record's image path, and sets a row
 * click that opens the course screen with the record's uuid.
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
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Course_Fav extends RecyclerView.Adapter<Adapter_Course_Fav.ViewHolder> {

    public Context                 continst;
    /**
     * Assigned only by setData and stays null until then.
     */
    public List<Obj_Data>          listinfo;
    public ClsSharedPreference     sharedPreference;
    /**
     * Scratch value, overwritten on every bind with the current row's price code; nothing reads it
     * between binds.
     */
    public String                  price;
    public Number_Formater_Aln     number_formater_aln;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_course)
        public ImageView iv_course;

        @BindView(R.id.tv_price)
        public TextView tv_price;

        @BindView(R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.tv_file_count)
        public TextView tv_file_count;

        @BindView(R.id.rl_Item)
        public RelativeLayout rl_Item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated row, so each bound id must exist in
            // item_course_fav.
            ButterKnife.bind(this, itemView);
        }
    }

    public Adapter_Course_Fav(Context activity) {
        this.continst = activity;
        // Supplies the base file URL that prefixes every image path in onBindViewHolder.
        sharedPreference = new ClsSharedPreference(continst);
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // Dereferences the list directly, so setData must be called before the RecyclerView asks
        // for the count.
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        number_formater_aln = new Number_Formater_Aln();
        ViewGroup.LayoutParams layoutParams = holder.iv_course.getLayoutParams();
        // Worked example: if Global.getSizeScreen returns 1080, the thumbnail is 270 high and 360
        // wide, a 3:4 box.
        layoutParams.height = Global.getSizeScreen(continst) / 4;
        layoutParams.width = Global.getSizeScreen(continst) / 3;
        holder.iv_course.setLayoutParams(layoutParams);

        holder.tv_title.setText(listinfo.get(position).getTitle());
        // Shows the child count, a space and the label word.
        holder.tv_file_count.setText(listinfo.get(position).getCount_children() + " " + "فایل");

        price = listinfo.get(position).getPrice();

        // recycled views may have hidden the price before
        holder.tv_price.setVisibility(View.VISIBLE);
        // The price is a string code: "0" shows the free label, "-1" and "-3" hide the view, "-2"
        // shows the paid label, and any other value is formatted as an amount. A null price throws
        // here, because a switch on a String calls hashCode.
        switch (price) {
            case "0": //free
                holder.tv_price.setText("رایگان");
                break;
            case "-1":
            case "-3":
                holder.tv_price.setVisibility(View.GONE);
                break;
            case "-2": // buy
                holder.tv_price.setText("پرداخت شده");
                break;
            default:
                // Formats the amount with GetMoneyFormat, converts its digits with
                // replaceEngToArb, then appends the currency word after a space.
                holder.tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " " + "تومان");
                break;
        }

        ((RequestBuilder) ((RequestBuilder) ImageListHelper.applyTransform(30,
                (RequestBuilder) Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .placeholder(R.drawable.ic_placholder)).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate())
                .into(holder.iv_course);

        // A row tap opens Act_Course_Single_New and passes this record's own uuid under the
        // product_uuid key.
        holder.rl_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(continst, Act_Course_Single_New.class);
                intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                continst.startActivity(intent);

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View         view = LayoutInflater.from(continst).inflate(R.layout.item_course_fav, parent, false);
        return new ViewHolder(view);
    }

    public void setData(List<Obj_Data> listinfo) {
        // Stores the caller's list reference as given and does not notify the adapter, so the
        // caller must refresh the adapter after calling this.
        this.listinfo = listinfo;
    }
}
