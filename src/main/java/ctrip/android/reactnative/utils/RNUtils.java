package ctrip.android.reactnative.utils;

import android.content.Intent;
import android.text.TextUtils;

import ctrip.android.pkg.PackageModel;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNBundleManager;
import ctrip.android.reactnative.manager.CRNJSExecutorManager;
import ctrip.foundation.util.FileUtil;

import java.io.File;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers of the CRN container: the CRN URL an intent carries, URL replacement (debug settings map
 * page URLs to others), and small conversions the plugins use.
 */
public class RNUtils {
    public static final String CRNURL_KEY = "CRNURLKey";

    /** Maps a page URL to the one to load (e.g. a debug server's). */
    public interface UrlReplaceProvider {
        String replaceUrl(String url);
    }

    private static UrlReplaceProvider sUrlReplaceProvider;

    public static void setUrlReplaceProvider(UrlReplaceProvider provider) {
        sUrlReplaceProvider = provider;
    }

    /** The URL to load for a page URL: the replacement provider's, when it gives one. */
    public static String transUrl(String url) {
        if (sUrlReplaceProvider != null && !TextUtils.isEmpty(url)) {
            String replaced = sUrlReplaceProvider.replaceUrl(url);
            if (!TextUtils.isEmpty(replaced)) {
                return replaced;
            }
        }
        return url;
    }

    public static void fillIntentWithCRNURL(Intent intent, CRNURL crnurl) {
        if (intent != null && crnurl != null) {
            intent.putExtra(CRNURL_KEY, crnurl.urlStr);
        }
    }

    /** The CRN URL an intent carries, null when it carries none. */
    public static CRNURL getCRNURLFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        String url = intent.getStringExtra(CRNURL_KEY);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new CRNURL(transUrl(url));
    }

    /** A calendar at the time (epoch ms), in China's time zone when isUseCHTime, else the device's. */
    public static Calendar getCalendar(long timeMS, boolean isUseCHTime) {
        Calendar calendar = isUseCHTime ? Calendar.getInstance(TimeZone.getTimeZone("GMT+8")) : Calendar.getInstance();
        calendar.setTimeInMillis(timeMS);
        return calendar;
    }

    /** The number in the text, 0 when it is none. */
    public static long parseLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text.trim());
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
    }

    public static String toLowerCase(String text) {
        return text == null ? "" : text.toLowerCase(Locale.US);
    }

    /** Installs the icon fonts of the page's package and those it depends on, where they are installed. */
    public static void fetchIconFontsIfNeed(CRNURL crnurl) {
        if (crnurl == null) {
            return;
        }
        installIconFonts(crnurl.getProductName());
        if (crnurl.getDependencyPackagesList() != null) {
            for (String dep : crnurl.getDependencyPackagesList()) {
                installIconFonts(dep);
            }
        }
    }

    private static void installIconFonts(String productName) {
        if (!TextUtils.isEmpty(productName) && PackageUtil.isExistWorkDirForProduct(productName)) {
            CRNBundleManager.getInstance().installIconFont(productName, PackageUtil.getHybridModuleDirectoryPath(productName));
        }
    }

    /**
     * The id of the product's newest package not yet in use (the one waiting in the bak dir, else the
     * downloaded one); "" when there is none.
     */
    public static String getV6PackageID(String productName) {
        if (TextUtils.isEmpty(productName)) {
            return "";
        }
        PackageModel waiting = PackageUtil.getPackageInfoFormPath(PackageUtil.toBeRenamedBackPathForPackage(productName));
        if (waiting != null && !TextUtils.isEmpty(waiting.getPkgId())) {
            return waiting.getPkgId();
        }
        return PackageUtil.inDownloadDirFullPkgIdForProduct(productName);
    }

    /**
     * The Hermes config the compiler wrote into the product's work dir (_crn_config_v6: "{pkgId=..,
     * version=..}"), null when the package has not been compiled.
     */
    public static CRNJSExecutorManager.CRNConfigV6 getCRNConfigV6(String productName) {
        if (TextUtils.isEmpty(productName)) {
            return null;
        }
        File file = new File(PackageUtil.getHybridModuleDirectoryPath(productName), "_crn_config_v6");
        if (!file.isFile()) {
            return null;
        }
        String text = FileUtil.readFile(file.getAbsolutePath());
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        text = text.trim();
        if (text.startsWith("{")) {
            text = text.substring(1);
        }
        if (text.endsWith("}")) {
            text = text.substring(0, text.length() - 1);
        }
        CRNJSExecutorManager.CRNConfigV6 config = new CRNJSExecutorManager.CRNConfigV6();
        for (String pair : text.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if ("pkgId".equals(key)) {
                config.pkgId = value;
            } else if ("version".equals(key)) {
                config.version = value;
            }
        }
        return config;
    }

    /** Whether the product's package in use has been compiled to Hermes byte code (its config names the package in use). */
    public static boolean isCRNV6Ready(String productName) {
        CRNJSExecutorManager.CRNConfigV6 config = getCRNConfigV6(productName);
        if (config == null || TextUtils.isEmpty(config.pkgId)) {
            return false;
        }
        File hbc = new File(PackageUtil.getHybridModuleDirectoryPath(productName), "rn_business.hbcbundle");
        return hbc.isFile() && hbc.length() > 0 && config.pkgId.equals(PackageUtil.inUsePkgIdForProduct(productName));
    }
}
