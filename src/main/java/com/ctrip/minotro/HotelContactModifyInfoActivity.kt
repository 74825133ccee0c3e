/*
 * Lets the user edit a hotel's sales, sales manager, booking and finance contacts, with the
 * executive contact shown read-only. The activity takes the current contacts and the hotel from
 * JSON intent extras and fills the views with them. Phone and fax fields open a separate editing
 * screen, and onActivityResult writes the returned value back by request code. Save and back each
 * show a confirmation dialog with its own tag, and onPositiveBtnClick routes on that tag. Saving
 * sends the original objects as old values and the draft objects read from the views as new
 * values, then toasts the server messages and closes.
 */
package com.ctrip.minotro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelContactInfoDto
import com.Hotel.MinoTro.sender.model.request.hotelinfo.ModifyHotelContactInfoRequestType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelContactInfoResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.ModifyHotelContactInfoResponseType
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.dialog.app.EbkHandleDialogFragmentEvent
import com.android.common.dialog.model.EbkDialogType
import com.android.common.utils.JSONUtils
import com.android.common.utils.ResourceUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.toast.ToastUtils
import com.ctrip.minotro.aphone.manager.ActivityStack
import com.ctrip.minotro.aphone.ui.hotelinfo.startPhoneModifyForResult
import com.ctrip.minotro.common.model.Hotel
import com.google.gson.reflect.TypeToken

@EbkAddTitleBar
@EbkContentViewRes(com.Hotel.MinoTro.R.layout.hotel_contact_modify_info_activity)
class HotelContactModifyInfoActivity : EbkBaseActivityKtFinal(), EbkHandleDialogFragmentEvent {
    /**
     * Parsed in initPrepare. It supplies the initial view text, the baseline that back() compares
     * against, and the old values in the save request; every read goes through ?., so a null
     * leaves the fields unfilled.
     */
    private var originalContactInfo: GetHotelContactInfoResponseType? = null
    private var hotelInfo: Hotel? = null
    /**
     * Each read* method overwrites and returns one of these four shared instances instead of
     * creating a new one. The request's NewValue fields therefore point at these same objects.
     */
    private val salesContactDraft = HotelContactInfoDto()
    private val salesManagerContactDraft = HotelContactInfoDto()
    private val bookingContactDraft = HotelContactInfoDto()
    private val financeContactDraft = HotelContactInfoDto()
    /**
     * One request object is reused; saveHotelContactInfoAction overwrites all of its fields before
     * every send.
     */
    private val modifyRequest = ModifyHotelContactInfoRequestType()

    override fun initPrepare() {
        super.initPrepare()
        // The keys "Extra_Data" and "hotel_info" must match the ones the launching screen uses,
        // because both values are decoded from JSON strings under those keys.
        originalContactInfo = JSONUtils.fromJson(extras.getString("Extra_Data"), object : TypeToken<GetHotelContactInfoResponseType>() {}.type)
        hotelInfo = JSONUtils.fromJson(extras.getString("hotel_info"), object : TypeToken<Hotel>() {}.type)
    }

