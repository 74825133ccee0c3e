package ctrip.android.pkg.util;

import android.content.Context;

import ctrip.foundation.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

/**
 * Unpacks 7z archives (the format hybrid/CRN packages are shipped and downloaded in), from a file or from
 * the APK's assets.
 */
public class Un7zUtil {
    private static final String TAG = "Un7zUtil";

    /** Unpacks the 7z file into outDir; false when it could not be read or written. */
    public static boolean extract7z(String filePath, String outDir) {
        if (filePath == null || outDir == null || !new File(filePath).isFile()) {
            return false;
        }
        File out = new File(outDir);
        // An existing outDir is used as it is. Files already in it are kept or overwritten, never
        // removed.
        if (!out.exists() && !out.mkdirs()) {
            return false;
        }
        String outCanonical;
        try {
            outCanonical = out.getCanonicalPath();
        } catch (IOException e) {
            return false;
        }
        try (SevenZFile sevenZFile = SevenZFile.builder().setFile(new File(filePath)).get()) {
            SevenZArchiveEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = sevenZFile.getNextEntry()) != null) {
                File target = new File(out, entry.getName());
                // An entry is skipped when its canonical path does not begin with outDir's
                // canonical path, for example a name like ../x.
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(target)) {
                    int n;
                    while ((n = sevenZFile.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (Throwable e) {
            LogUtil.e(TAG, "extract7z failed: " + filePath, e);
            return false;
        }
    }

    /** Copies the 7z asset to a temp file beside outDir and unpacks it there. */
    public static boolean extractAssets(Context context, String assetPath, String outDir) {
        if (context == null || assetPath == null || outDir == null) {
            return false;
        }
        // The temp file sits beside outDir, not inside it, so it is not unpacked into itself.
        File tmp = new File(outDir + ".7z.tmp");
        try (InputStream in = context.getAssets().open(assetPath)) {
            File parent = tmp.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream os = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            }
            return extract7z(tmp.getAbsolutePath(), outDir);
        } catch (IOException e) {
            LogUtil.e(TAG, "extractAssets failed: " + assetPath, e);
            return false;
        } finally {
            // The temp copy is removed on success and on failure.
            tmp.delete();
        }
    }
}
