/*
 * Binds one row per course chapter, each holding a nested lesson list backed by a new
 * StudyPlanDialogTwoAdapter built on every bind with the current lessonId, so the highlighted
 * lesson always follows that field. Tapping a lesson stores its id and rebinds every row. Tapping
 * a chapter header flips that chapter's packUp flag, where true means expanded, and rebinds only
 * that row. setmCourseDetailData is called after setNewData so the first pass can auto-expand the
 * chapter that holds the given lesson.
 */
package com.jallerex.yixiaoshu.module.study.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.yixiaoshu.R;

public class StudyPlanDialogAdapter extends BaseQuickAdapter<CourseDetailBean.ChapterListBean, BaseViewHolder> {

    /**
     * Set by setmCourseDetailData and cleared by the first chapter found to contain lessonId, so
     * only that chapter is auto-expanded and later binds leave packUp as the user left it.
     */
    private boolean isOne = true;
    /**
     * Currently selected lesson id; getLessonId hands it back to the dialog on confirm.
     */
    private int lessonId;

    public StudyPlanDialogAdapter() {
        super(R.layout.item_study_plan_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean.ChapterListBean item) {
        helper.setText(R.id.tv_course_chapter, item.getTitle());
        // No divider under the last chapter; this is decided on every bind because a recycled view
        // keeps its previous setting.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.view_botton, true);
        } else {
            helper.setGone(R.id.view_botton, false);
        }
        RecyclerView rvLesson = (RecyclerView) helper.getView(R.id.rcv_course_catelog_lesson);
        StudyPlanDialogTwoAdapter studyPlanDialogTwoAdapter = new StudyPlanDialogTwoAdapter(lessonId);
        rvLesson.setLayoutManager(new LinearLayoutManager(mContext));
        rvLesson.setAdapter(studyPlanDialogTwoAdapter);
        studyPlanDialogTwoAdapter.setNewData(item.getCourseLessonList());
        // 首次加载时展开包含当前小节的章节
        if (isOne) {
            // A null lesson list skips the search, leaving the chapter collapsed unless packUp was
            // already set.
            for (int i = 0; item.getCourseLessonList() != null && i < item.getCourseLessonList().size(); i++) {
                if (item.getCourseLessonList().get(i).getId() == lessonId) {
                    isOne = false;
                    item.setPackUp(true);
                    break;
                }
            }
        }
        studyPlanDialogTwoAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Rebinding all rows rebuilds each nested adapter with the new id, so the highlight
            // moves to the tapped lesson even across chapters.
            lessonId = studyPlanDialogTwoAdapter.getData().get(i).getId();
            notifyDataSetChanged();
        });
        helper.setText(R.id.tv_course_knot, "共" + studyPlanDialogTwoAdapter.getData().size() + "小节");
        TextView textMore = helper.getView(R.id.text_more);
        if (!item.isPackUp()) {
            if (helper.getAdapterPosition() == getData().size() - 1) {
                // INVISIBLE keeps the list's space in the layout for the last row, while GONE
                // removes it for the others.
                rvLesson.setVisibility(View.INVISIBLE);
            } else {
                rvLesson.setVisibility(View.GONE);
            }
            Drawable drawable = mContext.getResources().getDrawable(
                    R.mipmap.icon_palyer_doalog_up);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textMore.setCompoundDrawables(null, null, drawable, null);
        } else {
            rvLesson.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(
                    R.mipmap.icon_palyer_doalog_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textMore.setCompoundDrawables(null, null, drawable, null);
        }
        helper.getView(R.id.view_course_chapter).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isPackUp()) {
                            item.setPackUp(false);
                        } else {
                            item.setPackUp(true);
                        }
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                });
    }

    public void setmCourseDetailData(int lessonId) {
        isOne = true;
        this.lessonId = lessonId;
        notifyDataSetChanged();
    }

    public int getLessonId() {
        return lessonId;
    }
}
