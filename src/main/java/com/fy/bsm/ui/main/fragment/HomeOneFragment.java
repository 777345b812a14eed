/*
 * Builds a home page from one app config: a banner of config image URLs, a five-column grid of
 * categories, and a tabbed pager of recommended albums, rankings and the user's collection.
 * onCreateView runs the three setup steps in that order against a freshly inflated binding, and
 * each step reads the config given to the constructor. Grid taps go to whatever
 * OnHomeOneClickListeners was last set. Selecting the third tab asks the collection page to
 * reload.
 */
package com.fy.bsm.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fy.bsm.R;
import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.bean.AppConfigBean;
import com.fy.bsm.databinding.FragmentHomeOneBinding;
import com.fy.bsm.ui.base.mvp.MVPBaseFragment;
import com.fy.bsm.ui.main.adapter.FragmentAdapter;
import com.fy.bsm.ui.main.adapter.ThemeAdapter;
import com.fy.bsm.ui.main.fragment.home.AlbumRankingFragment;
import com.fy.bsm.ui.main.fragment.home.AlbumRecommendFragment;
import com.fy.bsm.ui.main.fragment.home.MyCollectionFragment;
import com.fy.bsm.util.GlideUtils;
import com.fy.bsm.widget.BannerView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeOneFragment extends MVPBaseFragment {

    private static final String TAG = "com.fy.bsm.ui.main.fragment.HomeOneFragment";
    FragmentHomeOneBinding binding;
    /**
     * Pager pages are built once and kept across view recreation. Index 2 must stay the collection
     * page, because the tab listener looks it up by that position.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    AppConfigBean mAppConfigBean;

    public HomeOneFragment() {
        mAppConfigBean = new AppConfigBean();
    }

    public HomeOneFragment(AppConfigBean appConfigBean) {
        mAppConfigBean = appConfigBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeOneBinding.inflate(inflater, container, false);
        // The setup steps need the binding, so they run after inflation and before the root is
        // returned.
        initBanner();
        initAdapter();
        initFragment();
        return binding.getRoot();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_one;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initBanner() {
        binding.bannerView.setBannerViewListener(new BannerView.BannerViewListener() {
            @Override
            public void onShowImage(ImageView view, String url) {
                GlideUtils.loadImage(view, url);
            }

            @Override
            public View onCreateIndicatorView() {
                ImageView imageView = new ImageView(getActivity());
                // Sizes are in pixels: a 24 by 24 dot with 4 pixels of padding on each side leaves
                // 16 by 16 for the drawable.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(24, 24);
                imageView.setLayoutParams(params);
                imageView.setPadding(4, 4, 4, 4);
                imageView.setImageResource(
                        R.drawable.selector_banner_pager_indicator);
                return imageView;
            }

            @Override
            public void onItemClick(int position, String url, Object tag) {
            }
        });

        ArrayList<BannerView.BannerInfo> bannerInfos = new ArrayList<>();
        // Without an app config the banner is never given data.
        if (mAppConfigBean != null && mAppConfigBean.getAppConfig() != null) {
            for (String banner : mAppConfigBean.getAppConfig().getBanner()) {
                // Each URL is passed as both arguments of BannerInfo.
                bannerInfos.add(new BannerView.BannerInfo(banner, banner));
            }
            binding.bannerView.setBannerDatas(bannerInfos);
        }
    }

    private void initAdapter() {
        ThemeAdapter adapter = new ThemeAdapter();
        // Five columns, so for example 12 categories lay out as rows of 5, 5 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Disabling nested scrolling keeps the grid from joining the nested scroll of a scrolling
        // parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        if (mAppConfigBean != null && mAppConfigBean.getCate() != null) {
            adapter.setNewInstance(mAppConfigBean.getCate());
        }

        // The listener is read at tap time, so one set after the view is built still receives
        // taps. With none set, taps do nothing.
        adapter.setOnItemClickListener((a, v, i) -> {
            if (listeners != null) {
                listeners.onItemClickHome(adapter.getItem(i));
            }
        });
    }

    private void initFragment() {
        // Titles are indexed by tab position, so their order must match the order of listFragment.
        String[] tabTitles = {getString(R.string.new_recommend), getString(R.string.ranking), getString(R.string.my_collection)};
        // Unlike the banner and grid, this reads mAppConfigBean without a null check, so it needs
        // a non-null config. The pages are made once; a recreated view shows the same ones again.
        if (listFragment.isEmpty()) {
            listFragment.add(new AlbumRecommendFragment(mAppConfigBean.getRecommend()));
            listFragment.add(new AlbumRankingFragment(mAppConfigBean.getBoard()));
            listFragment.add(new MyCollectionFragment());
        }

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), listFragment, tabTitles);
        binding.viewPager.setAdapter(fragmentAdapter);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabTextView(tab, tabTitles, true);
                // Position 2 is the collection page. It reloads on each selection so that changes
                // made while another tab was shown appear.
                if (tab.getPosition() == 2) {
                    Fragment collectionFragment = listFragment.get(2);
                    if (collectionFragment instanceof MyCollectionFragment) {
                        ((MyCollectionFragment) collectionFragment).refreshShowData();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabTextView(tab, tabTitles, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Linking the tabs to the pager creates one tab per page, titled from the adapter. The
        // selection listener is added before this.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }


    /**
     * Restyles a tab's label. The custom view is inflated on the first call for each tab and
     * reused after that. Its text comes from tabTitles by the tab's position, which must be below
     * the array length, and it gets a bold or normal text appearance. For example, selecting the
     * tab at position 1 shows tabTitles[1] in bold, and leaving it switches the same view to
     * normal.
     */
    public void changeTabTextView(TabLayout.Tab tab, String[] tabTitles, boolean isSelected) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_main_tab_text);
        }
        View tabItemView = tab.getCustomView();
        TextView textView = tabItemView.findViewById(R.id.tabItemName);
        textView.setText(tabTitles[tab.getPosition()]);

        if (isSelected) {
            textView.setTextAppearance(getActivity(), R.style.add_main_tab_layout_bold_text_size);
        } else {
            textView.setTextAppearance(getActivity(), R.style.add_main_tab_layout_normal_text_size);
        }
    }


    /**
     * Pager adapter that serves the same listFragment instances by position and reports the list
     * size as the page count.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {

        public MyPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return listFragment.get(position);
        }

        @Override
        public int getItemCount() {
            return listFragment.size();
        }
    }

    /**
     * Receiver of grid taps; null until setOnHomeOneClickListeners is called.
     */
    private OnHomeOneClickListeners listeners;

    /**
     * Callback for a tap on a category in the grid, given the tapped adapter item.
     */
    public interface OnHomeOneClickListeners {
        void onItemClickHome(AlbumBean bean);
    }

    public void setOnHomeOneClickListeners(OnHomeOneClickListeners listeners) {
        this.listeners = listeners;
    }
}
