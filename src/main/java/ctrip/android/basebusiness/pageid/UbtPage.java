package ctrip.android.basebusiness.pageid;

/**
 * The UBT page log's page kinds.
 */
public class UbtPage {

    /** The kind of page a page view is logged as. */
    public enum UbtPageType {
        /**
         * This is the only kind, so every page view is logged as VIEW.
         */
        VIEW
    }
}
