package ctrip.android.minotro.chat.model;

/**
 * chat-qa link span range.
 */
public class EbkChatDecorateSpanIndex {
    /**
     * Start is inclusive and end is exclusive, as used with SPAN_EXCLUSIVE_EXCLUSIVE on the joined
     * text.
     */
    public int startIndex, endIndex;
    public String url;
}
