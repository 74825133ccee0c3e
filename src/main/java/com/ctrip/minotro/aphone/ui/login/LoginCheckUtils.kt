/*
 * Reports whether an input field holds anything besides characters up to and including the space,
 * and moves focus to the field when it does not. The constructor is private, so callers go through
 * the shared instance field. hasText asks PatchProxy first, then null-checks, trims and tests the
 * text.
 */
package com.ctrip.minotro.aphone.ui.login

import android.text.TextUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.view.ViewUtils
import com.android.common.widget.ClearAppCompatEditText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class LoginCheckUtils private constructor() {
    companion object {
        @JvmField
        val instance = LoginCheckUtils()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 检查输入框是否为空
     *
     * @param aFiled 输入框
     * @return 不为空返回true，否则返回false
     */
    fun hasText(aFiled: ClearAppCompatEditText?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(aFiled), this, changeQuickRedirect, false, 8906, arrayOf<Class<*>?>(ClearAppCompatEditText::class.java), Boolean::class.javaPrimitiveType)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }

        // A null field counts as empty and gets no focus request.
        if (null == aFiled) return false

        val text: String = StringUtils.changeNull(aFiled.text).toString()
        val len = text.length
        var st = 0
        // For empty text nevEnd is -1, so the loop never runs and trimmed is empty.
        var nevEnd = len - 1
        var checkedStart = false
        // trim characters up to and including ' ' from both ends
        while (st <= nevEnd) {
            // st moves past leading blanks until a visible character sets checkedStart, and then
            // nevEnd walks back from the end. For "  ab " st stops at 2 and nevEnd at 3, which
            // gives ab. Text that is all blanks ends with st past nevEnd and an empty slice.
            val index = if (!checkedStart) st else nevEnd
            val isSpaceOrControl = text[index] <= ' '
            if (!checkedStart) {
                if (!isSpaceOrControl) {
                    checkedStart = true
                } else {
                    st++
                }
            } else {
                if (!isSpaceOrControl) {
                    break
                }
                nevEnd--
            }
        }

        val trimmed = text.subSequence(st, nevEnd + 1).toString()
        if (TextUtils.isEmpty(trimmed)) {
            ViewUtils.requestFocus(aFiled)
            aFiled.requestFocusFromTouch()
            return false
        }
        return true
    }
}
