package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.util.EbkChatStorage;

/**
 * How：根据uid获取对应的订单信息
 *
 */

public class SearchOrderByUidRequestType extends EbkChatBaseRequest {
	
	/**
	 * 令牌
	 */
	public String token = EbkChatStorage.getSToken();
	/**
	 * 客人UID
	 */
	public String customerUid;
	/**
	 * 过滤类型:UID(根据UserId过滤)
	 */
	public String filterType = "UID";
}
