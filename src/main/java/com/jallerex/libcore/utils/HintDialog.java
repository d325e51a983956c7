/*
 * The constructor only stores the texts and listener and fixes whether back press or an outside
 * tap may close the dialog; the views are filled later in onCreate, when the dialog is created.
 * The header view is hidden when its text is empty, and the button is wired to close the dialog
 * before notifying the listener.
 */
package com.jallerex.libcore.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jallerex.libcore.R;

/**
 * 单按钮提示对话框：标题(right)、提示内容(title)、按钮(message)
 * e.g. showHintDialog(msg, "确定", "温馨提示", true, listener). The button closes the dialog and
 * then calls the listener, which may be null.
 */
public class HintDialog extends Dialog {
    private final OnMyClickListener onMyClickListener;
    private final String title;
    private final String message;
    private final String right;

    /**
     * @param isClose 是否可以点击返回键或弹窗外部关闭
     */
    public HintDialog(Context context, OnMyClickListener onMyClickListener, String title, String message, String right, boolean isClose) {
        super(context, R.style.libcore_HintDialog);
        this.onMyClickListener = onMyClickListener;
        this.title = title;
        this.message = message;
        this.right = right;
        // Both calls take the same flag, so with false neither back press nor a tap outside closes
        // the dialog.
        setCancelable(isClose);
        setCanceledOnTouchOutside(isClose);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libcore_dialog_hint);
        TextView tvHeader = findViewById(R.id.libcore_tv_hint_header);
        TextView tvMessage = findViewById(R.id.libcore_tv_hint_message);
        TextView tvButton = findViewById(R.id.libcore_tv_hint_button);
        tvHeader.setText(right);
        // An empty or null header string sets the view to GONE, which removes its space from the
        // layout instead of leaving a blank line.
        tvHeader.setVisibility(TextUtils.isEmpty(right) ? View.GONE : View.VISIBLE);
        tvMessage.setText(title);
        tvButton.setText(message);
        tvButton.setOnClickListener(v -> {
            // Dismissing before the callback means a listener that opens another dialog or
            // finishes the screen does so with this one already closed.
            dismiss();
            if (onMyClickListener != null) {
                onMyClickListener.onClick();
            }
        });
    }

    /**
     * Callback for the single button, taking no arguments.
     */
    public interface OnMyClickListener {
        void onClick();
    }
}
