/*
 * Loads the data behind a collection directory screen: a collection count and a list of collected
 * questions. Both methods follow one pattern. An RxObserver routes the message string from
 * _onError and the payload from _onNext to the CollectionDirectoryView. The ApiServices call is
 * composed with the scheduler helper and then the result helper, and the observer is subscribed
 * and passed to add. The count request takes no parameter and reads its argument from SP2Utils
 * instead.
 */
package com.jallerex.yixiaoshu.module.exercise.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.MyCollectionNumBean;
import com.jallerex.libcore.model.exercise.QuestionCollectionListBean;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.module.exercise.view.CollectionDirectoryView;

import java.util.List;
import java.util.Map;

public class CollectionDirectoryPresenter extends BasePresenter<CollectionDirectoryView> {

    public void collectionAmount(){
        RxObserver<MyCollectionNumBean> observer = new RxObserver<MyCollectionNumBean>(){
            @Override
            public void _onError(String e){
                getView().collectionAmountError(e);
            }

            @Override
            public void _onNext(MyCollectionNumBean o){
                getView().collectionAmountData(o);
            }
        };
        // The KEY_LATEL_CODE value is read from SP2Utils each time the method runs, so a value
        // stored after an earlier call is used by the next call.
        ApiServices
                .collectionAmount(SP2Utils.getInstance().getString("KEY_LATEL_CODE"))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * The body map is forwarded to the API as it is, and its keys and values are chosen entirely
     * by the caller.
     */
    public void getQuestionCollectionList(Map<String, String> body){
        RxObserver<ListBaseBean<List<QuestionCollectionListBean>>> observer = new RxObserver<ListBaseBean<List<QuestionCollectionListBean>>>(){
            @Override
            public void _onError(String e){
                getView().getQuestionCollectionListError(e);
            }

            @Override
            public void _onNext(ListBaseBean<List<QuestionCollectionListBean>> o){
                getView().getQuestionCollectionListData(o);
            }
        };
        ApiServices
                .getQuestionCollectionList(body)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }
}
