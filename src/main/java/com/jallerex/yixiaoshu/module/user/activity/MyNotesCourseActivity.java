/*
 * Shows one course's notes, grouped by chapter, and lets the user delete single notes. The course
 * id from the launching intent is the only request parameter. initView loads the list once, and
 * pull-to-refresh or a bundle event carrying the "RecordNotesActivity" key reloads it; the
 * presenter answers through the MyNotesCourseView callbacks. A delete takes two steps: the confirm
 * click stores the group and child index in fields, and deleteNotesData later reads those same
 * fields to update the adapter, so they must still point at the deleted note when the reply
 * arrives.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.libcore.utils.MyHintDialog;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.MyNotesCourseAdapter;
import com.jallerex.yixiaoshu.module.user.presenter.MyNotesCoursePresenter;
import com.jallerex.yixiaoshu.module.user.view.MyNotesCourseView;

import java.util.List;
import java.util.Map;

public class MyNotesCourseActivity extends BaseActivity<MyNotesCourseView, MyNotesCoursePresenter> implements MyNotesCourseAdapter.ChildClickListener, MyNotesCourseView {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rcv_my_notes)
    RecyclerView rcvMyNotes;
    @BindView(R.id.sfl_my_notes)
    SmartRefreshLayout sflMyNotes;

    private MyNotesCourseAdapter myNotesCourseAdapter;
    private String mCourseId;
    /**
     * Group index of the note being deleted; set in the confirm click and read again in
     * deleteNotesData.
     */
    private int position;
    /**
     * Index of the note being deleted inside that group's note set.
     */
    private int childPosition;

    @Override
    protected MyNotesCoursePresenter createPresenter() {
        return new MyNotesCoursePresenter();
    }

    @Override
    public void initData() {
        setbar(tvTop);
        tvCommonTitle.setText("我的笔记");
        tvCommonRight.setVisibility(View.GONE);
        // Only refresh is used; no paging parameter is sent, so the load-more callback below stays
        // empty.
        sflMyNotes.setEnableLoadMore(false);
        sflMyNotes.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttp();
            }
        });
        rcvMyNotes.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initView() {
        // Sent unchanged as the courseId request value, including when the launcher gave no
        // course_id.
        mCourseId = getIntent().getStringExtra("course_id");
        myNotesCourseAdapter = new MyNotesCourseAdapter(this);
        rcvMyNotes.setAdapter(myNotesCourseAdapter);
        // Dismissed by whichever of getNoteListByChapterData or getNoteListByChapterError answers
        // this request.
        showLoading();
        getHttp();
    }

    /**
     * Shared by the first load, pull-to-refresh and the record-notes event; the result arrives
     * later in getNoteListByChapterData or getNoteListByChapterError.
     */
    private void getHttp() {
        Map<String, String> stringStringMap = new ArrayMap<>();
        stringStringMap.put("courseId", mCourseId);
        mPresenter.getNoteListByChapter(stringStringMap);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_notes_course;
    }

    @OnClick(R.id.ibtn_common_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void childClickListener(int groupPosition, int childPos) {
        showDialog("删除后将不再保留本条笔记",
                "确定",
                "取消",
                0xFFFF5A4C,
                0xFF000000, new MyHintDialog.OnMyClickListener() {
                    @Override
                    public void onClick() {
                        position = groupPosition;
                        childPosition = childPos;
                        // Example: groupPosition 1 and childPos 2 pick the third note of the
                        // second chapter group, and that note's id is sent for deletion.
                        int id = myNotesCourseAdapter.getData().get(position).getNoteSet().get(childPosition).getId();
                        showLoading();
                        mPresenter.deleteNotes(id);
                    }
                });
    }

    @Override
    public void getNoteListByChapterData(List<MyNotesBean> data) {
        dismissLoading();
        // Ends the pull-to-refresh animation when the load came from a pull.
        sflMyNotes.finishRefresh();
        myNotesCourseAdapter.setNewData(data);
        // Checked after setNewData, so the empty hint appears when the server returns an empty
        // list.
        if (myNotesCourseAdapter.getData().size() == 0) {
            setAdapterHint(myNotesCourseAdapter, true,"暂无笔记");
        }
    }

    @Override
    public void getNoteListByChapterError(String msg) {
        dismissLoading();
        sflMyNotes.finishRefresh();
        setAdapterHint(myNotesCourseAdapter, false,msg);
    }

    @Override
    public void deleteNotesData(ResponseShellBean data) {
        // The response payload is cast straight to boolean; false leaves the list as it is.
        boolean isDelete = (boolean) data.getData();
        if (isDelete) {
            // If the deleted note was the only one in its group, the whole group row is removed;
            // otherwise only the note leaves the set and the group row is redrawn. Example: a
            // group with notes [a, b] and childPosition 0 becomes [b].
            if (myNotesCourseAdapter.getData().get(position).getNoteSet().size() == 1) {
                myNotesCourseAdapter.remove(position);
            } else {
                myNotesCourseAdapter.getData().get(position).getNoteSet().remove(childPosition);
                myNotesCourseAdapter.notifyItemChanged(position);
            }
        }
        dismissLoading();
    }

    @Override
    public void deleteNotesError(String msg) {
        showToast(msg);
        dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initEvenbusData(Bundle bundle) {
        super.initEvenbusData(bundle);
        // Any bundle with this key triggers a reload; RecordNotesActivity posts one after a
        // successful save or update.
        if (bundle.getString("RecordNotesActivity") != null) {//记录笔记页面接受成功返回
            showLoading();
            getHttp();
        }
    }
}
