/*
 * Fetches one page of blog posts (bloglist) for a BlogListView: 200 goes to Response, any other
 * code to onServerFailure, a transport error to onFailure. The list needs no login.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class BlogListPresenter {

    public RetrofitApiInterface retrofitApiInterface;
    public BlogListView blogListView;
    public CompositeDisposable disposable;

    public BlogListPresenter(RetrofitApiInterface retrofitApiInterface, BlogListView blogListView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.blogListView = blogListView;
        disposable = new CompositeDisposable();
    }

    public void Get_Blogs(int page) {
        blogListView.showWait();
        retrofitApiInterface.bloglist(page, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> response) {
                        blogListView.removeWait();
                        if (response.code() == 200) {
                            blogListView.Response(response.body());
                        } else {
                            blogListView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        blogListView.removeWait();
                        blogListView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestroy() {
        disposable.dispose();
    }
}
