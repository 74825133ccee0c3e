/*
 * Kotlin activity base in which both ButterKnife hooks are final no-ops, and initViewModel stays
 * abstract so each subclass supplies its own view model.
 */
package com.android.common.app

import android.annotation.SuppressLint
import com.ctrip.minotro.common.model.view.EbkViewModelKt

@SuppressLint("Registered")
abstract class EbkBaseActivityKt<VMData> : EbkBaseActivity<VMData>() where VMData : EbkViewModelKt, VMData : Cloneable {

    final override fun bindButterKnife() {
    }

    final override fun unbindButterKnife() {
    }

    abstract override fun initViewModel()
}
