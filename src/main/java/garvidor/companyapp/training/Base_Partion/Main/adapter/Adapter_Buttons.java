/*
 * Shows a list of sort buttons, each a square card with an icon resource and a title, and hands
 * taps back to the caller. The list and the OnClickListener are given at construction, and setData
 * can swap the list later. onBindViewHolder sizes each card and forwards a tap as the whole list
 * plus the tapped position, so the caller decides what each button does.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SortButtons;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Buttons extends RecyclerView.Adapter<Adapter_Buttons.ViewHolder> {
    public List<Obj_SortButtons> items;
    public Context continst;
    public OnClickListener onClickListener;
    public ClsSharedPreference sharedPreference;

    public Adapter_Buttons(Context context,List<Obj_SortButtons> items,OnClickListener onClickListener) {
        this.continst = context;
        this.items = items;
        this.onClickListener = onClickListener;
        sharedPreference = new ClsSharedPreference(continst);
    }

    public List<Obj_SortButtons> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.layout_clickable.getLayoutParams();
        // Each card is a square whose side is the screen measure divided by 3.3 and cast to int.
        // For example, 1080 gives 327.27, which is truncated to 327.
        params.width = (int) (Global.getSizeScreen(continst)/3.3);
        params.height= (int) (Global.getSizeScreen(continst)/3.3);
        holder.layout_clickable.setLayoutParams(params);

        holder.tv_title.setText(items.get(position).getTitle());
        // getIcons must return a drawable resource id, since setImageResource takes one.
        holder.iv_train.setImageResource(items.get(position).getIcons());


        holder.layout_clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the adapter's current list, so after setData the caller
                // indexes the new list with this position.
                onClickListener.OnClickButtons(items,position);
            }
        });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_buttons, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_clickable)
        public ConstraintLayout layout_clickable;
        @BindView(R.id.iv_train)
        public ImageView iv_train;
        @BindView(R.id.tv_title)
        public TextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    public void setData(List<Obj_SortButtons> items) {
        this.items = items;
    }

    /**
     * Implemented by the host to act on a tapped button. The position indexes into the list passed
     * alongside it.
     */
    public interface OnClickListener{ public void OnClickButtons(List<Obj_SortButtons> items, int position); }

}
