package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import java.util.List;

public class GetImPlusMessagesResponseType extends EbkChatBaseResponse {
    /**
     * 10.	RangeMessage      true    Optional    消息体
     */
    public RangeMessageTypeDto rangeMessage;

    /**
     * isDone tells whether all messages have been fetched; lastMessageTime can anchor the next
     * page.
     */
    public class RangeMessageTypeDto {
        /**
         * messages          List<RangeMessageInfoTypeDto>   消息列表
         */
        public List<RangeMessageInfoTypeDto> messages;

        /**
         * 1.	lastMessageTime        true    Long        消息最后创建的时间
         */
        public long lastMessageTime;
        /**
         * isDone            boolean           是否完全拉取完消息
         */
        public boolean isDone;

    }

    /**
     * One history message; subject codes 0 to 21 classify customer and system actions.
     */
    public class RangeMessageInfoTypeDto {
        /**
         * 1.	messageBody        true    string      消息内容,json string
         */
        public String messageBody;

        /**
         * 2.	threadId                 true    String      客户唯一标识
         */
        public String threadId;
        /**
         * 3.	msgId                  true    String      消息唯一 Id
         */
        public String msgId;
        /**
         * 4.	fromJid                true    String     消息发送者 Id   从customerId+”|”+Bu 转变为：userId
         */
        public String fromJid;
        /**
         * 5.	toJid                true    String      消息接受者 Id    从customerId+”|”+Bu 转变为：userId
         */
        public String toJid;
        /**
         * 6.	subject                true    String      含义见下
         * 0	客人普通消息
         * 1	客人接受订单
         * 2	客人修改订单    （产品新增代码,如果未修改可能永远存在不了）
         * 3	客人取消
         * 4	客人撤销消息
         * 5	客人撤销服务流订单
         * 6	客人评选
         * 7	客人接受订单变更
         * 8	客人拒绝订单变更
         * 9	客人收单
         * 10	客人点赞
         * 11	系统推送
         * 12	BU 转接给客人
         * 13	客人获取TA已读-销售(操作)
         * 14	客人获取TA已读-云通信(操作)
         * 15	撤销推送给销售
         * 16	客人提交了未知的订单IUB
         * 17	客人查询TA的房态信息，跟销售关系不大，保留
         * 18	客人关闭REQ
         * 19   客人关闭OTHER-该值仅用于海外
         * 20	客人撤销完成服务流
         * 21	客人变更完成服务流
         */
        public String subject;

        /**
         * 7.	bizType                true    String      订单类型
         */
        public String bizType;


        /**
         * *0未读    1已读
         */
        public boolean isread;
        /**
         * *0未读    1已读
         */
        public boolean isTargetRead;
        /**
         * 9.	createTime                  Long      消息的创建时间
         */
        public long createTime;
        /**
         * default :0
         * 消息状态, EmRangeMessageStatus预留，目前都是错误了，也保存消息，
         * 所以只会是 success（0）：正常消息。cancel（1）：撤销。rebot（2）：机器人消息
         */
        public int status;

        /**
         * default :0
         * //0消息，1rcard消息，2报价消息，3签名消息 默认为0
         */
        public int msgtype;

    }
}
