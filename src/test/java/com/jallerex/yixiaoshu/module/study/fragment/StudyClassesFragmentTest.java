/*
 * With a stored category, this opens the main screen, switches the Study tab's header to tab 1 and
 * finds the classes page in the Study fragment's child fragments. It waits for the one class row,
 * checks its title, and checks that tapping it starts the class detail with the string extra
 * "202".
 */
package com.jallerex.yixiaoshu.module.study.fragment;

import static com.jallerex.yixiaoshu.module.study.fragment.StudyFragmentTest.find;
import static com.jallerex.yixiaoshu.module.study.fragment.StudyFragmentTest.pickCategory;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jallerex.yixiaoshu.AppTestCase;
import com.jallerex.yixiaoshu.R;

import org.junit.Test;

public class StudyClassesFragmentTest extends AppTestCase {

    @Test
    public void myClassesListAndOpenOne() {
        login();
        pickCategory("KJ", "会计职称");
        StudyFragment study = find(openMain().getSupportFragmentManager(), StudyFragment.class);
        ((TabLayout) study.getView().findViewById(R.id.head_table)).getTabAt(1).view.performClick();
        StudyClassesFragment classes = find(study.getChildFragmentManager(), StudyClassesFragment.class);
        RecyclerView list = classes.getView().findViewById(R.id.rv_study);
        waitFor(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertEquals("建造师面授体验班",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals("202", detail.getStringExtra("offline_class_id"));
    }
}
