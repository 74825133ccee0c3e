/*
 * Shows a cooperation agreement and submits the user's acceptance. initViews reads taskId, step,
 * version, name and versionCode from the launching intent and fills the title and content text,
 * and registerListener wires the agree toggle, the dismiss button and the submit button. Submit
 * sends taskId, step and version through EbkSender.submitThContract only while agree is true. A
 * successful response calls goHome(true, intent), the same exit used by back and dismiss. The
 * class annotations name the layout, the title string and a title bar.
 */
package com.ctrip.minotro.aphone.ui.agreement

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.SubmitThContractRequestType
import com.Hotel.MinoTro.sender.model.SubmitThContractResponseType
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.annotation.EbkTitle
import com.minotro.common.widget.EBKTitleBarView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import common.android.sender.retrofit2.model.IRetResponse

@EbkContentViewRes(value = R.layout.cooperation_agreement_activity)
@EbkTitle(value = R.string.cooperation_agreement_page_title)
@EbkAddTitleBar
class CooperationAgreementActivity : EbkBaseActivityKtFinal() {
    /**
     * Starts false, so submit does nothing until the agree row has been tapped once; each tap
     * flips it.
     */
    var agree: Boolean = false

    /**
     * Is -1 when the launching intent has no taskId extra, and is sent unchanged in the submit
     * request.
     */
    private var taskId: Long = -1

    /**
     * Has the same -1 default as taskId and is filled in initViews.
     */
    private var step: Int = -1

    private var version: Int = -1

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Fills the fields that the submit listener later sends, so it has to run before any submit
     * can happen.
     */
    public override fun initViews() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                9559,
                arrayOfNulls(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.initViews()
        taskId = intent.getLongExtra("taskId", -1)
        step = intent.getIntExtra("step", -1)
        version = intent.getIntExtra("version", -1)
        // These extras are shown as they are, and a missing one comes back as null.
        val name = intent.getStringExtra("name")
        val versionCode = intent.getStringExtra("versionCode")
        val titleBar: EBKTitleBarView? = titleBar
        // Back leaves through goHome with the launching intent, the same exit as dismiss and a
        // successful submit.
        titleBar?.backButton?.setOnClickListener {
            goHome(true, intent)
        }
        findViewById<TextView>(R.id.title_tv).setText(name)
        findViewById<TextView>(R.id.content_tv).setText(versionCode)
    }

    public override fun registerListener() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                9560,
                arrayOfNulls(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.registerListener()
        findViewById<LinearLayout>(R.id.agree_layout).setOnClickListener {
            agree = !agree
            findViewById<ImageView>(R.id.agree_img).isSelected = agree
            // The submit background tracks agree: the primary color when agreed and a fixed gray
            // otherwise.
            if (agree) {
                findViewById<FrameLayout>(R.id.btn_submit).setBackgroundColor(
                    resources.getColor(R.color.colorPrimary)
                )
            } else {
                findViewById<FrameLayout>(R.id.btn_submit).setBackgroundColor(
                    Color.parseColor("#c3c9d0")
                )
            }
        }
        findViewById<FrameLayout>(R.id.btn_dismiss).setOnClickListener {
            goHome(true, intent)
        }
        findViewById<FrameLayout>(R.id.btn_submit).setOnClickListener {
            // Taps made while agree is false are ignored and send no request.
            if (!agree) {
                return@setOnClickListener
            }
            EbkSender.submitThContract(
                SubmitThContractRequestType(taskId, step = step, version = version),
                object : EbkSenderCallback<SubmitThContractResponseType>() {
                    override fun onSuccess(context: Context?, response: SubmitThContractResponseType): Boolean {
                        return handleSubmitResponse(
                            context,
                            response as SubmitThContractResponseType
                        )
                    }

                    fun handleSubmitResponse(
                        context: Context?,
                        rspObj: SubmitThContractResponseType
                    ): Boolean {
                        // Success only navigates home, and the response content is not read.
                        goHome(true, intent)
                        return false
                    }
                },
                this@CooperationAgreementActivity
            )
        }
    }
}
