/*
 * Generic base activity that creates its ViewBinding in onCreate, sets the binding root as
 * content, runs the subclass's initViews and registers with EbkEventBus. onDestroy clears the
 * binding and unregisters.
 */
package com.android.common.app

import android.app.Activity
import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.android.common.app.rx.bus.EbkEventBus

/**
 * 基于ViewBinding的基类Activity
 */
abstract class EbkBaseBindingActivity<T : ViewBinding> : FEbkBaseActivity() {

    /**
     * Null before onCreate and after onDestroy, so reading binding at those times throws.
     */
    private var _binding: T? = null

    /**
     * 获取ViewBinding实例
     */
    val binding: T
        get() = _binding!!

    lateinit var activity: Activity

    /**
     * 获取ViewBinding
     */
    abstract fun getViewBinding(): T

    /**
     * 初始化视图
     */
    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        _binding = getViewBinding()
        setContentView(binding.root)

        initViews()

        EbkEventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        EbkEventBus.unregister(this)
    }
}
