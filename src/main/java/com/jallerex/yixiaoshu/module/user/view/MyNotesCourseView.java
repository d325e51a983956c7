/*
 * Callbacks for the notes of one chapter, delivered as a plain list. A second pair covers deleting
 * notes, whose result is a ResponseShellBean wrapper.
 */
package com.jallerex.yixiaoshu.module.user.view;

import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.user.MyNotesBean;

import java.util.List;

public interface MyNotesCourseView {
    void getNoteListByChapterData(List<MyNotesBean> bean);
    void getNoteListByChapterError(String msg);

    void deleteNotesData(ResponseShellBean bean);
    void deleteNotesError(String msg);
}
