/*
 * Shows the offline shopping basket: each row shows an item's name, image, count, unit price and
 * count-times-price total, plus a nested list of attributes parsed from the item's JSON. The plus
 * and minus buttons change the count in the row's model, write it through DbAdapter keyed by the
 * item UUID, and rebind the list. Delete asks for confirmation, then removes the database row,
 * stores the new packet count and drops the item. setData must be called before the adapter is
 * attached, since getItemCount reads listInfo directly. When the last item is removed, the
 * activity's static empty-basket views are toggled.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

import org.json.JSONArray;
import org.json.JSONException;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_Basket_list1 extends RecyclerView.Adapter<Adapter_Basket_list1.ViewHolder> {

    public Context context;
    public List<Obj_BascketList_Offline> listInfo;
    /**
     * Replaced on every bind, so it only refers to the attribute adapter of the row bound most
     * recently.
     */
    public Adapter_Attr_Buy_Packet adapter;
    public Global.RtlGridLayoutManager layoutManager;
    public ClsSharedPreference sharedPreference;
    public Number_Formater_Aln number_formater_aln;
    /**
     * Attribute entries parsed for the row being bound; a fresh list is built on each bind and
     * handed to that row's nested adapter.
     */
    public List<Obj_BascketList_Offline> obj_data;
    /**
     * Recreated on each bind; the click handlers open and close it around each single write.
     */
    public DbAdapter dbAdapter;
    /**
     * The dialog currently shown; both of its button listeners dismiss it through this field.
     */
    public Dialog_Custom Dialog_CustomeInst;

    /**
     * Only the context is set here; listInfo stays null until setData is called.
     */
    public Adapter_Basket_list1(Context context) {
        this.context = context;

    }

    /**
     * position is the one captured when the row was bound. On OK, the item is deleted from the
     * database by its UUID, the packet count is stored, and then the item is removed from
     * listInfo. Cancel only closes the dialog.
     */
    private void showdialogSingle(int position) {
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                dbAdapter.open();
                // The UUID is read before listInfo.remove, because the removal shifts later items
                // down one index.
                dbAdapter.DELETE_BYPRODUCT_UUID_BASCKETLIST(getData().get(position).getItem_uuid());
                // The stored packet count is the number of rows left once this item is removed,
                // computed before the item is removed.
                sharedPreference.setcount_paket(listInfo.size() - 1);
                listInfo.remove(position);
                // An empty basket shows the no-items text on the activity's static views and hides
                // the pay bar.
                if (listInfo.size() == 0) {
                    Act_List_Buy_Packet.tvNotItem.setVisibility(View.VISIBLE);
                    Act_List_Buy_Packet.ll_tv_pay.setVisibility(View.GONE);
                    Act_List_Buy_Packet.tvNotItem.setText("سبد خرید شما خالیست");
                }
                // A full rebind is needed because every row after the removed one now has a
                // different position.
                notifyDataSetChanged();
                dbAdapter.close();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });

        Dialog_CustomeInst.setMessag("آیا مایل به حذف محصول هستید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.setTitle("حذف محصول");
        // The dialog is not cancelable, so only the two buttons close it.
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();

    }


    private void setUpRecycler(ViewHolder holder) {
        // Uses a one-column vertical layout, with a new layout manager and a new attribute adapter
        // created on every bind.
        layoutManager = new Global.RtlGridLayoutManager(context, 1, Global.RtlGridLayoutManager.VERTICAL, false);
        holder.rvBascketListAttr.setLayoutManager(layoutManager);
                   adapter = new Adapter_Attr_Buy_Packet(context);
                   adapter.setData(obj_data);
                   holder.rvBascketListAttr.setAdapter(adapter);

    }

    public void setData(List<Obj_BascketList_Offline> listInfo) {
        // Keeps the caller's list itself, so removals made here also change that list.
        this.listInfo = listInfo;
    }

    public List<Obj_BascketList_Offline> getData() {
        return listInfo;
    }

    @Override
    public int getItemCount() {
        return listInfo.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

sharedPreference=new ClsSharedPreference(context);
        number_formater_aln = new Number_Formater_Aln();
        dbAdapter = new DbAdapter(context);
        // Status 0 marks an unavailable item: both price fields turn red and show a fixed message,
        // and the currency label is hidden.
        if (getData().get(position).getStatus() == 0) {
            ImageListHelper.setTextColor(context, R.color.red_d84126, holder.tvTotalPrice);
            ImageListHelper.setTextColor(context, R.color.red_d84126, holder.tvPrice);

            holder.tvPrice.setText("موجود نمی باشد");
            holder.tvTotalPrice.setText("موجود نمی باشد");
            holder.tvTotalPriceToman.setVisibility(View.GONE);

        } else {
            ImageListHelper.setTextColor(context, R.color.green_009432, holder.tvTotalPrice);
            ImageListHelper.setTextColor(context, R.color.green_009432, holder.tvPrice);
            holder.tvTotalPriceToman.setVisibility(View.VISIBLE);

            holder.tvPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(getData().get(position).getPrice()) +"تومان"));

            // The price is a numeric string, and a non-numeric value throws NumberFormatException.
            // For example, a price of "25000" with count 3 gives 75000, which is then
            // money-formatted and its digits converted.
            int count_int = Integer.valueOf(getData().get(position).getPrice());
            int allprice3 = getData().get(position).getCount();
            holder.tvTotalPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(String.valueOf(allprice3 * count_int))));
        }
        holder.tvCount.setText(getData().get(position).getCount() + "");
        holder.tvName.setText(getData().get(position).getTitle());


        ((RequestBuilder) ImageListHelper.applyRequest(15, Glide.with(context)
                .load(sharedPreference.get_file_url() + listInfo.get(position).getImage_path())
                .placeholder(R.drawable.ic_placholder_large)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)))
                .into(holder.ivImg);

        obj_data = new ArrayList<>();
        try {
            // Attributes are a JSON array of objects with title and description. A malformed
            // string or a missing key stops parsing, keeps the entries already added, and only
            // logs the stack trace.
            JSONArray jsonArray = new JSONArray(getData().get(position).getAttributes());
            for (int i = 0; i < jsonArray.length(); i++) {
                Obj_BascketList_Offline obj = new Obj_BascketList_Offline();
                obj.setTitle(jsonArray.getJSONObject(i).getString("title"));
                obj.setDescription(jsonArray.getJSONObject(i).getString("description"));
                obj_data.add(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setUpRecycler(holder);

        holder.tvPlusCount.setOnClickListener(view -> {

            // The current count is read from the displayed text, not from the model.
            int count_plus_bascket = Integer.parseInt(holder.tvCount.getText().toString());

            // Increments are allowed while the count is 99 or less, so 99 becomes 100 and the
            // count stops at 100.
            if (count_plus_bascket<=99) {

                // Changing the count marks the item available again (status 1) and restores the
                // green price display.
                getData().get(position).setStatus(1);
                ImageListHelper.setTextColor(context, R.color.green_009432, holder.tvTotalPrice);
                ImageListHelper.setTextColor(context, R.color.green_009432, holder.tvPrice);

                holder.tvTotalPriceToman.setVisibility(View.VISIBLE);

                holder.tvPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(getData().get(position).getPrice()) +"تومان"));

                int count_int2 = Integer.valueOf(getData().get(position).getPrice());
                int allprice2 = getData().get(position).getCount();
                // This total uses the model's count from before the increment; it is replaced
                // below once count2 is known.
                holder.tvTotalPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(String.valueOf(allprice2 * count_int2))));


                    int count2 = count_plus_bascket + 1;


                        // The model is updated before the write, so the rebind triggered by
                        // notifyDataSetChanged shows the new count.
                        getData().get(position).setCount(count2);
                        holder.tvCount.setText(count2 + "");

                        dbAdapter.open();
                        // Persists the new count for this item's UUID and closes the adapter
                        // straight away.
                        dbAdapter.UPDATE_BascketList(getData().get(position).getItem_uuid(),count2);
                        dbAdapter.close();


                        getData().get(position).setCount(count2);


                        int count_int3 =Integer.valueOf(getData().get(position).getPrice()) ;
                        int allprice = count2 * count_int3 ;
                        holder.tvTotalPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(String.valueOf(allprice))));

                        // Rebinds every row, which runs onBindViewHolder again with the updated
                        // model count.
                        notifyDataSetChanged();




            }
        });

        holder.tvMinusCount.setOnClickListener(view -> {

            int count_minus = Integer.parseInt(holder.tvCount.getText().toString());

            // Decrements happen only above 1, so the lowest count is 1; an item reaches zero only
            // by being deleted.
            if (count_minus >1) {


                    getData().get(position).setStatus(1);
                    ImageListHelper.setTextColor(context, R.color.green_009432, holder.tvTotalPrice);
                    ImageListHelper.setTextColor(context, R.color.green_009432, holder.tvPrice);
                    holder.tvTotalPriceToman.setVisibility(View.VISIBLE);
                    holder.tvPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(getData().get(position).getPrice()) +"تومان"));

                    int count_int2 = Integer.valueOf(getData().get(position).getPrice());
                    int allprice2 = getData().get(position).getCount();
                    holder.tvTotalPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(String.valueOf(allprice2 * count_int2))));



                    int count_decrease = count_minus -1;
                    dbAdapter.open();
                    dbAdapter.UPDATE_BascketList(getData().get(position).getItem_uuid(),count_decrease);
                    dbAdapter.close();
                    getData().get(position).setCount(count_decrease);

                    holder.tvCount.setText(count_decrease + "");

                    int count_int = Integer.valueOf(getData().get(position).getPrice());
                    // For example, going from count 3 to 2 with a price of 25000 shows 50000.
                    int allprice = count_decrease * count_int;
                    holder.tvTotalPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(String.valueOf(allprice))));

                    notifyDataSetChanged();


            }


        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletion always goes through the confirmation dialog rather than removing the
                // item directly.
                showdialogSingle(position);

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_packet_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    /**
     * ButterKnife fills these fields in the constructor, and each annotated id must exist in the
     * inflated row layout or bind throws.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public ImageView ivImg;
        @BindView(R.id.iv_delete)
        public ImageView ivDelete;
        @BindView(R.id.tv_name)
        public CustomTextView tvName;
        @BindView(R.id.tv_price)
        public CustomTextView tvPrice;
        @BindView(R.id.tv_minus_count)
        public CustomTextView tvMinusCount;
        @BindView(R.id.tv_count)
        public CustomTextView tvCount;
        @BindView(R.id.tv_plus_count)
        public CustomTextView tvPlusCount;
        @BindView(R.id.tv_total_price_toman)
        public CustomTextView tvTotalPriceToman;
        @BindView(R.id.tv_total_price)
        public CustomTextView tvTotalPrice;
        @BindView(R.id.rv_bascketList_attr)
        public RecyclerView rvBascketListAttr;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
