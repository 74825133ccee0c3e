/*
 * Lets a user edit a hotel's detail record (open date, fitment date, total rooms, telephone and
 * two fax numbers), then submits the change. The loaded record arrives as JSON in the launch
 * extras and is kept in response; its values fill the views and serve as the old values. Phone and
 * fax fields are edited in another screen whose result returns through onActivityResult, and the
 * two dates come from a month picker. Save runs checkHotelDetailInfo, which validates the fields,
 * fills modifyRequest and asks for confirmation; the positive button then sends the request. Back
 * compares the screen with response and asks before discarding changes.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.request.hotelinfo.ModifyHotelDetailInfoRequestType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelDetailInfoResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.ModifyHotelDetailInfoResponseType
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.dialog.PickerTimeDialog.PickerDateDialog
import com.android.common.dialog.app.EbkHandleDialogFragmentEvent
import com.android.common.dialog.model.EbkDialogType
import com.android.common.utils.ImeUtils
import com.android.common.utils.JSONUtils
import com.android.common.utils.ResourceUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.time.DateUtils
import com.android.common.utils.time.TimeUtils
import com.android.common.utils.toast.ToastUtils
import com.android.common.widget.GregorianLunarCalendarView
import com.ctrip.minotro.aphone.manager.ActivityStack
import com.ctrip.minotro.common.storage.Storage
import com.minotro.common.widget.EBKTitleBarView
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import common.android.sender.retrofit2.model.IRetResponse

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The screen works from two copies of the data: response holds the values as loaded, and the views
 * hold the edits. Saving and leaving both compare or combine the two. The class also handles
 * confirmation dialog buttons, telling the two dialogs apart by tag.
 */
@EbkContentViewRes(value = R.layout.hotel_detail_info_activity)
class HotelDetailInfoModifyActivity : EbkBaseActivityKtFinal(), EbkHandleDialogFragmentEvent {
    /**
     * Filled by checkHotelDetailInfo just before the confirmation dialog and sent by
     * saveHotelDetailInfo, so it must be rebuilt by a check before every send.
     */
    private var modifyRequest = ModifyHotelDetailInfoRequestType()
    /**
     * Parsed from the "Extra_Data" extra in initPrepare; stays null if that extra is missing or
     * doesn't parse, and every read below goes through safe calls.
     */
    private var response: GetHotelDetailInfoResponseType? = null
    /**
     * The calendar the picker opens on; showDatePicker points it at openDateCalendar or
     * fitmentDateCalendar, so it shares that object until a pick replaces it.
     */
    internal var selectedCalendar: Calendar = Calendar.getInstance()
    /**
     * The one picker dialog currently in use; a new one is built each time the picker opens, and
     * the reference keeps a second tap from opening another while it shows.
     */
    internal var datePickerDialog: PickerDateDialog? = null
    /**
     * Picker year bounds, set in initCalendars to the current year and 100 years before it; until
     * then both are 0.
     */
    private var maxYear: Int = 0
    private var minYear: Int = 0

    /**
     * The last month picked or loaded for each date; each is the starting point when its picker
     * opens again.
     */
    internal var openDateCalendar: Calendar = Calendar.getInstance()
    internal var fitmentDateCalendar: Calendar = Calendar.getInstance()

