/*
 * Callback that receives the long-pressed key/value map from the adapter.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

interface IData {
    fun getCurrentItem(item: Map<String, String>)
}
