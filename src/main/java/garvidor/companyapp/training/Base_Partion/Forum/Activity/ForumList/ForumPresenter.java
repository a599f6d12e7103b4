/*
 * Makes the list of tab models for Act_Forum and hands it over through ForumView.OnCreateFrags.
 * forumViewPagerModels builds the list, and its order fixes the page positions; Act_Forum relies
 * on that when it treats page 0 as Frg_Forum_First. Each call to OnCreateOrders makes fresh
 * fragment instances.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList;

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
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_First;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_Second;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_Third;

/** Builds the three pages of the forum screen: 0 newest topics, 1 most seen, 2 most replied. */
public class ForumPresenter {
    public Context contInst;
    public ForumView forumView;
    /**
     * Holds the subscription made in OnCreateOrders.
     */
    public CompositeDisposable disposable;

    public ForumPresenter(Context contInst, ForumView forumView) {
        this.contInst = contInst;
        this.forumView = forumView;
        this.disposable = new CompositeDisposable();
    }

    public void OnCreateOrders() {
        // forumViewPagerModels runs right here on the calling thread, before just wraps its
        // result, so subscribeOn(io) does not move the building; observeOn only posts the finished
        // list to the main thread.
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
                        // Runs on the main thread, so the view may build its adapters and touch
                        // widgets here.
                        forumView.OnCreateFrags(models);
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
        // Each model pairs a tab title with its fragment, and ViewPager_Forum reads both by
        // position.
        List<ForumViewPagerModel> forumViewPagerModels = new ArrayList<>();

        ForumViewPagerModel forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle("جدیدترین");
        forumViewPagerModel.setFragment(new Frg_Forum_First());
        forumViewPagerModels.add(forumViewPagerModel);

        forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle("پربازدیدترین");
        forumViewPagerModel.setFragment(new Frg_Forum_Second());
        forumViewPagerModels.add(forumViewPagerModel);

        forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle("پربحث ترین");
        forumViewPagerModel.setFragment(new Frg_Forum_Third());
        forumViewPagerModels.add(forumViewPagerModel);

        return forumViewPagerModels;
    }
}
