/*
 * Edits the text of one note, creating a new note or updating an existing one depending on the
 * isUpdate extra. initData reads all ids and the starting text from the launching intent, and the
 * save button sends them with the edited text to the presenter. On success it posts a bundle with
 * the "RecordNotesActivity" key on the default EventBus, which MyNotesCourseActivity checks in
 * initEvenbusData before reloading, and then closes with RESULT_OK.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.presenter.RecordNotesPresenter;
import com.jallerex.yixiaoshu.module.user.view.RecordNotesView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecordNotesActivity extends BaseActivity<RecordNotesView, RecordNotesPresenter> implements RecordNotesView {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.et_notes)
    EditText etNotes;
    @BindView(R.id.btn_save)
    QMUIRoundButton btnSave;

    private String notes = "";
    private String mCourseId;
    private String mLessonId;
    private String chapterId;
    /**
     * Server id of the note; sent only when isUpdate is true.
     */
    private String id;
    /**
     * Chooses between update and save and sets the button and toast wording; false, a new note,
     * when the extra is absent.
     */
    private boolean isUpdate;

    @Override
    protected RecordNotesPresenter createPresenter() {
        return new RecordNotesPresenter();
    }

    @Override
    public void initData() {
        setbar(tvTop);
        tvCommonTitle.setText("笔记");
        tvCommonRight.setVisibility(View.GONE);
        notes = getIntent().getStringExtra("notes");
        mCourseId = getIntent().getStringExtra("mCourseId");
        mLessonId = getIntent().getStringExtra("mLessonId");
        chapterId = getIntent().getStringExtra("chapterId");
        id = getIntent().getStringExtra("id");
        isUpdate = getIntent().getBooleanExtra("isUpdate",false);
        etNotes.setText(getIntent().getStringExtra("notes"));
        btnSave.setText(isUpdate?"修改":"保存");
        etNotes.setSelection(etNotes.getText().length());//将光标移至文字末尾
        etNotes.setFocusable(true);
        etNotes.setFocusableInTouchMode(true);
        etNotes.requestFocus();
        // Asks the window to show the soft keyboard as the screen opens, with focus already on the
        // text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void initView() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_record_notes;
    }

    @OnClick({R.id.ibtn_common_left, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.btn_save:
                // Empty text stops here with a toast and no request; whitespace-only text passes
                // isEmpty and is sent.
                if (TextUtils.isEmpty(etNotes.getText())) {
                    showToast("请输入笔记内容");
                    return;
                }
                // chapterId, courseId and lessonId go out exactly as received from the intent.
                Map<String, String> stringStringMap = new ArrayMap<>();
                stringStringMap.put("chapterId", chapterId);
                stringStringMap.put("courseId", mCourseId);
                stringStringMap.put("lessonId", mLessonId);
                stringStringMap.put("title", etNotes.getText().toString());
                showLoading();
                // An update adds the note id to the same map and calls a different presenter
                // method; both report back through saveNote or saveNoteError.
                if(isUpdate){
                    stringStringMap.put("id", id);
                    mPresenter.updateNote(stringStringMap);
                }else {
                    mPresenter.saveNote(stringStringMap);
                }
                break;
        }
    }

    @Override
    public void saveNote() {
        dismissLoading();
        if(isUpdate){
            showToast("笔记更新成功");
        }else {
            showToast("笔记保存成功");
        }
        // MyNotesCourseActivity tests only that this key is present, not its value.
        Bundle bundle = new Bundle();
        bundle.putString("RecordNotesActivity","RecordNotesActivity");
        EventBus.getDefault().post(bundle);
        // Returns RESULT_OK with an empty intent; callers get no note data back.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    /**
     * Keeps the screen open with the typed text, so the user can try again.
     */
    @Override
    public void saveNoteError(String msg) {
        showToast(msg);
        dismissLoading();
    }
}
