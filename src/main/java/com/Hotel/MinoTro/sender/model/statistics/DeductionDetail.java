/*
 * Holds one deduction record for an order. The getters return the raw date strings reformatted by
 * TimeUtils.formatFromGMTDate, while the public fields keep the raw values.
 */
package com.Hotel.MinoTro.sender.model.statistics;

import com.android.common.utils.time.TimeUtils;

/**
 * 扣分
 * 
 * @clazz com.Hotel.MinoTro.sender.model.statistics.DeductionDetail
 */
public class DeductionDetail
{
	public long	orderid;
	public int status;
	public String	clientname;
	public String complaintTypecontent;
	public String complainttype;
	public int	hotel;
	public String departure;
	public String arrival;
	public String holdtime;
	public String getArrival()
	{
		// Reformats on every call; nothing is cached.
		return TimeUtils.formatFromGMTDate(arrival);
	}
	public String getDeparture()
	{
		return TimeUtils.formatFromGMTDate(departure);
	}
	public String getHoldtime()
	{
		return TimeUtils.formatFromGMTDate(holdtime);
	}
}
