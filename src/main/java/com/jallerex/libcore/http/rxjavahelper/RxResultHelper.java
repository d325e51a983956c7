package com.jallerex.libcore.http.rxjavahelper;

import com.jallerex.libcore.model.ResponseShellBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * @Description: 结果转换
 */
public class RxResultHelper {

    /**
     * Builds a transformer for compose that unwraps each ResponseShellBean: code 0 emits only its
     * data, and every other code ends the stream with an Exception. Server codes 1, 2 and 426 and
     * any unlisted code carry the server's msg; 404 carries a fixed message.
     */
    public static <T> ObservableTransformer<ResponseShellBean<T>, T> handleResult() {   //compose判断结果
        return new ObservableTransformer<ResponseShellBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<ResponseShellBean<T>> upstream) {

                return upstream.flatMap(new Function<ResponseShellBean<T>, Observable<T>>() {
                    @Override
                    public Observable<T> apply(ResponseShellBean<T> result) throws Exception {
                        if (result.getCode() == 0) {
                            // Observable.just rejects null, so a code-0 result with null data ends
                            // the stream with a NullPointerException instead of emitting an item.
                            return Observable.just(result.getData());
                        } else if (result.getCode() == 1 || result.getCode() == 2) {
                            //需要返回的错误代码根据业务去修改
                            return Observable.error(new Exception(result.getMsg()));
                        } else if (result.getCode() == 426) {
                            return Observable.error(new Exception(result.getMsg()));
                        } else if (result.getCode() == 404) {
                            // 404 ignores the server's msg and reports this fixed text.
                            return Observable.error(new Exception("服务器异常"));
                        } else {
                            // Any code not matched above, for example 500, becomes an error
                            // carrying the server's msg.
                            return Observable.error(new Exception(result.getMsg()));
                        }
                    }
                });
            }
        };
    }

}
