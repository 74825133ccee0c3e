/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the id of a CRN page view.
 */
package ctrip.crn.instance;

import java.util.UUID;

public class CRNPageInfo {
    public String crnPageID;
    public String tag;

    public static String generateCRNPageID() {
        return "crn_page_" + UUID.randomUUID().toString().replace("-", "");
    }

    public static CRNPageInfo newCRNPageInfo(String tag) {
        return newCRNPageInfo(tag, generateCRNPageID());
    }

    public static CRNPageInfo newCRNPageInfo(String tag, String pageId) {
        CRNPageInfo info = new CRNPageInfo();
        info.tag = tag;
        info.crnPageID = pageId;
        return info;
    }
}
