package com.jallerex.yixiaoshu.module.study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.study.StudyPlanBySortBean;
import com.jallerex.yixiaoshu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：调整计划
 */

public class StudyPlanAdjustAdapter extends BaseQuickAdapter<StudyPlanBySortBean, BaseViewHolder> implements ItemTouchHelperListener {

    /**
     * Holds course ids in row order. The activity reads them to build the sort map.
     */
    private List<Integer> list = new ArrayList<>();


    public StudyPlanAdjustAdapter() {
        super(R.layout.item_study_plan_adjust);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyPlanBySortBean item) {
        helper.setText(R.id.tv_title, item.getCourseTitle());
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves the id like the bean, so the ids keep the row order also when a fast drag passes
        // several rows in one step: moving 0 to 2 on [a,b,c] yields [b,c,a].
        list.add(toPosition, list.remove(fromPosition));
        StudyPlanBySortBean prev = getData().remove(fromPosition);
        getData().add(toPosition, prev);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void setNewData(List<StudyPlanBySortBean> data) {
        super.setNewData(data);
        list.clear();
        for (int i = 0; i < getData().size(); i++) {
            // getCourseId must be numeric text, or Integer.valueOf throws. The list is refilled
            // from the new rows.
            list.add(Integer.valueOf(getData().get(i).getCourseId()));
        }
    }

    public List<Integer> getList() {
        return list;
    }
}
