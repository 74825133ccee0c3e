/*
 * Request payload carrying session, customer, staff and group identifiers plus a language, with no
 * defaults set.
 */
package ctrip.android.minotro.chat.sender;

public class ForbidRequestType extends EbkChatBaseRequest {

    /**
     * sessionId
     */
    public String sessionId;


    /**
     *
     * 源客人的id
     */
    public String customerUid;

    /**
     * 源客人的类型
     */
    public String language;


    /**
     *
     * 员工的uid
     */
    public String uid;

    /**
     * groupid
     */
    public String groupId;

}
