/*
 * Centered hour picker offering 0 to 23 on a wheel. It reports the chosen hour to
 * OnMyClickListener on confirm or calls cancel on the close icon, then dismisses either way. Open
 * it with show(int), which creates the views and positions the wheel, treating -1 as no hour and
 * selecting 0.
 */
package com.jallerex.yixiaoshu.module.study.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.yixiaoshu.R;

import java.util.ArrayList;
import java.util.List;

public class StudyPlanRemindDialog extends Dialog implements View.OnClickListener {


    private WheelView wvTime;
    private List<String> mOptionsItems;
    /**
     * -1 until show sets it; the wheel listener overwrites it with the selected index, which
     * equals the hour because item i is the text of i.
     */
    private int hour = -1;

    private OnMyClickListener listener;

    public StudyPlanRemindDialog(BaseActivity activity, OnMyClickListener listener) {
        super(activity, R.style.CustomDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_study_plan_remind);
        // Not cancelable, so back presses and outside taps do not close it; the two buttons do.
        setCancelable(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        wvTime = (WheelView) findViewById(R.id.wv_time);
        wvTime.setIsOptions(true);
//        选中项字体颜色
        wvTime.setTextColorCenter(ContextCompat.getColor(getContext(), R.color.invert));
//        行间距倍数
        wvTime.setLineSpacingMultiplier(6);

        mOptionsItems = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            mOptionsItems.add(String.valueOf(i));
        }
        wvTime.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));
        wvTime.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hour = index;
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (listener != null) {
                    // Sends the hour last set by show or by scrolling the wheel.
                    listener.onClick(hour);
                }
                break;
            case R.id.iv_cancel:
                if (listener != null) {
                    listener.cancel();
                }
                break;
        }
        dismiss();
    }

    public void show(int hour) {
        // Shown first so onCreate has created wvTime before setCurrentItem.
        this.show();
        this.hour = hour;
        if (hour != -1) {
            wvTime.setCurrentItem(hour);
        } else {
            // With no saved hour, the wheel and the reported value both start at 0, so confirming
            // without scrolling sends 0.
            this.hour = 0;
            wvTime.setCurrentItem(0);
        }
    }

    public interface OnMyClickListener {
        void onClick(int flag);

        void cancel();
    }
}
