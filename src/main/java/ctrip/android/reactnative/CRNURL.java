package ctrip.android.reactnative;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import ctrip.android.pkg.util.PackageUtil;
import ctrip.crn.instance.JSExecutorType;
import ctrip.foundation.util.CtripURLUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * A CRN page URL, e.g. "/rn_trip_ebkAccount/main.js?CRNModuleName=tripEBKAccount&CRNType=1&initial_page=login".
 * The first path segment names the package (product) the page lives in; the query carries the JS module
 * name and the container's options. An http(s) URL is a page served online (debug server), an absolute
 * path of this device a bundle on the sdcard; anything else comes from the installed package's work dir.
 */
public class CRNURL implements Serializable {
    public static final String COMMON_PRODUCT_NAME = "rn_common";
    /**
     * Both paths are fixed once, when the class loads, from the common package's work dir.
     */
    public static final String COMMON_BUNDLE_PATH = PackageUtil.getHybridModuleDirectoryPath(COMMON_PRODUCT_NAME) + File.separator + "common_android.js";
    public static final String COMMON_BUNDL_VERISON_PATH = PackageUtil.getHybridModuleDirectoryPath(COMMON_PRODUCT_NAME) + File.separator + "_crn_config_v6";
    /**
     * Names of the business bundle in a package's work dir: plain JS and Hermes byte code.
     */
    private static final String BUSINESS_BUNDLE_JS = "rn_business.jsbundle";
    private static final String BUSINESS_BUNDLE_HBC = "rn_business.hbcbundle";

    public enum SourceType {
        Online,
        Sdcard,
        Package
    }

    /**
     * Never null: the constructor stores the trimmed URL, or "" for null.
     */
    public String urlStr;
    public List<String> dependencyPackagesList;
    /** The page's initial properties as JSON ("initParams" of the URL), null when it has none. */
    public String initParams;
    private String productName;
    private String moduleName;
    private String instanceUnionID;
    private SourceType rnSourceType;

    public CRNURL(String url) {
        urlStr = url == null ? "" : url.trim();
        productName = getProductName(urlStr);
        moduleName = getQueryIgnoreCase("CRNModuleName", urlStr);
        // Checked in this order. An absolute path counts as sdcard only when its file (query
        // stripped) exists; "/rn_x/main.js" with no such file is a Package URL.
        if (CtripURLUtil.isOnlineHTTPURL(urlStr)) {
            rnSourceType = SourceType.Online;
        } else if (urlStr.startsWith("file://") || (urlStr.startsWith("/") && new File(pathOf(urlStr)).exists())) {
            rnSourceType = SourceType.Sdcard;
        } else {
            rnSourceType = SourceType.Package;
        }
        initParams = getQueryIgnoreCase("initParams", urlStr);
        // Split on ",", trimmed, with blanks and repeats dropped in first-seen order: "a, b,,a"
        // gives [a, b]. Stays null when the parameter is missing or empty.
        String deps = getQueryIgnoreCase("dependencyPackages", urlStr);
        if (!TextUtils.isEmpty(deps)) {
            dependencyPackagesList = new ArrayList<>();
            for (String dep : deps.split(",")) {
                if (!TextUtils.isEmpty(dep.trim()) && !dependencyPackagesList.contains(dep.trim())) {
                    dependencyPackagesList.add(dep.trim());
                }
            }
        }
    }

    /**
     * Everything before the first "?"; the whole string when there is none.
     */
    private static String pathOf(String url) {
        int q = url.indexOf('?');
        return q >= 0 ? url.substring(0, q) : url;
    }

    /** A URL that names a CRN module and CRNType=1. */
    public static boolean isCRNURL(String url) {
        return CtripURLUtil.isCRNURL(url);
    }

