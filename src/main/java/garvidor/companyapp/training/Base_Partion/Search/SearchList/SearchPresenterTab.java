/*
 * Builds the search screen's four tab models and hands them to SearchTabView through
 * OnCreateFrags. Observable.just takes an already built value, so forumViewPagerModels runs at
 * once on the thread that calls OnCreateOrders, and the fragments are created there. The io and
 * main-thread schedulers only move the delivery, so OnCreateFrags is called later on the main
 * thread. The subscription goes into disposable, so clearing it before delivery means no tabs are
 * delivered.
 */
package garvidor.companyapp.training.Base_Partion.Search.SearchList;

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
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Fasl;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_File;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Product;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Train;
import garvidor.companyapp.training.R;

/**
 * Builds the four pages of the search screen in the order Act_Search expects: 0 shop products,
 * 1 files, 2 chapters, 3 trainings. The list is mutable, since Act_Search drops page 0 when the
 * shop is off.
 */
public class SearchPresenterTab {
    public Context contInst;
    public SearchTabView searchTabView;
    /**
     * Holds the one subscription per OnCreateOrders call; clearing it cancels a delivery that has
     * not yet reached the view.
     */
    public CompositeDisposable disposable;

    public SearchPresenterTab(Context contInst, SearchTabView searchTabView) {
        this.contInst = contInst;
        this.searchTabView = searchTabView;
        this.disposable = new CompositeDisposable();
    }

    /**
     * Each call builds a fresh set of fragments and delivers them once; calling it twice gives the
     * view two separate lists.
     */
    public void OnCreateOrders() {
        Observable.just(forumViewPagerModels())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ForumViewPagerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding d here is what lets disposable.clear() stop onNext reaching a
                        // screen that is already gone.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(List<ForumViewPagerModel> models) {
                        // The single emitted list arrives here in page order, after which the
                        // stream completes.
                        searchTabView.OnCreateFrags(models);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Order is the contract: indexes 0 to 3 must stay shop, files, chapters, trainings. Each title
     * is read from the context's resources, so contInst must be a live context.
     */
    private List<ForumViewPagerModel> forumViewPagerModels() {
        List<ForumViewPagerModel> forumViewPagerModels = new ArrayList<>();

        ForumViewPagerModel forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.shop));
        forumViewPagerModel.setFragment(new Frg_Product());
        forumViewPagerModels.add(forumViewPagerModel);

        forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.search_files));
        forumViewPagerModel.setFragment(new Frg_File());
        forumViewPagerModels.add(forumViewPagerModel);

        forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.search_fasl));
        forumViewPagerModel.setFragment(new Frg_Fasl());
        forumViewPagerModels.add(forumViewPagerModel);

        forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.trains));
        // The trainings tab is created through Frg_Train's factory method, while the other three
        // tabs use their no-argument constructors.
        forumViewPagerModel.setFragment(Frg_Train.newInstance());
        forumViewPagerModels.add(forumViewPagerModel);

        return forumViewPagerModels;
    }
}
