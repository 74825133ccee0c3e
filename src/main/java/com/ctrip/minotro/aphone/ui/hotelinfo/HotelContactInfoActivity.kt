/*
 * Shows a hotel's contact list and controls entry to editing it. initPrepare decodes the hotel
 * from the launching intent, and each onResume requests contact info by hotel code. The success
 * callback stores the response; setContactInfo then builds five labelled items, and
 * renderContactItems rebuilds the scroll view's rows from them. The title-bar menu, labelled with
 * the modify string in onCreate, shows a toast when the response carries a non-blank audit status.
 * Otherwise it calls startModifyContact with the stored response and hotel. While a status is set,
 * every row label except the executive one gets the status as a highlighted suffix.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelContactItem
import com.Hotel.MinoTro.sender.model.request.hotelinfo.GetHotelContactInfoRequestType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelContactInfoResponseType
import com.android.common.app.EbkBaseActivity
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.JSONUtils
import com.android.common.utils.ResourceUtils
import com.android.common.utils.toast.ToastUtils
import com.ctrip.minotro.common.model.Hotel
import com.ctrip.minotro.common.model.view.EbkViewModelKt
import com.ctrip.minotro.startModifyContact
import com.minotro.common.widget.EBKTitleBarView
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

@EbkContentViewRes(R.layout.hotel_contact_info_activity)
class HotelContactInfoActivity : EbkBaseActivityKtFinal() {
    /**
     * Last response from getHotelContactInfo. renderContactItems reads its audit status, and the
     * menu click reads it too. It stays null until the first request succeeds.
     */
    private var contactInfoResponse: GetHotelContactInfoResponseType? = null
    private var hotel: Hotel? = null
    /**
     * Holds the labelled contacts in a fixed order, which renderContactItems relies on by index.
     */
    private val contactItems: ArrayList<HotelContactItem> = ArrayList()

    public override fun initPrepare() {
        super.initPrepare()
        // Reads the JSON written by openHotelContactInfo; the TypeToken gives JSONUtils the type
        // to build.
        val hotelStr: String? = getExtras().getString("Extra_Data")
        val type: Type = object : TypeToken<Hotel>() {}.getType()
        hotel = JSONUtils.fromJson<Hotel?>(hotelStr, type)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<EBKTitleBarView>(R.id.ebkTitleBar)
            ?.getMenuTextView()?.setText(ResourceUtils.getString(getApplicationContext(), R.string.modify))
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the modify screen reloads the data. A null
        // hotel or HotelCode passes null as the code.
        val rqObj: GetHotelContactInfoRequestType = GetHotelContactInfoRequestType(hotel?.HotelCode?.toInt())
        EbkSender.getHotelContactInfo(getActivity(), rqObj, object : EbkSenderCallback<GetHotelContactInfoResponseType>() {
            override fun onSuccess(context: Context?, rspObj: GetHotelContactInfoResponseType): Boolean {
                // Stored before rendering because renderContactItems reads the audit status from
                // this field.
                contactInfoResponse = rspObj
                setContactInfo(rspObj)
                return false
            }
        })
    }

    public override fun registerListener() {
        super.registerListener()
        findViewById<EBKTitleBarView>(R.id.ebkTitleBar)
            ?.getTitleBarMenuView()?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Until the first response arrives this is null, so a click then falls through
                    // to startModifyContact with a null response.
                    val contactInfoStatus: String? = contactInfoResponse?.contactInfoAuditStatus

                    // Any non-blank audit status blocks editing and shows a toast instead.
                    if (!contactInfoStatus.isNullOrBlank()) {
                        ToastUtils.show(
                            getActivity(),
                            ResourceUtils.getString(getApplicationContext(), R.string.hotelContactInfo_check_status)
                        )
                        return
                    }

                    val activity: EbkBaseActivity<EbkViewModelKt> = getActivity()
                    startModifyContact(activity, contactInfoResponse, hotel)
                }
            })
    }

    fun setContactInfo(rspObj: GetHotelContactInfoResponseType) {
        // Cleared first so repeated resumes do not append duplicates. The add order below fixes
        // the indices the renderer checks: sales 0, sales manager 1, booking 2, executive 3,
        // finance 4.
        contactItems.clear()
        contactItems.add(
            HotelContactItem(
                ResourceUtils.getString(getApplicationContext(), R.string.hotelContactInfo_sales),
                rspObj.salesContact
            )
        )
        contactItems.add(
            HotelContactItem(
                ResourceUtils.getString(getApplicationContext(), R.string.hotelContactInfo_salesManager),
                rspObj.salesManagerContact
            )
        )
        contactItems.add(
            HotelContactItem(
                ResourceUtils.getString(getApplicationContext(), R.string.hotelContactInfo_booking),
                rspObj.bookingContact
            )
        )
        contactItems.add(
            HotelContactItem(
                ResourceUtils.getString(getApplicationContext(), R.string.hotelContactInfo_executive),
                rspObj.executiveContact
            )
        )
        contactItems.add(
            HotelContactItem(
                ResourceUtils.getString(getApplicationContext(), R.string.hotelContactInfo_finance),
                rspObj.financeContact
            )
        )
        renderContactItems(contactItems)
    }

    private fun renderContactItems(contactInfoItems: ArrayList<HotelContactItem>) {
        val scrollView: ScrollView? = findViewById<ScrollView>(R.id.contactInfoScrollView)
        // A ScrollView accepts only one direct child, so the old list is removed before a new
        // LinearLayout is added.
        scrollView?.removeAllViews()

        val contactInfoLayout: LinearLayout = LinearLayout(getActivity())
        contactInfoLayout.setOrientation(LinearLayout.VERTICAL)
        contactInfoLayout.removeAllViews()
        val contactInfoScrollView: ScrollView? = findViewById<ScrollView>(R.id.contactInfoScrollView)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        contactInfoScrollView?.addView(contactInfoLayout, LinearLayout.LayoutParams(-1, -2))

        for (i in contactInfoItems.indices) {
            // Inflated without attaching, so the row is filled in first and added to the column at
            // the end of the loop.
            val contactRootLayout: View = LayoutInflater.from(getActivity()).inflate(
                R.layout.hotel_contact_info_item,
                contactInfoLayout,
                false
            )

            val contactLabel: TextView? = contactRootLayout.findViewById<TextView?>(R.id.textView3)
            contactLabel?.setText(contactInfoItems[i].tag)


            val status = contactInfoResponse?.contactInfoAuditStatus
            // With status "Pending", the "Sales" label becomes "Sales(Pending)" with the suffix in
            // the default highlight color.
            if (!status.isNullOrBlank()) {
                // the executive contact (index 3) keeps its plain label
                if (i!=3) {
                    contactRootLayout.findViewById<TextView?>(R.id.textView3)?.setText(
                        buildHighlightedText(
                            getActivity(),
                            contactInfoItems[i].tag,
                            contactInfoResponse?.contactInfoAuditStatus,
                            false
                        )
                    )
                }
            }


            // Each contact field is read null-safely; a null item or field sets null text on the
            // TextView.
            val hotelContactName: TextView? = contactRootLayout.findViewById<TextView?>(R.id.tvHotelContactName)
            if (hotelContactName != null) {
                hotelContactName.setText(contactInfoItems[i].item?.contactName)
            }

            val hotelContactPhone: TextView? = contactRootLayout.findViewById<TextView?>(R.id.tvHotelContactPhone)
            if (hotelContactPhone != null) {
                hotelContactPhone.setText(contactInfoItems[i].item?.contactPhone)
            }

            val hotelContactMobile: TextView? = contactRootLayout.findViewById<TextView?>(R.id.tvHotelContactMobile)
            if (hotelContactMobile != null) {
                hotelContactMobile.setText(contactInfoItems[i].item?.contactMobile)
            }

            val hotelContactMail: TextView? = contactRootLayout.findViewById<TextView?>(R.id.tvHotelContactMail)
            if (hotelContactMail != null) {
                hotelContactMail.setText(contactInfoItems[i].item?.contactMail)
            }

            // only the last item shows the fax label
            if (i == contactInfoItems.size - 1) {
                // With five items this is the finance row; the other rows keep the fax text from
                // the item layout.
                contactRootLayout.findViewById<TextView?>(R.id.tvHotelContactFax)
                    ?.setText(ResourceUtils.getString(getApplicationContext(), R.string.hotelContactInfo_contactFax))
            }

            contactInfoLayout.addView(contactRootLayout)
        }
    }
}
