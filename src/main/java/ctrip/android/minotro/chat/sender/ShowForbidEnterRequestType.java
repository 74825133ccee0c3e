/*
 * Request with no defaults. The uid, groupId, sessionId and customerUid stay null unless the
 * caller sets them.
 */
package ctrip.android.minotro.chat.sender;

public class ShowForbidEnterRequestType extends EbkChatBaseRequest{
    /** 子账号UID **/
    public String uid;

    /** 客人的GroupID **/
    public String groupId;

    /** 会话ID **/
    public String sessionId;

    /** 客人的Uid **/
    public String customerUid;
}
