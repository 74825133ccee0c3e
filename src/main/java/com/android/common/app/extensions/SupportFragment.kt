/*
 * Gives fragments helpers for text normalization, toasts and dialogs. dialog fills an
 * EbkDialogExchangeModel builder, choosing button texts by dialog type, then hands the model,
 * callbacks, fragment and activity to EbkDialogHelper.
 */
package com.android.common.app.extensions

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.android.common.dialog.EbkDialogHelper
import com.android.common.dialog.app.EbkBaseDialogFragment
import com.android.common.dialog.app.EbkDialogCallBackContainer
import com.android.common.dialog.model.EbkDialogType
import com.android.common.model.exchangeModel.EbkDialogExchangeModel
import com.android.common.utils.StringUtils
import com.android.common.utils.toast.ToastUtils

import io.reactivex.functions.Consumer

fun Fragment.changeNull(value: CharSequence?) = StringUtils.changeNull(value)

fun Fragment.changeNullOrWhiteSpace(value: CharSequence?) = StringUtils.changeNullOrWhiteSpace(value)

fun Fragment.dialog(type: EbkDialogType = EbkDialogType.EXCUTE,
                    tag: String,
                    negativeText: CharSequence = "",
                    positiveText: CharSequence = "",
                    title: CharSequence? = null,
                    contentText: CharSequence? = null,
                    isCancelable: Boolean = true,
                    isCanceledOnTouchOutside: Boolean = false,
                    callBackContainer: EbkDialogCallBackContainer? = null): EbkBaseDialogFragment? {
    val builder = EbkDialogExchangeModel.DialogExchangeModelBuilder(type, tag)

    // EXCUTE uses both labels; SINGLE uses negativeText as its only label and ignores
    // positiveText; any other type sets no button text.
    if (type == EbkDialogType.EXCUTE)
        builder.setPositiveText(positiveText).setNegativeText(negativeText)
    else if (type == EbkDialogType.SINGLE)
        builder.setSingleText(negativeText)

    // Content is set for every type, even when null.
    builder.setDialogContext(contentText)

    // A null or empty title sets hasTitle to false, so no title area is requested.
    builder.setDialogTitle(title)
            .setBackable(isCancelable)
            .setSpaceable(isCanceledOnTouchOutside)
            .setHasTitle(!StringUtils.isEmptyOrNull(title))

    // fragmentManager and activity can be null while the fragment is detached; the helper's result
    // is returned directly.
    return EbkDialogHelper.showDialogFragment(fragmentManager, builder.create(), callBackContainer, this, activity)
}

/**
 * context is null while the fragment is detached and is passed to ToastUtils as it is.
 */
fun Fragment.toast(message: CharSequence?) {
    ToastUtils.show(context, message)
}

fun Fragment.toast(@StringRes messageResId: Int) {
    ToastUtils.show(context, messageResId)
}

fun Fragment.toastLong(message: CharSequence?) {
    ToastUtils.showLong(context, message)
}

fun Fragment.toastLong(@StringRes messageResId: Int) {
    ToastUtils.showLong(context, messageResId)
}

fun Fragment.toast(message: CharSequence?, action: Consumer<Int>?) {
    ToastUtils.show(context, message, action)
}
