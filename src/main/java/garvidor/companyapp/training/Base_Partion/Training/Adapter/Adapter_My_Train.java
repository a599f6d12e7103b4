/*
 * A RecyclerView adapter that lists trainings as cards with an image, title, parent title and
 * price label, from a list set through setData(). Each bind loads the image with Glide and sizes
 * it from the screen size. It maps the price code to a label and sets a click that opens a
 * single-training page, chosen by the percent preference. The nested tag list and its divider are
 * hidden on every row.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_My_Train extends RecyclerView.Adapter<Adapter_My_Train.ViewHolder> {
    /**
     * Set by setData() and kept by reference; it stays null until then, and getItemCount() needs
     * it.
     */
    public List<Obj_Data> listinfo;
    public Context continst;
    public DbAdapter dbAdapter;
    /**
     * Price code of the last bound row, overwritten on each bind.
     */
    public String price;
    public Number_Formater_Aln number_formater_aln;
    public ClsSharedPreference sharedPreference;

    public Adapter_My_Train(Context ctx, boolean showtitle) {
        continst = ctx;
        sharedPreference = new ClsSharedPreference(continst);
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // setData() must run before RecyclerView asks for the count.
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // A new formatter is created on every bind.
        number_formater_aln = new Number_Formater_Aln();
        // The URL is the stored file URL prefix plus the item's image path, with a placeholder
        // shown while loading.
        Glide.with(continst)
                .load( sharedPreference.get_file_url()+listinfo.get(position).getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .dontAnimate()
                .into(viewHolder.ivItemTrainsAllTrains);

        // Width is a third and height a quarter of Global.getSizeScreen(); 1080 gives 360 by 270.
        final ViewGroup.LayoutParams layoutParams_game = viewHolder.ivItemTrainsAllTrains.getLayoutParams();
        layoutParams_game.width = Global.getSizeScreen(continst) / 3;
        layoutParams_game.height = Global.getSizeScreen(continst) / 4;
        viewHolder.ivItemTrainsAllTrains.setLayoutParams(layoutParams_game);

        viewHolder.tvTitleItemTrainsAllTrains.setText(listinfo.get(position).getTitle());

        // Price codes: "0" free, "-2" paid, "-1" and "-3" hidden, anything else formatted as
        // money. A null price throws in the switch.
        price = listinfo.get(position).getPrice();
        // Visibility is reset first; "-1" and "-3" then hide the price.
        viewHolder.tvPriceItemTrainsAllTrains.setVisibility(View.VISIBLE);
        switch (price) {
            case "0":
                viewHolder.tvPriceItemTrainsAllTrains.setText("رایگان");
                break;
            case "-1":
                // INVISIBLE keeps the label's space in the card layout, unlike GONE.
                viewHolder.tvPriceItemTrainsAllTrains.setVisibility(View.INVISIBLE);
                break;
            case "-2":
                viewHolder.tvPriceItemTrainsAllTrains.setVisibility(View.VISIBLE);
                viewHolder.tvPriceItemTrainsAllTrains.setText("پرداخت شده");
                break;
            case "-3":
                viewHolder.tvPriceItemTrainsAllTrains.setVisibility(View.INVISIBLE);
                break;
            default:
                // Digits are grouped by GetMoneyFormat, then converted by replaceEngToArb, and the
                // currency word is appended.
                viewHolder.tvPriceItemTrainsAllTrains.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                break;
        }

        viewHolder.tvTypeItemTrainsAllTrains.setText(listinfo.get(position).getParent_title());
        // The click uses the position captured at bind time. Only product_uuid is passed, with no
        // "type" extra.
        viewHolder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if(sharedPreference.get_Percent_Active()){
                    intent = new Intent(continst, Act_Training_Single_Percent.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent);
                }else {
                    intent=new Intent(continst, Act_Training_Single.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent);
                }


            }
        });



        // Tags are never shown in this adapter, so both the divider and the nested list are hidden
        // on every bind.
        viewHolder.view_middle.setVisibility(View.GONE);
        viewHolder.rvList.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached; RecyclerView attaches it.
        View view = LayoutInflater.from(continst).inflate(R.layout.item_trains_alltrains, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list by reference without notifying the RecyclerView.
     */
    public void setData(List<Obj_Data> lists) {
        listinfo = lists;
    }

    /**
     * Widget fields of one training card, filled by ButterKnife.bind() in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_item)
        public CardView cl_item;
        @BindView(R.id.iv_item_trains_AllTrains)
        public ImageView ivItemTrainsAllTrains;
        @BindView(R.id.tv_title_item_trains_allTrains)
        public TextView tvTitleItemTrainsAllTrains;
        @BindView(R.id.tv_parentTitle_item_trains_allTrains)
        public TextView tvTypeItemTrainsAllTrains;
        @BindView(R.id.tv_price_item_trains_allTrains)
        public TextView tvPriceItemTrainsAllTrains;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.view_middle)
        public View view_middle;

        public ViewHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
