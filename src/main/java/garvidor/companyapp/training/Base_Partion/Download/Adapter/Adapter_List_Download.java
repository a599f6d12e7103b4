/*
 * Shows each Obj_File from a list in a RecyclerView row: its name, its training-class name, a
 * readable size and a status badge chosen from the numeric status. The list is passed in through
 * setData(). It must be set before the RecyclerView asks for rows, because getItemCount() and the
 * bind calls read it directly. Tapping a row opens Dialog_Clickdl for result, with request code 1,
 * so the hosting activity has to be the context given to the constructor.
 */
package garvidor.companyapp.training.Base_Partion.Download.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Download.Dialog.Dialog_Clickdl;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_List_Download extends RecyclerView.Adapter {
    /**
     * Holds the same list object that setData() received, so changes made by the caller or by
     * clear() appear on both sides. No notify call is made, so the caller has to refresh the
     * adapter.
     */
    public List<Obj_File> listinfo;
    public Context continst;
    /**
     * Pixel size of the padding_bit dimension, read once from resources when the adapter is
     * created.
     */
    public int padding_bit;

   public Adapter_List_Download(Context context) {
        continst = context;

        padding_bit = continst.getResources().getDimensionPixelSize(R.dimen.padding_bit);
    }

    /**
     * Empties the caller's list in place. This needs setData() to have been called first.
     */
    public void clear() {
        listinfo.clear();
    }

    public void setData(List<Obj_File> lstnotfy) {
        listinfo = lstnotfy;
    }

    public List<Obj_File> getData() {
        return listinfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = ImageListHelper.inflate(parent, R.layout.item_list_download, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            // Status 0, 1, 2 and 3 each set their own label and badge background. Any other value
            // changes neither, so a recycled row keeps the badge of whatever item it showed
            // before.
            switch (listinfo.get(position).getStatus()) {
                case 0:
                    ((ItemViewHolder) holder).statusDl.setText(continst.getResources().getString(R.string.safe_download_sample));
                    ((ItemViewHolder) holder).status_ll.setBackgroundDrawable(continst.getResources().getDrawable(R.drawable.btn_orange_low_radius));
                    break;
                case 1:
                    ((ItemViewHolder) holder).statusDl.setText(continst.getResources().getString(R.string.stop_do_downlaod_sample));
                    ((ItemViewHolder) holder).status_ll.setBackgroundDrawable(continst.getResources().getDrawable(R.drawable.btn_gray_low_radius));
                    break;
                case 2:
                    ((ItemViewHolder) holder).statusDl.setText(continst.getResources().getString(R.string.download_done_sample));
                    ((ItemViewHolder) holder).status_ll.setBackgroundDrawable(continst.getResources().getDrawable(R.drawable.btn_green_low_radius));
                    break;
                case 3:
                    ((ItemViewHolder) holder).statusDl.setText(continst.getResources().getString(R.string.keep_download_sample));
                    ((ItemViewHolder) holder).status_ll.setBackgroundDrawable(continst.getResources().getDrawable(R.drawable.bg_btn_green));
                    break;
            }


            ((ItemViewHolder) holder).nameNews.setText(listinfo.get(position).getName());
            ((ItemViewHolder) holder).descNews.setText(listinfo.get(position).getName_train());
            ((ItemViewHolder) holder).sizeNews.setText(Global.humanReadableByteCount(Long.parseLong(listinfo.get(position).getSize()), false));

            ((ItemViewHolder) holder).rl_view_media.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are checked for a network connection first; without one only a short
                    // toast is shown.
                    if (Global.NetworkConnection()) {
                        Intent i = null;
                        // Statuses 0, 1 and 3 send the current status, the file id and the file
                        // name to Dialog_Clickdl. Status 2 does nothing. For example, a row with
                        // status 3 opens the dialog with statu_dl 3, and its result comes back to
                        // the activity's onActivityResult with request code 1.
                        switch (listinfo.get(position).getStatus()) {
                            case 0:
                            case 1:
                                i = new Intent(continst, Dialog_Clickdl.class);
                                i.putExtra("statu_dl", listinfo.get(position).getStatus());
                                i.putExtra("id_file", listinfo.get(position).getId());
                                i.putExtra("name_file", listinfo.get(position).getName());
                                ((Activity) continst).startActivityForResult(i, 1);
                                break;
                            case 3:
                                i = new Intent(continst, Dialog_Clickdl.class);
                                i.putExtra("statu_dl", listinfo.get(position).getStatus());
                                i.putExtra("id_file", listinfo.get(position).getId());
                                i.putExtra("name_file", listinfo.get(position).getName());
                                ((Activity) continst).startActivityForResult(i, 1);
                                break;
                            case 2:
                                break;
                        }

                    } else
                        Toast.makeText(continst, "خطا در اتصال به اینترنت", Toast.LENGTH_SHORT).show();
                }
            });


        }
    }


    @Override
    public int getItemCount() {
        // Reads the list directly, so calling this before setData() fails with a
        // NullPointerException.
        return listinfo.size();
    }

    /**
     * Fields are filled by ButterKnife from the IDs in each annotation, so the item layout must
     * contain all six IDs.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItemDl_name)
        public TextView nameNews;
        @BindView(R.id.tvItemDl_status)
        public TextView statusDl;
        @BindView(R.id.tvItemDl_size)
        public TextView sizeNews;
        @BindView(R.id.tvItemDl_desc)
        public TextView descNews;
        @BindView(R.id.llItemDl_status)
        public RelativeLayout status_ll;
        @BindView(R.id.rl_view_media)
        public RelativeLayout rl_view_media;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // A binding failure is only printed, which leaves the fields null. The first bind that
            // touches them then throws.
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
