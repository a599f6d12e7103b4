/*
 * Binds each Obj_Introduce to an item_introduce row. The list belongs to the caller and is held by
 * reference, so the caller edits it and calls notifyDataSetChanged. getItemCount reads the list's
 * size at every call.
 */
package garvidor.companyapp.training.Base_Partion.Introduce.Adapter;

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

import garvidor.companyapp.training.Base_Partion.Introduce.Model.Obj_Introduce;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/** Rows of the people given access to a training: name, mobile, date. */
public class Adapter_Introduce extends RecyclerView.Adapter<Adapter_Introduce.ViewHolder> {

    public Context context;
    public List<Obj_Introduce> listinfo;
    public Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();

    public Adapter_Introduce(Context context, List<Obj_Introduce> listinfo) {
        this.context = context;
        this.listinfo = listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_introduce, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Introduce item = listinfo.get(position);
        // Joins name and family with a space and trims, so an empty family leaves no trailing
        // space. A null part would show as the text "null".
        holder.tv_name.setText((item.getName() + " " + item.getFamily()).trim());
        // Mobile and date pass through replaceEngToArb, as the counts do on the list screen.
        holder.tv_mobile.setText(number_formater_aln.replaceEngToArb(item.getMobile()));
        holder.tv_date.setText(number_formater_aln.replaceEngToArb(item.getCreated_at()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_mobile)
        public TextView tv_mobile;
        @BindView(R.id.tv_date)
        public TextView tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            // Row views are looked up once per holder, and the holder is reused for later
            // bindings.
            ButterKnife.bind(this, itemView);
        }
    }
}
