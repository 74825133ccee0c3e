package com.ctrip.ibu.localization.shark

/**
 * A step of the filter chain every looked-up value goes through; it may rewrite request.rawValue.
 */
interface SharkFilter {
    /**
     * Changes are made in place on request. Nothing is returned.
     */
    fun execute(request: SharkFilterManager.SharkRequest)
}
