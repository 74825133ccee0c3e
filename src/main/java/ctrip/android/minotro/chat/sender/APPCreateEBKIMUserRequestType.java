/*
 * Request that creates an IM user, filled in with the stored token and with the hotel name as the
 * nickname.
 */
package ctrip.android.minotro.chat.sender;

import com.android.common.app.FEbkBaseApplicationImpl;

import ctrip.android.minotro.chat.util.EbkChatStorage;

public class APPCreateEBKIMUserRequestType extends EbkChatBaseRequest {

    public String token = EbkChatStorage.getSToken();
    /**
     * The nickname is read through the application context at construction, so the context has to
     * be set before this request is built.
     */
    public String nickname = EbkChatStorage.getHotelName(FEbkBaseApplicationImpl.mContext);
    public String avator;
    public int accepct;
    public boolean isEnable;
    public String loginStatus;
}
