/*
 * Lists chapters with a two-digit number and, under each, a nested lesson list shown by
 * ChapterExerciseListItemChapterAdapter. Tapping a lesson that has questions opens a web exercise
 * page built from the course, lesson, chapter and the login value in shared preferences. Without
 * that value, it asks the user to log in first. The position field decides whether the stored
 * lesson id is passed down for highlighting. setPosition and setScroll change it, and only
 * setScroll rebinds the rows.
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

public class ChapterExerciseListAdapter extends BaseQuickAdapter<ChapterExerciseListBean, BaseViewHolder> {
    private int lessonId;
    private int courseId;
    private int position = -1;
    private int scroll = -1;

    public ChapterExerciseListAdapter(int courseId, int lessonId) {
        super(R.layout.app_item_fragment_chapter_exercise_list);
        this.lessonId = lessonId;
        this.courseId = courseId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterExerciseListBean item) {
        // Positions under 9 get a leading zero: position 0 shows 01, position 8 shows 09, and
        // position 9 shows 10.
        helper.setText(R.id.tv_number, (helper.getAdapterPosition() < 9 ? "0" : "") + (helper.getAdapterPosition() + 1))
                .setText(R.id.tv_title, item.getChapterName());

        // Until a position has been set, the nested adapter gets -1, which makes it highlight the
        // first lesson of the top chapter instead of a matching lesson.
        ChapterExerciseListItemChapterAdapter adapter = new ChapterExerciseListItemChapterAdapter(position != -1 ? lessonId : -1, helper.getAdapterPosition() == 0);
        RecyclerView recyclerView = helper.getView(R.id.rv_course_chapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getLessonVOList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // A lesson with no questions stops here with a toast, before any login check.
                if (adapter.getData().get(position).getTotalNum() > 0) {
                    if (SP2Utils.getInstance().contains("KEY_LOGIN_TOKEN_KEY")) {
                        // the stored token carries a 7-character scheme prefix
                        String Authorization = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY").substring(7);
                        // This local shadows the field, so the URL uses the tapped lesson, not the
                        // one passed to the constructor.
                        int lessonId = ((LessonVOListBean) adapter.getData().get(position)).getLessonId();
                        if (lessonId != -1) {
                            String url = new ApiConst().h5ExamExercise(courseId + "", Authorization, String.valueOf(lessonId),String.valueOf(item.getChapterId()));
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
    }

    /**
     * Changes the position without notifying, so visible rows keep their current highlight until
     * they are rebound.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stores both values and rebinds every row, so the nested adapters are rebuilt with the new
     * highlight rule.
     */
    public void setScroll(int position, int scroll) {
        this.position = position;
        this.scroll = scroll;
        notifyDataSetChanged();
    }
}
