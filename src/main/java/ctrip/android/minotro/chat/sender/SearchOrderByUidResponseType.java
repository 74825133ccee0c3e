/*
 * Reply to an order search by guest uid. orderList holds the matching OrderInfo entries and is
 * null unless the response fills it.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import ctrip.android.minotro.chat.sender.model.OrderInfo;

import java.util.List;

public class SearchOrderByUidResponseType extends EbkChatBaseResponse {
	/**
	 * 订单信息列表
	 */
	public List<OrderInfo> orderList;
}
