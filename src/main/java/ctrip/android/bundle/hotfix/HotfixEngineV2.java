package ctrip.android.bundle.hotfix;

import android.content.Context;
import android.text.TextUtils;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the app's hot-fix patches: each patch is stored in its own dir (files/hotfix_v2/&lt;name&gt;) and
 * applied at once when it arrives (runPatch) and again at every start (runAllPatches). The app supplies
 * how a stored patch becomes an IPatch (setup). Patches of an older install of the app are dropped
 * (clearObsoletePatches).
 */
public class HotfixEngineV2 {
    private static final String TAG = "HotfixEngineV2";
    private static final String PATCH_ROOT = "hotfix_v2";
    /** runPatch's answer when the engine has no supplier or the patch could not be stored. */
    public static final int ERROR_NOT_READY = -1;
    /**
     * Also returned when applying a patch throws.
     */
    public static final int ERROR_STORE = -2;

    /** Makes an IPatch of a stored patch (stream: the patch's bytes when it arrives, null at a start). */
    public interface PatchSupplier {
        IPatch get(String patchName, File patchDir, InputStream inputStream) throws IOException;
    }

    /**
     * Every method is synchronized on this one instance, so storing, applying and clearing never
     * interleave.
     */
    private static final HotfixEngineV2 sInstance = new HotfixEngineV2();

    private PatchSupplier mSupplier;

    public static HotfixEngineV2 getInstance() {
        return sInstance;
    }

    public synchronized void setup(PatchSupplier supplier) {
        mSupplier = supplier;
    }

    /**
     * Null until the context holder has a context. The root dir is made on first use.
     */
    private File patchRoot() {
        Context context = FoundationContextHolder.getContext();
        if (context == null) {
            return null;
        }
        File root = new File(context.getFilesDir(), PATCH_ROOT);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    /** Stores the patch under its name and applies it: 0 when it took, else the patch's or the engine's error code. */
    public synchronized int runPatch(String patchName, InputStream inputStream) {
        File root = patchRoot();
        // A name holding "/" or ".." is refused, so every patch dir is a direct child of the root.
        if (mSupplier == null || root == null || TextUtils.isEmpty(patchName) || patchName.contains("/") || patchName.contains("..")) {
            return ERROR_NOT_READY;
        }
        File patchDir = new File(root, patchName);
        IPatch patch;
        try {
            patch = mSupplier.get(patchName, patchDir, inputStream);
        } catch (IOException e) {
            LogUtil.e(TAG, "store patch " + patchName, e);
            // A patch that failed to store is removed so runAllPatches never finds it half
            // written.
            FileUtil.deleteFolderAndFile(patchDir);
            return ERROR_STORE;
        }
        // A patch that is stored but fails to apply stays stored and is tried again at the next
        // start.
        return apply(patch);
    }

    /** Applies every stored patch (at a start). */
    public synchronized void runAllPatches() {
        File root = patchRoot();
        if (mSupplier == null || root == null) {
            return;
        }
        File[] dirs = root.listFiles();
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            // Plain files in the root are skipped; only patch dirs are applied.
            if (!dir.isDirectory()) {
                continue;
            }
            try {
                // The supplier gets a null stream here. One failing patch is logged and the rest
                // still run.
                int ret = apply(mSupplier.get(dir.getName(), dir, null));
                if (ret != 0) {
                    LogUtil.e(TAG, "patch " + dir.getName() + " failed: " + ret);
                }
            } catch (IOException e) {
                LogUtil.e(TAG, "load patch " + dir.getName(), e);
            }
        }
    }

    private int apply(IPatch patch) {
        // The supplier may return null; that counts as ERROR_NOT_READY.
        if (patch == null) {
            return ERROR_NOT_READY;
        }
        try {
            return patch.patch();
        } catch (Exception e) {
            LogUtil.e(TAG, "apply patch " + patch.getPatchName(), e);
            return ERROR_STORE;
        }
    }

    /** Drops every stored patch: they were made for the install the app replaced. */
    public synchronized void clearObsoletePatches() {
        File root = patchRoot();
        if (root == null) {
            return;
        }
        File[] dirs = root.listFiles();
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            // Everything under the root goes, plain files included.
            FileUtil.deleteFolderAndFile(dir);
        }
    }
}
