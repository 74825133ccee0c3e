/*
 * Base class for the chat requests. It extends the shared request base with a request head and the
 * device id, which is read from storage when each request is built.
 */
package ctrip.android.minotro.chat.sender;

import com.Hotel.MinoTro.sender.model.request.CTEbkBaseRequest;
import com.google.gson.annotations.Expose;

import ctrip.android.minotro.chat.sender.model.RequestHeadType;
import ctrip.android.minotro.chat.util.EbkChatStorage;

/**
 * IM自定义请求BASE
 */
public class EbkChatBaseRequest extends CTEbkBaseRequest {

    private static final long serialVersionUID = 3190753091157765061L;
    public RequestHeadType headInfo;

    @Expose
    public String deviceId = EbkChatStorage.getDeviceId();
}
