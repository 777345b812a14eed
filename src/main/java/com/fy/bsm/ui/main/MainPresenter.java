/*
 * Sends the main screen's server requests through the shared RetrofitBuilder. Each method adds its
 * body fields with addBody and then calls one endpoint with a CallBackAll. On success the result
 * goes to the view, usually labelled with a local value such as the album name or the search text
 * rather than the server message. Most failure callbacks are empty, so the view hears nothing on
 * failure. The add and cancel collection methods also keep CollectManager's local album and song
 * lists in step with the server.
 */
package com.fy.bsm.ui.main;

import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.bean.MyCollectionBean;
import com.fy.bsm.bean.SongBean;
import com.fy.bsm.manager.CollectManager;
import com.fy.bsm.network.retrofit.RetrofitBuilder;
import com.fy.bsm.ui.base.mvp.MVPBasePresenter;
import com.fy.bsm.util.DeviceIdUtil;

import java.util.List;

public class MainPresenter extends MVPBasePresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void getHomeAlbumDetail(AlbumBean bean) {
        // The server takes the album id as a string parameter named pid.
        RetrofitBuilder.getInstance()
                .addBody("pid", String.valueOf(bean.getId()))
                .getHomeAlbumDetail(new RetrofitBuilder.CallBackAll<List<AlbumBean>>() {
                    @Override
                    public void onSuccess(List<AlbumBean> list, String msg) {
                        // The label handed to the view is the album's name; the server's msg is
                        // not used.
                        getView().getHomeAlbumDetailSuccess(list, bean.getName());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                    }
                });
    }

    @Override
    public void getSong(AlbumBean bean) {
        // Both requests made for an album send the device-derived user id along with the album id.
        RetrofitBuilder.getInstance()
                .addBody("userId", DeviceIdUtil.getUserId())
                .addBody("albumId", bean.getId())
                .getSong(new RetrofitBuilder.CallBackAll<List<SongBean>>() {
                    @Override
                    public void onSuccess(List<SongBean> list, String msg) {
                        // As with album details, the view receives the album name as its label.
                        getView().getSongSuccess(list, bean.getName());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                    }
                });
    }

    @Override
    public void findMyCollection(AlbumBean bean) {
        RetrofitBuilder.getInstance()
                .addBody("userId", DeviceIdUtil.getUserId())
                .addBody("albumId", bean.getId())
                .findMyCollection(new RetrofitBuilder.CallBackAll<MyCollectionBean>() {
                    @Override
                    public void onSuccess(MyCollectionBean collection, String msg) {

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                    }
                });
    }

    @Override
    public void addCollection(Object object) {
        String id = "";
        // The builder is kept in a variable so that the type-specific id field can be added before
        // sending. An object that is neither an AlbumBean nor a SongBean sends only userId.
        RetrofitBuilder builder = RetrofitBuilder.getInstance().addBody("userId", DeviceIdUtil.getUserId());
        if (object instanceof AlbumBean) {
            AlbumBean albumBean = (AlbumBean) object;
            id = String.valueOf(albumBean.getId());
            builder.addBody("albumId", albumBean.getId());
        } else if (object instanceof SongBean) {
            SongBean songBean = (SongBean) object;
            // Concatenating onto the empty string turns the song id into its text form. For
            // example, id 42 becomes "42".
            id = id + songBean.getId();
            builder.addBody("musicId", songBean.getId());
        }
        // A copy is made because id is reassigned above. Only an effectively final local can be
        // captured by the anonymous callback.
        String finalId = id;
        builder.addCollection(new RetrofitBuilder.CallBackAll<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        // The local collection is updated only after the server confirms the add.
                        if (object instanceof AlbumBean) {
                            AlbumBean albumBean = (AlbumBean) object;
                            CollectManager.getInstance().addCollectAlbum(albumBean);
                        } else if (object instanceof SongBean) {
                            SongBean songBean = (SongBean) object;
                            CollectManager.getInstance().addCollectSong(songBean);
                        }
                        // The view gets the item's id as text. The text is empty when the object
                        // was neither type.
                        getView().addCollectionSuccess(finalId);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                    }
                });
    }

    @Override
    public void cancelCollection(Object object) {
        // If the object is neither type, collectId stays empty and is still sent to the server.
        String collectId = "";
        RetrofitBuilder builder = RetrofitBuilder.getInstance().addBody("userId", DeviceIdUtil.getUserId());
        if (object instanceof AlbumBean) {
            AlbumBean albumBean = (AlbumBean) object;
            // The item is removed from CollectManager before the request is sent, removed
            // again in onSuccess, and put back at the front in onFailure.
            CollectManager.getInstance().removeCollectAlbum(albumBean);
            collectId = albumBean.getCollectId();
        } else if (object instanceof SongBean) {
            SongBean songBean = (SongBean) object;
            CollectManager.getInstance().removeCollectSong(songBean);
            collectId = songBean.getCollectId();
        }
        // Cancelling uses the collection record's id from the bean, not the album or song id.
        builder.addBody("collectId", collectId);
        builder.cancelCollect(new RetrofitBuilder.CallBackAll<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        if (object instanceof AlbumBean) {
                            AlbumBean albumBean = (AlbumBean) object;
                            CollectManager.getInstance().removeCollectAlbum(albumBean);
                        } else if (object instanceof SongBean) {
                            SongBean songBean = (SongBean) object;
                            CollectManager.getInstance().removeCollectSong(songBean);
                        }
                        // An empty message is passed to the view on success.
                        getView().cancelCollectionSuccess("");
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // The failure branch restores whichever list the object was taken from,
                        // matching the earlier removal.
                        if (object instanceof AlbumBean) {
                            CollectManager.getInstance().addCollectAlbum((AlbumBean) object);
                        } else if (object instanceof SongBean) {
                            CollectManager.getInstance().addCollectSong((SongBean) object);
                        }
                    }
                });
    }

    @Override
    public void searchAlbum(String searchContent) {
        // The search text is sent as the keyword field.
        RetrofitBuilder.getInstance()
                .addBody("keyword", searchContent)
                .searchAlbum(new RetrofitBuilder.CallBackAll<List<AlbumBean>>() {
                    @Override
                    public void onSuccess(List<AlbumBean> list, String msg) {
                        // The original query is passed back so the view can show what the results
                        // are for.
                        getView().searchAlbumSuccess(list, searchContent);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                    }
                });
    }
}
