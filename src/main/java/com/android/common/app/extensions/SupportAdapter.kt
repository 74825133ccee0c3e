/*
 * Lets BaseAdapter and RecyclerView.Adapter subclasses show toasts, normalize nullable text and
 * open dialogs without holding a Context of their own. Every toast helper calls ToastUtils with
 * the application context from FEbkBaseApplicationImpl, and the text helpers delegate to
 * StringUtils, so both adapter kinds behave the same. Dialogs need a live activity instead, so
 * dialog fetches the current foreground activity from EbkAppGlobal and proceeds only through
 * takeIfActivityAlive.
 */
package com.android.common.app.extensions

import android.app.Activity
import android.widget.BaseAdapter

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.android.common.app.FEbkBaseApplicationImpl
import com.android.common.dialog.app.EbkBaseDialogFragment
import com.android.common.dialog.app.EbkDialogCallBackContainer
import com.android.common.dialog.model.EbkDialogType
import com.android.common.utils.StringUtils
import com.android.common.utils.toast.ToastUtils
import com.ctrip.minotro.aphone.manager.EbkAppGlobal

import io.reactivex.functions.Consumer

/**
 * An adapter is not a Context, so the application-wide context is used whether or not the
 * adapter's views are attached.
 */
fun BaseAdapter.toast(message: CharSequence?) {
    ToastUtils.show(FEbkBaseApplicationImpl.mContext, message)
}

fun BaseAdapter.toast(@StringRes messageResId: Int) {
    ToastUtils.show(FEbkBaseApplicationImpl.mContext, messageResId)
}

fun BaseAdapter.toastLong(message: CharSequence?) {
    ToastUtils.showLong(FEbkBaseApplicationImpl.mContext, message)
}

fun BaseAdapter.toastLong(@StringRes messageResId: Int) {
    ToastUtils.showLong(FEbkBaseApplicationImpl.mContext, messageResId)
}

/**
 * The Consumer, which may be null, is passed to ToastUtils unchanged.
 */
fun BaseAdapter.toast(message: CharSequence?, action: Consumer<Int>?) {
    ToastUtils.show(FEbkBaseApplicationImpl.mContext, message, action)
}

/**
 * The return type and the null handling are whatever StringUtils.changeNull gives.
 */
fun BaseAdapter.changeNull(value: CharSequence?) = StringUtils.changeNull(value)

fun BaseAdapter.changeNullOrWhiteSpace(value: CharSequence?) = StringUtils.changeNullOrWhiteSpace(value)

/**
 * Mirrors the BaseAdapter helpers one for one, so a RecyclerView adapter calls them the same way.
 */
fun RecyclerView.Adapter<*>.toast(message: CharSequence?) {
    ToastUtils.show(FEbkBaseApplicationImpl.mContext, message)
}

fun RecyclerView.Adapter<*>.toast(@StringRes messageResId: Int) {
    ToastUtils.show(FEbkBaseApplicationImpl.mContext, messageResId)
}

fun RecyclerView.Adapter<*>.toastLong(message: CharSequence?) {
    ToastUtils.showLong(FEbkBaseApplicationImpl.mContext, message)
}

fun RecyclerView.Adapter<*>.toastLong(@StringRes messageResId: Int) {
    ToastUtils.showLong(FEbkBaseApplicationImpl.mContext, messageResId)
}

fun RecyclerView.Adapter<*>.toast(message: CharSequence?, action: Consumer<Int>?) {
    ToastUtils.show(FEbkBaseApplicationImpl.mContext, message, action)
}

fun RecyclerView.Adapter<*>.changeNull(value: CharSequence?) = StringUtils.changeNull(value)

fun RecyclerView.Adapter<*>.changeNullOrWhiteSpace(value: CharSequence?) = StringUtils.changeNullOrWhiteSpace(value)

/**
 * Shows the dialog on the current foreground activity; returns null when there is none or it is finishing.
 */
fun RecyclerView.Adapter<*>.dialog(type: EbkDialogType = EbkDialogType.EXCUTE,
                                   tag: String,
                                   negativeText: CharSequence = "",
                                   positiveText: CharSequence = "",
                                   title: CharSequence? = null,
                                   contentText: CharSequence? = null,
                                   isCancelable: Boolean = true,
                                   isCanceledOnTouchOutside: Boolean = false,
                                   callBackContainer: EbkDialogCallBackContainer? = null): EbkBaseDialogFragment? {
    // The safe call returns null at once when no activity is current, and takeIfActivityAlive
    // returns null for a finishing or destroyed one before any dialog work starts.
    return (EbkAppGlobal.currAppActivity())?.takeIfActivityAlive {
        // Here the activity is the receiver, and every argument, defaults included, is forwarded
        // in the same order.
        dialog(type,
                tag,
                negativeText,
                positiveText,
                title,
                contentText,
                isCancelable,
                isCanceledOnTouchOutside,
                callBackContainer)
    }
}

/**
 * Runs [block] on this activity while it is neither finishing nor destroyed; otherwise returns null.
 */
private inline fun <A : Activity, R> A.takeIfActivityAlive(block: A.() -> R): R? =
    if (isFinishing || isDestroyed) null else block()
