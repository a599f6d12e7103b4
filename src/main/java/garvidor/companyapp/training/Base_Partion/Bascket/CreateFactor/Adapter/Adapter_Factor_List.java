/*
 * Fills one invoice row for each basket item with the product title, the count, the unit price and
 * the line total. The unit price is the discount price when the product's discount percent is
 * nonzero, and the regular price otherwise. The caller must pass the list through setData before
 * the adapter is attached, because both getItemCount and onBindViewHolder read that list directly.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Factor_List extends RecyclerView.Adapter<Adapter_Factor_List.ItemViewHolder> {
    /**
     * This is the caller's own list, not a copy, so clear() and any outside edits act on the same
     * list. It stays null until setData is called.
     */
    public List<Obj_Basket_List> listinfo;
    public Context continst;
    public Number_Formater_Aln number_formater_aln;

    public Adapter_Factor_List(Context czContext) {
        this.continst = czContext;
        number_formater_aln = new Number_Formater_Aln();
    }

    public void clear() {
        // This empties the caller's list in place but does not notify the RecyclerView, so the
        // caller must refresh the view itself.
        listinfo.clear();
    }

    public List<Obj_Basket_List> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Basket_List> mData) {
        this.listinfo = mData;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData has not been called yet.
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {


        holder.tvProductNameFactorList.setText(listinfo.get(position).getShopProduct().getTitle());
        holder.tvCountFactorList.setText(listinfo.get(position).getCount() + "");

        // Holds the unit price as an int. The chosen price string must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        int int_total_price_list = 0;
        if (listinfo.get(position).getShopProduct().getDiscountPercent() != 0) {

            int_total_price_list = Integer.valueOf(listinfo.get(position).getShopProduct().getDiscountPrice());
            holder.tvPriceFactorList.setText(number_formater_aln.GetMoneyFormat(listinfo.get(position).getShopProduct().getDiscountPrice()) + "");


        } else {
            int_total_price_list = Integer.valueOf(listinfo.get(position).getShopProduct().getPrice());
            holder.tvPriceFactorList.setText(number_formater_aln.GetMoneyFormat(listinfo.get(position).getShopProduct().getPrice()) + "");

        }
        // Example: a discount price of "1500" with a count of 3 gives 4500. This is int
        // arithmetic, so a very large price times count would overflow.
        int itemTotalPrice = int_total_price_list * listinfo.get(position).getCount();


        // Only counts above 1 show the computed product. A count of 1, 0 or less shows the unit
        // price formatted straight from the model, so the total then equals the unit price.
        if (listinfo.get(position).getCount() > 1) {
            holder.tvTotalPriceFactorList.setText(number_formater_aln.GetMoneyFormat("" + itemTotalPrice));
        } else if (listinfo.get(position).getShopProduct().getDiscountPercent() != 0) {
            holder.tvTotalPriceFactorList.setText(number_formater_aln.GetMoneyFormat(listinfo.get(position).getShopProduct().getDiscountPrice()) + "");
        } else {
            holder.tvTotalPriceFactorList.setText(number_formater_aln.GetMoneyFormat(listinfo.get(position).getShopProduct().getPrice()) + "");

        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemCuontainer = ImageListHelper.inflate(parent, R.layout.item_table_factor, parent, false);
        return new ItemViewHolder(itemCuontainer);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_productName_factorList)
        public CustomTextView tvProductNameFactorList;
        @BindView(R.id.tv_count_factorList)
        public CustomTextView tvCountFactorList;
        @BindView(R.id.tv_price_factorList)
        public CustomTextView tvPriceFactorList;
        @BindView(R.id.tv_total_price_factorList)
        public CustomTextView tvTotalPriceFactorList;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // A binding failure is printed and swallowed, which leaves the view fields unassigned.
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
