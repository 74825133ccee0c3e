/*
 * Serializable holder for settlement amounts grouped by currency in two lists, each entry giving
 * the amount string, an Exchange int, the batch IDs it covers, a company ID and a token.
 */
package com.ctrip.minotro.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSettlementBoardAmountResultData implements Serializable {
    private static final long serialVersionUID = -7549960804290770388L;

    public List<CurrencyAmount> PPCurrencyAmountList;//代收代支
    public List<CurrencyAmount> FGCurrencyAmountList;//佣金

    public static class CurrencyAmount implements Serializable {
        public String Currency;
        /**
         * 应返余额指金额
         **/
        public String Amount;
        public int Exchange;

        public ArrayList<Integer> BatchIds; //批次们
        public int companyId;
        public String token;
    }
}
