/*
 * Renders past exam papers with the title, the number of people who sat each paper, and an action
 * button whose text and colour follow the take-test status. Only the taken status shows the submit
 * time; every other status hides and clears that view. The button is registered as a child-click
 * target for the owner's listener.
 */
package com.jallerex.yixiaoshu.module.exercise.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libcore.model.exercise.ExamVoListBean;
import com.jallerex.libcore.utils.DateUtils;
import com.jallerex.libutils.TimeUtils;
import com.jallerex.yixiaoshu.R;

public class PreviousExamPapersAdapter extends BaseQuickAdapter<ExamVoListBean, BaseViewHolder> {
    public PreviousExamPapersAdapter() {
        super(R.layout.app_item_fragment_previous_exam_papers);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamVoListBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_number_of_people, item.getHasExamCount() + "人已考")
                .addOnClickListener(R.id.tv_answer);
        QMUIRoundButton answer = helper.getView(R.id.tv_answer);
        // The statuses map as the button texts show: 0 taken, 1 not taken, 2 waiting to open, 3
        // absent.
        switch (item.getTakeTestStatus()) {
            case 0:
                answer.setText("已考");
                answer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_dddddd));
                // A submit time is parsed with yyyy-MM-dd HH:mm:ss and its millis are formatted by
                // DateUtils; a null submit time passes 0 instead.
                helper.setGone(R.id.tv_time, true)
                        .setText(R.id.tv_time, DateUtils.getDateStr(item.getSubmitTime() != null ? TimeUtils.stringToDate(item.getSubmitTime(),"yyyy-MM-dd HH:mm:ss").getTime() : 0));
                break;
            case 1:
                answer.setText("未考");
                answer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main));
                helper.setGone(R.id.tv_time, false)
                        .setText(R.id.tv_time, "");
                break;
            case 2:
                answer.setText("待开考");
                answer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_1));
                helper.setGone(R.id.tv_time, false)
                        .setText(R.id.tv_time, "");
                break;
            case 3:
                answer.setText("缺考");
                answer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_dddddd));
                helper.setGone(R.id.tv_time, false)
                        .setText(R.id.tv_time, "");
                break;
            // Unknown statuses only hide and clear the time and leave the button's text and colour
            // untouched.
            default:
                helper.setGone(R.id.tv_time, false)
                        .setText(R.id.tv_time, "");
        }
    }
}
