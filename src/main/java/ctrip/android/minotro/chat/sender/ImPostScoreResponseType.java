/*
 * Response listing scoring flags for each session, worksheet and agent: whether a score is needed
 * and whether one was already given.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import java.util.List;

/**
 * 返回评分状态
 */
public class ImPostScoreResponseType extends EbkChatBaseResponse {

    /**
     * ScoreFlagDto
     *
     */
    public List<ScoreFlagDto> scoreFlags;

    /**
     * A non-static inner class, so creating one directly requires an enclosing response instance.
     */
    public class ScoreFlagDto {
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
         * Enum:0-不需要评分 1：需要评分
         */
        public int type;
        /**
         * 会话是否需要评分
         */
        public boolean needScored;
        /**
         * 是否已经评分
         */
        public boolean hasScored;
    }
}
