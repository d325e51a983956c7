/*
 * Renders question-count options as round buttons and highlights the ones whose check flag is set.
 * Selection lives in each item: the settings dialog flips the flags and refreshes the adapter, and
 * convert only reads them to pick colors.
 */
package com.jallerex.yixiaoshu.module.exercise.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libcore.model.exercise.QuestionNumListBean;
import com.jallerex.yixiaoshu.R;

public class SpecoalPracticeSettingNumberAdapter extends BaseQuickAdapter<QuestionNumListBean, BaseViewHolder> {
    public SpecoalPracticeSettingNumberAdapter() {
        super(R.layout.item_special_practice_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionNumListBean item) {
        // The title view is also the click target, so a tap on the button goes to the item-child
        // listener rather than the item click listener.
        helper.setText(R.id.tv_title, item.getLabel())
                .addOnClickListener(R.id.tv_title);

        // The cast relies on tv_title in the row layout being a QMUIRoundButton; label, click
        // target and highlight all sit on this one view.
        QMUIRoundButton tvNumber = (QMUIRoundButton) helper.getView(R.id.tv_title);
        if (item.isCheck()) {
            tvNumber.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main));
            tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.app_white));
        } else {
            tvNumber.setBackgroundColor(ContextCompat.getColor(mContext, R.color.line));
            // the last entry gets its own text color when not selected
            if (helper.getAdapterPosition() == getData().size() - 1) {
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.invert));
            } else {
                tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_8A8A8E));
            }
        }
    }


}
