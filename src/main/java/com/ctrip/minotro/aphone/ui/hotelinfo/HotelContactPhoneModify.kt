/*
 * Opens the phone-editing screen for a result and defines the intent extra keys shared with it.
 * The request code travels both as an extra and as the startActivityForResult code, so the caller
 * can match the reply.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.app.Activity
import android.content.Intent

import common.android.sender.retrofit2.RetSenderFoundation

/**
 * The activity reads this key as a literal string, so the two must change together.
 */
private const val REQUEST_PHONE_CODE_EXTRA = "request_phone_code"
const val MODIFY_PHONE_CONTENT_EXTRA = "modify_phone_content"
const val MODIFY_PHONE_TITLE_EXTRA = "modify_phone_title"

const val PHONE_OPTION_1 = 1
const val PHONE_OPTION_2 = 2
const val PHONE_OPTION_3 = 3
const val PHONE_OPTION_4 = 4

const val PHONE_OPTION_8 = 8

const val PHONE_OPTION_5 = 5
const val PHONE_OPTION_6 = 6
const val PHONE_OPTION_7 = 7

fun startPhoneModifyForResult(activity: Activity, requestPhoneCode: Int, title: String) {
    val intent = Intent(RetSenderFoundation.context, HotelContactPhoneModifyActivity::class.java)
    intent.putExtra(REQUEST_PHONE_CODE_EXTRA, requestPhoneCode)
    intent.putExtra(MODIFY_PHONE_TITLE_EXTRA, title)
    activity.startActivityForResult(intent, requestPhoneCode)
}
