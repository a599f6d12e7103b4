/*
 * Binds a list of Obj_Category to chip views and keeps one selected index. setData replaces the
 * list and the selection together. onBindViewHolder colours each chip from selectedPosition, and a
 * tap moves that index and reports the category to the listener. The adapter never calls a notify
 * method itself, so after setData or a tap the owner must refresh the rows for the colours to
 * change.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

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

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.R;

/**
 * The category row of the all-trainings screen. The selected chip is drawn in the primary colour;
 * a tap selects the chip and reports the category's uuid and position to the listener.
 */
public class Adapter_Category_List_Train extends RecyclerView.Adapter<Adapter_Category_List_Train.ViewHolder> {

    public Context context;
    public List<Obj_Category> listinfo;
    /**
     * Starts at 0, so the first chip is highlighted before any tap.
     */
    public int selectedPosition = 0;
    /**
     * May stay null; a tap then still moves the selection but reports nothing.
     */
    public onClickListener listener;

    public Adapter_Category_List_Train(Context context) {
        this.context = context;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position is stored as given; a value outside the list matches no row, so no chip is
     * highlighted.
     */
    public void setData(List<Obj_Category> listinfo, int selectedPosition) {
        this.listinfo = listinfo;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the first setData.
        return listinfo == null ? 0 : listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_train, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_title.setText(listinfo.get(position).getTitle());
        // Both branches set the background and the text colour, because a recycled holder keeps
        // the colours of the row it last showed.
        if (position == selectedPosition) {
            holder.tv_title.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_title.setBackgroundColor(context.getResources().getColor(R.color.gray_f7f7f7));
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.tv_title.setOnClickListener(view -> {
            // Reads the holder's current position instead of the captured one, which becomes stale
            // once rows move. NO_POSITION means the row is being removed, so the tap is ignored.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            // Only the index changes here; the old and new chips keep their colours until they are
            // bound again.
            selectedPosition = clicked;
            if (listener != null) listener.onItemClick(listinfo.get(clicked).getUuid(), clicked);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onClickListener {
        void onItemClick(String uuid, int clickedPosition);
    }
}
