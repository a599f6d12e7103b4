/*
 * A RecyclerView adapter that shows course or training rows from a list of Obj_Data, with an
 * image, title, price label, progress percent, a horizontal tag list and connector lines between
 * rows. setData() must run before the list is laid out, because listinfo starts null and
 * getItemCount() reads it. onBindViewHolder() fills each row. It wires a click that opens one of
 * three activities, chosen by nextLevel and a shared preference. It shows or hides the progress
 * block from entry 11 of Splash.CONFIGS and the item's price code. It hands the item's tags to a
 * new Adapter_Carets.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Courses extends RecyclerView.Adapter<Adapter_Courses.ItemViewHolder> {
    /**
     * Nonzero turns on the connector lines between rows. It is set only through setData().
     */
    public int continuous;
    /**
     * 0 sends clicks to Act_Course_Single_New; any other value sends them to a training page.
     */
    public int nextLevel;
    /**
     * Kept by reference, so clear() also empties the list the caller passed to setData().
     */
    public List<Obj_Data> listinfo;
    public ClsSharedPreference sharedPreference;
    public Context continst;
    /**
     * Only "course" labels the child count as lessons; any other value, including the "train"
     * default for null, uses the class label.
     */
    public final String type_course;
    /**
     * Price code of the row bound most recently; each bind overwrites it.
     */
    public String price;
    public Number_Formater_Aln number_formater_aln;
    /**
     * One list shared by all rows; every bind of a row that has tags clears it and refills it with
     * that row's tags.
     */
    public List<Obj_Carets> carets = new ArrayList<>();
    public Adapter_Carets adapter_carets;
    /**
     * Stays null until the first bind copies Splash.CONFIGS into it.
     */
    public List<Obj_Configs> configs;

    public Adapter_Courses(Context ctx, String type_course) {
        continst = ctx;
        nextLevel = 0;
        number_formater_aln = new Number_Formater_Aln();
        sharedPreference = new ClsSharedPreference(ctx);
        if (type_course == null) {
            this.type_course = "train";
        }else {
            this.type_course = type_course;
        }
    }

    public void clear() {
        // Does not notify the RecyclerView. It throws if setData() has not run yet.
        listinfo.clear();
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // Precondition: setData() must have been called, or listinfo is null here.
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {

        // The listener uses the position captured at bind time to pick the item's uuid.
        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // nextLevel 0 passes only product_uuid. Otherwise the training page also gets type
                // "course", and the percent variant is chosen when get_Percent_Active() is true.
                if (nextLevel == 0){
                    Intent intent=new Intent(continst, Act_Course_Single_New.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent);
                }else {
                    Intent intent;
                    if(sharedPreference.get_Percent_Active()){
                        intent=new Intent(continst, Act_Training_Single_Percent.class);
                        intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                        intent.putExtra("type", "course");
                        continst.startActivity(intent);
                    }else {
                        intent=new Intent(continst, Act_Training_Single.class);
                        intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                        intent.putExtra("type", "course");
                        continst.startActivity(intent);
                    }
                }

            }
        });
        setSize(holder);
        // Config entry 11 decides whether the progress block shows. If CONFIGS is null or has
        // fewer than 12 entries, the exception is caught and the recycled holder keeps its
        // previous visibility.
        try {
            configs = Splash.CONFIGS;
            if(configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1 ) {
                holder.ll_present.setVisibility(View.VISIBLE);
                holder.viewMiddle.setVisibility(View.VISIBLE);
            }else {
                holder.ll_present.setVisibility(View.GONE);
                holder.viewMiddle.setVisibility(View.GONE);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The image URL is the stored file URL prefix plus the item's image path. Corners are
        // rounded with radius 20 and the placeholder shows while loading.
        Glide.with(continst).load( sharedPreference.get_file_url()+listinfo.get(position).getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .dontAnimate()
                .into(holder.iv_image);
        holder.tv_title.setText(listinfo.get(position).getTitle());

        // Price codes: "0" free, "-1" price hidden with percent shown, "-2" paid, "-3" hidden;
        // anything else is formatted as money. A null price makes the switch throw
        // NullPointerException.
        price = listinfo.get(position).getPrice();
        switch (price) {
            case "0":
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.tv_price.setText("رایگان");
                // Here the percent gets a leading sign: 40 shows as "%40", while "-1" and "-2"
                // show "40%".
                holder.tv_present.setText("%"+listinfo.get(position).getPercent());
                break;
            case "-1":
                holder.tv_price.setVisibility(View.GONE);
                holder.tv_present.setText(listinfo.get(position).getPercent()+"%");
                break;
            case "-2":
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.tv_price.setText("پرداخت شده");
                // Unlike the try block above, this reads configs outside any catch, so it first
                // checks that the config list exists and holds index 11.
                if (configs != null && configs.size() > 11 && configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1) {
                    holder.tv_present.setText(listinfo.get(position).getPercent() + "%");
                    holder.progressbar.setProgress(listinfo.get(position).getPercent());
                }
                break;
            case "-3":
                holder.tv_price.setVisibility(View.GONE);
                break;
            default:
                holder.tv_price.setVisibility(View.VISIBLE);
                // The price is first grouped by GetMoneyFormat, then its digits are converted by
                // replaceEngToArb, and the currency word is appended.
                holder.tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice()))+" تومان");
                break;
        }

        // Progress is set here only for "0" and "-1"; "-2" set it inside the switch when the
        // config allowed. Every other code hides the progress block even if config entry 11
        // enabled it, so price "1500" never shows a percent.
        if (price.equals("-1") || price.equals("0")) {
            int int_percent = listinfo.get(position).getPercent();
            holder.progressbar.setProgress(int_percent);
        } else if (!price.equals("-2")) {
            holder.ll_present.setVisibility(View.GONE);
            holder.viewMiddle.setVisibility(View.GONE);
        }

        // Tags must be non-null and non-empty for the nested list to show. A new Adapter_Carets
        // and a one-row horizontal RTL grid are built on every bind.
        if (listinfo.get(position).getTags() != null && listinfo.get(position).getTags().size() > 0) {
            carets.clear();
            holder.view_middle.setVisibility(View.VISIBLE);
            holder.rvList.setVisibility(View.VISIBLE);
            carets.addAll(listinfo.get(position).getTags());
            adapter_carets = new Adapter_Carets(continst,"file");
            holder.rvList.setHasFixedSize(true);
            holder.rvList.setNestedScrollingEnabled(true);
            holder.rvList.setLayoutManager(new Global.RtlGridLayoutManager(continst, 1, LinearLayoutManager.HORIZONTAL, false));
            adapter_carets.setData(carets);
            holder.rvList.setAdapter(adapter_carets);
            // When the progress block's divider is hidden, the two dividers swap: viewMiddle is
            // shown and view_middle hidden.
            if (holder.viewMiddle.getVisibility() == View.GONE){
                holder.viewMiddle.setVisibility(View.VISIBLE);
                holder.view_middle.setVisibility(View.GONE);
            }
        } else {

            holder.view_middle.setVisibility(View.GONE);
            holder.rvList.setVisibility(View.GONE);
        }
        // The count shown is getCount_children() followed by the lesson or class label.
        if (type_course.equals("course")){
            holder.tv_count_file.setText(listinfo.get(position).getCount_children() + " درس");
        }else{
            holder.tv_count_file.setText(listinfo.get(position).getCount_children() + " کلاس");
        }

        // Connector lines are drawn only for a continuous list of two or more items. The first row
        // hides the upper line and the last hides the lower one, each showing the other side.
        if (continuous == 0 || listinfo.size() == 1) {
            holder.ll_attach_down.setVisibility(View.GONE);
            holder.ll_attach_up.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.ll_attach_up.setVisibility(View.GONE);
                holder.ll_attach_down.setVisibility(View.VISIBLE);
            } else if (position == listinfo.size() - 1) {
                // The last row uses INVISIBLE, so its lower connector keeps its space, while the
                // first row's upper connector uses GONE. With 3 items and continuous 1, row 0
                // shows only down, row 1 both, and row 2 only up.
                holder.ll_attach_down.setVisibility(View.INVISIBLE);
                holder.ll_attach_up.setVisibility(View.VISIBLE);
            } else {
                holder.ll_attach_down.setVisibility(View.VISIBLE);
                holder.ll_attach_up.setVisibility(View.VISIBLE);
            }
        }

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches it.
        View view = LayoutInflater.from(continst).inflate(R.layout.item_course, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Replaces the list by reference and sets both modes; it does not call notifyDataSetChanged().
     */
    public void setData(List<Obj_Data> info, int con, int nextlevel) {
        listinfo =info;
        continuous = con;
        nextLevel = nextlevel;
    }

    /**
     * The image is sized relative to Global.getSizeScreen(): a value of 1080 gives width 360 and
     * height 270. It is recomputed on every bind.
     */
    public void setSize(ItemViewHolder holder) {
        final ViewGroup.LayoutParams layoutParams = holder.iv_image.getLayoutParams();
        layoutParams.height = Global.getSizeScreen(continst) / 4;
        layoutParams.width = Global.getSizeScreen(continst) / 3;
        holder.iv_image.setLayoutParams(layoutParams);
    }

    /**
     * Widget fields for one course row; ButterKnife.bind() fills the annotated fields in the
     * constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        //region Declare variables ...
        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_count_file)
        public TextView tv_count_file;
        @BindView(R.id.tv_price)
        public TextView tv_price;
        @BindView(R.id.ll_click)
        public LinearLayout ll_click;
        @BindView(R.id.ll_attach_down)
        public LinearLayout ll_attach_down;
        @BindView(R.id.ll_attach_up)
        public LinearLayout ll_attach_up;
        @BindView(R.id.ll_present)
        public LinearLayout ll_present;
        @BindView(R.id.tv_present)
        public TextView tv_present;
        @BindView(R.id.progressbar)
        public ProgressBar progressbar;
        @BindView(R.id.viewMiddle)
        public View viewMiddle;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.view_middle)
        public View view_middle;
        //endregion

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
