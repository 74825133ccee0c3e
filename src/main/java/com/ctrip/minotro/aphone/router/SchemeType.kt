/*
 * Declares the three constants Native, ReactNative and H5, plus a changeQuickRedirect field that
 * starts as null.
 */
package com.ctrip.minotro.aphone.router

import com.meituan.robust.ChangeQuickRedirect

enum class SchemeType {
    Native, ReactNative, H5;

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
