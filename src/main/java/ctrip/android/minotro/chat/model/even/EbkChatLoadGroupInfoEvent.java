/*
 * Result of a group-info fetch. The constructor overwrites the inherited success flag and stores
 * the group info as given, including null.
 */
package ctrip.android.minotro.chat.model.even;

import ctrip.android.imlib.sdk.model.IMGroupInfo;

/**
 * @discription: 群聊信息获取
 **/
public class EbkChatLoadGroupInfoEvent extends EbkChatBaseEvent {

    private static final long serialVersionUID = 6098361179017816579L;

    public EbkChatLoadGroupInfoEvent(boolean success, IMGroupInfo groupInfo){
        this.groupInfo = groupInfo;
        this.success = success;
    };
    /**
     * @discription: 群聊信息
     **/
    public IMGroupInfo groupInfo;
}
