/*
 * Request for posting a chat satisfaction score for a group. Besides the token, it carries a
 * mobile request head, an IBU head and a ScoreDto, each created together with the request, so
 * their storage-derived defaults are taken at construction time.
 */
package com.chat.sender;

import com.chat.sender.model.IbuHeadDto;
import com.chat.sender.model.MobileRequestHeadDto;
import com.chat.util.EbkChatStorage;

public class ImPostScoreRequestType extends EbkChatBaseRequest {
    public String token = EbkChatStorage.getSToken();
    public String groupId;
    public MobileRequestHeadDto head = new MobileRequestHeadDto();
    public IbuHeadDto ibuHead = new IbuHeadDto();
    public ScoreDto score = new ScoreDto();

    /**
     * Non-static inner class: a standalone instance needs an enclosing request, as in request.new
     * ScoreDto(), though the score field already holds one.
     */
    public class ScoreDto{
        public String sessionId;
        public boolean isAutoReturnScore;
        public String scoreType;
        public String agentId;
        public String workSheetId;
        public String score;
        public String tags;
        public boolean isSolved;
        public String suggestion;
        public String messageId;
    }
}
