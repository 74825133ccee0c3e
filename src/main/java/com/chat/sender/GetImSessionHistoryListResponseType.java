/*
 * History response holding a list of past conversations. Each entry gives session, worksheet and
 * group ids, the customer uid, first and last message times, a classification map, thread id,
 * owner and business type. An entry's toString writes out every field unless a patch registered
 * through PatchProxy handles the call.
 */
package com.chat.sender;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

public class GetImSessionHistoryListResponseType extends EbkChatBaseResponse {
    /**
     * 集合
     */
    public List<VendorHistoryConversationInfoDto> vendorHistoryConversationInfoList;

    /**
     * Non-static inner class. Each entry holds a reference to its enclosing response and needs one
     * to be created.
     */
    public class VendorHistoryConversationInfoDto {
        /**
         * Static, so one patch hook is shared by every entry.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 会话ID
         */
        public String sessionId;

        /**
         * 工单ID
         */
        public long worksheetId;

        /**
         * 群ID
         */
        public long groupId;

        /**
         * 客户的UID
         */
        public String customerUid;

        /**
         * 会话最早一条消息创建时间
         */
        public long firstMessageTime;

        /**
         * 会话最后一条消息创建时间
         */
        public long lastMessageTime;

        /**
         * 分类
         */
        public Map<String, String> classificationParams;

        /**
         * 主题ID
         */
        public String threadId;

        /**
         * 当前会话负责人
         */
        public String owner;

        /**
         * 业务类型
         */
        public int bizType;

        @Override
        public String toString() {
            // When a patch handles the call, its string replaces the default text below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8077, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // String fields are single-quoted and null ones print as null. Times print as raw long
            // values, and classificationParams uses the map's own toString, for example {a=b} for
            // a HashMap.
            return "VendorHistoryConversationInfoDto{"
                    + "sessionId='" + sessionId + '\'' + ", worksheetId="
                    + worksheetId + ", groupId=" + groupId + ", customerUid='"
                    + customerUid + '\'' + ", firstMessageTime="
                    + firstMessageTime + ", lastMessageTime="
                    + lastMessageTime + ", classificationParams="
                    + classificationParams + ", threadId='" + threadId + '\''
                    + ", owner='" + owner + '\'' + ", bizType=" + bizType +
                    '}';
        }
    }
}
