package com.ctrip.minotro.common.extensions

import com.android.common.utils.toast.ToastUtils

// Toast提示扩展函数文件
// 提示信息
fun CharSequence.showToast() {
    // The text is converted to a String here, so any span styling is dropped before display.
    ToastUtils.show(this.toString());
}

// Shows the message as a toast; null or empty text shows nothing.
fun toast(message: CharSequence?) {
    if (!message.isNullOrEmpty()) ToastUtils.show(message.toString())
}
