package ctrip.foundation.ubt;

/**
 * A page's identity for UBT: its page view identify and a tag unique to this page instance.
 */
public class UBTPageInfo {
    /**
     * Both values are fixed at construction.
     */
    private final int pageviewIdentify;
    private final String pageLevelTag;

    public UBTPageInfo(int pageviewIdentify, String pageLevelTag) {
        this.pageviewIdentify = pageviewIdentify;
        this.pageLevelTag = pageLevelTag;
    }

    public int getPageviewIdentify() {
        return pageviewIdentify;
    }

    public String getPageLevelTag() {
        return pageLevelTag;
    }
}
