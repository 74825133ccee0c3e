/*
 * Shows a hotel's basic information as a read-only screen. initViews disables the editable fields
 * and hides the save button. onCreate labels the title bar menu with the modify string, and
 * registerListener makes that menu call openHotelBasicInfoModify with the latest response. Each
 * onResume requests the data through EbkSender; on success the callback stores it in the response
 * field, and bindBasicInfo copies it into the views.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.request.hotelinfo.GetHotelBasicInfoRequestType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelBasicInfoResponseType
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.ResourceUtils
import com.minotro.common.widget.EBKTitleBarView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@EbkContentViewRes(R.layout.hotel_basic_info_activity)
class HotelBasicInfoActivity : EbkBaseActivityKtFinal() {
    /**
     * Last successful response; it is null until the first request succeeds and is read by the
     * menu click.
     */
    private var response: GetHotelBasicInfoResponseType? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 11026,
                        arrayOf<Class<*>?>(Bundle::class.java), Void.TYPE).isSupported) return
        super.onCreate(savedInstanceState)
        // The title bar is looked up by id and may be absent, in which case the menu label is left
        // unchanged.
        val titleBarView = findViewById<View?>(R.id.ebkTitleBar) as EBKTitleBarView?
        if (titleBarView != null) {
            titleBarView.menuTextView?.text = ResourceUtils.getString(applicationContext, R.string.modify)
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11027, arrayOf<Class<*>>(), Void.TYPE)
                        .isSupported) return
        super.onResume()
        // Runs on every resume, not just the first, so the views are refilled with fresh data each
        // time the screen returns to the front.
        val sender = EbkSender
        sender.getHotelBasicInfo(activity, GetHotelBasicInfoRequestType(),
                object : EbkSenderCallback<GetHotelBasicInfoResponseType>() {
            override fun onSuccess(context: Context?, response: GetHotelBasicInfoResponseType): Boolean {
                val result = PatchProxy.proxy(arrayOf<Any?>(context, response), this, changeQuickRedirect, false,
                                11034, arrayOf<Class<*>?>(Context::class.java, GetHotelBasicInfoResponseType::class.java),
                                Boolean::class.java)
                if (result.isSupported) return result.result as Boolean
                // Stored before binding so that a later menu tap hands on the same data that is
                // shown.
                this@HotelBasicInfoActivity.response = response
                bindBasicInfo(this@HotelBasicInfoActivity.response)
                return false
            }
        })
    }

    override fun registerListener() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11030, arrayOf<Class<*>>(), Void.TYPE)
                        .isSupported) return
        super.registerListener()
        val titleBarView = findViewById<View?>(R.id.ebkTitleBar) as EBKTitleBarView?
        if (titleBarView != null) {
            val menuView = titleBarView.titleBarMenuView
            if (menuView != null) menuView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 11036,
                                    arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
                    // If the menu is tapped before any successful load, response is still null and
                    // is passed on as null.
                    openHotelBasicInfoModify(activity, response)
                }
            })
        }
    }

    override fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11028, arrayOf<Class<*>>(), Void.TYPE)
                        .isSupported) {
            return
        }
        super.initViews()
        // Disabled, not hidden: these fields still display the bound values but cannot be typed
        // into on this screen.
        val et = findViewById(R.id.edtHotelBasicEnName) as EditText?
        if (et != null) {
            et.setEnabled(false)
        }
        val et2 = findViewById(R.id.edtHotelBasicAddress) as EditText?
        if (et2 != null) {
            et2.setEnabled(false)
        }
        val et3 = findViewById(R.id.edtHotelBasicNearByStreet) as EditText?
        if (et3 != null) {
            et3.setEnabled(false)
        }
        // GONE rather than INVISIBLE, so the button leaves no empty space in the layout.
        val btnHotelBasicInfoSave = findViewById(R.id.btnHotelBasicInfoSave) as Button?
        if (btnHotelBasicInfoSave != null) {
            btnHotelBasicInfoSave.setVisibility(View.GONE)
        }
    }

    /**
     * 更新基本信息
     */
    private fun bindBasicInfo(response: GetHotelBasicInfoResponseType?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 11029,
                        arrayOf<Class<*>?>(GetHotelBasicInfoResponseType::class.java), Void.TYPE).isSupported)
            return
        // Every field is read through ?., so a null response or a null hotelBasicInfo sets null,
        // which a TextView shows as empty, instead of throwing. Any view missing from the layout
        // is skipped.
        val hotelName = findViewById(R.id.tvHotelBasicInfoName) as TextView?
        if (hotelName != null) {
            hotelName.setText(response?.hotelBasicInfo?.hotelName)
        }
        val edtHotelBasicEnName = findViewById(R.id.edtHotelBasicEnName) as EditText?
        if (edtHotelBasicEnName != null) {
            edtHotelBasicEnName.setText(response?.hotelBasicInfo?.hotelNameEn)
        }
        val tvHotelSimpleName = findViewById(R.id.tvHotelBasicSimpleName) as TextView?
        if (tvHotelSimpleName != null) {
            tvHotelSimpleName.setText(response?.hotelBasicInfo?.hotelSimpleName)
        }
        val tvHotelArea = findViewById(R.id.tvHotelBasicArea) as TextView?
        if (tvHotelArea != null) {
            tvHotelArea.setText(response?.hotelBasicInfo?.getArea(false))
        }
        // Address and nearby street are not set as plain strings. Each goes through
        // buildHighlightedText together with its own audit status, and the EditText shows the
        // returned text.
        val hotelAddressComb = buildHighlightedText(applicationContext,
                response?.hotelBasicInfo?.hotelAddress,
                response?.hotelBasicInfo?.hotelAddressAuditStatus, false)
        val edtHotelBasicAddress = findViewById(R.id.edtHotelBasicAddress) as EditText?
        if (edtHotelBasicAddress != null) {
            edtHotelBasicAddress.setText(hotelAddressComb)
        }
        val nearbyStreetComb = buildHighlightedText(applicationContext,
                response?.hotelBasicInfo?.nearbyStreet, response?.hotelBasicInfo?.nearbyStreetAuditStatus, false)
        val edtHotelBasicNearByStreet = findViewById(R.id.edtHotelBasicNearByStreet) as EditText?
        if (edtHotelBasicNearByStreet != null) {
            edtHotelBasicNearByStreet.setText(nearbyStreetComb)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
