/*
 * Shows a list of Obj_BascketList_Offline items, binding each item's title with a trailing colon
 * and its description into a two-field row. setData has to be called before the RecyclerView asks
 * for a count, because getItemCount reads the list directly.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

/** The chosen attributes of one basket line, one row each: "title: description" (e.g. "رنگ: قرمز"). */
public class Adapter_Attr_Buy_Packet extends RecyclerView.Adapter<Adapter_Attr_Buy_Packet.ViewHolder> {

    public Context context;
    /**
     * Null until setData; afterwards it is the caller's own list, not a copy.
     */
    public List<Obj_BascketList_Offline> listInfo;

    public Adapter_Attr_Buy_Packet(Context context) {
        this.context = context;
    }

    /**
     * Keeps the reference and sends no change notification; the caller attaches the adapter or
     * notifies it after setting data.
     */
    public void setData(List<Obj_BascketList_Offline> listInfo) {
        this.listInfo = listInfo;
    }

    @Override
    public int getItemCount() {
        // Precondition: setData has been called, since listInfo starts null.
        return listInfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attr_buy_packet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For an item with title X and description Y, the row reads "X:" and "Y".
        holder.tvTitleAttr.setText(listInfo.get(position).getTitle() + ":");
        holder.tvDescriptionAttr.setText(listInfo.get(position).getDescription());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_attr)
        public CustomTextView tvTitleAttr;
        @BindView(R.id.tv_description_attr)
        public CustomTextView tvDescriptionAttr;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the two fields against itemView, so each holder finds the views in its own
            // row.
            ButterKnife.bind(this, itemView);
        }
    }
}
