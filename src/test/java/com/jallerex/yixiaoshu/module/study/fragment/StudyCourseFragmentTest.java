package com.jallerex.yixiaoshu.module.study.fragment;

import static com.jallerex.yixiaoshu.module.study.fragment.StudyFragmentTest.find;
import static com.jallerex.yixiaoshu.module.study.fragment.StudyFragmentTest.openMain;
import static com.jallerex.yixiaoshu.module.study.fragment.StudyFragmentTest.pickCategory;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import org.junit.Test;

public class StudyCourseFragmentTest extends AppTestCase {

    @Test
    public void myCoursesListAndOpenOne() {
        login();
        pickCategory("KJ", "会计职称");
        StudyFragment study = find(openMain().getSupportFragmentManager(), StudyFragment.class);
        StudyCourseFragment courses = find(study.getChildFragmentManager(), StudyCourseFragment.class);
        RecyclerView list = courses.getView().findViewById(R.id.rv_study);
        // The seed user bought course 101 and finished one of its four lessons.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertEquals("初级会计实务精讲", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("上次学到：1.2 会计等式", text(list.getChildAt(0), R.id.tv_list_lesson));
        assertEquals("25%", text(list.getChildAt(0), R.id.tv_progressbar));

        list.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals("101", detail.getStringExtra("course_id"));
        assertEquals("初级会计实务精讲", detail.getStringExtra("title"));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
