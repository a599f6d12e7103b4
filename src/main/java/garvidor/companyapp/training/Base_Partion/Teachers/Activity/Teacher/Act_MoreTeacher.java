/*
 * All teachers, a page at a time (the home screen's "more teachers"). A row opens the teacher's
 * page through Adapter_Teachers_list.
 */
package garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Teacher;
import garvidor.companyapp.training.Base_Partion.Teachers.Adapters.Adapter_Teachers_list;
import garvidor.companyapp.training.Base_Partion.Teachers.Model.Ser_Teachers;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Act_PagedList is given Ser_Teachers as the page answer and Obj_Teacher as the row type. This
 * class only says how to request a page and how to pull the rows and paging data out of each
 * answer.
 */
public class Act_MoreTeacher extends Act_PagedList<Ser_Teachers, Obj_Teacher> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_MoreTeacher(this);
        // The adapter gets listinfo, the list field from Act_PagedList, before create_list sets up
        // the screen with the list layout, the teachers title and the Persian message shown when
        // no teacher is found.
        Adapter_Teachers_list adapter = new Adapter_Teachers_list(this);
        adapter.setData(listinfo);
        create_list(R.layout.activity_misc_list, getString(R.string.misc_teachers), "استادی یافت نشد", adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), false);
    }

    @Override
    public void load(int page) {
        // Builds the teacherslist request for the page number the base class asks for and hands it
        // to the base class's paged-list presenter; the 12 is fixed here.
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.teacherslist(page, 12));
    }

    @Override
    public List<Obj_Teacher> items(Ser_Teachers body) {
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Teachers body) {
        return body.getMeta();
    }
}
