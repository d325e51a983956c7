/*
 * Shows the course list of an offline class as a vertical list. The class bean arrives in the
 * fragment arguments, is read by initData and is handed to the adapter when initView builds the
 * list. The list therefore shows whichever bean the field holds at that moment. Tapping a row
 * opens the course detail screen with that course's id and title. Later event-bus bundles from the
 * class detail screen replace the bean and refresh the list, but only while the stored login flag
 * is "1".
 */
package com.jallerex.yixiaoshu.module.classes.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallerex.libcore.base.BaseFragment;
import com.jallerex.libcore.model.classes.ClassOfflineClassesBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.classes.adapter.ClassesOfflineCourseIntroAdapter;
import com.jallerex.yixiaoshu.module.classes.presenter.ClassesOfflinePresenter;

public class ClassesCourseListFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the class bean and initData reads it back.
     */
    private static final String KEY_CLASS_LIST = "ClassesCourseListFragment";

    @BindView(R.id.rcv_class_offline_list)
    RecyclerView rcvClassOfflineList;
    private ClassesOfflineCourseIntroAdapter mIntroAdapter;
    /**
     * Starts as an empty bean, so the field is not null before the arguments are read.
     */
    private ClassOfflineClassesBean mClassOfflineClass = new ClassOfflineClassesBean();

    public static ClassesCourseListFragment newInstance(ClassOfflineClassesBean classOfflineClass) {
        ClassesCourseListFragment fragment = new ClassesCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CLASS_LIST, classOfflineClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ClassesOfflinePresenter createPresenter() {
        return new ClassesOfflinePresenter();
    }

    @Override
    public void initData() {
        if (getArguments() != null){
            mClassOfflineClass = (ClassOfflineClassesBean) getArguments().getSerializable(KEY_CLASS_LIST);
        }
    }

    @Override
    public void initView(View view) {
        initListDataAndView();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_fragment_classes_course_list;
    }


    /**
     * 课程列表RecyclerView数据
     */
    private void initListDataAndView() {
        mIntroAdapter = new ClassesOfflineCourseIntroAdapter();
        mIntroAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The course is looked up by position in the adapter's current data, so it follows
                // whatever list the last setNewData call installed.
                PathRouter.route2CourseDetail(mIntroAdapter.getData().get(position).getId(), mIntroAdapter.getData().get(position).getTitle());
            }
        });
        rcvClassOfflineList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvClassOfflineList.setAdapter(mIntroAdapter);
        // Hands the bean's course list to the adapter; setNewData replaces any list the adapter
        // held before.
        mIntroAdapter.setNewData(mClassOfflineClass.getCourseList());
    }


    @Override
    public void initEvenbusData(Bundle bundle) {
        // Reacts only to bundles that carry the class-detail key, and only while the stored login
        // flag equals "1"; any other event leaves the list as it is.
        if (bundle.getString("ClassDetailOfflineActivity") != null && "1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN"))){
            mClassOfflineClass = (ClassOfflineClassesBean) bundle.getSerializable("mClassOfflineData");
            // The refresh is skipped when the bundle carried no class data.
            if (mClassOfflineClass != null){
                mIntroAdapter.setNewData(mClassOfflineClass.getCourseList());
            }
        }
    }
}
