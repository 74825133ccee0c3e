package ctrip.foundation.collect.app.refer.init

import android.view.View

/**
 * The event tracing's synchronous params hook, called as an event of a view is built; does nothing
 * unless overridden.
 */
open class DynamicParamsProviderAdapter {
    /**
     * params may be null; an override can only change it in place, since nothing is returned.
     */
    open fun setUbtCollectEvent(event: String?, params: MutableMap<String?, Any?>?, view: View?) {
    }
}
