package com.ctrip.ibu.localization.cfg

/**
 * The Shark service environment; anything but PROD uses the test gateway.
 */
enum class SharkEnvType {
    /**
     * The only value that uses the production gateway; UAT and FWS both go to the test one.
     */
    PROD,
    UAT,
    FWS
}
