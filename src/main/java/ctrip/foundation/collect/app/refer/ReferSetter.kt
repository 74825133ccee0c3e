/*
 * Configures tracing for one node, which is either a View or any other object handed to
 * NodeBuilder, through a chain of calls that each return this. Node-level settings go to the
 * NodeBuilder and its ParamBuilder, while custom key-value pairs collect in noTraceData and can be
 * read through customData. Several setters build on others: setClickTraceKey, setExposureTraceKey,
 * setAsyncClick and setOid write through putCustomData, and setExposureTraceKey also calls
 * reportExposure. Every method first asks PatchProxy and, if it reports the call as supported,
 * returns the proxied result instead of running its own body.
 */
package ctrip.foundation.collect.app.refer

import android.text.TextUtils
import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.cloudmusic.datareport.eventtracing.NodeBuilder
import com.netease.cloudmusic.datareport.eventtracing.ParamBuilder
import com.netease.cloudmusic.datareport.policy.ReportPolicy

import ctrip.foundation.collect.UbtCollectUtils
import ctrip.foundation.collect.app.notrace.NoTraceHelper
import ctrip.foundation.collect.exposure.CtripExposureConfig

import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * desc: refer set
 */
class ReferSetter(node: Any?) {
    private val nodeBuilder: NodeBuilder = NodeBuilder.Companion.getNodeBuilder(node)
    private val paramBuilder: ParamBuilder = nodeBuilder.params()
    /**
     * Because the view is held weakly, this setter does not keep it alive. The provider methods do
     * nothing once the view has been collected or when the node was not a View.
     */
    private var nodeWeakReference: WeakReference<View>? = null
    /**
     * For a View, this is the map NoTraceHelper.getTraceData returned for it. It is a new empty
     * map when that call gave null or the node is not a View. All custom-data writes and
     * clearCustomData change this map.
     */
    private var noTraceData: HashMap<String, String>

    init {
        if (node is View) {
            nodeWeakReference = WeakReference(node as View)
            val temp = NoTraceHelper.getTraceData(nodeWeakReference!!.get())
            noTraceData = temp ?: HashMap()
        } else {
            noTraceData = HashMap()
        }
    }

