/*
 * Routes developer-tool deep links and shows a floating tool button over app activities.
 * handleTripToolsUrl recognizes three URL prefixes and takes one of three paths: it hands the URL
 * to an injected TriToolsHandler, starts the tools directly when FlipperBusinessUtil reports them
 * enabled, or downloads the "CTTripTools" remote package and then starts them. The tool actions
 * are reached by reflection, using a class name and method names that
 * RemoteDataUtil.decodeBase64Str decodes at each call; any failure there only prints a stack
 * trace. The two injected providers and currentDevToolsVersion are shared state, and the providers
 * should be set before tool URLs arrive.
 */
package ctrip.android.basebusiness.remote.triptools

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Pair
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.android.basebusiness.R
import ctrip.android.basebusiness.debug.CtripFloatDebugView
import ctrip.android.basebusiness.env.Package
import ctrip.android.basebusiness.remote.IRemoteLoadListener
import ctrip.android.basebusiness.remote.RemoteLoadManager
import ctrip.android.basebusiness.remote.bean.RemoteLoadBase64Data
import ctrip.android.basebusiness.remote.bean.RemoteLoadResult
import ctrip.android.basebusiness.remote.status.RemoteLoadStatus
import ctrip.android.basebusiness.remote.util.RemoteDataUtil
import ctrip.flipper.business.FlipperBusinessUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.ProguardKeep
import ctrip.foundation.util.CTLogUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import java.lang.reflect.Method

