/*
 * Defines an enum whose only constant is LOGIN.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

enum class PerformType {
  LOGIN
}
