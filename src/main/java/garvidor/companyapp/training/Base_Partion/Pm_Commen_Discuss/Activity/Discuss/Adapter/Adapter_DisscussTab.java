/*
 * Builds the tab strip above the discussion pager, with one tab for each page of the pager's
 * ViewPager_Forum adapter. Each tab is half the screen wide and shows that page's title. The tab
 * at the strip's current indicator position gets the primary text color, a transparent background
 * and a visible view_comment; the others are grey on white with view_comment gone. Tapping a tab
 * moves the pager to that tab's position.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Adapter;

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

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.R;

public class Adapter_DisscussTab extends RecyclerTabLayout.Adapter<Adapter_DisscussTab.ViewHolder> {
    public Context context;
    public ViewPager_Forum mAdapater;

    public Adapter_DisscussTab(Context Context, ViewPager viewPager) {
        super((viewPager));
        context = Context;
        // The pager must already hold a ViewPager_Forum adapter, or this cast fails; the tab count
        // and titles are read from it.
        mAdapater = (ViewPager_Forum) viewPager.getAdapter();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ImageListHelper.inflate(parent, R.layout.item_tablayout_forum, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.BindData(position);
    }

    @Override
    public int getItemCount() {
        // Tab count follows the page count on every call, so it stays in step with the pager
        // adapter.
        return mAdapater.getCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView title;
        @BindView(R.id.cl_item)
        public ConstraintLayout cl_item;
        @BindView(R.id.view_comment)
        public View view_comment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void BindData(int position) {
            // Width is half the screen's pixel width, and -1 is MATCH_PARENT height; on a 1080 px
            // wide screen each tab is 540 px, so two tabs fill the strip.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels / 2, -1));
            title.setText(mAdapater.getPageTitle(position));
            title.setText(mAdapater.getPageTitle(position));
            // Compares this holder's adapter position with the indicator position kept by
            // RecyclerTabLayout.Adapter.
            if (getAdapterPosition() == getCurrentIndicatorPosition()) {
                ImageListHelper.setTextColor(context, R.color.colorPrimary, title);
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                view_comment.setVisibility(View.VISIBLE);
            } else {
                ImageListHelper.setTextColor(context, R.color.gray_aaaaaa, title);
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.white));
                view_comment.setVisibility(View.GONE);
            }
            // The position is read when the click happens, not when the tab is bound, so it
            // follows the holder's current place.
            itemView.setOnClickListener(v -> getViewPager().setCurrentItem(getAdapterPosition()));
        }
    }
}
