/*
 * Builds a confirm dialog from the libcore_dialog_my_hint layout, where title fills the prompt
 * text, message fills the confirm button and right fills the cancel button. The constructors only
 * store these texts, the optional colors and the listener, and onCreate binds them to the views
 * when the dialog is first created. The confirm button dismisses the dialog and then calls the
 * listener if one is set, while the cancel button only dismisses it.
 */
package com.jallerex.libcore.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jallerex.libcore.R;

/**
 * 确认提示对话框：提示内容(title)、确认按钮(message)、右侧取消按钮(right)
 * e.g. showDialog("是否删除该缓存视频？", "删除", "暂不", listener). Only the confirm button calls
 * the listener; both buttons close the dialog.
 */
public class MyHintDialog extends Dialog {
    private final OnMyClickListener onMyClickListener;
    private final String title;
    private final String message;
    private final String right;
    /**
     * 颜色，0 为布局默认色
     */
    private int titleColor;
    private int messageColor;

    /**
     * @param isClose 是否可以点击返回键或弹窗外部关闭
     */
    public MyHintDialog(Context context, OnMyClickListener onMyClickListener, String title, String message, String right, boolean isClose) {
        super(context, R.style.libcore_HintDialog);
        this.onMyClickListener = onMyClickListener;
        this.title = title;
        this.message = message;
        this.right = right;
        setCancelable(isClose);
        setCanceledOnTouchOutside(isClose);
    }

    /**
     * @param titleStatus   提示内容的文字颜色
     * @param messageStatus 确认按钮的文字颜色
     */
    public MyHintDialog(Context context, OnMyClickListener onMyClickListener, String title, String message, String right, int titleStatus, int messageStatus) {
        // Chains to the main constructor with isClose true, so a dialog built with colors can
        // always be closed by the back key or by a touch outside.
        this(context, onMyClickListener, title, message, right, true);
        this.titleColor = titleStatus;
        this.messageColor = messageStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libcore_dialog_my_hint);
        TextView tvTitle = findViewById(R.id.libcore_tv_my_hint_title);
        TextView tvConfirm = findViewById(R.id.libcore_tv_my_hint_confirm);
        TextView tvCancel = findViewById(R.id.libcore_tv_my_hint_cancel);
        tvTitle.setText(title);
        tvConfirm.setText(message);
        tvCancel.setText(right);
        // The colors are ARGB ints and 0 means "keep the layout color", so fully transparent black
        // (0x00000000) cannot be chosen through this constructor.
        if (titleColor != 0) {
            tvTitle.setTextColor(titleColor);
        }
        if (messageColor != 0) {
            tvConfirm.setTextColor(messageColor);
        }
        tvConfirm.setOnClickListener(v -> {
            // The dialog is already dismissed by the time the listener runs.
            dismiss();
            if (onMyClickListener != null) {
                onMyClickListener.onClick();
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    public interface OnMyClickListener {
        void onClick();
    }
}
