/*
 * Response of getImPlusMessages. rangeMessage wraps one batch of messages together with an isDone
 * flag and lastMessageTime. Each message holds its sender and receiver jids, ids, body, type, read
 * flags and status.
 */
package com.chat.sender;

import java.util.List;

/**
 * 消息列表响应类
 *
 */
public class GetImPlusMessagesResponseType extends EbkChatBaseResponse {
	public RangeMessageTypeDto rangeMessage;

	public class RangeMessageTypeDto {
		public List<RangeMessageInfoTypeDto> messages;
		public boolean isDone;
		public long lastMessageTime;
	}

	public class RangeMessageInfoTypeDto {

		public long createTime;
		public String fromJid;
		public String toJid;
		public String msgId;
		public String threadId;
		public String bizType;//统一的业务类型
		public String messageBody;
		public boolean isread;
		public int msgtype;
		public String subject;
		public boolean isTargetRead;
		public int status;
	}
}
