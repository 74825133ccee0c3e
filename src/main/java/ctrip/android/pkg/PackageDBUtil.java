package ctrip.android.pkg;

import android.text.TextUtils;

import ctrip.foundation.storage.CTKVStorage;

import org.json.JSONObject;

/**
 * The last package downloaded of each product (its id, URL and build), kept across runs: a request
 * asks the service for what is newer than it, and a download of the same URL is not repeated.
 * PackageInstallManager.updateDownloadHistory forgets it.
 */
public class PackageDBUtil {
    /**
     * Storage domain, keyed by product name: one entry per product, and each save overwrites the
     * last.
     */
    static final String DOWNLOAD_HISTORY_DOMAIN = "PackageDownloadHistory";

    public static void saveDownloadedHybridPackageModel(PackageModel model) {
        // Without a product name nothing is saved, since the name is the storage key.
        if (model == null || TextUtils.isEmpty(model.productName)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("productName", model.productName);
            json.put("productCode", model.productCode);
            json.put("packageID", model.packageID);
            json.put("pkgURL", model.pkgURL);
            json.put("buildID", model.getBuildId());
            json.put("packageType", model.packageType);
            // JSONObject.put leaves out null values; they read back as null through optString's
            // defaults below.
            CTKVStorage.getInstance().setString(DOWNLOAD_HISTORY_DOMAIN, model.productName, json.toString());
        } catch (Exception ignored) {
        }
    }

    /** The product's last downloaded package, null when there is none. */
    public static PackageModel getLastDownloadPackageModelForProduct(String productName) {
        if (TextUtils.isEmpty(productName)) {
            return null;
        }
        String text = CTKVStorage.getInstance().getString(DOWNLOAD_HISTORY_DOMAIN, productName, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            PackageModel model = new PackageModel();
            // An entry without a product name takes the name it was stored under.
            model.productName = json.optString("productName", productName);
            model.productCode = json.optString("productCode", null);
            model.packageID = json.optString("packageID", null);
            model.pkgURL = json.optString("pkgURL", null);
            model.setBuildId(json.optString("buildID", null));
            model.packageType = json.optString("packageType", null);
            return model;
        } catch (Exception e) {
            return null;
        }
    }
}
