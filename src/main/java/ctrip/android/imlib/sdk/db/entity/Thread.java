package ctrip.android.imlib.sdk.db.entity;

/**
 * A stored business thread of a conversation (row of table thread).
 */
public class Thread {

    private Long id;
    /**
     * The same id is stored in Conversation.threadId and Message.threadId.
     */
    private String threadId;
    private String conversationID;
    private String subject;
    /**
     * Three alternative links for the thread. Any may be null, and nothing here picks between
     * them.
     */
    private String nativeLink;
    private String hybridLink;
    private String h5Link;

    public Thread() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getNativeLink() {
        return nativeLink;
    }

    public void setNativeLink(String nativeLink) {
        this.nativeLink = nativeLink;
    }

    public String getHybridLink() {
        return hybridLink;
    }

    public void setHybridLink(String hybridLink) {
        this.hybridLink = hybridLink;
    }

    public String getH5Link() {
        return h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }
}
