/*
 * Deduction step in a tiered cancellation policy, holding settlement and original amounts,
 * currencies, deduction ratio and dispute timing. getFee turns the sign of the settlement amount
 * into display text.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * LadderDeductPolicy
 */
public class LadderDeductPolicy implements Serializable
{
    
    /**
    * 结算币种
    */
    public String currency;
    
    /**
    * 扣款金额
    */
    public BigDecimal amount;
    
    /**
    * 错误级别
    */
    public int criticality;
    
    /**
    * 有争议的扣款时间
    */
    public String criticalityDeductTime;
    
    /**
    * 有争议的扣款时间（本地时间）
    */
    public String localCriticalityDeductTime;
    
    /**
    * 原始币种，人民币或美金
    */
    public String originalCurrency;
    
    /**
    * 原始币种下的原始扣款金额
    */
    public BigDecimal originalAmount;
    
    /**
    * 扣款折算比例
    */
    public BigDecimal deductionRatio;

	public String getFee()
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1469, new Class[0]);
		if(result.isSupported)
			return (String)result.result;
		AppMethodBeat.i(2226);
		// BigDecimal.compareTo ignores scale and yields -1, 0 or 1, so 0.00 goes to case 0, 25.50
		// to case 1 and any negative amount to default.
		switch(amount.compareTo(BigDecimal.ZERO))
		{
		case 0:
			AppMethodBeat.o(2226);
			// A zero amount maps to a fixed label.
			return "\u514D\u8D39";
		default:
			AppMethodBeat.o(2226);
			// A negative amount maps to a second fixed label.
			return "\u4E0D\u53EF\u53D6\u6D88";

		case 1:
			// A positive amount prints currency then amount with no separator, e.g. CNY and 25.50
			// give CNY25.50.
			String s = (new StringBuilder()).append(currency).append(amount).toString();
			AppMethodBeat.o(2226);
			return s;
		}
	}

	public LadderDeductPolicy()
	{
	}

	public static ChangeQuickRedirect changeQuickRedirect;

}
