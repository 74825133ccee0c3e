/*
 * Response of getBuAssociateFaq: the base response plus the list of FAQ items to show.
 */
package com.chat.sender;

import com.chat.sender.model.FAQItem;

import java.util.List;

/**
 * 原因联动 响应
 *
 * faqList	原因集合
 */
public class GetBuAssociateFaqResponseType extends EbkChatBaseResponse {
	public List<FAQItem> faqList;
}
