/*
 * Shows the files of one product in a paged list, filtered by a file type, and handles download,
 * playback, bookmark and purchase actions for each row. A presenter fetches pages from the server
 * and calls back Get_List_Files. That method merges each server row with the download records kept
 * in DbAdapter, matching decrypted file paths against stored tokens, and then hands the list to
 * the adapter. The adapter reports taps through the OnclickListener methods, which route to the
 * hosting Act_Course_Single, PlayerService, a PDF decryption task, or the download list screen.
 * Callers must run set_uuid_typefile before initi_fileList, and onResume re-syncs row statuses
 * with the database.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Course.Adapter.Adapter_List_File1;
import garvidor.companyapp.training.Base_Partion.Course.Course.Act_Course_Single;
import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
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
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Data.Par_Music;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.DlResumService;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * One object serves as the presenter's view, the unauthorized-session handler and the adapter's
 * click listener, so all three kinds of callback read and write the same fields below.
 */
public class Frg_Type_File extends Fragment implements Frg_Type_FileView, UnauthorizedView, Adapter_List_File1.OnclickListener {

    /**
     * Filled by the injection call in onCreateView. The presenter receives this instance in its
     * constructor, so injection has to run before the presenter is built.
     */
    @Inject
    public RetrofitApiInterface retrofitApi;

    public LinearLayoutManager mLayoutManager;
    /**
     * Host activity captured in onCreateView. Several methods cast it to Act_Course_Single inside
     * try blocks, so with any other host those actions end in a caught exception and do nothing.
     */
    public FragmentActivity context;
    @BindView(R.id.rvList)
    public RecyclerView rvListFiles;
    public String product_uuid;
    /**
     * Recomputed after each page arrives and true only when that page was full. The scroll
     * listener requests another page only while it is true, and Get_List_Files uses it to choose
     * between attaching the adapter and notifying it.
     */
    public boolean mHaveMoreDataToLoad = false;
    public Frg_Type_FilePresenter listFilesPresenter;
    /**
     * Rows accumulated across pages, cleared when page 1 arrives. set_clicked_fav replaces this
     * reference with the list the adapter passes in.
     */
    public List<Obj_Data> list_files;
    /**
     * File category sent with every request. The finish_download handler pairs 1 with the video
     * directory, 2 with the voice directory and 3 with the PDF directory.
     */
    public int type_file;
    /**
     * Progress view and icon of the row whose bookmark request is in flight. They are captured in
     * set_clicked_fav and stay null until the first bookmark tap.
     */
    public AVLoadingIndicatorView pb_fav;
    public ImageView iv_fav;
    public ProgressDialog mProgressDialog;
    /**
     * Download records for this product read from DbAdapter. Each record's token is matched as a
     * substring of a row's decrypted path so that the record's status can be copied onto the row.
     * Stays null until Get_List_Files or onResume has read it.
     */
    public List<Obj_File> lst_media_mob_by_status;
    public DbAdapter dbInst;
    public boolean checkexisted = false;
    public Adapter_List_File1 adapter;
    /**
     * position is the row of the pending bookmark request. selectedIndex is the last row passed to
     * set_clicked; the finish_download handler and Payment read it later.
     */
    public int position, selectedIndex;
    /**
     * Only one PDF decryption task is kept; the local-viewer button cancels the previous one
     * before starting a new one.
     */
    public DownloadFileAsync downloadTask;
    /**
     * Decrypted path of the PDF chosen last. The decryption task derives the encrypted file's name
     * from it.
     */
    public String pdfPath;
    @BindView(R.id.AVLoading)
    public AVLoadingIndicatorView AVLoading;

    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;
    @BindView(R.id.rl_click_download_all)
    public RelativeLayout rl_click_download_all;
    @BindView(R.id.tv_download)
    public TextView tv_download;


    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;
    @BindView(R.id.tvNoitem)
    public TextView tvNotItem;
    /**
     * Train, course and sub-course models rebuilt from every page reply. Download records and
     * playback extras copy their titles, uuids and images.
     */
    public Obj_Model model_train;
    public Obj_Model model_course;
    public Obj_Model model_sub_course;
    public Obj_Data obj_data;
    /**
     * A single reference shared by the stop-player, login and buy dialogs, so opening one replaces
     * the reference to any other.
     */
    public Dialog_Custom Dialog_CustomeInst;
    /**
     * One-based page counter. Page 1 means a fresh load: list_files is cleared and showWait shows
     * the full-screen loader.
     */
    public int current_paging = 1;
    public boolean first_loading = true;
    public ClsSharedPreference sharedPreference;
    /**
     * Set to 1 when the product price is "-2" and to 0 otherwise, then passed to the adapter with
     * each setData call.
     */
    public int payment_status = 0;
    public String price;
    public List<Obj_Configs> configs;
    /**
     * Both flags default to true, and setConfig can switch them off before the adapter is created.
     */
    public boolean active_price = true;
    public boolean active_favFile = true;
    public List<Obj_Data> list_allfiles = new ArrayList<>();
    public String currentFileId;
    /**
     * Reset to true at the start of each download-all reply and set to false when that reply finds
     * at least one stored record. insertFileForAllDownload issues its extra UPDATE_STATUS_DOWNLOAD
     * calls only when it is false.
     */
    public boolean list_downloaded_file_is_null = true;
    /**
     * Static, so every instance shares it. onResume resets it to 1, and the finish_download
     * handler sets it to 2 after confirming the selected file. Later finish broadcasts are then
     * ignored until the next resume.
     */
    public static int downloadState = 1;
    /**
     * Shared by the PDF-reader sheet and the payment sheet; whichever opened last holds the
     * reference.
     */
    public BottomSheetDialog mBottomSheetDialog;

