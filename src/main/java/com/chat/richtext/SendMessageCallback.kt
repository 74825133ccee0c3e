/*
 * Receives the outcome of sending a message: success gets a response that may be null, and failure
 * gets an error that may be null.
 */
package com.chat.richtext

import com.Hotel.MinoTro.sender.model.response.im.sendImMessageBody.SendIMMessageResponse
import common.android.sender.retrofit2.RetApiException

interface SendMessageCallback {
    fun onSuccess(response: SendIMMessageResponse?)
    fun onError(error: RetApiException?)
}
