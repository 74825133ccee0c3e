/*
 * Callback contract with one method and no arguments, signalling that a volume changed.
 */
package com.ctrip.minotro.aphone.ui.settings

interface VolumeChangeListener {
    fun onVolumeChanged()
}
