/*
 * Pager adapter that creates one FindSubpageFragment per category in the given list, passing that
 * category's id. It also uses the category name as the tab title.
 */
package com.jallerex.yixiaoshu.module.findout.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallerex.libcore.model.findout.FindOutIndexBean;
import com.jallerex.yixiaoshu.module.findout.fragment.FindSubpageFragment;

import java.util.List;

public class FindOutTabLayoutAdapter extends FragmentPagerAdapter {
    private List<FindOutIndexBean> list;
    private Context context;


    public FindOutTabLayoutAdapter(FragmentManager fm, List<FindOutIndexBean> list, Context con) {
        super(fm);
        this.list = list;
        this.context = con;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager has no fragment for this position
        // yet, so each page's fragment is created once and then reused.
        return FindSubpageFragment.newInstance(list.get(position).getId());
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }

}
