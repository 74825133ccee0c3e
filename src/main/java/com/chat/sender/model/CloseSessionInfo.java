/*
 * Result of closing one session. isSuccessful is a boxed Boolean, so it can be null as well as
 * true or false.
 */
package com.chat.sender.model;

public class CloseSessionInfo {

        /**
         * 在im系统中的群组id
         */
        public String groupId;

        /**
         * 是否关闭成功
         */
        public Boolean isSuccessful;
        public String sessionId;
}
