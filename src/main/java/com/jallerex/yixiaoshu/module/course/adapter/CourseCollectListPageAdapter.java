/*
 * Serves a fixed list of fragments, the collected classes and collected courses pages, to a
 * ViewPager. Each page takes its tab label from a parallel titles array. When titles is set, the
 * page count is cut to the shorter of the two arrays, so a page never lacks its title.
 */
package com.jallerex.yixiaoshu.module.course.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 我的收藏：班级 / 课程 两个收藏列表页
 */
public class CourseCollectListPageAdapter extends FragmentPagerAdapter {

    /**
     * Owned by the caller; its order is the page order.
     */
    private ArrayList<Fragment> mListFragment;

    private String[] titles;

    public CourseCollectListPageAdapter(FragmentManager fm, ArrayList<Fragment> listFragment) {
        super(fm);
        mListFragment = listFragment;
    }

    /**
     * Must be called before the pager asks for its count; titles[i] labels mListFragment.get(i).
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles, every tab label is empty.
        return titles == null ? "" : titles[position];
    }

    @Override
    public int getCount() {
        // Example: 3 titles and 2 fragments give 2 pages. With no titles, all fragments count.
        return titles == null ? mListFragment.size() : Math.min(titles.length, mListFragment.size());
    }

    @Override
    public Fragment getItem(int position) {
        // position stays below getCount, so it is always inside mListFragment.
        return mListFragment.get(position);
    }
}
