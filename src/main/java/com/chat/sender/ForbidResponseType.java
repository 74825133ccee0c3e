/*
 * Response with a single string field, msg, which has no default value.
 */
package com.chat.sender;

public class ForbidResponseType extends EbkChatBaseResponse {
	/**
	 * 空:独立会话
	 * 不为空:非独立会话
	 */
	public String msg;
}
