/*
 * Shows training courses or shop products as cards in a RecyclerView, from a list given through
 * setData. Each bind loads the card image from a base URL kept in shared preferences joined with
 * the item's image path. It then picks the price text from the item's price code and fills a
 * horizontal tag list when the item has tags. The type given at construction sets the subtitle and
 * the click target: "train" opens one of two training screens, chosen by a stored percent flag,
 * and any other type opens the shop product screen.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_TrainsProduct_All extends RecyclerView.Adapter<Adapter_TrainsProduct_All.Viewholder> {

    public Context context;
    public List<Obj_Data> listinfo;
    public Number_Formater_Aln number_formater_aln;
    public String type;
    public String price;
    public ClsSharedPreference sharedPreference;
    /**
     * One list shared by all binds; it is cleared and refilled with the current row's tags each
     * time a row with tags is bound.
     */
    public List<Obj_Carets> carets = new ArrayList<>();

    public Adapter_Carets adapter_carets;

    /**
     * type must not be null, because onBindViewHolder calls type.equals on it.
     */
    public Adapter_TrainsProduct_All(Context context, String type) {
        this.context = context;
        this.type = type;
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * Stores the caller's list itself, not a copy. It must be set before the RecyclerView asks for
     * getItemCount, which reads its size.
     */
    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;

    }

    /**
     * Empties the list object that was passed to setData, so the caller's list is emptied too. The
     * RecyclerView is not notified here.
     */
    public void clear() {
        listinfo.clear();
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trains_alltrains, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
        // A new formatter is made on every bind and reused for all price fields of this row.
        number_formater_aln = new Number_Formater_Aln();

        Glide
                .with(context)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .dontAnimate()
                .into(viewholder.ivItemTrainsAllTrains);
        ViewGroup.LayoutParams layoutParams = viewholder.ivItemTrainsAllTrains.getLayoutParams();
        // Sizes the image from the screen size: with 1080 it becomes 360 wide and 270 high.
        layoutParams.width = Global.getSizeScreen(context) / 3;
        layoutParams.height = Global.getSizeScreen(context) / 4;
        viewholder.ivItemTrainsAllTrains.setLayoutParams(layoutParams);

        viewholder.tvTitleItemTrainsAllTrains.setText(listinfo.get(position).getTitle());

        // Special price codes: "0" free, "-2" already paid, "-1" and "-3" hide the price
        price = listinfo.get(position).getPrice();
        // Switching on a String throws NullPointerException if the price is null, so every item
        // needs a price.
        switch (price) {
            case "-1":
                viewholder.tvPriceItemTrainsAllTrains.setVisibility(View.GONE);
                break;
            case "-2":
                viewholder.tvPriceItemTrainsAllTrains.setVisibility(View.VISIBLE);
                viewholder.tvPriceItemTrainsAllTrains.setText("پرداخت شده");

                break;
            case "-3":
                viewholder.tvPriceItemTrainsAllTrains.setVisibility(View.GONE);
                break;
            case "0":
                viewholder.tvPriceItemTrainsAllTrains.setVisibility(View.VISIBLE);
                viewholder.tvPriceItemTrainsAllTrains.setText("رایگان");
                break;
            default:
                viewholder.tvPriceItemTrainsAllTrains.setVisibility(View.VISIBLE);
                // With a discount, the main price view shows the discounted price, and the second
                // view shows the original price struck through.
                if (listinfo.get(position).getDiscount_percent() > 0) {
                    viewholder.tvPriceItemTrainsAllTrains.setText(number_formater_aln.replaceEngToArb(
                            number_formater_aln.GetMoneyFormat(listinfo.get(position).getDiscount_price())) + " تومان");
                    viewholder.tv_discountPrice.setText(number_formater_aln.replaceEngToArb(
                            number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                    // Adds strike-through to the existing paint flags.
                    viewholder.tv_discountPrice.setPaintFlags(viewholder.tv_discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    viewholder.tvPriceItemTrainsAllTrains.setText(number_formater_aln.replaceEngToArb(
                            number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                    // The second view is emptied so a recycled card does not keep an earlier row's
                    // crossed-out price.
                    viewholder.tv_discountPrice.setText("");
                }
                break;
        }

        if (type.equals("train")) {
            viewholder.tvTypeItemTrainsAllTrains.setText(listinfo.get(position).getParent_title());
            viewholder.cl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both training screens receive the same product_uuid extra; the stored flag
                    // only picks which screen opens.
                    if (sharedPreference.get_Percent_Active()) {
                        Intent intent = new Intent(context, Act_Training_Single_Percent.class);
                        intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, Act_Training_Single.class);
                        intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                        context.startActivity(intent);
                    }

                }
            });
        } else {
            viewholder.tvTypeItemTrainsAllTrains.setText(listinfo.get(position).getCategory_title());
            viewholder.cl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Act_ShopProductSingle.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    context.startActivity(intent);

                }
            });
        }

        // Tags must be non-null and non-empty for the divider and list to show.
        if(listinfo.get(position).getTags() != null && listinfo.get(position).getTags().size() > 0){
            carets.clear();
            viewholder.view_middle.setVisibility(View.VISIBLE);
            viewholder.rvList.setVisibility(View.VISIBLE);

            carets.addAll(listinfo.get(position).getTags());

            adapter_carets = new Adapter_Carets(context, "file");
            viewholder.rvList.setHasFixedSize(true);
            viewholder.rvList.setNestedScrollingEnabled(true);
            // One span laid out horizontally gives a single row of tags that scrolls sideways.
            viewholder.rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            adapter_carets.setData(carets);
            viewholder.rvList.setAdapter(adapter_carets);

        }else {
            // Both are hidden so a recycled card does not keep the previous row's tags.
            viewholder.view_middle.setVisibility(View.GONE);
            viewholder.rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if setData has not been called yet, since listinfo starts out null.
        return listinfo.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_trains_AllTrains)
        public ImageView ivItemTrainsAllTrains;
        @BindView(R.id.tv_title_item_trains_allTrains)
        public TextView tvTitleItemTrainsAllTrains;
        @BindView(R.id.tv_parentTitle_item_trains_allTrains)
        public TextView tvTypeItemTrainsAllTrains;
        @BindView(R.id.tv_price_item_trains_allTrains)
        public TextView tvPriceItemTrainsAllTrains;
        @BindView(R.id.tv_discountPrice_item_trains_allTrains)
        public TextView tv_discountPrice;
        @BindView(R.id.cl_item)
        public CardView cl_item;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.view_middle)
        public View view_middle;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Returns the same list object the adapter draws from, so changes to it change what is shown.
     */
    public List<Obj_Data> getData() {
        return this.listinfo;
    }

}
