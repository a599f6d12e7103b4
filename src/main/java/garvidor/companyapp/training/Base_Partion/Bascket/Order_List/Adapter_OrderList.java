package garvidor.companyapp.training.Base_Partion.Bascket.Order_List;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model.Obj_Order;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.Act_Single_order;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/** Rows of the user's orders (date, total, state); a row opens Act_Single_order with order_uuid. */
public class Adapter_OrderList extends RecyclerView.Adapter<Adapter_OrderList.ViewHolder> {

    public Context context;
    public List<Obj_Order> listInfo;
    public Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();

    public Adapter_OrderList(Context context) {
        this.context = context;
    }

    public void setData(List<Obj_Order> listInfo) {
        this.listInfo = listInfo;
    }

    @Override
    public int getItemCount() {
        return listInfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Order order = listInfo.get(position);
        holder.tvOrderDate.setText(number_formater_aln.replaceEngToArb(order.getCreated_at()));
        holder.tvOrderPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(order.getTotal_price())) + " تومان");
        holder.tvOrderStatus.setText(order.getStatus_title());
        holder.rlItem.setOnClickListener(v -> {
            Intent intent = new Intent(context, Act_Single_order.class);
            intent.putExtra("order_uuid", order.getUuid());
            context.startActivity(intent);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_date)
        public CustomTextView tvOrderDate;
        @BindView(R.id.tv_order_price)
        public CustomTextView tvOrderPrice;
        @BindView(R.id.tv_order_status)
        public CustomTextView tvOrderStatus;
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
