/*
 * Holds one ChatAIQuestion, set in the constructor and kept in a public field.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.implus.ChatAIQuestion;

public class AIChatQuestionEvent {
    public AIChatQuestionEvent(ChatAIQuestion question) {
        this.question = question;
    }
    
    public ChatAIQuestion question;
}
