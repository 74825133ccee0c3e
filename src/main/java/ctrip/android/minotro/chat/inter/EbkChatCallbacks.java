package ctrip.android.minotro.chat.inter;

import ctrip.android.minotro.chat.adapter.EbkChatAdapter;
import ctrip.android.minotro.chat.ui.EbkChatActivity;

/**
 * Collection of chat callbacks.
 */
public class EbkChatCallbacks {

    /** Question item click callback */
    public EbkChatAdapter.IOnClickItemQuestionListener mOnClickItemQuestionLister;
    /** Artificial service item click callback */
    public EbkChatAdapter.IOnClickItemArtificialListener mOnClickItemArtificialLister;
    /** Performance comment click callback */
    public EbkChatAdapter.IPerformanceCommentListener mPerformanceCommentLister;

    /** Group info fetch callback */
    public EbkChatActivity.IFetchGroupInfoListener mFetchGroupInfoListener;

    /** Latest messages fetch callback */
    public EbkChatActivity.IFetchLatestMessagesInConversationListener mFetchLatestMessagesInConversationListener;
}
