/*
 * Defines the MVP contract for the main screen. The Presenter starts requests for album details,
 * songs, collections and album search. The View receives the successful results.
 */
package com.fy.bsm.ui.main;

import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.bean.MyCollectionBean;
import com.fy.bsm.bean.SongBean;
import com.fy.bsm.ui.base.mvp.IMVPBasePresenter;
import com.fy.bsm.ui.base.mvp.MVPBaseView;

import java.util.List;

public interface MainContract {

    /**
     * Each method starts one asynchronous request for the given album, item or search text.
     */
    interface Presenter extends IMVPBasePresenter {
        void getHomeAlbumDetail(AlbumBean albumBean);
        void getSong(AlbumBean albumBean);
        void findMyCollection(AlbumBean albumBean);
        void addCollection(Object object);
        void cancelCollection(Object object);
        void searchAlbum(String searchContent);
    }

    /**
     * The result callbacks named with Success are only called when a request succeeds. The
     * Presenter reports failures through no method here.
     */
    interface View extends MVPBaseView {
        void getHomeAlbumDetailSuccess(List<AlbumBean> list, String msg);
        void getSongSuccess(List<SongBean> list, String msg);
        void findMyCollectionSuccess(List<MyCollectionBean> list);
        void addCollectionSuccess(String msg);
        void cancelCollectionSuccess(String msg);
        void searchAlbumSuccess(List<AlbumBean> list, String msg);
    }

}
