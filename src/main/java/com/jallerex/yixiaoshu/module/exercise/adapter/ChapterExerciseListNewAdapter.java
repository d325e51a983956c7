/*
 * Lists chapters, each with a header and a nested lesson list from
 * ChapterExerciseListItemChapterNewAdapter, inside a course card of ChapterExerciseAdapter.
 * Tapping a lesson that has questions opens the web exercise page for that course, lesson and
 * chapter, or sends the user to login. The chapter id given by the caller is opened once, on its
 * first bind. The isOne flag then lets later binds follow the pack-up flag the user toggles, and
 * setChapterId re-arms it.
 */
package com.jallerex.yixiaoshu.module.exercise.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.api.ApiConst;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.exercise.ChapterExerciseListBean;
import com.jallerex.libcore.model.exercise.LessonVOListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;

public class ChapterExerciseListNewAdapter extends BaseQuickAdapter<ChapterExerciseListBean, BaseViewHolder> {
    private int lessonId;
    private int courseId;
    private int chapterId;
    private boolean isOne = true;

    public ChapterExerciseListNewAdapter(int courseId, int chapterId, int lessonId) {
        super(R.layout.app_item_fragment_chapter_exercise_list_new);
        this.lessonId = lessonId;
        this.courseId = courseId;
        this.chapterId = chapterId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterExerciseListBean item) {
        // cl_top is the child-click target; the listener set by ChapterExerciseAdapter flips this
        // chapter's pack-up flag and rebinds the row.
        helper.setText(R.id.tv_title, item.getChapterName())
                .addOnClickListener(R.id.cl_top);

        // The nested adapter gets the constructor's lesson id so it can show the answer marker on
        // that lesson.
        ChapterExerciseListItemChapterNewAdapter adapter = new ChapterExerciseListItemChapterNewAdapter(lessonId);
        RecyclerView recyclerView = helper.getView(R.id.rv_course_chapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getLessonVOList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Same gating as ChapterExerciseListAdapter: a lesson with no questions, then a
                // missing login, each ends in a toast before any page opens.
                if (adapter.getData().get(position).getTotalNum() > 0) {
                    if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {
                        // the stored token carries a 7-character scheme prefix
                        String Authorization = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
                        int lessonId = ((LessonVOListBean) adapter.getData().get(position)).getLessonId();
                        if (lessonId != -1) {
                            String url = new ApiConst().h5ExamExercise(courseId + "", Authorization, String.valueOf(lessonId), String.valueOf(item.getChapterId()));
                            PathRouter.route2CommonWebview(url, "练习题", "", "");
                        } else {
                            ((BaseActivity) mContext).showToast("暂无习题");
                        }
                    } else {
                        ((BaseActivity) mContext).showToast("请先登录");
                        PathRouter.route2AccountLoginChoose();
                    }
                } else {
                    ((BaseActivity) mContext).showToast("本章节暂无习题");
                }
            }
        });
        // Runs once per setChapterId: the first bound chapter with the matching id is forced open.
        // Clearing isOne keeps a later collapse by the user from being undone on rebind.
        if(item.getChapterId() == chapterId && isOne){
            item.setPackUp(true);
            isOne = false;
        }
        // setGone's flag is the visibility, so a packed-up chapter shows its lessons with the down
        // icon.
        if (item.isPackUp()) {
            helper.setImageResource(R.id.app_imageview6, R.mipmap.icon_palyer_doalog_down);
            helper.setGone(R.id.rv_course_chapter, true);
        } else {
            helper.setImageResource(R.id.app_imageview6, R.mipmap.icon_palyer_doalog_up);
            helper.setGone(R.id.rv_course_chapter, false);
        }
    }

    /**
     * Resets isOne before rebinding all rows, so the new chapter is opened on its next bind.
     */
    public void setChapterId(int chapterId){
        this.isOne = true;
        this.chapterId = chapterId;
        notifyDataSetChanged();
    }
}
