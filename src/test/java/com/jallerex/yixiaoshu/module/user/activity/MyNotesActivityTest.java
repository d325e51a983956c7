/*
 * Seeds two notes for course 101 in two chapters and walks the notes screens: the course list, the
 * notes by chapter, editing in the record screen, deleting through the confirm dialog, and jumping
 * to a note's lesson.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.host.backend.BackendState;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.activity.NewCourseDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyNotesActivityTest extends AppTestCase {

    /**
     * Every note belongs to course 101 and user 1 and has the same creation time; only lesson,
     * chapter and text differ.
     */
    private void note(int lessonId, int chapterId, String text) {
        BackendState.Note n = new BackendState.Note();
        n.id = backend.state().newId();
        n.userId = 1;
        n.courseId = 101;
        n.chapterId = chapterId;
        n.lessonId = lessonId;
        n.title = text;
        n.createTime = "2024-03-01 10:00:00";
        backend.state().notes.add(n);
    }

    @Test
    public void listEditDeleteAndJumpToTheLesson() {
        note(10111, 1011, "会计要素有六项");
        note(10121, 1012, "货币资金包括库存现金");
        login();

        PathRouter.route2Notes();
        MyNotesActivity notes = launch(nextStarted());
        RecyclerView courses = notes.findViewById(R.id.rcv_my_notes);
        // Both notes share course 101, so there is one course row.
        waitFor(() -> courses.getAdapter().getItemCount() == 1);
        tap(laidOutRow(courses, 0));
        Intent intent = nextStarted();
        assertEquals("101", intent.getStringExtra("course_id"));

        MyNotesCourseActivity byChapter = launch(intent);
        RecyclerView chapters = byChapter.findViewById(R.id.rcv_my_notes);
        // Two chapter rows, one for chapter 1011 and one for 1012.
        waitFor(() -> chapters.getAdapter().getItemCount() == 2);
        // Newest first: the chapter of the second note leads.
        assertEquals("第二章 资产", ((TextView) laidOutRow(chapters, 0).findViewById(R.id.tv_title)).getText().toString());

        // Edit the note of the first chapter.
        View first = laidOutRow((RecyclerView) laidOutRow(chapters, 1).findViewById(R.id.rv_child_notes), 0);
        assertEquals("会计要素有六项", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        tap(first.findViewById(R.id.iv_edit));
        // The edit screen is started for result, so its intent comes from the shadow's for-result
        // queue.
        Intent edit = shadowOf(byChapter).getNextStartedActivityForResult().intent;
        RecordNotesActivity record = launch(edit);
        EditText text = record.findViewById(R.id.et_notes);
        assertEquals("会计要素有六项", text.getText().toString());
        // Saving an empty note leaves the stored text unchanged.
        text.setText("");
        tap(record.findViewById(R.id.btn_save));
        assertEquals("会计要素有六项", noteByText(backend.state(), "会计要素有六项").title);
        text.setText("资产、负债、所有者权益、收入、费用、利润");
        tap(record.findViewById(R.id.btn_save));
        waitFor(record::isFinishing);
        waitFor(() -> noteByText(backend.state(), "资产、负债、所有者权益、收入、费用、利润") != null);
        // The rows are looked up again on each poll so the check sees the current views.
        waitFor(() -> {
            RecyclerView children = laidOutRow(chapters, 1).findViewById(R.id.rv_child_notes);
            return "资产、负债、所有者权益、收入、费用、利润".equals(
                    ((TextView) laidOutRow(children, 0).findViewById(R.id.tv_content)).getText().toString());
        });

        // Delete the only note of the second chapter: its chapter row goes too.
        RecyclerView second = laidOutRow(chapters, 0).findViewById(R.id.rv_child_notes);
        tap(laidOutRow(second, 0).findViewById(R.id.iv_delete));
        // Confirms in the libcore hint dialog shown for the delete.
        tap(ShadowDialog.getLatestDialog().findViewById(com.jallerex.libcore.R.id.libcore_tv_my_hint_confirm));
        waitFor(() -> chapters.getAdapter().getItemCount() == 1);
        // One note remains in the backend.
        assertEquals(1, backend.state().notes.size());

        // Jump to the lesson of the remaining note.
        RecyclerView remaining = laidOutRow(chapters, 0).findViewById(R.id.rv_child_notes);
        // Tapping the note's title opens the course detail at lesson 10111.
        tap(laidOutRow(remaining, 0).findViewById(R.id.tv_title));
        Intent lesson = nextStarted();
        assertEquals(NewCourseDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("101", lesson.getStringExtra("course_id"));
        assertEquals("10111", lesson.getStringExtra("lesson_id"));
    }
}
