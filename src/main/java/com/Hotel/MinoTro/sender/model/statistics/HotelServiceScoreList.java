/*
 * Holds one score line with its name and value, all as strings.
 */
package com.Hotel.MinoTro.sender.model.statistics;

public class HotelServiceScoreList
{
	public String	score;
	public String	value;
	public String	name;
}
