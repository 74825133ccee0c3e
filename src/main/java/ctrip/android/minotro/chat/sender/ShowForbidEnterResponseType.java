package ctrip.android.minotro.chat.sender;

/**
 * Stays false when the response omits the field.
 */
public class ShowForbidEnterResponseType extends EbkChatBaseResponse{
    public boolean isShow = false;
}