    /**
     * Runs after the views exist. Finance's contactMobile is shown in the fax view, and
     * readFinanceContact reads it back from the same view, so the two mappings must change
     * together.
     */
    override fun initViewValues() {
        super.initViewValues()
        (findViewById<EditText>(R.id.edtHotelSalesName))?.setText(originalContactInfo?.salesContact?.contactName)
        (findViewById<TextView>(R.id.tvHotelSalesPhone))?.setText(originalContactInfo?.salesContact?.contactPhone)
        (findViewById<EditText>(R.id.edtHotelSalesMobile))?.setText(originalContactInfo?.salesContact?.contactMobile)
        (findViewById<EditText>(R.id.edtHotelSalesMail))?.setText(originalContactInfo?.salesContact?.contactMail)

        (findViewById<EditText>(R.id.edtHotelSalesManagerName))?.setText(originalContactInfo?.salesManagerContact?.contactName)
        (findViewById<TextView>(R.id.tvHotelSalesManagerPhone))?.setText(originalContactInfo?.salesManagerContact?.contactPhone)
        (findViewById<EditText>(R.id.edtHotelSalesManagerMobile))?.setText(originalContactInfo?.salesManagerContact?.contactMobile)
        (findViewById<EditText>(R.id.edtHotelSalesManagerMail))?.setText(originalContactInfo?.salesManagerContact?.contactMail)

        (findViewById<EditText>(R.id.edtHotelBookingName))?.setText(originalContactInfo?.bookingContact?.contactName)
        (findViewById<TextView>(R.id.tvHotelBookingPhone))?.setText(originalContactInfo?.bookingContact?.contactPhone)
        (findViewById<EditText>(R.id.edtHotelBookingMobile))?.setText(originalContactInfo?.bookingContact?.contactMobile)
        (findViewById<EditText>(R.id.edtHotelBookingMail))?.setText(originalContactInfo?.bookingContact?.contactMail)

        (findViewById<TextView>(R.id.tvHotelExecutiveName))?.setText(originalContactInfo?.executiveContact?.contactName)
        (findViewById<TextView>(R.id.tvHotelExecutivePhone))?.setText(originalContactInfo?.executiveContact?.contactPhone)
        (findViewById<TextView>(R.id.tvHotelExecutiveMobile))?.setText(originalContactInfo?.executiveContact?.contactMobile)
        (findViewById<TextView>(R.id.tvHotelExecutiveMail))?.setText(originalContactInfo?.executiveContact?.contactMail)

        (findViewById<EditText>(R.id.edtHotelFinanceName))?.setText(originalContactInfo?.financeContact?.contactName)
        (findViewById<TextView>(R.id.tvHotelFinancePhone))?.setText(originalContactInfo?.financeContact?.contactPhone)
        (findViewById<TextView>(R.id.tvHotelFinanceFax))?.setText(originalContactInfo?.financeContact?.contactMobile)
        (findViewById<EditText>(R.id.edtHotelFinanceMail))?.setText(originalContactInfo?.financeContact?.contactMail)
    }

    /**
     * Greys the four executive views because they are plain TextViews that are never read back,
     * compared or saved.
     */
    override fun initViews() {
        super.initViews()
        (findViewById<TextView>(R.id.tvHotelExecutiveName))?.setTextColor(ContextCompat.getColor(applicationContext, R.color.color_9f9f9f))
        (findViewById<TextView>(R.id.tvHotelExecutivePhone))?.setTextColor(ContextCompat.getColor(applicationContext, R.color.color_9f9f9f))
        (findViewById<TextView>(R.id.tvHotelExecutiveMobile))?.setTextColor(ContextCompat.getColor(applicationContext, R.color.color_9f9f9f))
        (findViewById<TextView>(R.id.tvHotelExecutiveMail))?.setTextColor(ContextCompat.getColor(applicationContext, R.color.color_9f9f9f))
    }

