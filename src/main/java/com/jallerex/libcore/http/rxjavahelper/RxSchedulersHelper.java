package com.jallerex.libcore.http.rxjavahelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 线程切换: 请求在 io 线程, 结果回到主线程.
 */
public class RxSchedulersHelper {

    /**
     * The raw return type is deliberate: callers compose it both before handleResult (with the data
     * type as witness, or none) and alone on Observable&lt;ResponseShellBean&gt;, and only the raw
     * transformer fits all of those chains.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ObservableTransformer io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
