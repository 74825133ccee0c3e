/*
 * Helpers for the hotel-info screens. The first builds a label whose parenthesized suffix is
 * colored. The second launches the basic-info editing activity with its data as JSON under the
 * "Extra_Data" key. The third sets a view's enabled state together with its text color.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelBasicInfoResponseType
import com.android.common.utils.JSONUtils
import com.android.common.utils.ResourceUtils
import com.android.common.utils.SpannableUtils
import com.ctrip.minotro.aphone.manager.EbkAppGlobal

private val modifyPageName = "hotel_basic_info_modify"
private val modifyBackPageName = modifyPageName + "_back"

/**
 * Returns mainText followed by "(suffixText)", with only the parenthesized part colored. For
 * example, "Sales" and "Pending" give "Sales(Pending)": the case-insensitive search finds
 * "(Pending)" at index 5, so the span covers 5 to 14. A blank mainText yields an empty string when
 * append is true and the no-data string otherwise. A blank suffix yields mainText unstyled.
 */
fun buildHighlightedText(
    context: Context,
    mainText: String?,
    suffixText: String?,
    append: Boolean,
    @ColorRes colorResId: Int = R.color.color_E93314
): SpannableString? {
    if (mainText.isNullOrBlank()) {
        return if (append) {
            SpannableString("")
        } else {
            SpannableString(
                ResourceUtils.getString(
                    EbkAppGlobal.getApplicationContext(),
                    R.string.hotelInfo_item_no_data
                )
            )
        }
    }

    if (suffixText.isNullOrBlank()) {
        return SpannableString(mainText)
    }

    val fullText = "$mainText($suffixText)"
    val suffixStart = fullText.indexOf("($suffixText)", 0, true)
    return if (suffixStart != -1) {
        SpannableUtils.getForegroundColorSpan(
            fullText,
            suffixStart,
            fullText.length,
            ContextCompat.getColor(context, colorResId)
        )
    } else {
        SpannableString(mainText)
    }
}

fun openHotelBasicInfoModify(context: Context, hotelBasicInfo: GetHotelBasicInfoResponseType?) {
    context.startActivity(
        Intent(context, HotelBasicInfoModifyActivity::class.java).apply {
            putExtra("Extra_Data", JSONUtils.toJson(hotelBasicInfo))
        }
    )
}

/**
 * Sets the enabled state, which defaults to disabled. For any TextView subclass it also sets the
 * text color from colorResId, resolved through the application context. Other views only change
 * their enabled state.
 */
fun applyEnabledAndTextColor(
    view: View?,
    @ColorRes colorResId: Int = R.color.color_9f9f9f,
    enabled: Boolean = false
) {
    view?.isEnabled = enabled
    if (view is AppCompatTextView) {
        view.setTextColor(ContextCompat.getColor(EbkAppGlobal.getApplicationContext(), colorResId))
    }
    if (view is TextView) {
        view.setTextColor(ContextCompat.getColor(EbkAppGlobal.getApplicationContext(), colorResId))
    }
    if (view is EditText) {
        view.setTextColor(ContextCompat.getColor(EbkAppGlobal.getApplicationContext(), colorResId))
    }
}
