/*
 * Response carrying a flag for showing the sign-in entry together with one daily sign-in task; all
 * fields are public and read directly.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class ShowSignInEntranceResponseType extends EbkBaseResponse {
	public boolean showEntrance; //云币icon是否展示
	public DailySignInType task;

	public class DailySignInType {
		public boolean isSigned; //是否签到
		public boolean isToday;  //是否是今天
		public int coin;  //签到可获得云币数
		public long date;
		public int rewardType;
	}
}
