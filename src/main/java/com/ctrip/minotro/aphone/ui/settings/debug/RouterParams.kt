/*
 * Describes one route parameter: its key, a type string and a nullable required flag.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

data class RouterParams(
  val key: String?,
  val type: String?,
  val required: Boolean?
) {
  override fun toString(): String {
    return "RouterParams(key=$key, type=$type, required=$required)"
  }
}
