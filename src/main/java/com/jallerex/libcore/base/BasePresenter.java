/*
 * Presenter base that holds its view only through a WeakReference, so a finished screen can be
 * collected. It owns a CompositeDisposable that lives from attachView to detachView.
 */
package com.jallerex.libcore.base;

import com.jallerex.libcore.http.rxjavahelper.RxObserver;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V>{

    /**
     * View 接口类型的弱引用
     */
    protected Reference<V> mViewRef;
    public CompositeDisposable mDisposable;

    /**
     * 建立关联
     */
    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
        // A new container is made on each attach, because a disposed CompositeDisposable cannot be
        // reused.
        mDisposable =new CompositeDisposable();
    }

    /**
     * 获取View
     */
    protected V getView() {
        // Returns null before attach, after detach, or once the view is collected; check
        // isViewAttached first.
        return mViewRef == null ? null : mViewRef.get();
    }

    /**
     * 判断是否进行了关联
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * 解除关联
     */
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
        }
    }

    /**
     * 添加一个RxObserver
     */
    public void add(RxObserver observer) {
        // Before attach or after detach, the observer is not added.
        if (mDisposable != null) {
            mDisposable.add(observer);
        }
    }
}
