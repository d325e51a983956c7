/*
 * Backs the feedback screen with two steps that can run separately: uploadTokenFeedback asks for
 * an upload token for the given file names, and feedBack submits form fields as a string map. The
 * token reply passes through the result helper before reaching the view. The submit reply arrives
 * as a raw response shell whose code the observer checks itself.
 */
package com.jallerex.yixiaoshu.module.user.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.user.UploadTokenBean;
import com.jallerex.yixiaoshu.module.user.view.FeedbackView;

import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public void uploadTokenFeedback(String fileNames){
        RxObserver<UploadTokenBean> observer = new RxObserver<UploadTokenBean>() {
            @Override
            public void _onNext(UploadTokenBean data) {
                getView().uploadTokenFeedbackData(data);
            }

            @Override
            public void _onError(String msg) {
                getView().uploadTokenFeedbackError(msg);
            }
        };
        ApiServices.uploadTokenFeedback(fileNames)
                .compose(RxSchedulersHelper.<UploadTokenBean>io_main())
                .compose(RxResultHelper.<UploadTokenBean>handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * The map's keys and values are sent as given; this method adds or checks none of them.
     */
    public void feedBack(Map<String,String> map){
        RxObserver<ResponseShellBean> observer = new RxObserver<ResponseShellBean>() {
            @Override
            public void _onNext(ResponseShellBean data) {
                // This chain has no result helper, so a delivered reply can still carry a failure.
                // Only code 0 counts as success, and any other code sends its message to
                // feedBackError.
                if (data.getCode() == 0) {
                    getView().feedBackData(data);
                }else {
                    getView().feedBackError(data.getMsg());
                }
            }

            @Override
            public void _onError(String msg) {
                getView().feedBackError(msg);
            }
        };
        ApiServices.feedBack(map)
                .compose(RxSchedulersHelper.<ResponseShellBean>io_main())
                .subscribe(observer);
        add(observer);
    }

}
