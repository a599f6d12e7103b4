package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;

/** The forum screen, told its tab pages by ForumPresenter. */
public interface ForumView {
    void OnCreateFrags(List<ForumViewPagerModel> forumViewPagerModels);
}
