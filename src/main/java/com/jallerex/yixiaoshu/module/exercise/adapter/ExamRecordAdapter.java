/*
 * Renders exam records. A record in progress shows its remaining minutes, with the number coloured
 * color_FF1E32. A submitted record shows its marking state, and once scored, its score and pass
 * result with an icon. The whole card is registered as a child-click target. Each handled status
 * sets the icon, text colour, text and date, because rows are recycled and reuse the previous
 * record's views.
 */
package com.jallerex.yixiaoshu.module.exercise.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.exercise.PageExamListVoBean;
import com.jallerex.yixiaoshu.R;

public class ExamRecordAdapter extends BaseQuickAdapter<PageExamListVoBean, BaseViewHolder> {

    public ExamRecordAdapter() {
        super(R.layout.app_item_exam_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageExamListVoBean item) {
        helper.addOnClickListener(R.id.cv_item);
        helper.setText(R.id.tv_title, item.getExamPaperTitle());
        // Status 0 is the in-progress case; any other status goes to the marking switch.
        if (item.getStatus() == 0) {
            // A negative remaining time is clamped to 0, so the label never shows a minus sign.
            String remain = String.valueOf(item.getRemainTime() >= 0 ? item.getRemainTime() : 0);
            SpannableString spannableString = new SpannableString("答题中，剩余" + remain + "分钟");
            // The prefix 答题中，剩余 is 6 characters, so the span covers just the digits: a remain of
            // 45 colours characters 6 and 7.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FF1E32)), 6, 6 + remain.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setImageResource(R.id.iv_status, R.mipmap.icon_unstart)
                    .setGone(R.id.iv_status, true)
                    .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.second))
                    .setText(R.id.tv_status, spannableString)
                    .setText(R.id.tv_date, item.getCreateTime());
        } else {
            // Marking statuses 0 and 1 hide the icon and show a plain label; 2 and 3 show the pass
            // or fail icon with the score.
            switch (item.getMarkingStatus()) {
                case 0:
                    helper.setImageResource(R.id.iv_status, R.mipmap.icon_unstart)
                            .setGone(R.id.iv_status, true)
                            .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.second))
                            .setText(R.id.tv_status, "未批阅")
                            .setText(R.id.tv_date, item.getSubmitTime() + "交卷");
                    break;
                case 1:
                    helper.setImageResource(R.id.iv_status, R.mipmap.icon_unstart)
                            .setGone(R.id.iv_status, true)
                            .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.second))
                            .setText(R.id.tv_status,"已批阅" )
                            .setText(R.id.tv_date, item.getSubmitTime() + "交卷");
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_status, R.mipmap.icon_qualified)
                            .setGone(R.id.iv_status, false)
                            .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.main))
                            .setText(R.id.tv_status, item.getScore() + "分 合格")
                            .setText(R.id.tv_date, item.getSubmitTime() + "交卷");
                    break;
                case 3:
                    helper.setImageResource(R.id.iv_status, R.mipmap.icon_unqualified)
                            .setGone(R.id.iv_status, false)
                            .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_FF1E32))
                            .setText(R.id.tv_status, item.getScore() + "分 不合格")
                            .setText(R.id.tv_date, item.getSubmitTime() + "  交卷");
                    break;
                default:
            }
        }
    }
}
