/*
 * Pairs a saved callback with its function name; either may be null when nothing was stored.
 */
package com.ctrip.minotro.crn.sender

import com.facebook.react.bridge.Callback

data class CRNParams( val callback: Callback?, val functionName: String?)
