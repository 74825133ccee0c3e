/*
 * Activity base whose final initViewModel gives setData a fresh plain EbkViewModelKt, so
 * subclasses need no view model type of their own.
 */
package com.android.common.app

import android.annotation.SuppressLint
import com.ctrip.minotro.common.model.view.EbkViewModelKt

@SuppressLint("Registered")
open class EbkBaseActivityKtFinal : EbkBaseActivityKt<EbkViewModelKt>() {

    final override fun initViewModel() {
        setData(EbkViewModelKt())
    }
}
