/*
 * Submits edits to hotel contacts. For each of four roles (sales, booking, finance and sales
 * manager) it carries the old and new HotelContactInfoDto, and the field comments mark new values
 * as nullable. Unlike most siblings, hotelId is not filled from Storage, so the caller must set
 * it.
 */
package com.Hotel.MinoTro.sender.model.request.hotelinfo;

import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelContactInfoDto;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.io.Serializable;

/**
 * hotelId, hotelName and every contact pair have no defaults and are null until assigned.
 */
public class ModifyHotelContactInfoRequestType extends EbkBaseRequest implements Serializable {
	private static final long serialVersionUID = -4892820294513323045L;

	/** 酒店ID */
	public Integer hotelId;
	/** 酒店名称 */
	public String hotelName;

	/** 销售联系人原始值 */
	public HotelContactInfoDto salesContactOldValue;
	/** 销售联系人新值（可空） */
	public HotelContactInfoDto salesContactNewValue;
	/** 预定部联系人原始值 */
	public HotelContactInfoDto bookingContactOldValue;
	/** 预订部联系人新值（可空） */
	public HotelContactInfoDto bookingContactNewValue;
	/** 财务联系人联系人原始值 */
	public HotelContactInfoDto financeContactOldValue;
	/** 财务联系人新值（可空） */
	public HotelContactInfoDto financeContactNewValue;
	/** 销售经理联系人原始值 */
	public HotelContactInfoDto salesManagerContactOldValue;
	/** 销售经理联系人新值（可空） */
	public HotelContactInfoDto salesManagerContactNewValue;
}
