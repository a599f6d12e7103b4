/*
 * Drives a course (sub-course) detail screen: it asks the presenter for the course page, fills the
 * header, price bar, description, image slider and a paged file list, and merges each file with
 * its local download status from DbAdapter. The presenter calls back into the view methods here:
 * Get_List for pages, Get_List_File_all_filess for the download-all flow, and the Favorite_*
 * callbacks for course and per-file bookmarks. Download state is matched by decrypting each file
 * path with decrypte_link and testing whether it contains a stored token. onResume re-syncs
 * statuses, favourites and player state. A LocalBroadcastManager receiver keeps the highlighted
 * playing file and finished downloads in step while the screen is shown.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Data.Par_Music;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.DlResumService;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Slider.ImageSlideAdapter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WAKE_LOCK;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Activity that is at once the presenter's view (Act_CourseSingleView), the target for
 * unauthorized callbacks and the file adapter's click listener, so every presenter result lands in
 * one of the overrides below.
 */
public class Act_Course_Single_New extends AppCompatActivity implements Act_CourseSingleView, UnauthorizedView, Adapter_List_File_New.OnclickListener {

    /**
     * Filled by the Dagger component in onCreate, which runs before the presenter is built with
     * it.
     */
    @Inject
    public RetrofitApiInterface retrofitApi;
    @BindView(R.id.ll_desc)
    public LinearLayout ll_desc;
    @BindView(R.id.AVLoading)
    public AVLoadingIndicatorView AVLoading;
    @BindView(R.id.rt_desc)
    public RichText rt_desc;
    @BindView(R.id.tvexpandview)
    public TextView tvbutton_toggle;
    @BindView(R.id.llbutton_toggle)
    public LinearLayout button_toggle;
    @BindView(R.id.tvNoitem)
    public TextView tvNotItem;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_payment)
    public TextView tv_payment;
    @BindView(R.id.tv_title_train)
    public TextView tv_title_train;
    @BindView(R.id.indicator)
    public CircleIndicator indicator;
    @BindView(R.id.view_pager_slider)
    public ViewPager mViewPager;
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.iv_fav)
    public ImageView iv_favorite;
    @BindView(R.id.tv_download)
    public TextView tv_download;
    @BindView(R.id.pb_fav)
    public AVLoadingIndicatorView pb_favorite;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.cl_payment)
    public RelativeLayout cl_payment;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlMain)
    public NestedScrollView rlMain;
    @BindView(R.id.rlLp_slider)
    public RelativeLayout rlLp_slider;
    @BindView(R.id.rl_fav)
    public RelativeLayout rl_fav;
    @BindView(R.id.rl_Discuss)
    public RelativeLayout rl_Discuss;
    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;
    @BindView(R.id.rl_click_download_all)
    public RelativeLayout rl_click_download_all;
    //region variables
    public Number_Formater_Aln number_formater_aln;
    /**
     * Set to this in onCreate; every Toast, Intent and DbAdapter here uses it as the Context.
     */
    public Context continst;
    /**
     * Parent (train), course and sub-course headers, rebuilt on each Get_List; they are handed to
     * the adapter and copied into every Obj_File row that insertFileForAllDownload writes.
     */
    public Obj_Model model_train, model_course,model_sub_course;
    public DbAdapter dbInst;
    public boolean active_favFile = true;
    public String product_uuid,price;
    /**
     * current_paging is 1 for the first page and is raised by the endless scroll listener;
     * showWait reads it to pick the full-screen loader or the bottom progress bar.
     */
    public int lineCount = 0, permissionRequestCode = 1, current_paging = 1;
    /**
     * Static gate for the finish_download broadcast: onResume sets it to 1, and the receiver sets
     * it to 2 once the selected file is confirmed on disk, so later finish_download broadcasts are
     * ignored until the next resume.
     */
    public static int downloadState=1;
    public Act_CourseSinglePresenter act_coursePresenter;
    /**
     * mHaveMoreDataToLoad is true when the last page came back full; it decides whether the next
     * Get_List appends or replaces, and whether onLoadMore sends a request.
     */
    public boolean mHaveMoreDataToLoad = false, checkexisted = false;
    public int payment_status = 0,isFav;
    /**
     * Cleared by setConfig when the price config is off; passed to the adapter constructor
     * together with active_favFile.
     */
    public boolean active_price = true;
    /**
     * Static handle to the latest created instance, returned by getInstance.
     */
    public static Act_Course_Single_New act_courseSingle;
    public BottomSheetDialog mBottomSheetDialog;
    public List<Obj_Data> list_allfiles = new ArrayList<>();
    /**
     * Rows from DbAdapter.SELECT_LISTMEDIA for this product, each with a token and a status that
     * are copied onto matching list entries.
     */
    public List<Obj_File> lst_media_mob_by_status;
    /**
     * False when the DB already held rows for this product at download-all time;
     * insertFileForAllDownload then also calls UPDATE_STATUS_DOWNLOAD.
     */
    public boolean list_downloaded_file_is_null = true;
    public Dialog_Custom Dialog_CustomeInst;
    public List<Obj_Slider> listSlider;
    public ClsSharedPreference sharedPreference;
    /**
     * position is the file row last tapped for a bookmark; selectedIndex indexes listinfo for file
     * payment and for the finish_download check.
     */
    public int position,selectedIndex;
    public List<Obj_Configs> configs;
    public Adapter_List_File_New adapter;
    /**
     * Backing list shared with the adapter; set_clicked_fav may swap in the adapter's own list.
     */
    public List<Obj_Data> listinfo;
    public LinearLayoutManager mLayoutManager;
    public ImageView iv_fav_class;
    /**
     * Path of the file whose bookmark request is pending; Favorite_Storeclass stores the result in
     * favsList under this key.
     */
    public static String favPath = "";
    public String title,currentPlayFileId;
    //region Slider
    public Handler handler;
    /**
     * Auto-advance task built by runnable; it reposts itself while stopSliding is false.
     */
    public Runnable animateViewPager;
    /**
     * Milliseconds before the first slide change and between automatic changes.
     */
    public final long ANIM_VIEWPAGER_DELAY = 5000;
    /**
     * Longer pause, in milliseconds, before auto-sliding resumes after the user lifts a finger.
     */
    public final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * Set while the user drags the slider; the posted task checks it and stops reposting.
     */
    public boolean stopSliding = false;
    /**
     * Bookmark results per file path, collected in Favorite_Storeclass and applied to listinfo
     * entries in onResume.
     */
    public HashMap<String, Integer> favsList;
    /**
     * Media kind tested by the finish_download receiver: 1 is checked against the video folder, 2
     * against voice, 3 against the PDF folder; it is also sent with Get_all_file.
     */
    public int type_file;
    public AVLoadingIndicatorView pb_fav_class;
    //endregion
    //endregion

    //region back
    @OnClick(R.id.ivBack)
    public void Back() {
        // Closes this screen and goes back to the previous one.
        finish();
    }
    //endregion

    //region constructor
    public Act_Course_Single_New() {
    }//constructor
    //endregion

    //region Onclick
    @OnClick({R.id.tvAll_tryconnection, R.id.AVLoading})
    public void clicktvAll_tryconnection() {
        // Retry and loader taps restart loading from page one.
        initi_list();
    }

    @OnClick(R.id.rl_Discuss)
    public void tv_Discuss() {
        // Discussion needs a session; guests get the login prompt instead.
        if (sharedPreference.isLoggedIn()) {
            Intent in = new Intent(continst, Act_Discuss.class);
            in.putExtra("product_uuid", product_uuid);
            startActivity(in);
        }else {
            showdialogin();
        }
    }//tv_Discuss

    @OnClick(R.id.iv_fav)
    public void iv_fav() {
        if(sharedPreference.isLoggedIn()){
            // Course bookmark toggle; the answer comes back in Favorite_Store or one of the fav
            // failure callbacks.
            if (Global.NetworkConnection())
                act_coursePresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1,0);
            else
                Toast.makeText(continst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }else showdialogin();
    }//iv_fav

    @OnClick(R.id.rl_click_download_all)
    public void rl_click_download_all() {
        try {
            Toast toast = null;
            // Download-all is offered only while DlResumService is not running, so one bulk run
            // cannot start over another; otherwise a toast is shown.
            if (!isMyServiceRunning(DlResumService.class))
            {
                if (!sharedPreference.isLoggedIn()){
                    showdialogin();
                    return;
                }
                // For any price other than "-3" the full file list is fetched, and the flow
                // continues in Get_List_File_all_filess; "-3" falls through to a toast.
                if(!price.equals("-3")) {
                    act_coursePresenter.Get_all_file(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, type_file, 0);
                    return;
                }
                toast = Toast.makeText(continst, "بعد از خرید کلاس قادر به دانلود فایل ها هستید", Toast.LENGTH_SHORT);
            }
            else {
                toast = Toast.makeText(continst, "بعد از اتمام دانلود فعلی این قابلیت فعال می شود", Toast.LENGTH_SHORT);
            }
            toast.show();
        }catch (Exception e){e.printStackTrace();}
    }//rl_click_download_all
    //endregion

    //region override


    private void start_alldownload(List<Obj_Data> lst){
        // Queues every downloadable entry through insertFileForAllDownload and then opens the
        // download list screen. isEnd stays true when nothing was queued.
        int i;
        Boolean isEnd=true;
        try {
            for (i = 0; i < lst.size(); i++) {
                // Only price "-2" or "0" entries qualify; for example a list with prices "0",
                // "5000" and "-2" and statuses -1, -1, 2 queues only the first entry.
                if (!lst.get(i).getPrice().equals("-1") && !lst.get(i).getPrice().equals("-3")) {
                    if (lst.get(i).getPrice().equals("-2") || lst.get(i).getPrice().equals("0")) {
                        // Status 2 is the value set once a file is on disk, so such entries are
                        // skipped.
                        if (lst.get(i).getStatus() != 2) {
                            isEnd=false;
                            insertFileForAllDownload(lst, i);
                        }
                    }
                }
            }
            // Any open download list screen is finished first, so the one started below is the
            // only one.
            if (Act_ListDownload.act_listDownload != null)
                Act_ListDownload.act_listDownload.finish();
            // Nothing was queued, so a toast is shown and no screen is opened.
            if(isEnd){
                Toast.makeText(continst, "فایلی برای دانلود وجود ندارد!",Toast.LENGTH_SHORT).show();
                return;
            }
            // The download list screen opens with the scale animation pair.
            startActivity(new Intent(continst, Act_ListDownload.class));
            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void showWait_all_files() {
        // The download-all label is swapped for a spinner while the file list request runs.
        AVLoading.setVisibility(View.VISIBLE);
        tv_download.setVisibility(View.INVISIBLE);
        rlRetry.setVisibility(View.GONE);
    }

    @Override
    public void removeWait_all_files() {
        // Restores the download-all label after the request.
        AVLoading.setVisibility(View.INVISIBLE);
        tv_download.setVisibility(View.VISIBLE);
    }

    @Override
    public void Get_List(Ser_Products_Single model) {
        // Page callback: fills the header and price bar once per response, then merges the page
        // into listinfo, tags each file with the sub-course in the DB and copies local download
        // statuses onto the entries.
        try {
            rlMain.setVisibility(View.VISIBLE);
            // Re-registers this activity as the adapter's click listener on every page.
            adapter.setListener(this);
            if(model.getData().getConfig().getBookmark_able()==1)
                iv_favorite.setVisibility(View.VISIBLE);
            else iv_favorite.setVisibility(View.GONE);
            // Bookmark flag 1 selects the red icon, any other value the grey one.
            isFav=model.getData().getInformation().getBookmark();
            if (isFav == 1) {
                iv_favorite.setImageDrawable(continst.getResources().getDrawable(R.drawable.ic_fav_red_24dp));
            }else {
                iv_favorite.setImageDrawable(continst.getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
            }
            // price is a string code that also drives rl_click_download_all and the tv_payment
            // dialog.
            price=model.getData().getInformation().getPrice();
            title=model.getData().getInformation().getTitle();
            tv_title_train.setText(title);
            listSlider = model.getData().getInformation().getSlider();
            if(model.getData().getConfig().getDiscuss_able()==1)
                rl_Discuss.setVisibility(View.VISIBLE);
            else rl_Discuss.setVisibility(View.GONE);
            if(model.getData().getConfig().getBookmark_able()==1)
                rl_fav.setVisibility(View.VISIBLE);
            else rl_fav.setVisibility(View.GONE);
            // An empty slider list hides the slider box; otherwise initSlider sizes it and starts
            // auto-play.
            if (listSlider.size() == 0)
                rlLp_slider.setVisibility(View.GONE);
            else {
                rlLp_slider.setVisibility(View.VISIBLE);
                initSlider(listSlider);
            }
            // Special price codes: "0" and "-2" each show a fixed label and hide the payment bar,
            // "-1" hides both label and bar, "-3" shows a non-clickable bar with a fixed label and
            // another background, and any other value is treated as an amount.
            switch (price) {
                case "0":
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText("رایگان");
                    cl_payment.setVisibility(View.GONE);
                    break;
                case "-1":
                    cl_payment.setVisibility(View.GONE);
                    tv_price.setVisibility(View.INVISIBLE);
                    break;
                case "-2":
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText("پرداخت شده");
                    cl_payment.setVisibility(View.GONE);
                    break;
                case "-3":
                    tv_price.setVisibility(View.INVISIBLE);
                    cl_payment.setVisibility(View.VISIBLE);
                    tv_payment.setClickable(false);
                    tv_payment.setText("غیر قابل خرید");
                    cl_payment.setBackgroundResource(R.drawable.bg_btn_add_access);
                    break;
                default:
                    // The amount goes through GetMoneyFormat, then replaceEngToArb, and gets a
                    // fixed suffix; the payment bar is shown.
                    tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(price)) + " تومان");
                    cl_payment.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.VISIBLE);
                    break;
            }
            // An empty description hides the whole description block.
            if(!model.getData().getInformation().getDescription().equals(""))
            {
                rt_desc.setRichText("" + model.getData().getInformation().getDescription(), new RichText.OnRichTextImageClickListener() {
                    @Override
                    public void imageClicked(List<String> imageUrls, int clickedIndex) {
                        ArrayList<String> listurl = new ArrayList<>();
                        for (int i = 0; i < imageUrls.size(); i++) {
                            listurl.add(imageUrls.get(i));
                        }
                        // URLs carrying the ThisIsVideo marker open the video player with the
                        // marker removed; all others open the picture viewer with the full list
                        // and the tapped index.
                        if (imageUrls.get(clickedIndex).contains("ThisIsVideo")) {
                            Intent in = new Intent(continst, Act_VideoPlayer.class);
                            in.putExtra("file_name", imageUrls.get(clickedIndex).replace("ThisIsVideo", ""));
                            in.putExtra("type", 1);
                            startActivity(in);
                        } else {
                            Intent intent = new Intent(continst, Act_ShowPic_adpter.class);
                            // ImageListHelper adds the count and position extras; the URL list
                            // goes in separately under img_url.
                            ImageListHelper.putImageExtras(imageUrls, intent, "img_count", "img_position", clickedIndex);
                            intent.putStringArrayListExtra("img_url", listurl);
                            startActivity(intent);
                        }
                    }
                });
                // The text layout exists only after a layout pass, so the line count is read in a
                // posted task.
                rt_desc.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            lineCount = rt_desc.getLayout().getLineCount();
                            // Short text of 1 to 4 lines hides the expand toggle; 0 lines (layout
                            // not ready) or 5 or more lines show it.
                            if (lineCount < 5 && lineCount > 0)
                                button_toggle.setVisibility(View.GONE);
                            else button_toggle.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }//run
                });
            }else ll_desc.setVisibility(View.GONE);
            // Fresh header models are built from the parent and information blocks; "" + value
            // turns a null into the text "null", not null.
            model_train = new Obj_Model();
            model_course = new Obj_Model();
            model_sub_course = new Obj_Model();
            model_train.set_uuid("" + model.getData().getParent().getParent_uuid());
            model_train.set_title("" + model.getData().getParent().getParent_title());
            model_train.set_image_path(model.getData().getParent().getParent_image());
            model_course.set_title("" + model.getData().getParent().getTitle());
            model_course.set_uuid("" + model.getData().getParent().getUuid());
            model_course.set_image_path(model.getData().getParent().getImagePath());
            model_sub_course.set_title("" + model.getData().getInformation().getTitle());
            model_sub_course.set_uuid("" + model.getData().getInformation().getUuid());
            model_sub_course.setPrice("" + model.getData().getInformation().getPrice());
            model_sub_course.set_image_path(model.getData().getInformation().getImage());
            // The first page, or a page when no more data was expected, replaces the list; pages
            // after a full page append. For example page 2 after a full page 1 keeps the first
            // entries and adds the new ones.
            if ((current_paging == 1 || !mHaveMoreDataToLoad) && !listinfo.isEmpty())
                listinfo.clear();
            // Resets the shared buy flag each time a page arrives.
            sharedPreference.setBuytrain(false);
            listinfo.addAll(model.getData().getList());
            // Every file now in listinfo gets the sub-course uuid, image and title in the local
            // DB, with a single open and close around the loop.
            dbInst.open();
            for (int i=0;i<listinfo.size();i++){
                dbInst.UPDATE_FileSubCourseModel(listinfo.get(i).getUuid(),model_sub_course.get_uuid() , model_sub_course.get_image_path(), model_sub_course.get_title());

            }
            dbInst.close();
            tvNotItem.setText("فایلی یافت نشد");
            // The empty-list label is shown only when no entries are left after the merge.
            if (listinfo.size() == 0)
                tvNotItem.setVisibility(View.VISIBLE);
            else tvNotItem.setVisibility(View.GONE);
            dbInst.open();
            // Local download rows for this product, re-read for every page.
            lst_media_mob_by_status = dbInst.SELECT_LISTMEDIA(product_uuid);
            dbInst.close();
            String link_file;
            // For each local row, the first list entry whose decrypted link contains the row's
            // token takes its status; checkexisted is set but not read in this method.
            for (int j = 0; j < lst_media_mob_by_status.size(); j++) {
                checkexisted = false;
                for (int i = 0; i < listinfo.size(); i++) {
                    link_file="";
                    try {
                        link_file = decrypte_link(listinfo.get(i).getFile().getPath());
                    }catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    }catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    }catch (InvalidKeyException e) {
                        e.printStackTrace();
                    }catch (BadPaddingException e) {
                        e.printStackTrace();
                    }catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }
                    // Matching uses contains, so a token that is a substring of a longer link
                    // still matches.
                    if(link_file.contains(lst_media_mob_by_status.get(j).getToken())){
                        listinfo.get(i).setStatus(lst_media_mob_by_status.get(j).getStatus());
                        checkexisted = true;
                        break;
                    }
                }
            }
            // The adapter receives the list and the three header models, which it needs to build
            // file rows.
            adapter.setData(listinfo,product_uuid,model_train,model_course,model_sub_course);
            // Before a full page has been seen the adapter is attached fresh; after one, the
            // already attached adapter is only notified.
            if (!mHaveMoreDataToLoad)
                rvList.setAdapter(adapter);
            else
                adapter.notifyDataSetChanged();
            // A full page means another page may exist. For example with perPage 10, 10 items sets
            // the flag and 7 clears it, and onLoadMore then sends no further request.
            if (model.getData().getList().size() == model.getData().getMeta().getPerPage())
                mHaveMoreDataToLoad = true;
            else
                mHaveMoreDataToLoad = false;

        }catch (Exception e){e.printStackTrace();}
    }//Get_List

    @Override
    public void Get_List_File_all_filess(Ser_all_file model) {
        try {
            // Download-all callback: loads every file of the product, copies local statuses onto
            // them the same way Get_List does, and hands the list to start_alldownload.
            list_downloaded_file_is_null = true;
            if (!list_allfiles.isEmpty())
                list_allfiles.clear();
            // The old status list is cleared before being replaced by a fresh DB read.
            if (!lst_media_mob_by_status.isEmpty())
                lst_media_mob_by_status.clear();
            list_allfiles.addAll(model.getData());
            dbInst.open();
            lst_media_mob_by_status = dbInst.SELECT_LISTMEDIA(product_uuid);
            dbInst.close();
            // Any existing local row makes insertFileForAllDownload update download statuses as
            // well as insert.
            if (lst_media_mob_by_status.size() > 0)
                list_downloaded_file_is_null = false;
            String link_file="";
            for (int j = 0; j < lst_media_mob_by_status.size(); j++) {
                checkexisted = false;
                for (int i = 0; i < list_allfiles.size(); i++) {
                    link_file="";
                    try {
                        link_file = decrypte_link(list_allfiles.get(i).getFile().getPath());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }
                    if(link_file.contains(lst_media_mob_by_status.get(j).getToken())){
                        list_allfiles.get(i).setStatus(lst_media_mob_by_status.get(j).getStatus());
                        checkexisted = true;
                        break;
                    }
                }
            }
            // Statuses must be merged first so start_alldownload can skip status 2 entries.
            start_alldownload(list_allfiles);
        }catch (Exception e){e.printStackTrace();}
    }//Get_List_File_all_filess

    @Override
    public void showWaitFav() {
        pb_favorite.setVisibility(View.VISIBLE);
        iv_favorite.setVisibility(View.INVISIBLE);
        rlRetry.setVisibility(View.GONE);
    }

    @Override
    public void removeWaitFav() {
        pb_favorite.setVisibility(View.INVISIBLE);
        iv_favorite.setVisibility(View.VISIBLE);
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store model) {
        // Only a successful response changes the icon; getBookmark 1 means now bookmarked.
        if (model.isStatus()) {
            // Flags in shared preferences that the course bookmarks changed.
            sharedPreference.setfav_course(true);
            if (model.getBookmark() == 1) {
                iv_favorite.setImageDrawable(continst.getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                Toast.makeText(continst, "به لیست علاقه مندی ها اضافه شد", Toast.LENGTH_SHORT).show();
            } else {
                iv_favorite.setImageDrawable(continst.getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                Toast.makeText(continst, "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show();
            }
        }
    }//Favorite_Store

    @Override
    public void onFailureFav(String message) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_all_files(String message) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // Makes the download-all box clickable again after a failed request.
        rl_click_download_all.setClickable(true);
    }

    @Override
    public void onFailure_logout(String message) {
        // Skips the logout when the session is already gone, for example after SetLogOut cleared
        // it.
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // The retry panel lets the user call initi_list again.
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store model) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_all_files(Ser_all_file model) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rl_click_download_all.setClickable(true);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change model) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        // Page 1 hides the content behind the full-screen loader; later pages only show the small
        // bottom progress bar under the list.
        if (current_paging == 1) {
            rlMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.GONE);
        } else {
            pv_loadingbt.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure(Ser_Products_Single model) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        try {
            // The server logout is requested with device id and MAC, but the local session is
            // cleared and Splash restarted without waiting for the reply.
            act_coursePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
            sharedPreference.logoutUser();
            Intent intent = new Intent(this, Splash.class);
            // NEW_TASK with CLEAR_TASK drops every activity of the task, so back cannot return
            // here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
            finish();
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void Responce_logout(Ser_Status_Change model) {
        // Reached only if the session survived; SetLogOut has usually cleared it already.
        if (!sharedPreference.isLoggedIn()) return;
        try {
            sharedPreference.logoutUser();
            Intent intent = new Intent(continst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            continst.startActivity(intent);
            Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void Payment(boolean value_file_course) {
        try {
            // Payment needs a session; guests get the login prompt.
            if(!sharedPreference.isLoggedIn()){
                showdialogin();
                return;
            }
            View dialogView  = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);
            dialogView.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // true pays for the file at selectedIndex, false for the whole sub-course with
                    // model_sub_course's price.
                    if (value_file_course) {
                        //pay in wallet
                        Intent intent = new Intent(continst, Dialog_Codeoffe_wallet.class);
                        // selectedIndex must point into listinfo, or the exception is caught when
                        // the button is tapped.
                        intent.putExtra("uuid_value", listinfo.get(selectedIndex).getUuid());
                        intent.putExtra("price", listinfo.get(selectedIndex).getPrice());
                        intent.putExtra("type_param", "file");
                        intent.putExtra("product_uuid", product_uuid);
                        startActivity(intent);
                    } else {
                        //pay in wallet
                        Intent in = (new Intent(continst, Dialog_Codeoffe_wallet.class));
                        in.putExtra("uuid_value", product_uuid);
                        in.putExtra("price", model_sub_course.getPrice());
                        in.putExtra("type_param", "course");
                        in.putExtra("product_uuid", product_uuid);
                        startActivity(in);
                    }
                }//onclick
            });
            // Online payment opens Dialog_Codeoff with the same uuid and price choice as the
            // wallet branch.
            dialogView.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it;
                    if (value_file_course) {
                        //pay online
                        it =new Intent(continst, Dialog_Codeoff.class);
                        it.putExtra("uuid_value", listinfo.get(selectedIndex).getUuid());
                        it.putExtra("price", listinfo.get(selectedIndex).getPrice());
                    } else {
                        //pay online
                        it =new Intent(continst, Dialog_Codeoff.class);
                        it.putExtra("uuid_value", product_uuid);
                        it.putExtra("price", model_sub_course.getPrice());
                    }
                    it.putExtra("type_param", "file");
                    it.putExtra("product_uuid",product_uuid);
                    startActivity(it);
                }//onclick
            });
            // A new sheet is built each call and the field holds only the latest one.
            mBottomSheetDialog = new BottomSheetDialog(continst, 0);
            mBottomSheetDialog.setContentView(dialogView);
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//Payment
    //endregion

    //region method
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Looks for a running service whose class name equals the given class.
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for all running entries, so no matching service is cut off.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    public void createAdapter() {
        // The adapter reads active_price and active_favFile at build time, so setConfig must run
        // before this.
        adapter = new Adapter_List_File_New(continst,active_price,active_favFile);
        // listinfo starts empty here; Get_List fills it and onResume walks it.
        listinfo = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(continst, LinearLayoutManager.VERTICAL, false);
        // The list sits in a NestedScrollView, so nested scrolling is turned on for the
        // RecyclerView.
        rvList.setNestedScrollingEnabled(true);
        rvList.setLayoutManager(mLayoutManager);
    }//createAdapter

    public void initi_list() {
        // Without a connection only the no-Wi-Fi panel is shown and no request is sent.
        if (Global.NetworkConnection())
        {
            // Resetting these makes the coming Get_List replace the list and attach the adapter.
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            act_coursePresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, -1, 1, 0);
            // Old endless listeners are removed first so retries do not stack listeners that each
            // request pages.
            rvList.clearOnScrollListeners();
            rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // current_paging is raised even when no request follows, so showWait uses the
                    // bottom loader after the first scroll.
                    current_paging++;
                    if (mHaveMoreDataToLoad)
                        act_coursePresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, -1, current_page, 0);
                }
            });
        }else rlNoWifi.setVisibility(View.VISIBLE);
    }//initi_list

    private void initSlider(List<Obj_Slider> list) {
        ViewGroup.LayoutParams params = rlLp_slider.getLayoutParams();
        // The slider takes half of the value Global.getSizeScreen returns.
        params.height = Global.getSizeScreen(continst) / 2;
        rlLp_slider.setLayoutParams(params);
        ImageSlideAdapter adapterSlide = new ImageSlideAdapter(continst, list);
        // The indicator watches an adapter that is not the one set on the pager below.
        adapterSlide.registerDataSetObserver(indicator.getDataSetObserver());
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        // The pager claims the touch from its scrolling parents so horizontal drags go to the
        // slider.
        mViewPager.setOnTouchListener((view, motionEvent) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The first drag move removes the pending auto-slide and sets stopSliding.
                    if (handler != null && !stopSliding) {
                        stopSliding = true;
                        handler.removeCallbacks(animateViewPager);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // On release, auto-play is rebuilt and resumes after the longer 10000 ms
                    // pause.
                    if (list != null && list.size() != 0) {
                        stopSliding = false;
                        runnable(list.size());
                        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                    }
                    break;
            }
            return false;
        });
        // The pager gets its own ImageSlideAdapter, and the indicator is then bound to the pager.
        mViewPager.setAdapter(new ImageSlideAdapter(continst, list));
        indicator.setViewPager(mViewPager);
        // runnable must come before postDelayed since it creates handler and animateViewPager.
        runnable(list.size());
        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
    }

    public void runnable(final int size) {
        // Any pending step of the old handler is removed before a new handler replaces it.
        if (handler != null)
            handler.removeCallbacks(animateViewPager);
        // Uses the Handler no-argument constructor, bound to the calling thread's looper.
        handler = new Handler();
        animateViewPager = () -> {
            if (!stopSliding) {
                // Wraps to the first slide after the last one; for example with size 3, item 2
                // goes to 0 and item 1 goes to 2.
                if (mViewPager.getCurrentItem() == size - 1) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                }
                // Reposts itself every 5000 ms; when stopSliding is set, the chain ends until a
                // touch release rebuilds it.
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }
        };
    }//runnable


    private void showdialogin() {
        // Confirm dismisses and opens login; cancel only dismisses.
        Dialog_CustomeInst = new Dialog_Custom(continst, view -> {
            Dialog_CustomeInst.dismiss();
            startActivity(new Intent(continst, Act_Login.class));
        }, view -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }//showdialogin

    public String decrypte_link(String link_file) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The input is Base64 text; getBytes uses the platform default charset.
        byte[] crypted = link_file.getBytes();
        // The key is the raw bytes of Global.key_token; AES accepts only 16, 24 or 32 bytes,
        // otherwise init throws InvalidKeyException to the caller.
        byte[] key_ = Global.key_token.getBytes();
        // The IV is the 16 ASCII bytes of this literal, matching AES's 16-byte block as CBC
        // requires.
        final String initialVector = "0000000000000000";
        IvParameterSpec iv = new IvParameterSpec(initialVector.getBytes());

        SecretKeySpec skeySpec = new SecretKeySpec(key_, "AES");

        // Every caller catches the seven checked exceptions separately and keeps an empty
        // link_file on failure.
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

        // Base64 decoding happens first, then doFinal decrypts and removes the PKCS5 padding.
        byte[] cipherData = cipher.doFinal(android.util.Base64.decode(crypted, android.util.Base64.DEFAULT));

        String newStr;
        if (cipherData.length > 0) {
            int stopAt = cipherData.length - 1, countRemove = 0;

            // cut as many bytes from the end as there are zero bytes in the data
            for (int i = stopAt; i >= 0; i--) {
                if (cipherData[i] == 0) countRemove++;
            }

            // Example: decrypted bytes "abc" followed by two zero bytes give countRemove 2, so the
            // copy keeps the first 3 bytes, "abc".
            if (countRemove > 0) {
                byte[] data2 = new byte[cipherData.length - countRemove];
                System.arraycopy(cipherData, 0, data2, 0, cipherData.length - countRemove);
                cipherData = data2;
            }
        }

        // The remaining bytes are read as UTF-8 and returned as the link.
        newStr = new String(cipherData, "UTF-8");
        return newStr;
    }//decrypte_link

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_single_new);
        // Views are bound before anything touches the fields, and continst is set before the
        // helpers that take a Context.
        ButterKnife.bind(this);
        continst = this;
        // Publishes this instance for getInstance.
        act_courseSingle = this;
        configs = new ArrayList<>();
        sharedPreference = new ClsSharedPreference(continst);
        dbInst = new DbAdapter(continst);
        number_formater_aln = new Number_Formater_Aln();
        ((Global) getApplication()).getGitHubComponent().inject_cource_single(this);
        // Built after injection so retrofitApi is no longer null; this activity takes three of the
        // presenter's constructor parameters.
        act_coursePresenter = new Act_CourseSinglePresenter(retrofitApi, this, this, this);
        // product_uuid from the launching Intent keys every request and DB query here.
        product_uuid = getIntent().getStringExtra("product_uuid");
        // Keeps the display on while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The course buy button builds the same payment sheet as Payment(false) but sends the raw
        // price code and no product_uuid extra.
        tv_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(sharedPreference.isLoggedIn()) {
                    View dialogView = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);
                    dialogView.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            //pay in wallet
                            Intent in = (new Intent(continst, Dialog_Codeoffe_wallet.class));
                            in.putExtra("uuid_value", product_uuid);
                            in.putExtra("price", price);
                            in.putExtra("type_param", "course");
                            startActivity(in);
                        }
                    });
                    dialogView.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //pay online
                            Intent in = new Intent(continst, Dialog_Codeoff.class);
                            in.putExtra("uuid_value", product_uuid);
                            in.putExtra("price", price);
                            in.putExtra("type_param", "course");
                            startActivity(in);
                        }
                    });
                    mBottomSheetDialog = new BottomSheetDialog(continst, 0);
                    mBottomSheetDialog.setContentView(dialogView);
                    mBottomSheetDialog.show();
                } else showdialogin();
            }

        });
        // favsList must exist before onResume reads it.
        favsList = new HashMap<>();
        // Storage and wake-lock permissions are asked for only when Global.checkEnvoirmentHide is
        // true and one of them is missing.
        if (Global.checkEnvoirmentHide()) {
            String[] PERMISSIONS =
                    {
                            WRITE_EXTERNAL_STORAGE,
                            READ_EXTERNAL_STORAGE,
                            WAKE_LOCK
                    };
            // The request result comes back under permissionRequestCode, which is 1.
            if (!hasPermissions(continst, PERMISSIONS))
                ActivityCompat.requestPermissions(this, PERMISSIONS, permissionRequestCode);

        }
        // Order matters: setConfig sets the flags, createAdapter reads them and builds listinfo,
        // initExpandView wires the toggle, and initi_list sends the first request.
        setConfig();
        createAdapter();
        initExpandView();
        initi_list();
    }//onCreate

    public void initExpandView() {
        try {
            // One-second expand and collapse animations with overshoot interpolators.
            rt_desc.setAnimationDuration((long) 1000);
            rt_desc.setInterpolator(new OvershootInterpolator());
            rt_desc.setExpandInterpolator(new OvershootInterpolator());
            rt_desc.setCollapseInterpolator(new OvershootInterpolator());
            button_toggle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The label text and arrow icon are switched alongside the RichText expand
                    // state.
                    rt_desc.toggle();
                    if (rt_desc.isExpanded()) {
                        rt_desc.collapse();
                        tvbutton_toggle.setText(R.string.loadmoretext);
                        tvbutton_toggle.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp), null, null,null);
                    } else {
                        rt_desc.expand();
                        tvbutton_toggle.setText(R.string.cloaseloadmoretext);
                        tvbutton_toggle.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp), null, null,null);
                    }
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }//initExpandView

    @Override
    public void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so inflated views pass through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }//attachBaseContext

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or null array skips the checks and returns true; otherwise the first
        // permission not granted returns false.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }//hasPermissions

    /**
     * Page listener with empty callbacks; runnable reads the current page straight from
     * mViewPager.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        public void onPageScrolled(int i, float v, int i1) {
        }

        public void onPageSelected(int i) {
        }

        public void onPageScrollStateChanged(int i) {
        }
    }

    @Override
    public void onResume() {
        // Re-opens the finish_download gate on every return to the screen.
        downloadState=1;
        // Registering here, with the unregister inside, keeps exactly one registration across
        // repeated resumes.
        alnregisterReceiver();
        // If the player service runs, it is sent the status action, presumably so it reports the
        // playing file; otherwise the playing highlight is cleared.
        if (isMyServiceRunning(PlayerService.class)) {
            Intent resumeplayerservice = new Intent(continst, PlayerService.class);
            resumeplayerservice.setAction("garvidor.company.training.component.action.statusid");
            continst.startService(resumeplayerservice);
        }else{
            adapter.setId_current_play_file("");
            adapter.notifyDataSetChanged();
        }
        super.onResume();
        // Statuses are re-synced only for a logged-in user with a connection, since downloads may
        // have changed while away.
        if (sharedPreference.isLoggedIn() && Global.NetworkConnection()) {
            dbInst.open();
            lst_media_mob_by_status = dbInst.SELECT_LISTMEDIA(product_uuid);
            dbInst.close();
            // Every entry is first reset to -1, so entries with no local row end as -1.
            for (int i = 0; i < listinfo.size(); i++) {
                listinfo.get(i).setStatus(-1);
            }
            String link_file="";
            for(int j = 0; j < lst_media_mob_by_status.size(); j++){
                checkexisted = false;
                for (int i = 0; i < listinfo.size(); i++) {
                    link_file="";
                    try {
                        link_file = decrypte_link(listinfo.get(i).getFile().getPath());
                    }catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    }catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    }catch (InvalidKeyException e) {
                        e.printStackTrace();
                    }catch (BadPaddingException e) {
                        e.printStackTrace();
                    }catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }
                    if(link_file.contains(lst_media_mob_by_status.get(j).getToken())){
                        // Bookmark results collected in favsList are copied onto matching entries
                        // by raw path; only entries with a local download row reach this.
                        for (HashMap.Entry<String, Integer> entry : favsList.entrySet())
                            if (listinfo.get(i).getFile().getPath().equals(entry.getKey()))
                                listinfo.get(i).setBookmark(entry.getValue());

                        listinfo.get(i).setStatus(lst_media_mob_by_status.get(j).getStatus());
                        checkexisted = true;
                        break;
                    }
                }
            }
            // The adapter gets the re-synced list and the header models from the last Get_List.
            adapter.setData(listinfo,product_uuid,model_train,model_course,model_sub_course);
            adapter.notifyDataSetChanged();
        }

        // A temporary PDF named namePdfFile.pdf in the temp video folder is removed on each
        // resume.
        if(new File(ImageListHelper.concat(new StringBuilder(), Global.GET_DIRECTORY_FILE_VIDEO_TEMP, "/namePdfFile.pdf")).exists()) {
            delete(ImageListHelper.concat(new StringBuilder(), Global.GET_DIRECTORY_FILE_VIDEO_TEMP, "/namePdfFile.pdf"));
        }

    }//onResume

    @Override
    protected void onDestroy() {
        // Pending slider steps are removed so the handler holds no task for this activity after it
        // is gone.
        if (handler != null)
            handler.removeCallbacks(animateViewPager);
        // Unregisters the receiver registered in onResume.
        LocalBroadcastManager.getInstance(continst).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void delete(String path){
        // Deletes the file only if it exists; the delete result is ignored.
        File d = new File(path);
        if (d.exists()) {
            d.delete();
        }
    }

    private void alnregisterReceiver(){
        LocalBroadcastManager lbr = LocalBroadcastManager.getInstance(continst);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("player_string");
        intentFilter.addAction("pause_string");
        intentFilter.addAction("state_string");
        intentFilter.addAction("finish_download");
        // Unregistering first avoids a second registration of the same receiver.
        lbr.unregisterReceiver(broadcastReceiver);
        lbr.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void setConfig() {
        try {
            // Splash.CONFIGS is addressed by position: entry 2 with type 3 and status 0 turns off
            // prices.
            configs = new ArrayList<>();
            configs.addAll(Splash.CONFIGS);
            // The whole list is appended twice, so indexes 3 and 9 are read from that doubled
            // list.
            if (configs.get(2).getType() == 3 && configs.get(2).getStatus() == 0)
                active_price = false;
            configs.addAll(Splash.CONFIGS);
            // Entry 9 with type 10 and status 0 hides discussion; entry 3 with type 4 and status 0
            // hides the course bookmark and turns off file bookmarks.
            if (configs.get(9).getType() == 10 &&configs.get(9).getStatus() == 0)
                rl_Discuss.setVisibility(View.GONE);
            if (configs.get(3).getType() == 4 &&configs.get(3).getStatus() == 0)
                iv_favorite.setVisibility(View.GONE);
            if (configs.get(3).getType() ==4 && configs.get(3).getStatus() == 0)
                active_favFile = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the instance stored in onCreate, or null if none has been created yet.
     */
    public static Act_Course_Single_New getInstance() {
        return act_courseSingle;
    }

    public void insertFileForAllDownload(List<Obj_Data> lst, int i) {
        try {
            // A null list means the current listinfo is used, so i then indexes listinfo.
            if (lst == null) {
                lst = listinfo;
            }
            // Only price "-2" or "0" entries are handled; others change nothing.
            if (lst.get(i).getPrice().equals("-2") || lst.get(i).getPrice().equals("0")) {
                String link_file = "";
                try {
                    link_file = decrypte_link(lst.get(i).getFile().getPath());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                }
                // The same encoded file name is checked in the voice, video and PDF folders.
                File check_file_download_voice = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(link_file));
                File check_file_download_video = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(link_file));
                File check_file_download_files = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(link_file));
                // A file counts as present when it exists in any folder with a length equal to the
                // size field parsed with Integer.valueOf; for example a 2048-byte file with size
                // "2048" matches.
                if ((check_file_download_voice.exists() && check_file_download_voice.length() == Integer.valueOf(lst.get(i).getFile().getSize()))
                        || (check_file_download_video.exists() && check_file_download_video.length() == Integer.valueOf(lst.get(i).getFile().getSize()))
                        || (check_file_download_files.exists() && check_file_download_files.length() == Integer.valueOf(lst.get(i).getFile().getSize()))) {
                    int file_medi_id = 0;
                    dbInst.open();
                    file_medi_id = dbInst.getIdFileMediaByLink(link_file);
                    dbInst.close();
                    // A present file with no DB row gets one with status 2; when a row already
                    // exists the method returns without changing the entry.
                    if (file_medi_id == 0) {
                        dbInst.open();
                        Obj_File mob_file = new Obj_File();
                        mob_file.setName(lst.get(i).getTitle());
                        mob_file.setStatus(2);
                        mob_file.setToken(link_file);
                        mob_file.setSize(lst.get(i).getFile().getSize());
                        mob_file.setTime(lst.get(i).getFile().getTime());
                        mob_file.setType(lst.get(i).getFile().getType());
                        mob_file.setId(lst.get(i).getUuid());
                        mob_file.setSort(lst.get(i).getSort());
                        mob_file.setId_train(model_train.get_uuid());
                        mob_file.setImg_train(model_train.get_image_path());
                        mob_file.setName_train(model_train.get_title());
                        mob_file.setId_course(model_course.get_uuid());
                        mob_file.setName_course(model_course.get_title());
                        mob_file.setCourse_img(model_course.get_image_path());
                        mob_file.setId_sub_course(model_sub_course.get_uuid());
                        mob_file.setName_sub_course(model_sub_course.get_title());
                        mob_file.setCourse_sub_img(model_sub_course.get_image_path());
                        mob_file.setImg(lst.get(i).getImagePath());
                        mob_file.setUser_id(sharedPreference.get_uuid());
                        mob_file.setIs_free(Integer.parseInt(lst.get(i).getPrice()));
                        // With earlier rows present, the status for this link is also set to 2
                        // before the insert.
                        if (!list_downloaded_file_is_null)
                            dbInst.UPDATE_STATUS_DOWNLOAD(link_file,2);
                        dbInst.INSERT_Files(mob_file);
                        dbInst.close();
                    }else return;
                    // The entry is marked done and the list redrawn, skipping the queueing below.
                    lst.get(i).setStatus(2);
                    adapter.notifyDataSetChanged();
                    return;
                }

                // Status -1 (no local row) inserts a new row with status 0 and marks the entry 0.
                if (lst.get(i).getStatus() == -1) {
                    dbInst.open();
                    Obj_File mob_file = new Obj_File();
                    mob_file.setName(lst.get(i).getTitle());
                    mob_file.setStatus(0);
                    mob_file.setToken(link_file);
                    mob_file.setSize(lst.get(i).getFile().getSize());
                    mob_file.setTime(lst.get(i).getFile().getTime());
                    mob_file.setType(lst.get(i).getFile().getType());
                    mob_file.setId(lst.get(i).getUuid());
                    mob_file.setSort(lst.get(i).getSort());
                    mob_file.setName_train(model_train.get_title());
                    mob_file.setId_train(model_train.get_uuid());
                    mob_file.setImg_train(model_train.get_image_path());
                    mob_file.setId_course(model_course.get_uuid());
                    mob_file.setName_course(model_course.get_title());
                    mob_file.setCourse_img(model_course.get_image_path());
                    mob_file.setId_sub_course(model_sub_course.get_uuid());
                    mob_file.setName_sub_course(model_sub_course.get_title());
                    mob_file.setCourse_sub_img(model_sub_course.get_image_path());
                    mob_file.setImg(lst.get(i).getImagePath());
                    mob_file.setUser_id(sharedPreference.get_uuid());
                    mob_file.setIs_free(Integer.parseInt(lst.get(i).getPrice()));
                    dbInst.INSERT_Files(mob_file);
                    if (!list_downloaded_file_is_null)
                        dbInst.UPDATE_STATUS_DOWNLOAD(link_file, 0);
                    dbInst.close();
                    lst.get(i).setStatus(0);
                } else {
                    // Status 1 only has its DB status set to 0, without a new row.
                    if (lst.get(i).getStatus() == 1) {
                        dbInst.open();
                        dbInst.UPDATE_STATUS_DOWNLOAD(link_file, 0);
                        dbInst.close();
                        lst.get(i).setStatus(0);
                    } else if (lst.get(i).getStatus() == 2) {
                        dbInst.open();
                        dbInst.DELETE_BYID_File(lst.get(i).getUuid());
                        Obj_File mob_file = new Obj_File();
                        mob_file.setName(lst.get(i).getTitle());
                        mob_file.setStatus(0);
                        mob_file.setToken(link_file);
                        mob_file.setName_course(model_course.get_title());
                        mob_file.setName_train(model_train.get_title());
                        mob_file.setId_course(model_course.get_uuid());
                        mob_file.setSize(lst.get(i).getFile().getSize());
                        mob_file.setTime(lst.get(i).getFile().getTime());
                        mob_file.setType(lst.get(i).getFile().getType());
                        mob_file.setId(lst.get(i).getUuid());
                        mob_file.setId_train(model_train.get_uuid());
                        mob_file.setSort(lst.get(i).getSort());
                        mob_file.setImg_train(model_train.get_image_path());
                        mob_file.setCourse_img(model_course.get_image_path());
                        mob_file.setId_sub_course(model_sub_course.get_uuid());
                        mob_file.setName_sub_course(model_sub_course.get_title());
                        mob_file.setCourse_sub_img(model_sub_course.get_image_path());
                        mob_file.setImg(lst.get(i).getImagePath());
                        mob_file.setUser_id(sharedPreference.get_uuid());
                        mob_file.setIs_free(Integer.parseInt(lst.get(i).getPrice()));
                        if (!list_downloaded_file_is_null)
                            dbInst.UPDATE_STATUS_DOWNLOAD(link_file, 0);
                        dbInst.INSERT_Files(mob_file);
                        dbInst.close();
                        lst.get(i).setStatus(0);
                    }
                }
                // Redraws after any status change in this branch.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//insertFileForAllDownload

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // player_string updates the playing file id in the adapter; only pause_string and
            // state_string also redraw.
            if (intent.getAction().equals("player_string")) {
                Par_Music par_music = intent.getParcelableExtra("musicpl");
                currentPlayFileId = par_music.getId_current_file();
                adapter.setId_current_play_file(currentPlayFileId);
            } else if (intent.getAction().equals("pause_string")) {
                adapter.setId_current_play_file("");
                adapter.notifyDataSetChanged();
            }

            // state_string carries the same Par_Music extra as player_string and also redraws the
            // list.
            if (intent.getAction().equals("state_string")) {
                Par_Music par_music = intent.getParcelableExtra("musicpl");
                currentPlayFileId = par_music.getId_current_file();
                adapter.setId_current_play_file(currentPlayFileId);
                adapter.notifyDataSetChanged();
            }

            // finish_download is handled only while downloadState is 1, and only for the entry at
            // selectedIndex.
            if (intent.getAction().equals("finish_download") && downloadState == 1) {
                if (listinfo.size()>0) {
                    String link_file = "";
                    try {
                        // A failed decryption leaves link_file empty and is only printed.
                        link_file = decrypte_link(listinfo.get(selectedIndex).getFile().getPath());
                    }catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    }catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    }catch (InvalidKeyException e) {
                        e.printStackTrace();
                    }catch (BadPaddingException e) {
                        e.printStackTrace();
                    }catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }
                    File check_file_download_voice = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(link_file));
                    File check_file_download_video = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(link_file));
                    File check_file_download_files = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(link_file));
                    // The file counts as finished when it sits in the folder that matches
                    // type_file with the size ImageListHelper.getFileSize reports, for example
                    // type_file 1 in the video folder.
                    if ((check_file_download_voice.exists() && check_file_download_voice.length() == ImageListHelper.getFileSize(listinfo.get(selectedIndex)) && type_file==2)
                            || (check_file_download_video.exists() && check_file_download_video.length() == ImageListHelper.getFileSize(listinfo.get(selectedIndex)) && type_file==1 )
                            || (check_file_download_files.exists() && check_file_download_files.length() == ImageListHelper.getFileSize(listinfo.get(selectedIndex)) && type_file==3)
                    ) {
                        listinfo.get(selectedIndex).setStatus(2);
                        // Closes the gate so further finish_download broadcasts do nothing until
                        // onResume.
                        downloadState=2;
                    }
                    // Redraws even when the file was not found, so the list reflects the latest
                    // state.
                    adapter.notifyDataSetChanged();
                }
            }

        }
    };

    @Override
    public void set_clicked_fav(int position,List<Obj_Data> listinfo,ImageView imageView,AVLoadingIndicatorView pb) {
        // The row's icon and spinner are kept so showWaitFavclass, removeWaitFavclass and
        // Favorite_Storeclass can update that row.
        iv_fav_class=imageView;
        pb_fav_class=pb;
        this.position=position;
        this.listinfo=listinfo;
        if(Global.NetworkConnection()) {
            // favPath is set before the request so the reply can be stored under the right path.
            favPath = listinfo.get(position).getFile().getPath();
            act_coursePresenter.set_favotite_class(sharedPreference.get_api_token(), sharedPreference.get_uuid(), listinfo.get(position).getUuid(), 1,0);
        }
        else Toast.makeText(continst,R.string.check_net, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWaitFavclass() {
        pb_fav_class.setVisibility(View.VISIBLE);
        iv_fav_class.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWaitFavclass() {
        pb_fav_class.setVisibility(View.INVISIBLE);
        iv_fav_class.setVisibility(View.VISIBLE);
    }

    @Override
    public void Favorite_Storeclass(Ser_Favorite_Store model) {
        // Only a successful reply changes state; the result goes into favsList and the row icon.
        if (model.isStatus()) {
            sharedPreference.setfav_file(true);
            if (model.getBookmark() == 1) {
                // Stored by path so onResume can put the bookmark back on the entry after a
                // re-sync.
                favsList.put(favPath,1);
                iv_fav_class.setImageResource( R.drawable.ic_fav_red_24dp);
                model.setBookmark(1);
                Toast.makeText(continst,"به لیست علاقه مندی ها اضافه شد", Toast.LENGTH_SHORT).show();
            }else {
                favsList.put(favPath,0);
                model.setBookmark(0);
                iv_fav_class.setImageResource(R.drawable.ic_fav_gray_24dp);
                Toast.makeText(continst, "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show();
            }
        }
    }//Favorite_Storeclass

    @Override
    public void onFailureFavclass(String message) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // A failed file bookmark request also shows the retry panel.
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureFavclass(Ser_Favorite_Store model) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }
}

//endregion
