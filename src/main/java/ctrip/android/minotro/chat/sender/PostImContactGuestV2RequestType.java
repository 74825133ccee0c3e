/*
 * Carries the same fields as PostImContactGuestRequestType plus startChatNow, a primitive boolean
 * that is sent as false unless set. The token and masterHotelId are captured from storage at
 * construction.
 */
package ctrip.android.minotro.chat.sender;

import com.android.common.app.FEbkBaseApplicationImpl;

import ctrip.android.minotro.chat.util.EbkChatStorage;

public class PostImContactGuestV2RequestType extends EbkChatBaseRequest{
    public String token = EbkChatStorage.getSToken();
    public int masterHotelId= EbkChatStorage.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
    public String hotelStaffUid;
    public String hotelStaffNickName;
    public String customerUid;

    public String bizType = "1357";

    public boolean startChatNow;
}
