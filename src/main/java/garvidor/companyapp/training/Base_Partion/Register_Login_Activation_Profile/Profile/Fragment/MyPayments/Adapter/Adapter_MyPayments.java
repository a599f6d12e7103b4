/*
 * Binds a list of Obj_Data payments to item_my_payment rows: the title, the parent title (hidden
 * when absent), and the price formatted as money with the toman unit. setData keeps the caller's
 * list itself rather than a copy, so items the caller adds later appear after the caller notifies
 * the adapter.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.MyPayments.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/** Rows of the user's payments: what was bought, what it belongs to, and the amount. */
public class Adapter_MyPayments extends RecyclerView.Adapter<Adapter_MyPayments.ViewHolder> {

    public Context continst;
    public List<Obj_Data> listinfo;
    public Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_parent)
        public TextView tv_parent;
        @BindView(R.id.tv_price)
        public TextView tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public Adapter_MyPayments(Context context) {
        this.continst = context;
    }

    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    @Override
    public int getItemCount() {
        // Before setData is called, or after it is called with null, the list shows zero rows
        // instead of throwing.
        return listinfo == null ? 0 : listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(continst).inflate(R.layout.item_my_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Data item = listinfo.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_parent.setText(item.getParent_title());
        // A null or empty parent title hides the line with GONE so the row closes up. Visibility
        // is set on every bind because recycled rows keep their last state.
        holder.tv_parent.setVisibility(item.getParent_title() == null || item.getParent_title().isEmpty() ? View.GONE : View.VISIBLE);
        // The price goes through GetMoneyFormat, and " تومان" is appended to the result.
        holder.tv_price.setText(number_formater_aln.GetMoneyFormat(item.getPrice()) + " تومان");
    }
}