    /**
     * Binds views and builds the collaborators and the adapter but loads nothing; initi_fileList
     * starts the first request. The injection call must stay before the presenter is constructed,
     * because the presenter takes retrofitApi.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_type_file, container, false);
        ButterKnife.bind(this, view);

        context = getActivity();
        sharedPreference = new ClsSharedPreference(context);
        dbInst = new DbAdapter(context);
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_video_file(this);
        listFilesPresenter = new Frg_Type_FilePresenter(retrofitApi, this, getActivity(), this);

        rlMain.setBackgroundColor(context.getResources().getColor(R.color.white));
        rlNoWifi.setBackgroundColor(context.getResources().getColor(R.color.white));
        rlRetry.setBackgroundColor(context.getResources().getColor(R.color.white));
        rlLoading.setBackgroundColor(context.getResources().getColor(R.color.white));
        setConfig();
        createAdapter();
        return view;
    }

    /**
     * Reads the global config list filled by Splash. Entry 2 must have type 3 and entry 3 must
     * have type 4 before their status applies, and a status of 0 turns off prices or favourites.
     * If CONFIGS is null or has fewer than four entries, the exception is caught and both flags
     * stay true.
     */
    private void setConfig() {
        try {
            configs = new ArrayList<>();
            configs = Splash.CONFIGS;
            if (configs.get(2).getType() == 3 && configs.get(2).getStatus() == 0) {
                active_price = false;
            }
            if (configs.get(3).getType() == 4 && configs.get(3).getStatus() == 0) {
                active_favFile = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the adapter with the flags set by setConfig, so setConfig has to run first. The
     * adapter is attached to the RecyclerView only when the first page arrives in Get_List_Files.
     */
    @SuppressLint("WrongConstant")
    public void createAdapter() {
        adapter = new Adapter_List_File1(context, active_price, active_favFile);
        list_files = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvListFiles.setNestedScrollingEnabled(true);
        rvListFiles.setLayoutManager(mLayoutManager);
        // Caps the recycled pool for view type 1 at zero, so views of that type are inflated fresh
        // each time instead of being reused.
        rvListFiles.getRecycledViewPool().setMaxRecycledViews(1, 0);

    }

    /**
     * Stores the product uuid and file type that every later request uses. The activity argument
     * is not stored.
     */
    public void set_uuid_typefile(String p_uuid, int t_file, Activity a) {
        product_uuid = p_uuid;
        type_file = t_file;
    }

    /**
     * Both the no-connection panel and the retry panel restart loading from page 1.
     */
    @OnClick({R.id.rlNoWifi, R.id.rlRetry})
    public void clicktvAll_tryconnection() {

        initi_fileList();
    }

    /**
     * These static accessors take the fragment explicitly. The anonymous scroll listener and the
     * AsyncTask use them to reach its fields.
     */
    public static int getCurrentPaging(Frg_Type_File instance) {
        return instance.current_paging;
    }

    public static boolean isHaveMoreDataToLoad(Frg_Type_File instance) {
        return instance.mHaveMoreDataToLoad;
    }

    /**
     * Post-increment: the method returns the page number from before the step. For example, 1 is
     * returned and current_paging becomes 2. The scroll listener ignores the return value and
     * reads the new value through getCurrentPaging.
     */
    public static int incrementCurrentPaging(Frg_Type_File instance) {
        return instance.current_paging++;
    }

    public static String getProductUuid(Frg_Type_File instance) {
        return instance.product_uuid;
    }

    public static int getTypeFile(Frg_Type_File instance) {
        return instance.type_file;
    }

    public static Adapter_List_File1 getAdapter(Frg_Type_File instance) {
        return instance.adapter;
    }

    public static List getListFiles(Frg_Type_File instance) {
        return instance.list_files;
    }

    public static Obj_Model getModelCourse(Frg_Type_File instance) {
        return instance.model_course;
    }

    public static ClsSharedPreference getSharedPreference(Frg_Type_File instance) {
        return instance.sharedPreference;
    }

    public static Frg_Type_FilePresenter getListFilesPresenter(Frg_Type_File instance) {
        return instance.listFilesPresenter;
    }

    public static boolean isActivePrice(Frg_Type_File instance) {
        return instance.active_price;
    }

    /**
     * Stores the dialog on the instance and returns the same object, so a caller can chain on it.
     */
    public static ProgressDialog setProgressDialog(Frg_Type_File instance, ProgressDialog mProgressDialog) {
        instance.mProgressDialog = mProgressDialog;
        return instance.mProgressDialog;
    }

    public static ProgressDialog getProgressDialog(Frg_Type_File instance) {
        return instance.mProgressDialog;
    }

    public static FragmentActivity getContext(Frg_Type_File instance) {
        return instance.context;
    }

    /**
     * Restarts the list by resetting paging, requesting page 1 and installing a fresh load-more
     * listener. Without a connection it only shows the no-connection panel and leaves the current
     * rows in place. Any exception, such as a missing presenter, is caught and printed.
     */
    public void initi_fileList() {
        try {
            if (Global.NetworkConnection()) {
                current_paging = 1;
                // With the flag false, Get_List_Files attaches the adapter afresh for page 1
                // instead of only notifying it.
                mHaveMoreDataToLoad = false;
                listFilesPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, type_file, 1, 0);
                // Removing old listeners first keeps a retry from leaving two listeners that would
                // each request the next page.
                rvListFiles.clearOnScrollListeners();
                rvListFiles.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // The counter advances on every load-more event before the flag is
                        // checked, so it keeps counting even when no request is sent.
                        // initi_fileList sets it back to 1.
                        incrementCurrentPaging(Frg_Type_File.this);
                        if (isHaveMoreDataToLoad(Frg_Type_File.this)) {
                            getListFilesPresenter(Frg_Type_File.this).Get_List(getSharedPreference(Frg_Type_File.this).get_api_token(), getSharedPreference(Frg_Type_File.this).get_uuid(), getProductUuid(Frg_Type_File.this), getTypeFile(Frg_Type_File.this), getCurrentPaging(Frg_Type_File.this), 0);
                        }
                    }
                });
            } else {
                rlNoWifi.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Page 1 hides the list and shows the full-screen loader. Later pages keep the list visible
     * and show only the small progress view at the bottom.
     */
    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        if (current_paging == 1) {
            rlMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.GONE);
        } else {
            rlMain.setVisibility(View.VISIBLE);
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

    /**
     * Failure of a page request shows a toast and the retry panel; tapping that panel calls
     * initi_fileList again.
     */
    @Override
    public void onFailure(String t) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Products_Single body) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Handles one page reply. It sets the payment state, clears rows on page 1, rebuilds the three
     * models, appends the page and overlays stored download statuses. It then hands the rows to
     * the adapter and decides whether another page exists. Any exception, such as a null price or
     * a missing data block, is caught, and every step after it is skipped.
     */
    @Override
    public void Get_List_Files(Ser_Products_Single body) {
        try {
            adapter.setListener(this);
            price = body.getData().getInformation().getPrice();
            // Only the exact text "-2" gives payment_status 1. Any other price, including "0",
            // gives 0.
            if (price.equals("-2")) {
                payment_status = 1;
            } else {
                payment_status = 0;
            }
            // Later pages append to the existing rows, so only the first page may discard rows
            // from an earlier load.
            if (current_paging == 1) {
                if (!list_files.isEmpty()) {
                    list_files.clear();
                }
            }
            model_train = new Obj_Model();
            model_course = new Obj_Model();
            model_sub_course = new Obj_Model();
            // The "" + prefix turns a null field into the four-character text "null" rather than a
            // null reference.
            model_train.set_uuid("" + body.getData().getParent().getParent_uuid());
            model_train.set_title("" + body.getData().getParent().getParent_title());
            model_train.set_image_path(body.getData().getParent().getParent_image());
            model_course.set_title("" + body.getData().getParent().getTitle());
            model_course.set_uuid("" + body.getData().getParent().getUuid());
            model_course.set_image_path(body.getData().getParent().getImagePath());
            model_sub_course.set_title("" + body.getData().getInformation().getTitle());
            model_sub_course.set_uuid("" + body.getData().getInformation().getUuid());
            model_sub_course.setPrice("" + body.getData().getInformation().getPrice());
            model_sub_course.set_image_path(body.getData().getInformation().getImage());
            list_files.addAll(body.getData().getList());
            // The empty-list label is set on every page but shown only while no row has arrived.
            tvNotItem.setText("فایلی یافت نشد");
            if (list_files.size() == 0) {
                tvNotItem.setVisibility(View.VISIBLE);
            } else {
                tvNotItem.setVisibility(View.GONE);
            }
            // Every database use in this class opens DbAdapter, runs its queries and closes it
            // again, so no connection stays open between callbacks.
            dbInst.open();
            lst_media_mob_by_status = dbInst.SELECT_LISTMEDIA(product_uuid);
            dbInst.close();
            // For each stored record, the first row whose decrypted path contains that record's
            // token takes the record's status, and the inner loop stops. A row that fails to
            // decrypt gets an empty token and cannot contain a non-empty record token. Rows that
            // no record matches keep the status sent by the server. Each row is decrypted once for
            // every record.
            for (int i = 0; i < lst_media_mob_by_status.size(); i++) {
                checkexisted = false;
                for (int j = 0; j < list_files.size(); j++) {
                    String token;
                    try {
                        token = decrypte_link(list_files.get(j).getFile().getPath());
                    } catch (UnsupportedEncodingException e) {
                        token = "";
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        token = "";
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        token = "";
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        token = "";
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        token = "";
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        token = "";
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        token = "";
                        e.printStackTrace();
                    }
                    if (token.contains(lst_media_mob_by_status.get(i).getToken())) {
                        list_files.get(j).setStatus(lst_media_mob_by_status.get(i).getStatus());
                        checkexisted = true;
                        break;
                    }
                }
            }
            // The adapter receives the same list object, so later status changes on list_files
            // appear after a notify without another setData.
            adapter.setData(list_files, payment_status, product_uuid, model_train, model_course);

            // On page 1 the flag is still false from initi_fileList, so the adapter is attached.
            // After a full page the flag is true, and the next page only notifies the adapter.
            if (!mHaveMoreDataToLoad) {
                rvListFiles.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // A page whose size equals perPage means more may follow. For example, 10 rows with
            // perPage 10 sets true, while 7 rows with perPage 10 marks the end.
            if (body.getData().getList().size() == body.getData().getMeta().getPerPage()) {
                mHaveMoreDataToLoad = true;
            } else {
                mHaveMoreDataToLoad = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Bookmark failures reuse the main retry panel, and that panel reloads the whole list rather
     * than repeating the bookmark.
     */
    @Override
    public void onFailureFav(String t) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store body) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }


    /**
     * Applies the server's reply to the row saved in position and to the icon captured with it. A
     * bookmark value of 1 marks the row, and any other value unmarks it. The shared-preference
     * flag is set on every successful reply, whichever way the bookmark went.
     */
    @Override
    public void Favorite_Store(Ser_Favorite_Store body) {
        try {
            if (body.isStatus()) {
                sharedPreference.setfav_file(true);

                if (body.getBookmark() == 1) {
                    list_files.get(position).setBookmark(1);
                    iv_fav.setImageResource(R.drawable.ic_baseline_bookmark_red_24);
                    Toast.makeText(context, "به لیست علاقه مندی ها اضافه شد", Toast.LENGTH_SHORT).show();

                } else {
                    list_files.get(position).setBookmark(0);
                    iv_fav.setImageResource(R.drawable.ic_baseline_bookmark_24);
                    Toast.makeText(context, "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the views captured from the tapped row, so it relies on set_clicked_fav having run
     * first.
     */
    @Override
    public void showWaitFav() {
        pb_fav.setVisibility(View.VISIBLE);
        iv_fav.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWaitFav() {
        pb_fav.setVisibility(View.GONE);
        iv_fav.setVisibility(View.VISIBLE);
    }

    /**
     * Captures the tapped row's views, its index and the adapter's list so that the asynchronous
     * reply can update them. A second tap before the reply arrives overwrites these fields, and
     * the reply then updates the row tapped last.
     */
    @Override
    public void set_clicked_fav(int pos, List<Obj_Data> list, ImageView iv_fav_p, AVLoadingIndicatorView pb_fav_p) {
        iv_fav = iv_fav_p;
        pb_fav = pb_fav_p;
        position = pos;
        list_files = list;
        if (Global.NetworkConnection()) {
            listFilesPresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), list.get(pos).getUuid(), 1, 0);
        } else {
            Toast.makeText(getActivity(), R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards what the host needs to switch its view to the chosen file. The file type comes from
     * mlist, but the other row fields come from list_files at the same index, so both lists are
     * expected to hold the same rows. Any failure, including a host that is not Act_Course_Single,
     * is caught.
     */
    @Override
    public void set_clicked(boolean type1, final int pos, final List<Obj_Data> mlist, final String id_adapter, final String title_file) {
        selectedIndex = pos;
        try {
            ((Act_Course_Single) context).change_view(type1, selectedIndex, mlist.get(pos).getFile().getType(), model_course.get_image_path(), model_train.get_image_path(), model_course.get_uuid(), model_train.get_uuid(), model_course.get_title(), model_train.get_title(), list_files.get(selectedIndex).getFile().getPath(), list_files.get(selectedIndex).getUuid(), list_files.get(selectedIndex).getTitle(), list_files.get(selectedIndex).getImagePath(), list_files.get(selectedIndex).getPrice(), active_price, model_course.getPrice(), title_file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeWait_all_files() {
        AVLoading.setVisibility(View.INVISIBLE);
        tv_download.setVisibility(View.VISIBLE);

    }

    /**
     * Swaps the download-all label for its spinner and hides the main retry panel while the full
     * file list is being fetched.
     */
    @Override
    public void showWait_all_files() {
        AVLoading.setVisibility(View.VISIBLE);
        tv_download.setVisibility(View.INVISIBLE);
        rlRetry.setVisibility(View.GONE);
    }

    /**
     * Makes the download-all button clickable again after a failed full-list request.
     */
    @Override
    public void onFailure_all_files(String t) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rl_click_download_all.setClickable(true);
    }

    @Override
    public void onServerFailure_all_files(Ser_all_file body) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rl_click_download_all.setClickable(true);
    }

    /**
     * Receives every file of the product in one reply, re-reads the stored records and merges
     * statuses the same way as Get_List_Files, then starts the batch. If lst_media_mob_by_status
     * is still null because no page or resume has filled it, the clear call throws and the outer
     * catch drops the batch.
     */
    @Override
    public void Get_List_File_all_filess(Ser_all_file body) {
        try {
            list_downloaded_file_is_null = true;
            if (!list_allfiles.isEmpty()) {
                list_allfiles.clear();
            }
            if (!lst_media_mob_by_status.isEmpty()) {
                lst_media_mob_by_status.clear();
            }
            list_allfiles.addAll(body.getData());
            dbInst.open();
            lst_media_mob_by_status = dbInst.SELECT_LISTMEDIA(product_uuid);
            dbInst.close();
            if (lst_media_mob_by_status.size() > 0) {
                list_downloaded_file_is_null = false;
            }
            for (int i = 0; i < lst_media_mob_by_status.size(); i++) {
                checkexisted = false;
                for (int j = 0; j < list_allfiles.size(); j++) {
                    // The token starts empty, so a failed decryption leaves it empty and that row
                    // matches no non-empty record.
                    String token = "";
                    try {
                        token = decrypte_link(list_allfiles.get(j).getFile().getPath());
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
                    if (token.contains(lst_media_mob_by_status.get(i).getToken())) {
                        list_allfiles.get(j).setStatus(lst_media_mob_by_status.get(i).getStatus());
                        checkexisted = true;
                        break;
                    }
                }
            }
            // The merged statuses decide in start_alldownload which rows are queued: a row already
            // at status 2 is skipped.
            start_alldownload(list_allfiles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unregisters the local receiver and deletes the temporary decrypted PDF, so the decrypted
     * copy does not remain after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);

        File mfile = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
        if (mfile.exists()) {
            delete(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
        }

    }

    /**
     * The result of File.delete is ignored; if removal fails, the next onResume or onDestroy tries
     * again.
     */
    private void delete(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Resets downloadState, re-registers the receiver and syncs the playing-file marker. When the
     * user is logged in and online, it also re-reads stored records, resets every row to -1 and
     * reapplies the stored statuses, so a row whose record was removed elsewhere loses its old
     * status. Finally it deletes any leftover decrypted PDF.
     */
    @Override
    public void onResume() {

        try {
            downloadState = 1;
            alnregisterReceiver();

            // Sends the status action to the running player service, whose broadcasts reach the
            // receiver below. With no service running, the playing marker is cleared directly.
            if (isMyServiceRunning(PlayerService.class)) {
                Intent svc = new Intent(context, PlayerService.class);
                svc.setAction("garvidor.company.training.component.action.statusid");
                getActivity().startService(svc);
            } else {
                adapter.setId_current_play_file("");
                adapter.notifyDataSetChanged();
            }
            super.onResume();
            if (sharedPreference.isLoggedIn()) {
                if (Global.NetworkConnection()) {
                    dbInst.open();
                    lst_media_mob_by_status = dbInst.SELECT_LISTMEDIA(product_uuid);
                    dbInst.close();
                    // -1 is the status that insertFile and insertFileForAllDownload treat as
                    // having no record yet.
                    for (int i = 0; i < list_files.size(); i++) {
                        list_files.get(i).setStatus(-1);
                    }

                    for (int j = 0; j < lst_media_mob_by_status.size(); j++) {
                        checkexisted = false;
                        for (int i = 0; i < list_files.size(); i++) {
                            String token;
                            try {
                                token = decrypte_link(list_files.get(i).getFile().getPath());
                            } catch (UnsupportedEncodingException e) {
                                token = "";
                                e.printStackTrace();
                            } catch (NoSuchPaddingException e) {
                                token = "";
                                e.printStackTrace();
                            } catch (NoSuchAlgorithmException e) {
                                token = "";
                                e.printStackTrace();
                            } catch (InvalidAlgorithmParameterException e) {
                                token = "";
                                e.printStackTrace();
                            } catch (InvalidKeyException e) {
                                token = "";
                                e.printStackTrace();
                            } catch (BadPaddingException e) {
                                token = "";
                                e.printStackTrace();
                            } catch (IllegalBlockSizeException e) {
                                token = "";
                                e.printStackTrace();
                            }
                            if (token.contains(lst_media_mob_by_status.get(j).getToken())) {
                                list_files.get(i).setStatus(lst_media_mob_by_status.get(j).getStatus());
                                checkexisted = true;
                                break;
                            }
                        }
                    }
                    // setData is repeated with the current models and payment state before the
                    // notify, so the adapter redraws every row with the reapplied statuses.
                    adapter.setData(list_files, payment_status, product_uuid, model_train, model_course);
                    adapter.notifyDataSetChanged();


                }
            }
            File mfile = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
            if (mfile.exists()) {
                delete(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Unregisters before registering, so calling this on every resume never leaves the same
     * receiver registered twice and each broadcast is handled once.
     */
    private void alnregisterReceiver() {
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("player_string");
        intentFilter.addAction("pause_string");
        intentFilter.addAction("state_string");
        intentFilter.addAction("finish_download");
        broadcaster.unregisterReceiver(broadcastReceiver);
        broadcaster.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Listens for four local actions: player and state updates set the id of the playing file,
     * pause clears it, and finish_download re-checks the selected row's file. A null action or a
     * missing extra throws, and the outer catch absorbs it.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // player_string updates the playing id without a notify, so the list redraws only
                // on a later change; state_string does the same and also notifies.
                if (intent.getAction().equals("player_string")) {
                    Par_Music musicFiles = intent.getParcelableExtra("musicpl");
                    currentFileId = musicFiles.getId_current_file();
                    adapter.setId_current_play_file(currentFileId);
                } else if (intent.getAction().equals("pause_string")) {
                    adapter.setId_current_play_file("");
                    adapter.notifyDataSetChanged();
                }
                if (intent.getAction().equals("state_string")) {
                    Par_Music musicFiles = intent.getParcelableExtra("musicpl");
                    currentFileId = musicFiles.getId_current_file();
                    adapter.setId_current_play_file(currentFileId);
                    adapter.notifyDataSetChanged();

                }
                // Acts only while downloadState is 1 and at least one row exists. It checks
                // whether the file of selectedIndex now exists in the directory for type_file with
                // exactly the expected size. On success it tells the host, sets the row to status
                // 2 and sets downloadState to 2.
                if (intent.getAction().equals("finish_download")) {
                    if (downloadState == 1) {
                        if (list_files.size() > 0) {
                            String token = "";
                            try {
                                token = decrypte_link(list_files.get(selectedIndex).getFile().getPath());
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
                            // All three candidate paths use the same name derived from the
                            // decrypted path by Global.namefileEncrtput; only the directory
                            // differs.
                            File fileVoice = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(token));
                            File fileVideo = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(token));
                            File filePdf = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(token));
                            // The && operators bind tighter than ||, so each line is one complete
                            // check. For example, a voice file of 5000 bytes with size "5000" and
                            // type_file 2 passes the first clause. A size that is not a number
                            // makes Integer.valueOf throw, and the outer catch handles it.
                            if (fileVoice.exists() && fileVoice.length() == Integer.valueOf(list_files.get(selectedIndex).getFile().getSize()) && type_file == 2
                                    || fileVideo.exists() && fileVideo.length() == Integer.valueOf(list_files.get(selectedIndex).getFile().getSize()) && type_file == 1
                                    || filePdf.exists() && filePdf.length() == Integer.valueOf(list_files.get(selectedIndex).getFile().getSize()) && type_file == 3

                            ) {
                                try {
                                    ((Act_Course_Single) context).show_downloaded_ornot(true, list_files.get(selectedIndex).getFile().getType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                list_files.get(selectedIndex).setStatus(2);
                                downloadState = 2;
                            } else {
                                try {
                                    ((Act_Course_Single) context).show_downloaded_ornot(false, list_files.get(selectedIndex).getFile().getType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };


    /**
     * Compares class names of running services. getRunningServices is deprecated and, from Android
     * 8.0, lists only the caller's own services, which covers PlayerService and DlResumService as
     * checked here.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }



    /**
     * Streams a file by decrypting the row's online path, appending it to the base file URL kept
     * in preferences and opening Act_VideoPlayer with type 1. If decryption fails, the token is
     * empty and the player receives the base URL alone.
     */
    @Override
    public void setOnClickListenerPlayFile(int position, final List<Obj_Data> mlist) {
        String token;
        try {
            token = decrypte_link(mlist.get(position).getFile().getOnline_path());
        } catch (UnsupportedEncodingException e) {
            token = "";
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            token = "";
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            token = "";
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            token = "";
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            token = "";
            e.printStackTrace();
        } catch (BadPaddingException e) {
            token = "";
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            token = "";
            e.printStackTrace();
        }
        Intent intent = new Intent(getActivity(), Act_VideoPlayer.class);
        intent.putExtra("file_name", sharedPreference.get_file_url() + token);
        intent.putExtra("type", 1);
        startActivity(intent);


    }

    /**
     * A null list means list_files. Only a price of "-2" or "0" plays the online path through the
     * host; any other price opens the buy dialog. Every exception here is dropped without a trace.
     */
    public void play_online(List<Obj_Data> list_file, int position) {
        try {
            List<Obj_Data> mlist;
            if (list_file == null) {
                mlist = list_files;
            } else {
                mlist = list_file;
            }

            if (mlist.get(position).getPrice().equals("-2") || mlist.get(position).getPrice().equals("0")) {
                ((Act_Course_Single) context).play_video(mlist.get(position).getFile().getOnline_path(), mlist.get(position).getUuid(), "online");
            } else {

                showdialogBuy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles a row's download or open action when its price is "-2" or "0". If a complete local
     * copy exists, it makes sure a status-2 record exists and plays the file. Otherwise it writes
     * or updates a status-0 record and opens the download list for that file's uuid. A price of
     * "-3" shows a toast, and any other price opens the buy dialog.
     */
    public void insertFile(List<Obj_Data> list_file, int position) {
        try {
            List<Obj_Data> mlist;
            if (list_file == null) {
                mlist = list_files;
            } else {
                mlist = list_file;
            }

            if (mlist.get(position).getPrice().equals("-2") || mlist.get(position).getPrice().equals("0")) {
                String token = "";
                try {
                    token = decrypte_link(mlist.get(position).getFile().getPath());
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
                File fileVoice = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(token));
                File fileVideo = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(token));
                File filePdf = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(token));
                // A copy counts as complete when it exists and its length equals the row's size.
                // Unlike the broadcast handler, type_file is not checked here, so a match in any
                // of the three directories counts.
                if (fileVoice.exists() && fileVoice.length() == Integer.valueOf(mlist.get(position).getFile().getSize()) || fileVideo.exists() && fileVideo.length() == Integer.valueOf(mlist.get(position).getFile().getSize()) || filePdf.exists() && filePdf.length() == Integer.valueOf(mlist.get(position).getFile().getSize())) {

                    dbInst.open();
                    // A result of 0 is treated as no record for this token, and only then is a
                    // status-2 record inserted, so repeated opens do not add duplicate rows.
                    int dbEntryCheckTemp = dbInst.getIdFileMediaByLink(token);
                    dbInst.close();
                    if (dbEntryCheckTemp == 0) {
                        dbInst.open();
                        Obj_File media_mob1 = new Obj_File();
                        media_mob1.setName(mlist.get(position).getTitle());
                        media_mob1.setStatus(2);
                        media_mob1.setToken(token);
                        media_mob1.setName_course(model_course.get_title());
                        media_mob1.setName_train(model_train.get_title());
                        media_mob1.setId_course(model_course.get_uuid());
                        media_mob1.setSize(mlist.get(position).getFile().getSize());
                        media_mob1.setTime(mlist.get(position).getFile().getTime());
                        media_mob1.setType(mlist.get(position).getFile().getType());
                        media_mob1.setId(mlist.get(position).getUuid());
                        media_mob1.setSort(mlist.get(position).getSort());
                        media_mob1.setId_train(model_train.get_uuid());
                        media_mob1.setImg_train(model_train.get_image_path());
                        media_mob1.setCourse_img(model_course.get_image_path());
                        media_mob1.setImg(mlist.get(position).getImagePath());
                        media_mob1.setUser_id(sharedPreference.get_uuid());
                        // Only "-2" or "0" reach this branch, so the parsed price stored in the
                        // record is -2 or 0.
                        media_mob1.setIs_free(Integer.parseInt(mlist.get(position).getPrice()));
                        dbInst.INSERT_Files(media_mob1);
                        dbInst.close();
                        mlist.get(position).setStatus(2);

                        adapter.notifyDataSetChanged();
                    }

                    // While PlayerService runs, audio is handed to the running service and other
                    // types go through a confirmation dialog first.
                    if (isMyServiceRunning(PlayerService.class)) {
                        play_file_whenservicerun(position, token);
                    } else {
                        play_file(position, token);
                    }

                } else {
                    // Status -1 means the row has no record yet, so a new status-0 record is
                    // inserted.
                    if (mlist.get(position).getStatus() == -1) {//هیچ فایل دانلود نشده
                        dbInst.open();
                        Obj_File media_mob1 = new Obj_File();
                        media_mob1.setName(mlist.get(position).getTitle());
                        media_mob1.setStatus(0);
                        media_mob1.setToken(token);
                        media_mob1.setName_course(model_course.get_title());
                        media_mob1.setName_train(model_train.get_title());
                        media_mob1.setId_course(model_course.get_uuid());
                        media_mob1.setSize(mlist.get(position).getFile().getSize());
                        media_mob1.setTime(mlist.get(position).getFile().getTime());
                        media_mob1.setType(mlist.get(position).getFile().getType());
                        media_mob1.setId(mlist.get(position).getUuid());
                        media_mob1.setSort(mlist.get(position).getSort());
                        media_mob1.setId_train(model_train.get_uuid());
                        media_mob1.setImg_train(model_train.get_image_path());
                        media_mob1.setCourse_img(model_course.get_image_path());
                        media_mob1.setImg(mlist.get(position).getImagePath());
                        media_mob1.setUser_id(sharedPreference.get_uuid());
                        media_mob1.setIs_free(Integer.parseInt(mlist.get(position).getPrice()));
                        dbInst.INSERT_Files(media_mob1);
                        dbInst.close();
                        mlist.get(position).setStatus(0);

                    } else if (mlist.get(position).getStatus() == 1) {//دانلود نیمه تمام
                        dbInst.open();
                        dbInst.UPDATE_STATUS_DOWNLOAD(token, 0);
                        dbInst.close();
                        mlist.get(position).setStatus(0);


                    } else if (mlist.get(position).getStatus() == 2) {//کلیک بر روی دانلود شده جدید
                        dbInst.open();
                        dbInst.DELETE_BYID_File(mlist.get(position).getUuid());
                        Obj_File media_mob1 = new Obj_File();
                        media_mob1.setName(mlist.get(position).getTitle());
                        media_mob1.setStatus(0);
                        media_mob1.setToken(token);
                        media_mob1.setName_course(model_course.get_title());
                        media_mob1.setName_train(model_train.get_title());
                        media_mob1.setId_course(model_course.get_uuid());
                        media_mob1.setSize(mlist.get(position).getFile().getSize());
                        media_mob1.setTime(mlist.get(position).getFile().getTime());
                        media_mob1.setType(mlist.get(position).getFile().getType());
                        media_mob1.setId(mlist.get(position).getUuid());
                        media_mob1.setId_train(model_train.get_uuid());
                        media_mob1.setSort(mlist.get(position).getSort());
                        media_mob1.setImg_train(model_train.get_image_path());
                        media_mob1.setCourse_img(model_course.get_image_path());
                        media_mob1.setImg(mlist.get(position).getImagePath());
                        media_mob1.setUser_id(sharedPreference.get_uuid());
                        media_mob1.setIs_free(Integer.parseInt(mlist.get(position).getPrice()));
                        dbInst.INSERT_Files(media_mob1);
                        dbInst.close();
                        mlist.get(position).setStatus(0);

                    }


                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent(context, Act_ListDownload.class);
                    intent.putExtra("id_file", mlist.get(position).getUuid());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                }


            } else if (mlist.get(position).getPrice().equals("-3")) {
                Toast.makeText(context, "این کلاس قابل خرید نیست", Toast.LENGTH_SHORT).show();
            } else {
                showdialogBuy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch form of insertFile used by start_alldownload: it never plays files or opens screens
     * and does nothing for rows whose price is not "-2" or "0". When the batch began with stored
     * records, it also updates the token's stored status: to 2 for a complete file and to 0 for
     * files still to download.
     */
    public void insertFileForAllDownload(List<Obj_Data> list_file,int position) {
        try {
            List<Obj_Data> mlist;
            if (list_file == null) {
                mlist = list_files;
            } else {
                mlist = list_file;
            }

            if (mlist.get(position).getPrice().equals("-2") || mlist.get(position).getPrice().equals("0")) {
                String token = "";
                try {
                    token = decrypte_link(mlist.get(position).getFile().getPath());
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
                File fileVoice = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(token));
                File fileVideo = new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(token));
                File filePdf = new File(Global.GET_DIRECTORY_FILE_PDF, Global.namefileEncrtput(token));
                if (fileVoice.exists() && fileVoice.length() == Integer.valueOf(mlist.get(position).getFile().getSize()) || fileVideo.exists() && fileVideo.length() == Integer.valueOf(mlist.get(position).getFile().getSize()) || filePdf.exists() && filePdf.length() == Integer.valueOf(mlist.get(position).getFile().getSize())) {

                    dbInst.open();
                    int dbEntryCheckTemp = dbInst.getIdFileMediaByLink(token);
                    dbInst.close();
                    if (dbEntryCheckTemp == 0) {
                        dbInst.open();
                        Obj_File media_mob1 = new Obj_File();
                        media_mob1.setName(mlist.get(position).getTitle());
                        media_mob1.setStatus(2);
                        media_mob1.setToken(token);
                        media_mob1.setName_course(model_course.get_title());
                        media_mob1.setName_train(model_train.get_title());
                        media_mob1.setId_course(model_course.get_uuid());
                        media_mob1.setSize(mlist.get(position).getFile().getSize());
                        media_mob1.setTime(mlist.get(position).getFile().getTime());
                        media_mob1.setType(mlist.get(position).getFile().getType());
                        media_mob1.setId(mlist.get(position).getUuid());
                        media_mob1.setSort(mlist.get(position).getSort());
                        media_mob1.setId_train(model_train.get_uuid());
                        media_mob1.setImg_train(model_train.get_image_path());
                        media_mob1.setCourse_img(model_course.get_image_path());
                        media_mob1.setImg(mlist.get(position).getImagePath());
                        media_mob1.setUser_id(sharedPreference.get_uuid());
                        media_mob1.setIs_free(Integer.parseInt(mlist.get(position).getPrice()));
                        // The status update is issued before the new record is inserted, unlike in
                        // the status -1 branch, where it follows the insert.
                        if (!list_downloaded_file_is_null) {
                            dbInst.UPDATE_STATUS_DOWNLOAD(token, 2);
                        }
                        dbInst.INSERT_Files(media_mob1);
                        dbInst.close();
                        mlist.get(position).setStatus(2);

                        adapter.notifyDataSetChanged();
                    }

                } else {
                    if (mlist.get(position).getStatus() == -1) {//هیچ فایل دانلود نشده
                        dbInst.open();
                        Obj_File media_mob1 = new Obj_File();
                        media_mob1.setName(mlist.get(position).getTitle());
                        media_mob1.setStatus(0);
                        media_mob1.setToken(token);
                        media_mob1.setName_course(model_course.get_title());
                        media_mob1.setName_train(model_train.get_title());
                        media_mob1.setId_course(model_course.get_uuid());
                        media_mob1.setSize(mlist.get(position).getFile().getSize());
                        media_mob1.setTime(mlist.get(position).getFile().getTime());
                        media_mob1.setType(mlist.get(position).getFile().getType());
                        media_mob1.setId(mlist.get(position).getUuid());
                        media_mob1.setSort(mlist.get(position).getSort());
                        media_mob1.setId_train(model_train.get_uuid());
                        media_mob1.setImg_train(model_train.get_image_path());
                        media_mob1.setCourse_img(model_course.get_image_path());
                        media_mob1.setImg(mlist.get(position).getImagePath());
                        media_mob1.setUser_id(sharedPreference.get_uuid());
                        media_mob1.setIs_free(Integer.parseInt(mlist.get(position).getPrice()));
                        dbInst.INSERT_Files(media_mob1);
                        if (!list_downloaded_file_is_null) {
                            dbInst.UPDATE_STATUS_DOWNLOAD(token, 0);
                        }
                        dbInst.close();
                        mlist.get(position).setStatus(0);
                    } else if (mlist.get(position).getStatus() == 1) {//دانلود نیمه تمام
                        dbInst.open();
                        dbInst.UPDATE_STATUS_DOWNLOAD(token, 0);
                        dbInst.close();
                        mlist.get(position).setStatus(0);

                    } else if (mlist.get(position).getStatus() == 2) {//کلیک بر روی دانلود شده جدید
                        dbInst.open();
                        dbInst.DELETE_BYID_File(mlist.get(position).getUuid());
                        Obj_File media_mob1 = new Obj_File();
                        media_mob1.setName(mlist.get(position).getTitle());
                        media_mob1.setStatus(0);
                        media_mob1.setToken(token);
                        media_mob1.setName_course(model_course.get_title());
                        media_mob1.setName_train(model_train.get_title());
                        media_mob1.setId_course(model_course.get_uuid());
                        media_mob1.setSize(mlist.get(position).getFile().getSize());
                        media_mob1.setTime(mlist.get(position).getFile().getTime());
                        media_mob1.setType(mlist.get(position).getFile().getType());
                        media_mob1.setId(mlist.get(position).getUuid());
                        media_mob1.setId_train(model_train.get_uuid());
                        media_mob1.setSort(mlist.get(position).getSort());
                        media_mob1.setImg_train(model_train.get_image_path());
                        media_mob1.setCourse_img(model_course.get_image_path());
                        media_mob1.setImg(mlist.get(position).getImagePath());
                        media_mob1.setUser_id(sharedPreference.get_uuid());
                        media_mob1.setIs_free(Integer.parseInt(mlist.get(position).getPrice()));
                        if (!list_downloaded_file_is_null) {
                            dbInst.UPDATE_STATUS_DOWNLOAD(token, 0);
                        }
                        dbInst.INSERT_Files(media_mob1);
                        dbInst.close();
                        mlist.get(position).setStatus(0);
                    }


                    adapter.notifyDataSetChanged();

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the Base64 text and decrypts it with AES in CBC mode, using the bytes of
     * Global.key_token as the key and a fixed IV. It then counts every zero byte anywhere in the
     * result, cuts that many bytes from the end and decodes the rest as UTF-8. For example, 32
     * decrypted bytes with 3 zero bytes give 29 bytes of text. Malformed Base64 throws
     * IllegalArgumentException, which only the callers' outer catch blocks handle.
     */
    public String decrypte_link(String Encryptedpath) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encrypted_cipher_text = Encryptedpath.getBytes();
        byte[] encryptionKey = Global.key_token.getBytes();
        IvParameterSpec iv_128bit = new IvParameterSpec("0000000000000000".getBytes());
        SecretKeySpec keySpec = new SecretKeySpec(encryptionKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, iv_128bit);
        byte[] decrypted_cipher_text_bytes = cipher.doFinal(Base64.decode(encrypted_cipher_text, Base64.DEFAULT));
        if (decrypted_cipher_text_bytes.length > 0) {
            int i = decrypted_cipher_text_bytes.length - 1;
            int j = 0;
            for (; i >= 0; i--) {
                if (decrypted_cipher_text_bytes[i] == 0)
                    j++;
            }
            if (j > 0) {
                byte[] new_decrypted_cipher_text_bytes = new byte[decrypted_cipher_text_bytes.length - j];
                System.arraycopy(decrypted_cipher_text_bytes, 0, new_decrypted_cipher_text_bytes, 0, decrypted_cipher_text_bytes.length - j);
                decrypted_cipher_text_bytes = new_decrypted_cipher_text_bytes;
            }
        }
        return new String(decrypted_cipher_text_bytes, "UTF-8");
    }

    /**
     * Plays a complete local copy according to its type. Type 2 starts PlayerService with the
     * start action and opens Act_PlayFile, type 1 passes the decrypted path to the host's offline
     * video player, and type 3 opens the PDF choice sheet. The row is read from list_files, so the
     * index must point to the same row that insertFile was given.
     */
    private void play_file(int poss, String token) {
        try {

            if (list_files.get(poss).getFile().getType() == 2) {
                Intent Simple_svc = new Intent(context, PlayerService.class);
                Simple_svc.setAction("garvidor.company.training.component.action.startservicep");
                Simple_svc.putExtra("idfile", list_files.get(poss).getUuid());
                Simple_svc.putExtra("course_id", model_course.get_uuid());
                Simple_svc.putExtra("course_img", model_course.get_image_path());
                Simple_svc.putExtra("train_img", model_train.get_image_path());
                // Records the current course in preferences before the service starts.
                sharedPreference.setIdClassCurrent(model_course.get_uuid());
                context.startService(Simple_svc);
                Intent inte = new Intent(context, Act_PlayFile.class);
                context.startActivity(inte);
            } else if (list_files.get(poss).getFile().getType() == 1) {

                try {
                    ((Act_Course_Single) context).play_video(token, list_files.get(poss).getUuid(), "offline");
                } catch (Exception e) {
                }
            } else if (list_files.get(poss).getFile().getType() == 3) {
                show_pdffile(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the player service already running, audio is sent with the init action and a
     * course_uuid extra rather than course_id. Video and PDF first ask whether to stop the audio.
     */
    private void play_file_whenservicerun(int poss, String token) {
        try {
            if (list_files.get(poss).getFile().getType() == 2) {
                Intent Simple_svc = new Intent(context, PlayerService.class);
                Simple_svc.setAction("garvidor.company.training.component.action.init");
                Simple_svc.putExtra("idfile", list_files.get(poss).getUuid());
                Simple_svc.putExtra("course_uuid", model_course.get_uuid());
                Simple_svc.putExtra("course_img", model_course.get_image_path());
                Simple_svc.putExtra("train_img", model_train.get_image_path());
                sharedPreference.setIdClassCurrent(model_course.get_uuid());
                context.startService(Simple_svc);
                Intent inte = new Intent(context, Act_PlayFile.class);
                context.startActivity(inte);
            } else {
                dialog_stopservice(poss, list_files.get(poss).getFile().getType(), token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // asks whether to stop the running audio player before opening a video or pdf file
    private void dialog_stopservice(final int poss, int fileType, final String token) {
        // The confirm branch chooses between video and PDF by type_file rather than by the
        // fileType argument. The service is stopped only if it is still running when the user
        // confirms.
        try {
            Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog_CustomeInst.dismiss();
                    if (isMyServiceRunning(PlayerService.class)) {
                        Intent svc = new Intent(context, PlayerService.class);
                        svc.setAction("garvidor.company.training.component.action.stopservicep");
                        context.startService(svc);
                    }
                    if (type_file == 1) {
                        try {
                            ((Act_Course_Single) context).play_video(token, list_files.get(poss).getUuid(), "offline");
                        } catch (Exception e) {
                        }
                    } else if (type_file == 3) {
                        pdfPath = token;
                        showDialogPdfReader();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog_CustomeInst.dismiss();
                }
            });
            Dialog_CustomeInst.setTitle("توقف پخش");
            Dialog_CustomeInst.setMessag("پخش فایل صوتی متوقف شود؟");
            Dialog_CustomeInst.setOkText("بلی");
            Dialog_CustomeInst.setCancelText("نه،ادامه بده");
            Dialog_CustomeInst.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void show_pdffile(String token) {
        pdfPath = token;
        showDialogPdfReader();
    }
    /**
     * The sheet offers two viewers. The external reader receives pdfPath directly; the local
     * viewer first decrypts into the temporary file through DownloadFileAsync, and only on Android
     * 5.0 or later. Any earlier task is cancelled before a new one starts.
     */
    private void showDialogPdfReader() {
        View view = getLayoutInflater().inflate(R.layout.bottomsheet_pdfreader, null);

        view.findViewById(R.id.tvExternal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Global.openWithExternalPdfReaderGarvidor(pdfPath, context);
            }
        });
        view.findViewById(R.id.tvLocal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (downloadTask != null) {
                        downloadTask.cancel(true);
                    }
                    downloadTask = new DownloadFileAsync();
                    downloadTask.execute("");
                } else {
                    Toast.makeText(context, "این نسخه در سیستم شما پشتیبانی نمی شود. لطفا نسخه خارجی را نصب نمایید", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }
    /**
     * cancel(true) also interrupts the background thread. The task does not check isCancelled
     * itself; the interruption and the stream errors it causes end the copy.
     */
    public void cancel_asyntask() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }

    /**
     * Decrypts the stored PDF into one fixed temporary file while publishing percentage progress,
     * then opens Pdfact if that file exists. onResume and onDestroy delete the same temporary
     * file.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        public DownloadFileAsync() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // setCancelable(true) lets the back key close the dialog, and the negative button
            // cancels the running task through cancel_asyntask.
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("در حال آماده سازی پخش فایل متنی ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    "توقف آماده سازی", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancel_asyntask();
                        }
                    });
            mProgressDialog.show();
        }

        @Override
        public String doInBackground(String... DIRC) {
            // The source name comes from Global.namefileEncrtput, the same naming the download
            // checks use, so the stored file is found under the name they check.
            File filePdf = new File(Global.GET_DIRECTORY_FILE_PDF + "/" + Global.namefileEncrtput(pdfPath));
            File targetFile = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
            int count = 0;
            try {
                FileInputStream fis = null;
                FileOutputStream fileOutputStream;//مقصد
                // If either stream cannot be opened, the later read or close throws, and the outer
                // catch deletes the partial target.
                try {
                    fis = new FileInputStream(filePdf);
                    fileOutputStream = new FileOutputStream(targetFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    fileOutputStream = null;
                }

                IvParameterSpec iv_128bit = new IvParameterSpec("0000000000000000".getBytes());
                SecretKeySpec keySpec = new SecretKeySpec(Global.key_file.getBytes(), "AES");
                // CTR mode decrypts as a stream without padding, so output bytes match input bytes
                // one for one and progress can be measured against the encrypted file's size.
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec, iv_128bit);
                CipherInputStream mcis = new CipherInputStream(fis, cipher);
                long total = 0;
                int lenghtOfFile = (int) filePdf.length();
                try {
                    byte[] bu = new byte[1024 * 1024];
                    while (true) {
                        count = mcis.read(bu);
                        if (count == -1) {
                            break;
                        }
                        total += count;
                        // For example, 3 MB read from a 12 MB file gives 25. total is a long, so
                        // total * 100 does not overflow for files above about 21 MB. An empty file
                        // ends on the first read, before any division.
                        int mprogress = (int) (total * 100 / lenghtOfFile);
                                publishProgress("" + mprogress);
                        fileOutputStream.write(bu, 0, count);
                    }
                } finally {
                    mcis.close();
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                targetFile.delete();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(String unused) {
            // Reaches the dialog through the static accessor; the temporary file's existence
            // decides between opening the viewer and an error toast.
            getProgressDialog(Frg_Type_File.this).dismiss();
            File mfile = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
            if (mfile.exists()) {
                Intent intent = new Intent(context, Pdfact.class);
                startActivity(intent);
            } else {
                Toast.makeText(context, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Queues every row priced "-2" or "0" whose status is not 2, then closes any open download
     * list and opens a new one so it shows the new records. For example, with five rows where two
     * are at status 2 and one is priced "-3", two rows are queued. If nothing was queued, test
     * stays true and a toast is shown instead.
     */
    private void start_alldownload(List<Obj_Data> allfiles) {
        boolean test = true;
        try {

            for (int i = 0; i < allfiles.size(); i++) {

                String token = allfiles.get(i).getPrice();
                if (!token.equals("-1") && !token.equals("-3")) {
                    if (token.equals("-2") || token.equals("0")) {
                        if (allfiles.get(i).getStatus() != 2) {
                            test = false;
                            insertFileForAllDownload(allfiles,i);
                        }
                    }
                }
            }

            // The download list keeps a static reference to its open instance; finishing it first
            // avoids stacking a second copy on top.
            if (Act_ListDownload.act_listDownload != null) {
                Act_ListDownload.act_listDownload.finish();
            }
            if (!test) {
                Intent intent = new Intent(context, Act_ListDownload.class);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            } else {
                Toast.makeText(context, "فایلی برای دانلود وجود ندارد!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * SetLogOut clears the login before the server replies, so these three callbacks normally stop
     * at their first check. They log out and restart Splash only if the session is still open.
     */
    @Override
    public void Responce_logout(Ser_Status_Change body) {
        if (!sharedPreference.isLoggedIn()) return;
        try {
            sharedPreference.logoutUser();
            Intent i = new Intent(context, Splash.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
            Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String t) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the logout request and then clears the login at once without waiting for the reply.
     * Splash restarts in a new, cleared task and the host activity finishes.
     */
    @Override
    public void SetLogOut() {
        try {
            listFilesPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
            sharedPreference.logoutUser();
            Intent reg = new Intent(getActivity(), Splash.class);
            reg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
            startActivity(reg);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming opens Act_Login; cancelling only closes the dialog.
     */
    private void showdialogin() {

        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                Intent intent;
                intent = new Intent(context, Act_Login.class);
                startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }


    /**
     * Refuses while DlResumService runs, asks signed-out users to log in, and blocks the product
     * price "-3". Otherwise it requests the full file list, whose reply arrives in
     * Get_List_File_all_filess. Before the first page loads, price is null, the check throws, and
     * the tap does nothing.
     */
    @OnClick(R.id.rl_click_download_all)
    public void rl_click_download_all() {
        try {
        if (!isMyServiceRunning(DlResumService.class)) {
            if (sharedPreference.isLoggedIn()) {
                if (!price.equals("-3")) {
                    listFilesPresenter.Get_all_file(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, type_file, 0);
                } else {
                    Toast toast=Toast.makeText(context, "بعد از خرید کلاس قادر به دانلود فایل ها هستید", Toast.LENGTH_SHORT);
                    toast.show();
                }
            } else {
                showdialogin();

            }
        } else {
            Toast toast=Toast.makeText(context, "بعد از اتمام دانلود فعلی این قابلیت فعال می شود", Toast.LENGTH_SHORT);
            toast.show();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not visible to this app, and
     * that exception becomes false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Confirming opens the payment sheet with active_price as the flag that chooses what is
     * bought.
     */
    private void showdialogBuy() {

        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                Payment(isActivePrice(Frg_Type_File.this));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();

            }
        });
        Dialog_CustomeInst.setTitle("خرید");
        Dialog_CustomeInst.setMessag("برای استفاده از درس ها ابتدا باید خریداری کنید");
        Dialog_CustomeInst.setOkText("مایل به خریدم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * The flag chooses what is paid for. True pays for the row at selectedIndex by its uuid and
     * price; false pays for the whole product by product_uuid and the course model's price. The
     * wallet path sends type_param "file" or "course" to match, while the online path sends "file"
     * in both cases. Signed-out users get the login dialog instead.
     */
    @Override
    public void Payment(boolean action_ondialog) {
        try {

            if (sharedPreference.isLoggedIn()) {
                View view = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);

                view.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        String type_param;
                        if (action_ondialog) {
                            intent = new Intent(context, Dialog_Codeoffe_wallet.class);
                            intent.putExtra("uuid_value", list_files.get(selectedIndex).getUuid());
                            intent.putExtra("price", list_files.get(selectedIndex).getPrice());
                            type_param = "file";
                        } else {
                            intent = new Intent(context, Dialog_Codeoffe_wallet.class);
                            intent.putExtra("uuid_value", product_uuid);
                            intent.putExtra("price", model_course.getPrice());
                            type_param = "course";
                        }
                        intent.putExtra("type_param", type_param);
                        intent.putExtra("product_uuid", product_uuid);
                        startActivity(intent);
                    }
                });
                view.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        // This local variable hides the field of the same name; the field keeps
                        // the product price that rl_click_download_all checks.
                        String price;
                        if (action_ondialog) {
                            intent = new Intent(context, Dialog_Codeoff.class);
                            intent.putExtra("uuid_value", list_files.get(selectedIndex).getUuid());
                            price = list_files.get(selectedIndex).getPrice();
                        } else {
                            intent = new Intent(context, Dialog_Codeoff.class);
                            intent.putExtra("uuid_value", product_uuid);
                            price = model_course.getPrice();
                        }
                        intent.putExtra("price", price);
                        intent.putExtra("type_param", "file");
                        intent.putExtra("product_uuid", product_uuid);
                        startActivity(intent);
                    }
                });

                mBottomSheetDialog = new BottomSheetDialog(context);
                mBottomSheetDialog.setContentView(view);
                mBottomSheetDialog.show();
            } else {
                showdialogin();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
