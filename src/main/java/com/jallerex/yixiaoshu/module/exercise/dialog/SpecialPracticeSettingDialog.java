/*
 * Full-screen settings panel for special practice: the user picks one question type from a
 * 3-column grid and one question count from a 4-column grid, then starts. Selection is held in two
 * places. The check flag on each item drives the highlight, and typePosition and numberPosition
 * decide what the start button sends to OnViewClick. setData relies on adapters created in
 * onCreate, so it has to run after the dialog has been shown once.
 */
package com.jallerex.yixiaoshu.module.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.libcore.model.exercise.QuestionNumListBean;
import com.jallerex.libcore.model.exercise.QuestionTypeListBean;
import com.jallerex.libcore.model.exercise.SpecialPracticeBean;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.exercise.adapter.SpecoalPracticeSettingNumberAdapter;
import com.jallerex.yixiaoshu.module.exercise.adapter.SpecoalPracticeSettingTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecialPracticeSettingDialog extends Dialog {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_number)
    RecyclerView rvNumber;
    private int typePosition = 0;
    private int numberPosition = 0;
    private SpecoalPracticeSettingTypeAdapter typeAdapter;
    private SpecoalPracticeSettingNumberAdapter numberAdapter;
    private OnViewClick onViewClick;

    public SpecialPracticeSettingDialog(@NonNull Context context, OnViewClick onViewClick) {
        super(context, R.style.app_Dialog_SpecialPracticeSetting);
        this.onViewClick = onViewClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(getContext(), R.layout.dialog_special_practice_setting, null);
        setContentView(inflate);
        // Binding fills the @BindView fields and hooks up the @OnClick handler on the inflated
        // view; initData uses those fields, so binding must come first.
        ButterKnife.bind(this, inflate);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initData creates the adapters that initAdapter attaches listeners to, so this order is
        // required.
        initData();
        initAdapter();
    }

    private void initData() {
        tvCommonTitle.setText("专项练习设置");
        tvCommonRight.setVisibility(View.GONE);

        typeAdapter = new SpecoalPracticeSettingTypeAdapter();
        rvType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvType.setAdapter(typeAdapter);

        numberAdapter = new SpecoalPracticeSettingNumberAdapter();
        rvNumber.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvNumber.setAdapter(numberAdapter);
    }

    private void initAdapter() {
        // Single selection: record the position, clear every flag, set the tapped one, then redraw
        // the whole grid so the previous choice loses its highlight.
        typeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            typePosition = position;
            for (int i = 0; i < typeAdapter.getData().size(); i++) {
                typeAdapter.getData().get(i).setCheck(false);
            }
            typeAdapter.getData().get(position).setCheck(true);
            typeAdapter.notifyDataSetChanged();
        });

        numberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            numberPosition = position;
            for (int i = 0; i < numberAdapter.getData().size(); i++) {
                numberAdapter.getData().get(i).setCheck(false);
            }
            numberAdapter.getData().get(position).setCheck(true);
            numberAdapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.ibtn_common_left, R.id.qmui_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                dismiss();
                break;
            case R.id.qmui_start:
                // numberPosition is -1 when setData found no count options. In that case, or with
                // no callback, a short error toast appears instead. The dialog is dismissed either
                // way.
                if (onViewClick != null && numberPosition != -1) {
                    // Sends the chosen type's id, which is 0 for the all-types entry, and the
                    // chosen count option's value string.
                    onViewClick.onViewClick(typeAdapter.getData().get(typePosition).getId(), numberAdapter.getData().get(numberPosition).getValue());
                } else {
                    Toast.makeText(getContext(), "数据有误", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
        }
    }


    public interface OnViewClick {
        void onViewClick(int typeId, String number);
    }

    public void setData(SpecialPracticeBean data) {
        // Resets the selection to the all-types entry at index 0, and the count to -1 until a
        // count option is found.
        typePosition = 0;
        numberPosition = -1;
        // first entry is the "all types" option, selected by default
        List<QuestionTypeListBean> list = new ArrayList<>();
        QuestionTypeListBean questionTypeAll = new QuestionTypeListBean();
        questionTypeAll.setId(0);
        questionTypeAll.setName("全部题型");
        questionTypeAll.setCheck(true);
        list.add(questionTypeAll);
        // Example: two types in the data give the type grid three entries, with the all-types
        // entry at index 0.
        list.addAll(data.getQuestionTypeList());

        typeAdapter.setNewData(list);

        // list1 is a new list but holds the same item objects, so checking its first element also
        // checks the first item of the list passed to the adapter.
        List<QuestionNumListBean> list1 = new ArrayList<>();
        list1.addAll(data.getQuestionNumList());
        if (list1.size() > 0) {
            list1.get(0).setCheck(true);
            numberPosition = 0;
        }
        numberAdapter.setNewData(data.getQuestionNumList());
    }

    public int getTypePosition() {
        return typePosition;
    }

    /**
     * Both setters change only the index sent on start; check flags and highlights stay as they
     * are.
     */
    public void setTypePosition(int typePosition) {
        this.typePosition = typePosition;
    }

    public int getNumberPosition() {
        return numberPosition;
    }

    public void setNumberPosition(int numberPosition) {
        this.numberPosition = numberPosition;
    }


}
