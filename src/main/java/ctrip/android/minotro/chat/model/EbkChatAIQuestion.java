package ctrip.android.minotro.chat.model;

/**
 * Question entry of a chat AI card.
 */
public class EbkChatAIQuestion {

    public String questionId;
    public String questionStr;
    public String relationGuid;
    public String action;
    /**
     * Only the parser in EbkChatQAMessageModel sets this, from the "isleaf" field of a question
     * entry.
     */
    public boolean isleaf;
}
