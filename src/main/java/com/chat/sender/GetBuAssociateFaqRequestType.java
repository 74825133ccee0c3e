/*
 * Request for the FAQ lookup that EbkChatSender.getBuAssociateFaq posts. The base constructor
 * stores deviceId first. This constructor then fills userId from the IM login and sets a random
 * UUID as msgId. The caller sets bizType, inputTxt and sessionId before posting.
 */
package com.chat.sender;

import com.android.common.utils.StringUtils;
import com.chat.EbkChatLogin;
import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.UUID;

/**
 * 原因联动 请求参数
 *
 */
public class GetBuAssociateFaqRequestType extends EbkChatBaseRequest {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String bizType;//业务类型
	public String inputTxt;//输入文字
	public String msgId;//消息id(uuid)
	public String sessionId ;//会话id
	public String userId;//用户ID

	public GetBuAssociateFaqRequestType() {
		AppMethodBeat.i(6112);
		userId = StringUtils.changeNullOrWhiteSpace(EbkChatLogin.getIMUid());
		// Each request object gets a new random id, so two lookups built separately have different
		// msgIds unless setMsgId overrides one.
		msgId = UUID.randomUUID().toString();
		AppMethodBeat.o(6112);
	}

	public String getBizType() {
		return bizType;
	}
	public String getInputTxt() {
		return inputTxt;
	}
	public String getMsgId() {
		return msgId;
	}
	public String getSessionId() {
		return sessionId;
	}
	public String getUserId() {
		return userId;
	}
	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
	public void setInputTxt(String inputTxt) {
		this.inputTxt = inputTxt;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
