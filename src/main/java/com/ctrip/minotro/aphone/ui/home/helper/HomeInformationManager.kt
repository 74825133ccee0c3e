/*
 * Marks one push notification as read by sending a request through EbkSender. It uses the
 * application context from EbkAppGlobal, so callers pass only the message id. The call returns at
 * once, and the success callback does not read the response, so callers get no result back.
 */
package com.ctrip.minotro.aphone.ui.home.helper

import android.content.Context
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.request.SetNotifyRead24889RequestType
import com.Hotel.MinoTro.sender.model.request.enums.SetNotifyReadPositionEnum
import com.Hotel.MinoTro.sender.model.response.main.SetPushNotifyReadResponseType
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.tencent.matrix.trace.core.AppMethodBeat

object HomeInformationManager {
    @JvmStatic
    fun markNotifyRead(messageId: String) {
        AppMethodBeat.i(601)
        EbkSender.setNotifyRead24889(
            EbkAppGlobal.getApplicationContext(),
            SetNotifyRead24889RequestType().apply {
                position = SetNotifyReadPositionEnum.push
                // The request carries a list with only the one given id, so each call marks
                // exactly one notification.
                notifyIDs = ArrayList<String>().apply { add(messageId) }
                readType = 0
            },
            object : EbkSenderCallback<SetPushNotifyReadResponseType>() {
                override fun onSuccess(
                    ctx: Context,
                    rspObj: SetPushNotifyReadResponseType,
                ): Boolean {
                    AppMethodBeat.i(607)
                    AppMethodBeat.o(607)
                    // The response object is ignored, and onSuccess always returns false.
                    return false
                }
            },
        )
        AppMethodBeat.o(601)
    }
}
