/*
 * Shows notes grouped by chapter: each row titles a chapter and nests a RecyclerView whose
 * MyNotesCourseChildAdapter lists that chapter's notes. Child taps are handled here. Edit opens
 * RecordNotesActivity for a result, delete is passed up through ChildClickListener, the expand
 * button toggles a note, and the lesson title leads to the course detail. mContext is cast to
 * BaseActivity to start and finish activities, so the list must be shown inside a BaseActivity.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.AppManager;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.activity.NewCourseDetailActivity;
import com.jallerex.yixiaoshu.module.user.activity.RecordNotesActivity;

import org.greenrobot.eventbus.EventBus;

public class MyNotesCourseAdapter extends BaseQuickAdapter<MyNotesBean, BaseViewHolder> {

    /**
     * Receives delete taps. It may be null, and then deletes are ignored.
     */
    private ChildClickListener childClickListener;

    /**
     * Called with the chapter row's position in this adapter and the note's position in that
     * chapter's nested list.
     */
    public interface ChildClickListener{
         void childClickListener(int position, int childPotion);
    }


    public MyNotesCourseAdapter(ChildClickListener childClickListener) {
        super(R.layout.item_my_noters_course);
        this.childClickListener = childClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyNotesBean item) {
        // Each bind builds a fresh layout manager and child adapter, so a recycled row never keeps
        // another chapter's notes. The click listener below closes over this child adapter and
        // this helper.
        RecyclerView recyclerView = helper.getView(R.id.rv_child_notes);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MyNotesCourseChildAdapter adapter = new MyNotesCourseChildAdapter();
        adapter.setNewData(item.getNoteSet());
        recyclerView.setAdapter(adapter);
        helper.setText(R.id.tv_title, item.getChapterName());
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_edit:
                    Intent intent = new Intent();
                    intent.setClass(mContext, RecordNotesActivity.class);
                    // The note's fields go to RecordNotesActivity as strings, and isUpdate is set
                    // to true so the screen edits this note. The activity is started with request
                    // code 200 through the BaseActivity cast of mContext.
                    intent.putExtra("notes",adapter.getData().get(position).getTitle());
                    intent.putExtra("mCourseId",adapter.getData().get(position).getCourseId()+"");
                    intent.putExtra("id",adapter.getData().get(position).getId()+"");
                    intent.putExtra("mLessonId",adapter.getData().get(position).getLessonId()+"");
                    intent.putExtra("chapterId",adapter.getData().get(position).getChapterId()+"");
                    intent.putExtra("isUpdate",true);
                    ((BaseActivity) mContext).startActivityForResult(intent,200);      break;
                case R.id.iv_delete:
                    if (childClickListener != null){
                        // Passes the outer chapter position taken from helper and the inner note
                        // position from the child click.
                        childClickListener.childClickListener(helper.getAdapterPosition(),position);
                    }

                    break;
                case R.id.tv_operate:
                    // Flips the note's unfold flag, then rebinds only that note so the child
                    // adapter redraws it expanded or collapsed and relabels its button.
                    if (adapter.getData().get(position).isUnfold()){
                        adapter.getData().get(position).setUnfold(false);
                    }else {
                        adapter.getData().get(position).setUnfold(true);
                    }
                    adapter.notifyItemChanged(position);
                    break;
                case R.id.tv_title:
                    // If no NewCourseDetailActivity is open, this routes to the course detail with
                    // the course id, lesson id and course name. Otherwise it posts a Bundle tagged
                    // updateStudyVideo with the lesson id on the default EventBus and finishes the
                    // current activity.
                    if (AppManager.create().findActivity(NewCourseDetailActivity.class) == null){
                        PathRouter.route2CourseDetail(adapter.getData().get(position).getCourseId() + "",
                                adapter.getData().get(position).getLessonId()+"",adapter.getData().get(position).getCourseName());
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("updateStudyVideo","updateStudyVideo");
                        bundle.putString("lesson_id",adapter.getData().get(position).getLessonId()+"");
                        EventBus.getDefault().post(bundle);
                        ((BaseActivity) mContext).finish();
                    }


                    break;

            }
        });

        // Only the last chapter row passes true to setGone for the divider view, and every other
        // row passes false.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.view, true);
        } else {
            helper.setGone(R.id.view, false);
        }
    }

}
