/*
 * Renders each reply as one line of styled text: the user's name and a full-width colon in blue,
 * then the content in gray. Both parts use ClickableSpans whose onClick does nothing. Their only
 * job is to set the color and remove the underline in updateDrawState.
 */
package com.jallerex.yixiaoshu.module.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.live.LiveCommentSubBean;
import com.jallerex.yixiaoshu.R;

public class LiveChatSubAdapter extends BaseQuickAdapter<LiveCommentSubBean, BaseViewHolder> {


    /**
     * The context argument is accepted but not stored.
     */
    public LiveChatSubAdapter(Context context) {
        super(R.layout.item_live_chat_sub);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentSubBean item) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        // The colon is appended before the span is applied, so it takes the name's color.
        builder.append(setClickableSpan(item.getUserName()+"："));
        builder.append(setClickableSpanContent(item.getContent()));
        helper.setText(R.id.tv_content,  builder);
    }

    /**
     * The span covers the whole string, from 0 to its length, with exclusive edges, so text added
     * after it is not styled by it.
     */
    public  SpannableString setClickableSpanContent(String str) {
        SpannableString spanableInfo = new SpannableString(str);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The leading FF is the alpha byte, so the gray is fully opaque.
                ds.setColor(0xFF686868);//设置内容颜色
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {

            }
        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }

    /**
     * Same as setClickableSpanContent, except that the color is parsed from a hex string.
     */
    public  SpannableString setClickableSpan(String str) {
        SpannableString spanableInfo = new SpannableString(str);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#18A6F3"));//设置用户名颜色
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {

            }
        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }
}
