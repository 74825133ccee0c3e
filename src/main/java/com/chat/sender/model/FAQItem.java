/*
 * Data record for one FAQ entry: the question and answer text with their identifiers, a category
 * and a source, an integer confidence, and display flags. It only stores values in public fields
 * and exposes getters, and nothing here computes or validates them.
 */
package com.chat.sender.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FAQItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String answer;
    public String answerGuid;
    public String category;
    public int confidence;
    public String expressId;
    public List<String> highLights;
    public String instruction;
    /**
     * Boxed Boolean, unlike the other flags, so it is null when unset. getShowArtificial returns
     * that null as it is, and unboxing it to a boolean would throw NullPointerException.
     */
    public Boolean isShowArtificial;
    public String other;
    public String question;
    public String questionGuid;
    /**
     * Primitive flags such as this one and visible default to false when they are not set.
     */
    public boolean recommendByAI;
    public String relationGuid;
    public String source;
    public boolean visible;

    public String getAnswer() {
        return this.answer;
    }

    public String getAnswerGuid() {
        return this.answerGuid;
    }

    public String getCategory() {
        return this.category;
    }

    public int getConfidence() {
        return this.confidence;
    }

    public String getExpressId() {
        return this.expressId;
    }

    public List<String> getHighLights() {
        return this.highLights;
    }

    public String getInstruction() {
        return this.instruction;
    }

    public String getOther() {
        return this.other;
    }

    public String getQuestion() {
        return this.question;
    }

    public String getQuestionGuid() {
        return this.questionGuid;
    }

    public String getRelationGuid() {
        return this.relationGuid;
    }

    public Boolean getShowArtificial() {
        return this.isShowArtificial;
    }

    public String getSource() {
        return this.source;
    }

    public boolean isRecommendByAI() {
        return this.recommendByAI;
    }

    public boolean isVisible() {
        return this.visible;
    }
}
