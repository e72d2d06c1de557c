/*
 * Holds one process-wide ApiClient and connects RxJava request observables to ApiCallback
 * consumers. Each subscribe variant runs the request on the IO scheduler and delivers results on
 * the Android main thread. Each also wraps the callback in an ApiObserver that carries the
 * client's token callback. The variants differ in how the stream ends: at the paired lifecycle
 * event, at activity DESTROY, or at fragment DESTROY_VIEW. The two repeat variants also
 * resubscribe through repeatWhen.
 */
package com.rennofen.mall.core.http;

import com.rennofen.mall.core.base.BaseModel;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ApiManager {

    private ApiClient apiClient;
    private static ApiManager instance;

    public static ApiManager getInstance(String baseUrl) {
        return getInstance(baseUrl,ApiClient.DEFAULT_TIME_OUT,null,false);
    }

    public static ApiManager getInstance(String baseUrl, ApiTokenCallback apiTokenCallback,boolean logBody){
        return getInstance(baseUrl,ApiClient.DEFAULT_TIME_OUT,apiTokenCallback,logBody);
    }

    /**
     * Double-checked creation. Only the first call's arguments are used, and later calls return
     * the existing instance whatever they pass.
     */
    public static ApiManager getInstance(String baseUrl, int timeout, ApiTokenCallback apiTokenCallback,boolean logBody) {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager(baseUrl, timeout, apiTokenCallback,logBody);
                }
            }
        }
        return instance;
    }


    private ApiManager(String baseUrl, int timeout, ApiTokenCallback apiTokenCallback,boolean logBody) {
        apiClient = new ApiClient(baseUrl, timeout, apiTokenCallback,logBody);
    }

    public ApiClient getApiHttp() {
        return apiClient;
    }
    /**
     * A new observer is made for each subscription, sharing the callback and the client's token
     * callback.
     */
    public<T> ApiObserver<T> getApiObserver(ApiCallback<T> callback){
        return new ApiObserver<>(callback, apiClient.getApiTokenCallback());
    }

    /**
     * Each call has Retrofit create a new proxy for the interface, while the Retrofit instance
     * behind it is shared.
     */
    public <T> T getApiService(Class<T> tClass) {
        return apiClient.getRetrofit().create(tClass);
    }

    /**
     * Later getApiService and getApiObserver calls use the new client. Service proxies created
     * earlier keep the old Retrofit.
     */
    public void setApiHttp(ApiClient apiHttp) {
        this.apiClient = apiHttp;
    }

    public <T> void subscribe(Observable<T> observable, ApiCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getApiObserver(callback));
    }

    /**
     * bindToLifecycle ends the stream at the lifecycle event that pairs with the provider's state
     * at binding time.
     */
    public <T> void subscribe(Observable<T> observable, LifecycleProvider provider, ApiCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe(getApiObserver(callback));
    }

    public <T> void subscribeActivity(Observable<T> observable, LifecycleProvider<ActivityEvent> provider, ApiCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(getApiObserver(callback));
    }

    public <T> void subscribeFragment(Observable<T> observable,LifecycleProvider<FragmentEvent> provider,ApiCallback<T> callback){
        // Here the lifecycle binding is applied before the schedulers, unlike the activity
        // variant, which applies it after observeOn.
        observable.compose(provider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getApiObserver(callback));
    }


    /**
     * repeatWhen resubscribes to the request after each completion whenever the handler's
     * observable emits. The activity DESTROY binding then ends the repeating stream.
     */
    public <T> void subscribeRepeat(Observable<BaseModel<T>> observable,Function<Observable<Object>, ObservableSource<?>> repeatHandler,LifecycleProvider provider,ApiCallback<BaseModel<T>> callback){
        observable.subscribeOn(Schedulers.io())
                .repeatWhen(repeatHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(getApiObserver(callback));
    }

    public <T> void subscribeRepeatFragment(Observable<T> observable,Function<Observable<Object>, ObservableSource<?>> repeatHandler,LifecycleProvider<FragmentEvent> provider,ApiCallback<T> callback){
        // The lifecycle binding sits between repeatWhen and observeOn here, whereas the activity
        // repeat variant applies it after observeOn.
        observable.subscribeOn(Schedulers.io())
                .repeatWhen(repeatHandler)
                .compose(provider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getApiObserver(callback));
    }




}
