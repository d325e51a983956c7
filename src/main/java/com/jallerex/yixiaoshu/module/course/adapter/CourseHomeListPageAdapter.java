/*
 * Builds one course-list page per category entry: a new CourseHomeListFragment made from the
 * entry's type, category id and order, with the entry's name as its tab title. The entry list is
 * kept as given, so getCount follows its current size. Tags of instantiated pages are recorded so
 * that setNewFragments can remove the old fragments in one synchronous transaction and then notify
 * the pager. With getItemPosition answering POSITION_NONE, every page is then rebuilt from the
 * list.
 */
package com.jallerex.yixiaoshu.module.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.jallerex.libcore.model.course.CourseListPageBean;
import com.jallerex.yixiaoshu.module.course.fragment.CourseHomeListFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseHomeListPageAdapter extends FragmentPagerAdapter {

    private List<CourseListPageBean> list;
    private Context context;

    private List<String> tags;
    private FragmentManager fragmentManager;

    public CourseHomeListPageAdapter(FragmentManager fragmentManager, List<CourseListPageBean> list, Context context) {
        super(fragmentManager);
        this.list = list;
        this.context = context;

        tags = new ArrayList<>();

        this.fragmentManager =fragmentManager;
    }


    private int mCallType = 1;
    private int mNaviType = 1;
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment with the page's tag is in the
        // fragment manager. The type is turned into a string by concatenation.
        return CourseHomeListFragment.newInstance(list.get(position).getType()+"", list.get(position).getCategoryId(), list.get(position).getOrder());
    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }


    /**
     * Matches the tag format FragmentPagerAdapter gives its pages. For example, container id 5 and
     * item id 2 give "android:switcher:5:2"; getItemId defaults to the position.
     */
    private String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag is recorded before the super call, which either reattaches the fragment already
        // under that tag or adds the one from getItem.
        tags.add(makeFragmentName(container.getId(), getItemId(position)));
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // A separate show transaction is committed so the returned fragment is visible even if it
        // had been hidden.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }


    public void setNewFragments() {
        if (tags != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < tags.size(); i++) {
                ft.remove(fragmentManager.findFragmentByTag(tags.get(i)));
            }
            ft.commit();
            // Forces the removal to run before notifyDataSetChanged, so the rebuild finds no
            // fragments under the old tags and creates new ones.
            fragmentManager.executePendingTransactions();
            tags.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
