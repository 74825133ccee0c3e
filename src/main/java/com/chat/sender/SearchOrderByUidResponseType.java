/*
 * Response of the order search, carrying the matching orders as OrderInfo entries.
 */
package com.chat.sender;

import com.chat.sender.model.OrderInfo;

import java.util.List;

public class SearchOrderByUidResponseType extends EbkChatBaseResponse {

        public List<OrderInfo> orderList;
}
