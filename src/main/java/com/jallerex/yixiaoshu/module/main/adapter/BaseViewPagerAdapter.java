package com.jallerex.yixiaoshu.module.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of prebuilt fragments (main tabs, exercise and study sub tabs). The page
 * count comes from the fragment list; titles are optional and only read by a tab layout.
 */
public class BaseViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> mFragments;
    private String[] mTitles;

    public BaseViewPagerAdapter(FragmentManager fm, List<T> fragments) {
        this(fm, fragments, null);
    }

    /**
     * titles[i] is the tab text of fragments.get(i). A shorter array leaves the later tabs empty.
     */
    public BaseViewPagerAdapter(FragmentManager fm, List<T> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && position < mTitles.length) {
            return mTitles[position];
        }
        return "";
    }
}
