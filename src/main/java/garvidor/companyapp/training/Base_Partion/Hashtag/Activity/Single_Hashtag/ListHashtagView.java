package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;

/** The hashtag results screen: receives its tab pages from ListHashtagPresenter. */
public interface ListHashtagView {
    void OnCreateFrags(List<ForumViewPagerModel> models);
}
