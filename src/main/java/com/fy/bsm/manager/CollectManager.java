package com.fy.bsm.manager;

import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.bean.MyCollectionBean;
import com.fy.bsm.bean.SongBean;
import com.fy.bsm.network.retrofit.RetrofitBuilder;
import com.fy.bsm.ui.Event;
import com.fy.bsm.util.BSUtils;
import com.fy.bsm.util.DeviceIdUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide cache of the user's collected albums and songs, plus the add and cancel requests
 * that keep it in step. The newest entries sit at index 0.
 */
public class CollectManager {
    private static List<AlbumBean> collectAlbumList;
    private static List<SongBean> songBeanList;

    private static CollectManager instance;
    private final Map<Class<?>, OnChangeCollectListener> onChangeCollectListeners = new LinkedHashMap<>();

    public interface OnChangeCollectListener {
        void onChangeAlbum(AlbumBean bean, boolean isCollect);

        void onChangeSong(SongBean bean, boolean isCollect);

        void onChangeFail(String val, String desc, boolean isCollect);
    }

    /**
     * Both lists are created along with the instance, so every other member needs getInstance() to
     * have run once.
     */
    public static CollectManager getInstance() {
        if (instance == null) {
            instance = new CollectManager();
            collectAlbumList = new ArrayList<>();
            songBeanList = new ArrayList<>();
        }
        return instance;
    }


    /**
     * Replaces the cache with a server snapshot instead of merging. Both lists in the bean must be
     * non-null, because ArrayList.addAll throws on null.
     */
    public void addCollect(MyCollectionBean bean) {
        collectAlbumList.clear();
        songBeanList.clear();
        addCollectAlbum(bean.getAlbum());
        addCollectSong(bean.getMusic());
    }


    public void addCollectAlbum(List<AlbumBean> list) {
        collectAlbumList.addAll(list);
    }

    /**
     * Single adds go to the front so a new collection shows first. Bulk adds keep server order.
     */
    public void addCollectAlbum(AlbumBean bean) {
        collectAlbumList.add(0, bean);
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change the cache.
     */
    public List<AlbumBean> getCollectAlbumList() {
        return collectAlbumList;
    }

    /**
     * Matches by AlbumBean equality. Removing an absent bean does nothing.
     */
    public void removeCollectAlbum(AlbumBean bean) {
        collectAlbumList.remove(bean);
    }

    public void addCollectSong(List<SongBean> list) {
        songBeanList.addAll(list);
    }

    public void addCollectSong(SongBean bean) {
        songBeanList.add(0, bean);
    }

    public List<SongBean> getSongBeanList() {
        return songBeanList;
    }

    public void removeCollectSong(SongBean bean) {
        songBeanList.remove(bean);
    }

    /**
     * Only AlbumBean or SongBean are accepted. Anything else closes the loading dialog and shows a
     * toast without sending. The cache and listeners change only after the server reports success,
     * and that runs on the main thread.
     */
    public void requestAddCollection(final Object object) {
        EventBus.getDefault().post(new Event("load_dialog", true));
        // getInstance() starts a new body, so every field must be added after this call and
        // before addCollection.
        RetrofitBuilder builder = RetrofitBuilder.getInstance().addBody("userId", DeviceIdUtil.getUserId());
        if (object instanceof AlbumBean) {
            builder.addBody("albumId", ((AlbumBean) object).getId() + "");
        } else if (object instanceof SongBean) {
            builder.addBody("musicId", ((SongBean) object).getId() + "");
        } else {
            EventBus.getDefault().post(new Event("load_dialog", false));
            BSUtils.showToast("数据错误");
            return;
        }
        builder.addCollection(new RetrofitBuilder.CallBackAll<String>() {
            @Override
            public void onFailure(String val, String desc) {
                EventBus.getDefault().post(new Event("load_dialog", false));
                BSUtils.showToast("添加收藏失败");
            }

            @Override
            public void onSuccess(String t, String message) {
                if (object instanceof AlbumBean) {
                    AlbumBean bean = (AlbumBean) object;
                    CollectManager.getInstance().addCollectAlbum(bean);
                    for (OnChangeCollectListener listener : onChangeCollectListeners.values()) {
                        listener.onChangeAlbum(bean, true);
                    }
                } else if (object instanceof SongBean) {
                    SongBean bean = (SongBean) object;
                    CollectManager.getInstance().addCollectSong(bean);
                    for (OnChangeCollectListener listener : onChangeCollectListeners.values()) {
                        listener.onChangeSong(bean, true);
                    }
                }
                EventBus.getDefault().post(new Event("load_dialog", false));
            }
        });

    }

    /**
     * Unlike adding, this removes the entry from the local list before the request is sent, so the
     * second removal on success finds nothing; a failure puts it back at the front. The request
     * carries the bean's collectId, not its id, and a null collectId is left out by addBody.
     */
    public void requestCancelCollect(final Object object) {
        EventBus.getDefault().post(new Event("load_dialog", true));
        RetrofitBuilder builder = RetrofitBuilder.getInstance().addBody("userId", DeviceIdUtil.getUserId());
        String collectId;
        if (object instanceof AlbumBean) {
            AlbumBean bean = (AlbumBean) object;
            CollectManager.getInstance().removeCollectAlbum(bean);
            collectId = bean.getCollectId();
        } else if (object instanceof SongBean) {
            SongBean bean = (SongBean) object;
            CollectManager.getInstance().removeCollectSong(bean);
            collectId = bean.getCollectId();
        } else {
            EventBus.getDefault().post(new Event("load_dialog", false));
            BSUtils.showToast("数据错误");
            return;
        }
        builder.addBody("collectId", collectId);
        builder.cancelCollect(new RetrofitBuilder.CallBackAll<String>() {
            @Override
            public void onFailure(String val, String desc) {
                if (object instanceof AlbumBean) {
                    CollectManager.getInstance().addCollectAlbum((AlbumBean) object);
                } else if (object instanceof SongBean) {
                    CollectManager.getInstance().addCollectSong((SongBean) object);
                }
                EventBus.getDefault().post(new Event("load_dialog", false));
                BSUtils.showToast("取消收藏失败");
            }

            @Override
            public void onSuccess(String t, String message) {
                if (object instanceof AlbumBean) {
                    AlbumBean bean = (AlbumBean) object;
                    CollectManager.getInstance().removeCollectAlbum(bean);
                    for (OnChangeCollectListener listener : onChangeCollectListeners.values()) {
                        listener.onChangeAlbum(bean, false);
                    }
                } else if (object instanceof SongBean) {
                    SongBean bean = (SongBean) object;
                    CollectManager.getInstance().removeCollectSong(bean);
                    for (OnChangeCollectListener listener : onChangeCollectListeners.values()) {
                        listener.onChangeSong(bean, false);
                    }
                }
                EventBus.getDefault().post(new Event("load_dialog", false));
            }
        });

    }

    /**
     * Every registered part is told of each change. A later call from the same part (the same
     * listener class) replaces that part's earlier listener.
     */
    public void addOnChangeCollectListener(OnChangeCollectListener onChangeCollectListener) {
        onChangeCollectListeners.put(onChangeCollectListener.getClass(), onChangeCollectListener);
    }

    /**
     * Drops a part's listener when that part goes away; one that is not registered is ignored.
     */
    public void removeOnChangeCollectListener(OnChangeCollectListener onChangeCollectListener) {
        onChangeCollectListeners.values().remove(onChangeCollectListener);
    }
}
