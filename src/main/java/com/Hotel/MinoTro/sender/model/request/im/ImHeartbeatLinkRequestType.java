/*
 * Builds a chat request whose four public fields are filled once in the constructor, from chat
 * storage, a generated push id, the client id and a fixed service type, so callers only need to
 * create an instance.
 */
package com.Hotel.MinoTro.sender.model.request.im;

import ctrip.android.service.clientinfo.ClientID;
import com.chat.sender.EbkChatBaseRequest;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

public class ImHeartbeatLinkRequestType extends EbkChatBaseRequest {

    public String huid;
    public String serviceType;
    public String clientToken;
    public String clientId;

    public ImHeartbeatLinkRequestType() {
        huid = EbkChatStorage.getHuId();
        serviceType = "A";
        clientToken = EbkAppGlobal.generatePushId();
        clientId = ClientID.getClientID();
    }

}
