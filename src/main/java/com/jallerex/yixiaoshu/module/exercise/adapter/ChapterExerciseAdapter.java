/*
 * Binds one course card per bean: a header with the course name and an answered count, and a
 * nested chapter list rendered by ChapterExerciseListNewAdapter. The bean's pack-up flag decides
 * whether that nested list shows. A tap on a chapter header flips that chapter's own flag inside
 * the nested adapter and rebinds just that row.
 */
package com.jallerex.yixiaoshu.module.exercise.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.exercise.ChapterExerciseBean;
import com.jallerex.libcore.model.exercise.ChapterExerciseListBean;
import com.jallerex.yixiaoshu.R;

public class ChapterExerciseAdapter extends BaseQuickAdapter<ChapterExerciseBean, BaseViewHolder> {
    public ChapterExerciseAdapter() {
        super(R.layout.app_item_fragment_chapter_exercise_new);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChapterExerciseBean item) {
        // BaseViewHolder.setGone takes the visibility, so false hides R.id.view on the first card
        // and every later card shows it.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.view,false);
        } else {
            helper.setGone(R.id.view,true);
        }
        // The answered count is total minus left: a total of 20 with 5 left shows 共20题/ 已答15题.
        helper.setText(R.id.tv_title, item.getCourseName())
                .setText(R.id.tv_chapter_exercise_num, "共" + item.getTotal() + "题/" + " 已答" + (item.getTotal() - item.getLeftNum()) + "题")
                .addOnClickListener(R.id.cl_top);
        // setGone's flag is the visibility, so a packed-up course shows its chapter list with the
        // down icon; otherwise the list is gone.
        if (item.isPackUp()) {
            helper.setImageResource(R.id.app_imageview6, R.mipmap.icon_palyer_doalog_down);
            helper.setGone(R.id.rv_chapter_exercise, true);
        } else {
            helper.setImageResource(R.id.app_imageview6, R.mipmap.icon_palyer_doalog_up);
            helper.setGone(R.id.rv_chapter_exercise, false);
        }
        // A chapter id of 0 is treated as unset and filled from the first chapter. Writing it back
        // into the bean keeps it for later binds, and the nested adapter uses it to pick the
        // chapter to open.
        if (item.getList() != null && item.getList().size() > 0 && item.getChapterId() == 0) {
            item.setChapterId(((ChapterExerciseListBean) item.getList().get(0)).getChapterId());
        }
        RecyclerView rv_chapter_exercise = helper.getView(R.id.rv_chapter_exercise);
        rv_chapter_exercise.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh nested adapter is built on every bind, so each chapter's open state lives in the
        // chapter beans, not in the adapter.
        ChapterExerciseListNewAdapter adapter = new ChapterExerciseListNewAdapter(item.getCourseId(), item.getChapterId(), item.getLessonId());
        rv_chapter_exercise.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int po) {
                adapter.getData().get(po).setPackUp(!adapter.getData().get(po).isPackUp());
                adapter.notifyItemChanged(po);
            }
        });
        adapter.setNewData(item.getList());
    }
}
