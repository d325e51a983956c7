/*
 * Shows an exam-start notice as a full-width, centered dialog. It fills in time limit, question
 * count, total score, pass mark and attempt counts from an exam record, then offers start or
 * continue, and cancel. Callers build it with a listener and open it through show(ExamVoListBean).
 * Confirm calls the listener and then closes; cancel only closes.
 */
package com.jallerex.yixiaoshu.module.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libcore.model.exercise.ExamVoListBean;
import com.jallerex.yixiaoshu.R;

public class ConvocationNoticeDialog extends Dialog {

    public static String DIALOG_STRING = "HomeTypeDialog";
    private OnMyClickListener listener;
    private TextView tvExamInformation;
    private TextView tvExamNumber;
    private QMUIRoundButton appTvConfirm;
    private TextView app_textview21;
    private TextView tvCancel;

    /**
     * The listener may be null; the confirm handler checks before calling it.
     */
    public ConvocationNoticeDialog(Context context, OnMyClickListener listener) {
        super(context, R.style.app_Dialog_Fullscreen);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_convocation_notice);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        tvExamInformation = findViewById(R.id.tv_exam_information);
        tvExamNumber = findViewById(R.id.tv_exam_number);
        appTvConfirm = findViewById(R.id.app_tv_confirm);
        app_textview21 = findViewById(R.id.app_textview21);
        appTvConfirm.setChangeAlphaWhenPress(true);
        tvCancel = findViewById(R.id.tv_cancel);
        // The listener runs before dismiss, and the dialog closes whether or not a listener was
        // given.
        appTvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void show(ExamVoListBean examVoListBean) {
        // show() must come first: the views are looked up in onCreate, which Android runs on the
        // first show, so setting text earlier would hit null fields.
        show();
        // The text gives the time limit in minutes, the number of questions, the total score and
        // the pass mark, and warns that an exam not handed in is submitted automatically when time
        // runs out.
        tvExamInformation.setText("本次考试限时" + examVoListBean.getLimitTime()
                + "分钟，共" + examVoListBean.getItemCount() + "题，总分"
                + examVoListBean.getScore() + "分，"
                + examVoListBean.getQualified() + "分视为合格，超时未交卷系统将自动为您提交。");

        // A negative exam count means unlimited attempts. Zero or more takes the counted branch.
        if (examVoListBean.getExamNum() < 0) {
            tvExamNumber.setText("本次考试不限次数");
        } else {
            String one = "共" + examVoListBean.getExamNum() + "次考试机会，剩余";
            String two = String.valueOf(examVoListBean.getExamNumLast());
            String three = "次";
            SpannableString spannableString = new SpannableString(one + two + three);

            // highlight the remaining count
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_FF1E32));
            // Example: examNum 3 and examNumLast 2 give "共3次考试机会，剩余2次". The first part is 10
            // characters, so the span covers 10 to 11 and colors only the "2".
            spannableString.setSpan(colorSpan, one.length(), one.length() + two.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvExamNumber.setText(spannableString);
        }

        // A non-null remaining time marks an unfinished earlier attempt. The message then shows
        // the minutes left and the button reads continue. Otherwise the message warns that
        // starting uses up one attempt and the button reads start.
        if (examVoListBean.getExamTimeLast() != null) {
            app_textview21.setText(String.valueOf("检测到您上次考试仍未结束，剩余" + examVoListBean.getExamTimeLast() + "分钟，点击【继续考试】开始答题"));
            appTvConfirm.setText("继续考试");
        } else {
            app_textview21.setText("点击【开始考试】扣除一次考试机会，请谨慎操作");
            appTvConfirm.setText("开始考试");
        }
    }

    public interface OnMyClickListener {
        void onClick();
    }
}
