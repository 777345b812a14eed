/*
 * Shows a given list of albums in a four-column grid and posts each tapped album on the default
 * EventBus under the album click event name. The list comes only from the constructor and is kept
 * in a field, not in the arguments.
 */
package com.fy.bsm.ui.main.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fy.bsm.R;
import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.databinding.FragmentAlbumRecommedBinding;
import com.fy.bsm.ui.Event;
import com.fy.bsm.ui.base.mvp.MVPBaseFragment;
import com.fy.bsm.ui.main.adapter.AlbumNewRecommendAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumRecommendFragment extends MVPBaseFragment {

    private static final String TAG = "com.fy.bsm.ui.main.fragment.home.AlbumRecommendFragment";
    FragmentAlbumRecommedBinding binding;
    AlbumNewRecommendAdapter adapter;
    List<AlbumBean> mAlbumBeanList;

    /**
     * Leaves the list null, so the grid is handed null when the view is built.
     */
    public AlbumRecommendFragment() {
    }

    public AlbumRecommendFragment(List<AlbumBean> list) {
        this.mAlbumBeanList = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAlbumRecommedBinding.inflate(inflater, container, false);
        initAdapter();
        return binding.getRoot();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_album_recommed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initAdapter() {
        adapter = new AlbumNewRecommendAdapter();
        // Four columns, so for example 10 albums fill rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Keeps the grid out of nested scrolling with a parent.
        binding.recyclerView.setNestedScrollingEnabled(false);

        adapter.setNewInstance(mAlbumBeanList);
        adapter.setOnItemClickListener((a1, v, i) -> {
            AlbumBean albumBean = adapter.getItem(i);
            // The ranking and collection pages post the same event name, so one subscriber can
            // handle album taps from all of them.
            EventBus.getDefault().post(new Event("ALBUM_ITEM_CLICK_EVENT", albumBean));
        });
    }
}
