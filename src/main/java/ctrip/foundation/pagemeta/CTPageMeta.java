package ctrip.foundation.pagemeta;

/**
 * The meta information of the page now shown: the container sets its product, class and kind when
 * a page comes to the front, the page itself adds its name. Monitors read it to tell which page
 * an event belongs to.
 */
public class CTPageMeta {

    /** The meta information of one page. */
    public static class PageMetaInfo {
        private final String productName;
        private final String className;
        private final PageType pageType;
        /**
         * Volatile, so readers on other threads see the name once the page sets it.
         */
        private volatile String pageName;

        PageMetaInfo(String productName, String className, PageType pageType) {
            this.productName = productName;
            this.className = className;
            this.pageType = pageType;
        }

        public String getProductName() {
            return productName;
        }

        public String getClassName() {
            return className;
        }

        public PageType getPageType() {
            return pageType;
        }

        public String getPageName() {
            return pageName;
        }
    }

    private static final CTPageMeta instance = new CTPageMeta();

    /**
     * Replaced as a whole on every page change and read without locking.
     */
    private volatile PageMetaInfo pageMetaInfo;

    public static CTPageMeta getInstance() {
        return instance;
    }

    /** A page of the product, shown by the class, came to the front: it is now the current page. */
    public void setPageProductName(String productName, String className, PageType pageType) {
        // A new object each time, so the previous page's name never carries over; pageName is null
        // until setPageName.
        pageMetaInfo = new PageMetaInfo(productName, className, pageType);
    }

    /** Names the current page (set by the page once it knows its name). */
    public void setPageName(String pageName) {
        // The name goes to whichever page is current at the call. Before any page is set it is
        // dropped.
        PageMetaInfo info = pageMetaInfo;
        if (info != null) {
            info.pageName = pageName;
        }
    }

    /** The current page's meta information, or null while no page has set it. */
    public PageMetaInfo getPageMetaInfo() {
        // The returned info may still have a null page name.
        return pageMetaInfo;
    }
}
