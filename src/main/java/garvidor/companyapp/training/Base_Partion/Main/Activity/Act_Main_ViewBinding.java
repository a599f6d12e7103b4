/*
 * Connects Act_Main's layout to the activity. Each required view is looked up by id under a root
 * view and stored in the matching Act_Main field. Tappable views get a debouncing click listener
 * that calls a handler method on the activity. Views with handlers are also kept in this object's
 * viewXxx fields, because unbind needs them to detach listeners after the activity's fields are
 * nulled. The constructor must run once the activity's content is in place, and unbind may run
 * only once. After unbind, the activity fields are null and no handler reaches the activity.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.R;

public class Act_Main_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses this to detect a second call.
   */
  public Act_Main target;

  /**
   * References to the clickable views, kept apart from the activity's fields so unbind can remove
   * their listeners. Some of these views have no activity field at all, such as the profile block,
   * the new-version text, the "more" links, search and the nav icon. For those views, this is the
   * only reference.
   */
  public View viewRlReyChat;
  public View viewClForum;
  public View viewClProfileMain;
  public View viewClChannels;
  public View viewIvUser;
  public View viewTvNewverion;
  public View viewTvMoreCategory;
  public View viewTvMoreBlog;
  public View viewTvMoreTrain;
  public View viewTvMoreShop;
  public View viewTvMoreTeachers;
  public View viewIvSearch;
  public View viewIvNavbar;

  /**
   * Searches from the window's decor view, so the content layout must already be set on the window
   * or the required lookups fail.
   */
  @UiThread
  public Act_Main_ViewBinding(Act_Main target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing or the view has the wrong type, the library
   * throws, using the quoted description in the message. The layout and this binding must
   * therefore change together.
   */
  @UiThread
  public Act_Main_ViewBinding(final Act_Main target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs both a field and a listener.
    View view;
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", RelativeLayout.class);
    target.sv_Main = Utils.findRequiredViewAsType(source, R.id.sv_Main, "field 'sv_Main'", ScrollView.class);
    // Clickable views are fetched once untyped and then cast for the field. The same instance
    // serves as the field value, the listener host and the reference unbind clears.
    view = Utils.findRequiredView(source, R.id.rl_reyChat, "field 'rl_reyChat' and method 'Rey_Chat'");
    target.rl_reyChat = Utils.castView(view, R.id.rl_reyChat, "field 'rl_reyChat'", RelativeLayout.class);
    viewRlReyChat = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap calls Rey_Chat only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Rey_Chat();
      }
    });
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.ll_blog = Utils.findRequiredViewAsType(source, R.id.ll_blog, "field 'll_blog'", LinearLayout.class);
    target.viewPager_Slider = Utils.findRequiredViewAsType(source, R.id.viewpagerTop, "field 'viewPager_Slider'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    // The result is discarded: this call only checks that the view exists with this type and fails
    // the binding otherwise. The activity gets no reference.
    Utils.findRequiredViewAsType(source, R.id.cl_right_main, "field 'cl_right_options_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_forum, "field 'cl_forum' and method 'cl_forum'");
    target.cl_forum = Utils.castView(view, R.id.cl_forum, "field 'cl_forum'", ConstraintLayout.class);
    viewClForum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_forum();
      }
    });
    target.tv_count_forum = Utils.findRequiredViewAsType(source, R.id.tv_count_forum, "field 'tv_count_forum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_profile_main, "field 'cl_profile_main' and method 'cl_profile_main'");
    // The cast result is discarded because the activity has no field for this view; only the
    // listener and viewClProfileMain hold it.
    Utils.castView(view, R.id.cl_profile_main, "field 'cl_profile_main'", ConstraintLayout.class);
    viewClProfileMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_profile_main();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_channels, "field 'cl_channels' and method 'cl_channels'");
    target.cl_channels = Utils.castView(view, R.id.cl_channels, "field 'cl_channels'", ConstraintLayout.class);
    viewClChannels = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_channels();
      }
    });
    target.parent_forume_channel = Utils.findRequiredViewAsType(source, R.id.parent_forume_channel, "field 'parent_forume_channel'", ConstraintLayout.class);
    target.cl_forume_channel = Utils.findRequiredViewAsType(source, R.id.cl_forume_channel, "field 'cl_forume_channel'", ConstraintLayout.class);
    target.tv_count_channel = Utils.findRequiredViewAsType(source, R.id.tv_count_channel, "field 'tv_count_channel'", TextView.class);
    // These three are presence and type checks only, like the one above, and their results are not
    // stored.
    Utils.findRequiredViewAsType(source, R.id.rl_train, "field 'rl_train'", RelativeLayout.class);
    Utils.findRequiredView(source, R.id.h_line_stories, "field 'h_line_stories'");
    Utils.findRequiredViewAsType(source, R.id.rl_blog, "field 'rl_blog'", RelativeLayout.class);
    target.rv_train = Utils.findRequiredViewAsType(source, R.id.rv_train, "field 'rv_train'", RecyclerView.class);
    target.rv_story = Utils.findRequiredViewAsType(source, R.id.rv_story, "field 'rv_story'", RecyclerView.class);
    target.rv_Ads = Utils.findRequiredViewAsType(source, R.id.rv_Ads, "field 'rv_Ads'", RecyclerView.class);
    target.iv_banner_top = Utils.findRequiredViewAsType(source, R.id.iv_banner_top, "field 'iv_banner_top'", ImageView.class);
    target.rl_best_offers = Utils.findRequiredViewAsType(source, R.id.rl_best_offers, "field 'rl_best_offers'", RelativeLayout.class);
    target.viewpagerOffer = Utils.findRequiredViewAsType(source, R.id.viewpagerOffer, "field 'viewpagerOffer'", ViewPager.class);
    target.fl_slider = Utils.findRequiredViewAsType(source, R.id.fl_slider, "field 'fl_slider'", FrameLayout.class);
    Utils.findRequiredViewAsType(source, R.id.rl_category, "field 'rl_category'", RelativeLayout.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.rv_navigation_drawer = Utils.findRequiredViewAsType(source, R.id.rv_navigation_drawer, "field 'rv_navigation_drawer'", RecyclerView.class);
    target.iv_banner_footer = Utils.findRequiredViewAsType(source, R.id.iv_banner_footer, "field 'iv_banner_footer'", ImageView.class);
    target.rl_teachers = Utils.findRequiredViewAsType(source, R.id.rl_teachers, "field 'rl_teachers'", RelativeLayout.class);
    target.rv_teachers = Utils.findRequiredViewAsType(source, R.id.rv_teachers, "field 'rv_teachers'", RecyclerView.class);
    Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    target.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.rv_Blog = Utils.findRequiredViewAsType(source, R.id.rv_Blog, "field 'rv_Blog'", RecyclerView.class);
    // The cast requires the view at drawer_layout to be an AdvanceDrawerLayout; a plain drawer
    // declared in the layout would fail here.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", AdvanceDrawerLayout.class);
    target.ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    target.ll_teachers = Utils.findRequiredViewAsType(source, R.id.ll_teachers, "field 'll_teachers'", LinearLayout.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.ll_special_offer = Utils.findRequiredViewAsType(source, R.id.ll_special_offer, "field 'll_special_offer'", LinearLayout.class);
    target.ll_training = Utils.findRequiredViewAsType(source, R.id.ll_training, "field 'll_training'", LinearLayout.class);
    target.ll_story = Utils.findRequiredViewAsType(source, R.id.ll_story, "field 'll_story'", LinearLayout.class);
    target.tv_name_user = Utils.findRequiredViewAsType(source, R.id.tv_name_user, "field 'tv_name_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'clickImg'");
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", ImageView.class);
    viewIvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImg();
      }
    });
    Utils.findRequiredViewAsType(source, R.id.tv_channel_main, "field 'tv_channel_main'", TextView.class);
    target.tv_profile_main = Utils.findRequiredViewAsType(source, R.id.tv_profile_main, "field 'tv_profile_main'", TextView.class);
    target.rl_new_verion = Utils.findRequiredViewAsType(source, R.id.rl_new_verion, "field 'rl_new_verion'", RelativeLayout.class);
    target.rv_buttons = Utils.findRequiredViewAsType(source, R.id.rv_buttons, "field 'rv_buttons'", RecyclerView.class);
    // From here on, views are bound only for their click handlers, so the description strings name
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_newverion, "method 'new_version'");
    viewTvNewverion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.new_version();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_category, "method 'tv_more_category'");
    viewTvMoreCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_category();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_blog, "method 'tv_more_blog'");
    viewTvMoreBlog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_blog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_train, "method 'tv_more_train'");
    viewTvMoreTrain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_train();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_shop, "method 'tv_more_shop'");
    viewTvMoreShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_teachers, "method 'tv_more_teachers'");
    viewTvMoreTeachers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_teachers();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'ivSearch'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSearch();
      }
    });
    // Unlike the other handlers, this one passes the clicked view to onClickNavigationIcon.
    view = Utils.findRequiredView(source, R.id.iv_navbar, "method 'onClickNavigationIcon'");
    viewIvNavbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigationIcon(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set, so the activity no longer reaches its views through
   * this object and the views' listeners no longer reach the activity; subclasses that override it
   * must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    Act_Main target = this.target;
    // A second call throws instead of passing silently, because target was already nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so even if a later step throws, the binding counts as
    // cleared and a repeat call is rejected.
    this.target = null;

    // Only fields the constructor assigned are reset. Views that were only checked, or that got
    // only a listener, have no activity field to clear.
    target.layout_main = null;
    target.sv_Main = null;
    target.rl_reyChat = null;
    target.ll_base = null;
    target.ll_blog = null;
    target.viewPager_Slider = null;
    target.indicator = null;
    target.cl_forum = null;
    target.tv_count_forum = null;
    target.cl_channels = null;
    target.parent_forume_channel = null;
    target.cl_forume_channel = null;
    target.tv_count_channel = null;
    target.rv_train = null;
    target.rv_story = null;
    target.rv_Ads = null;
    target.iv_banner_top = null;
    target.rl_best_offers = null;
    target.viewpagerOffer = null;
    target.fl_slider = null;
    target.rv_category = null;
    target.rv_navigation_drawer = null;
    target.iv_banner_footer = null;
    target.rl_teachers = null;
    target.rv_teachers = null;
    target.rv_shop = null;
    target.rv_tags = null;
    target.rv_Blog = null;
    target.drawer = null;
    target.ll_shop = null;
    target.ll_teachers = null;
    target.ll_category = null;
    target.ll_special_offer = null;
    target.ll_training = null;
    target.ll_story = null;
    target.tv_name_user = null;
    target.iv_user = null;
    target.tv_profile_main = null;
    target.rl_new_verion = null;
    target.rv_buttons = null;

    // Each anonymous listener holds the activity, so listeners are detached from views that may
    // outlive the binding. These references are non-null only if the constructor completed.
    viewRlReyChat.setOnClickListener(null);
    viewRlReyChat = null;
    viewClForum.setOnClickListener(null);
    viewClForum = null;
    viewClProfileMain.setOnClickListener(null);
    viewClProfileMain = null;
    viewClChannels.setOnClickListener(null);
    viewClChannels = null;
    viewIvUser.setOnClickListener(null);
    viewIvUser = null;
    viewTvNewverion.setOnClickListener(null);
    viewTvNewverion = null;
    viewTvMoreCategory.setOnClickListener(null);
    viewTvMoreCategory = null;
    viewTvMoreBlog.setOnClickListener(null);
    viewTvMoreBlog = null;
    viewTvMoreTrain.setOnClickListener(null);
    viewTvMoreTrain = null;
    viewTvMoreShop.setOnClickListener(null);
    viewTvMoreShop = null;
    viewTvMoreTeachers.setOnClickListener(null);
    viewTvMoreTeachers = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvNavbar.setOnClickListener(null);
    viewIvNavbar = null;
  }
}
