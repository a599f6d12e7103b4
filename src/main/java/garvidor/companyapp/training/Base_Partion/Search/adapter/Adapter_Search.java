/*
 * Shows search results in a RecyclerView, using the item_trains_alltrains layout for each row. The
 * list comes from setData and is read by reference in getItemCount and onBindViewHolder, so
 * setData must run before the RecyclerView asks for a count. Each bind fills the title, parent
 * title and price. It loads the image from the stored file URL prefix plus the item's image path
 * and sizes it from the screen size. It also installs a click handler that opens a detail activity
 * chosen by the item's type string. ViewHolder finds the row's views through ButterKnife.
 */
package garvidor.companyapp.training.Base_Partion.Search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Search.model.Obj_Search;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Search extends RecyclerView.Adapter<Adapter_Search.ViewHolder> {

    /**
     * Null until setData is called; getItemCount throws if it is asked for a count before that.
     */
    public List<Obj_Search> listinfo;
    public Context continst;
    public FrameLayout.LayoutParams layoutParams;
    public List<Obj_Carets> carets = new ArrayList<>();
    public Adapter_Carets adapter_carets;
    public int type;
    public ClsSharedPreference sharedPreference;
    /**
     * Holds only the price of the row bound most recently; each bind overwrites it.
     */
    public String price;
    public Number_Formater_Aln number_formater_aln;
    

    /**
     * Builds the number formatter used for prices, and the shared-preference wrapper that supplies
     * the image URL prefix and the percent flag read on click.
     */
    public Adapter_Search(Context continst, int type) {
        this.continst = continst;
        this.type = type;

         number_formater_aln = new Number_Formater_Aln();
         sharedPreference = new ClsSharedPreference(continst);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches it itself.
        View v = LayoutInflater.from(continst).inflate(R.layout.item_trains_alltrains, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.tv_title.setText(listinfo.get(position).getTitle());
        holder.tv_category.setText(listinfo.get(position).getParentTitle());
        // The raw price string read here alone picks the case in the switch below.
        price = listinfo.get(position).getPrice();

        // Price is a string: "0" shows the free label, "-2" the bought label, "-1" and "-3" hide
        // the price view, and anything else is formatted as money. A null price throws in the
        // switch. A recycled row is made visible again first.
        holder.tv_price_item_trains_allTrains.setVisibility(View.VISIBLE);
        switch (price) {
            case "0":
                holder.tv_price_item_trains_allTrains.setText("رایگان");
                break;
            case "-2":
                holder.tv_price_item_trains_allTrains.setText("پرداخت شده");
                break;
            case "-1":
            case "-3":
                holder.tv_price_item_trains_allTrains.setVisibility(View.INVISIBLE);
                // the hidden view still receives the formatted price
            default:
                holder.tv_price_item_trains_allTrains.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
        }

        ((RequestBuilder) ((RequestBuilder) ImageListHelper.applyRoundedCorners(15,
                Glide.with(continst)
                        .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                        .placeholder(R.drawable.ic_placholder))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .dontAnimate())
                .into(holder.iv_train);


        // Sizing runs on every bind, after the image load is queued. If Global.getSizeScreen
        // returns 1080, the image box becomes 360 wide and 270 tall.
        ViewGroup.LayoutParams layoutParams2 = holder.iv_train.getLayoutParams();
        layoutParams2.width = Global.getSizeScreen(continst) / 3;
        layoutParams2.height = Global.getSizeScreen(continst) / 4;
        holder.iv_train.setLayoutParams(layoutParams2);


        // The click uses the bound position captured at bind time; if the list changes without a
        // rebind, it can open the wrong item. Types other than shopProduct, product and course do
        // nothing.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch passes the item's uuid under the product_uuid key; getType() must be
                // non-null, or equals throws here.
                if (listinfo.get(position).getType().equals("shopProduct")) {
                    Intent intent_single = new Intent(continst, Act_ShopProductSingle.class);
                    intent_single.putExtra("product_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent_single);
                } else if (listinfo.get(position).getType().equals("product")) {
                    // For product rows, the percent flag in shared preferences picks between the
                    // two training detail screens; it is read when the row is tapped, not when it
                    // is bound.
                    if (sharedPreference.get_Percent_Active()) {
                        Intent intent = new Intent(continst, Act_Training_Single_Percent.class);
                        intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                        continst.startActivity(intent);
                    } else {
                        Intent intent = new Intent(continst, Act_Training_Single.class);
                        intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                        continst.startActivity(intent);
                    }
                } else if (listinfo.get(position).getType().equals("course")) {
                    Intent intent = new Intent(continst, Act_Course_Single_New.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent);
                }

            }
        });

        // The row layout also holds a nested list and a middle view, and every search row hides
        // both, so a recycled row never shows them.
        holder.view_middle.setVisibility(View.GONE);
        holder.rvList.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public List<Obj_Search> getData() {
        return listinfo;
    }

    /**
     * Replaces the list reference only; the RecyclerView is not notified here, so callers refresh
     * it themselves.
     */
    public void setData(List<Obj_Search> listinfo) {
        this.listinfo = listinfo;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_trains_AllTrains)
        public ImageView iv_train;

        @BindView(R.id.tv_title_item_trains_allTrains)
        public TextView tv_title;

        @BindView(R.id.tv_parentTitle_item_trains_allTrains)
        public TextView tv_category;

        @BindView(R.id.tv_price_item_trains_allTrains)
        public TextView tv_price_item_trains_allTrains;

        @BindView(R.id.click_item)
        public RelativeLayout click_item;

        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.view_middle)
        public View view_middle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
