/*
 * Schedules delayed checks for one web view page load on a main-thread Handler. After 5 seconds it
 * logs a metric if no navigation callback has arrived. After the page timeout it notifies
 * registered Callback listeners. When a proxy strategy applies, it later turns that strategy on
 * and reloads the URL. start() posts these checks once, receiveCallback() and
 * removeLoadSuccessCallback() each cancel one of them, and stop() cancels every pending one. The
 * view is held weakly, so the checks act on it only while it is still reachable. URLs passed to
 * recordUrl() are summarized into the navigation metric.
 */
package ctrip.android.view.h5v2.view

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.android.pkg.util.PackageLogUtil
import ctrip.android.view.h5v2.config.H5MobileConfig
import ctrip.foundation.util.LogUtil
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/*
 * h5 webview timeout actions
 */
class H5Timeout(url: String, webviewRef: WeakReference<H5BaseWebView>) {

    private val TAG = "H5Timeout"

    private var url: String = ""

    /**
     * Bound to the main looper, so every posted check runs on the UI thread. The handler is
     * private, so stop() clearing its queue touches only this object's checks.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var webviewRef: WeakReference<H5BaseWebView>? = null

    /**
     * Lets start() post the checks only on its first call.
     */
    private var started: Boolean = false

    /**
     * Makes stop() run once and makes addTimeoutCallback drop any listener added afterwards.
     */
    private var stoped: Boolean = false

    /**
     * Ensures the navigation check is removed only on the first receiveCallback().
     */
    private var receiveCb: Boolean = false

    /**
     * Set when the page timeout fires; after that, new listeners are invoked at once instead of
     * being stored.
     */
    private var triggerTimeout: Boolean = false

    // timeout in seconds
    var timeout: Int = NORMAL_TIMEOUT_TIME
        /**
         * Only the init block assigns it, so it is fixed after construction: 15 by default,
         * otherwise a value in 16..59 seconds.
         */
        private set

    // timeout callback
    private val listeners: MutableSet<Callback> = mutableSetOf()

    /**
     * Guards requestUrlRecord, which recordUrl() appends to and generateRequestUrlRecordMap()
     * reads.
     */
    private val lock = ReentrantLock()
    private val requestUrlRecord: MutableList<String> = ArrayList<String>()

    init {
        this.webviewRef = webviewRef
        this.url = url
        val timeoutInUrl = parseTimeoutFromUrl(url)
        val timeout = timeoutInUrl ?: H5MobileConfig.getDefaultTimeout()
        // The range excludes both ends. "loadTimeout=30" gives 30, while 60 or 10 leaves 15. With
        // no usable URL value, the config default is checked against the same range.
        if (timeout in (NORMAL_TIMEOUT_TIME + 1)..(MAX_TIMEOUT_TIME - 1)) {
            this.timeout = timeout
        }
    }

