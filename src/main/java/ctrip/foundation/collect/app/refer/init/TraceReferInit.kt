/*
 * Turns on the event-tracing data-report SDK when the remote "DawnSwitch" config enables it. The
 * setup wires in a formatter, a sync parameter provider, a reporter, a refer strategy, a click
 * listener and a consumer for foundation messages. init reads the switch, stores the flags and the
 * timeout, and then calls checkInitMain. checkInitMain runs the setup directly on the main thread.
 * From any other thread it posts the setup to the UI thread and blocks the caller on a latch for
 * up to initTimeout milliseconds. The latch is released only after innerInit and
 * registerFoundation have both run.
 */
package ctrip.foundation.collect.app.refer.init

import android.app.Application
import android.view.View

import com.netease.cloudmusic.datareport.Configuration
import com.netease.cloudmusic.datareport.eventtracing.EventTracing
import com.netease.cloudmusic.datareport.inject.EventCollector
import com.netease.cloudmusic.datareport.inner.DataReportInner
import com.netease.cloudmusic.datareport.inner.DefaultFormatter
import com.netease.cloudmusic.datareport.notifier.DefaultEventListener
import com.netease.cloudmusic.datareport.operator.DataReport
import com.netease.cloudmusic.datareport.policy.ReportPolicy
import com.netease.cloudmusic.datareport.provider.IFormatter
import com.netease.cloudmusic.datareport.provider.IReferStrategy

