/*
 * Builds the course catalogue as chapter rows, each holding its own nested RecyclerView of
 * lessons. Both levels read one shared CourseDetailBean for the last learned lesson and the bought
 * flag. Each chapter bind builds a fresh lesson adapter and wires its taps to openLesson.
 * openLesson checks login and purchase before routing to the player. A chapter's open or closed
 * state lives in the item's packUp flag, so it survives rebinds. The isOne flag makes the chapter
 * holding the last learned lesson open once without a tap.
 */
package com.jallerex.yixiaoshu.module.course.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libcore.utils.CustomToast;
import com.jallerex.yixiaoshu.R;

/**
 * @Description 课程详情 -> 目录：章节（一级）列表，每个章节内嵌课时（二级）列表。
 * The chapter holding the last learned lesson opens by itself once; a tap on a lesson opens the
 * course player at that lesson.
 */
public class CourseCatelogFirstAdapter extends BaseQuickAdapter<CourseDetailBean.ChapterListBean, BaseViewHolder> {

    /**
     * Shared with every lesson adapter created in convert. It may be null; then there is no
     * auto-expand, no highlight, no free badge, and lesson taps do nothing.
     */
    private CourseDetailBean mCourseDetailData;
    /**
     * True until the chapter holding the last learned lesson has been expanded.
     */
    private boolean isOne = true;

    /**
     * courseDetailData may be null here and supplied later through setmCourseDetailData.
     */
    public CourseCatelogFirstAdapter(CourseDetailBean courseDetailData) {
        super(R.layout.libwidget_item_course_catelog_first);
        mCourseDetailData = courseDetailData;
    }

    /**
     * Replaces the course (its last learned lesson and bought flag). isExpand lets the next bind
     * open the chapter of the last learned lesson again. Call setNewData afterwards.
     */
    public void setmCourseDetailData(CourseDetailBean courseDetailData, boolean isExpand) {
        mCourseDetailData = courseDetailData;
        if (isExpand) {
            isOne = true;
        }
        // Rebinds every chapter, so the new course reaches the lesson adapters that convert builds
        // again.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean.ChapterListBean item) {
        helper.setText(R.id.tv_course_chapter, item.getTitle());
        // No divider under the last chapter.
        helper.getView(R.id.view_botton).setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        // A null lesson list counts as 0, which shows "共0小节" and skips the auto-expand loop below.
        int lessonCount = item.getCourseLessonList() == null ? 0 : item.getCourseLessonList().size();
        helper.setText(R.id.tv_course_knot, "共" + lessonCount + "小节");

        RecyclerView rvLesson = helper.getView(R.id.rcv_course_catelog_lesson);
        // A new adapter and listener are built on every bind, so recycled rows never keep the
        // lessons of another chapter.
        CourseCatelogSecondAdapter lessonAdapter = new CourseCatelogSecondAdapter(mCourseDetailData);
        rvLesson.setLayoutManager(new LinearLayoutManager(mContext));
        rvLesson.setNestedScrollingEnabled(false);
        rvLesson.setAdapter(lessonAdapter);
        lessonAdapter.setNewData(item.getCourseLessonList());
        // The lesson is read from the nested adapter's own data at the tapped position, not from
        // item.
        lessonAdapter.setOnItemClickListener((adapter, view, position) ->
                openLesson(lessonAdapter.getData().get(position)));

        // 首次加载时展开包含上次学习小节的章节
        if (isOne && mCourseDetailData != null) {
            // The loop runs only to lessonCount, so a null list is never indexed. If no chapter
            // holds the last lesson, isOne stays true and every later bind scans again.
            for (int i = 0; i < lessonCount; i++) {
                if (item.getCourseLessonList().get(i).getId() == mCourseDetailData.getLastLearnLesson()) {
                    // Clearing isOne before setting packUp means only the first matching chapter
                    // opens. Later binds then leave any chapter the user closed as it is.
                    isOne = false;
                    item.setPackUp(true);
                    break;
                }
            }
        }

        TextView textMore = helper.getView(R.id.text_more);
        Drawable drawable;
        // Open chapters show their lessons with the down icon; closed ones hide them and show the
        // up icon.
        if (item.isPackUp()) {
            rvLesson.setVisibility(View.VISIBLE);
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_palyer_doalog_down);
        } else {
            rvLesson.setVisibility(View.GONE);
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_palyer_doalog_up);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to the drawable's own minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textMore.setCompoundDrawables(null, null, drawable, null);

