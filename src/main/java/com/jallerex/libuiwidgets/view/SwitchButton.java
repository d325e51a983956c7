/*
 * Draws an on/off switch as a rounded track with a white circle: green with the circle at the
 * right when on, grey with it at the left when off. The state lives in isChecked. setChecked
 * changes it and redraws, while performClick, which a tap goes through, flips it and then tells
 * the listener the new value. The default size is 44 by 24 dp unless the parent imposes other
 * bounds.
 */
package com.jallerex.libuiwidgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 开关按钮：a tap toggles it and reports the new state through OnCheckedChangeListener.
 * setChecked only changes the state shown and does not call the listener.
 */
public class SwitchButton extends View {
    private static final int ON_COLOR = Color.parseColor("#1AAD5F");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");

    private boolean isChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        // Redraws only when the state really changes.
        if (isChecked != checked) {
            isChecked = checked;
            invalidate();
        }
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public boolean performClick() {
        // The listener receives the state after the flip.
        setChecked(!isChecked);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.OnCheckedChanged(isChecked);
        }
        // Calling super keeps the click sound, the accessibility event and any OnClickListener.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 44 by 24 dp default under WRAP_CONTENT, and takes an exact size,
        // or a smaller AT_MOST size, when the parent gives one.
        setMeasuredDimension(resolveSize(dp(44), widthMeasureSpec), resolveSize(dp(24), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when the padding leaves no room.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Half the height gives fully round ends; for example, a 24 dp height gives a 12 dp
        // radius.
        float radius = height / 2;
        // 轨道
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(isChecked ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 圆形滑块：右侧为开，左侧为关
        float thumbRadius = radius - dp(2);
        // The thumb's center sits one radius in from the chosen end, so the circle is concentric
        // with that rounded end.
        float cx = isChecked ? rect.right - radius : rect.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, rect.centerY(), thumbRadius, paint);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnCheckedChangeListener {
        void OnCheckedChanged(boolean isChecked);
    }
}
