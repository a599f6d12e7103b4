/*
 * Shows a small dialog-style screen with the actions for one download and reports the chosen
 * action back to the screen that started it. onCreate reads the file id, file name and a status
 * code from the launching intent, then shows or hides the action rows for that status. Each action
 * button puts a type_do code (1 start, 2 toggle safe download, 3 delete, 4 delete completed file)
 * and id_file into a result intent and finishes. The exit button and the back key finish with no
 * result data. Dialog_Clickdl_ViewBinding connects the views and click handlers when
 * ButterKnife.bind runs.
 */
package garvidor.companyapp.training.Base_Partion.Download.Dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

public class Dialog_Clickdl extends AppCompatActivity {
    /**
     * Status code read from the "statu_dl" extra and defaulting to 0. Values 0 and 1 pick the
     * label of the safe-download action and are swapped by onClickSafeDl; 3 shows the
     * completed-download layout.
     */
    int status_dl;
    String nameFile, file_id;
    Context contInst;
    ClsSharedPreference sharedpref;
    @BindView(R.id.tvDialogclickDl_safedl)
    TextView tv_safedl;
    @BindView(R.id.tvDialogclickDl_deletecomplete)
    TextView tvDialogclickDl_deletecomplete;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.cl_pause_dl)
    ConstraintLayout cl_pause_dl;
    @BindView(R.id.cl_delet_dl)
    ConstraintLayout cl_delet_dl;
    @BindView(R.id.cl_close_download)
    ConstraintLayout cl_close_download;
    @BindView(R.id.cl_start_dl)
    ConstraintLayout cl_start_dl;

    @BindView(R.id.v_start_dl)
    View v_start_dl;
    @BindView(R.id.v_pause_dl)
    View v_pause_dl;
    @BindView(R.id.v_delete_dl)
    View v_delete_dl;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so layout inflation in this activity passes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        setContentView(R.layout.dialog_clickdownload);
        // Stretches the window to the full screen width but keeps its height to its content, so
        // the layout shows as a strip and not a full page.
        getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Touches outside the window do not close it, so the caller only gets an answer through
        // the buttons or the back key.
        this.setFinishOnTouchOutside(false);
        // Must run after setContentView, because the binding searches the window's decor view and
        // throws if a required view is missing.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        contInst = Dialog_Clickdl.this;
        sharedpref = new ClsSharedPreference(contInst);
        Intent intent = getIntent();
        status_dl = intent.getIntExtra("statu_dl", 0);
        file_id = intent.getStringExtra("id_file");
        nameFile = intent.getStringExtra("name_file");
        tv_title.setText(nameFile);
        // Case 2, and any value not listed, leaves the layout exactly as it was inflated.
        switch (status_dl) {
            case 0:
                tv_safedl.setText(getResources().getString(R.string.stop_and_clear));
                break;
            case 1:
                tv_safedl.setText(getResources().getString(R.string.retrun_safe_downlaod));
                break;
            case 2:
                break;
            case 3:
                // Download finished: only the "delete completed file" action remains
                tvDialogclickDl_deletecomplete.setVisibility(View.VISIBLE);

                tv_title.setText(nameFile);
                cl_start_dl.setVisibility(View.GONE);
                v_start_dl.setVisibility(View.GONE);
                cl_pause_dl.setVisibility(View.GONE);
                v_pause_dl.setVisibility(View.GONE);
                cl_delet_dl.setVisibility(View.GONE);
                v_delete_dl.setVisibility(View.GONE);
                cl_close_download.setVisibility(View.GONE);
                break;
        }


    }

    @OnClick(R.id.tvDialogclickDl_startdl)
    public void onClickStartDl(View view) {
        Intent intent = new Intent();
        intent.putExtra("type_do", 1);
        intent.putExtra("id_file", file_id);
        setResult(RESULT_OK, intent);
        finish();
        // Runs after finish so that closing uses the same scale animations as opening.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

    }

    @OnClick(R.id.tvDialogclickDl_safedl)
    public void onClickSafeDl(View view) {
        // Flips 0 and 1 before sending; for example, a dialog opened with status 0 returns
        // status_file 1. Statuses 2 and 3 are sent back unchanged.
        if (status_dl == 0) {
            status_dl = 1;
        } else if (status_dl == 1) {
            status_dl = 0;
        }


        Intent intent = new Intent();
        intent.putExtra("type_do", 2);
        intent.putExtra("id_file", file_id);
        intent.putExtra("status_file", status_dl);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tvDialogclickDl_delete)
    public void onClickDelete(View view) {
        Intent intent = new Intent();
        intent.putExtra("type_do", 3);
        intent.putExtra("id_file", file_id);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tvDialogclickDl_deletecomplete)
    public void onClickDeletedownComplete(View view) {
        Intent intent = new Intent();
        intent.putExtra("type_do", 4);
        intent.putExtra("id_file", file_id);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tvDialogclickDl_exit)
    public void onClickfinsih(View view) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }


}
