/*
 * Shows a chat settings screen where staff edit their nickname and message-push switch.
 * loadService fetches the staff status info, fills the nickname field and posts the result on the
 * event bus. The notice image keeps the push choice in its selected state, which starts from
 * EbkChatStorage and flips on each tap. The title bar's done text runs submitAction, which checks
 * the nickname, saves the push choice, sends the change request and closes the screen on success.
 */
package com.ctrip.minotro.aphone.ui.im

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.annotation.EbkTitle
import com.android.common.app.extensions.toast
import com.android.common.app.rx.bus.EbkEventBus
import com.android.common.hui.utils.HUIKeyboardHelper
import com.android.common.utils.StringUtils
import com.android.common.utils.view.ViewUtils
import com.android.common.widget.ClearAppCompatEditText
import com.chat.sender.APPChangeMemberInfoToUserCenterRequestType
import com.chat.sender.APPChangeMemberInfoToUserCenterResponseType
import com.chat.sender.EbkChatSender
import com.chat.sender.GetHotelStaffStatusInfoResponseType
import com.chat.util.EbkChatStorage
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.common.model.event.EbkHotelStaffInfoEvent
import com.ctrip.minotro.common.storage.Storage
import common.android.sender.retrofit2.RetApiException
import common.android.sender.retrofit2.callback.RetSenderCallback
import common.android.sender.retrofit2.model.IRetResponse

@EbkAddTitleBar
@EbkContentViewRes(R.layout.im_activity_settings)
@EbkTitle(ctrip.android.map.R.string.setting)
class ImSettingsActivity : EbkBaseActivityKtFinal() {
    private var staffUid: String? = null
    private var mode = -1
    /**
     * One request object lives as long as the activity, and each submit overwrites its nickname
     * before sending.
     */
    private val changeMemberRequest = APPChangeMemberInfoToUserCenterRequestType()

    private fun showDetails(rspObj: GetHotelStaffStatusInfoResponseType) {
        // The uid is kept from the loaded info, and the nickname goes into the edit field; both
        // can be null if the response has no staff info.
        staffUid = rspObj.hotelStaffStatusInfo?.uid
        ViewUtils.setEditText(
            findViewById<ClearAppCompatEditText>(R.id.imSettingsUserName_ed),
            rspObj.hotelStaffStatusInfo?.nickName
        )
    }

    private fun submitAction() {
        val et_name = findViewById<ClearAppCompatEditText>(R.id.imSettingsUserName_ed)
        changeMemberRequest.nickname = StringUtils.changeNullOrWhiteSpace(et_name?.text).toString()
        // A blank nickname shows a toast and returns early, so the push choice is not saved and no
        // request is sent.
        if (changeMemberRequest.nickname.isNullOrBlank()) {
            toast(R.string.im_Settings_UserName_Empty)
            return
        }
        val imnotice_img = findViewById<ImageView>(R.id.imSettingsNotice_img)
        // The push choice is saved before the request goes out, so it stays saved even if the
        // server call fails; a missing image counts as selected.
        EbkChatStorage.setImMessagePush(imnotice_img?.isSelected ?: true)
        EbkChatSender.instance()
            .changeMemberInfoToUserCenter(activity, changeMemberRequest, object :
                RetSenderCallback<APPChangeMemberInfoToUserCenterResponseType>() {
                fun handleResponse(
                    context: Context?,
                    rspObj: APPChangeMemberInfoToUserCenterResponseType
                ): Boolean {
                    // The screen closes only when the change request succeeds; on failure it stays
                    // open with the user's edits.
                    finish()
                    return false
                }

                override fun onSuccess(
                    context: Context,
                    rsp: APPChangeMemberInfoToUserCenterResponseType
                ): Boolean {
                    return handleResponse(context, rsp)
                }
            })
    }

    private fun setMode(mode: Int) {
        this.mode = mode
    }

    override fun initViews() {
        super.initViews()
        titleBar?.setMenuText(R.string.done)
        // Tapping the done text is the only way a submit starts on this screen.
        titleBar?.menuTextView?.setOnClickListener { submitAction() }
        val imnotice_img = findViewById<ImageView>(R.id.imSettingsNotice_img)
        // The image's selected state starts from the stored push choice, and submitAction reads
        // that same state back.
        ViewUtils.setSelected(imnotice_img, EbkChatStorage.isImMessagePush())
        // The self-help row is shown and made clickable only when the stored value's string form
        // is non-empty; otherwise it is hidden.
        if(!StringUtils.isEmptyOrNull("${Storage.getStoredValue("selfHelpQAUrlScheme")}")){
            findViewById<LinearLayoutCompat>(R.id.imSettings_selfHelpQA).visibility=View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.imSettings_selfHelpQA).setOnClickListener {
                EbkActivityFactory.openSetting()
            }
        } else {
            findViewById<LinearLayoutCompat>(R.id.imSettings_selfHelpQA).visibility=View.GONE
        }
    }

    override fun loadService(more: Boolean) {
        super.loadService(more)
        // The loading views stay visible until onComplete hides them.
        setLoadingContentViewsVisibility(true)
        EbkChatSender.instance().getHotelStaffStatusInfo(applicationContext,object :
            RetSenderCallback<GetHotelStaffStatusInfoResponseType>() {
            override fun onComplete(context: Context): Boolean {
                setLoadingContentViewsVisibility(false)
                return super.onComplete(context)
            }

            override fun onSuccess(
                context: Context,
                rsp: GetHotelStaffStatusInfoResponseType
            ): Boolean {
                return handleResponse(context, rsp)
            }

            fun handleResponse(
                context: Context,
                rspObj: GetHotelStaffStatusInfoResponseType
            ): Boolean {
                // The details are written to the views only while the activity is not finishing or
                // destroyed.
                if (!isFinishingOrDestroyed) {
                    showDetails(rspObj)
                }
                //发送消息
                EbkEventBus.postOnUiThread(EbkHotelStaffInfoEvent(rspObj))
                return false
            }

            override fun onFail(context: Context, ex: RetApiException): Boolean {
                return true
            }
        })
    }

    override fun registerListener() {
        super.registerListener()
        ViewUtils.setOnClickListener(
            findViewById<ImageView>(R.id.imSettingsNotice_img),
            View.OnClickListener {
                // Each tap flips the selected state, and nothing is saved until submit.
                ViewUtils.setSelected(
                    findViewById<ImageView>(R.id.imSettingsNotice_img),
                    !findViewById<ImageView>(R.id.imSettingsNotice_img).isSelected
                )
            }
        )
        findViewById<ClearAppCompatEditText>(R.id.imSettingsUserName_ed)
            ?.setOnEditorActionListener { v, actionId, event ->
                // IME actions from the soft keyboard may arrive without a key event
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    HUIKeyboardHelper.hideKeyboard(v)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
    }
}
