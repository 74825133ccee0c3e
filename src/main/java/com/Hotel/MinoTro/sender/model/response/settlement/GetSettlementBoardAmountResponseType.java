/*
 * Holds amounts per currency for two settlement groups, fg and pp, and converts them into
 * GetSettlementBoardAmountResultData. changeRspToOldEntity maps each source list with an identical
 * loop into CurrencyAmount entries, keeping their order. It always assigns both target lists, so a
 * null source list gives an empty list rather than null.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.ctrip.minotro.common.model.GetSettlementBoardAmountResultData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取预授权金额与预存款
 */
public class GetSettlementBoardAmountResponseType extends EbkBaseResponse {
    /**
     * Static hook passed to PatchProxy.proxy so that a patch can take over the conversion.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Either list may be null; conversion then yields an empty target list for that group.
     */
    public List<OtherCurrencyAmount> fgCurrencyAmountList;
    public List<OtherCurrencyAmount> ppCurrencyAmountList;

    /**
     * The amount of one currency, with the batch ids it covers, a company id and a token; amount
     * stays a String, while exchange is a BigDecimal that may be null.
     */
    public class OtherCurrencyAmount {
        public List<Integer> batchIds;
        public BigDecimal exchange;
        public String currency;
        public String amount;
        public int companyId;
        public String token;
    }

    /**
     * Returns a new result on each call. The fields are read through this because the local lists
     * reuse the same names.
     */
    public GetSettlementBoardAmountResultData changeRspToOldEntity() {
        // A patch result, when present, is returned without running the mapping or the trace
        // marks.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1667, new Class[0]);
        if (proxyResult.isSupported) {
            return (GetSettlementBoardAmountResultData) proxyResult.result;
        }
        // Trace entry mark, paired with the exit mark of the same id before the return.
        AppMethodBeat.i(2125);
        GetSettlementBoardAmountResultData result = new GetSettlementBoardAmountResultData();
        // Both target lists are created up front, so neither result field is ever null, even when
        // both sources are.
        List<GetSettlementBoardAmountResultData.CurrencyAmount> fgCurrencyAmountList = new ArrayList<>();
        List<GetSettlementBoardAmountResultData.CurrencyAmount> ppCurrencyAmountList = new ArrayList<>();
        if (this.fgCurrencyAmountList != null) {
            GetSettlementBoardAmountResultData.CurrencyAmount currencyAmount;
            for (OtherCurrencyAmount otherCurrencyAmount : this.fgCurrencyAmountList) {
                currencyAmount = new GetSettlementBoardAmountResultData.CurrencyAmount();
                currencyAmount.Amount = otherCurrencyAmount.amount;
                currencyAmount.BatchIds = (ArrayList<Integer>) otherCurrencyAmount.batchIds;
                currencyAmount.Currency = otherCurrencyAmount.currency;
                // A null exchange becomes 0, so intValue is only called on a real value.
                currencyAmount.Exchange = otherCurrencyAmount.exchange == null ? 0 : otherCurrencyAmount
                        .exchange.intValue();
                currencyAmount.companyId = otherCurrencyAmount.companyId;
                currencyAmount.token = otherCurrencyAmount.token;
                fgCurrencyAmountList.add(currencyAmount);
            }
        }
        // Same mapping as the fg loop; a change made to one loop has to be made in the other too.
        if (this.ppCurrencyAmountList != null) {
            GetSettlementBoardAmountResultData.CurrencyAmount currencyAmount;
            for (OtherCurrencyAmount otherCurrencyAmount : this.ppCurrencyAmountList) {
                currencyAmount = new GetSettlementBoardAmountResultData.CurrencyAmount();
                currencyAmount.Amount = otherCurrencyAmount.amount;
                currencyAmount.BatchIds = (ArrayList<Integer>) otherCurrencyAmount.batchIds;
                currencyAmount.Currency = otherCurrencyAmount.currency;
                currencyAmount.Exchange = otherCurrencyAmount.exchange == null ? 0 : otherCurrencyAmount
                        .exchange.intValue();
                currencyAmount.companyId = otherCurrencyAmount.companyId;
                currencyAmount.token = otherCurrencyAmount.token;
                ppCurrencyAmountList.add(currencyAmount);
            }
        }
        // Assigned on every path, empty or not.
        result.FGCurrencyAmountList = fgCurrencyAmountList;
        result.PPCurrencyAmountList = ppCurrencyAmountList;
        // Exit mark matching the entry mark above.
        AppMethodBeat.o(2125);
        return result;

    }


}
