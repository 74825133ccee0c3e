/*
 * Loads and displays two bank account records for the quick-pay settlement screen. When
 * loadService runs, it turns on the loading views and sends one request. On success, the callback
 * fills a status-dependent title and six text views, but only while the activity is still alive.
 * onComplete then turns the loading views off again.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayBankAccountInfoResponse
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.ctrip.minotro.common.utils.EBKTrace

import common.android.sender.retrofit2.model.IRetResponse

@EbkAddTitleBar
@EbkContentViewRes(R.layout.quickpay_activity_bank_account_info)
class QuickPayBankAccountInfoActivity: EbkBaseActivityKtFinal() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Records a page-load trace keyed on this activity's class as soon as the base setup has
        // run.
        EBKTrace.tracePageLoad(QuickPayBankAccountInfoActivity::class.java)
    }

    override fun loadService(more: Boolean) {
        super.loadService(more)

        // Shows the loading state before the request goes out; the callback's onComplete is what
        // clears it.
        setLoadingContentViewsVisibility(true)
        EbkSender.sendGetQuickPayBankAccountInfoService(
            applicationContext,
            object : EbkSenderCallback<GetQuickPayBankAccountInfoResponse>() {
                // Always reports the response as handled, even when the views are skipped because
                // the activity is finishing or destroyed, so no view is written after the screen
                // is going away.
                fun handleAccountInfoResponse(context: Context?, resp: GetQuickPayBankAccountInfoResponse): Boolean {
                    if(!isFinishingOrDestroyed){
                        showBankAccountDetails(resp)
                    }

                    return true
                }

                override fun onSuccess(context: Context?, resp: GetQuickPayBankAccountInfoResponse): Boolean {
                    return handleAccountInfoResponse(context, resp as GetQuickPayBankAccountInfoResponse)
                }

                // Undoes the loading state set at the start of loadService, then returns whatever
                // the base callback returns.
                override fun onComplete(ctx: Context?): Boolean {
                    setLoadingContentViewsVisibility(false)

                    return super.onComplete(ctx)
                }
            })
    }

    private fun showBankAccountDetails(resp: GetQuickPayBankAccountInfoResponse?) {
        // A null response or a null first account makes this comparison false. Only the exact
        // string "10" selects the Audit title; for example, "20" or a missing status both fall to
        // the plain title.
        if(resp?.bankAccountInfo?.bankAccountStatus == "10"){
            findViewById<TextView>(R.id.quickPayAccountNameForHTitleTv)?.text = getString(R.string.quickPay_BankAccountInfoForHotel_Audit)
        }else{
            findViewById<TextView>(R.id.quickPayAccountNameForHTitleTv)?.text = getString(R.string.quickPay_BankAccountInfoForHotel)
        }

        // Each field is read through a null-safe chain, so a missing response or account sets the
        // text to null and the view shows empty text rather than keeping an old value.
        findViewById<AppCompatTextView>(R.id.quickPayAccountNameForHTv)?.text = resp?.bankAccountInfo?.accountName
        findViewById<AppCompatTextView>(R.id.quickPayBankAccountNoForHTv)?.text = resp?.bankAccountInfo?.accountNo
        findViewById<AppCompatTextView>(R.id.quickPayBankAccountNameForHTv)?.text = resp?.bankAccountInfo?.bankName

        // The second account record fills the "ForC" views; its number field is named accountNO,
        // unlike accountNo in the first record.
        findViewById<AppCompatTextView>(R.id.quickPayAccountNameForCTv)?.text = resp?.ctripBankAccountInfo?.accountName
        findViewById<AppCompatTextView>(R.id.quickPayBankAccountNoForCTv)?.text = resp?.ctripBankAccountInfo?.accountNO
        findViewById<AppCompatTextView>(R.id.quickPayBankAccountNameForCTv)?.text = resp?.ctripBankAccountInfo?.bankName
    }
}
