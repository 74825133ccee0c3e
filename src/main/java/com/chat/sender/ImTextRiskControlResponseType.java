/*
 * Response of the text risk check, holding two integer levels in levelMap.
 */
package com.chat.sender;

public class ImTextRiskControlResponseType extends EbkChatBaseResponse {
    public LevelMap levelMap;

    public class LevelMap{
        public int riskControl;
        public int ugcService;
    }
}
