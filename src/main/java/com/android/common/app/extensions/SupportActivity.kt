/*
 * Extension functions that let any Activity normalize nullable strings and show short or long
 * toasts, and let a FragmentActivity build and show a dialog fragment in one call. The string and
 * toast helpers each forward straight to StringUtils or ToastUtils, and the toast helpers pass the
 * application context rather than the activity. The dialog helper fills an EbkDialogExchangeModel
 * builder from its arguments, chooses which button texts to set by dialog type, then hands the
 * built model and callbacks to EbkDialogHelper with the support fragment manager.
 */
package com.android.common.app.extensions

import android.annotation.SuppressLint
import android.app.Activity

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import com.android.common.dialog.EbkDialogHelper
import com.android.common.dialog.app.EbkBaseDialogFragment
import com.android.common.dialog.app.EbkDialogCallBackContainer
import com.android.common.dialog.model.EbkDialogType
import com.android.common.model.exchangeModel.EbkDialogExchangeModel
import com.android.common.utils.GUIDUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.toast.ToastUtils

import io.reactivex.functions.Consumer

/**
 * 当字符串为空时，返回为非NULL字符串
 *
 * @param value 如果为null则返回空字符串,否则返回原字符串
 */
fun Activity.changeNull(value: String?): String {
    return StringUtils.changeNull(value);
}

/**
 * 当字符串为空时，返回为非NULL字符串
 *
 * @param value 如果为null则返回空字符串,否则返回原字符串
 */
fun Activity.changeNull(value: CharSequence?): CharSequence {
    return StringUtils.changeNull(value);
}

/**
 * 当字符串为空并且空白字符串时，返回为字符串
 *
 * @param value 如果为null则返回空字符串,否则返回原字符串
 */
fun Activity.changeNullOrWhiteSpace(value: String?): String {
    return StringUtils.changeNullOrWhiteSpace(value);
}

/**
 * 当字符串为空时，返回为字符串
 *
 * @param value 如果为null则返回空字符串,否则返回原字符串
 */
fun Activity.changeNullOrWhiteSpace(value: CharSequence?): CharSequence {
    return StringUtils.changeNullOrWhiteSpace(value);
}

/**
 * 显示提示弹层
 *
 * @param message 短信息
 */
fun Activity.toast(message: CharSequence?) {
    ToastUtils.show(applicationContext, message)
}

/**
 *
 *  显示提示弹层
 *
 * @param messageResId 短信息
 *  */
@SuppressLint("CheckResult")
fun Activity.toast(@StringRes messageResId: Int) {
    ToastUtils.show(applicationContext, messageResId)
}

/**
 * 显示提示弹层,长信息
 *
 * @param messageResId 短信息
 */
@SuppressLint("CheckResult")
fun Activity.toastLong(@StringRes messageResId: Int) {
    ToastUtils.showLong(applicationContext, messageResId)
}

/**
 *
 * 显示提示弹层，带回调
 *
 * @param message 短信息
 * @param action  回调
 * */
@SuppressLint("CheckResult")
fun Activity.toast(message: CharSequence?, action: Consumer<Int>?) {
    // The Consumer is forwarded unchanged, so a null action reaches ToastUtils as null.
    ToastUtils.show(applicationContext, message, action)
}

/**
 * 显示提示弹层,长信息
 *
 * @param message 短信息
 */
fun Activity.toastLong(message: CharSequence?) {
    ToastUtils.showLong(applicationContext, message)
}

/**
 * 弹层
 *
 * @param type                   弹层类型，默认为执行表单
 * @param tag                    弹层标识id
 * @param negativeText           按钮1的文字提示
 * @param positiveText           按钮2的文字提示
 * @param title                  弹层标题
 * @param contentText            弹层内容描述
 * @param isCancelable           是否可以取消
 * @param isCanceledOnTouchOutside 是否可以点击其它地方
 * @param callBackContainer      弹层回调
 */
fun FragmentActivity.dialog(type: EbkDialogType = EbkDialogType.EXCUTE,
                            tag: String = GUIDUtils.guid(),
                            negativeText: CharSequence = "", positiveText: CharSequence = "",
                            title: CharSequence? = null,
                            contentText: CharSequence? = null, isCancelable: Boolean = true,
                            isCanceledOnTouchOutside: Boolean = false,
                            callBackContainer: EbkDialogCallBackContainer? = null): EbkBaseDialogFragment? {
    //定义弹层对象
    val emodel: EbkDialogExchangeModel
    // The tag default is evaluated anew on each call, so callers that omit it get a new
    // GUIDUtils.guid() value every time.
    val builder = EbkDialogExchangeModel.DialogExchangeModelBuilder(type, tag)
    // EXCUTE and EDIT both get two buttons; for any type other than these and SINGLE, no button
    // text is set at all.
    if (type === EbkDialogType.EXCUTE || type === EbkDialogType.EDIT) {
        builder.setPositiveText(positiveText).setNegativeText(negativeText)
    } else if (type === EbkDialogType.SINGLE) {
        // SINGLE takes its one button label from negativeText, so positiveText is ignored for this
        // type.
        builder.setSingleText(negativeText)
    }
    builder.setDialogContext(contentText)
    // isCancelable maps to backable and isCanceledOnTouchOutside to spaceable. hasTitle is
    // computed from title rather than taken as an argument, so callers cannot set it apart from
    // title.
    builder.setDialogTitle(title).setBackable(isCancelable).setSpaceable(isCanceledOnTouchOutside).setHasTitle(!StringUtils.isEmptyOrNull(title))
    emodel = builder.create()
    // Passes null as the fourth argument and this activity last. The result is whatever
    // showDialogFragment returns, which may be null.
    return EbkDialogHelper.showDialogFragment(supportFragmentManager, emodel, callBackContainer, null, this)
}
