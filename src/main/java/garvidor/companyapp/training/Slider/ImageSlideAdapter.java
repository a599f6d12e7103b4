/*
 * Gives a ViewPager one full-size ImageView per slider item, loads each picture from the server
 * with Glide, and on a tap passes the item's action fields to the application's IntentMain. Each
 * page's view is also the key object the pager keeps for that page, so destroyItem and
 * isViewFromObject work on the view directly.
 */
package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/** Slider pages: each item's picture; a tap opens the item's action. */
public class ImageSlideAdapter extends PagerAdapter {
    private final Context context;
    private final List<Obj_Slider> list;
    private final ClsSharedPreference sharedPreference;

    public ImageSlideAdapter(Context context, List<Obj_Slider> list) {
        this.context = context;
        this.list = list;
        this.sharedPreference = new ClsSharedPreference(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks instantiateItem for a position.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Obj_Slider item = list.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The address is the stored file_url prefix joined to the item's image path, and the
        // placeholder shows until the picture arrives.
        Glide.with(context)
                .load(sharedPreference.get_file_url() + item.getImage())
                .placeholder(R.drawable.ic_placholder_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        imageView.setOnClickListener(v -> ((Global) context.getApplicationContext())
                .IntentMain(context, 0, item.getAction_type(), item.getTarget(), item.getAction_uuid(), item.getTitle()));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the added ImageView itself
        // as the page key.
        return view == object;
    }
}
