/*
 * Fragment base whose final initViewModel gives setData a fresh plain EbkViewModelKt.
 */
package com.android.common.app

import com.ctrip.minotro.common.model.view.EbkViewModelKt

open class EbkBaseFragmentKtFinal : EbkBaseFragmentKt<EbkViewModelKt>() {

    final override fun initViewModel() {
        setData(EbkViewModelKt())
    }
}
