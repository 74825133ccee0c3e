/*
 * Decides whether the user counts as logged in, using Storage and CrnStorage, and routes to
 * "/login/login" through ARouter. isUserLoggedIn needs the login flag, a non-blank token, a
 * non-blank chosen hotel code and a positive master hotel ID. navigateToLoginIfNeeded routes only
 * when that check fails, while navigateToLogin always routes. hasNonBlankText trims an edit text's
 * content by hand and moves focus to the field when nothing remains.
 */
package com.ctrip.minotro.aphone.ui.login

import com.ctrip.minotro.common.storage.CrnStorage
import android.app.Activity
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.StringUtils
import com.android.common.utils.view.ViewUtils
import com.android.common.widget.ClearAppCompatEditText
import com.ctrip.minotro.aphone.EbkApplicationImpl
import com.ctrip.minotro.common.storage.Storage
import com.tencent.matrix.trace.core.AppMethodBeat

object LoginCheckUtil {
    @JvmStatic
    fun isUserLoggedIn(): Boolean {
        AppMethodBeat.i(712)
        val context = EbkApplicationImpl.getContext()
        val authVerify = Storage.isLoggedIn(context)
        val crn = Storage.getMasterHotelId()
        // Every part is required. For example, with a master hotel ID of 0 the user counts as
        // logged out even when a token and a hotel code exist.
        val tokenVerify =
            !StringUtils.isNullOrWhiteSpace(Storage.getToken(context)) && !StringUtils.isNullOrWhiteSpace(
                CrnStorage.getChooseHotelCode()
            ) && crn > 0

        val result = authVerify && tokenVerify

        AppMethodBeat.o(712)
        return result
    }

    @JvmStatic
    fun navigateToLoginIfNeeded(activity: Activity?) {
        AppMethodBeat.i(735)
        if (!isUserLoggedIn()) {
            ARouter.getInstance().build("/login/login")
                .navigation()
        }
        AppMethodBeat.o(735)
    }

    @JvmStatic
    fun navigateToLogin() {
        AppMethodBeat.i(722)
        ARouter.getInstance().build("/login/login").navigation()
        AppMethodBeat.o(722)
    }

    /**
     * Returns false for a null field or for text that is empty after trimming.
     */
    fun hasNonBlankText(editText: ClearAppCompatEditText?): Boolean {
        AppMethodBeat.i(698)
        if (editText == null) {
            AppMethodBeat.o(698)
            return false
        }

        val text = StringUtils.changeNull(editText.text).toString()
        // Two-pointer trim: currentIndex moves forward past leading whitespace, then endIndex
        // moves back past trailing whitespace. For "  ab " the result is 2..3, giving "ab".
        var startIndex = 0
        var endIndex = text.length - 1
        var foundNonWhitespace = false
        var currentIndex = startIndex

        while (currentIndex <= endIndex) {
            // Anything at or below ' ' counts as whitespace, which includes control characters.
            // After the first non-whitespace character is found, the character at endIndex is
            // tested instead.
            val isWhitespace =
                text[if (foundNonWhitespace) endIndex else currentIndex] <= ' '
            if (!foundNonWhitespace) {
                if (!isWhitespace) {
                    foundNonWhitespace = true
                } else {
                    currentIndex++
                }
            } else {
                if (!isWhitespace) {
                    break
                }
                endIndex--
            }
        }

        // For all-whitespace "   ", currentIndex ends at 3 and endIndex at 2, so subSequence(3, 3)
        // is empty. For empty text the loop is skipped and the result is subSequence(0, 0).
        val trimmedText = text.subSequence(currentIndex, endIndex + 1).toString()
        if (TextUtils.isEmpty(trimmedText)) {
            // Puts focus on the empty field so the user sees where input is missing.
            ViewUtils.requestFocus(editText)
            editText.requestFocusFromTouch()
            AppMethodBeat.o(698)
            return false
        }

        AppMethodBeat.o(698)
        return true
    }
}
