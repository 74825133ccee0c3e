/*
 * Formats one room price change request for display. Each getter reads the raw fields and resolves
 * its text through the application context's resources. They produce the date range as MM-dd,
 * price and cost with a breakfast label and an optional currency prefix, a localized label for the
 * status letter, and the weekdays picked out by the seven-character weekDayIndex mask. None of the
 * getters change the object's fields.
 */
package com.Hotel.MinoTro.sender.model.entity.room;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.ResourceUtilsKtKt;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 获取房间价格时判断是否有等待的申请
 */
public class PriceReqDetail implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = -2415098545946780932L;
	public long applyid;// applyid	long	申请记录	true
	public String status;// status	string	申请状态	true	W:等待 D:拒绝A:同意 C:过期
	public int roomid;// roomid	int	房型	true
	public int hotelid;// hotelid	int	酒店	true
	public int mealNum;// mealNum	int	餐食类型	true	负数 -1 不含 0 单 1 双...
	public String startDate;// startDate	string	起始日期	true
	public String endDate;// endDate	string	结束日期	true
	public String weekDayIndex;// weekDayIndex	string	0'-'1111111'排除周列表:0代表周日，月从0开始	true
	public BigDecimal price;// price	float	房型价格	true
	public BigDecimal cost;// cost	float	房型底价	true
	public String payTypeStr;// payTypeStr	string	支付方式	true
	public String currency;// currency	string	货币	false

	/**
	 * 获取显示的日期信息
	 * 
	 * @return
	 */
	public String getDisplayDate() {
		PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1519, new Class[0]);
		if (patchResult.isSupported) {
			return (String) patchResult.result;
		}
		AppMethodBeat.i(2282);
		// Start and end dates are converted from GMT strings independently, and each is normalised
		// before being passed as one of the two arguments of the stay-date template.
		String formatGMTStartDate = StringUtils.changeNullOrWhiteSpace(TimeUtils.formatFromGMTDate(startDate, "MM-dd"));
		String formatGMTEndDate = StringUtils.changeNullOrWhiteSpace(TimeUtils.formatFromGMTDate(endDate, "MM-dd"));
		Context context = EbkAppGlobal.getApplicationContext();
		String result = context.getString(R.string.orderDetail_StayDateTight,
				StringUtils.changeNull(formatGMTStartDate), StringUtils.changeNull(formatGMTEndDate));
		AppMethodBeat.o(2282);
		return result;
	}

	/**
	 * 获取显示的价格信息
	 * 
	 * @return
	 */
	public String getDisplayPriceInfo() {
		PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1520, new Class[0]);
		if (patchResult.isSupported) {
			return (String) patchResult.result;
		}
		AppMethodBeat.i(2293);
		String priceStr = SettlementFactoryKt.formatDecimal(price);
		String costStr = SettlementFactoryKt.formatDecimal(cost);
		// If either formatted value equals "-1", the room_price_del string is returned in place of
		// the whole price text, and the breakfast and currency parts are never built.
		if ("-1".equals(priceStr) || "-1".equals(costStr)) {
			String deleted = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.room_price_del);
			AppMethodBeat.o(2293);
			return deleted;
		}
		String breakFastInfoStr;
		// Negative meal numbers use the fixed breakfast label. Zero and above are passed, together
		// with the breakfast string array, to reformatRoomPriceBreakFastInfo.
		if (mealNum < 0) {
			breakFastInfoStr = ResourceUtilsKtKt.getStringEx(R.string.roomPrice_BreakFastInfoStill);
		} else {
			String[] breakFastItems = EbkAppGlobal.getApplicationContext().getResources()
					.getStringArray(R.array.roomPrice_BreakFastInfoArr);
			breakFastInfoStr = EbkOrderFactory.reformatRoomPriceBreakFastInfo(breakFastItems, mealNum);
		}
		// Example: formatted price "500", cost "420", breakfast label "B" and currency "CNY" give
		// "CNY 500/420[B]". A blank currency drops the prefix.
		String result = priceStr + "/" + costStr + "[" + breakFastInfoStr + "]";
		if (!StringUtils.isNullOrWhiteSpace(currency)) {
			result = currency + " " + result;
		}
		AppMethodBeat.o(2293);
		return result;
	}

	/**
	 * 获取显示的状态信息
	 * 
	 * @return
	 */
	public String getDisplayStatusInfo() {
		PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1521, new Class[0]);
		if (patchResult.isSupported) {
			return (String) patchResult.result;
		}
		AppMethodBeat.i(2300);
		// Status letters are compared ignoring case, so "w" and "W" both map to the same label. A
		// null or unrecognised status falls through every check and returns null.
		if ("W".equalsIgnoreCase(status)) {
			String statusInfo = ResourceUtilsKtKt.getStringEx(R.string.roomPrice_PriceReqStatus_W);
			AppMethodBeat.o(2300);
			return statusInfo;
		}
		if ("D".equalsIgnoreCase(status)) {
			String statusInfo = ResourceUtilsKtKt.getStringEx(R.string.roomPrice_PriceReqStatus_D);
			AppMethodBeat.o(2300);
			return statusInfo;
		}
		if ("A".equalsIgnoreCase(status)) {
			String statusInfo = ResourceUtilsKtKt.getStringEx(R.string.roomPrice_PriceReqStatus_A);
			AppMethodBeat.o(2300);
			return statusInfo;
		}
		if ("C".equalsIgnoreCase(status)) {
			String statusInfo = ResourceUtilsKtKt.getStringEx(R.string.roomPrice_PriceReqStatus_C);
			AppMethodBeat.o(2300);
			return statusInfo;
		}
		AppMethodBeat.o(2300);
		return null;
	}

	/**
	 * 获取星期信息
	 */
	public String getDisplayWeeksInfo() {
		PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1522, new Class[0]);
		if (patchResult.isSupported) {
			return (String) patchResult.result;
		}
		AppMethodBeat.i(2306);
		// A null or blank mask returns the empty string without reading any resources.
		String result = "";
		if (!StringUtils.isNullOrWhiteSpace(weekDayIndex)) {
			// There are seven fixed slots. Characters after the seventh are ignored, and any
			// character other than '1' leaves its slot at 0.
			int[] weeksArr = {0, 0, 0, 0, 0, 0, 0};
			char[] weeksCharArr = weekDayIndex.toCharArray();
			if (weeksCharArr == null || weeksCharArr.length == 0) {
				AppMethodBeat.o(2306);
				return "";
			}
			for (int i = 0; i < weeksCharArr.length; i++) {
				if (i >= weeksArr.length)
					break;
				else {
					if ("1".equals(String.valueOf(weeksCharArr[i]))) {
						weeksArr[i] = 1;
					}
				}
			}
			StringBuilder stringBuilder = new StringBuilder();
			String title = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(),
					R.string.room_price_settingsLabel_week);
			String[] weeks = EbkAppGlobal.getApplicationContext().getResources()
					.getStringArray(R.array.room_price_weeks);
			// Example: mask "0100010" selects weeks[1] and weeks[5]. Each is appended with a
			// trailing "、", the last separator is cut, and the title is prefixed with a space.
			for (int k = 0; k < weeksArr.length; k++) {
				if (weeksArr[k] == 1) {
					stringBuilder.append(weeks[k]).append("、");
				}
			}
			// If the first seven characters contain no '1', the builder stays empty and "" is
			// returned without the title.
			if (StringUtils.isNullOrWhiteSpace(stringBuilder.toString())) {
				AppMethodBeat.o(2306);
				return "";
			}
			if (stringBuilder.toString().endsWith("、")) {
				result = title + " " + stringBuilder.substring(0, stringBuilder.length() - 1);
			} else {
				result = title + " " + stringBuilder.toString();
			}
		}
		AppMethodBeat.o(2306);
		return result;
	}
}
