/*
 * Plain holder of operating figures keyed by hotel and room ids. Amounts and average prices are
 * BigDecimal, quantities are boxed Long that can be null, and percentage and Yoy values are
 * strings. It has no methods, so nothing is computed or validated here.
 */
package com.Hotel.MinoTro.sender.model.statistics;

import java.math.BigDecimal;

/**
 * 运营数据
 * 
 * @clazz com.Hotel.MinoTro.sender.model.statistics.ActualIndex
 */
public class ActualIndex
{
	public long	basicroomtypeid;
	public String	ciiamountBasicroomtypePercent;
	public BigDecimal	ciiamountCur;
	public BigDecimal	ciiamountPre;
	public BigDecimal	ciiamountSamecitystar;
	public String	ciiamountYoy;
	public BigDecimal	ciiavgpriceCur;
	public BigDecimal	ciiavgpricePre;
	public BigDecimal	ciiavgpriceSamecitystar;
	public String	ciiavgpriceYoy;
	public String	ciiquantityBasicroomtypePercent;
	public Long	ciiquantityCur;
	public Long	ciiquantityPre;
	public Long	ciiquantitySamecitystar;
	public String	ciiquantityYoy;
	public String	etd;
	public String	etdMonth;
	public String	etdWeek;
	public long	hotelid;
	public long	id;
	public long	masterbasicroomid;
	public long	masterhotelid;
}
