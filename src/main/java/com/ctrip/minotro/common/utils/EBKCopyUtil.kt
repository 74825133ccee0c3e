/*
 * Puts text on the system clipboard through the app-wide context, with an optional toast; copyText
 * always shows the toast.
 */
package com.ctrip.minotro.common.utils

import android.content.ClipboardManager
import android.content.Context
import com.ctrip.minotro.common.extensions.showToast
import ctrip.foundation.FoundationContextHolder
import kotlin.jvm.JvmStatic

/**
 * 复制工具类
 */
object EBKCopyUtil {
    /**
     * 复制文本进入粘贴板
     * @param text  文本内容
     */
    @JvmStatic
    fun copyText(text: String?) = copyTextWithToast(text, true)

    /**
     * 复制文本进入粘贴板
     * @param text  文本内容
     * @param showToast     是否展示复制成功后的toast
     */
    @JvmStatic
    fun copyTextWithToast(text: String?, showToast: Boolean) {
        // The clipboard manager is fetched from the foundation context on every call rather than
        // cached.
        val clipboard = FoundationContextHolder.context
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 将文本内容放到系统剪贴板里。
        clipboard.text = text
        if (showToast) {
            "复制成功".showToast()
        }
    }
}
