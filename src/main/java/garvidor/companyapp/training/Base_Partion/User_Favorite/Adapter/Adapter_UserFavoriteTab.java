/*
 * Holds the fragments and titles in two parallel lists that addFragment extends together, so index
 * i of each belongs to the same tab. getItem, getCount and getPageTitle only read those lists. The
 * class never calls notifyDataSetChanged, so a page added after the pager has the adapter needs
 * that call from the owner.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of the favourites screen (one per kind of bookmark) with their tab titles. */
public class Adapter_UserFavoriteTab extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public Adapter_UserFavoriteTab(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
