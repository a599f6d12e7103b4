package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;

/** The discussion screen, told its tab pages by DiscussPresenter. */
public interface Disscuss_View {
    void OnCreateFrags(List<ForumViewPagerModel> forumViewPagerModels);
}
