/*
 * Robolectric tests for the notes sheet on the course detail screen, run against a backend whose
 * state the test seeds and then reads back. A test signs in, adds notes to `backend.state()`,
 * routes to course 101 and opens the sheet from the title bar's 笔记 entry. Writing or editing a
 * note starts the note screen for a result; `writeNote` fills it in, saves it and passes its
 * result back to the detail screen, after which the sheet is expected to show again with fresh
 * rows. Checks are made both on the sheet's adapter data and on the backend's note list, so each
 * step is verified on both sides.
 */
package com.jallerex.yixiaoshu.module.course.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.activity.NewCourseDetailActivity;
import com.jallerex.yixiaoshu.module.user.activity.MyNotesCourseActivity;
import com.jallerex.yixiaoshu.module.user.activity.RecordNotesActivity;
import com.jallerex.yixiaoshu.module.user.adapter.MyNotesCourseAdapter;
import com.jallerex.yixiaoshu.module.user.adapter.NotesCourseAdapter;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NotesDialogTest extends AppTestCase {

    /**
     * Runs every task queued on the main looper, so that work posted by a click is done before the
     * next step or assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every note is built for user 1 and course 101 with a fixed creation time. The text goes into
     * `title`, which is the field the tests later use to find a note again.
     */
    private static BackendState.Note note(int id, int lessonId, int chapterId, String text) {
        BackendState.Note n = new BackendState.Note();
        n.id = id;
        n.userId = 1;
        n.courseId = 101;
        n.chapterId = chapterId;
        n.lessonId = lessonId;
        n.title = text;
        n.createTime = "2024-02-11 19:06:00";
        return n;
    }

    /** Taps 笔记 on the course detail and waits for the notes sheet of the current lesson. */
    private static RecyclerView openNotes(NewCourseDetailActivity detail) {
        // The sheet may appear only after the click's posted work and a load have run, so the
        // looper is drained first and then the test polls for the dialog.
        detail.findViewById(R.id.tv_common_right).performClick();
        idle();
        // Both checks are needed because an older `NotesDialog` that has been dismissed can still
        // be the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NotesDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.rv_notes);
    }

    private static List<MyNotesBean> notes(RecyclerView list) {
        // The adapter's list is read afresh on every call, so callers see the rows as they are
        // after each reload.
        return ((NotesCourseAdapter) list.getAdapter()).getData();
    }

    /** Writes the text in the note screen the sheet opened, saves, and hands its result back. */
    private static void writeNote(NewCourseDetailActivity detail, String text) {
        // The caller must already have tapped record or edit. Request code 200 ties the started
        // screen to the notes flow.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        RecordNotesActivity record = launch(started.intent);
        EditText box = record.findViewById(R.id.et_notes);
        box.setText(text);
        record.findViewById(R.id.btn_save).performClick();
        idle();
        // The save posts its finish, so the test waits for it. Only then are the result code and
        // intent set and ready to forward.
        waitFor(record::isFinishing);
        // Passes the note screen's result to the detail screen's result handling. The sheet is
        // expected to come back only after this step.
        shadowOf(detail).receiveResult(started.intent, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
    }

    @Test
    public void listWriteEditDeleteTheLessonsNotesAndOpenAllNotes() {
        login();
        BackendState st = backend.state();
        // Two notes are seeded in chapter 1011 but for different lessons (10112 and 10111). The
        // sheet later lists only one of them, which shows it filters by the lesson being learned.
        st.notes.add(note(7001, 10112, 1011, "资产 = 负债 + 所有者权益"));
        st.notes.add(note(7002, 10111, 1011, "六大会计要素"));
        PathRouter.route2CourseDetail("101", "初级会计实务精讲");
        NewCourseDetailActivity detail = launch(nextStarted());
        ViewPager pager = detail.findViewById(R.id.vp_course_detail);
        // `mCourseDetailBean` is static, so it is checked for id 101 and not just for presence,
        // because a value left by an earlier screen would also pass a presence check.
        waitFor(() -> pager.getAdapter() != null && "101".equals(NewCourseDetailActivity.mCourseDetailBean.getId()));

        // the notes of the lesson being learned (1.2 会计等式), from the title bar's 笔记
        android.widget.TextView entry = detail.findViewById(R.id.tv_common_right);
        assertEquals("笔记", entry.getText().toString());
        assertEquals(android.view.View.VISIBLE, entry.getVisibility());
        RecyclerView list = openNotes(detail);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(1, notes(list).size());
        assertEquals("资产 = 负债 + 所有者权益", notes(list).get(0).getTitle());

        // write one: saved for the lesson, and the sheet comes back with it
        sheet.findViewById(R.id.qmuibtn_record_notes).performClick();
        idle();
        // The written note must be attached to lesson 10112 and chapter 1011, the lesson the sheet
        // was opened for.
        writeNote(detail, "会计等式是复式记账的基础");
        BackendState.Note written = noteByText(st, "会计等式是复式记账的基础");
        assertEquals(10112, written.lessonId);
        assertEquals(1011, written.chapterId);
        // Two rows expected: seeded note 7001 plus the new one. Note 7002 belongs to another
        // lesson and stays out.
        waitFor(() -> sheet.isShowing() && notes(list).size() == 2);

        // edit the first row
        idle();
        String first = notes(list).get(0).getTitle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
        idle();
        // The edit appends a suffix to the first row's text. The lesson count staying at 2 shows
        // the edit updated the note and did not add one.
        writeNote(detail, first + "（已复习）");
        assertEquals(2, countLessonNotes(st));
        assertTrue(noteByText(st, first + "（已复习）") != null);

        // delete the first row
        waitFor(() -> sheet.isShowing() && notes(list).size() == 2);
        idle();
        RecyclerView again = list;
        // The id is read before the tap because the row leaves the list once the delete succeeds.
        int deleted = notes(again).get(0).getId();
        again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        waitFor(() -> notes(again).size() == 1);
        assertEquals(1, countLessonNotes(st));
        assertFalse(st.notes.stream().anyMatch(n -> n.id == deleted));

        // all notes of the course, by chapter
        sheet.findViewById(R.id.tv_all_notes).performClick();
        idle();
        // Opening all notes dismisses the sheet first.
        assertFalse(sheet.isShowing());
        Intent all = nextStarted();
        // Earlier intents may still be queued, so they are skipped until the one for
        // `MyNotesCourseActivity` turns up.
        while (!MyNotesCourseActivity.class.getName().equals(all.getComponent().getClassName())) {
            all = nextStarted();
        }
        assertEquals("101", all.getStringExtra("course_id"));
        MyNotesCourseActivity byChapter = launch(all);
        RecyclerView groups = byChapter.findViewById(R.id.rcv_my_notes);
        // After the delete there is one note left for lesson 10112 and one (7002) for lesson
        // 10111. Both are in chapter 1011, so the course view shows one chapter group holding 2
        // notes.
        waitFor(() -> ((MyNotesCourseAdapter) groups.getAdapter()).getData().size() == 1);
        assertEquals(2, ((MyNotesCourseAdapter) groups.getAdapter()).getData().get(0).getNoteSet().size());
    }

    @Test
    public void guestEmptyNoteAndAGoneNoteAreRefused() {
        // No `login()` here, so the detail screen is opened as a guest.
        PathRouter.route2CourseDetail("101", "初级会计实务精讲");
        NewCourseDetailActivity guest = launch(nextStarted());
        // A null check comes first because there has been no earlier load in this test to set the
        // static bean.
        waitFor(() -> NewCourseDetailActivity.mCourseDetailBean != null && "101".equals(NewCourseDetailActivity.mCourseDetailBean.getId()));
        guest.findViewById(R.id.tv_common_right).performClick();
        idle();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        // As a guest, the 笔记 tap must show a toast and start the login screen, with no sheet.
        assertTrue(nextStarted().getComponent().getClassName().contains(".account.activity.Login"));

        login();
        BackendState st = backend.state();
        st.notes.add(note(7001, 10112, 1011, "资产 = 负债 + 所有者权益"));
        PathRouter.route2CourseDetail("101", "初级会计实务精讲");
        NewCourseDetailActivity detail = launch(nextStarted());
        // signed in, the detail names the lesson being learned
        waitFor(() -> NewCourseDetailActivity.mCourseDetailBean != null
                && NewCourseDetailActivity.mCourseDetailBean.getLastLearnLesson() == 10112);
        RecyclerView list = openNotes(detail);
        Dialog sheet = ShadowDialog.getLatestDialog();

        // an empty note is refused by the screen, a blank one by the server
        sheet.findViewById(R.id.qmuibtn_record_notes).performClick();
        idle();
        // The intent is launched directly because saving is expected to fail and no result will be
        // passed back.
        RecordNotesActivity record = launch(shadowOf(detail).getNextStartedActivityForResult().intent);
        record.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        ((EditText) record.findViewById(R.id.et_notes)).setText("   ");
        // The toast is reset so the wait below can only succeed on a new toast, not on the one
        // just asserted with the same text.
        ShadowToast.reset();
        record.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "请输入笔记内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(record.isFinishing());
        // After both refused saves, the backend still holds only the seeded note.
        assertEquals(1, st.notes.size());

        // a note deleted elsewhere: the server's message, the row stays
        openNotes(detail);
        // The backend is emptied while the sheet still shows the row. Deleting that row then
        // reaches a server that no longer has the note.
        st.notes.clear();
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        waitFor(() -> "笔记不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, notes(list).size());
    }

    /**
     * Counts the backend's notes for lesson 10112 across all users. The test uses it to tell an
     * edit from an insert.
     */
    private static int countLessonNotes(BackendState st) {
        int n = 0;
        for (BackendState.Note note : st.notes) {
            n += note.lessonId == 10112 ? 1 : 0;
        }
        return n;
    }
}
