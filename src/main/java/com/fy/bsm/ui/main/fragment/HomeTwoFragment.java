/*
 * Shows a titled list of albums in a vertical list and posts an EventBus event for each tapped
 * album. onCreateView reloads the title and list from the arguments before building the views.
 */
package com.fy.bsm.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fy.bsm.R;
import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.databinding.FragmentHomeTwoBinding;
import com.fy.bsm.ui.Event;
import com.fy.bsm.ui.base.mvp.MVPBaseFragment;
import com.fy.bsm.ui.main.adapter.AlbumAdapter;
import com.fy.bsm.widget.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeTwoFragment extends MVPBaseFragment {

    FragmentHomeTwoBinding binding;
    AlbumAdapter adapter;
    String title;
    List<AlbumBean> mAlbumBeanList;

    /**
     * Leaves both the title and the list null; a page that Android restores this way takes them
     * from its arguments when the view is created.
     */
    public HomeTwoFragment() {
    }

    /**
     * Stores the title and list for use when the view is created, and in the arguments, which
     * Android keeps when it recreates the page.
     */
    public HomeTwoFragment(String title, List<AlbumBean> list) {
        this.title = title;
        this.mAlbumBeanList = list;
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The cast requires a list type that implements Serializable, such as ArrayList; otherwise
        // it throws ClassCastException.
        bundle.putSerializable("albumList", (Serializable) list);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When arguments exist they replace the fields, so the stored values win over anything set
        // before.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            // This gives null when the arguments hold no list under this key.
            mAlbumBeanList = (List<AlbumBean>) getArguments().getSerializable("albumList");
        }
        binding = FragmentHomeTwoBinding.inflate(inflater, container, false);
        initView();
        initAdapter();
        return binding.getRoot();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_two;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initView() {
        binding.tvTitle.setText(title);
    }

    private void initAdapter() {
        adapter = new AlbumAdapter();
        // This is a plain vertical list. Unlike the home page grids, nested scrolling stays
        // enabled here.
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        binding.recyclerView.setAdapter(adapter);

        adapter.setCheckedItems();
        adapter.setNewInstance(mAlbumBeanList);

        adapter.setOnItemClickListener((a1, v, i) -> {
            AlbumBean albumBean = adapter.getItem(i);
            // Taps are not handled here. Any EventBus subscriber for this event name receives the
            // tapped album.
            EventBus.getDefault().post(new Event("ALBUM_ITEM_CLICK_EVENT", albumBean));
        });
    }
}
