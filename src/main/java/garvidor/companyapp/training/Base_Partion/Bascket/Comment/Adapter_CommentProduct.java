/*
 * RecyclerView adapter that shows each Obj_CommentProduct as one item_comment_product row. The
 * list arrives through setData and is read in place, not copied.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Model.Obj_CommentProduct;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/** Rows of a shop product's comments: writer, date and text. */
public class Adapter_CommentProduct extends RecyclerView.Adapter<Adapter_CommentProduct.ViewHolder> {

    public Context context;
    public List<Obj_CommentProduct> listInfo;
    public Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();

    public Adapter_CommentProduct(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show once the caller notifies the
     * adapter.
     */
    public void setData(List<Obj_CommentProduct> listInfo) {
        this.listInfo = listInfo;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData has not been called, because listInfo starts
        // null.
        return listInfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvUserName.setText(listInfo.get(position).getUser_name());
        // created_at passes through number_formater_aln.replaceEngToArb before display, and a
        // single formatter instance serves all rows.
        holder.tvDate.setText(number_formater_aln.replaceEngToArb(listInfo.get(position).getCreated_at()));
        holder.tvDescription.setText(listInfo.get(position).getDescription());
    }

    /**
     * ButterKnife.bind fills the three fields from itemView, so each bound id must exist in
     * item_comment_product.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_name)
        public CustomTextView tvUserName;
        @BindView(R.id.tv_date)
        public CustomTextView tvDate;
        @BindView(R.id.tv_description)
        public CustomTextView tvDescription;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
