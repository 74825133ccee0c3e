/*
 * Callback with an optional tag, told whether a refresh succeeded.
 */
package com.Hotel.MinoTro.sender

interface OnRefreshListener {
    val tag: String?

    fun onRefresh(isSuccess: Boolean)
}
