/*
 * Provides a dialog fragment base whose content is a ViewBinding that the subclass inflates in
 * getBindingInflate. onCreateView creates the binding once and reuses it, detaching its root from
 * any old parent. onActivityCreated then calls resetWindow, which sets a transparent status bar
 * and background, gravity, full width, mHeight and cancelability, and only afterwards calls the
 * initData hook. mHeight falls back to the screen height of the attached context. show and
 * dismissal wrap the framework calls and print exceptions instead of throwing them.
 */
package com.ctrip.minotro.common.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.MainThread
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.Hotel.MinoTro.R
import com.android.common.utils.ScreenUtils
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.lang.reflect.Field

/*
* For Kotlin
* ViewBinding
* */
abstract class BaseVBDialogFragment<T : ViewBinding> : DialogFragment() {
    open var mHeight: Int = 0// 设置 对话框高度
    open var mGravity = Gravity.TOP// 设置 显示在 顶部
    open var mIsCancelable = true// 设置 点击空白消失

    private var binding: T? = null


    val mContext: Context?
        get() = context

    /**
     * Holds the value mHeight had at construction; onAttach compares against it to tell whether
     * mHeight was changed since then.
     */
    private var mDefaultHeight = 0

    init {
        // Runs during construction, before the fragment is attached, so mContext is read while
        // context is still null; onAttach computes the height again with a context.
        mDefaultHeight = ScreenUtils.getScreenHeight(mContext)
        mHeight = mDefaultHeight
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Example: a subclass that set mHeight = 600 keeps 600 because it differs from the
        // default; one that left it alone, or set it to exactly the default value, gets the screen
        // height of the attached context.
        if (mHeight == mDefaultHeight) {
            mHeight = ScreenUtils.getScreenHeight(context)
        }
    }

    abstract fun getBindingInflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): T


    /**
     * 设置状态栏透明
     */
    private fun fixDialogStatusBarDark(window: Window) {
        // If adding the flags or setting the colour throws, the return skips the reflective step
        // below.
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // Writes a DecorView field by reflection; if the class or field is missing or
            // inaccessible, the exception is dropped and the window keeps its earlier settings.
            val clazz = Class.forName("com.android.internal.policy.DecorView")
            val filed: Field = clazz.getDeclaredField("mSemiTransparentStatusBarColor")
            filed.isAccessible = true
            filed.setInt(window.decorView, Color.TRANSPARENT)
        } catch (ignored: Exception) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        resetWindow()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == binding) {
            binding = getBindingInflate(inflater, container, false)
        }

        val root: View? = binding?.root
        // Because the binding outlives the view, its root may still sit in the previous container;
        // removing it first lets the framework add it again.
        try {
            val parent = root?.parent as ViewGroup?
            parent?.removeView(root)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return root
    }

    abstract fun getLayoutId(): Int

    open fun initData() {}


    @MainThread
    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重置窗口
     */
    private fun resetWindow() {
        try {
            // dialog!! throws when no dialog exists; the catch below swallows it, so the window
            // settings and cancelability stay at their defaults.
            val window = dialog!!.window
            window?.let {
                fixDialogStatusBarDark(it)
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val lp = window.attributes
                lp.gravity = mGravity
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = mHeight
                window.attributes = lp
                setStyle(STYLE_NORMAL, R.style.baseview_progress_dialog)
            }
            setCancelable(mIsCancelable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs dismissAllowingStateLoss on the main thread, directly when already there and
        // otherwise by posting it.
        if (ThreadUtils.isMainThread()) {
            dismissAllowingStateLoss()
        } else {
            ThreadUtils.runOnUiThread(object : Runnable {
                override fun run() {
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    /**
     * Throws a NullPointerException if read before the first onCreateView.
     */
    val mBinding: T
        get() = binding!!

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Does nothing when this instance is visible or a fragment with the same tag is
            // already added, so the same tag is not shown twice.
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
