package ctrip.android.pkg.util;

import ctrip.foundation.util.LogUtil;
import ctrip.android.imlib.sdk.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Unpacks full and diff packages (7z, or zip) and computes file digests for the merge of a diff package;
 * a merge hook hears of each file the merge writes.
 */
public class PackageDiffUtil {
    private static final String TAG = "PackageDiffUtil";

    /** Told of each file a diff merge has written, with the tag of the patch file it came from. */
    public interface MergeHook {
        void mergeFile(String filePath, String patchTag);
    }

    private static volatile MergeHook sMergeHook;

    public static void setMergeHook(MergeHook hook) {
        sMergeHook = hook;
    }

    public static MergeHook getMergeHook() {
        return sMergeHook;
    }

    /** Unpacks the archive into targetDir. */
    public static boolean unzipFile(String archivePath, String targetDir) {
        if (archivePath == null || targetDir == null || !new File(archivePath).isFile()) {
            return false;
        }
        if (is7z(archivePath)) {
            return Un7zUtil.extract7z(archivePath, targetDir);
        }
        return unzip(archivePath, targetDir);
    }

    /**
     * Unpacks a package archive into targetDir; with cleanTarget the product's old dir there is removed
     * first, so only the new package's files stay.
     */
    public static boolean unzipFile(String archivePath, String targetDir, String productName, boolean cleanTarget) {
        if (targetDir == null) {
            return false;
        }
        if (cleanTarget && productName != null) {
            File old = new File(targetDir, productName);
            if (old.exists()) {
                ctrip.foundation.util.FileUtil.deleteFolderAndFile(old);
            }
        }
        if (productName != null && archivePath != null) {
            DecompressCacheUtil.recordModuleDecompressType(productName, is7z(archivePath) ? "7z" : "zip");
        }
        return unzipFile(archivePath, targetDir);
    }

    private static boolean is7z(String path) {
        byte[] magic = {'7', 'z', (byte) 0xBC, (byte) 0xAF, 0x27, 0x1C};
        try (InputStream in = new FileInputStream(path)) {
            byte[] head = new byte[6];
            if (in.read(head) != 6) {
                return false;
            }
            for (int i = 0; i < 6; i++) {
                if (head[i] != magic[i]) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean unzip(String zipPath, String targetDir) {
        try {
            FileUtil.unZipFile(new File(zipPath), new File(targetDir));
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "unzip failed: " + zipPath, e);
            return false;
        }
    }

    /** The MD5 of the file, as lower-case hex. */
    public static String getFileMD5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