    /** The package a CRN URL lives in: the first path segment ("/rn_xxx/main.js" gives "rn_xxx"). */
    public static String getProductName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = pathOf(url.trim());
        // Only the path of an http(s) URL is split, so the host never becomes the product name.
        if (CtripURLUtil.isOnlineHTTPURL(path)) {
            path = Uri.parse(path).getPath();
            if (path == null) {
                return "";
            }
        } else if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        // The first non-".js" segment starting "rn_" wins: "/x/rn_y/main.js" gives "rn_y". Without
        // one, the first non-empty segment is used, even a ".js" one: "/main.js" gives "main.js".
        String[] segments = path.split("/");
        for (String segment : segments) {
            if (!TextUtils.isEmpty(segment) && !segment.endsWith(".js")) {
                if (segment.startsWith("rn_")) {
                    return segment;
                }
            }
        }
        for (String segment : segments) {
            if (!TextUtils.isEmpty(segment)) {
                return segment;
            }
        }
        return "";
    }

    /** The value of a query parameter, the name matched without case; null when absent. */
    public static String getQueryIgnoreCase(String key, String url) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, String> query = parseQuery(url);
        // A name given in two cases is matched in the map's iteration order. An exact repeat keeps
        // its last value (see parseQuery).
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (key.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** The query of the URL as JSON (name: value). */
    public static JSONObject getQueryJSON(String url) {
        return new JSONObject(parseQuery(url));
    }

    /**
     * Splits after the first "?" up to any "#". Names and values are percent-decoded, a pair
     * without "=" maps to "", and a repeated name keeps its last value: "x?a=1&b&a=c%20d#f" gives
     * a="c d", b="".
     */
    private static Map<String, String> parseQuery(String url) {
        Map<String, String> query = new HashMap<>();
        if (url == null) {
            return query;
        }
        int q = url.indexOf('?');
        // No "?", or one at the very end: an empty map.
        if (q < 0 || q == url.length() - 1) {
            return query;
        }
        String part = url.substring(q + 1);
        int hash = part.indexOf('#');
        if (hash >= 0) {
            part = part.substring(0, hash);
        }
        for (String pair : part.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            query.put(Uri.decode(name), Uri.decode(value));
        }
        return query;
    }

    /** The work dir of an installed CRN package. */
    public static String getRNBundleWorkPathByModuleName(String productName) {
        return PackageUtil.getHybridModuleDirectoryPath(productName);
    }

    /**
     * The business bundle a page loads: an online or sdcard URL as it is, else the bundle in its package's
     * work dir, the Hermes byte code one when the instance runs Hermes.
     */
    public static String correctRNBusinessPath(JSExecutorType jsExecutorType, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (CtripURLUtil.isOnlineHTTPURL(url)) {
            return url;
        }
        if (url.startsWith("file://")) {
            return pathOf(url.substring("file://".length()));
        }
        String product = getProductName(url);
        String name = jsExecutorType == JSExecutorType.HERMES ? BUSINESS_BUNDLE_HBC : BUSINESS_BUNDLE_JS;
        return getRNBundleWorkPathByModuleName(product) + File.separator + name;
    }

    /** A title-bar color under which the status bar text is dark (white/light bars). */
    public static boolean isContainerBlackStatusBarText(String color) {
        int c = parseColor(color);
        if (c == 0) {
            return false;
        }
        // Luminance threshold 0.7: white (1.0) gets dark text, while "#1677FF" gives about 0.41
        // and white text.
        return luminance(c) >= 0.7;
    }

    /** A title-bar color under which the status bar text is white (dark bars). */
    public static boolean isContainerWhiteStatusBarText(String color) {
        int c = parseColor(color);
        if (c == 0) {
            return false;
        }
        return luminance(c) < 0.7;
    }

    /**
     * 0 stands for no color: empty or unparsable input. "#00000000" also parses to 0, so it too is
     * read as no color and both checks give false.
     */
    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            // "#" is prefixed when missing, so "FFFFFF" works. A name such as "red" becomes "#red"
            // and fails.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Weighted RGB over 0..1, alpha ignored: "#808080" gives 128/255, about 0.50.
     */
    private static double luminance(int color) {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255d;
    }

    private boolean queryIsTrue(String key) {
        String value = getQueryIgnoreCase(key, urlStr);
        if (value == null) {
            return false;
        }
        // Trimmed and lower-cased, so "yes", "1" or "true" in any case count. A missing or other
        // value is false.
        value = value.trim().toLowerCase(Locale.US);
        return "yes".equals(value) || "1".equals(value) || "true".equals(value);
    }

    public String getUrl() {
        return urlStr;
    }

    public String getProductName() {
        return productName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public SourceType getRnSourceType() {
        return rnSourceType;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(urlStr);
    }

    /** The page's bundle dir: its package's work dir (the dir of the file for an sdcard bundle). */
    public String getUnbundleWorkPath() {
        if (rnSourceType == SourceType.Sdcard) {
            String path = pathOf(urlStr.startsWith("file://") ? urlStr.substring("file://".length()) : urlStr);
            File parent = new File(path).getParentFile();
            return parent == null ? path : parent.getAbsolutePath();
        }
        return getRNBundleWorkPathByModuleName(productName);
    }

    /** A bundle split into a business part that loads on a common instance (the package ships rn_business). */
    public boolean isUnbundleURL() {
        if (rnSourceType == SourceType.Online) {
            return false;
        }
        // A package URL always counts as unbundled without looking at files. An sdcard one counts
        // only when its dir holds either business bundle.
        if (rnSourceType == SourceType.Package) {
            return true;
        }
        return new File(getUnbundleWorkPath(), BUSINESS_BUNDLE_JS).exists()
                || new File(getUnbundleWorkPath(), BUSINESS_BUNDLE_HBC).exists();
    }

    public Map<String, String> getUrlQuery() {
        return parseQuery(urlStr);
    }

    public List<String> getDependencyPackagesList() {
        return dependencyPackagesList;
    }

    /** The dependency packages, joined by ","; with the business package itself first when withSelf. */
    public String getDependencyPackagesStr(boolean withSelf) {
        // Empty when there are no dependencies, even with withSelf. Product rn_x with [a, b] and
        // withSelf gives "rn_x,a,b"; the product is not dropped from the list if it is also named
        // there.
        if (dependencyPackagesList == null || dependencyPackagesList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (withSelf && !TextUtils.isEmpty(productName)) {
            sb.append(productName);
        }
        for (String dep : dependencyPackagesList) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(dep);
        }
        return sb.toString();
    }

    /** The lowest package id the page accepts ("minPkgId" of the URL), 0 when any will do. */
    public int minUseablePkgId() {
        String value = getQueryIgnoreCase("minPkgId", urlStr);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // A non-numeric or out-of-int-range value gives 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getInstanceUnionID() {
        return instanceUnionID;
    }

    public void setInstanceUnionID(String instanceUnionID) {
        this.instanceUnionID = instanceUnionID;
    }

    public String getQueryTopHolderColor() {
        return getQueryIgnoreCase("topHolderColor", urlStr);
    }

    public boolean needTransparentBackground() {
        return queryIsTrue("isTransparentBg");
    }

    public boolean isSlidingFromBottom() {
        return queryIsTrue("isSlidingFromBottom");
    }

    public boolean disableAnimation() {
        return queryIsTrue("disableAnimation");
    }

    public boolean closeCurrentPage() {
        return queryIsTrue("closeCurrentPage");
    }

    public boolean restartWhenSizeChange() {
        return queryIsTrue("restartWhenSizeChange");
    }

    public boolean needHideDefaultLoading() {
        return queryIsTrue("hideDefaultLoading");
    }

    public boolean needPerfTest() {
        return queryIsTrue("needPerfTest");
    }

    public boolean needForceLandscape() {
        return queryIsTrue("forceLandscape");
    }

    public boolean needForbidScreenCapture() {
        return queryIsTrue("forbidScreenCapture");
    }

    public boolean transparentStatusBar() {
        return queryIsTrue("transparentStatusBar");
    }

    public boolean isContainsStatusbarStyle() {
        // Present counts, even with an empty value.
        return getQueryIgnoreCase("statusBarStyle", urlStr) != null;
    }

    public boolean isFoldEmbedding() {
        return queryIsTrue("foldEmbedding");
    }

    public boolean disableFoldEmbedding() {
        return queryIsTrue("disableFoldEmbedding");
    }

    public boolean isFoldFullScreen() {
        return queryIsTrue("foldFullScreen");
    }

    public boolean reuseInstance() {
        return queryIsTrue("reuseInstance");
    }

    public boolean reuseInstanceWhenNotUsed() {
        return queryIsTrue("reuseInstanceWhenNotUsed");
    }

    public boolean ignoreReuseInstance() {
        return queryIsTrue("ignoreReuseInstance");
    }

    public boolean ignoreCache() {
        return queryIsTrue("ignoreCache");
    }

    @Override
    public String toString() {
        return urlStr;
    }
}
