package ctrip.android.imlib.sdk.model;

/**
 * The business thread a conversation belongs to (an order, a consultation): its subject and the links that open it natively, in a hybrid page or on the web.
 */
public class IMThreadInfo implements java.io.Serializable {

    /**
     * There is no check that any link is set, so all three links may be null. Callers choose which
     * one to open.
     */
    private String threadId;
    private String subject;
    private String nativeLink;
    private String hybridLink;
    private String h5Link;

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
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
