/*
 * Feeds an ExpandableListView a course catalogue: chapters are the groups and their lessons are
 * the children, both taken from the list passed to setData. Group rows show the chapter title,
 * plus the lesson count and a down arrow when collapsed, or an up arrow when expanded. Child rows
 * show the lesson title, its length in minutes and a progress label, highlight the lesson matching
 * lessonId, and show a free badge only while bugFlag is 0. setLessonId and setBugFlag do not
 * refresh the list, so a later setData, setPalyId or other notify is needed to redraw.
 */
package com.jallerex.yixiaoshu.module.course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jallerex.libcore.model.course.CourseDetailBean;
import com.jallerex.yixiaoshu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 播放界面的课程目录 目录adpter
 */
public class CourseMenuAdapter extends BaseExpandableListAdapter {


    private int palyId = -1;


    public CourseMenuAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the value and redraws every visible row.
     */
    public void setPalyId(int palyId) {

        this.palyId = palyId;
        notifyDataSetChanged();
    }


    /**
     * Id of the lesson highlighted as playing. While it is 0, the default, the first lesson of the
     * first chapter is highlighted instead, if that lesson is free.
     */
    private int lessonId;

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * 0 shows the free badge on free lessons; any other value hides the badge on every lesson.
     */
    private int bugFlag;

    public void setBugFlag(int bugFlag) {
        this.bugFlag = bugFlag;
    }


    public List<CourseDetailBean.ChapterListBean> getData() {
        return modle;
    }

    public void setData(List<CourseDetailBean.ChapterListBean> secondList) {
        // A null list is ignored, which keeps the previous data and skips the refresh.
        if (secondList != null) {

            this.modle = secondList;
            notifyDataSetChanged();
        }
    }

    private Context mContext;
    /**
     * Starts empty so the counts work before setData is called; setData replaces this reference
     * with the caller's list.
     */
    private List<CourseDetailBean.ChapterListBean> modle = new ArrayList<CourseDetailBean.ChapterListBean>();

    @Override
    public int getGroupCount() {
        return modle.size();

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there are no chapters. Otherwise it reads the chapter's lesson list,
        // which must not be null.
        if (modle.size() != 0 && modle.get(groupPosition).getCourseLessonList().size() != 0) {

            return modle.get(groupPosition).getCourseLessonList().size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return modle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return modle.get(groupPosition).getCourseLessonList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are lesson positions, so they are unique only within one chapter.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        // Views are inflated and their holders cached in the tag only the first time; recycled
        // rows reuse the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.libwidget_item_course_catelog_first1, parent, false);
            viewHolder = new GroupViewHolder();
            viewHolder.tv_course_chapter = convertView.findViewById(R.id.tv_course_chapter);
            viewHolder.tv_course_knot = convertView.findViewById(R.id.tv_course_knot);
            viewHolder.text_more = convertView.findViewById(R.id.text_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.tv_course_chapter.setText(modle.get(groupPosition).getTitle());
        if (isExpanded) {
            viewHolder.tv_course_knot.setText(" ");
            Drawable up = mContext.getResources().getDrawable(R.mipmap.icon_palyer_doalog_up);
            // setCompoundDrawables draws nothing without bounds, so the arrow is first sized to
            // its minimum width and height.
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            viewHolder.text_more.setCompoundDrawables(null, null, up, null);

        } else {
            // When collapsed, a chapter with 3 lessons reads "共3小节", followed by the down arrow.
            viewHolder.tv_course_knot.setText("共" + modle.get(groupPosition).getCourseLessonList().size() + "小节");
            Drawable down = mContext.getResources().getDrawable(R.mipmap.icon_palyer_doalog_down);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            viewHolder.text_more.setCompoundDrawables(null, null, down, null);

        }

        return convertView;
    }

    static class GroupViewHolder {
        TextView tv_course_chapter;
        TextView tv_course_knot;
        TextView text_more;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.libwidget_content_course_catelog_second, parent, false);
            viewHolder = new ChildViewHolder();
            viewHolder.tv_lesson_name = (TextView) convertView.findViewById(R.id.tv_lesson_name);
            viewHolder.tv_free = (TextView) convertView.findViewById(R.id.tv_free);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_progress = (TextView) convertView.findViewById(R.id.tv_progress);
            viewHolder.tv_paly = (TextView) convertView.findViewById(R.id.tv_paly);
            viewHolder.view2 = convertView.findViewById(R.id.view2);
            viewHolder.view = convertView.findViewById(R.id.view);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        final CourseDetailBean.ChapterListBean.CourseLessonListBean second = (CourseDetailBean.ChapterListBean.CourseLessonListBean) modle.get(groupPosition).getCourseLessonList().get(childPosition);
        viewHolder.tv_lesson_name.setText(second.getTitle());
        viewHolder.tv_time.setText(second.getLength() / 60L + "分钟");

        // Status 2 shows the not-studied label in the main colour. Any other status builds the
        // label from the rate string and shows it in grey.
        if (second.getLearnRecordStatus() == 2) {

            viewHolder.tv_progress.setText("未学习");
            viewHolder.tv_progress.setTextColor(ContextCompat.getColor(mContext, R.color.main));

        } else {

            // "100%" reads as finished. A null rate or "0%" reads as under 1%. Any other value,
            // such as "35%", reads "已学35%".
            if ("100%".equals(second.getRate())) {
                viewHolder.tv_progress.setText("已学完");
            } else {
                if (second.getRate() == null || "0%".equals(second.getRate())) {
                    viewHolder.tv_progress.setText("不足1%");

                } else {
                    viewHolder.tv_progress.setText("已学" + second.getRate());
                }
            }
            viewHolder.tv_progress.setTextColor(ContextCompat.getColor(mContext, R.color.color_b2b2b2));

        }

        // Highlighting recolours the title and shows the play label and its marker view.
        if (second.getId() == lessonId || (lessonId == 0 && groupPosition == 0 && childPosition == 0 && second.getFree() == 1)) {
            viewHolder.tv_lesson_name.setTextColor(ContextCompat.getColor(mContext, R.color.main));
            viewHolder.tv_paly.setVisibility(View.VISIBLE);
            viewHolder.view2.setVisibility(View.VISIBLE);
            // For the highlighted lesson, a null or "0%" rate reads under 1% in grey. This runs
            // after the status check, so it overrides the not-studied label set above.
            if (second.getRate() == null || "0%".equals(second.getRate())) {
                viewHolder.tv_progress.setText("不足1%");
                viewHolder.tv_progress.setTextColor(ContextCompat.getColor(mContext, R.color.color_b2b2b2));
            }
        } else {
            // Each branch sets colour and visibility explicitly, because recycled rows would
            // otherwise keep the previous lesson's highlight.
            viewHolder.tv_lesson_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_8A8A8E));
            viewHolder.tv_paly.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.GONE);


        }
        // The free badge and its view appear only when bugFlag is 0 and the lesson's free value is
        // 1.
        if (bugFlag == 0) {

            if (second.getFree() == 1) {
                viewHolder.tv_free.setVisibility(View.VISIBLE);
                viewHolder.view.setVisibility(View.VISIBLE);

            } else {
                viewHolder.tv_free.setVisibility(View.GONE);
                viewHolder.view.setVisibility(View.GONE);

            }
        } else {
            viewHolder.tv_free.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.GONE);

        }


        return convertView;
    }

    static class ChildViewHolder {
        TextView tv_free;
        TextView tv_lesson_name;
        TextView tv_time;
        TextView tv_progress;
        TextView tv_paly;
        View view;
        View view2;
    }


}
