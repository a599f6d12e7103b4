/*
 * RecyclerView adapter binding shop product rows from a list set through setData. Each bind loads
 * the image from the preference file URL plus the item's path, shows either the plain price or the
 * discounted price above the struck-through original, and sets a click that opens the
 * single-product screen with the row's uuid.
 */
package garvidor.companyapp.training.Base_Partion.FavProduct.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/** Shop product rows (picture, title, price); a row opens Act_ShopProductSingle with product_uuid. */
public class Adapter_ShopProduct extends RecyclerView.Adapter<Adapter_ShopProduct.ViewHolder> {

    public Context context;
    public List<Obj_Data> listinfo;
    public ClsSharedPreference sharedPreference;
    /**
     * Formats amounts with GetMoneyFormat, then replaceEngToArb swaps the digits before " تومان"
     * is appended.
     */
    public Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();

    public Adapter_ShopProduct(Context context) {
        this.context = context;
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * Stores the caller's list reference without notifying; the caller must call
     * notifyDataSetChanged after changing it.
     */
    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    @Override
    public int getItemCount() {
        // Reads listinfo directly, so setData must be called before the adapter is attached to a
        // RecyclerView.
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Data item = listinfo.get(position);
        // The image URL is a plain concatenation of the stored file URL and the item path; the
        // placeholder shows until loading ends, and every version is disk-cached.
        Glide.with(context)
                .load(sharedPreference.get_file_url() + item.getImagePath())
                .placeholder(R.drawable.ic_placholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.ivImg);
        holder.tvTitle.setText(item.getTitle());
        // A positive discount percent shows discount_price as the main price and the original
        // price struck through beneath it; 0 or less shows only the original price.
        if (item.getDiscount_percent() > 0) {
            holder.tvPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(item.getDiscount_price())) + " تومان");
            holder.tvDiscountPrice.setVisibility(View.VISIBLE);
            holder.tvDiscountPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(item.getPrice())) + " تومان");
            // OR keeps the view's other paint flags and adds only strike-through.
            holder.tvDiscountPrice.setPaintFlags(holder.tvDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.tvPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(item.getPrice())) + " تومان");
            // Hidden in this branch, so a recycled holder never shows the previous row's struck
            // price.
            holder.tvDiscountPrice.setVisibility(View.GONE);
        }
        // The listener captures this position's item, so each click opens the product bound to
        // that row.
        holder.rlItem.setOnClickListener(v -> {
            Intent intent = new Intent(context, Act_ShopProductSingle.class);
            intent.putExtra("product_uuid", item.getUuid());
            context.startActivity(intent);
        });
    }

    /**
     * ButterKnife binds the five views from each inflated item_shop_product row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public ImageView ivImg;
        @BindView(R.id.tv_title)
        public CustomTextView tvTitle;
        @BindView(R.id.tv_price)
        public CustomTextView tvPrice;
        @BindView(R.id.tv_discountPrice)
        public CustomTextView tvDiscountPrice;
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
