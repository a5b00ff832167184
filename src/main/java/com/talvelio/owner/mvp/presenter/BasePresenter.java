package com.talvelio.owner.mvp.presenter;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.mvp.api.ApiServer;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.BaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

/**
 * Base of the presenters. It holds the view, the ApiServer every presenter calls (one Retrofit
 * instance for the app, with LybUrl.HOST as base URL and the RxJava2 call adapter), and
 * the subscriptions made through addDisposable, which detachView disposes.
 */
public class BasePresenter<V extends BaseView> {

    private static ApiServer sApiServer;

    protected V baseView;
    protected ApiServer apiServer;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
        this.apiServer = getApiServer();
    }

    private static synchronized ApiServer getApiServer() {
        if (sApiServer == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(LybUrl.HOST)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sApiServer = retrofit.create(ApiServer.class);
        }
        return sApiServer;
    }

    /**
     * Null once detachView has run.
     */
    public V getBaseView() {
        return baseView;
    }

    /**
     * The request runs on the io scheduler and the observer is called on the main thread. The
     * subscription, which the observer keeps in mDisposable, is held until detachView.
     */
    public void addDisposable(Observable<ResponseBody> observable, MyObserver observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        compositeDisposable.add(observer.mDisposable);
    }

    /**
     * Drops the view and disposes every pending request, so no callback reaches a closed screen.
     */
    public void detachView() {
        baseView = null;
        compositeDisposable.dispose();
    }
}
