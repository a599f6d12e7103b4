/*
 * Draws the tab strip for a ViewPager through RecyclerTabLayout, one tab per page of the pager's
 * Adapter_UserFavoriteTab. The pager adapter supplies both the tab count and the titles. Each bind
 * gives a tab an equal share of the screen size, then styles it as active or inactive by comparing
 * its position with the current indicator position. Tapping a tab moves the ViewPager to that
 * page.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter;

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

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_ViewPagerUserFav extends RecyclerTabLayout.Adapter<Adapter_ViewPagerUserFav.ViewHolder> {

    public Context                  context;
    /**
     * Taken from the ViewPager at construction; it is the source of the page count and titles.
     */
    public Adapter_UserFavoriteTab  mAdapater;

    public Adapter_ViewPagerUserFav(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context   = context;
        // The pager must already hold an Adapter_UserFavoriteTab when this adapter is built, or
        // the cast fails.
        mAdapater      = (Adapter_UserFavoriteTab) mViewPager.getAdapter();
    }

    @Override
    public int getItemCount() {
        return mAdapater.getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_ViewPagerUserFav.ViewHolder holder, int position) {
        // Splits the screen size evenly across the tabs: 1080 with three pages gives tabs 360
        // wide. A pager with zero pages never reaches this division, because getItemCount then
        // returns zero.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(Global.getSizeScreen(context) / mAdapater.getCount(), ViewGroup.LayoutParams.MATCH_PARENT);
        holder.itemView.setLayoutParams(layoutParams);
        holder.BindData(position);
    }

    @NonNull
    @Override
    public Adapter_ViewPagerUserFav.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ImageListHelper.inflate(parent, R.layout.item_tablayout_userfav, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView            title;

        @BindView(R.id.cl_item)
        public ConstraintLayout    cl_item;

        @BindView(R.id.view_comment)
        public View view_comment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void BindData(final int position) {

            title.setText(mAdapater.getPageTitle(position));

            // Both branches set the text color, the background and the marker visibility, so a
            // recycled tab never keeps the styling of its previous position.
            if (getAdapterPosition() == getCurrentIndicatorPosition()) {

                ImageListHelper.setTextColor(context, R.color.colorPrimary, title);
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                view_comment.setVisibility(View.VISIBLE);

            } else {
                ImageListHelper.setTextColor(context, R.color.gray_aaaaaa, title);
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.white));
                view_comment.setVisibility(View.GONE);
            }

            // getAdapterPosition is read when the tap happens, so the pager jumps to the tab's
            // current position.
            itemView.setOnClickListener(view -> getViewPager().setCurrentItem(getAdapterPosition()));
        }
    }
}
