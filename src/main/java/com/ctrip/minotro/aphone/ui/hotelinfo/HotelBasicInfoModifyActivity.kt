/*
 * Lets the user edit a hotel's English name, address and nearby street, starting from a basic-info
 * response passed in as JSON in the intent extras. initPrepare parses that response,
 * initViewValues fills the fields from it, and registerListener wires the save and back actions to
 * confirmation dialogs. Both dialogs come back through onPositiveBtnClick, which tells them apart
 * by tag. Saving validates the inputs, fills the shared modifyRequest with old and new values, and
 * sends it through EbkSender. Leaving, whether by saving or by confirming the exit, always goes
 * through popActivity.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.request.hotelinfo.ModifyHotelBasicInfoRequestType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelBasicInfoResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.ModifyHotelBasicInfoResponseType
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.dialog.app.EbkHandleDialogFragmentEvent
import com.android.common.dialog.model.EbkDialogType
import com.android.common.utils.JSONUtils
import com.android.common.utils.ResourceUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.toast.ToastUtils
import com.ctrip.minotro.aphone.manager.ActivityStack
import com.minotro.common.widget.EBKTitleBarView
import com.google.gson.reflect.TypeToken

@EbkContentViewRes(R.layout.hotel_basic_info_activity)
class HotelBasicInfoModifyActivity : EbkBaseActivityKtFinal(), EbkHandleDialogFragmentEvent {

    /**
     * Parsed once in initPrepare and only read afterwards; if it stays null, every safe-call chain
     * below yields null.
     */
    private var hotelBasicInfoResponse: GetHotelBasicInfoResponseType? = null
    /**
     * Created once per activity and overwritten field by field on each save, so a second save
     * reuses the same object.
     */
    private val modifyRequest = ModifyHotelBasicInfoRequestType()

    /**
     * Reads the JSON string stored under "Extra_Data" and deserializes it through a TypeToken, so
     * the generic response type is kept.
     */
    override fun initPrepare() {
        super.initPrepare()
        hotelBasicInfoResponse = JSONUtils.fromJson(
            extras.getString("Extra_Data"),
            object : TypeToken<GetHotelBasicInfoResponseType>() {}.type
        )
    }

    override fun initViewValues() {
        super.initViewValues()

        // 设置酒店名称
        findViewById<TextView>(R.id.tvHotelBasicInfoName)?.text =
            hotelBasicInfoResponse?.hotelBasicInfo?.getHotelName()
        findViewById<EditText>(R.id.edtHotelBasicEnName)?.setText(
            hotelBasicInfoResponse?.hotelBasicInfo?.hotelNameEn
        )
        // A non-blank audit status on a field makes the code treat it as locked. The field is
        // passed to applyEnabledAndTextColor with the grey color and false, and the same status
        // check reappears in confirmExit and saveBasicInfo.
        if (hotelBasicInfoResponse?.hotelBasicInfo?.hotelNameEnAuditStatus?.isNotBlank() == true) {
            applyEnabledAndTextColor(findViewById<EditText>(R.id.edtHotelBasicEnName),
                R.color.color_9f9f9f,
                false
            )
        }
        findViewById<TextView>(R.id.tvHotelBasicSimpleName)?.text =
            hotelBasicInfoResponse?.hotelBasicInfo?.getHotelSimpleName()
        findViewById<TextView>(R.id.tvHotelBasicArea)?.text =
            hotelBasicInfoResponse?.hotelBasicInfo?.getArea(false)

        // 设置酒店地址字符串(提示)
        findViewById<EditText>(R.id.edtHotelBasicAddress)?.setText(
            buildHighlightedText(
                applicationContext,
                hotelBasicInfoResponse?.hotelBasicInfo?.hotelAddress,
                hotelBasicInfoResponse?.hotelBasicInfo?.hotelAddressAuditStatus,
                true,
                R.color.color_9f9f9f
            )
        )
        // The address follows the same audit rule as the English name, so saveBasicInfo sends the
        // original address instead of the text in the box.
        if (hotelBasicInfoResponse?.hotelBasicInfo?.hotelAddressAuditStatus?.isNotBlank() == true) {
            applyEnabledAndTextColor(findViewById<EditText>(R.id.edtHotelBasicAddress),
                R.color.color_9f9f9f,
                false
            )
        }


        // 设置附近街道
        findViewById<EditText>(R.id.edtHotelBasicNearByStreet)?.setText(
            buildHighlightedText(
                applicationContext,
                hotelBasicInfoResponse?.hotelBasicInfo?.nearbyStreet,
                hotelBasicInfoResponse?.hotelBasicInfo?.nearbyStreetAuditStatus,
                true,
                R.color.color_9f9f9f,
            )
        )
        // The nearby street uses the same audit check. When it is pending, saveBasicInfo sends the
        // stored street value.
        if (hotelBasicInfoResponse?.hotelBasicInfo?.nearbyStreetAuditStatus?.isNotBlank() == true) {
            applyEnabledAndTextColor(findViewById<EditText>(R.id.edtHotelBasicNearByStreet),
                R.color.color_9f9f9f,
                false
            )
        }
    }

    override fun initViews() {
        super.initViews()
        // The second findViewById is not null-checked, unlike the first, but it is only evaluated
        // when the assignment target exists.
        findViewById<EBKTitleBarView>(R.id.ebkTitleBar)?.titleBarMode =
            findViewById<EBKTitleBarView>(R.id.ebkTitleBar).MODE_BACK_TITLE
        findViewById<Button>(R.id.btnHotelBasicInfoSave)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.hotelEnNameCheckLayout)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.hotelAddressCheckLayout)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvHotelBasicInfoName)?.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.color_9f9f9f
            )
        )
        findViewById<TextView>(R.id.tvHotelBasicSimpleName)?.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.color_9f9f9f
            )
        )
        findViewById<TextView>(R.id.tvHotelBasicArea)?.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.color_9f9f9f
            )
        )
        // Prefixes the address label with a red asterisk built as HTML, marking the address as
        // required; saveBasicInfo enforces this.
        findViewById<TextView>(R.id.tvHotelBasicAddress)?.text =
            Html.fromHtml("<font color='red'>*</font>${
            ResourceUtils.getString(applicationContext, R.string.hotelBasicInfo_hotelAddress)}")
    }

    override fun registerListener() {
        super.registerListener()
        // The click only opens a confirm dialog tagged DIALOG_TAG_HOTEL_BASIC_MODIFY. The save
        // itself runs from onPositiveBtnClick.
        findViewById<Button>(R.id.btnHotelBasicInfoSave)?.setOnClickListener {
            showDialog(
                EbkDialogType.EXCUTE,
                DIALOG_TAG_HOTEL_BASIC_MODIFY,
                getString(R.string.hotelInfo_modify_cancel),
                getString(R.string.hotelInfo_modify_ok),
                null,
                getString(R.string.hotelInfo_modify_title)
            )
        }

        findViewById<EBKTitleBarView>(R.id.ebkTitleBar)?.titleBarBackView?.setOnClickListener {
            confirmExit()
        }
    }

    /**
     * Routes the system back key through the same unsaved-changes check as the title bar back
     * button.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * 确认退出
     */
    private fun confirmExit() {
        // The original English name is normalized with changeNullOrWhiteSpace and compared with
        // the trimmed text in the box.
        val hotelNameEn = StringUtils.changeNullOrWhiteSpace(hotelBasicInfoResponse?.hotelBasicInfo?.hotelNameEn)
        val hotelNameEnPrime = findViewById<EditText>(R.id.edtHotelBasicEnName)?.text?.trim().toString()
        if (hotelNameEn == hotelNameEnPrime){
            // With the English name unchanged and the address locked for audit, the activity
            // closes at once without asking, whatever the address box holds.
            if (hotelBasicInfoResponse?.hotelBasicInfo?.hotelAddressAuditStatus?.isNotBlank() == true){
                popActivity()
                return
            }

            // The activity also closes silently when the trimmed address text equals the original
            // address exactly. For example, an original "No.1 Road" and a box holding " No.1 Road
            // " match after trimming.
            if (hotelBasicInfoResponse?.hotelBasicInfo?.hotelAddress == findViewById<EditText>(R.id.edtHotelBasicAddress)?.text?.trim()
                    .toString()
            ){
                popActivity()
                return
            }
        }

        // Reached when the English name differs, or when the address differs while it is not
        // locked. Confirming this dialog leaves without saving.
        showDialog(
            EbkDialogType.EXCUTE,
            DIALOG_TAG_HOTEL_BASIC_MODIFY_BACK,
            getString(R.string.hotelInfo_modify_cancel),
            getString(R.string.hotelInfo_modify_ok),
            null,
            getString(R.string.hotelInfo_modify_back_title)
        )
    }

    /**
     * 退出
     */
    private fun popActivity() {
        // Finishes the activity and then removes this class from ActivityStack, so both orderly
        // exits close the screen the same way.
        finish()
        ActivityStack.Instance().pop(HotelBasicInfoModifyActivity::class.java)
    }

    /**
     * A negative click does nothing, so the dialog just closes and the user stays on the page.
     */
    override fun onNegativeBtnClick(tag: String?) = Unit

    /**
     * Only the save tag triggers a save; any other tag, including
     * DIALOG_TAG_HOTEL_BASIC_MODIFY_BACK or null, closes the activity.
     */
    override fun onPositiveBtnClick(tag: String?) {
        when (tag) {
            DIALOG_TAG_HOTEL_BASIC_MODIFY -> saveBasicInfo()
            else -> popActivity()
        }
    }

    /**
     * 保存
     */
    private fun saveBasicInfo() {
        // The English name is taken from the box even when its audit status is set; only the
        // address and street fall back to stored values.
        val hotelNameEn =
            findViewById<EditText>(R.id.edtHotelBasicEnName)?.text?.trim().toString()
        // For an address under audit, the stored value is sent with orEmpty, so a missing original
        // becomes "" and then fails the blank check below.
        val hotelAddress =
            if (hotelBasicInfoResponse?.hotelBasicInfo?.hotelAddressAuditStatus?.isNotBlank() == true)
                hotelBasicInfoResponse?.hotelBasicInfo?.hotelAddress.orEmpty()
            else findViewById<EditText>(R.id.edtHotelBasicAddress)?.text?.trim().toString()
        val nearStreet =
            if (hotelBasicInfoResponse?.hotelBasicInfo?.nearbyStreetAuditStatus?.isNotBlank() == true)
                hotelBasicInfoResponse?.hotelBasicInfo?.nearbyStreet.orEmpty()
            else findViewById<EditText>(R.id.edtHotelBasicNearByStreet)?.text?.trim().toString()

        // The address is checked before the nearby street. Each failure shows its own toast and
        // stops the save before any request is built.
        if (hotelAddress.isNullOrBlank()) {
            ToastUtils.show(
                activity,
                ResourceUtils.getString(
                    applicationContext,
                    R.string.hotelBasicInfo_hotelAddress_check_info
                )
            )
            return
        }
        if (nearStreet.isNullOrBlank()) {
            ToastUtils.show(
                activity,
                ResourceUtils.getString(applicationContext, R.string.hotelBasicInfo_nearbyStreet_check_info)
            )
            return
        }
        // Each field is sent as an old/new pair taken from the parsed response. When nothing was
        // edited, the old and new values match.
        modifyRequest.apply {
            this.hotelName = hotelBasicInfoResponse?.hotelBasicInfo?.hotelName
            this.hotelNameEnOldValue = hotelBasicInfoResponse?.hotelBasicInfo?.hotelNameEn
            this.hotelNameEnNewValue = hotelNameEn
            this.hotelAddressOldValue = hotelBasicInfoResponse?.hotelBasicInfo?.hotelAddress
            this.hotelAddressNewValue = hotelAddress
            this.nearbyStreetOldValue = hotelBasicInfoResponse?.hotelBasicInfo?.nearbyStreet
            this.nearbyStreetNewValue = nearStreet
        }

        // Only onSuccess is overridden, so the activity stays open on any other outcome and the
        // user can retry with the same request object.
        EbkSender.modifyHotelBasicInfo(activity, modifyRequest, object : EbkSenderCallback<ModifyHotelBasicInfoResponseType>() {
            override fun onSuccess(
                context: Context?,
                rspObj: ModifyHotelBasicInfoResponseType
            ): Boolean {

                // The server's resultInfo messages are joined with the default ", " separator into
                // one toast before the activity closes.
                ToastUtils.show(
                    activity,
                    rspObj.resultInfo.joinToString {
                        it
                    }
                )
                popActivity()
                return true
            }
        })
    }

    companion object {
        /**
         * The two tags let the shared dialog callback tell a save confirmation from an exit
         * confirmation.
         */
        private const val DIALOG_TAG_HOTEL_BASIC_MODIFY = "hotel_basic_info_modify"
        private const val DIALOG_TAG_HOTEL_BASIC_MODIFY_BACK = "hotel_basic_info_modify_back"
    }
}
