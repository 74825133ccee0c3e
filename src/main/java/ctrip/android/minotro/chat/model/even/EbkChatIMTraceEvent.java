/*
 * Tracking event pairing a user id with an action name. Both are set by the only constructor and
 * stay public and mutable afterwards.
 */
package ctrip.android.minotro.chat.model.even;

/**
 * @discription: 埋点事件
 **/
public class EbkChatIMTraceEvent extends EbkChatBaseEvent {

    private static final long serialVersionUID = 4879886967104903735L;

    public EbkChatIMTraceEvent(String uid, String actionType){
        this.uid = uid;
        this.actionType = actionType;
    }

    /**
     * @discription: 用户Id
     **/
    public String uid;
    /**
     * @discription: 事件名称
     **/
    public String actionType;

}
