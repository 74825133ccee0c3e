package ctrip.foundation.collect.app.refer.init

import android.view.View

import ctrip.foundation.collect.app.notrace.NoTraceHelper

/**
 * The event tracing's params of a view's event at report time: what the view's node provider gives.
 */
class InnerInitDynamicParams {
    fun getNodeDynamicParams(view: View?): Map<String, Any?> {
        // A null view, no provider or a null result all give an empty map, never null.
        return NoTraceHelper.getNodeDynamicProvider(view)?.getNodeDynamicParams() ?: emptyMap()
    }
}
