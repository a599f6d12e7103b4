/*
 * One tab of the favourites screen: the user's bookmarked trainings, courses or files (argument
 * "type": 1, 2 or 3), a page at a time, with Adapter_Train_Fav, Adapter_Course_Fav or
 * Adapter_File_Fav. The tab loads again when it comes back into view and the fav flag of its kind
 * (setfav_train / setfav_course / setfav_file) says another screen changed a bookmark.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter.Adapter_Course_Fav;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter.Adapter_File_Fav;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter.Adapter_Train_Fav;
import garvidor.companyapp.training.Component.Frg_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;

/**
 * One instance serves one kind of bookmark, fixed by type. listinfo, pagedList, sharedPreference,
 * retrofitApiInterface and contInst all come from Frg_PagedList.
 */
public class Frg_User_Favorite extends Frg_PagedList<Ser_Products, Obj_Data> {

    /**
     * These numbers are sent to user_favorites as its type argument, so they must match what the
     * server expects for each kind.
     */
    public static final int TYPE_TRAIN = 1;
    public static final int TYPE_COURSE = 2;
    public static final int TYPE_FILE = 3;

    /**
     * Read in onCreateView; it chooses the adapter, the fav flag and the server filter.
     */
    private int type;

    /**
     * The kind travels in the arguments bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static Frg_User_Favorite newInstance(int type) {
        Frg_User_Favorite fragment = new Frg_User_Favorite();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_user_favorite_course(this);
        // A missing bundle or key falls back to trainings. Any other unknown number also takes the
        // default branches, yet load still sends it unchanged; for example, 5 shows the training
        // adapter and asks the server for type 5.
        type = getArguments() == null ? TYPE_TRAIN : getArguments().getInt("type", TYPE_TRAIN);
        RecyclerView.Adapter<?> adapter;
        String noitem;
        // Each case builds its adapter over listinfo and picks the message create_list shows when
        // the list is empty.
        switch (type) {
            case TYPE_COURSE:
                Adapter_Course_Fav adapter_course_fav = new Adapter_Course_Fav(getActivity());
                adapter_course_fav.setData(listinfo);
                adapter = adapter_course_fav;
                noitem = "کلاسی نشان نشده است";
                break;
            case TYPE_FILE:
                Adapter_File_Fav adapter_file_fav = new Adapter_File_Fav(getActivity(), 0);
                adapter_file_fav.setData(listinfo);
                adapter = adapter_file_fav;
                noitem = "فایلی نشان نشده است";
                break;
            default:
                Adapter_Train_Fav adapter_train_fav = new Adapter_Train_Fav(getActivity());
                adapter_train_fav.setData(listinfo);
                adapter = adapter_train_fav;
                noitem = "دوره ای نشان نشده است";
                break;
        }
        // The list is built first; initi_list then clears this kind's fav flag and starts the
        // list.
        View view = create_list(inflater, container, R.layout.fragment_user_favorite, noitem, adapter, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        initi_list();
        return view;
    }

    /** The fav flag of this tab's kind: set by other screens when they add or remove a bookmark. */
    private boolean getFavChanged() {
        // Uses the same type-to-flag mapping as clearFavChanged; when a kind is added, both
        // switches must change together.
        switch (type) {
            case TYPE_COURSE:
                return sharedPreference.getfav_course();
            case TYPE_FILE:
                return sharedPreference.getfav_file();
            default:
                return sharedPreference.getfav_train();
        }
    }

    /**
     * Called only from initi_list, so a flag is cleared exactly when this tab starts its list
     * again.
     */
    private void clearFavChanged() {
        switch (type) {
            case TYPE_COURSE:
                sharedPreference.setfav_course(false);
                break;
            case TYPE_FILE:
                sharedPreference.setfav_file(false);
                break;
            default:
                sharedPreference.setfav_train(false);
                break;
        }
    }

    @Override
    public void initi_list() {
        // Cleared before the load starts: a bookmark change made while the load runs sets the flag
        // again, so the next resume reloads once more and the change is not lost.
        clearFavChanged();
        super.initi_list();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: another screen removes a course bookmark and sets the course flag. On return
        // only the courses tab reloads, because the trainings and files tabs find their own flags
        // false and keep their lists.
        if (getFavChanged())
            initi_list();
    }

    @Override
    public void load(int page) {
        // Asks for one page of this kind of bookmark with the stored token and uuid; the page
        // number comes from the paging code.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.user_favorites(sharedPreference.get_api_token(), sharedPreference.get_uuid(), type, page, 12));
    }

    @Override
    public List<Obj_Data> items(Ser_Products body) {
        // items and meta split one Ser_Products body into its rows and its paging data.
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Products body) {
        return body.getMeta();
    }

    @Override
    public void logout_done() {
        // Uses the stored context, because a fragment is not itself a Context.
        UnauthorizedPresenter.logged_out(contInst, sharedPreference);
    }
}
