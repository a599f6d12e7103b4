/*
 * Shows one training product and its paged course list, and handles the actions on that screen.
 * When the view is created, the fragment binds its views, injects the API, builds
 * Frg_TrainingPresenter with itself as both callback views, and asks for page 1. The presenter
 * answers through the callbacks here, such as showWait, Response and onFailure, which fill the
 * title, price, description, tags and list. Scrolling asks for further pages while
 * mHaveMoreDataToLoad is true. For a logged-in user, onCreateView also sends up to 50 locally
 * stored watch records, and Response_setwatch deletes them once the server accepts them. The host
 * activity is cast to Act_Training_Single for the wait, retry and slider calls.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_ReminderList;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Courses;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Implements both Frg_TrainingView and UnauthorizedView, so one object takes the product,
 * favorite, watch-upload and logout callbacks. It is passed to the presenter twice.
 * set_product_uuid has to run before onCreateView, because the adapter is built with type and the
 * first request sends product_uuid.
 */
public class Frg_Training extends Fragment implements Frg_TrainingView, UnauthorizedView {

    /**
     * Filled by inject_course_info in onCreateView and null before that, so the presenter can only
     * be built after the injection.
     */
    @Inject
    public RetrofitApiInterface retrofitApi;
    /**
     * The host activity, taken once in onCreateView and then used as the context for intents,
     * toasts, adapters and the database.
     */
    public FragmentActivity continst;
    public List<Obj_Slider> listSlider;
    public Adapter_Courses adapter_courses;
    /**
     * Course items gathered across pages. Response empties it on page 1 or when no more data was
     * expected, then appends each page.
     */
    public List<Obj_Data> listinfo;
    public List<Obj_Configs> configs;
    public Frg_TrainingPresenter frg_trainingPresenter;
    public ClsSharedPreference sharedPreference;
    /**
     * Set in Response to true when a page came back with exactly perPage items. It decides whether
     * onLoadMore sends a request, and whether Response attaches the adapter or only notifies it.
     */
    public boolean mHaveMoreDataToLoad = false;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.rvList)
    public RecyclerView rv_list_course;

    @BindView(R.id.rt_desc)
    public RichText rt_desc;

    @BindView(R.id.llbutton_toggle)
    public LinearLayout button_toggle;

    @BindView(R.id.tvexpandview)
    public TextView tvbutton_toggle;

    @BindView(R.id.tvNoitem)
    public TextView tvNotItem;

    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;

    @BindView(R.id.tv_price)
    public TextView tv_price;

    @BindView(R.id.tv_user_access_count)
    public TextView tv_user_access_count;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.ll_desc)
    public LinearLayout ll_desc;

    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;

    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;

    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;

    @BindView(R.id.llMain)
    public LinearLayout llMain;

    @BindView(R.id.rl_payment)
    public RelativeLayout rl_payment;

    @BindView(R.id.rl_fav)
    public RelativeLayout rl_fav;

    @BindView(R.id.rl_add)
    public RelativeLayout rl_add;

    @BindView(R.id.iv_reminder)
    public ImageView iv_reminder;

    @BindView(R.id.iv_fav)
    public ImageView iv_fav;
    @BindView(R.id.pb_fav)
    public AVLoadingIndicatorView pb_fav;

    /**
     * Tags of the product, shown in the horizontal rvList. Response clears and refills it each
     * time tags arrive.
     */
    public List<Obj_Carets> carets = new ArrayList<>();
    public LinearLayoutManager mLayoutManager;
    public Number_Formater_Aln number_formater_aln;

    @BindView(R.id.view_middle)
    public View view_middle;

    public Adapter_Carets adapter_carets;

    /**
     * Line count of the rendered description, read after layout to decide whether the expand
     * toggle is shown.
     */
    public int lineCount = 0;

    /**
     * current_paging is 1 for the first request and grows with each scroll-triggered load. The
     * other ints are copies of server values that later clicks read.
     */
    public int current_paging = 1, Introduce_status, comment_able, isFav, introduce_count;
    /**
     * price stays a String because Response and tv_add compare it with the fixed values "-1", "-2"
     * and "0". Any other value is treated as an amount to pay.
     */
    public String price, product_uuid, type = "", title, shareLink;
    public int continuous;
    /**
     * Watch records gathered in onCreateView and sent as one JSON string.
     */
    public JSONArray jsonArray = new JSONArray();
    /**
     * Kept so initi_list can remove the previous listener before adding a new one, which leaves
     * one listener on the list after each reload.
     */
    private EndlessRecyclerOnScrollListener courseScrollListener;

    public DbAdapter dbInst;
    /**
     * Rows read from the local view_file data. Response_setwatch counts this same list to decide
     * which rows to delete, so it has to stay unchanged between the upload and the reply.
     */
    public List<Obj_ViewFile> listinfo_watched = new ArrayList<>();
    /**
     * JSON text of the watch records. An empty string means no request is sent.
     */
    public String favorite_file;
    /**
     * Only its title is set here, by the price switch in Response.
     */
    public ForumViewPagerModel forumViewPagerModel;

    /**
     * Reloads the list from page 1 when the purchase flag is set, so a finished purchase shows new
     * access. Response resets the flag, so this happens once per purchase.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sharedPreference.getBuycourse()) {
            // When nothing has loaded yet, the list is empty and no reload starts here.
            if (!listinfo.isEmpty()) {
                listinfo.clear();
                adapter_courses.clear();
                adapter_courses.notifyDataSetChanged();
                initi_list();
            }
        }
    }

    /**
     * A guest gets the login dialog. A logged-in user gets a bottom sheet with two choices, each
     * opening a different payment activity.
     */
    @OnClick(R.id.tv_payment)
    public void tv_payment() {
        if (sharedPreference.isLoggedIn()) {
            View view = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);
            TextView tv_code = view.findViewById(R.id.tv_pay_bag);
            // Wallet choice: sends the product uuid, the price string and the type "training".
            tv_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(continst, Dialog_Codeoffe_wallet.class);
                    intent.putExtra("uuid_value", product_uuid);
                    intent.putExtra("price", price);
                    intent.putExtra("type_param", "training");
                    startActivity(intent);
                }
            });
            TextView tv_yes = view.findViewById(R.id.tv_pay_online);
            // Online choice: sends the same extras as the wallet choice, but to Dialog_Codeoff.
            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(continst, Dialog_Codeoff.class);
                    intent.putExtra("uuid_value", product_uuid);
                    intent.putExtra("price", price);
                    intent.putExtra("type_param", "training");
                    startActivity(intent);
                }
            });


            // A new sheet is built on each click. The field keeps only the latest one.
            mBottomSheetDialog = new BottomSheetDialog(continst, 0);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.show();
        } else {
            showdialogin();
        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The order of steps matters. ButterKnife has to bind before any view field is used, the
        // injection has to run before the presenter is built, and create_adapter has to set
        // mLayoutManager before initi_list attaches the scroll listener.
        View view = inflater.inflate(R.layout.frg_train, container, false);
        ButterKnife.bind(this, view);
        continst = getActivity();
        configs = new ArrayList<>();
        sharedPreference = new ClsSharedPreference(getActivity());
        number_formater_aln = new Number_Formater_Aln();
        dbInst = new DbAdapter(continst);
        forumViewPagerModel = new ForumViewPagerModel();
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_course_info(this);
        frg_trainingPresenter = new Frg_TrainingPresenter(retrofitApi, this, getActivity(),this);
        initExpandView();
        create_adapter();


        // The upload of stored watch records runs only for a logged-in user, since it needs the
        // token and uuid.
        if (sharedPreference.isLoggedIn()) {
            int count_pass = 0;
            dbInst.open();
            jsonArray = new JSONArray();
            listinfo_watched = dbInst.SELECT_List_ViewFile(sharedPreference.get_uuid());
            if (listinfo_watched.size() > 0) {
                // At most 50 watched entries are sent per request
                if (listinfo_watched.size() > 50) {
                    // The loop checks the first 50 rows. A row with a null or empty file id is
                    // skipped but still counts toward the 50. For example, with 60 rows of which 3
                    // of the first 50 lack an id, 47 records are sent.
                    count_pass = 50;
                    for (int j = 0; j < count_pass; j++) {
                        JSONObject postparam = new JSONObject();
                        if (listinfo_watched.get(j).getId_file() != null && !listinfo_watched.get(j).getId_file().equals("")) {
                            try {

                                postparam.put("product_uuid", listinfo_watched.get(j).getId_file());
                                postparam.put("time", listinfo_watched.get(j).getTime());
                                postparam.put("type", listinfo_watched.get(j).getType_file());
                                postparam.put("start_date", listinfo_watched.get(j).getStart_date());
                                postparam.put("end_date", listinfo_watched.get(j).getEnd_date());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(postparam);
                        }
                    }
                } else {
                    // With 50 rows or fewer, every row with a non-empty file id is sent.
                    for (int j = 0; j < listinfo_watched.size(); j++) {
                        JSONObject postparam = new JSONObject();
                        if (listinfo_watched.get(j).getId_file() != null && !listinfo_watched.get(j).getId_file().equals("")) {
                            try {

                                postparam.put("product_uuid", listinfo_watched.get(j).getId_file());
                                postparam.put("time", listinfo_watched.get(j).getTime());
                                postparam.put("type", listinfo_watched.get(j).getType_file());
                                postparam.put("start_date", listinfo_watched.get(j).getStart_date());
                                postparam.put("end_date", listinfo_watched.get(j).getEnd_date());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(postparam);
                        }
                    }

                }

                // If every row checked had an empty id, this is "[]" and not "", so the request
                // below is still sent.
                favorite_file = jsonArray.toString();
            } else {
                favorite_file = "";
            }
            // The database is closed before the network call and reopened in Response_setwatch.
            dbInst.close();
            if (!favorite_file.equals(""))
                frg_trainingPresenter.file_watch(sharedPreference.get_api_token(), sharedPreference.get_uuid(), favorite_file, 0);
        }


        // The product request runs for guests and logged-in users alike.
        initi_list();
        return view;
    }

    /**
     * Sends the logout request, then clears the session at once and restarts at Splash in a new,
     * cleared task, without waiting for the reply. The logout callbacks later find the user
     * already logged out and return early.
     */
    @Override
    public void SetLogOut() {
        try {

            frg_trainingPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
            sharedPreference.logoutUser();
            Intent intent = new Intent(getActivity(), Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
            getActivity().finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the add, favorite or reminder control when the config entry of the matching type has
     * status 0. It runs at the end of Response, so it overrides the visibility Response set just
     * before. Each call appends Splash.CONFIGS to configs.
     */
    private void setConfig() {
        configs.addAll(Splash.CONFIGS);
        for (int i = 0; i < configs.size(); i++) {

            if (configs.get(i).getType() == 21 && configs.get(i).getStatus() == 0) {
                rl_add.setVisibility(View.GONE);
            } else if (configs.get(i).getType() == 4 && configs.get(i).getStatus() == 0) {
                rl_fav.setVisibility(View.GONE);
            } else if (configs.get(i).getType() == 19 && configs.get(i).getStatus() == 0) {
                iv_reminder.setVisibility(View.GONE);
            }
        }

    }

    public Dialog_Custom Dialog_CustomeInst;

    /**
     * A two-button dialog. Confirming dismisses it and opens Act_Login, and cancelling only
     * dismisses it. The instance is kept in a field so both lambdas can dismiss it.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(continst,
                view -> {
                    Dialog_CustomeInst.dismiss();
                    startActivity(new Intent(continst, Act_Login.class));
                },
                view -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc");
        Dialog_CustomeInst.setMessag("\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0648\u06cc\u062f");
        Dialog_CustomeInst.setOkText("\u0628\u0644\u06cc \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc \u062f\u0647\u0645");
        Dialog_CustomeInst.setCancelText("\u0628\u06cc\u062e\u06cc\u0627\u0644");
        Dialog_CustomeInst.show();
    }

    public BottomSheetDialog mBottomSheetDialog;

    /**
     * The adapter is built with the current type, so set_product_uuid has to come first. Nested
     * scrolling is turned off so the list scrolls with its parent layout.
     */
    @SuppressLint("WrongConstant")
    public void create_adapter() {

        adapter_courses = new Adapter_Courses(continst, type);
        listinfo = new ArrayList<>();
        listSlider = new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(continst, LinearLayoutManager.VERTICAL, false);

        rv_list_course.setHasFixedSize(true);
        rv_list_course.setNestedScrollingEnabled(false);
        rv_list_course.setLayoutManager(mLayoutManager);

    }

    /**
     * Hides the loading, retry and no-network panels and shows the main content. The cast sits in
     * a try so a host of another class only prints the error.
     */
    @Override
    public void removeWait() {
        try {
            ((Act_Training_Single) getActivity()).remove_wait();
        } catch (Exception e) {
            e.printStackTrace();
        }

        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    /**
     * Swaps the favorite spinner back to the heart icon. INVISIBLE keeps the spinner's space in
     * the layout.
     */
    @Override
    public void removeWaitFav() {
        pb_fav.setVisibility(View.INVISIBLE);
        iv_fav.setVisibility(View.VISIBLE);
    }

    /**
     * When the reply status is false, the method returns with no change to the UI. On success it
     * sets the fav_train flag, and the icon and toast follow the bookmark value in the reply: 1
     * shows the red icon and the added message, any other value the gray icon and the removed
     * message.
     */
    @Override
    public void Favorite_Store(Ser_Favorite_Store responseBody) {
        try {

            if (responseBody.isStatus()) {
                sharedPreference.setfav_train(true);
            }else return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A separate try, so a failure while changing the icon or toast cannot undo the flag
        // already saved.
        try {
            Toast toast;
            if (responseBody.getBookmark() == 1) {
                iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                toast = Toast.makeText(continst, "به لیست علاقه مندی ها اضافه شد", Toast.LENGTH_SHORT);
            } else {
                iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                toast = Toast.makeText(continst, "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT);
            }
            toast.show();

        } catch (Exception ignored) {

        }
    }

    @Override
    public void onFailureFav(String localizedMessage) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store body) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Covers the heart with the spinner while a favorite request is running, and hides retry.
     */
    @Override
    public void showWaitFav() {
        pb_fav.setVisibility(View.VISIBLE);
        iv_fav.setVisibility(View.INVISIBLE);
        rlRetry.setVisibility(View.GONE);
    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void showWait_logout() {

    }

    /**
     * A failed logout request still clears the session and returns to Splash. The isLoggedIn check
     * makes a second callback, after SetLogOut has already logged out, do nothing.
     */
    @Override
    public void onFailure_logout(String s) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same local logout as onFailure_logout, used when the server reports a logout failure.
     */
    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same local logout after a successful reply, guarded the same way against a session already
     * cleared.
     */
    @Override
    public void Responce_logout(Ser_Status_Change responseBody) {
        if (!sharedPreference.isLoggedIn()) return;
        try {

            sharedPreference.logoutUser();
            Intent intent = new Intent(continst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            continst.startActivity(intent);
            Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On page 1 the whole content is hidden behind the full loader. On later pages the list stays
     * visible and only the bottom spinner shows.
     */
    @Override
    public void showWait() {
        try {

            ((Act_Training_Single) getActivity()).show_wait();
        } catch (Exception ignored) {
        }
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);

        if (current_paging == 1) {
            llMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.GONE);
        } else {
            llMain.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the host to offer retry, shows the server-failure toast and reveals the retry panel. A
     * retry click calls initi_list.
     */
    @Override
    public void onServerFailure(Ser_Products_Single body) {
        try {
            ((Act_Training_Single) getActivity()).try_again();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * When Introduce_status is 1, the introduce list opens. Otherwise the toast depends on price.
     * With "-2" and introduce_count 0, one message is shown. With "-2" and introduce_count 3, or
     * with "0" or "-1", a second message is shown. Any other price gives a third message.
     */
    @OnClick(R.id.tv_add)
    public void tv_add() {
        try {
            if (sharedPreference.isLoggedIn()) {
                if (Introduce_status == 1) {
                    Intent mIntent_list = new Intent(continst, Act_Introduce_List.class);
                    mIntent_list.putExtra("product_uuid", product_uuid);
                    continst.startActivity(mIntent_list);
                } else {
                    if (price.equals("-2") || price.equals("0") || price.equals("-1")) {
                        if (introduce_count == 0 && price.equals("-2")) {
                            Toast.makeText(continst, "این دوره اشتراکی نمی باشد", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(continst, "نمی توانید به شخص دیگری دسترسی دهید", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(continst, "\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u064a\u062f \u062f\u0648\u0631\u0647 \u0631\u0627 \u062e\u0631\u064a\u062f\u0627\u0631\u06cc \u0643\u0646\u064a\u062f", Toast.LENGTH_SHORT).show();
                }
            } else {
                showdialogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Response(Ser_Products_Single responseBody) {
        try {
            // Clearing on page 1 or when no more data was expected keeps a fresh load from
            // appending to old items.
            if (current_paging == 1 || !mHaveMoreDataToLoad) {
                if (!listinfo.isEmpty()) {
                    listinfo.clear();
                }
            }

            llMain.setVisibility(View.VISIBLE);
            // Resets both purchase flags so onResume does not reload again after this data
            // arrives.
            sharedPreference.setBuycourse(false);
            sharedPreference.setBuytrain(false);
            shareLink = responseBody.getData().getInformation().getLink_share();

            // The favorite control follows the config bookmark_able flag. setConfig can still hide
            // it afterwards.
            if (responseBody.getData().getConfig().getBookmark_able() == 1) {

                rl_fav.setVisibility(View.VISIBLE);
            } else rl_fav.setVisibility(View.GONE);

            isFav = responseBody.getData().getInformation().getBookmark();
            price = responseBody.getData().getInformation().getPrice();
            title = responseBody.getData().getInformation().getTitle();
            tv_title.setText(title);
            continuous = responseBody.getData().getInformation().getContinuous();
            // The participant count is hidden when it is 0. Otherwise the wording depends on
            // whether type is "course".
            if (responseBody.getData().getInformation().getUserAccessCount() == 0)
                tv_user_access_count.setVisibility(View.GONE);
            else {
                if (type.equals("course"))
                    tv_user_access_count.setText(responseBody.getData().getInformation().getUserAccessCount() + " نفر در این کلاس شرکت کرده اند");
                else
                    tv_user_access_count.setText(responseBody.getData().getInformation().getUserAccessCount() + " نفر در این دوره شرکت کرده اند");
            }


            if (responseBody.getData().getInformation().getRemember_status() == 0)
                iv_reminder.setVisibility(View.GONE);
            Introduce_status = responseBody.getData().getInformation().getIntroduce_status();
            introduce_count = responseBody.getData().getInformation().getIntroduce_count();
            listSlider = responseBody.getData().getInformation().getSlider();
            // The add control is shown only when Introduce_status is not 0, which matches tv_add's
            // check for 1.
            if (Introduce_status == 0) {
                rl_add.setVisibility(View.GONE);
            } else rl_add.setVisibility(View.VISIBLE);


            // An inner try, so a failure in the icon, slider or description steps still lets the
            // price, list and tags below update.
            try {
                if (isFav == 1) {
                    iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                } else {
                    iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                }


                comment_able = responseBody.getData().getConfig().getComment_able();
                ((Act_Training_Single) getActivity()).get_slider_comment(listSlider, comment_able, shareLink);

                // An empty description hides the whole description block.
                if (responseBody.getData().getInformation().getDescription().equals("")) {
                    ll_desc.setVisibility(View.GONE);

                } else {
                    // A clicked item whose URL contains "ThisIsVideo" opens the video player with
                    // that marker removed and type 1. Any other item opens the image viewer at the
                    // clicked position with the full URL list.
                    rt_desc.setRichText("" + responseBody.getData().getInformation().getDescription(), new RichText.OnRichTextImageClickListener() {
                        @Override
                        public void imageClicked(List<String> imageUrls, int position) {
                            // Copied into an ArrayList because putStringArrayListExtra takes that
                            // type.
                            List<String> imageUrls_url = new ArrayList<>();
                            for (int i = 0; i < imageUrls.size(); i++) {
                                imageUrls_url.add(imageUrls.get(i));
                            }
                            if (imageUrls.get(position).contains("ThisIsVideo")) {
                                Intent mIntent = new Intent(continst, Act_VideoPlayer.class);
                                mIntent.putExtra("file_name", imageUrls.get(position).replace("ThisIsVideo", ""));
                                mIntent.putExtra("type", 1);
                                startActivity(mIntent);
                            } else {
                                Intent mIntent = new Intent(continst, Act_ShowPic_adpter.class);

                                mIntent.putExtra("img_count", imageUrls.size());
                                mIntent.putExtra("img_position", position);
                                mIntent.putStringArrayListExtra("img_url", (ArrayList<String>) imageUrls_url);
                                startActivity(mIntent);
                            }
                        }
                    });
                    // Posted so the line count is read after the text has been laid out. With 1 to
                    // 4 lines the toggle is hidden. With 0 lines, or 5 or more, it is shown. A
                    // null layout throws, and the exception is caught.
                    rt_desc.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                lineCount = rt_desc.getLayout().getLineCount();
                                if (lineCount < 5 && lineCount > 0) {
                                    button_toggle.setVisibility(View.GONE);
                                } else button_toggle.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // "-1" hides the price and payment. "-2" and "0" show a fixed label with payment
            // hidden. Any other value is money-formatted, converted to Arabic digits, shown with a
            // currency suffix, and makes payment visible.
            switch (price) {
                case "-1":
                    tv_price.setVisibility(View.GONE);
                    rl_payment.setVisibility(View.GONE);

                    break;
                case "-2":
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText("پرداخت شده");
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training));
                    rl_payment.setVisibility(View.GONE);

                    break;
                case "0":
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText("رایگان");
                    rl_payment.setVisibility(View.GONE);
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training));


                    break;
                default:
                    tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(responseBody.getData().getInformation().getPrice())) + " تومان");
                    rl_payment.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.VISIBLE);
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training_login));
                    break;
            }
            // Appends this page and passes the continuous flag and next level to the adapter.
            listinfo.addAll(responseBody.getData().getList());
            adapter_courses.setData(listinfo, continuous, responseBody.getData().getInformation().getNext_level());

            // The empty-state text shows only when no items have been gathered across all pages.
            if (listinfo.size() == 0) tvNotItem.setVisibility(View.VISIBLE);
            else tvNotItem.setVisibility(View.GONE);
            // This uses the flag from the previous reply. On the first page it is false, so the
            // adapter is attached. Later pages only notify.
            if (!mHaveMoreDataToLoad) {
                rv_list_course.setAdapter(adapter_courses);

            } else adapter_courses.notifyDataSetChanged();

            // A full page suggests more pages. For example, with perPage 10, a page of 10 items
            // sets true and a page of 7 sets false, which stops onLoadMore requests.
            if (responseBody.getData().getList().size() == responseBody.getData().getMeta().getPerPage())
                mHaveMoreDataToLoad = true;
            else mHaveMoreDataToLoad = false;

            // carets is cleared first, so a reload does not show the tags twice.
            if (responseBody.getData().getInformation().getTags() != null) {
                if (responseBody.getData().getInformation().getTags().size() > 0) {
                    view_middle.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.VISIBLE);
                    carets.clear();
                    carets.addAll(responseBody.getData().getInformation().getTags());
                    adapter_carets = new Adapter_Carets(continst, "file");
                    rvList.setHasFixedSize(true);
                    rvList.setNestedScrollingEnabled(true);
                    // A one-row horizontal grid in right-to-left order, with one adapter instance
                    // per reply.
                    rvList.setLayoutManager(new Global.RtlGridLayoutManager(continst, 1, GridLayoutManager.HORIZONTAL, false));
                    adapter_carets.setData(carets);
                    rvList.setAdapter(adapter_carets);

                } else {
                    view_middle.setVisibility(View.GONE);
                    rvList.setVisibility(View.GONE);
                }
            } else {
                view_middle.setVisibility(View.GONE);
                rvList.setVisibility(View.GONE);
            }

            // Runs last, so config switches have the final say on the add, favorite and reminder
            // controls.
            setConfig();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String localizedMessage) {
        try {
            ((Act_Training_Single) getActivity()).try_again();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure_setwatch(String localizedMessage) {

    }

    /**
     * Deletes the rows that were sent. With more than 50 rows, the first 50 are deleted by file
     * id. For example, with 70 rows, 50 are deleted and 20 stay for the next upload. With 50 or
     * fewer, the whole view_file table is cleared.
     */
    @Override
    public void Response_setwatch(Ser_Status_Change responseBody) {
        if (responseBody.isStatus()) {
            dbInst.open();
            if (listinfo_watched.size() > 50) {
                for (int i = 0; i < 50; i++) {
                    dbInst.DELETE_BYID_ViewFile(listinfo_watched.get(i).getId_file());
                }
            } else {
                dbInst.DELETE_ALL_DATA_TABLE("view_file");
            }
            dbInst.close();
        }
    }

    @Override
    public void onServerFailure_setwatch(Ser_Status_Change body) {

    }

    @Override
    public void showWait_setwatch() {

    }

    @Override
    public void removeWait_setwatch() {

    }

    /**
     * Both the retry panel and the no-network panel restart the load from page 1.
     */
    @OnClick({R.id.rlRetry, R.id.rlNoWifi})
    public void clicktvAll_tryconnection() {

        initi_list();
    }

    /**
     * Needs login and network. The icon does not change here. Favorite_Store sets it from the
     * bookmark value in the reply, and the spinner shows while the request runs.
     */
    @OnClick({R.id.iv_fav})
    public void iv_fav() {
        if (sharedPreference.isLoggedIn()) {
            if (Global.NetworkConnection()) {
                frg_trainingPresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, 0);
            } else {
                try {
                    Toast.makeText(getActivity(), R.string.check_net, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            showdialogin();
        }
    }

    @OnClick(R.id.iv_reminder)
    public void iv_reminder() {
        if (sharedPreference.isLoggedIn()) {

            // On API 23 and later, the app asks to be exempt from battery optimization if it is
            // not already. The reminder list opens right after in either case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String packageName = continst.getPackageName();
                PowerManager pm = (PowerManager) continst.getSystemService(Context.POWER_SERVICE);
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            }
            // The extra keys are read as they are spelled by Act_ReminderList.
            Intent mIntent = new Intent(getContext(), Act_ReminderList.class);
            mIntent.putExtra("tarin_uuid", product_uuid);
            mIntent.putExtra("train_name", title);
            startActivity(mIntent);
        } else {
            showdialogin();
        }
    }


    /**
     * Sets a one-second overshoot animation on the description. On each click, toggle() runs
     * first, then the expanded state decides whether collapse or expand is called and which label
     * and arrow are shown.
     */
    public void initExpandView() {
        rt_desc.setAnimationDuration(1000L);
        rt_desc.setInterpolator(new OvershootInterpolator());
        rt_desc.setExpandInterpolator(new OvershootInterpolator());
        rt_desc.setCollapseInterpolator(new OvershootInterpolator());
        button_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rt_desc.toggle();
                if (rt_desc.isExpanded()) {
                    rt_desc.collapse();
                    tvbutton_toggle.setText(R.string.loadmoretext);
                    tvbutton_toggle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp), null, null, null);
                } else {
                    rt_desc.expand();
                    tvbutton_toggle.setText(R.string.cloaseloadmoretext);
                    tvbutton_toggle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp), null, null, null);
                }
            }
        });
    }


    /**
     * Online, this resets paging, asks for page 1 and attaches a fresh endless-scroll listener.
     * Offline, it asks the host to offer retry and shows the no-network panel.
     */
    public void initi_list() {
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;

            frg_trainingPresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, 2, 0);
            // Removing the old listener keeps reloads from stacking listeners that would each fire
            // load-more.
            if (courseScrollListener != null) rv_list_course.removeOnScrollListener(courseScrollListener);
            rv_list_course.addOnScrollListener(courseScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int currentPage) {
                    // current_paging goes up on each load-more callback, and the request goes out
                    // only while mHaveMoreDataToLoad is true.
                    current_paging++;
                    if (mHaveMoreDataToLoad) {
                        frg_trainingPresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, current_paging, 2, 0);
                    }
                }
            });
        } else {
            try {
                ((Act_Training_Single) getActivity()).try_again();
            } catch (Exception e) {
            }

            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stores the product id and list type for later requests and the adapter. A null type becomes
     * "train".
     */
    public void set_product_uuid(String product_uuid, String type) {
        this.product_uuid = product_uuid;
        if (type == null)
            this.type = "train";
        else
            this.type = type;
    }
}
