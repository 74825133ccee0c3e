package ctrip.foundation.collect.app.refer

import android.view.View

import ctrip.foundation.collect.app.notrace.NoTraceHelper

/**
 * Refer upkeep asked for by the foundation (CollectFoundationDataManager's rebuild-tree message).
 */
object ReferHelper {
    /** The node's view tree was rebuilt: its views are marked again with the refer ids they were given. */
    @JvmStatic
    fun refreshRefer(node: Any?) {
        // Anything but a View becomes null, which reapplyRefer ignores, so such a node changes
        // nothing.
        NoTraceHelper.reapplyRefer(node as? View)
    }
}
