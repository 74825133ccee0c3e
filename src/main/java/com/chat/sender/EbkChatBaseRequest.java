/*
 * Base type for IM HTTP requests. Each instance stores the device id from chat storage when it is
 * built, so subclasses get it without setting it.
 */
package com.chat.sender;

import com.Hotel.MinoTro.sender.model.request.CTEbkBaseRequest;
import com.chat.sender.model.RequestHeadType;
import com.chat.util.EbkChatStorage;
import com.google.gson.annotations.Expose;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 即时通讯 http接口请求基类
 */
public class EbkChatBaseRequest extends CTEbkBaseRequest {
	private static final long serialVersionUID = 3190753091157765061L;

	public RequestHeadType headInfo;

	@Expose
	public String deviceId;

	public EbkChatBaseRequest() {
		AppMethodBeat.i(6108);
		// The id is read once, at construction. A later change to the stored id does not reach
		// requests that already exist.
		deviceId = EbkChatStorage.getDeviceId();
		AppMethodBeat.o(6108);
	}
}
