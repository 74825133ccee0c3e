package ctrip.foundation.collect.app.notrace

import android.view.View
import android.view.ViewGroup

import com.netease.cloudmusic.datareport.eventtracing.NodeBuilder

import ctrip.foundation.collect.app.refer.INodeDynamicParamsProvider

import java.util.WeakHashMap

/**
 * What the collection keeps per view without tracing code in the view (weakly, so a view that goes
 * away takes its data along): its custom trace data, its node params provider, the start time of its
 * last exposure, and the refer id (page or element oid) it was marked with.
 */
object NoTraceHelper {
    /**
     * All four maps share this object's lock; every read and write goes through a synchronized
     * method or block.
     */
    private val traceData = WeakHashMap<View, HashMap<String, String>>()
    private val dynamicProviders = WeakHashMap<View, INodeDynamicParamsProvider>()
    private val exposureStartTimes = WeakHashMap<View, String>()
    private val referIds = WeakHashMap<View, Pair<String, Boolean>>()

    /** The view's trace data, made when it has none. */
    @JvmStatic
    @Synchronized
    fun bindTraceData(view: View): HashMap<String, String> {
        // Repeated calls return the same map, so callers add their trace data to it in place.
        return traceData.getOrPut(view) { HashMap() }
    }

    @JvmStatic
    @Synchronized
    fun getTraceData(view: View?): HashMap<String, String>? {
        return if (view == null) null else traceData[view]
    }

    /** A null provider removes the view's one. */
    @JvmStatic
    @Synchronized
    fun setNodeDynamicProvider(view: View, provider: INodeDynamicParamsProvider?) {
        if (provider == null) {
            dynamicProviders.remove(view)
        } else {
            dynamicProviders[view] = provider
        }
    }

    @JvmStatic
    @Synchronized
    fun getNodeDynamicProvider(view: View?): INodeDynamicParamsProvider? {
        return if (view == null) null else dynamicProviders[view]
    }

    @JvmStatic
    @Synchronized
    fun setExposureStartTime(view: View, time: String) {
        exposureStartTimes[view] = time
    }

    @JvmStatic
    @Synchronized
    fun getExposureStartTime(view: View?): String? {
        return if (view == null) null else exposureStartTimes[view]
    }

    /** Marks the view as the page (isPage) or element of the oid for the event tracing, and keeps the mark. */
    @JvmStatic
    fun startRefer(node: Any?, oid: String, isPage: Boolean) {
        // Anything but a View is ignored, and nothing is kept for it.
        val view = node as? View ?: return
        synchronized(this) {
            referIds[view] = Pair(oid, isPage)
        }
        // The NodeBuilder call runs outside the lock, so the event tracing is never entered while
        // this object is held.
        applyRefer(view, oid, isPage)
    }

    /** Marks the view and the views under it again with the refer ids they were given. */
    @JvmStatic
    fun reapplyRefer(view: View?) {
        view ?: return
        // Only the lookup holds the lock; the tree walk and builder calls run without it.
        val mark = synchronized(this) { referIds[view] }
        if (mark != null) {
            applyRefer(view, mark.first, mark.second)
        }
        // Walks the whole subtree, so marked children are marked again even when the root itself
        // has no mark.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                reapplyRefer(view.getChildAt(i))
            }
        }
    }

    private fun applyRefer(view: View, oid: String, isPage: Boolean) {
        val builder = NodeBuilder.Companion.getNodeBuilder(view)
        if (isPage) {
            builder.setPageId(oid)
        } else {
            builder.setElementId(oid)
        }
    }
}