    fun clearCustomData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42709, arrayOfNulls<Class<*>>(
                0
            )).isSupported
        ) {
            return
        }
        // Removes every entry except the click and exposure keys. For example,
        // {__abt_custom_click_key=a, __abt_custom_key=a} becomes {__abt_custom_click_key=a}.
        // Removal goes through the iterator so the map is not modified behind the loop.
        val iterator = noTraceData.entries.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next().key
            if ("__abt_custom_click_key" != key && "__abt_custom_exposure_key" != key) {
                iterator.remove()
            }
        }
    }

    fun enableCollectScroll(enable: Boolean): ReferSetter {
        // Boolean arguments are handed to PatchProxy as a byte, 1 for true and 0 for false.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 42701, arrayOf<Class<*>?>(
                Boolean::class.javaPrimitiveType!!
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        nodeBuilder.setScrollEventEnable(enable)
        return this
    }

    fun putCustomData(key: String, value: String?): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(key, value), this, changeQuickRedirect, false, 42696, arrayOf(
                String::class.java,
                String::class.java
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // An empty key or a null value is ignored rather than stored, so passing null never clears
        // an existing entry.
        if (!TextUtils.isEmpty(key) && value != null) {
            noTraceData[key] = value
        }
        return this
    }

    fun putFrameworkParam(key: String?, value: String?): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(key, value), this, changeQuickRedirect, false, 42706, arrayOf(
                String::class.java,
                String::class.java
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // key must not be null, because the !! throws NullPointerException otherwise.
        paramBuilder.putBICustomParam(key!!, value)
        return this
    }

    /**
     * remove node dynamic param provider
     */
    fun removeNodeDynamicParamsProvider(): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42708, arrayOfNulls<Class<*>>(
                0
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // Clears the provider by setting null on the live view.
        nodeWeakReference?.get()?.let { view ->
            NoTraceHelper.setNodeDynamicProvider(view, null)
        }
        return this
    }

    fun reportExposure(enable: Boolean, enableEnd: Boolean?): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte(), enableEnd), this, changeQuickRedirect, false, 42702, arrayOf<Class<*>?>(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // enable selects REPORT_POLICY_ALL, otherwise REPORT_POLICY_CLICK. A null enableEnd leaves
        // the exposure-end setting as it was.
        if (enable) {
            nodeBuilder.setReportPolicy(ReportPolicy.REPORT_POLICY_ALL)
        } else {
            nodeBuilder.setReportPolicy(ReportPolicy.REPORT_POLICY_CLICK)
        }
        if (enableEnd != null) {
            nodeBuilder.setElementExposureEnd(enableEnd)
        }
        return this
    }

    // input true to enable AsyncClick
    fun setAsyncClick(isAsyncClick: Boolean): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>((if (isAsyncClick) 1 else 0).toByte()), this, changeQuickRedirect, false, 42700, arrayOf<Class<*>?>(
                Boolean::class.javaPrimitiveType
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // Only true writes the flag "1". False does not remove a flag written earlier.
        if (isAsyncClick) {
            putCustomData(CUSTOM_TRACE_MAP_ASYNC_CLICK, "1")
        }
        return this
    }

    fun setClickTraceKey(click: String?): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(click), this, changeQuickRedirect, false, 42698, arrayOf<Class<*>?>(
                String::class.java
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // The same value goes under both the click key and the general trace key. A null click
        // leaves both unchanged, since putCustomData skips null values.
        putCustomData(CUSTOM_CLICK_KEY, click)
        putCustomData(CUSTOM_TRACE_KEY, click)
        return this
    }

    /**
     * set key for ubt exposure
     *
     * @param exposure key
     */
    fun setExposureTraceKey(exposure: String?): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(exposure), this, changeQuickRedirect, false, 42699, arrayOf<Class<*>?>(
                String::class.java
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // A non-null key also switches the node to REPORT_POLICY_ALL through reportExposure,
        // keeping the current exposure-end setting.
        if (exposure != null) {
            putCustomData(CUSTOM_EXPOSURE_KEY, exposure)
            reportExposure(true, null)
        }
        return this
    }

    fun setLogicParent(logicParent: Any?): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(logicParent), this, changeQuickRedirect, false, 42704, arrayOf<Class<*>?>(
                Any::class.java
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // A null parent is ignored, so this call cannot clear an earlier logic parent.
        if (logicParent != null) {
            nodeBuilder.setLogicParent(logicParent)
        }
        return this
    }

    /**
     * setting node dynamic param provider
     *
     * @param nodeDynamicParamsProvider provider
     */
    fun setNodeDynamicParamsProvider(nodeDynamicParamsProvider: INodeDynamicParamsProvider): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(nodeDynamicParamsProvider), this, changeQuickRedirect, false, 42707, arrayOf<Class<*>?>(
                INodeDynamicParamsProvider::class.java
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // The provider is bound to the view, not to this setter, and is skipped when there is no
        // live View.
        nodeWeakReference?.get()?.let { view ->
            NoTraceHelper.setNodeDynamicProvider(view, nodeDynamicParamsProvider)
        }
        return this
    }

    /**
     * set page or page object id
     *
     * @param oid    page ID
     * @param isPage true :page else page object
     */
    fun setOid(oid: String?, isPage: Boolean): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(oid, (if (isPage) 1 else 0).toByte()), this, changeQuickRedirect, false, 42695, arrayOf<Class<*>?>(
                String::class.java, Boolean::class.javaPrimitiveType
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // A null oid changes nothing. A page only gets its page id. An element also gets exposure
        // thresholds, a visible ratio of 0.9 and the default time limit from CtripExposureConfig,
        // which are set on the builder and mirrored into custom data.
        if (oid != null) {
            if (isPage) {
                nodeBuilder.setPageId(oid)
            } else {
                nodeBuilder.setElementId(oid)
                val minimumExposureTime: Long = CtripExposureConfig.getDefaultTimeLimit()
                val minExposureVisibleRatio: Float = 0.9f
                nodeBuilder.setExposureMinRate(minExposureVisibleRatio)
                nodeBuilder.setExposureMinTime(minimumExposureTime)
                // The ratio is stored as a percentage string: 100 * 0.9f gives 90.0, saved as
                // "90.0".
                putCustomData(CUSTOM_TRACE_MAP_EXPOSURE_MIN_RATE, (100 * minExposureVisibleRatio).toString())
                putCustomData(CUSTOM_TRACE_MAP_EXPOSURE_MIN_TIME, minimumExposureTime.toString())
                UbtCollectUtils.log("曝光参数：" + minimumExposureTime + " - " + minExposureVisibleRatio)
            }
        }
        return this
    }

    fun setPositionParam(position: Int): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 42705, arrayOf<Class<*>?>(
                Int::class.javaPrimitiveType
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // Negative positions are ignored, so -1 leaves any earlier position in place.
        if (position >= 0) {
            paramBuilder.putBIPosition(position)
        }
        return this
    }

    /**
     * setting ReuseIdentifier
     *
     * @param reuseIdentifier identify
     */
    fun setReuseIdentifier(reuseIdentifier: Any?): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(reuseIdentifier), this, changeQuickRedirect, false, 42703, arrayOf<Class<*>?>(
                Any::class.java
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // Null is ignored, as in setLogicParent.
        if (reuseIdentifier != null) {
            nodeBuilder.setReuseIdentifier(reuseIdentifier)
        }
        return this
    }

    fun putCustomData(datas: Map<String, String>?): ReferSetter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(datas), this, changeQuickRedirect, false, 42697, arrayOf<Class<*>?>(
                MutableMap::class.java
            ))
        if (result.isSupported) {
            return result.result as ReferSetter
        }
        // Entries are copied as they are, so unlike the single-pair overload this one keeps empty
        // keys. Existing keys are overwritten.
        if (datas != null && !datas.isEmpty()) {
            noTraceData.putAll(datas)
        }
        return this
    }

    /**
     * Returns the live map, not a copy, so a caller's changes alter this setter's data.
     */
    val customData: HashMap<String, String>
        get() = noTraceData

    companion object {
        /**
         * These constants are the keys used in custom data. The click and exposure keys are the
         * only entries clearCustomData keeps.
         */
        const val CUSTOM_TRACE_KEY = "__abt_custom_key"

        const val CUSTOM_TRACE_MAP_EXPOSURE_MIN_RATE = "__abt_custom_exposure_min_rate"
        const val CUSTOM_TRACE_MAP_EXPOSURE_MIN_TIME = "__abt_custom_exposure_min_time"
        const val CUSTOM_TRACE_MAP_EXPOSURE_START_TIME = "__abt_custom_exposure_start_time"
        const val CUSTOM_TRACE_MAP_ASYNC_CLICK = "__abt_custom_async_click"
        const val CUSTOM_TRACE_MAP_TARGET_PAGE_REF = "__abt_custom_page_id"

        /**
         * dev set and some dynamic param
         */
        const val CUSTOM_CLICK_KEY = "__abt_custom_click_key"
        const val CUSTOM_EXPOSURE_KEY = "__abt_custom_exposure_key"
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
