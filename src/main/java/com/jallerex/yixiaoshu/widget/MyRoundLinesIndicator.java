/*
 * Draws a banner page indicator as one rounded bar: the view is sized to one selected-segment
 * width per page, a track in the normal color fills it, and a segment in the selected color sits
 * at the current page's slot.
 */
package com.jallerex.yixiaoshu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class MyRoundLinesIndicator extends BaseIndicator {
    public MyRoundLinesIndicator(Context context) {
        this(context,null);
    }

    public MyRoundLinesIndicator(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyRoundLinesIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置填充类型
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //自定义指示器的宽 无缝扩展
        int count = config.getIndicatorSize();
        // With no pages the size measured by the base class is kept.
        if (count<=0){
            return;
        }
        // Example: 5 pages with a selected width of 20 give a bar 100 wide.
        int width = (int) (config.getSelectedWidth()*count);
        int height = config.getHeight();
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //自定义指示器的绘画 无缝扩展
        int count = config.getIndicatorSize();
        if (count<=0){
            return;
        }
        mPaint.setColor(config.getNormalColor());
        RectF rectFUnSelect = new RectF(0,0,canvas.getWidth(),config.getHeight());
        canvas.drawRoundRect(rectFUnSelect,config.getRadius(),config.getRadius(),mPaint);

        mPaint.setColor(config.getSelectedColor());
        // Page 2 with width 20 puts the segment from 40 to 60; the int cast drops any fraction of
        // the left edge.
        float left = (int) (config.getCurrentPosition() * config.getSelectedWidth());
        RectF rectFSelect = new RectF(left,0,left+config.getSelectedWidth(),config.getHeight());
        canvas.drawRoundRect(rectFSelect,config.getRadius(),config.getRadius(),mPaint);

    }

}
