/*
 * ArrayAdapter for the city spinner; both the closed spinner and its drop-down come from one row
 * method that shows each Obj_Provinces name.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Model.Obj_Provinces;
import garvidor.companyapp.training.R;

/** Spinner rows of the cities: each shows the name in the given layout. */
public class Adapter_Cities extends ArrayAdapter<Obj_Provinces> {

    public Context context;
    public int resource;
    /**
     * The same list handed to the superclass; row reads names from it by position.
     */
    public List<Obj_Provinces> list;

    public Adapter_Cities(Context context, int resource, List<Obj_Provinces> list) {
        super(context, resource, list);
        this.context = context;
        this.resource = resource;
        this.list = list;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return row(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return row(position, convertView, parent);
    }

    private View row(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, and otherwise inflates resource without attaching
        // it, since the spinner adds the row itself.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(resource, parent, false);
        // The row layout must contain tv_name_spinner, or setText below throws
        // NullPointerException.
        TextView tvName = view.findViewById(R.id.tv_name_spinner);
        // A null name shows as empty text.
        tvName.setText(list.get(position).getName());
        return view;
    }
}
