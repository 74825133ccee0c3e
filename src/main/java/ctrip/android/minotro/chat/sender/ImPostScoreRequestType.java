/*
 * Request that submits a rating for a chat session. The constructor fills in the stored token and
 * creates empty head, ibuHead and score objects. Callers can then set score fields directly
 * without null checks; groupId is left to them.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.sender.model.IbuHeadDto;
import ctrip.android.minotro.chat.sender.model.MobileRequestHeadDto;
import ctrip.android.minotro.chat.util.EbkChatStorage;

/**
 * Function: 评分功能
 */
public class ImPostScoreRequestType extends EbkChatBaseRequest {
    /**
     * token
     */
    public String token;
    /**
     * groupId
     */
    public String groupId;
    /**
     * MobileRequestHeadDto
     */
    public MobileRequestHeadDto head;
    /**
     * IbuHeadDto
     */
    public IbuHeadDto ibuHead;
    /**
     * ScoreDto
     */
    public ScoreDto score;

    public ImPostScoreRequestType() {
        super();
        this.token = EbkChatStorage.getSToken();
        head = new MobileRequestHeadDto();
        ibuHead = new IbuHeadDto();
        // ScoreDto is a non-static inner class, so it can only be created against an enclosing
        // request like this one. Its string fields start null and its booleans start false.
        score = new ScoreDto();

    }

    /**
     * Rating details for one message. scoreType and score are strings, and tags is one
     * comma-separated string.
     */
    public class ScoreDto {
        /**
         * sessionId
         */
        public String sessionId;
        /**
         * workSheetId
         */
        public String workSheetId;
        /**
         * agentId
         */
        public String agentId;
        /**
         * messageId
         */
        public String messageId;
        /**
         * isSolved
         */
        public boolean isSolved;
        /**
         * 1-1分，Enum:2-3分，3-5分
         * 默认值为1
         */
        public String scoreType;
        /**
         * 0-该条消息无评价，1-该条消息评价为1，2-该条消息评价为2，3-该条消息评价为3
         */
        public String score;
        /**
         * 标签内容1,标签内容2
         */
        public String tags;
        /**
         * suggestion
         */
        public String suggestion;
        /**
         * isAutoReturnScore 国际化评分定制名称
         */
        public boolean isAutoReturnScore;
    }
}
