/*
 * Serializable holder of four strings: start date, discount, end date and week.
 */
package com.Hotel.MinoTro.sender.model.entity.promotion;

import java.io.Serializable;

/**
 * @类型 Entity类
 */
public class PromotionDto implements Serializable
{
	private static final long serialVersionUID = -6982539100408344785L;

    public String startDate;

    public String discount;

    public String endDate;

    public String week;
}
