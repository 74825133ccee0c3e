package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import java.util.List;
import java.util.Map;

/**
 * getImSession
 * **/
public class GetImSessionHistoryListResponseType extends EbkChatBaseResponse {
    /**
     * 历史会话列表
     */
    public List<VendorHistoryConversationInfoDto> vendorHistoryConversationInfoList;

    /**
     * One past conversation; bizType uses the codes listed below, for example 1356 or 1399.
     */
    public class VendorHistoryConversationInfoDto {
        /**
         * 	customerUid  字符串	客人uid
         */
        public String customerUid;
        /**
         * 	sessionId   字符串   sessionId	string
         */
        public String sessionId;
        /**
         * 	owner   字符串  	会话拆了送的agentId
         */
        public String owner;
        /**
         * 	groupId  long	客户门户工单Id
         */
        public long groupId;
        /**
         * active;//原worksheetId
         */
        public long worksheetId;
        /**
         * 	threadId 	客人的唯一标识 Id
         */
        public String threadId;
        /**
         * 	bizType Int  	会话类型
         * 一期： TONGCHENG（1356）,XS（1357）,AGENT（1361）,JINGLI（1362）,SEA（1363）JINGLI_IBU（1364）JINGLI_KO（1365）JINGLI_JA（1366）（1367，1368，1369）
         * 1367 jingliwx-zh
         * 1368 jingliwx-ko
         * 1369 jingliwx-ja
         * 一期： TONGCHENG（1399）,XS（1357）,AGENT（1361）,JINGLI（1362）,SEA（1363）JINGLI_IBU（1364）JINGLI_KO（1365）JINGLI_JA（1366）（1377，1378,1380）
         * 1377 jingliwx-zh
         * 1378 jingliwx-ko
         * 1380 jingliwx-ja
         */
        public int bizType;
        /**
         * 	firstMessageTime 服务流激活时间 Date 	服务流开始时间
         */
        public long firstMessageTime;
        /**
         * 	lastMessageTime Date 	用于前端发送消息后，更新开始时间
         */
        public long lastMessageTime;
        /**
         * classificationParams	Map<String,String>	文件信息，如文件大小、文件名称等
         */
        public Map<String, String> classificationParams;
    }
}
