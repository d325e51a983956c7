/*
 * Signals a saved note with no payload, or an error message.
 */
package com.jallerex.yixiaoshu.module.user.view;

/**
 * des:录制笔记的上传
 **/
public interface RecordNotesView {
    void saveNote();
    void saveNoteError(String msg);
}
