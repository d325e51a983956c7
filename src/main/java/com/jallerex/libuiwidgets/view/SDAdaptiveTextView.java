/*
 * Keeps the text on a single line. setAdaptiveText starts each time from the size set in the
 * layout and steps the size down one pixel at a time until the text fits the inner width or the
 * size reaches the 8 sp floor.
 */
package com.jallerex.libuiwidgets.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自适应字号的TextView：setAdaptiveText shrinks the text size until the text fits on one line
 * of the view's width (never below MIN_TEXT_SIZE_SP). Call it once the view has been laid out,
 * e.g. from post().
 */
public class SDAdaptiveTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8;
    /**
     * 布局中设置的字号(px)，每次自适应都从它开始
     */
    private final float defaultTextSize;

    public SDAdaptiveTextView(Context context) {
        this(context, null);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Captured in the constructor, before any adaptive call, so every call restarts from the
        // layout size instead of shrinking further from the last result.
        defaultTextSize = getTextSize();
        setSingleLine();
    }

    /**
     * 设置文字并缩小字号使其单行显示
     */
    public void setAdaptiveText(String text) {
        String content = text == null ? "" : text;
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = defaultTextSize;
        // The width is 0 before layout, and in that case the text is set at the layout size
        // without fitting.
        if (available > 0) {
            float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
            TextPaint paint = new TextPaint(getPaint());
            paint.setTextSize(size);
            // Tries sizes on a copy of the paint so the view's own size is untouched until the
            // end; at density 3.0 the floor is 24 px, so a 42 px start takes at most 18 steps.
            while (size > minSize && paint.measureText(content) > available) {
                size -= 1;
                paint.setTextSize(size);
            }
        }
        // The unit is COMPLEX_UNIT_PX because size is already in pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        setText(content);
    }
}
