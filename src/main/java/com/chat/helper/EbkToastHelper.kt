/*
 * Shows fixed IM result toasts. Each method looks up a string through EbkSharkHelper, using a key
 * plus Chinese text, and passes the result straight to ToastUtils.
 */
package com.chat.helper

import com.android.app.helper.EbkSharkHelper
import com.android.common.utils.toast.ToastUtils
import com.tencent.matrix.trace.core.AppMethodBeat

object EbkToastHelper {

    /**
     * im 发送成功
     */
    @JvmStatic
    fun showSendSuccess() {
        AppMethodBeat.i(88)

        // AppMethodBeat.i and AppMethodBeat.o use the same id around this call, so each trace
        // marker opens and closes around the toast.
        ToastUtils.show(
            EbkSharkHelper.getNativeString(
                "key.ebk.im.native.send.success", "发送成功"
            )
        )
        AppMethodBeat.o(88)
    }

    /**
     * im 发送失败
     */
    @JvmStatic
    fun showSendFailed() {
        AppMethodBeat.i(94)

        ToastUtils.show(
            EbkSharkHelper.getNativeString(
                "key.ebk.im.native.send.fail", "发送失败"
            )
        )
        AppMethodBeat.o(94)
    }

    /**
     * im 成功拉黑用户
     */
    @JvmStatic
    fun showBlockSuccess() {
        AppMethodBeat.i(99)

        ToastUtils.show(
            EbkSharkHelper.getNativeString(
                "key.ebk.im.native.block.success", "已拉黑该用户"
            )
        )
        AppMethodBeat.o(99)
    }
}
