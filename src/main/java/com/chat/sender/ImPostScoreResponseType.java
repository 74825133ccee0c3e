/*
 * Response to a score post, listing per-session flags that say whether each session has been
 * scored or needs scoring.
 */
package com.chat.sender;

import java.util.List;

public class ImPostScoreResponseType extends EbkChatBaseResponse {
    public List<ScoreFlagDto> scoreFlags;

    public class ScoreFlagDto{
        public String sessionId;
        public boolean hasScored;
        public boolean needScored;
        public int type;
        public String agentId;
        public String workSheetId;
    }
}
