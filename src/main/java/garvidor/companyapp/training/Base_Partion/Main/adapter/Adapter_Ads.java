/*
 * Shows a list of Obj_Slider entries as tappable labels, each on a rounded, bordered background
 * whose fill and border colours come from the entry itself. The caller supplies the list with
 * setData before the adapter is used. onCreateViewHolder inflates item_ads and binds its views,
 * and onBindViewHolder fills them in. A tap passes the entry's action type, target and action uuid
 * to IntentMain on the application object.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Ads extends RecyclerView.Adapter<Adapter_Ads.ViewHolder> {

    public Context continst;
    public List<Obj_Slider> listNotifications;
    public String price;
    public Number_Formater_Aln number_formater_aln;

    public Adapter_Ads(Context context) {
        this.continst = context;
        number_formater_aln=new Number_Formater_Aln();
    }

    public List<Obj_Slider> getData() {
        return listNotifications;
    }

    @Override
    public int getItemCount() {
        // Reads the field directly, so setData must have supplied a list before the RecyclerView
        // asks for the count, or this throws NullPointerException.
        return listNotifications.size();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(listNotifications.get(position).getTitle());

        // Both colour strings go through Color.parseColor, which accepts forms such as "#RRGGBB"
        // and throws IllegalArgumentException on anything else, so a malformed colour in the data
        // stops the bind.
        Adapter_Ads.SomeDrawable someDrawable = new Adapter_Ads.SomeDrawable(Color.parseColor(listNotifications.get(position).getColor().getBg()),2,
                Color.parseColor(listNotifications.get(position).getColor().getBorder()),340);
        holder.cl_bg.setBackgroundDrawable(someDrawable);

            // The cast requires the app's Application class to be Global. The listener uses the
            // position captured when this row was bound.
            holder.rl_click.setOnClickListener(view -> ((Global) continst.getApplicationContext())
                    .IntentMain(continst,0,listNotifications.get(position).getAction_type(),listNotifications.get(position).getTarget(),
                            listNotifications.get(position).getAction_uuid(),""));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_ads, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.cl_bg)
        public FrameLayout cl_bg;
        @BindView(R.id.rl_click)
        public FrameLayout rl_click;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * All three gradient stops share one colour, so the fill is solid. With the radius of 340 used
     * above, any item up to 680 px tall gets fully rounded ends.
     */
    public class SomeDrawable extends GradientDrawable {
        public SomeDrawable(int color, int px, int strokeColor, float cornerradius) {
            super(Orientation.BOTTOM_TOP, new int[]{color, color, color});
            setStroke(px, strokeColor);
            setShape(RECTANGLE);
            setCornerRadius(cornerradius);
        }
    }


    public void setData(List<Obj_Slider> listNotifications) {
        this.listNotifications = listNotifications;
    }

}
