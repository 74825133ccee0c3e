package com.chat.inter;

import com.chat.adapter.EbkChatAdapter;

/**
 * The chat page's answers to taps inside the message list (a comment submitted, an AI question or
 * the "human service" entry tapped); the page sets them and the view holders call them.
 */
public class EbkChatCallbacks {
    /**
     * Each listener stays null until the chat page sets it, so callers check before calling.
     */
    private EbkChatAdapter.IOnClickItemQuestionListener mOnClickItemQuestionLister;
    private EbkChatAdapter.IOnClickItemArtificialListener mOnClickItemArtificialLister;
    private EbkChatAdapter.IPerformanceCommentListener mPerformanceCommentLister;

    /**
     * There is one listener of each kind. Setting one again replaces the earlier one, and a view
     * holder calling through a getter gets the latest.
     */
    public EbkChatAdapter.IOnClickItemQuestionListener getmOnClickItemQuestionLister() {
        return mOnClickItemQuestionLister;
    }

    public void setmOnClickItemQuestionLister(EbkChatAdapter.IOnClickItemQuestionListener listener) {
        this.mOnClickItemQuestionLister = listener;
    }

    public EbkChatAdapter.IOnClickItemArtificialListener getmOnClickItemArtificialLister() {
        return mOnClickItemArtificialLister;
    }

    public void setmOnClickItemArtificialLister(EbkChatAdapter.IOnClickItemArtificialListener listener) {
        this.mOnClickItemArtificialLister = listener;
    }

    public EbkChatAdapter.IPerformanceCommentListener getmPerformanceCommentLister() {
        return mPerformanceCommentLister;
    }

    public void setmPerformanceCommentLister(EbkChatAdapter.IPerformanceCommentListener listener) {
        this.mPerformanceCommentLister = listener;
    }
}
