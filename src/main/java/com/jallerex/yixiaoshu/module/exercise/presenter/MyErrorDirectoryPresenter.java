/*
 * Supplies a MyErrorDirectoryView with a paged list from countPageList and with a wrong-answer
 * count. countPageList forwards a request map built by the caller, while examWrongAmount reads
 * KEY_LATEL_CODE from SP2Utils at call time. Both wrap their reply handling in an RxObserver that
 * calls the view's Data or Error method. Both subscribe that observer after
 * RxSchedulersHelper.io_main and RxResultHelper.handleResult, and then pass it to add.
 */
package com.jallerex.yixiaoshu.module.exercise.presenter;

import com.jallerex.libcore.api.ApiServices;
import com.jallerex.libcore.base.BasePresenter;
import com.jallerex.libcore.http.rxjavahelper.RxObserver;
import com.jallerex.libcore.http.rxjavahelper.RxResultHelper;
import com.jallerex.libcore.http.rxjavahelper.RxSchedulersHelper;
import com.jallerex.libcore.model.ListBaseBean;
import com.jallerex.libcore.model.exercise.MyCollectionNumBean;
import com.jallerex.libcore.model.exercise.MyErrorVoListBean;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.module.exercise.view.MyErrorDirectoryView;

import java.util.List;
import java.util.Map;

public class MyErrorDirectoryPresenter extends BasePresenter<MyErrorDirectoryView>{
    public void countPageList(Map<String, String> body){
        RxObserver<ListBaseBean<List<MyErrorVoListBean>>> observer = new RxObserver<ListBaseBean<List<MyErrorVoListBean>>>(){
            @Override
            public void _onError(String e){
                getView().countPageListError(e);
            }

            @Override
            public void _onNext(ListBaseBean<List<MyErrorVoListBean>> o){
                getView().countPageListData(o);
            }
        };
        ApiServices
                .countPageList(body)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }

    /**
     * The count arrives as MyCollectionNumBean, the same type that
     * CollectionDirectoryPresenter.collectionAmount receives, and it reads the same SP2Utils key,
     * so both screens depend on that key having been stored.
     */
    public void examWrongAmount(){
        RxObserver<MyCollectionNumBean> observer = new RxObserver<MyCollectionNumBean>(){
            @Override
            public void _onError(String e){
                getView().examWrongAmountError(e);
            }

            @Override
            public void _onNext(MyCollectionNumBean o){
                getView().examWrongAmountData(o);
            }
        };
        ApiServices
                .examWrongAmount(SP2Utils.getInstance().getString("KEY_LATEL_CODE"))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(observer);
        add(observer);
    }
}
