/*
 * Submits edits to hotel detail info as old and new string pairs for opening year, renovation
 * year, room count, front-desk phone, two fax numbers and description. The field comments mark
 * most new values as nullable. masterHotelId is final and read from Storage at creation, and
 * hotelName and every pair are left for the caller.
 */
package com.Hotel.MinoTro.sender.model.request.hotelinfo;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

import java.io.Serializable;

/**
 * Every value, including room count and years, is a String, so no number or date format is checked
 * in this class.
 */
public class ModifyHotelDetailInfoRequestType extends EbkBaseRequest implements Serializable {
	private static final long serialVersionUID = 4982190263446927529L;

	/** 酒店ID */
	public final Integer masterHotelId = Storage.getMasterHotelId();
	
		/** 酒店名称 */
		public String hotelName;
	
	
	/** 酒店开业时间（年）原始值 */
	public String openDateOldValue;
	/** 酒店开业时间（年）新值（可空） */
	public String openDateNewValue;
	/** 酒店装修时间（年）原始值 */
	public String fitmentDateOldValue;
	/** 酒店装修时间（年）新值（可空） */
	public String fitmentDateNewValue;
	/** 酒店总房间数原始值 */
	public String totalRoomsOldValue;
	/** 酒店总房间数新值（可空） */
	public String totalRoomsNewValue;

	/** 酒店电话（前台） 原始值 */
	public String hotelTelephoneOldValue;
	/** 酒店电话（前台） 新值（可空） */
	public String hotelTelephoneNewValue;
	/** 酒店传真（销售） 原始值 */
	public String saleFaxOldValue;
	/** 酒店传真（销售） 新值（可空） */
	public String saleFaxNewValue;
	/** 酒店传真（商务） 原始值 */
	public String businessFaxOldValue;
	/** 酒店传真（商务） 新值（可空） */
	public String businessFaxNewValue;
	/** 酒店描述原始值 */
	public String hotelDescriptionOldValue;
	/** 酒店简述 */
	public String hotelDescriptionNewValue;
	
}
