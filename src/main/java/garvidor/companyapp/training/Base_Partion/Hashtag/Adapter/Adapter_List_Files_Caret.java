/*
 * Binds rows for things found under a hashtag. The behaviour is chosen once, by the type given to
 * the constructor, not per row. Each row shows a title, a parent line, an image sized from the
 * screen, and a label whose meaning depends on that type: price text for trainings, file kind for
 * files. A tap starts an activity with a product_uuid extra, holding the item's own uuid for a
 * training and its parent's uuid for a file. setData's list is read directly, with no copy.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/**
 * Rows of the items found under a hashtag. type 2: trainings, with their price code, opening the
 * training page; type 1: files, with their kind, opening the course that holds the file.
 */
public class Adapter_List_Files_Caret extends RecyclerView.Adapter<Adapter_List_Files_Caret.ViewHolder> {

    /**
     * Only TYPE_TRAIN is tested; any other type value, this one included, takes the file branches.
     */
    public static final int TYPE_FILE = 1;
    public static final int TYPE_TRAIN = 2;

    public Context continst;
    public int type;
    public List<Obj_Data> listinfo;
    /**
     * Supplies the file base URL for images and the flag that chooses the training page.
     */
    public ClsSharedPreference sharedPreference;
    public Number_Formater_Aln number_formater_aln;

    public Adapter_List_Files_Caret(Context continst, int type) {
        this.continst = continst;
        this.type = type;
        sharedPreference = new ClsSharedPreference(continst);
        number_formater_aln = new Number_Formater_Aln();
    }

    /** Keeps the caller's list; it must be set before the adapter is attached. */
    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(continst).inflate(R.layout.item_list_files_caret, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Obj_Data item = listinfo.get(position);

        holder.tv_title.setText(item.getTitle());
        // A training shows its category, a file the course that holds it.
        holder.tv_parent.setText(type == TYPE_TRAIN ? item.getCategory_title() : item.getParent_title());

        ViewGroup.LayoutParams layoutParams = holder.iv_item.getLayoutParams();
        // The image box is a third of Global.getSizeScreen wide and a quarter of it high, so 1080
        // gives 360 by 270.
        layoutParams.width = Global.getSizeScreen(continst) / 3;
        layoutParams.height = Global.getSizeScreen(continst) / 4;
        holder.iv_item.setLayoutParams(layoutParams);
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + item.getImagePath())
                .placeholder(R.drawable.ic_placholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.iv_item);

        // Reset to visible on every bind, since a recycled holder may still carry GONE from an
        // earlier row.
        holder.tv_price.setVisibility(View.VISIBLE);
        if (type == TYPE_TRAIN) {
            // Price codes: "0" free, "-2" bought, "-1" and "-3" not shown, else a price.
            switch (item.getPrice()) {
                case "0":
                    holder.tv_price.setText("رایگان");
                    break;
                case "-2":
                    holder.tv_price.setText("پرداخت شده");
                    break;
                case "-1":
                case "-3":
                    holder.tv_price.setVisibility(View.GONE);
                    break;
                default:
                    // Any other code is formatted as money, its digits converted by
                    // replaceEngToArb, and the currency word appended.
                    holder.tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(item.getPrice())) + " تومان");
                    break;
            }
        } else {
            // File kinds: 0 picture, 1 video, 2 voice, 3 text.
            switch (item.getFile() == null ? -1 : item.getFile().getType()) {
                case 0:
                    holder.tv_price.setText("فایل تصویری");
                    break;
                case 1:
                    holder.tv_price.setText("فایل ویدیویی");
                    break;
                case 2:
                    holder.tv_price.setText("فایل صوتی");
                    break;
                case 3:
                    holder.tv_price.setText("فایل متنی");
                    break;
                default:
                    holder.tv_price.setVisibility(View.GONE);
                    break;
            }
        }

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (type == TYPE_TRAIN) {
                    // Which training page opens is decided at tap time by the percent flag in the
                    // preferences.
                    intent = new Intent(continst, sharedPreference.get_Percent_Active()
                            ? Act_Training_Single_Percent.class : Act_Training_Single.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                } else {
                    intent = new Intent(continst, Act_Course_Single_New.class);
                    // For a file, the parent's uuid is sent under the same extra name that the
                    // training branch uses.
                    intent.putExtra("product_uuid", listinfo.get(position).getParent_uuid());
                }
                continst.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        public RelativeLayout rl_item;
        @BindView(R.id.iv_item)
        public ImageView iv_item;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_parent)
        public TextView tv_parent;
        @BindView(R.id.tv_price)
        public TextView tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the five views of item_list_files_caret to this holder's fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
