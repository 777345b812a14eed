/*
 * Sends the app's HTTP requests through one shared Retrofit and RxJava. Callers fill the current
 * parameter map with addBody, then call an endpoint method, which passes that map to the matching
 * ApiRetrofit method and hands the Observable to request. request subscribes on an IO thread, and
 * every endpoint method here asks for the callback on the main thread. There are two OkHttp client
 * factories: a 30-second one for Retrofit and a ten-minute one for downloads.
 */
package com.fy.bsm.network.retrofit;

import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.bean.AppConfigBean;
import com.fy.bsm.bean.MyCollectionBean;
import com.fy.bsm.bean.SongBean;
import com.fy.bsm.config.ConfigConstants;
import com.fy.bsm.util.BSLog;
import com.fy.bsm.util.BSUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Singleton holding one Retrofit and the parameter map of the request being built. Every request
 * reads the map it was made with when it is sent.
 */
public class RetrofitBuilder {
    private String TAG = RetrofitBuilder.class.getName();
    private static RetrofitBuilder instance;

    //私有的Retrofit
    private Retrofit retrofit;

    //向服务器发送的请求参数
    private Map<String, Object> httpBody = new HashMap<>();
    /**
     * Base URL that every relative path in ApiRetrofit resolves against; it is read once, when the
     * class loads.
     */
    private static final String REST_BASE_URL = ConfigConstants.RETROFIT_IP;


    /**
     * Each call starts a new httpBody and re-creates apiRetrofit. Build a request as
     * getInstance().addBody(...).call(...) with no other getInstance() in between, or the earlier
     * fields are lost. A request already made keeps its own map.
     */
    public static RetrofitBuilder getInstance() {
        if (instance == null) {
            instance = new RetrofitBuilder();
        }
        instance.initRetrofit();
        instance.httpBody = new HashMap<>();
        return instance;
    }

    /**
     * Public and replaced on each getInstance(). It is null until the first getInstance() call, so
     * read it only after that.
     */
    public ApiRetrofit apiRetrofit;

    /**
     * Client used by Retrofit, with 30-second call and connect timeouts and OkHttp retrying failed
     * connections. Each call builds a new client.
     */
    public OkHttpClient getCustomSslOkHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .callTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return okHttpClient.build();
    }

    /**
     * Same settings as the client above, but with 10 * 60 = 600-second (ten-minute) call and
     * connect timeouts, so a long download is not cut off at 30 seconds. ANUtils uses it, and each
     * call returns a new client.
     */
    public OkHttpClient getCustomOkHttpDownClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().
                callTimeout(10 * 60, TimeUnit.SECONDS)
                .connectTimeout(10 * 60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return okHttpClient.build();
    }

    /**
     * Retrofit is built only once, with a Jackson mapper that ignores JSON fields the beans lack,
     * so extra fields from the server don't fail parsing.
     */
    private void initRetrofit() {
        if (retrofit == null) {
            ObjectMapper om = new ObjectMapper();
            // 忽略未知字段
            om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            retrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(REST_BASE_URL)
                    .client(getCustomSslOkHttpClient())
                    .addConverterFactory(JacksonConverterFactory.create(om))
                    .build();
        }
        apiRetrofit = retrofit.create(ApiRetrofit.class);
    }


    /**
     * A null value is skipped, so that key is absent from the request; a repeated key overwrites
     * the earlier value. Returns the singleton so calls can be chained.
     */
    public RetrofitBuilder addBody(String key, Object obj) {
        if (obj != null) {
            httpBody.put(key, obj);
        }
        return instance;
    }

    private RequestBody formatHttpBody() {
        return RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"),
                new JSONObject(httpBody).toString());
    }


    /**
     * Subscribes at once, so the request starts when this returns. Work runs on an IO thread, and
     * callbacks land on the main thread when isCallBackUITHREAD is true, otherwise on IO. Success
     * always passes the fixed message "成功". A failure is logged and then forwarded with the
     * WebCode value and text produced by RetrofitCallBack. Unsubscribing the returned Subscription
     * drops the callback.
     */
    public <T> Subscription request(Observable<T> ob, CallBackAll<T> callBack, boolean isCallBackUITHREAD) {

        return ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(isCallBackUITHREAD ? AndroidSchedulers.mainThread() : Schedulers.io())
                .subscribe(new RetrofitCallBack<T>() {

                    /**
                     * 请求成功
                     */
                    @Override
                    public void onSuccess(T t) {
                        callBack.onSuccess(t, "成功");
                    }

                    /**
                     * 请求失败
                     */
                    @Override
                    public void onFailure(String val, String message) {
                        BSLog.d(TAG, val);
                        BSLog.d(TAG, message);
                        callBack.onFailure(val, message);
                    }
                });
    }

    /**
     * For callers that handle only success: on failure the callback is never called. Instead, the
     * WebCode value is shown as a toast, and any exception the toast throws is caught.
     */
    public <T> Subscription request(Observable<T> ob, CallBackSuccess<T> callBack, boolean isCallBackUITHREAD) {

        return ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(isCallBackUITHREAD ? AndroidSchedulers.mainThread() : Schedulers.io())
                .subscribe(new RetrofitCallBack<T>() {

                    /**
                     * 请求成功
                     */
                    @Override
                    public void onSuccess(T t) {
                        callBack.onSuccess(t, "成功");
                    }

                    /**
                     * 请求失败
                     */
                    @Override
                    public void onFailure(String val, String message) {
                        try {
                            BSUtils.showToast(val);
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                });
    }


    /**
     * Each endpoint method sends whatever addBody put into httpBody since the last getInstance(),
     * and delivers its result on the main thread.
     */
    public Subscription getAppConfigInfo(CallBackAll<AppConfigBean> callBack) {
        return request(apiRetrofit.getAppConfigInfo(httpBody),
                callBack, true);
    }


    public Subscription getHomeAlbumDetail(CallBackAll<List<AlbumBean>> callBack) {
        return request(apiRetrofit.getHomeAlbumDetail(httpBody),
                callBack, true);
    }

    public Subscription getSong(CallBackAll<List<SongBean>> callBack) {
        return request(apiRetrofit.getSong(httpBody),
                callBack, true);
    }

    public Subscription findMyCollection(CallBackAll<MyCollectionBean> callBack) {
        return request(apiRetrofit.findMyCollection(httpBody),
                callBack, true);
    }

    /**
     * CollectManager calls these two after adding userId and albumId, musicId or collectId.
     */
    public Subscription addCollection(CallBackAll<String> callBack) {
        return request(apiRetrofit.addCollection(httpBody),
                callBack, true);
    }

    public Subscription cancelCollect(CallBackAll<String> callBack) {
        return request(apiRetrofit.cancelCollect(httpBody),
                callBack, true);
    }

    public Subscription searchAlbum(CallBackAll<List<AlbumBean>> callBack) {
        return request(apiRetrofit.searchAlbum(httpBody),
                callBack, true);
    }

    /**
     * 回调基类
     * @param <T>
     */
    public interface CallBackSuccess<T> {
        void onSuccess(T t, String message);
    }

    /**
     * Only the CallBackAll overload of request calls onFailure; val and message come from
     * RetrofitCallBack.onError.
     */
    public interface CallBackAll<T> extends CallBackSuccess<T> {
        void onFailure(String val, String message);
    }
}
