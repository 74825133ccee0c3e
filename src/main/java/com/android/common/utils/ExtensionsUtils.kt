/*
 * Small helpers run a lambda on the Android main thread, on a new or io background thread via
 * RxJava, or under a Lock, and convert between px and dp through the application context. Each
 * scheduling helper wraps one Observable.just emission, so the lambda runs once, asynchronously,
 * and its return value is dropped; anything it throws is logged with Logger instead of rethrown.
 */
package com.android.common.utils

import com.android.common.app.FEbkBaseApplicationImpl
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.locks.Lock

@android.annotation.SuppressLint("CheckResult")
fun <T> runOnMainThread(body:() -> T) {
    // Subscribing on the main thread posts the work, so body runs later even when this is called
    // from the main thread.
    Observable.just(1)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                body.invoke()
            }, {
                Logger.d(it)
            })
}

fun <T> executorServiceThread(body:() -> T) {
    val scheduler = Schedulers.newThread()
    executorService(body,scheduler )
}

fun <T> executorServiceIo(body:() -> T) {
    val scheduler = Schedulers.io()
    executorService(body,scheduler )
}

@android.annotation.SuppressLint("CheckResult")
fun <T> executorService(body:() -> T,scheduler: Scheduler = Schedulers.newThread()) {
    // With no observeOn, body runs on the given scheduler's thread: newThread starts a fresh
    // thread per call, while io reuses pooled threads.
    Observable.just(1)
            .subscribeOn(scheduler)
            .subscribe({
                body.invoke()
            }, {
                Logger.d(it)
            })
}


@android.annotation.SuppressLint("CheckResult")
fun <T> asyncSubscribe(body: () -> T,complete: ()->T) {
    // body and then complete both run on the main thread, after the emission on an io thread.
    Observable.just(0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<Int>{
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(integer: Int) {
                    body.invoke()
                }

                // an error still runs the completion callback before being logged
                override fun onError(e: Throwable) {
                    onComplete()
                    Logger.d(e)
                }

                override fun onComplete() {
                    complete.invoke()
                }
            })
}

/**
 * Unlocking in finally releases the lock even when body throws, and the exception still reaches
 * the caller.
 */
fun <T> lock(lock: Lock, body: () -> T): T {
    lock.lock()
    try {
        return body.invoke()
    } finally {
        lock.unlock()
    }
}

fun px2dp(dipValue: Float) = UnitConverterUtils.px2dip(FEbkBaseApplicationImpl.mContext, dipValue)
fun dp2px(dipValue: Float) = UnitConverterUtils.dip2px(FEbkBaseApplicationImpl.mContext, dipValue)
