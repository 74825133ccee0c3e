/*
 * Plain holder of basic room type figures: counts as long, one order amount as a boxed Float that
 * can be null, and percentages as strings. Nothing is computed here.
 */
package com.Hotel.MinoTro.sender.model.statistics;

/**
 * 基础房型
 * 
 * @clazz com.Hotel.MinoTro.sender.model.statistics.BasicRoomType
 */
public class BasicRoomType
{
	public String	basicroomtypename;
	public long	ciiamountBasicroomtype;
	public String	ordamountBasicroomtypePercent;
	public long	ordquantityBasicroomtype;
	public Float ordamountBasicroomtype;
	public String	ordquantityBasicroomtypePercent;
	public String	ciiquantityBasicroomtypePercent;
	public long	ciiquantityBasicroomtype;
	public String	ciiamountBasicroomtypePercent;
}