@ProguardKeep
object TripToolsManager {
    /**
     * Both schemes are matched with startsWith, so any query after the prefix reaches the tool
     * unchanged.
     */
    const val SCHEME_CONNECT_WEB = "devtool://web/connect"
    const val SCHEME_MOCK_DATA = "devtool://web/mockData"
    /**
     * Passed to every PatchProxy.proxy guard in this object; when a guard reports isSupported, the
     * original body is skipped or its result replaced.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Optional; while null, custom plugin setup does nothing and the auto-test check never
     * suppresses the floating button.
     */
    private var mTripToolsConfigProvider: TripToolsConfigProvider? = null
    /**
     * Once set, it takes over every recognized tool URL, so the local-start and remote-download
     * paths in handleTripToolsUrl are bypassed.
     */
    private var mTripToolsHandler: TriToolsHandler? = null
    /**
     * Starts as "LOCAL"; startTripToolsLocal overwrites it with the decoded DOWNLOAD_MD5 value
     * once its start check passes.
     */
    var currentDevToolsVersion: String = "LOCAL"
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 13838, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = value
        }
    /**
     * Adds at most one floating tool button to an activity. It returns without effect for a null
     * activity, for an auto-test configuration, or when tools are not enabled. View work is posted
     * to the UI thread because callers include lifecycle callbacks and the remote-load result
     * listener.
     */
    private fun addWebToolFloadViewWithCheck(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 13843, arrayOf(Activity::class.java)).isSupported) {
            return
        }
        LogUtil.d("devtool-float", "addWebToolFloadViewWithCheck:$activity")
        if (activity == null) {
            return
        }
        val configProvider = mTripToolsConfigProvider
        if (configProvider != null && configProvider.isAutoTestConfig()) {
            return
        }
        if (FlipperBusinessUtil.isTripToolsEnable()) {
            ThreadUtils.runOnUiThread(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13859, arrayOfNulls(0)).isSupported) {
                        return
                    }
                    try {
                        // The ViewGroup cast throws if the content view is of another type; the
                        // catch below absorbs it and no button is added.
                        val mContentView = activity.window.findViewById<View>(android.R.id.content)
                        val mRetView = mContentView as ViewGroup
                        val childCount : Int = mRetView.childCount
                        // Duplicate guard: the button carries the "webtool" tag, so a later resume
                        // of the same activity finds it and returns before adding another.
                        for (i in 0 until childCount) {
                            if ("webtool".equals(mRetView.getChildAt(i).tag)) {
                                LogUtil.d("devtool-float", "已经添加过：$activity")
                                return
                            }
                        }
                        // Because of the duplicate check above, this flag is added only on the
                        // call that actually creates the button.
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        val view = CtripFloatDebugView(activity, R.drawable.common_trip_dev_tools)
                        view.setTag("webtool")
                        // The first argument is derived from screen height and the second from
                        // width. For example, on a 1080x1920 px screen where getPixelFromDip(220f)
                        // is 660 and getPixelFromDip(50f) is 150, the call passes 1260 and 930.
                        view.setImageMargin(DeviceUtil.getScreenHeight() - DeviceUtil.getPixelFromDip(220f), DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(50f))
                        // Using childCount as the index appends the button after every existing
                        // child, so it is drawn above them.
                        mRetView.addView(view, mRetView.childCount)
                        WebDevFloatViewManger.holdDevtoolFloat(view)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Calls a static one-String method on the reflected class with the URL, or with null when
     * startTripTools has no URL. A missing class, a missing method, or an exception thrown by the
     * invoked method is caught and only printed.
     */
    private fun enableTripToolsByReflect(url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 13856, arrayOf(String::class.java)).isSupported) return
        try {
            val tripToolsPluginManagerClass: Class<*> = Class.forName(RemoteDataUtil.decodeBase64Str("Y3RyaXAuYW5kcm9pZC50cmlwdG9vbHMuVHJpcFRvb2xQbHVnaW5NYW5hZ2Vy"))
            val startTripToolsLocalMethod: Method = tripToolsPluginManagerClass.getDeclaredMethod(RemoteDataUtil.decodeBase64Str("ZW5hYmxlVHJpcFRvb2xzSW5Qcm9kdWN0"), String::class.java)
            startTripToolsLocalMethod.invoke(null, url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same reflective pattern as enableTripToolsByReflect, but it calls a different decoded
     * method; it is reached only through startWebTool.
     */
    private fun enableWebToolsByReflect(url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 13855, arrayOf(String::class.java)).isSupported) return
        try {
            val tripToolsPluginManagerClass: Class<*> = Class.forName(RemoteDataUtil.decodeBase64Str("Y3RyaXAuYW5kcm9pZC50cmlwdG9vbHMuVHJpcFRvb2xQbHVnaW5NYW5hZ2Vy"))
            val startTripToolsLocalMethod: Method = tripToolsPluginManagerClass.getDeclaredMethod(RemoteDataUtil.decodeBase64Str("Y29ubmVjdDJXZWI="), String::class.java)
            startTripToolsLocalMethod.invoke(null, url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The catch takes Throwable rather than Exception, so even an Error from provider plugin code
     * is logged and does not reach startTripTools or handleTripToolsUrl.
     */
    private fun handleCustomPlugins() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13848, arrayOfNulls(0)).isSupported) {
            return
        }
        try {
            mTripToolsConfigProvider?.initCustomPlugins()
            LogUtil.d("devtool", "初始化plugin成功")
        } catch (t: Throwable) {
            LogUtil.e("初始化plugin失败", t)
        }
    }

    @JvmStatic
    fun handleTripToolsUrl(uri: String?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri), null, changeQuickRedirect, true, 13841, arrayOf(String::class.java))
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (uri == null) return false
        if (uri.startsWith("devtools://scanCode") || uri.startsWith(SCHEME_CONNECT_WEB) || uri.startsWith(SCHEME_MOCK_DATA)) {
            // The injected handler has priority, and custom plugins are set up only when it
            // reports that it handled the URL.
            if (mTripToolsHandler != null) {
                if (mTripToolsHandler!!.handleToolUrl(uri)) {
                    handleCustomPlugins()
                }
            } else {
                // When the tools are already enabled, the URL goes to startTripToolsLocal, which
                // checks the release-package condition again.
                if (FlipperBusinessUtil.isTripToolsEnable()) {
                    startTripToolsLocal(uri)
                } else {
                    // Otherwise the "CTTripTools" package is loaded for the current activity. The
                    // listener captures the URI and uses it only after a successful load.
                    RemoteLoadManager.getInstance()
                            .loadRemote(FoundationContextHolder.getCurrentActivity(), "CTTripTools", object : IRemoteLoadListener {
                                override fun onStatusChange(status: RemoteLoadStatus, name: String, errorMessage: String?, data: String?) {
                                    if (PatchProxy.proxy(arrayOf<Any?>(status, name, errorMessage, data), this, changeQuickRedirect, false, 13862, arrayOf(RemoteLoadStatus::class.java, String::class.java, String::class.java, String::class.java)).isSupported) {
                                        return
                                    }
                                    LogUtil.d("TripToolsManager", "onStatusChange..status == $status, name == $name, errorMessage == $errorMessage, data == $data")
                                }

                                override fun onDownloadProgress(progress: Float) {
                                    if (PatchProxy.proxy(arrayOf<Any?>(progress), this, changeQuickRedirect, false, 13861, arrayOf(Float::class.javaPrimitiveType)).isSupported) {
                                        return
                                    }
                                    LogUtil.d("TripToolsManager", "onDownloadProgress..progress == $progress")
                                }

                                override fun onLoadResult(result: RemoteLoadResult, name: String, errorMessage: String?, data: String?) {
                                    if (PatchProxy.proxy(arrayOf<Any?>(result, name, errorMessage, data), this, changeQuickRedirect, false, 13860, arrayOf(RemoteLoadResult::class.java, String::class.java, String::class.java, String::class.java)).isSupported) {
                                        return
                                    }
                                    // Only success acts; other results are only logged through
                                    // onStatusChange. On success the button is offered to
                                    // whichever activity is current at that moment. startTripTools
                                    // then runs the captured URL directly, skipping
                                    // startTripToolsLocal's package check and version update.
                                    if (result == RemoteLoadResult.RESULT_SUCCESS) {
                                        addWebToolFloadViewWithCheck(FoundationContextHolder.getCurrentActivity())
                                        startTripTools(uri)
                                    }
                                }
                            })
                }
            }
            // Returned at once, before any asynchronous load completes.
            return true
        }
        return false
    }

    /**
     * 注册TripTools连接状态回调
     */
    internal fun registerTripToolsConnectStatusByReflect(statusListener: TripToolsStatusListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(statusListener), this, changeQuickRedirect, false,
                        13857, arrayOf(TripToolsStatusListener::class.java)).isSupported) {
            return
        }

        // Hands the listener to a reflected static registration method that takes a
        // TripToolsStatusListener. If the class or method is missing, the listener is never
        // registered and no status callback arrives.
        try {
            val tripToolsPluginManagerClass: Class<*> = Class.forName(RemoteDataUtil.decodeBase64Str("Y3RyaXAuYW5kcm9pZC50cmlwdG9vbHMuVHJpcFRvb2xQbHVnaW5NYW5hZ2Vy"))
            val startTripToolsLocalMethod: Method = tripToolsPluginManagerClass.getDeclaredMethod(RemoteDataUtil.decodeBase64Str("cmVnaXN0ZXJUcmlwVG9vbHNDb25uZWN0U3RhdHVz"), TripToolsStatusListener::class.java)
            startTripToolsLocalMethod.invoke(null, statusListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null URL does nothing; otherwise the mock-data URL is forwarded to a reflected static
     * method.
     */
    private fun startMockData(url: String? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 13851, arrayOf(String::class.java)).isSupported) {
            return
        }
        if (url != null) {
            try {
                val tripToolsPluginManagerClass: Class<*> = Class.forName(RemoteDataUtil.decodeBase64Str("Y3RyaXAuYW5kcm9pZC50cmlwdG9vbHMuVHJpcFRvb2xQbHVnaW5NYW5hZ2Vy"))
                val startTripToolsLocalMethod: Method = tripToolsPluginManagerClass.getDeclaredMethod(RemoteDataUtil.decodeBase64Str("c3RhcnRXZWJNb2Nr"), String::class.java)
                startTripToolsLocalMethod.invoke(null, url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun startTripTools(url: String? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), null, changeQuickRedirect, true, 13846, arrayOf(String::class.java)).isSupported) {
            return
        }
        CTLogUtil.logInfo("TripToolsManager", "devtool startTripTools:$url")
        if (url != null) {
            if (url.startsWith(SCHEME_CONNECT_WEB)) {
                startWebTool(url)
            } else if (url.startsWith(SCHEME_MOCK_DATA)) {
                startMockData(url)
            }

            handleCustomPlugins()
        } else {
            enableTripToolsByReflect(null)
        }
    }

    /**
     * Start is refused only when all three conditions hold: a release package, tools not enabled,
     * and loadLocal of "CTTripTools" returning false. Because && short-circuits, loadLocal runs
     * only when the first two hold, and a non-release package always proceeds.
     */
    @JvmStatic
    fun startTripToolsLocal(url: String? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), null, changeQuickRedirect, true, 13844, arrayOf(String::class.java)).isSupported) {
            return
        }
        if (Package.isMCDReleasePackage() && !FlipperBusinessUtil.isTripToolsEnable() && !RemoteLoadManager.getInstance().loadLocal(FoundationContextHolder.getContext(), "CTTripTools")) {
            val text = "startTripToolsLocal 失败：$url"
            LogUtil.d("devtool", text)
            CTLogUtil.logInfo("devtool", text)
            return
        }
        val text = "startTripToolsLocal 成功：$url"
        LogUtil.d("devtool", text)
        CTLogUtil.logInfo("devtool", text)
        startTripTools(url)
        // The version is updated only after startTripTools returns, so code running inside that
        // call still sees the previous value.
        currentDevToolsVersion = RemoteDataUtil.decodeBase64Str(RemoteLoadBase64Data.DOWNLOAD_MD5)
    }

    /**
     * Thin wrapper that keeps the connect path separate from the reflective helper.
     */
    private fun startWebTool(url: String? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 13849, arrayOf(String::class.java)).isSupported) {
            return
        }
        enableWebToolsByReflect(url)
    }

    /**
     * 是否已经加载完成TripTools
     */
    @JvmStatic
    fun tripToolsBundleLoaded(): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 13853, arrayOfNulls(0))
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Asks the reflected class for a boolean. A missing class or method, or a null or
        // non-Boolean result that fails the cast, is caught, and the method falls through to
        // false.
        try {
            val tripToolsPluginManagerClass: Class<*> = Class.forName(RemoteDataUtil.decodeBase64Str("Y3RyaXAuYW5kcm9pZC50cmlwdG9vbHMuVHJpcFRvb2xQbHVnaW5NYW5hZ2Vy"))
            val startTripToolsLocalMethod: Method = tripToolsPluginManagerClass.getDeclaredMethod(RemoteDataUtil.decodeBase64Str("dHJpcFRvb2xzQnVuZGxlTG9hZGVk"))
            return startTripToolsLocalMethod.invoke(null) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 尝试本地初始化TripTools
     */
    @JvmStatic
    fun tryStartTripTools() {
        if (PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 13842, arrayOfNulls(0)).isSupported) {
            return
        }
        // Order matters: the lifecycle callback is registered first so that later resumes get the
        // button. Then connection-state tracking is registered and a local start runs with a null
        // URL. Last, the activity already showing is covered, since it resumed before the callback
        // existed. Each call registers another callback object, and the tag check keeps the button
        // unique per activity.
        CTLogUtil.logInfo("TripToolsManager", "devtool tryStartTripTools")
        FoundationContextHolder.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Only onActivityResumed has behavior; the other callbacks do nothing beyond their
            // patch guard.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, changeQuickRedirect, false, 13863, arrayOf(Activity::class.java, Bundle::class.java)).isSupported) {
                    return
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 13864, arrayOf(Activity::class.java)).isSupported) {
                    return
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 13865, arrayOf(Activity::class.java)).isSupported) {
                    return
                }
                // Runs on every resume and relies on the "webtool" tag check to avoid duplicate
                // buttons.
                addWebToolFloadViewWithCheck(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 13866, arrayOf(Activity::class.java)).isSupported) {
                    return
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 13867, arrayOf(Activity::class.java)).isSupported) {
                    return
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, changeQuickRedirect, false, 13868, arrayOf(Activity::class.java, Bundle::class.java)).isSupported) {
                    return
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 13869, arrayOf(Activity::class.java)).isSupported) {
                    return
                }
            }
        })
        WebDevFloatViewManger.registerWebToolConnetState()
        // With no URL, startTripTools ends at the reflected enable call with null.
        startTripToolsLocal()
        addWebToolFloadViewWithCheck(FoundationContextHolder.getCurrentActivity())
    }

    fun disconnectWebTool() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13854, arrayOfNulls(0)).isSupported) return
        try {
            val tripToolsPluginManagerClass: Class<*> = Class.forName(RemoteDataUtil.decodeBase64Str("Y3RyaXAuYW5kcm9pZC50cmlwdG9vbHMuVHJpcFRvb2xQbHVnaW5NYW5hZ2Vy"))
            val startTripToolsLocalMethod: Method = tripToolsPluginManagerClass.getDeclaredMethod(RemoteDataUtil.decodeBase64Str("ZGlzY29ubmVjdFdlYnRvb2w="))
            startTripToolsLocalMethod.invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A true result from isAutoTestConfig suppresses the floating button entirely.
     * initCustomPlugins runs after each handled or started non-null tool URL, inside a Throwable
     * catch.
     */
    @ProguardKeep
    interface TripToolsConfigProvider {
        // 增加定制插件
        fun initCustomPlugins()
        fun isAutoTestConfig(): Boolean
    }

    /**
     * Replaces any earlier handler. No member accepts null here, so once a handler is set it
     * handles every recognized URL for the life of the process.
     */
    @JvmStatic
    fun setTripDevToolsHandler(tripToolsHandler: TriToolsHandler) {
        if (PatchProxy.proxy(arrayOf<Any?>(tripToolsHandler), null, changeQuickRedirect, true, 13839, arrayOf(TriToolsHandler::class.java)).isSupported) {
            return
        }
        mTripToolsHandler = tripToolsHandler
    }

    /**
     * Replaces any earlier provider; like the handler, it cannot be cleared back to null through
     * this object.
     */
    @JvmStatic
    fun setTripToolsConfigProvider(tripToolsConfigProvider: TripToolsConfigProvider) {
        if (PatchProxy.proxy(arrayOf<Any?>(tripToolsConfigProvider), null, changeQuickRedirect, true, 13840, arrayOf(TripToolsConfigProvider::class.java)).isSupported) {
            return
        }
        mTripToolsConfigProvider = tripToolsConfigProvider
    }

    /**
     * The Boolean result decides only whether custom plugins are set up; handleTripToolsUrl
     * returns true either way.
     */
    @ProguardKeep
    interface TriToolsHandler {
        fun handleToolUrl(urlStr: String?): Boolean
    }

    /**
     * Receives a nullable Pair whose contents come from the reflected registration target.
     */
    @ProguardKeep
    interface TripToolsStatusListener {
        fun connectStatusCallback(status: Pair<Boolean, String>?)
    }

}
