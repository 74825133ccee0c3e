/*
 * Callback pair: onSuccess gets a non-null token, and onFailed carries nothing.
 */
package com.Hotel.MinoTro.sender

/**
 * 获取刷新后的token
 */
interface TokenRefreshResultCallback {
    fun onSuccess(token: String)

    fun onFailed()
}
