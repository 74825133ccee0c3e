/*
 * Provides a dialog fragment base whose content is a ViewBinding that the subclass inflates
 * through getBindingInflate and that is kept across view recreation. onCreateView returns the
 * binding's root after detaching it from any earlier parent. onActivityCreated then runs
 * resetWindow, which sets a transparent status bar and background, gravity, full width, mHeight
 * and cancelability, before the initData hook runs. A zero mHeight becomes the screen height on
 * attach, and show skips adding a fragment whose tag is already present.
 */
package com.ctrip.minotro.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.android.common.utils.ScreenUtils
import java.lang.reflect.Field

/*
* For Kotlin
* ViewBinding
* */
abstract class BaseViewBindingDialogFragment<T : ViewBinding> : DialogFragment() {
    /**
     * Zero marks the height as unset. Example: left at 0 it becomes the screen height in onAttach;
     * set to 400 it stays 400 and becomes the window height in resetWindow.
     */
    open var mHeight: Int = 0// 设置 对话框高度
    open var mGravity = Gravity.TOP// 设置 显示在 顶部
    open var mIsCancelable = true// 设置 点击空白消失

    /**
     * Null until the first onCreateView; after that it is reused, so later views share one
     * binding.
     */
    private var binding: T? = null


    val mContext: Context?
        get() = context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Evaluated once a context is attached; a height already set by a subclass is kept.
        if (mHeight == 0) {
            mHeight = ScreenUtils.getScreenHeight(context)
        }
    }

    abstract fun getBindingInflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): T


    /**
     * 设置状态栏透明
     */
    private fun fixDialogStatusBarDark(window: Window) {
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // Reflection on a DecorView field; any lookup or access failure is silently dropped.
            val clazz = Class.forName("com.android.internal.policy.DecorView")
            val filed: Field = clazz.getDeclaredField("mSemiTransparentStatusBarColor")
            filed.isAccessible = true
            filed.setInt(window.decorView, Color.TRANSPARENT)
        } catch (ignored: Exception) {
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // resetWindow runs before initData, so the hook sees the window already configured.
        resetWindow()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == binding) {
            binding = getBindingInflate(inflater, container, false)
        }

        val root: View? = binding?.root
        try {
            // The reused root may still be attached to the previous container and must be detached
            // before it is returned.
            val parent = root?.parent as ViewGroup?
            parent?.removeView(root)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return root
    }

    abstract fun getLayoutId(): Int

    open fun initData() {}

    /**
     * 重置窗口
     */
    @SuppressLint("NewApi")
    private fun resetWindow() {
        try {
            // dialog!! throws when there is no dialog, and the catch below swallows it, leaving
            // the window and cancelability unchanged.
            val window = dialog!!.window
            window?.let {
                fixDialogStatusBarDark(it)
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = window.attributes
                lp.gravity = mGravity
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = mHeight
                window.attributes = lp
            }
            setCancelable(mIsCancelable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Throws a NullPointerException before the first onCreateView.
     */
    val mBinding: T
        get() = binding!!

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Skipped when already visible or when a fragment with this tag is already added.
            if (isVisible) {
                return
            }
            val originFragment = manager.findFragmentByTag(tag)
            if (null == originFragment || !originFragment.isAdded) {
                super.show(manager, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
