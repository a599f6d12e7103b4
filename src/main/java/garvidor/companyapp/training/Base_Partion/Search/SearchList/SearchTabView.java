package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;

/** The search screen: receives its tab pages from SearchPresenterTab. */
public interface SearchTabView {
    void OnCreateFrags(List<ForumViewPagerModel> frg_forums);
}
