/*
 * Collects an area code, a number and an extension when the title-bar done text is pressed. It
 * joins them into one string and returns it under MODIFY_PHONE_CONTENT_EXTRA with RESULT_OK, then
 * finishes. onCreate takes the request code and title from the launch intent. initViews puts the
 * title bar in cancel/done mode, and registerListener wires its menu text to saveContent.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.StringUtils
import com.android.common.widget.ClearAppCompatEditText

/**
 * Edits a telephone number (area code, number and extension) and returns it as the activity result.
 */
@EbkAddTitleBar
@EbkContentViewRes(R.layout.hotel_contact_phone_modify_activity)
class HotelContactPhoneModifyActivity : EbkBaseActivityKtFinal() {

    private var requestPhoneCode: Int = 0

    private var phoneTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This literal matches REQUEST_PHONE_CODE_EXTRA, and a missing extra yields 0.
        requestPhoneCode = extras.getInt("request_phone_code")
        // The non-null assertion throws if the launcher left out the title extra. A blank title
        // keeps the activity's existing title.
        phoneTitle = extras.getString(MODIFY_PHONE_TITLE_EXTRA)!!
        if (!StringUtils.isNullOrWhiteSpace(phoneTitle)) {
            title = phoneTitle
        }
    }

    override fun initViews() {
        super.initViews()

        titleBar?.setCancelDoneModel(this)
        titleBar?.menuTextView?.setText(ctrip.android.map.R.string.ok)
    }

    override fun registerListener() {
        super.registerListener()

        titleBar?.menuTextView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                saveContent()
            }
        })
    }

    private fun saveContent() {
        val contentSb = StringBuilder()
        // Each field is trimmed before joining, so surrounding spaces never reach the result.
        val areaCodeStr =
            StringUtils.changeNull(findViewById<ClearAppCompatEditText>(R.id.change_telephone_areaCode)?.text?.trim())
                .toString()
        val telephoneStr =
            StringUtils.changeNull(findViewById<ClearAppCompatEditText>(R.id.change_telephone_number)?.text?.trim())
                .toString()
        val extStr = StringUtils.changeNull(findViewById<ClearAppCompatEditText>(R.id.change_telephone_ext)?.text?.trim())
            .toString()

        // Result format: [areaCode-]number[-ext]
        if (!StringUtils.isNullOrWhiteSpace(areaCodeStr)) {
            contentSb.append(areaCodeStr).append("-")
        }
        // The number is appended even when blank, so an all-empty form returns an empty string.
        contentSb.append(telephoneStr)

        if (!StringUtils.isNullOrWhiteSpace(extStr)) {
            // For example, 010, 12345678 and 8 give 010-12345678-8, and with both optional fields
            // blank the result is just 12345678.
            contentSb.append("-").append(extStr)
        }

        val intent = Intent()
        intent.putExtra(MODIFY_PHONE_CONTENT_EXTRA, contentSb.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
