package ctrip.android.pkg;

import java.io.InputStream;

/**
 * What the app installs for the package system besides pages: hot-fix patches (by name, from their
 * bytes); answers 0 when the patch took.
 */
public interface InstallProvider {
    int installHotfix(String patchName, String patchInfo, InputStream inputStream);

    /**
     * Takes no patch info; like installHotfix, it answers 0 on success.
     */
    int installHotfixV2(String patchName, InputStream inputStream);
}
