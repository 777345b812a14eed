/*
 * Serves a fixed list of fragments as pager pages, with a title for each position.
 */
package com.fy.bsm.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面是给定的 Fragment，页面标题供 TabLayout 显示
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Only the page on screen reaches RESUMED; the pages next to it stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the given instance; FragmentPagerAdapter asks for it only when no fragment
        // exists yet for that position.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, or this throws
        // ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