    /**
     * Posted by checkCallback(); it runs only if receiveCallback() has not removed it within 5000
     * ms.
     */
    private val checkCallbackRunnable = object : Runnable {
        override fun run() {
            // Robust patch hook: when a patch is installed for this method, isSupported is true
            // and the patch's result replaces the body below. The same guard opens the other
            // methods here.
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28950, arrayOf<Class<*>>()).isSupported) {
                return
            }
            // report that no nav action was received
            this@H5Timeout.webviewRef?.get()?.also {
                PackageLogUtil.logH5MetricsForURL(it.loadURL, "o_hy_not_receive_any_nav_action", 1,
                    it.wrapTraceInfo(generateRequestUrlRecordMap()))
            }
        }
    }

    private val checkLoadSuccessCallbackRunnable = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28951, arrayOf<Class<*>>()).isSupported) {
                return
            }
            // fallback proxy strategy
            this@H5Timeout.webviewRef?.get()?.also {
                it.setEnableProxyStrategy(true)
                PackageLogUtil.logH5MetricsForURL(it.getLoadURL(), "o_hy_fallback_proxy_action", 1, null)
                // Reloads the same URL with the proxy strategy enabled. This happens only if
                // removeLoadSuccessCallback() was not called before the delay ran out.
                it.loadUrl(it.getLoadURL())
            }
        }
    }

    private fun checkCallback() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28945, arrayOf<Class<*>>()).isSupported) {
            return
        }
        if (H5MobileConfig.disableNavActionTimerListener()) {
            return
        }
        handler.postDelayed(checkCallbackRunnable, CHECK_CALLBACK_INTERVAL)
    }

    private fun checkTimeout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28944, arrayOf<Class<*>>()).isSupported) {
            return
        }
        // A global switch and a per-URL switch can each skip the page timeout entirely.
        if (H5MobileConfig.disableLoadTimeoutAction()) {
            return
        }
        if (H5MobileConfig.disableLoadTimeout(url)) {
            return
        }
        // No reference to this runnable is kept, so only stop() can cancel it. The delay is
        // timeout seconds times 1000, e.g. 30 becomes 30000 ms.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28952, arrayOf<Class<*>>()).isSupported) {
                    return
                }
                LogUtil.d(TAG, "triggerTimeout")
                triggerTimeout = true
                for (callback in listeners) {
                    // Listeners receive null if the view has already been collected.
                    callback.invoke(webviewRef?.get())
                }
            }
        }, timeout * 1000L)
    }

    private fun checkLoadSuccessCallback() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28948, arrayOf<Class<*>>()).isSupported) {
            return
        }
        val view = webviewRef?.get()
        // All three conditions must hold. The delay is the configured proxy timeout in seconds
        // times 1000.
        if (view != null && view.hasProxyStrategy() && H5MobileConfig.enableProxyReq(view.getLoadURL())) {
            handler.postDelayed(checkLoadSuccessCallbackRunnable, H5MobileConfig.getDefaultProxyTimeout() * 1000L)
        }
    }

    // get timeout config in seconds
    private fun parseTimeoutFromUrl(url: String): Int? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 28939, arrayOf<Class<*>>(String::class.java))
        if (result.isSupported) {
            return result.result as Int?
        }
        var timeout: Int? = null
        try {
            val uri = Uri.parse(url)
            // A missing parameter or a value such as "abc" leaves the result null, so init falls
            // back to the config default.
            uri.getQueryParameter("loadTimeout")?.also {
                timeout = it.toIntOrNull()
            }
        } catch (ex: Exception) {
            // ignore
        }
        return timeout
    }

    fun addTimeoutCallback(cb: Callback) {
        if (PatchProxy.proxy(arrayOf<Any?>(cb), this, changeQuickRedirect, false, 28949, arrayOf<Class<*>>(Callback::class.java)).isSupported) {
            return
        }
        // Once stopped, the callback is dropped without being called. If the timeout already
        // fired, it is invoked synchronously. Otherwise it is stored in a set, so adding the same
        // instance twice still calls it once.
        if (stoped) {
            return
        }
        if (triggerTimeout) {
            // timeout already triggered
            cb.invoke(webviewRef?.get())
            return
        }
        listeners.add(cb)
    }

    fun generateRequestUrlRecordMap(): HashMap<String, String> {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28943, arrayOf<Class<*>>())
                .also {
                    if (it.isSupported) {
                        return it.result as HashMap<String, String>
                    }
                }
        val map = hashMapOf<String, String>()
        lock.withLock {
            // Example: records a, b, c, d give "a,b,c" and count "4".
            map["requestUrlRecord"] = this.requestUrlRecord.take(3).joinToString(",")
            map["requestUrlCount"] = this.requestUrlRecord.size.toString()
        }
        return map
    }

    fun receiveCallback() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28946, arrayOf<Class<*>>()).isSupported) {
            return
        }
        if (!receiveCb) {
            receiveCb = true
            handler.removeCallbacks(checkCallbackRunnable)
        }
    }

    fun recordUrl(url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 28942, arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }
        lock.withLock {
            this.requestUrlRecord.add(url)
        }
    }

    fun removeLoadSuccessCallback() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28947, arrayOf<Class<*>>()).isSupported) {
            return
        }
        handler.removeCallbacks(checkLoadSuccessCallbackRunnable)
    }

    fun start() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28940, arrayOf<Class<*>>()).isSupported) {
            return
        }
        // started is set after the block, so repeated calls post nothing new.
        if (!started) {
            LogUtil.d(TAG, "timeout start")
            checkCallback()
            checkTimeout()
            checkLoadSuccessCallback()
        }
        started = true
    }

    fun stop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28941, arrayOf<Class<*>>()).isSupported) {
            return
        }
        if (!stoped) {
            LogUtil.d(TAG, "timeout stop: started=$started")
            // Passing null removes every runnable and message on this handler, including the
            // anonymous timeout runnable.
            handler.removeCallbacksAndMessages(null)
            stoped = true
        }
    }

    interface Callback {
        fun invoke(webviewRef: H5BaseWebView?)
    }

    companion object {
        const val NORMAL_TIMEOUT_TIME = 15
        const val MAX_TIMEOUT_TIME = 60
        /**
         * (15 / 3) * 1000 = 5000 ms.
         */
        const val CHECK_CALLBACK_INTERVAL = (NORMAL_TIMEOUT_TIME / 3) * 1000L
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
