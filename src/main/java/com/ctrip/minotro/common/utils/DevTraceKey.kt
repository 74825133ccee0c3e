/*
 * Holds three compile-time constant trace key strings for other code to reference.
 */
package com.ctrip.minotro.common.utils

object DevTraceKey {
    const val baseMonitorSuccessTrace="o_hotel_ebk_base_monitor_success"
    const val baseErrorTrace="o_hotel_ebk_base_error"
    const val serviceErrorTrace="o_hotel_ebk_service_error"
}
