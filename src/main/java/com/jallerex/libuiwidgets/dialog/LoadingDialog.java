/*
 * Shows a modal loading indicator: a spinner above a line of text, inside a rounded,
 * semi-transparent dark card built in code in onCreate. The title is kept in a field so setTitle
 * can be called before the views exist. onCreate copies the stored title into the TextView, and
 * later calls update the TextView directly. The window gets a transparent background and no
 * dimming, so only the card is visible.
 */
package com.jallerex.libuiwidgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈 + 提示文字
 * The title may be set before or after show().
 */
public class LoadingDialog extends Dialog {
    private TextView tvTitle;
    private String title = "";

    /**
     * @param cancelable 是否可以点击返回键取消
     */
    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        // Window features must be requested before the content is set, and onCreate sets the
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        // A touch outside never closes it, even when the back key is allowed to cancel it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = dp(20);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(dp(120));
        GradientDrawable background = new GradientDrawable();
        // #CC000000 is black at about 80% opacity (0xCC = 204 of 255).
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(8));
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getContext());
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        tvTitle = new TextView(getContext());
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setGravity(Gravity.CENTER);
        // Applies a title that was set before the dialog was created.
        tvTitle.setText(title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(12);
        content.addView(tvTitle, titleParams);

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    /**
     * 设置提示文字
     */
    public void setTitle(String title) {
        // null becomes an empty string, so the TextView never receives null.
        this.title = title == null ? "" : title;
        // tvTitle stays null until onCreate runs on the first show, and the stored title is
        // applied then.
        if (tvTitle != null) {
            tvTitle.setText(this.title);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels for this screen and truncates the result; for example, 20 dp at
        // density 2.0 gives 40 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
