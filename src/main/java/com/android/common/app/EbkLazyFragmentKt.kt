/*
 * Lazy-loading fragment base. lazyLoad runs once the view is created. It runs again each time the
 * fragment becomes visible while prepared, whether visibility changes through show and hide or
 * through the user-visible hint. Both paths update isVisible and then dispatch to onVisible or
 * onInvisible.
 */
package com.android.common.app

import android.os.Bundle
import android.view.View
import com.ctrip.minotro.common.model.view.EbkViewModelKt
import com.orhanobut.logger.Logger

abstract class EbkLazyFragmentKt<ViewModelData : EbkViewModelKt> : EbkBaseFragmentKt<ViewModelData>() {

    override fun onHiddenChanged(hidden: Boolean) {
        // Skips the call when the hidden flag already matches the tracked visibility, so the same
        // state is not dispatched twice.
        if (isVisible == !hidden) return
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, whatever the current visibility.
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Ignores a hint that matches the tracked visibility, so the same state does not trigger a
        // second load.
        if (isVisible == isVisibleToUser) return
        super.setUserVisibleHint(isVisibleToUser)
        // Reads userVisibleHint back after the super call instead of using the argument directly.
        isVisible = userVisibleHint
        Logger.d("isVisibleToUser=%b, isVisible=%b", isVisibleToUser, isVisible)
        if (isVisible) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    /**
     * 调用懒加载，建议只在这里调用加载逻辑
     */
    abstract fun lazyLoad()

    /**
     * 当fragment可见
     */
    open fun onVisible() {
        isVisible = true
        // Until the bind hook has set the prepared flag, a visibility change only records
        // isVisible and does not load.
        if (!isPrepared()) {
            return
        }
        isFirstLoad = false
        lazyLoad()
    }

    /**
     * 当fragment不可见
     */
    open fun onInvisible() {
        isVisible = false
    }
}
