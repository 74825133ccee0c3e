/*
 * Carries a room-price change for one room and date range: weekday and weekend price and cost,
 * breakfast, remarks and the installed-package list captured at construction. The getDisplay
 * methods return 0 for a null amount and otherwise its double value.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.common.OSInfo;
import com.google.gson.annotations.Expose;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class ChangeRoomPriceRequestType extends EbkBaseRequest {

	private static final long serialVersionUID = 1998933035342815079L;
	/*
	 *房型ID
	 */
	@Expose
	public long roomID;
	/*
	 *酒店ID
	 */
	@Expose
	public long hotel;
	/*
	 *房型类别ID
	 */
	@Expose
	public Integer roomClass;
	/*
	 *开始时间
	 */
	@Expose
	public long startDate;
	/*
	 *结束时间
	 */
	@Expose
	public long endDate;
	@Expose
	public Integer priceType;
	/*
	 * 星期几的索引
	 */
	@Expose
	public String weekDayIndex;
	/*
	 * 门市价
	 */
	@Expose
	public Number price;
	/*
	 * 底价
	 */
	@Expose
	public BigDecimal cost;
	/*
	 * 周末门市价
	 */
	@Expose
	public BigDecimal WeekendPrice;
	/*
	 * 周末底价
	 */
	@Expose
	public BigDecimal WeekendCost;
	/*
	 * 周末模式，默认0
	 */
	@Expose
	public Integer WeekendMode = 0;
	/*
	 * 早餐，默认-100
	 */
	@Expose
	public int breakfast = -100;
	/*
	 * 申请说明
	 */
    @Expose
	public String applyRemarks;
	/*
	 *  用户类型，默认0
	 */
	public int userType = 0;
	public TaskInfo taskInfo;

	@Expose
	public List<String> appList = Arrays.asList(OSInfo.getInstalledPackages());

	/**
	 * Because price is a Number, an Integer or a BigDecimal both work; for example, new
	 * BigDecimal("199.50") reads as 199.5.
	 */
	public double getDisplayPrice() {
		if (price == null) {
			return 0;
		}
		return price.doubleValue();
	}

	public double getDisplayCost() {
		if (cost == null) {
			return 0;
		}
		return cost.doubleValue();
	}

	public double getDisplayWeekendPrice() {
		if (WeekendPrice == null) {
			return 0;
		}
		return WeekendPrice.doubleValue();
	}

	public double getDisplayWeekendCost() {
		if (WeekendCost == null) {
			return 0;
		}
		return WeekendCost.doubleValue();
	}

}
