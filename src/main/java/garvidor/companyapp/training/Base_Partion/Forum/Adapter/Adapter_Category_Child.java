/*
 * Shows a list of categories as title rows and reports the tapped row's uuid and title through the
 * onClickListener callback. Callers supply the list with setData and the callback with
 * setListener. The list must be set before the RecyclerView counts or binds rows. Each bound row
 * sets its title and routes its tap to that callback.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.R;

public class Adapter_Category_Child extends RecyclerView.Adapter<Adapter_Category_Child.ItemViewHolder> {

    public Context continst;
    public List<Obj_Category> listinfo;
    public String address_id;
    public onClickListener listener;

    public Adapter_Category_Child(Context continst) {
        this.continst = continst;

    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        holder.tv_title.setText(listinfo.get(position).getTitle());


        // The listener field is read when the row is tapped, not when it is bound, so setListener
        // may run after binding but must run before any tap.
        holder.root.setOnClickListener(view -> {
            listener.onItemClick(listinfo.get(position).getUuid(), listinfo.get(position).getTitle());
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ImageListHelper.inflate(parent, R.layout.item_select_category_child, parent, false);
        return new ItemViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        // This dereferences the list, so setData must run before the RecyclerView asks for the
        // count.
        return listinfo.size();
    }

    public void clear() {
        // This empties the very list object passed to setData, so the caller's list is emptied
        // too, and the RecyclerView is not notified here.
        listinfo.clear();
    }

    public void setData(List<Obj_Category> slideInfolist) {
        // The caller's reference is kept without copying, and the RecyclerView is not notified.
        this.listinfo = slideInfolist;
    }

    public List<Obj_Category> getData() {
        return listinfo;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.root)
        public ConstraintLayout root;
        public onClickListener listener;

        public ItemViewHolder(View itemView, onClickListener listener) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
                this.listener = listener;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public interface onClickListener {
        void onItemClick(String category_uuid, String category_title);
    }

}
