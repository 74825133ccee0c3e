/*
 * Describes one route entry: nullable text fields, an optional mark number and a RouterParams
 * list.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

data class RouterGroup(
  val group: String?,
  val path: String?,
  val description: String?,
  val className: String?,
  val type: String?,
  val mark: Int?,
  val params: List<RouterParams>?
) {
  /**
   * Nested params print through RouterParams.toString.
   */
  override fun toString(): String {
    return "RouterGroup(group=$group, path=$path, description=$description, className=$className, type=$type, mark=$mark, params=$params)"
  }
}
