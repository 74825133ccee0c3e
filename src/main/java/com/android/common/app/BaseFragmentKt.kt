/*
 * Adapts the fragment base for Kotlin by fixing the view-binding hooks: binding only marks the
 * fragment as prepared, unbinding does nothing, and subclasses must supply initViewModel.
 */
package com.android.common.app

import android.view.View

import com.ctrip.minotro.common.model.view.ViewModelKt

/**
 * kotlin适配的BaseFragment，添加泛型
 */
abstract class BaseFragmentKt<VMData> : EbkBaseFragment<VMData>() where VMData : ViewModelKt, VMData : Cloneable {

    /**
     * [BaseFragment.bindButterKnife],设置是否准备过的标记
     */
    final override fun bindButterKnife(view: View?) {
        // Setting this flag is the only work done at bind time.
        this.isPrepared = true
    }

    /**
     * [BaseFragment.unbindButterKnife]
     */
    final override fun unbindButterKnife() {}

    /**
     * [BaseFragment.isPrepared]
     */
    final override fun isPrepared(): Boolean {
        return super.isPrepared()
    }


    /**
     * [BaseFragment.initViewModel]
     */
    abstract override fun initViewModel()
}