    override fun registerListener() {
        super.registerListener()
        // Saving never sends directly: the dialog's tag "hotel_contact_modify_info" is what makes
        // onPositiveBtnClick call saveHotelContactInfoAction.
        findViewById<Button>(R.id.btnHotelContactInfoSave)?.setOnClickListener {
            showDialog(EbkDialogType.EXCUTE, "hotel_contact_modify_info", getString(R.string.hotelInfo_modify_cancel), getString(R.string.hotelInfo_modify_ok), null, getString(R.string.hotelInfo_modify_title))
        }

        (findViewById<TextView>(R.id.tvHotelSalesPhone))?.setOnClickListener {
            // Request code 1 must match the first branch in onActivityResult. The screen title
            // combines the department label's trimmed text with the contact-phone string resource.
            startPhoneModifyForResult(activity, 1,
                    ResourceUtils.getString(applicationContext, R.string.change_telephone_title, "",
                            "${findViewById<TextView>(R.id.tvHotelContactDepartment)?.text?.trim()}",
                            ResourceUtils.getString(applicationContext, R.string.hotelContactInfo_contactPhone)))
        }

        (findViewById<TextView>(R.id.tvHotelSalesManagerPhone))?.setOnClickListener {
            startPhoneModifyForResult(activity, 2,
                    ResourceUtils.getString(applicationContext, R.string.change_telephone_title, "",
                            "${findViewById<TextView>(R.id.tvHotelSalesManager)?.text?.trim()}",
                            ResourceUtils.getString(applicationContext, R.string.hotelContactInfo_contactPhone)))
        }

        (findViewById<TextView>(R.id.tvHotelBookingPhone))?.setOnClickListener {
            startPhoneModifyForResult(activity, 3,
                    ResourceUtils.getString(applicationContext, R.string.change_telephone_title, "",
                            "${findViewById<TextView>(R.id.tvHotelBooking)?.text?.trim()}",
                            ResourceUtils.getString(applicationContext, R.string.hotelContactInfo_contactPhone)))
        }

        (findViewById<TextView>(R.id.tvHotelFinancePhone))?.setOnClickListener {
            startPhoneModifyForResult(activity, 4,
                    ResourceUtils.getString(applicationContext, R.string.change_telephone_title, "",
                            "${findViewById<TextView>(R.id.tvHotelFinance)?.text?.trim()}",
                            ResourceUtils.getString(applicationContext, R.string.hotelContactInfo_contactPhone)))
        }

        (findViewById<TextView>(R.id.tvHotelFinanceFax))?.setOnClickListener {
            // Code 8 has no case of its own in onActivityResult. It lands in the else branch, so
            // any code outside 1–4 writes into the fax view.
            startPhoneModifyForResult(activity, 8,
                    ResourceUtils.getString(applicationContext, R.string.change_telephone_title, "",
                            "${findViewById<TextView>(R.id.tvHotelFinance)?.text?.trim()}",
                            ResourceUtils.getString(applicationContext, R.string.hotelContactInfo_contactFax)))
        }


        // Routes the title bar's back arrow through back(), so unsaved edits trigger a prompt
        // instead of an immediate close.
        getTitleBar()?.let {
            it.getTitleBarBackView()?.setOnClickListener { back() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before resultCode is checked and null when the intent or extra is absent; only
        // RESULT_OK uses it, and a null there empties the target view.
        val phone = data?.extras?.getString("modify_phone_content")
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1 -> (findViewById<TextView>(R.id.tvHotelSalesPhone))?.text = phone
                    2 -> (findViewById<TextView>(R.id.tvHotelSalesManagerPhone))?.text = phone
                    3 -> (findViewById<TextView>(R.id.tvHotelBookingPhone))?.text = phone
                    4 -> (findViewById<TextView>(R.id.tvHotelFinancePhone))?.text = phone
                    else -> (findViewById<TextView>(R.id.tvHotelFinanceFax))?.text = phone
                }
            }
        }
    }

    /**
     * Only the save dialog's tag sends the request. Any other tag, including
     * "hotel_contact_modify_info_back" from back(), closes the screen without saving and removes
     * it from ActivityStack.
     */
    override fun onPositiveBtnClick(tag: String?) {
        if (tag == "hotel_contact_modify_info") {
            saveHotelContactInfoAction()
        } else {
            finish()
            ActivityStack.Instance().pop(HotelContactModifyInfoActivity::class.java)
        }
    }

    /**
     * Cancel leaves the screen and the edited fields unchanged.
     */
    override fun onNegativeBtnClick(tag: String?) {
    }

    // Leaves at once when nothing was edited, otherwise asks for confirmation first
    private fun back() {
        // Each read* call refreshes its draft from the views before comparing. All four groups
        // must match for an immediate exit, and the executive contact is never checked.
        if (isSameContact(originalContactInfo?.salesContact, readSalesContact()) &&
                isSameContact(originalContactInfo?.salesManagerContact, readSalesManagerContact()) &&
                isSameContact(originalContactInfo?.bookingContact, readBookingContact()) &&
                isSameContact(originalContactInfo?.financeContact, readFinanceContact())) {
            finish()
            ActivityStack.Instance().pop(HotelContactModifyInfoActivity::class.java)
            return
        }
        // Uses a different tag from the save dialog, so confirming here falls into the closing
        // branch of onPositiveBtnClick.
        showDialog(EbkDialogType.EXCUTE, "hotel_contact_modify_info_back", getString(R.string.hotelInfo_modify_cancel), getString(R.string.hotelInfo_modify_ok), null, getString(R.string.hotelInfo_modify_back_title))
    }

    /**
     * Only the original side goes through StringUtils.changeNullOrWhiteSpace. The edited side is
     * compared exactly as the read* methods produce it, as trimmed strings, and all four fields
     * must be equal.
     */
    private fun isSameContact(dto: HotelContactInfoDto?, dto1: HotelContactInfoDto?): Boolean {
        return StringUtils.changeNullOrWhiteSpace(dto?.contactName) == dto1?.contactName &&
                StringUtils.changeNullOrWhiteSpace(dto?.contactPhone) == dto1?.contactPhone &&
                StringUtils.changeNullOrWhiteSpace(dto?.contactMobile) == dto1?.contactMobile &&
                StringUtils.changeNullOrWhiteSpace(dto?.contactMail) == dto1?.contactMail
    }

    private fun readSalesContact(): HotelContactInfoDto {
        // The string template turns the trimmed text into a String, so "  Ann " becomes "Ann". If
        // the view is missing, the template yields the text "null" rather than a null value.
        salesContactDraft.contactName = "${findViewById<EditText>(R.id.edtHotelSalesName)?.text?.trim()}"
        salesContactDraft.contactPhone = "${findViewById<TextView>(R.id.tvHotelSalesPhone)?.text?.trim()}"
        salesContactDraft.contactMobile = "${findViewById<EditText>(R.id.edtHotelSalesMobile)?.text?.trim()}"
        salesContactDraft.contactMail = "${findViewById<EditText>(R.id.edtHotelSalesMail)?.text?.trim()}"
        return salesContactDraft
    }

    private fun readSalesManagerContact(): HotelContactInfoDto {
        salesManagerContactDraft.contactName = "${findViewById<EditText>(R.id.edtHotelSalesManagerName)?.text?.trim()}"
        salesManagerContactDraft.contactPhone = "${findViewById<TextView>(R.id.tvHotelSalesManagerPhone)?.text?.trim()}"
        salesManagerContactDraft.contactMobile = "${findViewById<EditText>(R.id.edtHotelSalesManagerMobile)?.text?.trim()}"
        salesManagerContactDraft.contactMail = "${findViewById<EditText>(R.id.edtHotelSalesManagerMail)?.text?.trim()}"
        return salesManagerContactDraft
    }

    private fun readBookingContact(): HotelContactInfoDto {
        bookingContactDraft.contactName = "${findViewById<EditText>(R.id.edtHotelBookingName)?.text?.trim()}"
        bookingContactDraft.contactPhone = "${findViewById<TextView>(R.id.tvHotelBookingPhone)?.text?.trim()}"
        bookingContactDraft.contactMobile = "${findViewById<EditText>(R.id.edtHotelBookingMobile)?.text?.trim()}"
        bookingContactDraft.contactMail = "${findViewById<EditText>(R.id.edtHotelBookingMail)?.text?.trim()}"
        return bookingContactDraft
    }

    private fun readFinanceContact(): HotelContactInfoDto {
        financeContactDraft.contactName = "${findViewById<EditText>(R.id.edtHotelFinanceName)?.text?.trim()}"
        financeContactDraft.contactPhone = "${findViewById<TextView>(R.id.tvHotelFinancePhone)?.text?.trim()}"
        // Stores the fax view's text as contactMobile, matching how initViewValues filled that
        // view.
        financeContactDraft.contactMobile = "${findViewById<TextView>(R.id.tvHotelFinanceFax)?.text?.trim()}"
        financeContactDraft.contactMail = "${findViewById<EditText>(R.id.edtHotelFinanceMail)?.text?.trim()}"
        return financeContactDraft
    }

    private fun saveHotelContactInfoAction() {
        // With a null hotelInfo or HotelCode, the safe calls leave hotelId null.
        modifyRequest.hotelId = hotelInfo?.HotelCode?.toInt()
        modifyRequest.hotelName = hotelInfo?.HotelName
        // Old values are the objects parsed from the intent extra, passed without changes or
        // normalization.
        modifyRequest.salesContactOldValue = originalContactInfo?.salesContact
        modifyRequest.salesManagerContactOldValue = originalContactInfo?.salesManagerContact
        modifyRequest.bookingContactOldValue = originalContactInfo?.bookingContact
        modifyRequest.financeContactOldValue = originalContactInfo?.financeContact

        // The new values are the shared draft instances refilled from the current views at this
        // moment.
        modifyRequest.salesContactNewValue = readSalesContact()
        modifyRequest.salesManagerContactNewValue = readSalesManagerContact()
        modifyRequest.bookingContactNewValue = readBookingContact()
        modifyRequest.financeContactNewValue = readFinanceContact()

        // Only onSuccess is overridden here. On success, the server's resultInfo lines are joined
        // with the default ", " separator into one toast, so ["a","b"] shows "a, b". The screen
        // then closes and is popped from ActivityStack.
        EbkSender.modifyHotelContactInfo(activity, modifyRequest, object : EbkSenderCallback<ModifyHotelContactInfoResponseType>() {
            override fun onSuccess(context: Context?, rspObj: ModifyHotelContactInfoResponseType): Boolean {
                val resultInfo = rspObj.resultInfo
                ToastUtils.show(activity, resultInfo.joinToString { it })
                finish()
                ActivityStack.Instance().pop(HotelContactModifyInfoActivity::class.java)
                return false
            }
        })
    }
}
