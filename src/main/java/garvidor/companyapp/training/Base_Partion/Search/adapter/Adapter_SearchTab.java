/*
 * Supplies the tab strip of a RecyclerTabLayout whose tabs mirror the pages of a ViewPager backed
 * by ViewPager_Forum. The tab count and titles come from that pager adapter, and tapping a tab
 * moves the pager. Each bind also sets the tab width from a copy of Splash.CONFIGS taken at
 * construction. It then styles the tab as selected or not by comparing its position with the
 * layout's current indicator position.
 */
package garvidor.companyapp.training.Base_Partion.Search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.R;

public class Adapter_SearchTab extends RecyclerTabLayout.Adapter<Adapter_SearchTab.ViewHolder> {

    public Context context;
    public ViewPager_Forum mAdapater;
    public List<Obj_Configs> configs;
    /**
     * Starts true and is only ever set to false, so once any bind finds the matching config, every
     * later bind skips the quarter width.
     */
    public boolean shop_active = true;


    /**
     * The pager must already have its adapter set, and that adapter must be a ViewPager_Forum;
     * otherwise the cast fails or getItemCount later throws on null. CONFIGS is copied once, so
     * later changes to it are not seen here.
     */
    public Adapter_SearchTab(Context context, ViewPager forumViewPager) {
        super(forumViewPager);
        this.context = context;
        mAdapater = (ViewPager_Forum) forumViewPager.getAdapter();
        configs = new ArrayList<>();
        configs.addAll(Splash.CONFIGS);

    }

    @Override
    public int getItemCount() {
        return mAdapater.getCount();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View v = ImageListHelper.inflateLayout(parent, R.layout.item_tablayout_forum, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.BindData(position);


    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView title;
        @BindView(R.id.view_comment)
        public View view_comment;
        @BindView(R.id.cl_item)
        public ConstraintLayout cl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        public void BindData(final int position) {

            // A config with type 11 and status 0 makes the tab a third of the screen width;
            // without one it gets a quarter. On a screen 1080 px wide, that is 360 or 270 px.
            for (int i = 0; i < configs.size(); i++) {

                if (configs.get(i).getType() == 11) {
                    if (configs.get(i).getStatus() == 0) {
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels / 3, ViewGroup.LayoutParams.MATCH_PARENT));
                        shop_active = false;
                        break;
                    }
                }

            }
            if (shop_active) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels / 4, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            title.setText(mAdapater.getPageTitle(position));
            title.setText(mAdapater.getPageTitle(position));
            // The selected tab gets the primary text colour, a transparent background and a
            // visible view_comment; the other tabs get gray text, a white background and no
            // view_comment.
            if (getAdapterPosition() == getCurrentIndicatorPosition()) {

                ImageListHelper.applyTextColor(context, R.color.colorPrimary, title);
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                view_comment.setVisibility(View.VISIBLE);

            } else {


                ImageListHelper.applyTextColor(context, R.color.gray_aaaaaa, title);
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.white));
                view_comment.setVisibility(View.GONE);

            }

            // getAdapterPosition is read when the tab is tapped, not when it is bound, so the
            // pager moves to the tab's position at that moment.
            itemView.setOnClickListener(view -> getViewPager().setCurrentItem(getAdapterPosition()));




        }
    }
}
