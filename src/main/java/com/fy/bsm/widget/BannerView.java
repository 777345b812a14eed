/*
 * A RelativeLayout that holds a ViewPager filling the view and a centered row of indicators 8dp
 * above the bottom. setBannerDatas rebuilds the indicators and the adapter. A page change marks
 * the matching indicator as selected. BannerViewListener supplies the indicator views, loads the
 * images and receives clicks, so it must be set before setBannerDatas.
 */
package com.fy.bsm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fy.bsm.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页一张图片，底部居中一排指示器，当前页的指示器为选中状态。图片和指示器由 BannerViewListener 提供。
 */
public class BannerView extends RelativeLayout {

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    /**
     * Kept as a field and filled in place, so the adapter always reads the latest data.
     */
    private final List<BannerInfo> mBannerInfos = new ArrayList<>();
    private BannerViewListener mBannerViewListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mViewPager = new ViewPager(getContext());
        // Added first so it is drawn under the indicators.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(getContext());
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = SizeUtil.dp2px(8);
        addView(mIndicatorLayout, params);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Indicator i belongs to page i, so selecting by position keeps them in step.
                selectIndicator(position);
            }
        });
    }

    public void setBannerViewListener(BannerViewListener bannerViewListener) {
        mBannerViewListener = bannerViewListener;
    }

    public void setBannerDatas(List<BannerInfo> bannerInfos) {
        // The list passed in is copied, so later changes to it do not affect the pager.
        mBannerInfos.clear();
        mBannerInfos.addAll(bannerInfos);
        mIndicatorLayout.removeAllViews();
        // Without a listener at this point, no indicators are created; setting a listener later
        // does not add them.
        if (mBannerViewListener != null) {
            for (int i = 0; i < mBannerInfos.size(); i++) {
                mIndicatorLayout.addView(mBannerViewListener.onCreateIndicatorView());
            }
        }
        // A new adapter each time drops the old pages. With an empty list the pager shows no pages
        // and the indicator row is empty.
        mViewPager.setAdapter(new BannerAdapter());
        // Marks the indicator for the current page right away, since no page-change event fires on
        // setup.
        selectIndicator(mViewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            // Only the indicator at position is selected; a position past the last indicator
            // leaves all of them unselected.
            mIndicatorLayout.getChildAt(i).setSelected(i == position);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mBannerInfos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page's key object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BannerInfo bannerInfo = mBannerInfos.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (mBannerViewListener != null) {
                    // The position and the BannerInfo are captured when the page is created, so a
                    // click reports that page's data.
                    mBannerViewListener.onItemClick(position, bannerInfo.url, bannerInfo.tag);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mBannerViewListener != null) {
                // Image loading is left to the listener; without one, the page stays blank.
                mBannerViewListener.onShowImage(imageView, bannerInfo.url);
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView returned by instantiateItem.
            container.removeView((View) object);
        }
    }

    public interface BannerViewListener {
        void onShowImage(ImageView view, String url);

        View onCreateIndicatorView();

        void onItemClick(int position, String url, Object tag);
    }

    public static class BannerInfo {
        public String url;
        public Object tag;

        public BannerInfo(String url, Object tag) {
            this.url = url;
            this.tag = tag;
        }
    }
}
