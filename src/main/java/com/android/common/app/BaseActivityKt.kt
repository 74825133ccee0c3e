package com.android.common.app

import android.annotation.SuppressLint

import com.ctrip.minotro.common.model.view.ViewModelKt

/**
 * kotlin适配的BaseActivity，添加了viewmodel基类泛型
 */
@SuppressLint("Registered")
abstract class BaseActivityKt<VMData> : EbkBaseActivity<VMData>() where VMData : ViewModelKt, VMData : Cloneable {

    /**
     * [BaseActivity.bindButterKnife]，空实现
     */
    final override fun bindButterKnife() {}

    /**
     * [BaseActivity.unbindButterKnife]，空实现
     */
    final override fun unbindButterKnife() {}

    /**
     * [BaseActivity.initViewModel]
     */
    abstract override fun initViewModel()
}
