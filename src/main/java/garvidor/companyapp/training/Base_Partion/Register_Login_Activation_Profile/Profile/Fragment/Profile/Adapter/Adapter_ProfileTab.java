/*
 * Supplies the tab strip for a RecyclerTabLayout attached to a ViewPager whose adapter must be a
 * ViewPager_Forum. The tab count and each tab's title come from that pager adapter. On each bind,
 * a tab sizes itself to a third or half of the screen width based on a shared config entry. It
 * highlights itself when it sits at the current indicator position, and a click moves the pager to
 * its page.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile.Adapter;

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

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.R;

public class Adapter_ProfileTab extends RecyclerTabLayout.Adapter<Adapter_ProfileTab.ViewHolder> {
    public Context context;
    public ViewPager_Forum mAdapater;

    public Adapter_ProfileTab(Context context, ViewPager viewPager) {
        super(viewPager);
        this.context = context;
        // mViewPager is set by the super constructor; if the pager's adapter is not a
        // ViewPager_Forum, this cast throws ClassCastException and no adapter is built.
        mAdapater = ((ViewPager_Forum) mViewPager.getAdapter());
    }

    @Override
    public int getItemCount() {
        // Tabs mirror pages one-to-one, so the strip always has exactly as many items as the
        // pager.
        return mAdapater.getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.BindData(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = ImageListHelper.inflate(parent,R.layout.item_tab_profile, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cl_item) public ConstraintLayout cl_item;
        @BindView(R.id.tv_title) public TextView title;

        public ViewHolder(View itemView) {
            super(itemView); ButterKnife.bind(this, itemView);
        }
        public void BindData(int position){
            // The config list is re-read from Splash.CONFIGS on every bind, so a change there
            // shows up the next time a tab is rebound.
            setConfigs();
            // The config list must have at least 10 entries. If entry 9 has type 10 and status 1,
            // each tab is a third of the screen; otherwise it is half. On a 1080 px wide screen
            // that gives 360 px or 540 px.
            if(configs.get(9).getType() == 10 && configs.get(9).getStatus()==1)
                itemView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels/3, ViewGroup.LayoutParams.MATCH_PARENT));
            else
                itemView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels/2, ViewGroup.LayoutParams.MATCH_PARENT));
            title.setText(mAdapater.getPageTitle(position));
            title.setText(mAdapater.getPageTitle(position));

            // The selected tab gets the primary text colour, a transparent background and a
            // visible view_comment. Every other tab gets gray text, a white background and a
            // hidden view_comment, so recycled holders never keep a stale highlight.
            if (getAdapterPosition() == getCurrentIndicatorPosition()) {
                ImageListHelper.setTextColor(context,R.color.colorPrimary,title);
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                view_comment.setVisibility(View.VISIBLE);
            } else {
                ImageListHelper.setTextColor(context,R.color.gray_aaaaaa,title);
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.white));
                view_comment.setVisibility(View.GONE);
            }

            // The position is read when the click happens rather than captured at bind time, so
            // the pager target stays right if the item has moved since.
            itemView.setOnClickListener(v -> getViewPager().setCurrentItem(getAdapterPosition()));
        }@BindView(R.id.view_comment) public View view_comment;

        /**
         * If reading the shared list throws, the exception is printed and configs keeps whatever
         * value it held before.
         */
        private void setConfigs(){try { configs = Splash.CONFIGS; } catch (Exception e) { e.printStackTrace(); } }
        public List<Obj_Configs> configs;
    }
}
