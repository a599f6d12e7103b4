/*
 * Builds the tab list of the hashtag results screen and hands it to ListHashtagView.OnCreateFrags.
 * OnCreateOrders wraps the list in an Observable that delivers it on the main thread, and the
 * subscription is kept in a CompositeDisposable owned by this presenter. Each tab pairs a title
 * from the resources of contInst with a newly created fragment, so the view gets fresh fragments
 * on every call.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagChannel.Frg_Hashtag_channel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagFile.Frg_Hashtag_File;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagForum.Frg_Hashtag_Forum;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain.Frg_Hashtag_Train;
import garvidor.companyapp.training.R;

/**
 * Builds the four pages of the hashtag results screen in the order Act_List_hashtag casts them:
 * 0 trainings, 1 channel posts, 2 forum topics, 3 files.
 */
public class ListHashtagPresenter {
    public ListHashtagView listHashtagView;
    public Context contInst;
    public CompositeDisposable disposable;

    public ListHashtagPresenter(ListHashtagView listHashtagView, Context contInst) {
        this.listHashtagView = listHashtagView;
        this.contInst = contInst;
        this.disposable = new CompositeDisposable();
    }

    public void OnCreateOrders() {
        // Observable.just takes a value that is already built, so forumViewPagerModels runs right
        // here on the calling thread. subscribeOn(io) does not move that work; only the delivery
        // to onNext is switched to the main thread.
        Observable.just(forumViewPagerModels())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ForumViewPagerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(List<ForumViewPagerModel> models) {
                        listHashtagView.OnCreateFrags(models);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private List<ForumViewPagerModel> forumViewPagerModels() {
        // Each block reuses one variable but creates a new model first, so the four entries stay
        // separate; reusing the model without new would leave four references to the last tab.
        List<ForumViewPagerModel> forumViewPagerModels = new ArrayList<>();

        ForumViewPagerModel forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.hashtag_trains));
        forumViewPagerModel.setFragment(new Frg_Hashtag_Train());
        forumViewPagerModels.add(forumViewPagerModel);

        forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.hashtag_channel));
        forumViewPagerModel.setFragment(new Frg_Hashtag_channel());
        forumViewPagerModels.add(forumViewPagerModel);

        forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.hashtag_forum));
        forumViewPagerModel.setFragment(new Frg_Hashtag_Forum());
        forumViewPagerModels.add(forumViewPagerModel);

        forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.hashtag_files));
        forumViewPagerModel.setFragment(new Frg_Hashtag_File());
        forumViewPagerModels.add(forumViewPagerModel);

        return forumViewPagerModels;
    }
}
