/*
 * Records whether a customer comment card has been scored, and the score if it has. The
 * no-argument constructor gives unreviewed with score 0, and the int constructor gives reviewed
 * with that score. The setters change each field on its own, so the flag and the score can
 * disagree.
 */
package com.chat.richtext;

import com.meituan.robust.ChangeQuickRedirect;

public class EbkIMCustomerCommentModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkIMCustomerCommentModel() {
        reviewed = false;
    }

    public EbkIMCustomerCommentModel(int reviewedScore) {
        reviewed = true;
        this.reviewedScore = reviewedScore;
    }
    //是否已评价
    private boolean reviewed;
    //已评价分数
    private int reviewedScore;

    public int getReviewedScore() {
        return reviewedScore;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public void setReviewedScore(int reviewedScore) {
        this.reviewedScore = reviewedScore;
    }
}
