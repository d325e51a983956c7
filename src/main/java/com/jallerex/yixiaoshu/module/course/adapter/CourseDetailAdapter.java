/*
 * Pages a caller-supplied list of fragments in a ViewPager, with tab titles supplied separately
 * through setTitles. Each page instantiation records that page's fragment-manager tag.
 * setNewFragments removes every recorded fragment in one transaction, runs it at once, clears the
 * record and notifies the pager. Because getItemPosition answers POSITION_NONE for every page, the
 * pager then asks getItem again for each page.
 */
package com.jallerex.yixiaoshu.module.course.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> mListFragment;

    /**
     * Tab labels. They must be set through setTitles before the pager asks for the count, because
     * getCount and getPageTitle read this array directly.
     */
    String[] titles;

    private List<String> tags;
    private FragmentManager fragmentManager;

    public CourseDetailAdapter(FragmentManager fm, ArrayList<Fragment> listFragment) {
        super(fm);
        mListFragment = listFragment;
        fragmentManager = fm;
        tags = new ArrayList<>();
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The page count comes from titles, while getItem indexes mListFragment by the same
        // positions, so the list needs at least titles.length entries.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mListFragment.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag FragmentPagerAdapter gives the page, so setNewFragments can remove it.
        tags.add("android:switcher:" + container.getId() + ":" + getItemId(position));
        return super.instantiateItem(container, position);
    }

    public void setNewFragments() {
        if (tags != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < tags.size(); i++) {
                ft.remove(fragmentManager.findFragmentByTag(tags.get(i)));
            }
            ft.commit();
            // Running the removal now means that when notifyDataSetChanged re-instantiates pages,
            // no fragment remains under the old tags, so getItem is called instead of an old
            // fragment being reattached.
            fragmentManager.executePendingTransactions();
            tags.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every object makes notifyDataSetChanged destroy and rebuild all pages
        // rather than keep the existing ones.
        return POSITION_NONE;
    }
}
