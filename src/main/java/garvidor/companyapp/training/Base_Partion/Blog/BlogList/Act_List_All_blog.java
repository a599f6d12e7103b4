/*
 * All blog posts, a page at a time (the home screen's "more blog"). A row opens the post.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogList;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Blog.Adapter.Adapter_Blog;
import garvidor.companyapp.training.Component.Act_PagedList;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Supplies the hooks Act_PagedList leaves open: which request fetches a page and where the rows
 * and paging metadata sit in the answer.
 */
public class Act_List_All_blog extends Act_PagedList<Ser_Products, Obj_Data> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_blog_list(this);
        // The adapter is given the inherited listinfo object itself, not a copy, so rows placed in
        // that list are the ones it draws.
        Adapter_Blog adapter = new Adapter_Blog(this);
        adapter.setData(listinfo);
        // A single vertical column of rows.
        create_list(R.layout.activity_misc_list, getString(R.string.misc_blog), "مطلبی یافت نشد", adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), false);
    }

    @Override
    public void load(int page) {
        pagedList.pagedListPresenter.Get_Page(retrofitApiInterface.bloglist(page, 12));
    }

    @Override
    public List<Obj_Data> items(Ser_Products body) {
        // Rows and metadata both sit at the top level of Ser_Products, unlike the category
        // trainings answer where they are under data.
        return body.getData();
    }

    @Override
    public Obj_Meta meta(Ser_Products body) {
        return body.getMeta();
    }
}
