/*
 * Lists the notes for a chapter and deletes single notes. getNoteListByChapter sends a
 * caller-built query map and receives a list already unwrapped by the result helper. deleteNotes
 * skips that helper and gets the whole response shell. Nothing here chains the two calls, so
 * refreshing the list after a delete is up to the view.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.user.MyNotesBean;
import com.jallerex.yixiaoshu.module.user.view.MyNotesCourseView;

import java.util.List;
import java.util.Map;

public class MyNotesCoursePresenter extends BasePresenter<MyNotesCourseView> {

    public void getNoteListByChapter(Map<String, String> map) {
        RxObserver<List<MyNotesBean>> observer = new RxObserver<List<MyNotesBean>>() {
            @Override
            public void _onNext(List<MyNotesBean> data) {
                getView().getNoteListByChapterData(data);
            }

            @Override
            public void _onError(String msg) {
                getView().getNoteListByChapterError(msg);
            }
        };
        ApiServices.getNoteListByChapter(map)
                .compose(RxSchedulersHelper.<List<MyNotesBean>>io_main())
                .compose(RxResultHelper.<List<MyNotesBean>>handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * id is passed to the service unchecked, so zero or negative values reach the server as they
     * are.
     */
    public void deleteNotes(int id) {
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean data) {
                // Only code 0 counts as success. Any other code sends the server's message to
                // deleteNotesError, the same callback used for transport errors.
                if (data.getCode() == 0) {
                    getView().deleteNotesData(data);
                }else {
                    getView().deleteNotesError(data.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().deleteNotesError(msg);
            }
        };
        ApiServices.deleteNotes(id)
                .compose(RxSchedulersHelper.<ResponseShellBean>io_main())
                .subscribe(observer);
        add(observer);
    }

}
