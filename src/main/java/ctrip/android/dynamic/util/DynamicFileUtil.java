package ctrip.android.dynamic.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the dynamic loading: where an SDK's libraries (files/dynamic_so/&lt;abi&gt;/&lt;sdk&gt;/&lt;version&gt;)
 * and a resource's files (files/dynamic_res/&lt;key&gt;/&lt;version&gt;) are unpacked, unzipping, md5.
 */
public class DynamicFileUtil {
    private static final String SO_DIR = "dynamic_so";
    private static final String RES_DIR = "dynamic_res";

    /**
     * String.valueOf turns a null part into a folder named "null". abi "arm64-v8a", sdk "foo",
     * version "1.0" give files/dynamic_so/arm64-v8a/foo/1.0.
     */
    public static String getSoSavePath(Context context, String abiName, String sdkName, String version) {
        File dir = new File(new File(new File(new File(context.getFilesDir(), SO_DIR), String.valueOf(abiName)), String.valueOf(sdkName)),
                String.valueOf(version));
        return dir.getAbsolutePath();
    }

    public static String getResUnzipPath(Context context, String resKey, String version) {
        return new File(new File(new File(context.getFilesDir(), RES_DIR), String.valueOf(resKey)), String.valueOf(version)).getAbsolutePath();
    }

    /** Deletes the dir (or file) and all in it. */
    public static void clearDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        delete(new File(path));
    }

    /**
     * Children go first, because File.delete fails on a non-empty dir.
     */
    private static void delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // A missing file is no error. A failed delete is logged, not thrown.
        if (file.exists() && !file.delete()) {
            DynamicLog.INSTANCE.e("delete failed: " + file.getAbsolutePath());
        }
    }

    /** Creates the dir when it is missing. */
    public static void filePathCheck(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The result of mkdirs is not checked.
            dir.mkdirs();
        }
    }

    /** The file name a download is saved under: the url's last path segment. */
    public static String getNameFromUrl(String url) {
        // ".../sdk/lib.zip?t=1" gives "lib.zip". Without a path segment, the text after the last
        // '/' is used, or the whole url when there is none.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = url.substring(url.lastIndexOf('/') + 1);
        }
        return name;
    }

    /** Unpacks the zip into the dir; false when it can't be read or an entry would leave the dir. */
    public static boolean unZipFile(String zipPath, String dirPath) {
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(dirPath) || !new File(zipPath).exists()) {
            return false;
        }
        File dir = new File(dirPath);
        ZipInputStream in = null;
        try {
            // The trailing separator stops a sibling such as ".../1.0x" from passing the prefix
            // test for ".../1.0".
            String root = dir.getCanonicalPath() + File.separator;
            in = new ZipInputStream(new FileInputStream(zipPath));
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                // The canonical path resolves "..", so an entry like "../a" lands outside the dir
                // and the unzip returns false. Files already written stay.
                if (!target.getCanonicalPath().startsWith(root)) {
                    DynamicLog.INSTANCE.e("unZipFile: entry outside the dir: " + entry.getName());
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // The parent is created because zips may omit directory entries.
                target.getParentFile().mkdirs();
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int read;
                    // in.read reads only the current entry and returns -1 at its end.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            }
            return true;
        } catch (IOException e) {
            DynamicLog.INSTANCE.e("unZipFile failed: " + e.getMessage());
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The file's md5, lower-case hex; "" when it can't be read. */
    public static String md5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // & 0xFF keeps negative bytes at two hex digits; 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            DynamicLog.INSTANCE.e("md5 failed: " + e.getMessage());
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
