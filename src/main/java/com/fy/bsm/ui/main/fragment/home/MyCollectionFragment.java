/*
 * Lists the user's collected albums or collected songs from the CollectManager singleton,
 * depending on which of two buttons is checked, and each button's label shows its count.
 * onCreateView must build the adapter before setListeners and refreshShowData, since both use it.
 * After the first load, a listener registered with CollectManager updates the list one item at a
 * time and redraws the counts. Taps post EventBus events, with one kind for albums and another for
 * songs.
 */
package com.fy.bsm.ui.main.fragment.home;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fy.bsm.R;
import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.bean.SongBean;
import com.fy.bsm.databinding.FragmentMyCollectionBinding;
import com.fy.bsm.manager.CollectManager;
import com.fy.bsm.ui.Event;
import com.fy.bsm.ui.base.mvp.MVPBaseFragment;
import com.fy.bsm.ui.main.adapter.MyCollectAdapter;
import com.fy.bsm.util.BSUtils;
import com.fy.bsm.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCollectionFragment extends MVPBaseFragment implements View.OnClickListener {

    private static final String TAG = "com.fy.bsm.ui.main.fragment.home.MyCollectionFragment";
    FragmentMyCollectionBinding binding;
    private MyCollectAdapter adapter;
    private CollectManager.OnChangeCollectListener onChangeCollectListener;
    /**
     * Buffer reused on each reload; it is cleared and refilled rather than replaced.
     */
    List<MultiItemEntity> showList = new ArrayList<>();

    public MyCollectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyCollectionBinding.inflate(inflater, container, false);
        initAdapter();
        setListeners();
        refreshShowData();
        return binding.getRoot();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_collection;
    }

    /**
     * Rebuilds the list from the manager. A checked album button picks albums; anything else,
     * including both buttons unchecked, picks songs. It reads binding and adapter, so the view
     * must already exist.
     */
    public void refreshShowData() {
        showList.clear();
        if (binding.btnCollectAlbum.isChecked()) {
            showList.addAll(CollectManager.getInstance().getCollectAlbumList());
        } else {
            showList.addAll(CollectManager.getInstance().getSongBeanList());
        }
        adapter.setCheckedItems();
        adapter.setNewInstance(showList);

        refreshShowView();
    }

    private void refreshShowView() {
        // Each label is a word followed by a small grey count, so with 3 collected albums the
        // album button shows its word followed by /3.
        String num = "<font color=#999999><small>/" + CollectManager.getInstance().getCollectAlbumList().size() + "</small></font>";
        binding.btnCollectAlbum.setText(Html.fromHtml("专辑" + num));
        String numSong = "<font color=#999999><small>/" + CollectManager.getInstance().getSongBeanList().size() + "</small></font>";
        binding.btnCollectSong.setText(Html.fromHtml("单曲" + numSong));
        // The empty-state view follows the adapter, so it also updates after single-item adds and
        // removes from the collect listener.
        if (adapter.getItemCount() <= 0) {
            binding.tdNoData.setVisibility(View.VISIBLE);
        } else {
            binding.tdNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener was registered with this view; a recreated view registers its own.
        CollectManager.getInstance().removeOnChangeCollectListener(onChangeCollectListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initAdapter() {
        adapter = new MyCollectAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener((a1, v, i) -> {
            // Items are either albums or songs; any other type is ignored.
            Object object = a1.getItem(i);
            if (object instanceof AlbumBean) {
                AlbumBean albumBean = (AlbumBean) object;
                EventBus.getDefault().post(new Event("ALBUM_ITEM_CLICK_EVENT", albumBean));
            } else if (object instanceof SongBean) {
                SongBean songBean = (SongBean) object;
                // Songs are sent as their id in string form, so an id of 42 goes out as "42".
                EventBus.getDefault().post(new Event("player_collect", songBean.getId() + ""));
            }
        });
    }

    private void setListeners() {
        binding.btnCollectAlbum.setOnClickListener(this::onClick);
        binding.btnCollectSong.setOnClickListener(this::onClick);
        // The callbacks change the list only when the matching button is checked, since the list
        // then shows that kind. The counts are redrawn in every case.
        onChangeCollectListener = new CollectManager.OnChangeCollectListener() {
            @Override
            public void onChangeAlbum(AlbumBean albumBean, boolean isCollect) {
                if (binding.btnCollectAlbum.isChecked()) {
                    adapter.setCheckedItems();
                    if (isCollect) {
                        // Newly collected items go to the top of the list.
                        adapter.addData(0, albumBean);
                    } else {
                        adapter.remove(albumBean);
                    }
                }
                refreshShowView();
            }

            @Override
            public void onChangeSong(SongBean songBean, boolean isCollect) {
                if (binding.btnCollectSong.isChecked()) {
                    adapter.setCheckedItems();
                    if (isCollect) {
                        adapter.addData(0, songBean);
                    } else {
                        adapter.remove(songBean);
                    }
                }
                refreshShowView();
            }

            @Override
            public void onChangeFail(String val, String desc, boolean isCollect) {
                // The toast text depends on whether the failed request was adding or removing.
                BSUtils.showToast(isCollect ? "添加失败" : "取消失败");
                refreshShowView();
            }
        };
        // A listener is registered on each view creation and removed in onDestroyView, so only the
        // current view's listener is held.
        CollectManager.getInstance().addOnChangeCollectListener(onChangeCollectListener);
    }

    @Override
    public void onClick(View v) {
        // Both buttons reload, and whichever one is checked then decides the shown list.
        switch (v.getId()) {
            case R.id.btnCollectAlbum:
            case R.id.btnCollectSong:
                refreshShowData();
                break;
        }
    }
}
