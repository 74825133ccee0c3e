package ctrip.android.reactnative.utils;

import android.text.TextUtils;

import com.facebook.react.runtime.ReactHostImpl;

import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.manager.CRNBundleManager;
import ctrip.crn.instance.CRNInstanceInfo;

/**
 * Fonts of a loaded business bundle: the icon fonts its package ships are taken once the bundle is in.
 */
public class FontUtils {
    /**
     * Nothing happens without a host, an instance info or a product in use; the fonts are
     * installed only when the product's work dir exists.
     */
    public static void handleFont(ReactHostImpl reactHost) {
        if (reactHost == null) {
            return;
        }
        CRNInstanceInfo info = reactHost.getCRNInstanceInfo();
        if (info == null || TextUtils.isEmpty(info.inUseProductName)) {
            return;
        }
        if (PackageUtil.isExistWorkDirForProduct(info.inUseProductName)) {
            CRNBundleManager.getInstance().installIconFont(info.inUseProductName,
                    PackageUtil.getHybridModuleDirectoryPath(info.inUseProductName));
        }
    }
}
