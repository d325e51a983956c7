/*
 * Draws its text with a fake-bold paint stroke set once in the constructor, so the text looks bold
 * even with a typeface that has no bold style; every constructor leads to the three-argument one.
 */
package com.jallerex.libuiwidgets.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 加粗的TextView（标题栏标题），fake bold so Chinese text is bold on every font
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }
}
