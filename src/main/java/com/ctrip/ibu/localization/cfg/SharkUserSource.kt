package com.ctrip.ibu.localization.cfg

/**
 * Who a translated text is shown to; passed to a lookup by its name.
 */
enum class SharkUserSource {
    /**
     * Lookups send the constant's name, so renaming a constant changes the request.
     */
    CUSTOMER,
    MERCHANT,
    EMPLOYEE
}
