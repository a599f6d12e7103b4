/*
 * The trainings of one category (extra "product_uuid" = the category's uuid; also the target of
 * the "category" push and link), a page at a time. A training opens the training page chosen by
 * the percent setting (Adapter_TrainsProduct_All "train").
 */
package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Category.Act_PagedList;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_Category_Single extends Act_PagedList<Ser_Products_Single, Obj_Data> implements UnauthorizedView {

    ClsSharedPreference sharedPreference;
    CategorySinglePresenter categorySinglePresenter;
    String product_uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_Trainlist(this);
        sharedPreference = new ClsSharedPreference(this);
        categorySinglePresenter = new CategorySinglePresenter(retrofitApiInterface, this, this);
        product_uuid = getIntent().getStringExtra("product_uuid");
        Adapter_TrainsProduct_All adapter = new Adapter_TrainsProduct_All(this, "train");
        adapter.setData(listinfo);
        create_list(R.string.misc_category, "دوره ای موجود نیست", adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void load(int page) {
        categorySinglePresenter.Get_Trainings(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, page);
    }

    @Override
    public List<Obj_Data> items(Ser_Products_Single body) {
        return body.getData().getList();
    }

    @Override
    public Obj_Meta meta(Ser_Products_Single body) {
        return body.getData().getMeta();
    }

    @Override
    public void Response(Ser_Products_Single body) {
        if (body.getData().getInformation() != null)
            tv_title.setText(body.getData().getInformation().getTitle());
        super.Response(body);
    }

    @Override
    public void SetLogOut() {
        categorySinglePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String message) {
        logoutToSplash();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        logoutToSplash();
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        logoutToSplash();
    }

    private void logoutToSplash() {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        categorySinglePresenter.onDestroy();
        super.onDestroy();
    }
}
