/*
 * Draws a RecyclerTabLayout tab strip for a ViewPager whose adapter is a ViewPager_Forum, with one
 * tab per page. Each bind sizes the tab to an equal share of the screen width and sets its title
 * from the pager adapter. It styles the tab as selected or not by comparing its position with the
 * indicator's current position. Tapping a tab moves the pager to that page.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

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

import garvidor.companyapp.training.R;

public class Adapter_ForumTab extends RecyclerTabLayout.Adapter<Adapter_ForumTab.ViewHolder> {
    public ViewPager_Forum mAdapater;
    public Context context;

    public Adapter_ForumTab(Context context,ViewPager viewPager) {
        super(viewPager);
        this.context=context;
        // super stores the pager in mViewPager, and the pager must already hold its
        // ViewPager_Forum adapter when this runs, since the adapter is read and cast only once,
        // here.
        mAdapater=(ViewPager_Forum)mViewPager.getAdapter();
    }

    @Override
    public int getItemCount() {
        // The tab count mirrors the pager's page count, so bind never runs when there are no
        // pages.
        return mAdapater.getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.BindData(i);
}

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = ImageListHelper.inflate(viewGroup, R.layout.item_tablayout_forum, viewGroup, false);
        return new ViewHolder(view);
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

        public void BindData(int position){

            // Each tab gets an equal width by integer division: a 1080 px wide screen with 3 pages
            // gives 360 px tabs, while 7 pages give 154 px tabs and leave 2 px unused.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels / mAdapater.getCount(),
                    ViewGroup.LayoutParams.MATCH_PARENT));

            title.setText( mAdapater.getPageTitle(position));
            title.setText(mAdapater.getPageTitle(position));
            // The selected tab gets a primary-colored title, a transparent background and a
            // visible view_comment marker. Every other tab is reset to gray on white with the
            // marker gone, because holders are reused.
            if(getAdapterPosition()==getCurrentIndicatorPosition()){
                ImageListHelper.setTextColor(context,R.color.colorPrimary,title);
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                view_comment.setVisibility(View.VISIBLE);

            }
            else{

                ImageListHelper.setTextColor(context,R.color.gray_aaaaaa,title);
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.white));

                view_comment.setVisibility(View.GONE);

            }
            // The position is read at tap time, so the pager moves to the page this holder shows
            // at that moment.
            itemView.setOnClickListener(v -> getViewPager().setCurrentItem(getAdapterPosition()));

        }

    }
}
