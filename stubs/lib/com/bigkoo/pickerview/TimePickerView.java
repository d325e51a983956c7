// Stand-in for bigkoo Android-PickerView 3.x: the date/time picker. One wheel per field that setType turns
// on (year, month, day, hour, minute, second), the day wheel following the chosen year and month; confirm
// hands the chosen Date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener timeSelectListener;
    private boolean[] type = {true, true, true, true, true, true};
    /**
     * The library fills a label that is left null with its own year, month, day, hour, minute and
     * second text; here the labels default to empty strings, so no wheel is labelled unless
     * setLabel gives text.
     */
    private String[] labels = {"", "", "", "", "", ""};
    private Calendar date = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[6];

    TimePickerView(Builder builder) {
        super(builder.context);
        timeSelectListener = builder.timeSelectListener;
        title = builder.title;
        textSizeSp = builder.contentSize;
        dialogStyle = builder.isDialog;
        if (builder.type != null) {
            type = builder.type;
        }
        if (builder.labels != null) {
            labels = builder.labels;
        }
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    @Override
    View createWheels() {
        LinearLayout row = newRow();
        int[] from = {START_YEAR, 1, 1, 0, 0, 0};
        int[] to = {END_YEAR, 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] current = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.HOUR_OF_DAY),
                date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            wheels[i] = null;
            if (!type[i]) {
                continue;
            }
            WheelView wheel = newWheel(row, labels[i]);
            wheel.setAdapter(new ArrayWheelAdapter<>(range(from[i], to[i])));
            wheel.setCurrentItem(current[i] - from[i]);
            wheels[i] = wheel;
        }
        OnItemSelectedListener daysFollow = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        if (wheels[0] != null) {
            wheels[0].setOnItemSelectedListener(daysFollow);
        }
        if (wheels[1] != null) {
            wheels[1].setOnItemSelectedListener(daysFollow);
        }
        return row;
    }

    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        int day = wheels[2].getCurrentItem() + 1;
        int max = chosen().getActualMaximum(Calendar.DAY_OF_MONTH);
        wheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, max)));
        wheels[2].setCurrentItem(Math.min(day, max) - 1);
    }

    /** The date on the wheels; fields without a wheel keep the value of setDate. */
    private Calendar chosen() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) {
            c.set(Calendar.YEAR, START_YEAR + wheels[0].getCurrentItem());
        }
        if (wheels[1] != null) {
            c.set(Calendar.MONTH, wheels[1].getCurrentItem());
        }
        int day = wheels[2] != null ? wheels[2].getCurrentItem() + 1 : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (wheels[3] != null) {
            c.set(Calendar.HOUR_OF_DAY, wheels[3].getCurrentItem());
        }
        if (wheels[4] != null) {
            c.set(Calendar.MINUTE, wheels[4].getCurrentItem());
        }
        if (wheels[5] != null) {
            c.set(Calendar.SECOND, wheels[5].getCurrentItem());
        }
        return c;
    }

    @Override
    void returnData(View clickView) {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(chosen().getTime(), clickView);
        }
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type;
        private String title;
        private int contentSize;
        private String[] labels;
        private boolean isDialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** Which wheels show: year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String textContentTitle) {
            this.title = textContentTitle;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentSize(int textSizeContent) {
            this.contentSize = textSizeContent;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Labels sit beside their wheel here either way. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /** true: a centred dialog; false: at the bottom of the screen. */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