        helper.getView(R.id.view_course_chapter).setOnClickListener(v -> {
            // Flips only this chapter and rebinds only its row.
            item.setPackUp(!item.isPackUp());
            // The position is read at tap time, so it stays right after rows move.
            notifyItemChanged(helper.getAdapterPosition());
        });
    }

    /**
     * Not logged in: login first. Not bought: only free lessons (getFree() == 1) play.
     */
    private void openLesson(CourseDetailBean.ChapterListBean.CourseLessonListBean lesson) {
        if (mCourseDetailData == null) {
            return;
        }
        // Login is known only through the stored string "1" under KEY_IS_LOGIN; any other value,
        // or none, counts as logged out.
        if (!"1".equals(SP2Utils.getInstance().getString("KEY_IS_LOGIN"))) {
            CustomToast.makeText(mContext, "请先登录！").show();
            PathRouter.route2AccountLoginChoose();
            return;
        }
        // Example: bugFlag 0 with free 0 shows the toast and stops, and bugFlag 0 with free 1
        // plays. With bugFlag 1, every lesson plays.
        if (mCourseDetailData.getBugFlag() != 1 && lesson.getFree() != 1) {
            CustomToast.makeText(mContext, "购买本课程后才能观看").show();
            return;
        }
        // The lesson id is passed as a string, built by joining it to an empty string.
        PathRouter.route2CoursePalyer(mCourseDetailData.getId(), mCourseDetailData.getTitle(), lesson.getId() + "",
                mCourseDetailData.getBugFlag(), mCourseDetailData.getPrice());
    }

    /**
     * 课时（二级）列表，与播放页目录相同的条目
     */
    static class CourseCatelogSecondAdapter extends BaseQuickAdapter<CourseDetailBean.ChapterListBean.CourseLessonListBean, BaseViewHolder> {

        /**
         * The same bean as the outer adapter; the outer adapter passes it in on each chapter bind.
         */
        private CourseDetailBean mCourseDetailData;

        CourseCatelogSecondAdapter(CourseDetailBean courseDetailData) {
            super(R.layout.libwidget_content_course_catelog_second);
            mCourseDetailData = courseDetailData;
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseDetailBean.ChapterListBean.CourseLessonListBean item) {
            helper.setText(R.id.tv_lesson_name, item.getTitle());
            // Whole-number division by 60: a length of 150 shows "2分钟", and 59 shows "0分钟".
            helper.setText(R.id.tv_time, item.getLength() / 60L + "分钟");
            // Status 2 = never studied; otherwise the rate string decides the text.
            if (item.getLearnRecordStatus() == 2) {
                helper.setText(R.id.tv_progress, "未学习");
                helper.setTextColor(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.main));
            } else {
                // Rate strings map to text: "100%" gives 已学完, null or "0%" gives 不足1%, and "35%"
                // gives 已学35%. All three use color_b2b2b2.
                if ("100%".equals(item.getRate())) {
                    helper.setText(R.id.tv_progress, "已学完");
                } else if (item.getRate() == null || "0%".equals(item.getRate())) {
                    helper.setText(R.id.tv_progress, "不足1%");
                } else {
                    helper.setText(R.id.tv_progress, "已学" + item.getRate());
                }
                helper.setTextColor(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.color_b2b2b2));
            }
            // The last learned lesson is highlighted with the "playing" mark.
            boolean isLast = mCourseDetailData != null && item.getId() == mCourseDetailData.getLastLearnLesson();
            helper.setTextColor(R.id.tv_lesson_name, ContextCompat.getColor(mContext, isLast ? R.color.main : R.color.color_8A8A8E));
            helper.getView(R.id.tv_paly).setVisibility(isLast ? View.VISIBLE : View.GONE);
            helper.getView(R.id.view2).setVisibility(isLast ? View.VISIBLE : View.GONE);
            // The free badge shows only while the course is not bought.
            boolean showFree = mCourseDetailData != null && mCourseDetailData.getBugFlag() != 1 && item.getFree() == 1;
            helper.getView(R.id.tv_free).setVisibility(showFree ? View.VISIBLE : View.GONE);
            helper.getView(R.id.view).setVisibility(showFree ? View.VISIBLE : View.GONE);
        }
    }
}
