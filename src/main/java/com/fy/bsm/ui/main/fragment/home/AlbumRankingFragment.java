/*
 * Shows a given list of albums as a vertical list and, on each tap, posts the album on the default
 * EventBus under the album click event name. The list is held only in a field, so it exists only
 * for an instance made with the list constructor.
 */
package com.fy.bsm.ui.main.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fy.bsm.R;
import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.databinding.FragmentRankingBinding;
import com.fy.bsm.ui.Event;
import com.fy.bsm.ui.base.mvp.MVPBaseFragment;
import com.fy.bsm.ui.main.adapter.AlbumAdapter;
import com.fy.bsm.widget.WrapContentLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumRankingFragment extends MVPBaseFragment {

    private static final String TAG = "com.fy.bsm.ui.main.fragment.home.AlbumRankingFragment";
    FragmentRankingBinding binding;
    AlbumAdapter adapter;
    List<AlbumBean> mAlbumBeanList;

    /**
     * Leaves the list null, so the adapter is given null when the view is built.
     */
    public AlbumRankingFragment() {
    }

    public AlbumRankingFragment(List<AlbumBean> list) {
        this.mAlbumBeanList = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRankingBinding.inflate(inflater, container, false);
        initAdapter();
        return binding.getRoot();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_ranking;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initAdapter() {
        adapter = new AlbumAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Nested scrolling is off so the list does not join the nested scroll of a scrolling
        // parent.
        binding.recyclerView.setNestedScrollingEnabled(false);

        adapter.setCheckedItems();
        adapter.setNewInstance(mAlbumBeanList);

        adapter.setOnItemClickListener((a1, v, i) -> {
            AlbumBean albumBean = adapter.getItem(i);
            // Subscribers for this event name, not this fragment, act on the tap.
            EventBus.getDefault().post(new Event("ALBUM_ITEM_CLICK_EVENT", albumBean));
        });
    }
}
