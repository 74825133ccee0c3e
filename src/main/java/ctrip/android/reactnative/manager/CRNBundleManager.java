package ctrip.android.reactnative.manager;

import android.text.TextUtils;

import com.facebook.react.views.text.ReactFontManager;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The resources of installed CRN packages the engine keeps apart from the bundles: the icon fonts
 * (.ttf) a package ships. When a package is installed its fonts replace those cached under the same
 * family (the file name before the first dot).
 */
public class CRNBundleManager {
    private static final CRNBundleManager sInstance = new CRNBundleManager();

    /** The font files by family, as last installed. */
    private final Map<String, String> mIconFonts = new ConcurrentHashMap<>();

    public static CRNBundleManager getInstance() {
        return sInstance;
    }

    /** Takes the .ttf files of the package installed at packagePath as the fonts of their families. */
    public void installIconFont(String productName, String packagePath) {
        if (TextUtils.isEmpty(packagePath)) {
            return;
        }
        // Only files directly in packagePath are taken. listFiles gives null when the dir is
        // missing or unreadable, and then nothing changes.
        File[] files = new File(packagePath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (!file.isFile() || !name.toLowerCase().endsWith(".ttf")) {
                continue;
            }
            // The family is the name before the first dot: "iconfont.v2.ttf" gives "iconfont". A
            // name starting with "." stays whole.
            int dot = name.indexOf('.');
            String family = dot > 0 ? name.substring(0, dot) : name;
            String old = mIconFonts.put(family, file.getAbsolutePath());
            // The font cache is cleared only when the family's file changed, so reinstalling the
            // same path keeps the cached font.
            if (old == null || !old.equals(file.getAbsolutePath())) {
                ReactFontManager.getInstance().removeCache(family);
            }
        }
    }

    /** The file of an icon font family, null when no package installed it. */
    public String getIconFontPath(String family) {
        return family == null ? null : mIconFonts.get(family);
    }
}
