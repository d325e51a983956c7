/*
 * Renders question-type options as round buttons and highlights the ones whose check flag is set.
 * The settings dialog sets the flags and refreshes the adapter; convert only reads them to choose
 * background and text colors.
 */
package com.jallerex.yixiaoshu.module.exercise.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libcore.model.exercise.QuestionTypeListBean;
import com.jallerex.yixiaoshu.R;

public class SpecoalPracticeSettingTypeAdapter extends BaseQuickAdapter<QuestionTypeListBean, BaseViewHolder> {
    public SpecoalPracticeSettingTypeAdapter() {
        super(R.layout.item_special_practice_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTypeListBean item) {
        // The title doubles as the click target, so selection taps arrive through the item-child
        // listener.
        helper.setText(R.id.tv_title, item.getName())
                .addOnClickListener(R.id.tv_title);

        QMUIRoundButton tvNumber = (QMUIRoundButton) helper.getView(R.id.tv_title);
        if (item.isCheck()) {
            tvNumber.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main));
            tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.app_white));
        } else {
            tvNumber.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line));
            // the first entry gets its own text color when not selected
            if (helper.getAdapterPosition() == 0) {
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.invert));
            } else {
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_8A8A8E));
            }
        }
    }


}