    /**
     * Every method begins with a PatchProxy check on this field; when the check reports
     * isSupported, the method returns at once and skips its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Reads the record passed in by the caller. If "Extra_Data" is missing or doesn't match the
     * type, response may be null, and the views then show empty values.
     */
    override fun initPrepare() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11095, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        super.initPrepare()
        response = JSONUtils.fromJson<GetHotelDetailInfoResponseType>(extras.getString("Extra_Data"), object : TypeToken<GetHotelDetailInfoResponseType>() {

        }.getType()) as GetHotelDetailInfoResponseType?
    }


    /**
     * Sets the layout up for editing: the total-rooms box is enabled, the save button and check
     * rows are shown, and the fields that cannot be edited here get the grey color.
     */
    override fun initViews() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11096, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        super.initViews()
        (findViewById<View>(R.id.ebkTitleBar) as EBKTitleBarView?)?.titleBarMode = (findViewById<View>(R.id.ebkTitleBar) as EBKTitleBarView).MODE_BACK_TITLE
        // Total rooms and telephone get a red asterisk below because checkHotelDetailInfo rejects
        // a blank value for exactly these two fields.
        setViewEnabled(findViewById<View>(R.id.edtHotelDetailTotalRooms) as EditText?, true)
        (findViewById<View>(R.id.btnHotelDetailInfoSave) as Button?)?.setVisibility(View.VISIBLE)
        (findViewById<View>(R.id.fitmentDateCheckLayout) as LinearLayout?)?.setVisibility(View.VISIBLE)
        (findViewById<View>(R.id.totalRoomsCheckLayout) as LinearLayout?)?.setVisibility(View.VISIBLE)
        (findViewById<View>(R.id.hotelTelephoneCheckLayout) as LinearLayout?)?.setVisibility(View.VISIBLE)
        (findViewById<View>(R.id.tvHotelDetailHotelStarType) as TextView?)?.setTextColor(ContextCompat.getColor(applicationContext, R.color.color_9f9f9f))
        (findViewById<View>(R.id.tvHotelDetailHotelGroup) as TextView?)?.setTextColor(ContextCompat.getColor(applicationContext, R.color.color_9f9f9f))
        (findViewById<View>(R.id.tvHotelDetailHotelDescription) as TextView?)?.setTextColor(ContextCompat.getColor(applicationContext, R.color.color_9f9f9f))
        (findViewById<View>(R.id.tvHotelDetailTotalRooms) as TextView?)?.text = (Html.fromHtml("<font color='red'>*</font>" + ResourceUtils.getString(getActivity(), R.string.hotelDetailInfo_totalRooms)))
        (findViewById<View>(R.id.tvHotelDetailHotelTelephoneLeft) as TextView?)?.text = (Html.fromHtml("<font color='red'>*</font>" + ResourceUtils.getString(getActivity(), R.string.hotelDetailInfo_hotelTelephone)))

    }


    /**
     * Wires the controls: save, three phone editors that each return a result, two date pickers
     * that open from either their text or their row, the title-bar back button, and the
     * total-rooms input filter.
     */
    override fun registerListener() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11099, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        super.registerListener()
        (findViewById<View>(R.id.btnHotelDetailInfoSave) as Button?)?.setOnClickListener(object : View.OnClickListener {
            // Each listener declares its own null redirect field, so its PatchProxy guard checks
            // against null and not the activity's field.
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 11115, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Save validates and asks for confirmation first; nothing is sent until the
                // dialog's positive button is pressed.
                checkHotelDetailInfo()

            }
        })
        (findViewById<View>(R.id.tvHotelDetailHotelTelephone) as TextView?)?.setOnClickListener(object : View.OnClickListener {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 11117, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Request code 5 is what onActivityResult matches to put the returned number back
                // into the telephone field.
                startPhoneModifyForResult(getActivity(), 5, ResourceUtils.getString(applicationContext, R.string.hotelDetailInfo_hotelTelephone))
            }
        })
        (findViewById<View>(R.id.tvHotelDetailInfoSaleFax) as TextView?)?.setOnClickListener(object : View.OnClickListener {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 11118, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Request code 6 routes the edited number back to the sale fax field.
                startPhoneModifyForResult(getActivity(), 6, ResourceUtils.getString(applicationContext, R.string.hotelDetailInfo_saleFax))
            }
        })
        (findViewById<View>(R.id.tvHotelDetailInfoBusinessFax) as TextView?)?.setOnClickListener(object : View.OnClickListener {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 11119, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Request code 7 routes the edited number back to the business fax field.
                startPhoneModifyForResult(getActivity(), 7, ResourceUtils.getString(applicationContext, R.string.hotelDetailInfo_businessFax))
            }
        })
        (findViewById<View>(R.id.tvHotelDetailOpenDate) as TextView?)?.setOnClickListener(object : View.OnClickListener {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 11120, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Index 0 selects the open date, so the pick is stored in openDateCalendar.
                setSelectDateString(findViewById<View>(R.id.tvHotelDetailOpenDate) as TextView?, 0)
            }
        })
        (findViewById<View>(R.id.layoutHotelDetailOpenDate) as LinearLayoutCompat?)?.setOnClickListener(object : View.OnClickListener {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 11121, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The row and its text open the same picker; showDatePicker ignores the second
                // call while a dialog is showing.
                setSelectDateString(findViewById<View>(R.id.tvHotelDetailOpenDate) as TextView?, 0)
            }

        })
        (findViewById<View>(R.id.tvHotelDetailFitmentDate) as TextView?)?.setOnClickListener(object : View.OnClickListener {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 11122, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Index 1 selects the fitment date, so the pick is stored in fitmentDateCalendar.
                setSelectDateString(findViewById<View>(R.id.tvHotelDetailFitmentDate) as TextView?, 1)
            }
        })
        (findViewById<View>(R.id.layoutHotelDetailFitmentDate) as LinearLayoutCompat?)?.setOnClickListener(object : View.OnClickListener {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 11123, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                setSelectDateString(findViewById<View>(R.id.tvHotelDetailFitmentDate) as TextView?, 1)
            }
        })

        (findViewById<View>(R.id.ebkTitleBar) as EBKTitleBarView?)?.getTitleBarBackView()?.setOnClickListener(object : View.OnClickListener {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 11124, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Uses the same change check as the system back key, so leaving by either path
                // asks before discarding edits.
                this@HotelDetailInfoModifyActivity.back()
            }
        })

        /*
         * 去掉总房间数前面的0
         */
        (findViewById<View>(R.id.edtHotelDetailTotalRooms) as EditText?)?.addTextChangedListener(object : TextWatcher {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each setText fires this watcher again, so leading zeros are removed one at a time
            // until none remain: "007" becomes "07" and then "7", and "0" alone becomes an empty
            // box.
            override fun afterTextChanged(editable: Editable?) {
                if (PatchProxy.proxy(arrayOf<Any?>(editable), this, changeQuickRedirect, false, 11116, arrayOf<Class<*>>(Editable::class!!.java), Void.TYPE).isSupported) {
                    return
                }
                val charSequence = editable.toString()
                // Text without a leading zero is left as it is, which ends the repeated calls.
                if (charSequence.startsWith("0")) {
                    (findViewById<View>(R.id.edtHotelDetailTotalRooms) as EditText).setText(charSequence.substring(1, charSequence.length))
                }
            }

        })

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(requestCode), Integer.valueOf(resultCode), data), this, changeQuickRedirect, false, 11106, arrayOf(java.lang.Integer.TYPE, java.lang.Integer.TYPE, Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // If the editor returned no data, this is null and the matched field is set to null, which
        // shows as empty.
        val modifiedNumber = data?.extras?.getString("modify_phone_content")
        // Only RESULT_OK is applied, so a cancelled edit leaves the field as it was. Request
        // codes 5, 6 and 7 are the ones the telephone, sale fax and business fax listeners pass.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5) {
                (findViewById<View>(R.id.tvHotelDetailHotelTelephone) as TextView?)?.setText(modifiedNumber)
            } else if (requestCode == 6) {
                (findViewById<View>(R.id.tvHotelDetailInfoSaleFax) as TextView?)?.setText(modifiedNumber)
            } else if (requestCode == 7) {
                (findViewById<View>(R.id.tvHotelDetailInfoBusinessFax) as TextView?)?.setText(modifiedNumber)
            }
        }
    }


    /**
     * Sent through back() so the system key gets the same check for unsaved changes.
     */
    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11105, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        back()
    }

    /**
     * Closes at once only if the open date, fitment date, total rooms and both faxes match the
     * loaded values, and so does the telephone unless it is under audit. Any difference shows the
     * back dialog, whose positive button closes through onPositiveBtnClick.
     */
    private fun back() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11100, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Total rooms and the phone fields pass the stored value through
        // StringUtils.changeNullOrWhiteSpace before comparing; the two dates are compared to the
        // raw stored strings.
        if (response?.hotelDetailInfo?.getOpenDate() == ((findViewById<View>(R.id.tvHotelDetailOpenDate) as TextView?)?.getText()?.trim()).toString()
                && response?.hotelDetailInfo?.getFitmentDate() == ((findViewById<View>(R.id.tvHotelDetailFitmentDate) as TextView?)?.getText()?.trim()).toString()
                && StringUtils.changeNullOrWhiteSpace(response?.hotelDetailInfo?.totalRooms) == ((findViewById<View>(R.id.edtHotelDetailTotalRooms) as EditText?)?.getText()?.trim()).toString()) {
            /*
             * 如果酒店电话在审核中,那么不对比酒店电话是否被修改过
             */
            val hotelTelephoneAuditStatus = response?.hotelDetailInfo?.hotelTelephoneAuditStatus
            // When the audit status is non-blank the telephone field is disabled, so its text
            // can't differ and only the faxes decide the result.
            if (!hotelTelephoneAuditStatus.isNullOrBlank()
                    || StringUtils.changeNullOrWhiteSpace(response?.hotelDetailInfo?.hotelTelephone) == ((findViewById<View>(R.id.tvHotelDetailHotelTelephone) as TextView?)?.getText()
                            ?.trim()).toString()) {
                if (StringUtils.changeNullOrWhiteSpace(response?.hotelDetailInfo?.saleFax) == ((findViewById<View>(R.id.tvHotelDetailInfoSaleFax) as TextView?)?.getText()
                                ?.trim()).toString()
                        && StringUtils.changeNullOrWhiteSpace(response?.hotelDetailInfo?.businessFax) == ((findViewById<View>(R.id.tvHotelDetailInfoBusinessFax) as TextView?)?.getText()?.trim()).toString()) {
                    // Finishing and popping from ActivityStack go together, as in popActivity, so
                    // the stack doesn't keep a closed screen.
                    this.finish()
                    ActivityStack.Instance().pop(HotelDetailInfoModifyActivity::class.java)
                } else {
                    // Same back dialog as the other branches; the tag
                    // "hotel_detail_info_modify_back" is what sends its positive button to
                    // popActivity.
                    showDialog(EbkDialogType.EXCUTE, "hotel_detail_info_modify_back", getString(R.string.hotelInfo_modify_cancel), getString(R.string.hotelInfo_modify_ok), null, getString(R.string.hotelInfo_modify_back_title))
                }
            } else {
                showDialog(EbkDialogType.EXCUTE, "hotel_detail_info_modify_back", getString(R.string.hotelInfo_modify_cancel), getString(R.string.hotelInfo_modify_ok), null, getString(R.string.hotelInfo_modify_back_title))
            }
        } else {
            showDialog(EbkDialogType.EXCUTE, "hotel_detail_info_modify_back", getString(R.string.hotelInfo_modify_cancel), getString(R.string.hotelInfo_modify_ok), null, getString(R.string.hotelInfo_modify_back_title))
        }
    }

    /**
     * The save dialog's tag "hotel_detail_info_modify" sends the request; any other tag, here the
     * back dialog, closes the screen without saving.
     */
    override fun onPositiveBtnClick(tag: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag), this, changeQuickRedirect, false, 11108, arrayOf<Class<*>>(String::class!!.java), Void.TYPE).isSupported) {
            return
        }
        if (tag == "hotel_detail_info_modify") {
            this.saveHotelDetailInfo()
        } else {
            this.popActivity()
        }
    }

    /**
     * The negative button has no action of its own here, so the screen stays open with the edits
     * unchanged.
     */
    override fun onNegativeBtnClick(tag: String?) {
    }

    /**
     * Validates the screen, fills modifyRequest with each old value from response beside its new
     * value from the views, then asks for confirmation. Any failed check shows a toast and returns
     * before modifyRequest is touched.
     */
    @SuppressLint("SimpleDateFormat")
    private fun checkHotelDetailInfo() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11103, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // A missing view gives the text "null" here, since the string of a null value is "null".
        var openDate = (findViewById<View>(R.id.tvHotelDetailOpenDate) as TextView?)?.text?.trim().toString()
        var fitmentDate = (findViewById<View>(R.id.tvHotelDetailFitmentDate) as TextView?)?.text?.trim().toString()
        // The placeholder text for an empty item is sent as an empty string, not as a date.
        if (openDate == ResourceUtils.getString(applicationContext, R.string.hotelInfo_item_no_data)) {
            openDate = ""
        }
        if (fitmentDate == ResourceUtils.getString(applicationContext, R.string.hotelInfo_item_no_data)) {
            fitmentDate = ""
        }
        val totalRooms = (findViewById<View>(R.id.edtHotelDetailTotalRooms) as EditText?)?.text?.trim().toString()
        // While the telephone is under audit, the loaded number is sent again, not the greyed
        // field's text; a null loaded number becomes "" and then fails the blank check below.
        val hotelTelephone = if (response?.hotelDetailInfo?.hotelTelephoneAuditStatus?.isNotBlank() == true)
            response?.hotelDetailInfo?.hotelTelephone.orEmpty()
        else (findViewById<View>(R.id.tvHotelDetailHotelTelephone) as TextView?)?.text?.trim().toString()
        val saleFax = (findViewById<View>(R.id.tvHotelDetailInfoSaleFax) as TextView?)?.text?.trim().toString()
        val businessFax = (findViewById<View>(R.id.tvHotelDetailInfoBusinessFax) as TextView?)?.text?.trim().toString()
        val calendarBegin = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()
        // A date that doesn't parse as "yyyy-MM", such as "" from the placeholder, stays null and
        // skips the order check; that date is still sent as typed.
        var dateFitment: Date? = null
        try {
            dateFitment = SimpleDateFormat("yyyy-MM").parse(fitmentDate)
        } catch (e: Exception) {
        }

        var dateOpen: Date? = null
        try {
            dateOpen = SimpleDateFormat("yyyy-MM").parse(openDate)
        } catch (e: Exception) {
        }

        // Both dates must parse for the fitment-to-open check to apply; if either is missing, the
        // order is not checked.
        if (dateFitment != null && dateOpen != null) {
            calendarBegin.time = dateFitment
            calendarEnd.time = dateOpen
            // DateUtils.compareTwoDate with mode 3 decides whether this fitment and open month
            // pair is accepted; when it returns false, the fitment-date toast is shown and nothing
            // is sent.
            if (!DateUtils.compareTwoDate(calendarBegin, calendarEnd, 3)) {
                ToastUtils.show(getActivity(), R.string.hotelDetailInfo_fitmentDate_check)
                return
            }
        }

        // Total rooms and telephone are the two required fields; sale fax and business fax may be
        // blank.
        if (totalRooms.isBlank()) {
            ToastUtils.show(getActivity(), ResourceUtils.getString(applicationContext, R.string.hotelDetailInfo_totalRooms_check_info))
            return
        }
        if (hotelTelephone.isBlank()) {
            ToastUtils.show(getActivity(), ResourceUtils.getString(applicationContext, R.string.hotelDetailInfo_hotelTelephone_check_info))
            return
        }

        // The hotel name comes from Storage, not from the loaded record.
        modifyRequest.hotelName = Storage.getHotelName()
        modifyRequest.openDateOldValue = response?.hotelDetailInfo?.openDate
        modifyRequest.openDateNewValue = openDate
        modifyRequest.fitmentDateOldValue = response?.hotelDetailInfo?.fitmentDate
        modifyRequest.fitmentDateNewValue = fitmentDate
        modifyRequest.totalRoomsOldValue = response?.hotelDetailInfo?.totalRooms
        modifyRequest.totalRoomsNewValue = totalRooms
        modifyRequest.hotelTelephoneOldValue = response?.hotelDetailInfo?.hotelTelephone
        modifyRequest.hotelTelephoneNewValue = hotelTelephone
        modifyRequest.saleFaxOldValue = response?.hotelDetailInfo?.saleFax
        modifyRequest.saleFaxNewValue = saleFax
        modifyRequest.businessFaxOldValue = response?.hotelDetailInfo?.businessFax
        modifyRequest.businessFaxNewValue = businessFax
        // Description can't be edited here, so old and new are both the loaded value.
        modifyRequest.hotelDescriptionOldValue = response?.hotelDetailInfo?.hotelDescription
        modifyRequest.hotelDescriptionNewValue = response?.hotelDetailInfo?.hotelDescription
        // Only this dialog's positive button, through the tag check in onPositiveBtnClick, leads
        // to saveHotelDetailInfo.
        showDialog(EbkDialogType.EXCUTE, "hotel_detail_info_modify", getString(R.string.hotelInfo_modify_cancel), getString(R.string.hotelInfo_modify_ok), null, getString(R.string.hotelInfo_modify_title))
    }

    /**
     * Sends the modifyRequest built by the last checkHotelDetailInfo call; only the success
     * callback is overridden here.
     */
    private fun saveHotelDetailInfo() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11104, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        EbkSender.modifyHotelDetailInfo(getActivity(), modifyRequest, object : EbkSenderCallback<ModifyHotelDetailInfoResponseType>() {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            // Hands the typed response to handleSaveResponse, which does the work.
            override fun onSuccess(context: Context?, iRetResponse: ModifyHotelDetailInfoResponseType): Boolean {
                val result = PatchProxy.proxy(arrayOf(context, iRetResponse), this, changeQuickRedirect, false, 11126, arrayOf(Context::class!!.java, IRetResponse::class!!.java), Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                return handleSaveResponse(context, iRetResponse as ModifyHotelDetailInfoResponseType)
            }

            // On success it shows the server's resultInfo strings joined by ", " as one toast,
            // then closes the screen, so the user sees the message and is returned to the previous
            // screen.
            fun handleSaveResponse(context: Context?, response: ModifyHotelDetailInfoResponseType): Boolean {
                val result = PatchProxy.proxy(arrayOf(context, response), this, changeQuickRedirect, false, 11125, arrayOf(Context::class!!.java, ModifyHotelDetailInfoResponseType::class!!.java), Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                ToastUtils.show(getActivity(), response.resultInfo.joinToString { it })
                popActivity()
                // Returns false to EbkSenderCallback once the toast and close are done.
                return false
            }
        })

    }

    /**
     * Finish and ActivityStack pop, the same pair back() uses when nothing changed.
     */
    private fun popActivity() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11107, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        this.finish()
        ActivityStack.Instance().pop(HotelDetailInfoModifyActivity::class.java)
    }

    /**
     * Opens the month picker for one date field; i is 0 for the open date and 1 for the fitment
     * date. A picked month is written to that field's calendar and shown in view as "yyyy-MM".
     */
    private fun setSelectDateString(view: View?, i: Int) {
        if (PatchProxy.proxy(arrayOf(view, Integer.valueOf(i)), this, changeQuickRedirect, false, 11101, arrayOf(View::class!!.java, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Taken when the picker opens, so a pick is checked against the time of opening, not the
        // time of confirming.
        val currentDay = Calendar.getInstance()
        showDatePicker(object : PickerDateDialog.OnOkClickListener {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(calendarData: GregorianLunarCalendarView.CalendarData) {
                if (PatchProxy.proxy(arrayOf<Any?>(calendarData), this, changeQuickRedirect, false, 11129, arrayOf<Class<*>>(GregorianLunarCalendarView.CalendarData::class!!.java), Void.TYPE).isSupported) {
                    return
                }

                // DateUtils.compareTwoDate with mode 0 compares now with the picked date; when it
                // returns false, a toast is shown and the same dialog opens again, so the value is
                // not stored.
                if (!DateUtils.compareTwoDate(currentDay, calendarData.calendar, 0)) {
                    ToastUtils.show(getActivity(), ResourceUtils.getString(getActivity(), R.string.hotelDetailInfo_hotelDateCheck))
                    datePickerDialog?.show()
                    return
                }

                // The pick replaces the field's calendar object, so the next opening of that
                // picker starts on this month.
                if (i == 0) {
                    openDateCalendar = calendarData.calendar
                } else {
                    fitmentDateCalendar = calendarData.calendar
                }
                // selectedCalendar follows the latest pick; the next showDatePicker call sets it
                // to the field's own calendar again.
                selectedCalendar = calendarData.calendar
                // The text view gets the month as "yyyy-MM", the same pattern checkHotelDetailInfo
                // parses, so the new value passes the date-order check.
                if (view is AppCompatTextView) {
                    view.text = TimeUtils.formatMilliseconds(selectedCalendar.timeInMillis, "yyyy-MM")
                }
                if (view is TextView) {
                    view.text = TimeUtils.formatMilliseconds(selectedCalendar.timeInMillis, "yyyy-MM")
                }
            }

        }, i)
    }

    /**
     * Must run before any picker opens: it sets the year bounds and starts each date's calendar at
     * the loaded month. A missing or unparsable date, including null, is caught and becomes the
     * current time.
     */
    private fun initCalendars() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11098, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Field 1 of Calendar is YEAR, so the picker spans the current year and the 100 years
        // before it.
        minYear = selectedCalendar.get(1) - 100
        maxYear = selectedCalendar.get(1)
        // "yyyy-MM" parsing sets the calendar to the first day of that month.
        openDateCalendar.time = try {
            SimpleDateFormat("yyyy-MM").parse(response?.hotelDetailInfo?.getOpenDate())
        } catch (e: Exception) {
            Date()
        }
        fitmentDateCalendar.time = try {
            SimpleDateFormat("yyyy-MM").parse(response?.hotelDetailInfo?.getFitmentDate())
        } catch (e: Exception) {
            Date()
        }

    }

    /**
     * Shows a fresh picker dialog for the field chosen by i, unless one is already showing, and
     * hands it the listener that stores the pick.
     */
    private fun showDatePicker(onOkClickListener: PickerDateDialog.OnOkClickListener, i: Int) {
        if (PatchProxy.proxy(arrayOf(onOkClickListener, Integer.valueOf(i)), this, changeQuickRedirect, false, 11102, arrayOf(PickerDateDialog.OnOkClickListener::class!!.java, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Both the text and its row call this; the isShowing check keeps a second tap from
        // stacking another dialog.
        if (datePickerDialog != null) {
            if (datePickerDialog!!.isShowing) {
                return
            }
        }
        // The soft keyboard from the total-rooms box is hidden so it doesn't cover the picker.
        ImeUtils.hideIme(findViewById<View>(R.id.edtHotelDetailTotalRooms) as EditText?)
        // The dialog opens on the field's last month, loaded or picked, and not on one shared
        // date.
        selectedCalendar = if (i == 0) {
            openDateCalendar
        } else {
            fitmentDateCalendar
        }
        // A new dialog each time, bounded by minYear and maxYear; those stay 0 until initCalendars
        // has run.
        datePickerDialog = PickerDateDialog(getActivity(), ResourceUtils.getString(applicationContext, R.string.hotelInfo_picker_date), true, true, selectedCalendar.get(Calendar.YEAR), minYear, maxYear, selectedCalendar, 1)

        // The listener is attached before show so the first confirmation is handled.
        datePickerDialog!!.setOnOkClickListener(onOkClickListener)
        // Touching outside cancels without calling the listener, so the field keeps its value.
        datePickerDialog!!.setCanceledOnTouchOutside(true)
        datePickerDialog!!.show()
    }

    /**
     * Fills the views from response. Because back() compares these texts with response, the values
     * set here are the baseline that counts as unchanged.
     */
    override fun initViewValues() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 11097, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        super.initViewValues()
        // Calendars are set first so the pickers start on the loaded months.
        initCalendars()
        (findViewById<View>(R.id.tvHotelDetailHotelGroup) as TextView?)?.setText(response?.hotelDetailInfo?.getHotelGroup())
        (findViewById<View>(R.id.tvHotelDetailHotelStarType) as TextView?)?.setText(response?.hotelDetailInfo?.getHotelStarType())
        (findViewById<View>(R.id.tvHotelDetailOpenDate) as TextView?)?.setText(response?.hotelDetailInfo?.getOpenDate())
        (findViewById<View>(R.id.tvHotelDetailFitmentDate) as TextView?)?.setText(response?.hotelDetailInfo?.getFitmentDate())
        (findViewById<View>(R.id.edtHotelDetailTotalRooms) as EditText?)?.setText(response?.hotelDetailInfo?.getTotalRooms(true))

        // The telephone text is built from the number and its audit status by
        // buildHighlightedText, with the grey color passed in.
        var hotelDetailHotelTelephone = buildHighlightedText(
                getActivity(),
                response?.hotelDetailInfo?.hotelTelephone,
                response?.hotelDetailInfo?.hotelTelephoneAuditStatus,
                true,
                R.color.color_9f9f9f)
        (findViewById<View>(R.id.tvHotelDetailHotelTelephone) as TextView?)?.setText(hotelDetailHotelTelephone)

        /**
         * 审核中状态的时候，该控件变灰色
         */
        val hotelTelephoneAuditStatus = response?.hotelDetailInfo?.hotelTelephoneAuditStatus
        // The disabled field can't open the phone editor, so only the loaded telephone is ever
        // sent while an audit is pending.
        if (!hotelTelephoneAuditStatus.isNullOrBlank()) {
            applyEnabledAndTextColor(findViewById<View>(R.id.tvHotelDetailHotelTelephone) as TextView?, R.color.color_9f9f9f, false)
        }

        (findViewById<View>(R.id.tvHotelDetailInfoSaleFax) as TextView?)?.setText(response?.hotelDetailInfo?.saleFax)
        (findViewById<View>(R.id.tvHotelDetailInfoBusinessFax) as TextView?)?.setText(response?.hotelDetailInfo?.businessFax)
        (findViewById<View>(R.id.tvHotelDetailHotelDescription) as TextView?)?.setText(response?.hotelDetailInfo?.getHotelDescription())
    }
}
