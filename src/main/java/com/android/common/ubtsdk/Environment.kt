/*
 * Declares seven enum constants, PRD through DEV, plus a changeQuickRedirect field that starts as
 * null.
 */
package com.android.common.ubtsdk

import com.meituan.robust.ChangeQuickRedirect

public enum class Environment {
    PRD, UAT, FWS, LPT, FAT, TEST, DEV;
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
