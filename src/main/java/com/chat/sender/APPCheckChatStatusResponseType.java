/*
 * Chat-status response with mode, agentId, the queue count, eta in minutes and a list of members.
 */
package com.chat.sender;

import java.util.List;

public class APPCheckChatStatusResponseType extends EbkChatBaseResponse {

    public int mode;
    /**
     * 如果是接待员的话，agentId 会有返回
     */
    public String agentId;
    /**
     * 排队的人数
     */
    public long queueCount;
    /**
     * 预计等待的时间（单位：分钟）
     */
    public long eta;

    /**
     * 群成员信息
     */
    public List<APPCommonMemberInfo> members;

    /**
     * Non-static inner class. Each member object holds a reference to an enclosing response, and
     * creating one needs an outer instance.
     */
    public class APPCommonMemberInfo {
        /**
         * 用户的Uid
         */
        public String uid;
        /**
         * 用户的头像
         */
        public String avatar;
        /**
         * 用户的昵称
         */
        public String nick;
        /**
         * 用户的状态 (online, offline)
         */
        public String status;
        /**
         * 用户角色 (0: agent, 1: minotro, 2: admin/supervisor)
         */
        public List<Integer> roles;

        /**
         * The no-argument constructor is package-private, so code outside com.chat.sender cannot
         * create members directly.
         */
        APPCommonMemberInfo() {
        }
    }

}
