/*
 * Gives a ViewPager one item_play_file_page view per Obj_File. Each page shows the title, the
 * sub-course name (or the course name when the sub-course name is null) and a Glide picture from
 * the stored file URL prefix plus the image path. The inflated page view is itself the key object
 * for its page. instantiateItem adds it to the container and returns it, destroyItem removes it
 * again, and isViewFromObject matches pages by identity.
 */
package garvidor.companyapp.training.Base_Partion.PlayFile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/** Pages of the audio player's top pager: one voice file of the course each (picture, title, course). */
public class Adapter_PlayFile_Pager extends PagerAdapter {

    public Context context;
    public List<Obj_File> listinfo;
    public ClsSharedPreference sharedPreference;

    public Adapter_PlayFile_Pager(Context context, List<Obj_File> listinfo) {
        this.context = context;
        this.listinfo = listinfo;
        sharedPreference = new ClsSharedPreference(context);
    }

    @Override
    public int getCount() {
        // The count is read from the live list, so the pager sees changes to that list only after
        // notifyDataSetChanged.
        return listinfo.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated with attachToRoot false, so the addView call below is the only
        // place it joins the container.
        View page = LayoutInflater.from(context).inflate(R.layout.item_play_file_page, container, false);
        Obj_File item = listinfo.get(position);
        ((TextView) page.findViewById(R.id.tv_title)).setText(item.getName());
        ((TextView) page.findViewById(R.id.tv_course)).setText(item.getName_sub_course() != null
                ? item.getName_sub_course() : item.getName_course());
        Glide.with(context).load(sharedPreference.get_file_url() + item.getImg()).placeholder(R.drawable.ic_placholder_large)
                .dontAnimate().into((ImageView) page.findViewById(R.id.iv_file));
        // PagerAdapter leaves adding the page to instantiateItem; without this line the pager
        // would have no visible page.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Plain identity works here because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
