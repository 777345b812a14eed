/*
 * Declares the server endpoints that RetrofitBuilder turns into calls. POST methods send the
 * parameter map as form fields and GET methods send it as query parameters; each returns an
 * Observable that RetrofitBuilder.request subscribes to, with response bodies parsed by the
 * Jackson converter.
 */
package com.fy.bsm.network.retrofit;

import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.bean.AppConfigBean;
import com.fy.bsm.bean.MyCollectionBean;
import com.fy.bsm.bean.SongBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiRetrofit {


    @FormUrlEncoded
    @POST("/App/Config")
    Observable<AppConfigBean> getAppConfigInfo(@FieldMap Map<String, Object> params);

    /**
     * Null values never reach these maps, because addBody skips them.
     */
    @GET("/App/FindAlbumByPid?")
    Observable<List<AlbumBean>> getHomeAlbumDetail(@QueryMap Map<String, Object> params);

    @GET("/App/FindMusicList?")
    Observable<List<SongBean>> getSong(@QueryMap Map<String, Object> params);

    @GET("/App/FindCollect?")
    Observable<MyCollectionBean> findMyCollection(@QueryMap Map<String, Object> params);

    @GET("/App/Search?")
    Observable<List<AlbumBean>> searchAlbum(@QueryMap Map<String, Object> params);

    /**
     * Add and cancel declare a String result rather than a bean; CollectManager's callbacks ignore
     * it and act only on success or failure.
     */
    @FormUrlEncoded
    @POST("/App/AddCollect")
    Observable<String> addCollection(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/App/CancelCollect")
    Observable<String> cancelCollect(@FieldMap Map<String, Object> params);


}
