package ctrip.android.minotro.chat.sender;

public class APPGetEidResponseType extends EbkChatBaseResponse {
    /**
     * The eid is the only field this response adds to the base.
     */
    public String eid;

}
