package ctrip.android.basebusiness.pageid;

/**
 * Whether pages get a page-view identity of their own. Native pages get one on every creation
 * (CtripActivityShadow creates it unconditionally); CRN pages ask here before they create theirs,
 * and get one the same way.
 */
public class PageIdTest {

    /**
     * This always returns true, so CRN pages always create their page-view identity.
     */
    public static boolean enable() {
        return true;
    }
}
