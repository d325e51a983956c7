/*
 * Pager adapter that always reports exactly one page, a new HomeChildFragment with an empty title,
 * whatever list is passed in.
 */
package com.jallerex.yixiaoshu.module.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallerex.libcore.model.home.HomeParentIndexBean;
import com.jallerex.yixiaoshu.module.home.fragment.HomeChildFragment;

import java.util.List;

public class HomeChildsAdapter extends FragmentPagerAdapter {
    /**
     * Held as given by the constructor; no method here reads it.
     */
    private List<HomeParentIndexBean> mNameStrings;

    public HomeChildsAdapter(FragmentManager fm, int behavior, List<HomeParentIndexBean> names) {
        super(fm, behavior);
        mNameStrings = names;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return new HomeChildFragment();
    }

    /**
     * Fixed at one page, so the pager asks getItem only for position 0, and the list size does not
     * affect paging.
     */
    @Override
    public int getCount() {
        return 1;
    }
}
