/*
 * Lists course chapters, and each row holds a nested list of its lessons that an arrow icon
 * collapses and expands. Every bind creates a fresh PalyerDialogItemAdapter carrying the current
 * lesson id. A tap on any lesson is forwarded to the OnItem callback. Collapsed state lives on
 * each chapter item, so it survives rebinding.
 */
package com.jallerex.yixiaoshu.module.palyer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.player.CourseChapterList;
import com.jallerex.libcore.model.player.CourseLessonList;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.palyer.dialog.PalyerDialog;

public class PalyerDialogAdapter extends BaseQuickAdapter<CourseChapterList, BaseViewHolder> {

    private int mlessonId;
    /**
     * May be null, in which case lesson taps are ignored.
     */
    private PalyerDialog.OnItem onItem;

    public PalyerDialogAdapter(int lessonId, PalyerDialog.OnItem onItem) {
        super(R.layout.app_item_palyer_dialog);
        this.mlessonId = lessonId;
        this.onItem = onItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseChapterList item) {
        helper.setText(R.id.tv_course_chapter, item.getTitle());

        RecyclerView rcvCourseLesson = helper.getView(R.id.rcv_course_lesson);
        // Creating a new inner adapter on each bind is how a changed mlessonId reaches the lesson
        // rows after setMlessonId.
        PalyerDialogItemAdapter adapter = new PalyerDialogItemAdapter(mlessonId);
        rcvCourseLesson.setLayoutManager(new LinearLayoutManager(mContext));
        rcvCourseLesson.setAdapter(adapter);
        adapter.setNewData(item.getCourseLessonList());

        ImageView ivMore = helper.getView(R.id.iv_more);
        if (item.isPackUp()) {
            // The last chapter, when collapsed, uses INVISIBLE and keeps the lesson list's height,
            // while other collapsed chapters drop it with GONE.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                rcvCourseLesson.setVisibility(View.INVISIBLE);
            } else {
                rcvCourseLesson.setVisibility(View.GONE);
            }
            ivMore.setImageResource(R.mipmap.icon_palyer_doalog_up);
        } else {
            rcvCourseLesson.setVisibility(View.VISIBLE);
            ivMore.setImageResource(R.mipmap.icon_palyer_doalog_down);
        }

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the data item, then rebinds this row so its visibility and
                // icon follow. The position is read at click time, not at bind time.
                if (item.isPackUp()) {
                    item.setPackUp(false);
                } else {
                    item.setPackUp(true);
                }
                notifyItemChanged(helper.getAdapterPosition());
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PalyerDialogAdapter.this.onItem != null) {
                    PalyerDialogAdapter.this.onItem.onItem((CourseLessonList) adapter.getItem(position));
                }
            }
        });
    }

    public void setMlessonId(int mlessonId) {
        this.mlessonId = mlessonId;
        notifyDataSetChanged();
    }
}
