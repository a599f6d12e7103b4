/*
 * Binds favorite training records to rows of item_train_fav in a RecyclerView. The list arrives
 * through setData and feeds both getItemCount and onBindViewHolder. Each bind sizes the thumbnail
 * from the screen size, sets the title, and turns the record's price code into a label or hides
 * it. It loads the image from the stored file URL plus the image path. A row tap opens one of two
 * training screens, chosen at tap time by a stored preference, and passes the record's uuid.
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
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Train_Fav extends RecyclerView.Adapter<Adapter_Train_Fav.ViewHolder> {

    public Context                 continst;
    public List<Obj_Data>          listinfo;
    /**
     * Supplies both the base file URL for images and the flag that picks the detail screen.
     */
    public ClsSharedPreference     sharedPreference;
    /**
     * Scratch value, replaced on every bind with the current row's price code.
     */
    public String                  price;
    /**
     * A new formatter is created on each bind and is used only by the amount branch of the price
     * switch.
     */
    public Number_Formater_Aln     number_formater_aln;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_train)
        public ImageView iv_train;

        @BindView(R.id.tv_price)
        public TextView tv_price;

        @BindView(R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.rl_Item)
        public RelativeLayout rl_Item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields, so each bound id must exist in item_train_fav.
            ButterKnife.bind(this, itemView);
        }
    }

    public Adapter_Train_Fav(Context activity) {
        this.continst = activity;
        sharedPreference = new ClsSharedPreference(continst);
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }


    @Override
    public int getItemCount() {
        // Reads the list directly, so setData must be called before the RecyclerView queries the
        // count.
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        number_formater_aln = new Number_Formater_Aln();
        ViewGroup.LayoutParams layoutParams = holder.iv_train.getLayoutParams();
        layoutParams.height = Global.getSizeScreen(continst) / 4;
        // Worked example: if Global.getSizeScreen returns 1080, the image is 270 high and 360
        // wide.
        layoutParams.width = Global.getSizeScreen(continst) / 3;
        holder.iv_train.setLayoutParams(layoutParams);

        holder.tv_title.setText(listinfo.get(position).getTitle());
        //++++++++++++++++++ Price ++++++++++++++++++++++++++++//

        price = listinfo.get(position).getPrice();

        // recycled views may have hidden the price before
        holder.tv_price.setVisibility(View.VISIBLE);
        // Codes: "0" shows the free label, "-1" and "-3" hide the price, "-2" shows the paid
        // label, and anything else is shown as an amount. A null price throws, since the String
        // switch calls hashCode.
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
                // Converts the raw amount into a grouped money string with GetMoneyFormat, swaps
                // its digits with replaceEngToArb, and adds the currency word.
                holder.tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " " + "تومان");
                break;
        }


        ((RequestBuilder) ((RequestBuilder) ImageListHelper.applyTransform(30,
                (RequestBuilder) Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .placeholder(R.drawable.ic_placholder)).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate())
                .into(holder.iv_train);

        holder.rl_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                // The preference is read at tap time, not at bind time, so changing it affects
                // rows that are already bound.
                if (sharedPreference.get_Percent_Active()) {
                    intent = new Intent(continst, Act_Training_Single_Percent.class);
                } else {
                    intent = new Intent(continst, Act_Training_Single.class);
                }
                // Both target screens receive the same product_uuid extra, so only the screen
                // class differs between the branches.
                intent.putExtra("product_uuid",listinfo.get(position).getUuid());
                continst.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View         view = LayoutInflater.from(continst).inflate(R.layout.item_train_fav, parent, false);
        return new ViewHolder(view);
    }

    public void setData(List<Obj_Data> listinfo) {
        // Stores the list reference without notifying; the caller refreshes the adapter after
        // calling this.
        this.listinfo = listinfo;
    }
}
