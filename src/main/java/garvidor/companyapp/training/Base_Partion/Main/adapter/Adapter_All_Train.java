/*
 * Lists training items as cards whose image size comes from the screen measure. In any mode other
 * than "offline", each card shows the title, the parent category, a price label and a rounded
 * image loaded from the stored file base URL plus the item's image path. In "offline" mode only
 * the placeholder image is loaded, and no text or click handler is set. mode and withPercent are
 * fixed at construction, and the list arrives later through setData, which must happen before
 * getItemCount runs. A tap opens a single-training screen with the item's uuid as "product_uuid";
 * it uses the percent variant only when withPercent is true and the stored percent flag is active.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_All_Train extends RecyclerView.Adapter<Adapter_All_Train.ViewHolder> {

    public Context continst;
    public DbAdapter dbAdapter;
    public List<Obj_Data> listinfo;
    public String mode;
    /**
     * When false, taps always open Act_Training_Single, whatever the stored percent flag says.
     */
    public boolean withPercent;
    public ClsSharedPreference sharedPreference;
    /**
     * Overwritten on every online bind with the current item's price, so it holds only the last
     * bound value.
     */
    public String price;
    public Number_Formater_Aln number_formater_aln;


    public Adapter_All_Train(Context context, String mode,boolean withPercent) {
        this.continst = context;
        this.mode = mode;
        this.withPercent = withPercent;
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
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.iv_train.getLayoutParams();
        // Width is a third and height a quarter of the Global.getSizeScreen value. For example,
        // 1080 gives 360 by 270, and integer division drops any remainder.
        params.width = (Global.getSizeScreen(continst) / 3);
        params.height = (Global.getSizeScreen(continst) / 4);
        holder.iv_train.setLayoutParams(params);


        // mode.equals throws if the adapter was built with a null mode. Offline binding replaces
        // only the image and leaves the title, price and click handler as they were.
        if (mode.equals("offline")) {
            ImageListHelper.roundCorners(30,
                    Glide
                            .with(continst)
                            .load(R.drawable.ic_placholder)
                            .placeholder(R.drawable.ic_placholder)
            ).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.iv_train);
        } else {

            number_formater_aln = new Number_Formater_Aln();

            holder.tv_title.setText(listinfo.get(position).getTitle());
            holder.tv_category.setText(listinfo.get(position).getParent_title());

            // The switch matches exact strings, so values such as " 0" or "0.0" fall to default
            // and are formatted as money. A null price throws NullPointerException from the String
            // switch.
            price = listinfo.get(position).getPrice();
            // special price codes: "0" free, "-2" already paid, "-1" and "-3" hide the price
            switch (price) {
                case "0":
                    holder.tv_price.setVisibility(View.VISIBLE);
                    holder.tv_price.setText("رایگان");
                    break;
                case "-1":
                    // Every case that shows a price sets it back to VISIBLE, so a recycled holder
                    // that once showed "-1" or "-3" shows the price again for "0" and for normal
                    // prices.
                    holder.tv_price.setVisibility(View.INVISIBLE);
                    break;
                case "-2":
                    holder.tv_price.setVisibility(View.VISIBLE);
                    holder.tv_price.setText("پرداخت شده");
                    break;
                case "-3":
                    holder.tv_price.setVisibility(View.INVISIBLE);
                    break;
                default:
                    holder.tv_price.setVisibility(View.VISIBLE);
                    // The raw price string is formatted by GetMoneyFormat, its digits are
                    // converted by replaceEngToArb, and then the currency word is appended.
                    holder.tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                    break;
            }

            // The URL is a plain concatenation, so the stored base must end exactly where the
            // image path begins. DiskCacheStrategy.ALL keeps both the source and the transformed
            // image on disk. dontAnimate drops the fade when a recycled view changes image.
            ImageListHelper.roundCorners(30,
                    Glide
                            .with(continst)
                            .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                            .placeholder(R.drawable.ic_placholder)
            ).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.iv_train);

            if (withPercent){
                holder.cl_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The percent flag is read when the user taps, not when the row is bound,
                        // so a change to it takes effect without rebinding.
                        if (sharedPreference.get_Percent_Active()){

                            Intent intent = new Intent(continst, Act_Training_Single_Percent.class);
                            intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                            continst.startActivity(intent);

                        }else{
                            Intent intent = new Intent(continst, Act_Training_Single.class);
                            intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                            continst.startActivity(intent);
                        }
                    }
                });
            }else{holder.cl_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(continst, Act_Training_Single.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent);
                }
            });}
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_train_main, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_train)
        public ImageView iv_train;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_category)
        public TextView tv_category;
        @BindView(R.id.tv_price)
        public TextView tv_price;
        @BindView(R.id.layout_clickable)
        public ConstraintLayout cl_click;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

}
