/*
 * Caps an EditText's length: the change callbacks record where and how much was inserted, and
 * after each change the listener is told first, then any overflow is cut from the end of the
 * just-inserted run.
 */
package com.jallerex.yixiaoshu.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MyTextWatcher implements TextWatcher {
    private int limit;
    private EditText text;
    private Context context;
    int cursor=0;
    int beforeLength;
    int insertCount;
    private OnTextChangedListener mOnTextChangedListener;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public MyTextWatcher(EditText text, int limit, Context context, OnTextChangedListener onTextChangedListener) {
        this.limit=limit;
        this.text=text;
        this.context=context;
        this.mOnTextChangedListener=onTextChangedListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeLength = s.length() ;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        cursor=start;
        insertCount=count;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (mOnTextChangedListener != null) {
            mOnTextChangedListener.textChanged(editable);
        }

        int currentLenth = editable.length();
        if (currentLenth > limit) {
            //本次输入的字符数
            int inputCount = insertCount;
            //删除本次输入中超出限制的部分
            int start = inputCount - (currentLenth - limit) + cursor;
            Editable s = editable.delete(start, cursor + inputCount);
            // If this watcher is attached to text, setText runs it again, but the text is now at
            // the limit so nothing more is cut.
            text.setText(s.toString());
            text.setSelection(start);
        }
    }
    public interface OnTextChangedListener {
        void textChanged(Editable str);
    }
}
