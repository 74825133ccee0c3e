/*
 * Request for an eid, which sends only the stored token.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.util.EbkChatStorage;

public class APPGetEidRequestType extends EbkChatBaseRequest {
    public String token = EbkChatStorage.getSToken();

}
