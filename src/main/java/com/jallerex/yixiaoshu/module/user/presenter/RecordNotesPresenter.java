/*
 * Saves a new note or updates an existing one from a caller-built field map. Both methods send the
 * map without the result helper and check the response code themselves. Both report through the
 * same pair of view callbacks, so the view cannot tell from the callback which call finished.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.yixiaoshu.module.user.view.RecordNotesView;

import java.util.Map;

public class RecordNotesPresenter extends BasePresenter<RecordNotesView> {

    public void saveNote (Map<String,String> map){
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean data) {
                // Code 0 means success, and the view's saveNote receives no payload. Any other
                // code passes the server's message to saveNoteError.
                if (data.getCode() == 0) {
                    getView().saveNote();
                }else {
                    getView().saveNoteError(data.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().saveNoteError(msg);
            }
        };
        ApiServices.saveNote(map)
                .compose(RxSchedulersHelper.<ResponseShellBean>io_main())
                .subscribe(observer);
        add(observer);
    }

    /**
     * Same as saveNote except for the service endpoint; it reuses the save callbacks.
     */
    public void updateNote (Map<String,String> map){
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean data) {
                if (data.getCode() == 0) {
                    getView().saveNote();
                }else {
                    getView().saveNoteError(data.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().saveNoteError(msg);
            }
        };
        ApiServices.updateNote(map)
                .compose(RxSchedulersHelper.<ResponseShellBean>io_main())
                .subscribe(observer);
        add(observer);
    }

}
