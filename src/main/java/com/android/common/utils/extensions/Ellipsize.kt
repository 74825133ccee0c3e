/*
 * Declares the three constants START, MIDDLE and END, plus a changeQuickRedirect field that starts
 * as null.
 */
package com.android.common.utils.extensions

import com.meituan.robust.ChangeQuickRedirect

enum class Ellipsize {
        START,
        MIDDLE,
        END;
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
