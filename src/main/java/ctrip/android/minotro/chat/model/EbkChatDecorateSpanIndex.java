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
    /** The link's own colour (empty: the default link colour). */
    public String color;
    private boolean bold;

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }
}
