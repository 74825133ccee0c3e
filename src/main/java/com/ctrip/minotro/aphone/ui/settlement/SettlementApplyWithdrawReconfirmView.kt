/*
 * Builds the reconfirmation panel for a settlement withdrawal by inflating its layout into itself
 * and filling the text views once, in init. Bank account name, number and bank name come from the
 * response; the settlement amount and currency come from the batch. The response's matching
 * deductions are summed and shown as a negative amount, followed by the amount left after them.
 */
package com.ctrip.minotro.aphone.ui.settlement

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.response.settlement.ApplyWithdrawForAppResponse
import com.android.common.ubtsdk.EbkUBTAgent
import com.ctrip.minotro.common.model.BookingStateBatchs
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.math.BigDecimal

/**
 * The constructor needs a batch and a response, so the view is created in code rather than from
 * layout XML, hence the suppressed lint check.
 */
@SuppressLint("ViewConstructor")
class SettlementApplyWithdrawReconfirmView constructor(
  context: Context,
  batch: BookingStateBatchs,
  rspObj: ApplyWithdrawForAppResponse,
  attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.settlement_apply_withdraw_reconfirm, this)
    setBackgroundDrawable(null)

    val account = rspObj.hotelBankAccountInfo?.accountName
    findViewById<AppCompatTextView>(R.id.settlementApplyWithdrawInfoAccount_tv)?.apply {
      text = account
    }

    val accountNo = rspObj.hotelBankAccountInfo?.accountNo
    findViewById<AppCompatTextView>(R.id.settlementApplyWithdrawInfoBankCardId_tv)?.apply {
      text = accountNo
    }

    val bankName = rspObj.hotelBankAccountInfo?.bankName
    findViewById<AppCompatTextView>(R.id.settlementApplyWithdrawInfoBankName_tv)?.apply {
      text = bankName
    }

    // Deductions
    val currency = batch.defaultCurrency
    // Running total; stays zero when the list is null, empty or has no matching entries.
    var deductedAmount = BigDecimal("0.0")
    rspObj.deductList
      ?.let {
        if (it.isNotEmpty()) {
          // Keeps a deduction only if its amount is above zero and its currency equals the batch
          // currency ignoring case; a null amount or currency drops it. For CNY with deductions of
          // 30 CNY, 20 USD and 0 cny, only 30 is added.
          it.filterNotNull().filter { deduction ->
            val amount = deduction.deductedAmount
            val currency2 = deduction.currency
            amount?.let { amount.toDouble() > 0 } ?: false
              && currency2?.let { currency.equals(currency2, ignoreCase = true) } ?: false
          }
        } else null
      }
      ?.forEach { deductionRecord ->
        deductedAmount = deductedAmount.add(deductionRecord.deductedAmount)
      }

    // The minus sign is added only to the text, so deductedAmount stays positive for the
    // subtraction below.
    val deductedAmountText = "-" + deductedAmount.toAmountText()
    val source = batch.settlementAmount
    findViewById<AppCompatTextView>(R.id.settlementApplyWithdrawInfoAmount_tv)?.apply {
      text = formatCurrencyAmount(context, currency = currency, amount = source)
    }
    findViewById<AppCompatTextView>(R.id.settlementApplyWithdrawInfoDeductedAmount_tv)?.apply {
      text = formatAmountWithCurrency(currency = currency, amount = deductedAmountText)
    }
    findViewById<AppCompatTextView>(R.id.settlementApplyWithdrawInfoCollectionSum_tv)?.apply {
      // Amount left after deductions: a settlement of 1000 with 30 deducted shows 970.
      text = formatAmountWithCurrency(currency = currency, amount = source.subtract(deductedAmount).toAmountText())
    }
  }

  public override fun onFinishInflate() {
    // When the patch proxy reports the call as handled, return at once, skipping the superclass
    // call and the page-view log.
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9682, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      return
    }
    super.onFinishInflate()
    EbkUBTAgent.startPageView("10650002109")
  }
}
