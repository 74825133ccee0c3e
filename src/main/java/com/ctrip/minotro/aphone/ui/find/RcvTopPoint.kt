/*
 * Pairs a list position with a text string as an immutable value.
 */
package com.ctrip.minotro.aphone.ui.find

class RcvTopPoint(val position: Int, val text: String) {
}
