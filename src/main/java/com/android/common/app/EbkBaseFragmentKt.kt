/*
 * Kotlin fragment base in which the ButterKnife hooks are final and binding does no view work.
 * Binding only marks the fragment prepared, which lazy-loading subclasses check before loading.
 */
package com.android.common.app

import android.app.Activity
import android.view.View
import com.ctrip.minotro.common.model.view.EbkViewModelKt

abstract class EbkBaseFragmentKt<VMData> : EbkBaseFragment<VMData>() where VMData : EbkViewModelKt, VMData : Cloneable {

    val activityKt: Activity
        get() {
            // Throws if the fragment is not attached, because activity is null then.
            return activity!!
        }

    final override fun isPrepared(): Boolean {
        return super.isPrepared()
    }

    final override fun bindButterKnife(view: View?) {
        // The only effect of the binding hook is to set the prepared flag.
        isPrepared = true
    }

    final override fun unbindButterKnife() {
    }

    abstract override fun initViewModel()
}
