package com.ctrip.minotro.aphone.framework.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ctrip.ebk.ui.R
import com.ctrip.ebk.widget.IEBKMultiViewSupport
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity
import com.ctrip.minotro.aphone.view.EBKMultiViewSupport
import com.ctrip.minotro.aphone.view.EBKToolbar
import com.ctrip.minotro.common.extensions.showToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.foundation.FoundationContextHolder

import java.io.Serializable

abstract class EBKCoreActivity : CtripBaseActivity(), IEBKMultiViewSupport {
    /**
     * Created once per instance in init; this same object is registered in addAppPageEventListener
     * and unregistered in onDestroy, so both calls must see the same reference.
     */
    private val mPageLifeCycleReceiver: PageLifeCycleReceiver
    init {
        AppMethodBeat.i(376)
        mPageLifeCycleReceiver = PageLifeCycleReceiver()
        AppMethodBeat.o(376)
    }
    /**
     * Set in addAppPageEventListener during onCreate and null before that, which is why onDestroy
     * and the broadcast senders use safe calls on it.
     */
    protected var mLocalBroadcastManager: LocalBroadcastManager? = null
    /**
     * Holds the frame built in onCreate; the view accessors read it with !! and throw
     * NullPointerException if called before onCreate has stored it.
     */
    private var mMultiViewSupport: IEBKMultiViewSupport? = null
    /**
     * Root view of the frame; it is passed to setContentView and recolored by
     * setActivityBackgroundColor.
     */
    private var rlRootLayout: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports a supported replacement, all of the setup below is skipped,
        // including super.onCreate.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 7537, arrayOf<Class<*>>(Bundle::class.java)).isSupported) return
        AppMethodBeat.i(408)
        super.onCreate(savedInstanceState)
        // Runs before the layout is requested and inflated, so a subclass can read intent values
        // it needs for its views; in this class the body is empty.
        getDataFromIntent()
        val contentLayout = getContentLayout()
        // Zero means no layout resource. The exit call is made first so the AppMethodBeat bracket
        // stays paired before the exception leaves the method.
        if (contentLayout == 0) {
            AppMethodBeat.o(408)
            throw IllegalArgumentException("no resource found, do you return 0 in getContentLayout()?")
        }
        // Wraps the subclass layout in the shared frame; the toolbar, root layout and other frame
        // views are all read from this object.
        val multiViewSupport = EBKMultiViewSupport(contentLayout, this)
        // The toolbar's navigation button goes through onBackPressed, the same path the hardware
        // back key takes in onKeyDown.
        multiViewSupport.toolbar.setNaviOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7562, arrayOf<Class<*>>(View::class.java)).isSupported) return
                        AppMethodBeat.i(374)
                        onBackPressed()
                        AppMethodBeat.o(374)
                    }
                }
        )
        rlRootLayout = multiViewSupport.rootLayout
        mMultiViewSupport = multiViewSupport
        initTranslucentStatusBar(R.color.white)
        setContentView(rlRootLayout)
        // Must come after the frame is set up; onDestroy undoes the receiver registration made
        // here.
        addAppPageEventListener()
        AppMethodBeat.o(408)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7556, arrayOf<Class<*>>()).isSupported) return
        AppMethodBeat.i(592)
        super.onDestroy()
        // Stops broadcasts from reaching this destroyed instance; the safe call covers an onCreate
        // that threw before the manager was assigned.
        mLocalBroadcastManager?.unregisterReceiver(mPageLifeCycleReceiver)
        AppMethodBeat.o(592)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When patched, the patched result is cast to Boolean and returned in place of the code
        // below.
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(keyCode, event), this, changeQuickRedirect, false, 7557, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, KeyEvent::class.java))
        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
        AppMethodBeat.i(598)
        // Back is routed to onBackPressed. The method then returns false for every key, back
        // included, so the event is reported as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
        }
        AppMethodBeat.o(598)
        return false
    }

    /**
     * 获取简易Activity ContentView 布局文件
     */
    abstract fun getContentLayout(): Int

    fun getDataFromIntent() {
    }

    /**
     * 获取Serializable数据
     */
    fun <T> getSerializableExtra(key: String?, classOfT: Class<T>): T? {
        // Each extra getter first lets PatchProxy answer; when it is supported, its result is cast
        // to the return type and the intent is never read.
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key, classOfT), this, changeQuickRedirect, false, 7542, arrayOf<Class<*>>(String::class.java, Class::class.java))
        if (patchProxyResult.isSupported) return patchProxyResult.result as T
        AppMethodBeat.i(485)
        val serializableExtra = intent.getSerializableExtra(key)
        // A missing key gives null. A stored value that is not a T makes classOfT.cast throw
        // ClassCastException.
        val ret = serializableExtra?.let { classOfT.cast(it) }
        AppMethodBeat.o(485)
        return ret
    }

    /**
     * Untyped form of the lookup above with no cast; it returns null when the key is absent.
     */
    fun getSerializableExtra(key: String?): Serializable? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 7543, arrayOf<Class<*>>(String::class.java))
        if (patchProxyResult.isSupported) return patchProxyResult.result as Serializable?
        AppMethodBeat.i(491)
        val serializableExtra = intent.getSerializableExtra(key)
        AppMethodBeat.o(491)
        return serializableExtra
    }

    fun getBooleanExtra(key: String?, defaultValue: Boolean): Boolean {
        // The Boolean is handed to PatchProxy as a byte, 1 for true and 0 for false.
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key, (if (defaultValue) 1 else 0).toByte()), this, changeQuickRedirect, false, 7544, arrayOf<Class<*>>(String::class.java, Boolean::class.javaPrimitiveType!!))
        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
        AppMethodBeat.i(508)
        val booleanExtra = intent.getBooleanExtra(key, defaultValue)
        AppMethodBeat.o(508)
        return booleanExtra
    }

    fun getIntExtra(key: String?, defaultValue: Int): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key, defaultValue), this, changeQuickRedirect, false, 7545, arrayOf<Class<*>>(String::class.java, Int::class.javaPrimitiveType!!))
        if (patchProxyResult.isSupported) return patchProxyResult.result as Int
        AppMethodBeat.i(513)
        val intExtra = intent.getIntExtra(key, defaultValue)
        AppMethodBeat.o(513)
        return intExtra
    }

    fun getFloatExtra(key: String?, defaultValue: Float): Float {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key, defaultValue), this, changeQuickRedirect, false, 7546, arrayOf<Class<*>>(String::class.java, Float::class.javaPrimitiveType!!))
        if (patchProxyResult.isSupported) return patchProxyResult.result as Float
        AppMethodBeat.i(519)
        val floatExtra = intent.getFloatExtra(key, defaultValue)
        AppMethodBeat.o(519)
        return floatExtra
    }

    fun getDoubleExtra(key: String?, defaultValue: Float): Double {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key, defaultValue), this, changeQuickRedirect, false, 7547, arrayOf<Class<*>>(String::class.java, Float::class.javaPrimitiveType!!))
        if (patchProxyResult.isSupported) return patchProxyResult.result as Double
        AppMethodBeat.i(526)
        val doubleExtra = intent.getDoubleExtra(key, defaultValue.toDouble())
        AppMethodBeat.o(526)
        return doubleExtra
    }

    fun getStringExtra(key: String?): String? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 7548, arrayOf<Class<*>>(String::class.java))
        if (patchProxyResult.isSupported) return patchProxyResult.result as String?
        AppMethodBeat.i(534)
        val stringExtra = intent.getStringExtra(key)
        AppMethodBeat.o(534)
        return stringExtra
    }

    /**
     * Takes no default parameter, so a missing key yields 0.
     */
    fun getLongExtra(key: String?): Long {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 7549, arrayOf<Class<*>>(String::class.java))
        if (patchProxyResult.isSupported) return patchProxyResult.result as Long
        AppMethodBeat.i(541)
        val longExtra = intent.getLongExtra(key, 0)
        AppMethodBeat.o(541)
        return longExtra
    }

    /**
     * 吐司
     */
    fun showToast(msg: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 7550, arrayOf<Class<*>>(String::class.java)).isSupported) return
        AppMethodBeat.i(550)
        // Shows nothing while the activity is finishing or when the message is null or empty, so
        // passing "" is a no-op.
        if (isFinishing || TextUtils.isEmpty(msg)) {
            AppMethodBeat.o(550) //不需要展示toast
            return
        }
        // Delegates to the String extension from the common extensions package, not to this method
        // again.
        msg?.showToast()
        AppMethodBeat.o(550)
    }

    /**
     * 隐藏软键盘
     * 参考[InputMethodManager.hideSoftInputFromWindow]
     */
    fun hideSoftInput(v: View): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 7551, arrayOf<Class<*>>(View::class.java))
        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
        AppMethodBeat.i(556)
        // Uses the given view's window token with flags 0; the returned Boolean comes straight
        // from InputMethodManager.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val result = imm.hideSoftInputFromWindow(v.windowToken, 0)
        AppMethodBeat.o(556)
        return result
    }

    /**
     * 控制软键盘的显示状态
     * 参考[InputMethodManager.showSoftInput]
     */
    fun showSoftInput(v: View?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 7552, arrayOf<Class<*>>(View::class.java))
        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
        AppMethodBeat.i(565)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks this as an implicit request to show the keyboard rather than a
        // forced one.
        val result = imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        AppMethodBeat.o(565)
        return result
    }

    /**
     * 状态栏
     */
    override val statusBar: View
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7553, arrayOf<Class<*>>())
            if (patchProxyResult.isSupported) return patchProxyResult.result as View
            AppMethodBeat.i(570)
            // Reads the frame stored in onCreate and throws NullPointerException if called
            // earlier; toolbar and containerLayout below share this precondition.
            val statusBar = mMultiViewSupport!!.statusBar
            AppMethodBeat.o(570)
            return statusBar
        }

    /**
     * 原生导航栏
     */
    override val toolbar: EBKToolbar
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7554, arrayOf<Class<*>>())
            if (patchProxyResult.isSupported) return patchProxyResult.result as EBKToolbar
            AppMethodBeat.i(578)
            val toolbar = mMultiViewSupport!!.toolbar
            AppMethodBeat.o(578)
            return toolbar
        }

    /**
     * 实际内容区容器布局
     */
     override val containerLayout: ViewGroup
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7555, arrayOf<Class<*>>())
            if (patchProxyResult.isSupported) return patchProxyResult.result as ViewGroup
            AppMethodBeat.i(584)
            val containerLayout = mMultiViewSupport!!.containerLayout
            AppMethodBeat.o(584)
            return containerLayout
        }

    /**
     * 设置状态栏颜色，并使用浅色状态栏样式
     */
    fun initTranslucentStatusBar(@ColorRes color: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(color), this, changeQuickRedirect, false, 7539, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)).isSupported) return
        AppMethodBeat.i(443)
        // Translucent status is cleared and bar-background drawing is enabled; the window only
        // paints statusBarColor with this combination.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(color, theme)
        // LIGHT_STATUS_BAR gives dark icons for a light color, LAYOUT_FULLSCREEN lets the layout
        // extend under the status bar, and LAYOUT_STABLE keeps insets steady when system bars
        // change.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        AppMethodBeat.o(443)
    }

    fun setActivityBackgroundColor(@ColorRes colorResID: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(colorResID), this, changeQuickRedirect, false, 7541, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)).isSupported) return
        AppMethodBeat.i(474)
        // Valid only after onCreate, since rlRootLayout is null before then.
        rlRootLayout!!.setBackgroundColor(resources.getColor(colorResID, theme))
        AppMethodBeat.o(474)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 7540, arrayOf<Class<*>>(Bundle::class.java)).isSupported) return
        AppMethodBeat.i(464)
        super.onRestoreInstanceState(savedInstanceState)
        AppMethodBeat.o(464)
    }

    private fun addAppPageEventListener() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7538, arrayOf<Class<*>>()).isSupported) return
        AppMethodBeat.i(433)
        // Stored in the field so onDestroy can unregister and the listener below can send
        // broadcasts.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        val intentFilter = IntentFilter()
        // The same action string is used for the filter and for the broadcasts sent below, which
        // is what connects senders and receivers.
        val action = "com.ctrip.ebk.framework.activity.broadcast.LOCAL_BROADCAST"
        intentFilter.addAction(action)
        mLocalBroadcastManager!!.registerReceiver(mPageLifeCycleReceiver, intentFilter)
        // Only an activity whose class simple name equals EBKMainActivity's installs the listener;
        // other screens only receive the broadcasts through their own receivers.
        if (this::class.simpleName == EBKMainActivity::class.simpleName) { //注册App前后台切换监听
            // Only the two app-level callbacks are overridden; the page enter and leave callbacks
            // keep the empty bodies from SimplePageEventListener.
            FoundationContextHolder.setOnPageEventListener(object : SimplePageEventListener() {
                override fun onAppEnterBackground(activity: Activity?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 7560, arrayOf<Class<*>>(Activity::class.java)).isSupported) return
                    AppMethodBeat.i(379)
                    // The event name goes in the pageLifeCycle extra, and PageLifeCycleReceiver
                    // matches that string exactly.
                    val localIntent = Intent(action).putExtra("pageLifeCycle", "onAppEnterBackground")
                    mLocalBroadcastManager?.sendBroadcast(localIntent)
                    AppMethodBeat.o(379)
                }

                override fun onAppEnterForeground(activity: Activity?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 7561, arrayOf<Class<*>>(Activity::class.java)).isSupported) return
                    AppMethodBeat.i(386)
                    val localIntent = Intent(action).putExtra("pageLifeCycle", "onAppEnterForeground")
                    mLocalBroadcastManager?.sendBroadcast(localIntent)
                    AppMethodBeat.o(386)
                }
            })
        }
        AppMethodBeat.o(433)
    }

    /**
     * Declared inner so it can call the enclosing activity's hooks through this@EBKCoreActivity.
     */
    inner class PageLifeCycleReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, intent), this, changeQuickRedirect, false, 7559, arrayOf<Class<*>>(Context::class.java, Intent::class.java)).isSupported) return
            AppMethodBeat.i(399)
            // A null intent, a missing extra or any unmatched string falls through and calls no
            // hook.
            val pageLifeCycle = intent?.getStringExtra("pageLifeCycle")
            pageLifeCycle?.apply {
                when(pageLifeCycle) {
                    "onAppEnterBackground" -> this@EBKCoreActivity.onAppEnterBackground()
                    "onAppEnterForeground" -> this@EBKCoreActivity.onAppEnterForeground()
                }
            }
            AppMethodBeat.o(399)
        }
    }

    /**
     * Hooks for subclasses, called from PageLifeCycleReceiver when the matching broadcast arrives;
     * the defaults do nothing.
     */
    open fun onAppEnterForeground() {}
    open fun onAppEnterBackground() {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Activity参数默认传递key
         */
        const val ACTIVITY_PARAM_KEY = "ACTIVITY_PARAM_KEY"

        /**
         * 打开Activity，参数以[ACTIVITY_PARAM_KEY]传递
         */
        fun launch(context: Context, params: Serializable?, clazz: Class<*>?) {
            if(PatchProxy.proxy(arrayOf<Any?>(context, params, clazz), this, changeQuickRedirect, false, 7558, arrayOf<Class<*>>(Context::class.java, Serializable::class.java, Class::class.java)).isSupported) return
            AppMethodBeat.i(391)
            val intent = Intent(context, clazz)
            // The params go under ACTIVITY_PARAM_KEY, so the started activity reads them back with
            // getSerializableExtra(ACTIVITY_PARAM_KEY).
            intent.putExtra(ACTIVITY_PARAM_KEY, params)
            context.startActivity(intent)
            AppMethodBeat.o(391)
        }
    }
}
