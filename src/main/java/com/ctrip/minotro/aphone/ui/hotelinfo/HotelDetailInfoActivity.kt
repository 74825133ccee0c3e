/*
 * Shows the hotel's detail info as read-only text and offers a modify action in the title bar.
 * Each onResume requests the info through EbkSender. On success the response is stored in
 * hotelDetailInfoResponse and pushed into the views by updateHotelDetailInfo. The title-bar click
 * hands that stored response to startHotelDetailInfoModify, so a click before the first response
 * arrives passes null. initViews hides the save button and the check layouts and disables the
 * total-rooms field.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.request.hotelinfo.GetHotelDetailInfoRequestType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelDetailInfoResponseType
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.ResourceUtils
import com.minotro.common.widget.EBKTitleBarView

@EbkContentViewRes(R.layout.hotel_detail_info_activity)
class HotelDetailInfoActivity : EbkBaseActivityKtFinal() {

    /**
     * This is null until the first request succeeds and is replaced on every later success.
     */
    private var hotelDetailInfoResponse: GetHotelDetailInfoResponseType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relabels the title-bar menu text as the modify action. The safe-call chain skips this
        // when either view is missing.
        findViewById<EBKTitleBarView>(R.id.ebkTitleBar)?.findViewById<AppCompatTextView>(R.id.titleBarMenuTv)?.text =
            ResourceUtils.getString(applicationContext, R.string.modify)
    }

    override fun initViews() {
        super.initViews()
        findViewById<Button>(R.id.btnHotelDetailInfoSave)?.setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.fitmentDateCheckLayout)?.setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.totalRoomsCheckLayout)?.setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.hotelTelephoneCheckLayout)?.setVisibility(View.GONE)
        setViewEnabled(findViewById<EditText>(R.id.edtHotelDetailTotalRooms), false)
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in onCreate reloads the data each time the screen comes back
        // to the foreground, including after the modify screen closes.
        EbkSender.getHotelDetailInfo(getActivity(), GetHotelDetailInfoRequestType(),
            object : EbkSenderCallback<GetHotelDetailInfoResponseType>() {
                override fun onSuccess(context: Context?, rspObj: GetHotelDetailInfoResponseType): Boolean {
                    hotelDetailInfoResponse = rspObj
                    updateHotelDetailInfo(hotelDetailInfoResponse)
                    return false
                }
            })
    }

    override fun registerListener() {
        super.registerListener()
        findViewById<EBKTitleBarView>(R.id.ebkTitleBar)?.titleBarMenuView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The response is passed as stored, possibly null, and nothing here checks that a
                // request has finished.
                startHotelDetailInfoModify(getActivity(), hotelDetailInfoResponse)
            }
        })
    }

    /**
     * The text views and the rooms field are set through safe calls on info, so a missing
     * hotelDetailInfo gives them null text instead of throwing.
     */
    fun updateHotelDetailInfo(hotelDetailInfo: GetHotelDetailInfoResponseType?) {
        val info = hotelDetailInfo?.hotelDetailInfo

        findViewById<TextView>(R.id.tvHotelDetailHotelGroup)?.text = info?.getHotelGroup()
        findViewById<TextView>(R.id.tvHotelDetailHotelStarType)?.text = info?.getHotelStarType()
        findViewById<TextView>(R.id.tvHotelDetailOpenDate)?.text = info?.getOpenDate()
        findViewById<TextView>(R.id.tvHotelDetailFitmentDate)?.text = info?.getFitmentDate()

        // The value is only displayed, because initViews disabled this field.
        findViewById<EditText>(R.id.edtHotelDetailTotalRooms)?.setText(info?.getTotalRooms(false))

        // The telephone is shown together with its audit status through buildHighlightedText
        // instead of as raw text.
        val telephoneText =
            buildHighlightedText(
                getActivity(),
                info?.getHotelTelephone(),
                info?.hotelTelephoneAuditStatus,
                false
            )
        findViewById<TextView>(R.id.tvHotelDetailHotelTelephone)?.text = telephoneText

        findViewById<TextView>(R.id.tvHotelDetailInfoSaleFax)?.text = info?.getSaleFax()
        findViewById<TextView>(R.id.tvHotelDetailInfoBusinessFax)?.text = info?.getBusinessFax()

        // The "no data" placeholder is shown as is; real descriptions are HTML and get stripped to plain text.
        if (info?.getHotelDescription() != ResourceUtils.getString(applicationContext, R.string.hotelInfo_item_no_data)) {
            // Html.fromHtml(...).toString() keeps only the characters, so links and styling in the
            // description are lost.
            findViewById<TextView>(R.id.tvHotelDetailHotelDescription)?.text =
                Html.fromHtml(info?.getHotelDescription()).toString()
        } else {
            findViewById<TextView>(R.id.tvHotelDetailHotelDescription)?.text = info?.getHotelDescription()
        }
    }
}
