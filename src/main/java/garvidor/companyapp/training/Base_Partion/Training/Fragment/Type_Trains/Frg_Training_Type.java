/*
 * Shows a paged list of courses of one type in a RecyclerView and, acting as its own presenter's
 * view and unauthorized handler, reacts to every reply. The values that set_type stores (list
 * type, level, category and course type) are read when the view is created. For list type 2,
 * creation first uploads locally stored watched-file records and then loads page 1. Paging state
 * lives in current_paging and mHaveMoreDataToLoad, which showWait, Response and the scroll
 * listener all read. A 401 from any call sends a logout, clears the session and restarts the app
 * at Splash.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Courses;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_Training_Type extends Fragment implements Frg_TrainingTypeView, UnauthorizedView {

    @BindView(R.id.rvList)
    public RecyclerView rv_list_course;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.tvNoitem)
    public TextView tvNotItem;
    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;
    public Frg_TrainingTypePresenter frg_trainingTypePresenter;
    public Adapter_Courses adapter_courses;
    /**
     * favorite_file holds the JSON text sent to file_watch, or an empty string when no watched
     * rows were read.
     */
    public String categoryUuid, type_course, favorite_file;
    /**
     * listType picks which status flag Response sets (0, 1 or 2) and is sent to the server as the
     * product type. current_paging is the page last requested, starting at 1.
     */
    public int listType, current_paging = 1;
    public LinearLayoutManager mLayoutManager;

    /**
     * True when the last reply filled a whole server page, so another page may exist. Response
     * also uses it to choose between attaching the adapter and only refreshing it.
     */
    public boolean mHaveMoreDataToLoad = false;
    public int level;

    public FragmentActivity activity;
    public List<Obj_Data> listinfo;
    /**
     * Rows read at creation. Response_setwatch uses this same list to choose which rows to delete,
     * so it has to stay unchanged between the upload and its reply.
     */
    public List<Obj_ViewFile> listinfo_watched;
    public DbAdapter dbInst;
    public JSONArray jsonArray = new JSONArray();


    public ClsSharedPreference sharedPreference;

    public Frg_Training_Type() {
        listinfo_watched = new ArrayList<>();
    }

    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    public Dialog_Custom Dialog_CustomeInst;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        sharedPreference = new ClsSharedPreference(getActivity());
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_training_type(this);
        frg_trainingTypePresenter = new Frg_TrainingTypePresenter(retrofitApiInterface, this, getActivity(), this);
        dbInst = new DbAdapter(activity);
        // create_adapter reads type_course, so set_type has to have run before the view is
        // created.
        create_adapter();
        // send up to 50 locally stored watched files, then load the list
        if (listType == 2) {
            if (sharedPreference.isLoggedIn()) {
                dbInst.open();
                // Rows are selected with the stored uuid of the logged-in user.
                listinfo_watched = dbInst.SELECT_List_ViewFile(sharedPreference.get_uuid());
                jsonArray = new JSONArray();
                if (listinfo_watched.size() > 0) {
                    // With more than 50 rows, only indexes 0 to 49 are sent. For 120 rows, the
                    // first 50 go now and the other 70 stay in the table for a later creation.
                    if (listinfo_watched.size() > 50) {
                        for (int i = 0; i < 50; i++) {
                            JSONObject jsonObject = new JSONObject();
                            // Rows with a null or empty file id are skipped, so the array can hold
                            // fewer objects than the rows scanned.
                            if (listinfo_watched.get(i).getId_file() != null && listinfo_watched.get(i).getId_file().equals("") == false) {
                                try {
                                    jsonObject.put("product_uuid", listinfo_watched.get(i).getId_file());
                                    jsonObject.put("time", listinfo_watched.get(i).getTime());
                                    jsonObject.put("type", listinfo_watched.get(i).getType_file());
                                    jsonObject.put("start_date", listinfo_watched.get(i).getStart_date());
                                    jsonObject.put("end_date", listinfo_watched.get(i).getEnd_date());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                jsonArray.put(jsonObject);
                            }
                        }
                    } else {
                        for (int i = 0; i < listinfo_watched.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            if (listinfo_watched.get(i).getId_file() != null && listinfo_watched.get(i).getId_file().equals("") == false) {
                                try {
                                    jsonObject.put("product_uuid", listinfo_watched.get(i).getId_file());
                                    jsonObject.put("time", listinfo_watched.get(i).getTime());
                                    jsonObject.put("type", listinfo_watched.get(i).getType_file());
                                    jsonObject.put("start_date", listinfo_watched.get(i).getStart_date());
                                    jsonObject.put("end_date", listinfo_watched.get(i).getEnd_date());


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                jsonArray.put(jsonObject);
                            }
                        }
                    }

                    favorite_file = jsonArray.toString();
                } else {
                    // The empty string marks that nothing was read, and the upload below is then
                    // skipped.
                    favorite_file = "";
                }
                // The database is closed before the upload; Response_setwatch reopens it for the
                // deletes.
                dbInst.close();
                if (favorite_file.equals("") == false) {
                    frg_trainingTypePresenter.file_watch(sharedPreference.get_api_token(), sharedPreference.get_uuid(), favorite_file, 0);
                }

            }

            // The list load does not wait for the upload reply, so both requests can be in flight
            // at once.
            initi_list();
        }
        return view;
    }



    /**
     * Builds the adapter and layout manager but does not attach the adapter; Response attaches it
     * when the first page arrives.
     */
    public void create_adapter() {
        adapter_courses = new Adapter_Courses(activity, type_course);
        listinfo = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_list_course.setHasFixedSize(false);
        rv_list_course.setNestedScrollingEnabled(true);
        rv_list_course.setLayoutManager(mLayoutManager);
    }

    /**
     * Stores the list type, the level passed on to the adapter, the category uuid and the course
     * type. onCreateView, create_adapter and every list request read them.
     */
    public void set_type(int value, int amount, String cat_uuid, String type_cour) {
        type_course = type_cour;
        listType = value;
        level = amount;
        this.categoryUuid = cat_uuid;
    }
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

    @Override
    public void onFailure(String appErrorMessage) {
        // appErrorMessage is ignored. The user sees a fixed text and the retry panel, whose click
        // runs initi_list again.
        Toast.makeText(activity, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Products_Single response) {
        Toast.makeText(activity, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void Response(Ser_Products_Single response) {
        // Records in shared preferences which list type has loaded successfully; any other
        // listType sets no flag.
        switch (listType) {
            case 1:
                sharedPreference.SetStatuscomplete(true);
                break;
            case 0:
                sharedPreference.SetStatustraining(true);
                break;
            case 2:
                sharedPreference.SetStatusAllType(true);
                break;
        }
        // Old rows are dropped on page 1 and also when the previous reply ended paging; otherwise
        // the new page is appended to listinfo.
        if (current_paging == 1 || !mHaveMoreDataToLoad) {
            if (listinfo.isEmpty() == false) {
                listinfo.clear();
            }
        }
        rlMain.setVisibility(View.VISIBLE);
        listinfo.addAll(response.getData().getList());
        adapter_courses.setData(listinfo, level, response.getData().getInformation().getNext_level());
        tvNotItem.setText("کلاسی یافت نشد");
        if (listinfo.size() == 0) {
            tvNotItem.setVisibility(View.VISIBLE);
        } else {
            tvNotItem.setVisibility(View.GONE);

        }

        // mHaveMoreDataToLoad still holds the previous page's result here. It is false after
        // initi_list resets it, so the first page attaches the adapter, and true for later pages,
        // which only notify a change.
        if (mHaveMoreDataToLoad == false) {
            rv_list_course.setAdapter(adapter_courses);
        } else {
            adapter_courses.notifyDataSetChanged();

        }
        // Worked example with perPage 10: a reply of 10 rows sets the flag and lets scrolling
        // request page 2, while a reply of 7 clears it and stops further requests.
        if (response.getData().getList().size() == response.getData().getMeta().getPerPage()) {
            mHaveMoreDataToLoad = true;
        } else {
            mHaveMoreDataToLoad = false;
        }
    }

    /**
     * The watched-file upload shows no indicator or error. On any failure the rows stay in the
     * local table for the next creation, since only Response_setwatch deletes them.
     */
    @Override
    public void showWait_setwatch() {

    }

    @Override
    public void removeWait_setwatch() {

    }

    @Override
    public void onFailure_setwatch(String appErrorMessage) {

    }

    @Override
    public void onServerFailure_setwatch(Ser_Status_Change response) {

    }

    @Override
    public void Response_setwatch(Ser_Status_Change response) {
        // Clears local watch records only after the server confirms them: all of view_file when
        // 50 or fewer were read (all were sent), otherwise the 50 sent, by their file ids.
        if (response.isStatus()) {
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
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Each logout reply, success or failure, ends the session locally and returns to Splash. It
     * returns early when isLoggedIn already reports false, as it may after SetLogOut.
     */
    @Override
    public void onFailure_logout(String appErrorMessage) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(activity, Splash.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        Toast.makeText(activity, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(activity, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        Toast.makeText(activity, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        if (!sharedPreference.isLoggedIn()) return;

        sharedPreference.logoutUser();
        Intent intent = new Intent(activity, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        Toast.makeText(activity, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        frg_trainingTypePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(getActivity(), Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        getActivity().finish();
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection() {
        initi_list();
    }

    public void initi_list() {
        // With no connection, only the no-network panel is shown and nothing is requested.
        if (Global.NetworkConnection()) {
            // Resetting both paging fields before the request makes showWait use the full-screen
            // loader and makes Response replace the list and attach the adapter.
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            frg_trainingTypePresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), categoryUuid, 1, listType, 0);
            // A new scroll listener is added on every call, including each retry click, and
            // earlier listeners are removed first.
            rv_list_course.clearOnScrollListeners();
            rv_list_course.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // The counter advances before the check, and the request asks for that new
                    // page number.
                    current_paging++;
                    if (mHaveMoreDataToLoad) {
                        frg_trainingTypePresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), categoryUuid, current_paging, listType, 0);
                    }
                }
            });
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

}
