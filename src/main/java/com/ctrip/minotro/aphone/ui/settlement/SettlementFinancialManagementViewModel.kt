/*
 * Picks, from the settlement board data, the first FG entry and the first PP entry whose currency
 * matches the local currency label, ignoring case, and whose amount is set. Callers must assign
 * settlementBoardAmountData before calling either finder. Each finder stores its pick in the
 * matching field and also returns it.
 */
package com.ctrip.minotro.aphone.ui.settlement

import com.Hotel.MinoTro.R
import com.android.common.utils.getStringEx
import com.ctrip.minotro.common.model.GetSettlementBoardAmountResultData
import com.ctrip.minotro.common.model.GetSettlementBoardAmountResultData.CurrencyAmount
import com.ctrip.minotro.common.model.view.EbkViewModelKt

class SettlementFinancialManagementViewModel : EbkViewModelKt() {
    var ppCurrencyAmount: CurrencyAmount? = null
    var fgCurrencyAmount: CurrencyAmount? = null
    /**
     * This label is what every entry's Currency is compared against; it falls back to "RMB" when
     * the resource lookup yields null.
     */
    val currency: String = getStringEx(R.string.currency_rmb) ?: "RMB"

    var settlementBoardAmountData: GetSettlementBoardAmountResultData? = null

    //查找FG列表中第一条币种与当前币种一致且金额不为空的记录，并保存结果
    fun findFgCurrencyAmount(): CurrencyAmount? {
        var fgCurrencyAmount: CurrencyAmount? = null
        if (settlementBoardAmountData?.FGCurrencyAmountList.isNullOrEmpty() == false) {
            fgCurrencyAmount = settlementBoardAmountData?.FGCurrencyAmountList?.firstOrNull { it ->
                it.Currency.equals(currency, true) && it.Amount != null
            }
        }
        // The pick is stored even when null, so a missing list or no match clears an earlier
        // result.
        this.fgCurrencyAmount=fgCurrencyAmount
        return fgCurrencyAmount
    }

    //查找PP列表中第一条币种与当前币种一致且金额不为空的记录，并保存结果
    fun findPPCurrencyAmount(): CurrencyAmount? {
        var ppCurrencyAmount: CurrencyAmount? = null
        if (settlementBoardAmountData?.PPCurrencyAmountList.isNullOrEmpty() == false) {
            ppCurrencyAmount = settlementBoardAmountData?.PPCurrencyAmountList?.firstOrNull { it ->
                it.Currency.equals(currency, true) && it.Amount != null
            }
        }
        this.ppCurrencyAmount=ppCurrencyAmount
        return ppCurrencyAmount
    }
}
