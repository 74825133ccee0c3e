package com.ctrip.ibu.localization.cfg

/**
 * The Shark service environment; UAT and FWS each use their own test gateway.
 */
enum class SharkEnvType {
    PROD,
    UAT,
    FWS
}
