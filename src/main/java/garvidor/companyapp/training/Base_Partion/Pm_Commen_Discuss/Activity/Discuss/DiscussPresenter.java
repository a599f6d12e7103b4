/*
 * Builds the two tab models of the discussion screen and hands them to Disscuss_View.OnCreateFrags
 * on the main thread. Observable.just receives a list that has already been built, so
 * forumViewPagerModels() and its fragment constructors run on the caller's thread. Only the
 * emission is scheduled. The single subscription is collected in the shared CompositeDisposable,
 * where the owner can end it.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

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
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_AllDiscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss;

/** Builds the two pages of the discussion screen: 0 the user's questions, 1 all questions. */
public class DiscussPresenter {
    public Context contInst;
    public Disscuss_View disscuss_view;
    /**
     * Collects the subscription made in OnCreateOrders so it can be disposed together with any
     * others.
     */
    public CompositeDisposable disposable;

    public DiscussPresenter(Context contInst, Disscuss_View disscuss_view) {
        this.contInst = contInst;
        this.disscuss_view = disscuss_view;
        this.disposable = new CompositeDisposable();
    }

    public void OnCreateOrders() {
        // The argument is evaluated right here, before subscribeOn(io) has any effect. observeOn
        // delivers onNext on the main thread, where the fragments can be attached.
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
                        // Called once, with both pages in the order they are added below.
                        disscuss_view.OnCreateFrags(models);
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
        List<ForumViewPagerModel> forumViewPagerModels = new ArrayList<>();

        // Every call creates new fragment instances, so calling OnCreateOrders twice gives two
        // separate sets.
        ForumViewPagerModel forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle("پرسش های من");
        forumViewPagerModel.setFragment(new Frg_MyDiscuss());
        forumViewPagerModels.add(forumViewPagerModel);

        // Order in the list fixes the tab index: the user's own questions are tab 0 and all
        // questions are tab 1.
        forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle("همه پرسش ها");
        forumViewPagerModel.setFragment(new Frg_AllDiscuss());
        forumViewPagerModels.add(forumViewPagerModel);

        return forumViewPagerModels;
    }
}
