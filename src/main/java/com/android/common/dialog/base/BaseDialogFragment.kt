/*
 * Base for full-width dialog fragments whose layout and views come from subclasses. onCreateView
 * inflates getLayoutId once and passes the root to initViewWithRoot, keeping it in rootView for
 * reuse. onActivityCreated then sets up the window (transparent status bar and background,
 * mGravity, full width, mHeight) and applies mIsCancelable, and only after that calls initData.
 * show skips duplicate showing, and dismiss never throws for state loss.
 */
package com.android.common.dialog.base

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
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.android.common.utils.ScreenUtils

abstract class BaseDialogFragment : AppCompatDialogFragment() {


    /**
     * Once read, the value is cached; a null read before attachment falls back to the current context.
     */
    private val contextLazy = lazy {
        context
    }
    val mContext: Context?
        get() = contextLazy.value ?: context

    /**
     * Evaluated during construction, so the screen height is read through mContext before
     * resetWindow copies it into the window attributes.
     */
    open var mHeight = ScreenUtils.getScreenHeight(mContext)

    open var mGravity: Int = Gravity.TOP
    open var mIsCancelable = true

    var rootView: View? = null

    abstract fun getLayoutId(): Int

    abstract fun initViewWithRoot(rootView: View?)

    open fun initData() {}

    private fun fixDialogStatusBarDark(window: Window) {
        try {
            // If setting any flag or the colour fails, the method returns early and the reflection
            // step below is skipped.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // Clear the semi-transparent status bar overlay drawn by the decor view
            val drvClazz = Class.forName("com.android.internal.policy.DecorView")
            val field = drvClazz.getDeclaredField("mSemiTransparentStatusBarColor")
            field.isAccessible = true
            field.setInt(window.decorView, Color.TRANSPARENT)
        } catch (e: Exception) {

        }

    }

    private fun resetWindow() {
        try {
            // Throws if no dialog exists; the catch below then also skips the isCancelable
            // assignment.
            dialog!!.window?.let { window ->
                fixDialogStatusBarDark(window)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params: WindowManager.LayoutParams = window.attributes
                params.gravity = mGravity
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = mHeight
                window.attributes = params
            }
            isCancelable = mIsCancelable
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun dismiss() {
        // Avoids the exception that dismiss raises after the host's state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before initData, so subclasses see the final window setup.
        resetWindow()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView survives view recreation, so inflation and initViewWithRoot happen once per
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false)
            initViewWithRoot(rootView)
        }
        (rootView?.parent as? ViewGroup)?.removeView(rootView)
        return rootView
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (isVisible) {
                return
            }
            val fragment = manager.findFragmentByTag(tag)
            // A fragment already added under this tag blocks a second copy.
            if (fragment == null || !fragment.isAdded) {
                super.show(manager, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
