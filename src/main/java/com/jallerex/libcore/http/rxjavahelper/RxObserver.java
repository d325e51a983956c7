package com.jallerex.libcore.http.rxjavahelper;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;

/**
 * @Description: 订阅者. It is a Disposable, so BasePresenter.add can keep it in a
 * CompositeDisposable. Results go to _onNext; every failure reaches _onError as a message text.
 */
public abstract class RxObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        _onError(getMessage(e));
    }

    @Override
    public void onComplete() {
    }

    /**
     * 把异常转成给用户看的提示. Errors made by RxResultHelper carry the server's msg and pass it on.
     */
    private static String getMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        } else if (e.getMessage() == null) {
            return "未知错误";
        }
        return e.getMessage();
    }

    public abstract void _onNext(T t);

    public abstract void _onError(String msg);
}
