/*
 * Shows each reminder as a row and reports delete taps to the caller. The list and the listener
 * come from the caller and are held as given, not copied. getItemCount and onBindViewHolder read
 * that same list each time they run, so it must be non-null, and the adapter sees any change the
 * caller makes to it. A delete tap hands the row's reminder object to OnDeleteListener; removing
 * it from the list and refreshing the rows is left to whoever implements the listener.
 */
package garvidor.companyapp.training.Base_Partion.Reminder.ReminderList;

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

import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Offline_Reminder.model.Obj_reminder;
import garvidor.companyapp.training.R;

/** Rows of a training's reminders: time, weekday or "every day", and a delete link. */
public class Adapter_Reminder extends RecyclerView.Adapter<Adapter_Reminder.ViewHolder> {

    public Context context;
    public List<Obj_reminder> listinfo;
    public OnDeleteListener listener;
    /**
     * Every bound row passes its time text through this formatter's replaceEngToArb before showing
     * it.
     */
    public Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();

    public Adapter_Reminder(Context context, List<Obj_reminder> listinfo, OnDeleteListener listener) {
        this.context = context;
        this.listinfo = listinfo;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so the list must be non-null from construction
        // on.
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own size parameters apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reminder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_reminder item = listinfo.get(position);
        holder.tv_time.setText(number_formater_aln.replaceEngToArb(item.getTime()));
        // The constant comes first, so a null repeat value falls through to the every-day text.
        // For weekly reminders, getDay() is used directly as an index into reminder_days, so it
        // must lie between 0 and the array length minus one.
        if ("week".equals(item.getRepeat()))
            holder.tv_day.setText(context.getResources().getStringArray(R.array.reminder_days)[item.getDay()]);
        else holder.tv_day.setText(R.string.reminder_every_day);
        // A new listener replaces the old one on every bind. The position is read at tap time, not
        // bind time, because rows can shift after binding. NO_POSITION appears while a row is
        // being removed, and such taps are dropped.
        holder.tv_delete.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) listener.onDelete(listinfo.get(pos));
        });
    }

    /**
     * ButterKnife fills the three public views from the row layout during construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_day)
        public TextView tv_day;
        @BindView(R.id.tv_delete)
        public TextView tv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener gets the reminder itself rather than its index, so it stays correct even if
     * rows move before the callback runs.
     */
    public interface OnDeleteListener {
        void onDelete(Obj_reminder reminder);
    }
}
