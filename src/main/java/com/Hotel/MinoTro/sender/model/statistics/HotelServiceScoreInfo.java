/*
 * Holds a service score, level and lists of addition and deduction items. Each list getter first
 * calls CollectionUtils.cleanNull, then replaces a null list with a stored empty one, so callers
 * always get a non-null list.
 */
package com.Hotel.MinoTro.sender.model.statistics;

import com.android.common.utils.collection.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务评分
 * 
 * @clazz com.Hotel.MinoTro.sender.model.statistics.HotelServiceScoreInfo
 */
public class HotelServiceScoreInfo
{
	public List<HotelServiceScoreList>	additionlist;
	public List<HotelServiceScoreList>	deductionlist;
	public String	serviceLevel;
	public BigDecimal	serviceScore;
	public int	passHotels;

	public List<HotelServiceScoreList> getAdditionlist() {
		// cleanNull runs before the null check, so it is passed null when the list is missing.
		CollectionUtils.cleanNull(additionlist);
		if(additionlist == null){
			additionlist = new ArrayList<>();
		}
		return additionlist;
	}

	public List<HotelServiceScoreList> getDeductionlist() {
		CollectionUtils.cleanNull(deductionlist);
		if(deductionlist == null){
			deductionlist = new ArrayList<>();
		}
		return deductionlist;
	}
}
