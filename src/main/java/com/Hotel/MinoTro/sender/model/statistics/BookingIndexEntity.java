/*
 * Plain holder of booking figures for a hotel and basic room type by checkindate, checkinweek and
 * checkinmonth. Amounts and average prices are BigDecimal, quantities are boxed Long that may be
 * null, and percent and Yoy values are strings. With no methods here, callers must handle null
 * figures themselves.
 */
package com.Hotel.MinoTro.sender.model.statistics;

import java.math.BigDecimal;

public class BookingIndexEntity
{

	public long basicroomtypeid;
	public String checkindate;
	public String checkinmonth;
	public String checkinweek;
	public long hotelid;
	public long id;
	public long masterbasicroomid;
	public long masterhotelid;
	public BigDecimal ordamountApp;
	public String ordamountAppPercent;
	public String ordamountBasicroomtypePercent;
	public BigDecimal ordamountCur;
	public BigDecimal ordamountPre;
	public BigDecimal ordamountSamecitystar;
	public String ordamountYoy;
	public BigDecimal ordavgpriceApp;
	public BigDecimal ordavgpriceCur;
	public BigDecimal ordavgpricePre;
	public BigDecimal ordavgpriceSamecitystar;
	public String ordavgpriceYoy;
	public Long ordquantityApp;
	public String ordquantityAppPercent;
	public String ordquantityBasicroomtypePercent;
	public Long ordquantityCur;
	public Long ordquantityPre;
	public Long ordquantitySamecitystar;
	public String ordquantityYoy;

}
