/*
 * Shows a lesson's notes as a full-width sheet anchored to the bottom of the screen, and routes
 * what the user does with them. setData stores the course, chapter and lesson ids and fills the
 * list. It must run after onCreate, because setAdapter uses the view bound there. Tapping a row's
 * edit icon opens RecordNotesActivity in update mode. Tapping delete saves the row position and
 * passes the note id to the ChildClickListener, and the owner later calls setDetele to drop that
 * row. The footer buttons close the dialog, start a new note with the stored ids, or route to all
 * notes of the course.
 */
package com.jallerex.yixiaoshu.module.course.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.activity.RecordNotesActivity;
import com.jallerex.yixiaoshu.module.user.adapter.NotesCourseAdapter;

import java.util.List;

public class NotesDialog extends Dialog {
    @BindView(R.id.rv_notes)
    RecyclerView rvNotes;
    private NotesCourseAdapter childAdapter;
    private BaseActivity baseActivity;
    private ChildClickListener childClickListener;
    /**
     * Set by setData; sent as extras when a new note is recorded, and mCourseId is also used to
     * route to the course's notes.
     */
    private String mCourseId, mLessonId, chapterId;
    /**
     * Row of the last delete tap, kept until setDetele removes it; the click lambda's own position
     * parameter shadows it.
     */
    private int position;

    public NotesDialog(BaseActivity context, ChildClickListener listener) {
        // The same style serves as the dialog theme here and as the window animation in onCreate.
        super(context, R.style.CustomDialog_bottom);
        this.baseActivity = context;
        childClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notes);
        ButterKnife.bind(this);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.CustomDialog_bottom);
        // Full width with height wrapping the content makes the window a bottom sheet sized to its
        // rows.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // The layout manager is set before the adapter is attached.
        initData();
        setAdapter();
    }

    private void initData() {
        rvNotes.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setAdapter() {
        childAdapter = new NotesCourseAdapter();
        rvNotes.setAdapter(childAdapter);
        childAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_edit:
                    Intent mIntent = new Intent();
                    mIntent.setClass(baseActivity, RecordNotesActivity.class);
                    mIntent.putExtra("notes", childAdapter.getData().get(position).getTitle());
                    // Concatenating with "" makes every id a String extra, the same type the
                    // new-note path passes from the stored ids.
                    mIntent.putExtra("mCourseId", "" + childAdapter.getData().get(position).getCourseId());
                    mIntent.putExtra("id", "" + childAdapter.getData().get(position).getId());
                    mIntent.putExtra("mLessonId", "" + childAdapter.getData().get(position).getLessonId());
                    mIntent.putExtra("chapterId", "" + childAdapter.getData().get(position).getChapterId());
                    // The true flag separates editing an existing note from recording a new one,
                    // which passes false.
                    mIntent.putExtra("isUpdate", true);
                    // The result comes back to the hosting activity under request code 200, not to
                    // this dialog, which closes right away.
                    baseActivity.startActivityForResult(mIntent, 200);
                    this.dismiss();
                    break;
                case R.id.iv_delete:
                    if (childClickListener != null) {
                        // Nothing is removed here; the listener's owner decides and then calls
                        // setDetele, which uses this saved row.
                        this.position = position;
                        childClickListener.childClickListener(childAdapter.getData().get(position).getId());
                    }
                    break;
                case R.id.tv_operate:
                    // Flips the row's unfold flag and rebinds only that row.
                    if (childAdapter.getData().get(position).isUnfold()) {
                        childAdapter.getData().get(position).setUnfold(false);
                    } else childAdapter.getData().get(position).setUnfold(true);
                    childAdapter.notifyItemChanged(position);
                    break;
            }
        });
    }

    @OnClick({R.id.qmui_btn_delete, R.id.qmuibtn_record_notes,R.id.tv_all_notes})
    public void onViewClicked(View view) {
        Intent mIntent = null;
        switch (view.getId()) {
            case R.id.qmui_btn_delete:
                this.dismiss();
                break;
            case R.id.qmuibtn_record_notes:
                mIntent = new Intent();
                mIntent.setClass(baseActivity, RecordNotesActivity.class);
                // A new note starts with empty text and no note id.
                mIntent.putExtra("notes", "");
                mIntent.putExtra("mCourseId", mCourseId);
                mIntent.putExtra("mLessonId", mLessonId);
                mIntent.putExtra("chapterId", chapterId);
                mIntent.putExtra("isUpdate", false);
                baseActivity.startActivityForResult(mIntent, 200);
                this.dismiss();
                break;
            case R.id.tv_all_notes:
                PathRouter.route2NotesCourse(String.valueOf(mCourseId));
                this.dismiss();
                break;
        }
    }

    public void setData(String courseId, String chapterId, String lessonId, List<MyNotesBean> myNotesBeans) {
        mCourseId = courseId;
        this.chapterId = chapterId;
        mLessonId = lessonId;
        // Each call builds a fresh adapter and click listener, replacing any list shown earlier.
        setAdapter();
        childAdapter.setNewData(myNotesBeans);
        // An empty or cleared list gets the "暂无笔记" hint through the hosting activity.
        if (childAdapter.getData().size() == 0) {
            baseActivity.setAdapterHint(childAdapter, true, "暂无笔记");
        }
    }

    /**
     * Removes the row saved by the last delete tap, so it assumes exactly one delete tap came
     * before it.
     */
    public void setDetele() {
        childAdapter.remove(position);
        if (childAdapter.getData().size() == 0) {
            baseActivity.setAdapterHint(childAdapter, true, "暂无笔记");
        }

    }

    /**
     * Gets the id of the note whose delete icon was tapped.
     */
    public interface ChildClickListener {
        void childClickListener(int noteId);
    }
}