import ctrip.android.basebusiness.env.Package
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.collect.R
import ctrip.foundation.collect.UbtCollectEvent
import ctrip.foundation.collect.UbtCollectUtils
import ctrip.foundation.collect.app.notrace.NoTraceHelper
import ctrip.foundation.collect.app.refer.ReferHelper
import ctrip.foundation.config.AppInfoConfig
import ctrip.foundation.ubt.CollectFoundationDataManager
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object TraceReferInit {
    /**
     * Written only by init from the config; volatile so that checkInitMain sees the value on
     * whichever thread calls it.
     */
    @Volatile
    var sEnable = false
    /**
     * Stored from the config key "crn_enable" and never read in this object.
     */
    var sCRNEnable = false
    const val TAG = "TraceReferInit"
    const val MULTI_REFER_KEY = "_multirefers"

    // released once initialization has finished on the main thread
    private val initLatch = CountDownLatch(1)
    /**
     * The longest time, in milliseconds, that an off-main caller waits on initLatch; the config
     * value replaces this default.
     */
    private var initTimeout = 1000L

    /**
     * Becomes true only at the end of innerInit, after the SDK is initialised and the listener is
     * registered; checkInitMain skips all setup once it is true.
     */
    @Volatile
    var initialized = false
        internal set

    /**
     * Returns false only when setup has not happened and sEnable is off. It returns true in every
     * other case, including when the wait below timed out.
     */
    private fun checkInitMain(application: Application): Boolean {
        if (!initialized) {
            if (!sEnable) return false
            if (ThreadUtils.isMainThread()) {
                innerInit(application)
                registerFoundation()
                UbtCollectUtils.log("init Success！")
                // The latch opens only after registerFoundation as well, so a released waiter
                // knows both steps have run.
                initLatch.countDown()
            } else {
                UbtCollectUtils.log("post to main execute！")
                // Off the main thread, the same steps run inside a Runnable posted to the UI
                // thread, and the calling thread waits for them below.
                com.netease.cloudmusic.datareport.utils.ThreadUtils.runOnUiThread(object : Runnable {
                    override fun run() {
                        innerInit(application)
                        registerFoundation()
                        UbtCollectUtils.log("post main init success！")
                        initLatch.countDown()
                    }

                })
                UbtCollectUtils.log("post to main execute block！")
                // await returns false when the latch stays closed past the timeout. For example,
                // with initTimeout 1000 and a main thread busy for 1500 ms, the caller logs a dev
                // trace with timeout "1000" and its thread, then returns. The posted setup still
                // runs later.
                val await = initLatch.await(initTimeout, TimeUnit.MILLISECONDS)
                if (!await) {
                    val map = mutableMapOf<String, String>()
                    map["timeout"] = "$initTimeout"
                    map["thread"] = "${Thread.currentThread()}"
                    UBTLogUtil.logDevTrace(
                        "o_abt_init_timeout",
                        map
                    );
                    UbtCollectUtils.log("init fail timeout:$map！")
                }
            }
        }
        return true
    }

    /**
     * Builds the SDK configuration: debug mode unless Package.isMCDPackage() is true, data
     * collection on by default, and the click report policy.
     */
    private fun innerInit(context: Application) {
        val currentTimeMillis = System.currentTimeMillis()
        UbtCollectUtils.log("initing......！")
        DataReport.getInstance().init(
            DataReportInner.getInstance(),
            context, Configuration.builder()
                .debugMode(!Package.isMCDPackage())
                .defaultDataCollectEnable(true)
                .setVersionInfo(AppInfoConfig.getAppVersionName())
                .provideLogger(ReferLog.getInstance()).reportPolicy(ReportPolicy.REPORT_POLICY_CLICK)
                .provideFormatter(object : IFormatter {
                    override fun formatEvent(
                        publicParams: Map<String?, Any?>?,
                        customParams: MutableMap<String?, Any?>?
                    ): Map<String?, Any?> {
                        // Drops these two keys from the custom params before the default formatter
                        // builds the event.
                        customParams?.remove("g_dprefer")
                        customParams?.remove("_hsrefer")
                        return DefaultFormatter.getInstance()
                            .formatEvent(publicParams, customParams)
                    }
                })
                .provideSyncDynamicParams(object : DynamicParamsProviderAdapter() {
                    // Runs for each SDK event and fills params in place. It attaches the
                    // multi-refer, and for five event codes it also attaches a generated UBT
                    // collect event.
                    override fun setUbtCollectEvent(
                        event: String?,
                        params: MutableMap<String?, Any?>?,
                        view: View?
                    ) {
                        UbtCollectUtils.log("$event-调用Sync setUbtCollectEvent")
                        // If the event, params or view is missing, nothing is added.
                        if (view == null || params == null || event == null) return
                        // At page or element exposure, the current multi-refer is read (an empty
                        // string when there is none). It goes into params and onto the view tag,
                        // so later events on the same view reuse the refer captured at exposure.
                        if (event == "_pv" || event == "_ev") {
                            var multiRefer = EventTracing.getMultiRefer();
                            if (multiRefer == null) {
                                multiRefer = ""
                            }
                            params[MULTI_REFER_KEY] = multiRefer
                            view.setTag(R.id.node_refer_data, multiRefer);
                            UbtCollectUtils.log("曝光获取refer：${multiRefer}")
                        } else {
                            // Events other than exposures take the refer stored on the view; with
                            // no tag, the key is left out of params.
                            val tag = view.getTag(R.id.node_refer_data);
                            if (tag != null) {
                                params[MULTI_REFER_KEY] = tag;
                            }
                            UbtCollectUtils.log("$event 获取tag refer：${tag}")
                        }
                        when (event) {
                            "_pv",
                            "_pd",
                            "_ed",
                            "_ec",
                            "_ev" -> {
                                val collectEventType = when (event) {
                                    "_pv" -> {
                                        // For exposures, params["logtime"] is recorded as the
                                        // exposure start time. A missing value becomes the text
                                        // "null" through toString.
                                        NoTraceHelper.setExposureStartTime(view, params["logtime"].toString())
                                        UbtCollectEvent.CollectEventType.PAGE_VIEW
                                    }
                                    "_pd" -> {
                                        UbtCollectEvent.CollectEventType.PAGE_DISAPPEAR
                                    }
                                    "_ed" -> {
                                        UbtCollectEvent.CollectEventType.ELEMENT_DISAPPEAR
                                    }
                                    "_ec" -> {
                                        UbtCollectEvent.CollectEventType.CLICK
                                    }
                                    "_ev" -> {
                                        NoTraceHelper.setExposureStartTime(view, params["logtime"].toString())
                                        UbtCollectEvent.CollectEventType.ELEMENT_VIEW
                                    }
                                    else -> {
                                        null
                                    }
                                }
                                // If no collect event can be generated for the view, params get
                                // only the refer.
                                val ubtEvent = UbtCollectUtils.genCollectEvent(view, null, collectEventType, false)
                                    ?: return
                                // The event source comes from "__from" in the first map of
                                // "_elist": "CRN" or "Native". Any other value keeps the source
                                // that genCollectEvent set.
                                val list = params["_elist"]
                                if (list is List<*>) {
                                    if (list.size > 0) {
                                        val map = list[0]
                                        if (map is Map<*, *>) {
                                            if (map.containsKey("__from")) {
                                                val source = map["__from"]
                                                if (source == "CRN") {
                                                    ubtEvent.eventSource = UbtCollectEvent.EventSource.CRN
                                                } else if (source == "Native") {
                                                    ubtEvent.eventSource = UbtCollectEvent.EventSource.NATIVE
                                                }
                                            }
                                        }

                                    }
                                }
                                // The event is flagged as a refer event and stored in params under
                                // "__ubt_common_data". It is also handed to markAsyncClick for
                                // this view.
                                ubtEvent.referEvent = true;
                                params["__ubt_common_data"] = ubtEvent
                                UbtCollectUtils.markAsyncClick(view,ubtEvent)
                            }
                            else -> {
                                // Event codes outside the five handled above get only the refer
                                // parameter.
                                return
                            }

                        }

                    }

                })
                .provideDynamicParams(InnerInitDynamicParams())
                .provideReporter(CTReferReport.getInstance())
                .provideReferStrategy(object : IReferStrategy {
                    // The scm value and its flag come straight from EventTracing.buildScmByEr for
                    // the given params.
                    override fun buildScm(params: Map<String?, Any?>?): Pair<String, Boolean> {
                        return EventTracing.buildScmByEr(params)
                    }

                    override fun mutableReferLength(): Int {
                        return 5;
                    }
                }).build()
        )
        // The listener is registered only after the SDK init call has returned; initialized is set
        // after it.
        EventCollector.getInstance().registerEventListener(eventListener)
        initialized = true
        UbtCollectUtils.log("初始化时间：${System.currentTimeMillis() - currentTimeMillis}")
    }

    /**
     * onViewClick reports, through collectClickWithAsync, only those clicks whose view has no
     * key_data_package tag. A null view also has no tag, so it is passed on as null.
     */
    private val eventListener = object : DefaultEventListener() {

        override fun onViewClick(view: View?) {
            super.onViewClick(view)
            if (view?.getTag(R.id.key_data_package) == null) {
                UbtCollectUtils.log("上报没有refer的click事件")
                UbtCollectUtils.collectClickWithAsync(view, false, null)
            }
        }

        override fun onViewPreClick(view: View?) {
            super.onViewPreClick(view)
            // Every pre-click is forwarded to collectPreClick, whether or not the view carries
            // data.
            UbtCollectUtils.collectPreClick(view)
        }


    }

    /**
     * Registers one consumer that dispatches on map["type"]. The type is compared with the "type"
     * entries of COLLECT_REBUILD_TREE_MAP and COLLECT_REFER_CONFIG; any other type is ignored.
     */
    private fun registerFoundation() {
        CollectFoundationDataManager.registerConsumer { map ->
            val type = map["type"]
            if (type == CollectFoundationDataManager.COLLECT_REBUILD_TREE_MAP["type"]) {
                val node = map["node"]
                if (node is WeakReference<*>) {
                    // The node arrives in a WeakReference, and get() may return null; that result
                    // is passed on unchanged.
                    ReferHelper.refreshRefer(node.get())
                    UbtCollectUtils.log("Foundation REBUILD VTree")
                }
            } else if (type == CollectFoundationDataManager.COLLECT_REFER_CONFIG["type"]) {
                UbtCollectUtils.log("Foundation COLLECT_REFER_CONFIG")
                val node = map["node"]
                if (node is WeakReference<*>) {
                    val oid = map["oid"]
                    if (oid != null) {
                        // isPage defaults to false when it is missing or not a Boolean. A
                        // non-String oid is passed as an empty string, and a null oid skips
                        // startRefer.
                        val isPage = map["isPage"] as? Boolean ?: false
                        NoTraceHelper.startRefer(node.get(), if (oid is String) oid else "", isPage)
                    }
                }
            }
        }
    }


    /**
     * With no "DawnSwitch" category or no JSON, nothing changes and the SDK stays off. Any
     * exception, including one thrown from setup on the main thread, is caught and logged.
     */
    fun init(context: Application) {
        val categoryModel = CtripMobileConfigManager.getMobileConfigModelByCategory("DawnSwitch")
        if (categoryModel != null) {
            try {
                val jsonObject = categoryModel.configJSON()
                if (jsonObject != null) {
                    val enable = jsonObject.optBoolean("enable", false)
                    val crnEnable = jsonObject.optBoolean("crn_enable", false)
                    // Example: the config {"enable":true,"initTimeout":300} gives sEnable true,
                    // sCRNEnable false and a 300 ms wait, and then setup starts.
                    val initTimeout = jsonObject.optLong("initTimeout", 1000)
                    this.sEnable = enable
                    this.sCRNEnable = crnEnable
                    this.initTimeout = initTimeout
                    if (enable) {
                        checkInitMain(context)
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("dawn 初始化失败！")
            }
        }
    }
}
