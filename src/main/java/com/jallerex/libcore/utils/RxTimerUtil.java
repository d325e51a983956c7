/*
 * Runs a delayed or repeating callback on the Android main thread through RxJava, and keeps the
 * subscription in one static Disposable shared by every caller. timer and interval each cancel
 * whatever was running first, so starting one stops the other, and a second caller's timer
 * replaces the first caller's.
 */
package com.jallerex.libcore.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 定时器工具（毫秒），callbacks run on the main thread. One timer at a time: cancel() stops it.
 */
public class RxTimerUtil {
    private static Disposable mDisposable;

    /**
     * milliseconds毫秒后执行一次
     */
    public static void timer(long milliseconds, final IRxNext next) {
        cancel();
        mDisposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        // For timer, number is always 0; for interval it counts 0, 1, 2 and so on.
                        next.doNext(number);
                    }
                });
    }

    /**
     * 每隔milliseconds毫秒执行一次
     */
    public static void interval(long milliseconds, final IRxNext next) {
        cancel();
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                });
    }

    /**
     * 取消订阅
     */
    public static void cancel() {
        // With nothing running, or with a timer that has already finished, this does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
