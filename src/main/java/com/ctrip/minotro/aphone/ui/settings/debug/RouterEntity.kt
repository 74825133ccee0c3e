/*
 * Holds six nullable lists of RouterGroup, one per named section, and any section may be null.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

data class RouterEntity(
  val debug: List<RouterGroup>?,
  val login: List<RouterGroup>?,
  val crn: List<RouterGroup>?,
  val statistics: List<RouterGroup>?,
  val setting: List<RouterGroup>?,
  val homepage: List<RouterGroup>?
) {
  /**
   * Null sections print as the text null.
   */
  override fun toString(): String {
    return "RouterEntity(debug=$debug, login=$login, crn=$crn, statistics=$statistics, setting=$setting, homepage=$homepage)"
  }
}
