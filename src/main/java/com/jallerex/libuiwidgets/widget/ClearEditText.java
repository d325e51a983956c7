/*
 * Adds a clear button to an AppCompatEditText by swapping the end compound drawable in and out
 * through updateClearIcon, which the text watcher and the focus listener both call, so the icon
 * shows only while the field has focus and non-empty text. onTouchEvent checks each ACTION_UP
 * against the icon's area and, on a hit, empties the text, which in turn fires the watcher and
 * hides the icon.
 */
package com.jallerex.libuiwidgets.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：while it has focus and text, a clear icon shows at the right end; a tap on
 * the icon empties the text.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables is the end slot; an end drawable from the layout
        // becomes the clear icon, otherwise the platform close icon is used.
        Drawable right = getCompoundDrawablesRelative()[2];
        if (right == null) {
            right = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        mClearDrawable = right;
        // setCompoundDrawablesRelative uses the drawable's own bounds, so they must be set here;
        // with a 40px text size the icon is 48 by 48.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
    }

    /**
     * 有焦点且有内容时显示清除图标
     */
    private void updateClearIcon() {
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // With width 600, right padding 20 and a 48px icon, iconStart is 532, so in
            // left-to-right layout an up event from x 532 to 600 clears the text.
            int iconStart = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            if (rtl ? event.getX() >= 0 && event.getX() <= getPaddingLeft() + mClearDrawable.getBounds().width()
                    : event.getX() >= iconStart && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
