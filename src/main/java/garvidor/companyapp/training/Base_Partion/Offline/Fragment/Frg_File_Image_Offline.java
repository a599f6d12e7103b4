/*
 * Lists the locally stored image-type files of one course or subcourse for the current user. The
 * host sets the source, id, file type and activity through getId_type_course. onCreateView
 * restores these from saved state if needed, creates the helpers and calls initList. initList
 * queries SELECT_LISTFile_Type, fills Adapter_Offline_Files, and shows an image-specific empty
 * message when nothing matches.
 */
package garvidor.companyapp.training.Base_Partion.Offline.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Adapter_Offline_Files;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Frg_File_Image_Offline extends Fragment {

    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.tvNoitem)
    public TextView tvNoitem;
    public Adapter_Offline_Files adapter;
    public List<Obj_File> list_info_offline;
    public FragmentActivity contInst;
    public LinearLayoutManager mLayoutManager;
    public ClsSharedPreference sharedPreference;
    public DbAdapter dbInst;
    public String from, courseId;
    public int fileType;
    public Activity activity;

    public View view;

    /**
     * Call before the view is created. fileType is passed unchanged to the database filter,
     * alongside the source column and id.
     */
    public void getId_type_course(String from, String courseId, int fileType, Activity activity) {
        this.from = from;
        this.courseId = courseId;
        this.fileType = fileType;
        this.activity = activity;
    }

    /**
     * Depends on the helpers built in onCreateView and on from being non-null.
     */
    public void initList() {
        adapter = new Adapter_Offline_Files(contInst, activity);
        list_info_offline = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(mLayoutManager);


        dbInst.open();
        // A from of "course" filters on course_id. Any other value filters on sub_course_id,
        // including one that is mistyped.
        if (from.equals("course")) {
            list_info_offline = dbInst.SELECT_LISTFile_Type("course_id", courseId, fileType,sharedPreference.get_uuid());
        } else {
            list_info_offline = dbInst.SELECT_LISTFile_Type("sub_course_id", courseId, fileType,sharedPreference.get_uuid());
        }
        dbInst.close();
        tvNoitem.setText("فایل عکسی یافت نشد");
        // The message is visible only when the query returns zero rows.
        if (list_info_offline.size() == 0)
            tvNoitem.setVisibility(View.VISIBLE);
        else
            tvNoitem.setVisibility(View.GONE);
        adapter.setData(list_info_offline);
        rvList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_recycler, container, false);
        ButterKnife.bind(this, view);
        contInst = getActivity();
        // fileType read back with getInt is 0 when the key is missing.
        if (from == null && savedInstanceState != null) {
            from = savedInstanceState.getString("from");
            courseId = savedInstanceState.getString("courseId");
            fileType = savedInstanceState.getInt("fileType");
        }
        // Falls back to the hosting activity when none was supplied.
        if (activity == null)
            activity = contInst;
        sharedPreference = new ClsSharedPreference(contInst);
        dbInst = new DbAdapter(contInst);
        list_info_offline = new ArrayList<>();
        initList();
        return view;

    }

    /**
     * Saves all three query inputs, so a recreated fragment repeats the same filter.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("from", from);
        outState.putString("courseId", courseId);
        outState.putInt("fileType", fileType);
    }
}
