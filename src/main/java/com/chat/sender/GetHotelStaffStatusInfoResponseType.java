/*
 * Response model that extends the shared chat base response and carries one hotel staff member's
 * chat ID, avatar, nickname, online status, enable flag and direct-accept value.
 */
package com.chat.sender;

import com.meituan.robust.ChangeQuickRedirect;

public class GetHotelStaffStatusInfoResponseType extends EbkChatBaseResponse {

	/**
	 * 酒店员工信息
	 */
	public HotelStaffStatusInfo hotelStaffStatusInfo;
	/**
	 * This is a non-static inner class, so every instance holds a reference to an enclosing
	 * response object.
	 */
	public class HotelStaffStatusInfo {
		/**
		 * 员工huid
		 */
		public String huid;
		/**
		 * 员工的聊天id
		 */
		public String uid;
		/**
		 * 员工头像
		 */
		public String avatar;
		/**
		 * 员工的昵称
		 */
		public String nickName;
		/**
		 * 状态
		 */
		public HotelStatusEnum status;
		public boolean isEnable;
		/**
		 * 在线直接接单
		 */
		public int accepct;
	}

	/**
	 * 酒店员工状态枚举
	 */
	public enum HotelStatusEnum{
		ONLINE,//在线
		OFF;//离线

		public static ChangeQuickRedirect changeQuickRedirect;
	}

}
