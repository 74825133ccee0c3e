/*
 * Request body for contacting a guest. The token and masterHotelId are read from storage when the
 * object is created, and bizType defaults to the fixed code "1357".
 */
package ctrip.android.minotro.chat.sender;

import com.android.common.app.FEbkBaseApplicationImpl;

import ctrip.android.minotro.chat.util.EbkChatStorage;

public class PostImContactGuestRequestType extends EbkChatBaseRequest{
    public String token = EbkChatStorage.getSToken();
    public int masterHotelId= EbkChatStorage.getMasterHotelId(FEbkBaseApplicationImpl.mContext);
    public String hotelStaffUid;
    public String hotelStaffNickName;
    public String customerUid;

    public String bizType = "1357";
}
