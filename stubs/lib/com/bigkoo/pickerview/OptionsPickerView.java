// Stand-in for bigkoo Android-PickerView 3.x: the options picker with up to three linked wheels (the second
// shows the list of the first's choice, the third that of the first two); confirm hands the three indexes
// to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    OptionsPickerView(Builder builder) {
        super(builder.context);
        optionsSelectListener = builder.optionsSelectListener;
        title = builder.title;
        textSizeSp = builder.contentTextSize;
        textColorCenter = builder.textColorCenter;
        dialogStyle = builder.isDialog;
        outSideCancelable = builder.cancelable;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    @Override
    View createWheels() {
        LinearLayout row = newRow();
        wheel1 = newWheel(row, null);
        wheel1.setIsOptions(true);
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel2 = options2Items == null ? null : newWheel(row, null);
        wheel3 = options3Items == null ? null : newWheel(row, null);
        if (wheel2 != null) {
            wheel2.setIsOptions(true);
        }
        if (wheel3 != null) {
            wheel3.setIsOptions(true);
        }
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillWheel2();
            }
        });
        if (wheel2 != null) {
            wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    fillWheel3();
                }
            });
        }
        fillWheel2();
        return row;
    }

    private void fillWheel2() {
        if (wheel2 != null) {
            int i1 = wheel1.getCurrentItem();
            wheel2.setAdapter(new ArrayWheelAdapter<>(i1 < options2Items.size() ? options2Items.get(i1) : null));
        }
        fillWheel3();
    }

    private void fillWheel3() {
        if (wheel3 != null) {
            int i1 = wheel1.getCurrentItem();
            int i2 = wheel2 != null ? wheel2.getCurrentItem() : 0;
            List<T> items = null;
            if (i1 < options3Items.size() && i2 < options3Items.get(i1).size()) {
                items = options3Items.get(i1).get(i2);
            }
            wheel3.setAdapter(new ArrayWheelAdapter<>(items));
        }
    }

    @Override
    void returnData(View clickView) {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2 != null ? wheel2.getCurrentItem() : 0,
                    wheel3 != null ? wheel3.getCurrentItem() : 0, clickView);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String title;
        private int textColorCenter;
        private int contentTextSize;
        private boolean isDialog;
        private boolean cancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String textContentTitle) {
            this.title = textContentTitle;
            return this;
        }

        /** The wheels here draw the platform's dividers. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentTextSize(int textSizeContent) {
            this.contentTextSize = textSizeContent;
            return this;
        }

        /** true: a centred dialog; false: at the bottom of the screen. */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
