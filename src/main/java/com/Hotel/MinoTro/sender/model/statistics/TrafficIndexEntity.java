/*
 * Plain holder of traffic figures for a hotel by dt, week and month. The Cur totals are primitive
 * long and the Samecitystar totals are boxed Long that can be null. Rates and percentages are
 * strings.
 */
package com.Hotel.MinoTro.sender.model.statistics;

/**
 * 流量
 * 
 * @clazz com.Hotel.MinoTro.sender.model.statistics.TrafficIndexEntity
 */
public class TrafficIndexEntity
{

	public long	pvTotalCur;
	public String	dt;
	public String pvAppPercent;
	public String crTotalSamecitystar;
	public String crAppPercent;
	public String crTotalCur;
	public String month;
	public long	uvTotalCur;
	public String crTotalRate;
	public Long uvTotalSamecitystar;
	public String pvTotalRate;
	public String uvAppPercent;
	public Long	pvTotalSamecitystar;
	public String	week;
	public long	hotelid;
	public String uvTotalRate;
	public long	masterhotelid;
	public long	id;

}
