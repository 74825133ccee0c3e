/*
 * Holds one comparison rank value for a dt string.
 */
package com.Hotel.MinoTro.sender.model.statistics;

public class CompareRankList
{
	public String	dt;
	public int	comparecityrank;
}
