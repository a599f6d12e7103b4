/*
 * Supplies the tab items for a RecyclerTabLayout bound to a ViewPager, and takes the tab count and
 * titles from the pager's adapter, which is cast to ViewPager_Forum. Each tab is sized to a third
 * of the screen width less a 44dp margin. The holder colors the tab at the current indicator
 * position as selected. A tap on a tab switches the pager to that page.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.util.TypedValue;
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
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Train_tab extends RecyclerTabLayout.Adapter<Adapter_Train_tab.ViewHolder> {

    public ViewPager_Forum mAdapater;
    public Context context;

    public Adapter_Train_tab(Context context, ViewPager viewPager) {
        super(viewPager);
        this.context = context;
        // The pager must already hold a ViewPager_Forum adapter when this is built, because
        // getItemCount and BindData read it through this field.
        mAdapater = (ViewPager_Forum) viewPager.getAdapter();
    }

    @Override
    public int getItemCount() {
        return mAdapater.getCount();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ImageListHelper.inflate(parent, R.layout.item_tablayout_forum, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.BindData(position);


        // Three tabs share the screen width minus a 44dp margin
        int scrren = ((Global.getSizeScreen(context) - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, this.context.getResources().getDisplayMetrics()))));

        ViewGroup.LayoutParams layoutParams = holder.cl_item.getLayoutParams();
        // For example, if getSizeScreen gives 1080 and the density is 3, 44dp becomes 132px, which
        // leaves 948, so each tab is 316px wide. Integer division drops any remainder.
        layoutParams.width = scrren / 3;
        holder.cl_item.setLayoutParams(layoutParams);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView title;
        @BindView(R.id.cl_item)
        public ConstraintLayout cl_item;
        @BindView(R.id.view_comment)
        public View view_comment;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void BindData(int position) {
            title.setText(mAdapater.getPageTitle(position));

            // The outer adapter's indicator position decides the selected tab. Only the unselected
            // branch also resets the background to white and hides view_comment.
            if (getAdapterPosition() == getCurrentIndicatorPosition()) {
                ImageListHelper.setTextColor(context, R.color.colorPrimary, title);
            } else {
                ImageListHelper.setTextColor(context, R.color.gray_aaaaaa, title);
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.white));
                view_comment.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the holder's position at click time, not the position it was
                            // bound with.
                            getViewPager().setCurrentItem(getAdapterPosition());

                        }
                    }
            );
        }
    }


}
