/*
 * Shows Obj_Carets names as tappable chips in one of three styles chosen by type. "all" gives
 * fixed-width, two-line chips and turns the third entry into a link to the full list. "file" greys
 * the text and swaps the background, and any other value shows the names plainly. Names other than
 * that link pass through Global.checkExistHashtag before display. Each tap first checks login; a
 * logged-out user gets a dialog that can open Act_Login, and a logged-in one goes to the all-tags
 * screen or to a single-tag screen carrying the name.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag.Act_List_All_Caters;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag.Act_List_hashtag;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Carets extends RecyclerView.Adapter<Adapter_Carets.ItemViewHolder> {
    public Context continst;
    public List<Obj_Carets> listinfo;
    public Obj_Carets obj_tag;
    public String type;
    /**
     * A new dialog is created on each showdialogin call, so its button handlers dismiss the dialog
     * they belong to.
     */
    public Dialog_Custom Dialog_CustomeInst;
    public ClsSharedPreference sharedPreference;

    public Adapter_Carets(Context context, String type) {
        this.continst = context;
        this.type = type;
    }

    public List<Obj_Carets> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The click handlers read the login state through this field at the moment of the tap.
        sharedPreference=new ClsSharedPreference(continst);

        if (type.equals("all")) {
            setViewItem(holder);
            // Renames the third entry in the shared list itself, so the caller's data changes too
            // and getName at index 2 returns this label from then on. With two entries or fewer,
            // nothing is renamed and no chip links to the full list.
            if (listinfo.size()>2)listinfo.get(2).setName("بیشتر");
            if (position == 2) {
                holder.tv_name.setText(listinfo.get(position).getName());
            } else
                holder.tv_name.setText(Global.checkExistHashtag(listinfo.get(position).getName()));
        } else {
            if (type.equals("file")){ ImageListHelper.setTextColorRes(continst, R.color.gray_c0c0c0,
                    holder.tv_name);
                holder.root.setBackground(continst.getResources().getDrawable(R.drawable.bg_shape_carets_file));
            }
            holder.tv_name.setText(Global.checkExistHashtag(listinfo.get(position).getName()));
        }

        holder.cl_Recruitment_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In "all" mode, index 2 is the chip renamed above, so it opens the full list
                // instead of a single tag.
                if (position == 2 && type.equals("all")) {
                    if (sharedPreference.isLoggedIn()){
                        Intent intent = new Intent(continst, Act_List_All_Caters.class);
                        continst.startActivity(intent);
                    }else openLoginDialog(Adapter_Carets.this);

                } else {
                    if (sharedPreference.isLoggedIn()){
                        Intent intent = new Intent(continst, Act_List_hashtag.class);
                        intent.putExtra("caret", listinfo.get(position).getName());
                        continst.startActivity(intent);
                        // If Act_List_hashtag.act_shopProductSingle holds an activity, it is
                        // finished after the new screen is started, so moving from one tag to
                        // another closes the earlier tag screen.
                        Activity act_shopProductSingle = Act_List_hashtag.act_shopProductSingle;
                        if (act_shopProductSingle != null)
                            act_shopProductSingle.finish();
                    }else openLoginDialog(Adapter_Carets.this);

                }
            }
        });

    }

    /**
     * Shows the login dialog for the given adapter. Both click branches call it when the user is
     * not logged in.
     */
    public static void openLoginDialog(Adapter_Carets adapter_carets) {
        adapter_carets.showdialogin();

    }

    /**
     * The OK handler dismisses the dialog and opens Act_Login; the cancel handler only dismisses
     * it.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                Intent intent = new Intent(continst, Act_Login.class);
                continst.startActivity(intent);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog_CustomeInst.dismiss();

            }
        });

        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_carets, parent, false);
        return new Adapter_Carets.ItemViewHolder(view);
    }

    public void setData(List<Obj_Carets> listinfo) {
        this.listinfo = listinfo;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.cl_Recruitment_click)
        public RelativeLayout cl_Recruitment_click;
        @BindView(R.id.root)
        public RelativeLayout root;


        public ItemViewHolder(View itemView) {

            super(itemView);
            // Binding errors are printed rather than thrown, so if the layout lacks one of these
            // ids, that field stays null and the failure shows up on first use.
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setViewItem(ItemViewHolder holder) {
        ViewGroup.LayoutParams params = holder.tv_name.getLayoutParams();
        // Width is a third of the screen measure after subtracting a 38 dp allowance converted to
        // pixels. For example, with getSizeScreen at 1080 and 38 dp as 114 px, (1080 - 114) / 3 =
        // 322.
        params.width = (Global.getSizeScreen(continst)
                - Global.converDpToPixel(38, continst)
        ) / 3;
        holder.tv_name.setLayoutParams(params);
        // Names are capped at two lines, and padding_small is applied to the top and bottom only.
        holder.tv_name.setMaxLines(2);
        holder.tv_name.setPadding(0, (int) continst.getResources().getDimension(R.dimen.padding_small)
                , 0, (int) continst.getResources().getDimension(R.dimen.padding_small));
    }

}
