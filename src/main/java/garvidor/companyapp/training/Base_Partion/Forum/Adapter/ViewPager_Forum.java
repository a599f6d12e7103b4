/*
 * Adapts a list of ForumViewPagerModel to a FragmentPagerAdapter: the page count, each fragment
 * and each title all come from the list by position.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;

/** Pager of the tabbed screens: one page per ForumViewPagerModel, titled by it. */
public class ViewPager_Forum extends FragmentPagerAdapter {
    private final List<ForumViewPagerModel> models;

    public ViewPager_Forum(FragmentManager fm, List<ForumViewPagerModel> models) {
        // Only the page on screen is resumed; the other pages stay in the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.models = models;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page is not yet in the FragmentManager, so
        // the model's single fragment instance is the one it adds.
        return models.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return models.get(position).getTitle();
    }
}
