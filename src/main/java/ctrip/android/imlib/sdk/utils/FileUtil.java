package ctrip.android.imlib.sdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the IM SDK: its folders, file names and types, copying and unpacking.
 */
public class FileUtil {

    /**
     * Fixed when the class loads: with no context set yet it falls back to the external storage
     * root for good.
     */
    private static final String ROOT = rootFolder();

    /** Media the user saves from chat. */
    public static final String IM_SAVE_MEDIA_FOLDER = ROOT + "media";
    /** Downloaded files kept only as a cache. */
    public static final String IM_CACHE_FOLDER = ROOT + "cache" + File.separator;
    /** Voice messages and emotion packs. */
    public static final String IM_AUDIO_FOLDER = ROOT + "audio" + File.separator;

    /** Largest file that may be sent, in bytes. */
    private static final long FILE_UPLOAD_LIMIT = 20L * 1024 * 1024;

    /**
     * Lower case only; canSendFile lowers the type first, so "PDF" passes.
     */
    private static final List<String> SENDABLE_TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar", "jpg", "jpeg", "png");

    private static String rootFolder() {
        Context context = BaseContextUtil.getApplicationContext();
        File base = null;
        if (context != null) {
            // App-specific external storage; null when it is unmounted, then internal files.
            base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
        }
        if (base == null) {
            base = Environment.getExternalStorageDirectory();
        }
        // Ends with a separator, so folder names append directly, e.g. ".../im/audio/".
        return base.getAbsolutePath() + File.separator + "im" + File.separator;
    }

    public static long fileUploadLimit() {
        return FILE_UPLOAD_LIMIT;
    }

    public static boolean canSendFile(String fileType) {
        return !TextUtils.isEmpty(fileType) && SENDABLE_TYPES.contains(fileType.toLowerCase(Locale.ENGLISH));
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        // A missing file gives 0, the same as an empty one.
        return file.exists() ? file.length() : 0;
    }

    /** "1.5M", "20K", "300B". */
    public static String formatFileSize(long size) {
        // E.g. 1536 gives "1.5K", 20971520 gives "20M"; below 1024 no decimals.
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "M";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "G";
    }

    /** Last part of the path, with its suffix. */
    public static String getFileNameWithSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // With no slash the whole string is the name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Last part of the path, without its suffix. */
    public static String getFileName(String path) {
        String name = getFileNameWithSuffix(path);
        int dot = name.lastIndexOf('.');
        // Dot at 0 keeps the name whole, so ".nomedia" stays ".nomedia"; "a/b.tar.gz" gives
        // "b.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Suffix of the file, lower case, without the dot; "" when it has none. */
    public static String getFileType(String path) {
        String name = getFileNameWithSuffix(path);
        int dot = name.lastIndexOf('.');
        // "b." and "b" give "", ".amr" gives "amr".
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase(Locale.ENGLISH) : "";
    }

    /** MIME type of a file suffix; any type when it is unknown. */
    public static String generateFileMediaType(String fileType) {
        String type = TextUtils.isEmpty(fileType) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
        return type == null ? "*/*" : type;
    }

    public static boolean deleteFileFromSdcard(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // False when the file is missing or could not be deleted.
        return file.exists() && file.delete();
    }

    /**
     * Both streams are closed either way; the caller must not reuse them.
     */
    public static boolean copyFile(FileInputStream in, FileOutputStream out) {
        try {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * The file a picked uri stands for: the file itself for a file uri, else a copy of the
     * content in the cache folder under its display name. Null when it can't be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // A file uri is used in place, with no copy.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtils.e("getFileFromUri", String.valueOf(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            // No display name: the current time names the copy.
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(IM_CACHE_FOLDER);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // getName drops any folders in the display name, so the copy stays in the cache folder; a
        // file of the same name is overwritten.
        File target = new File(dir, new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A provider can return null instead of a stream.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            copy(in, out);
            return target;
        } catch (IOException | SecurityException e) {
            LogUtils.e("getFileFromUri", String.valueOf(e));
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** Unpacks the zip file into the folder; entries that would leave the folder are skipped. */
    public static void unZipFile(File zipFile, File folder) throws IOException {
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("can't make " + folder);
        }
        // The trailing separator stops "/x/im" from matching "/x/imfoo".
        String root = folder.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                // Canonical paths resolve "..", so an entry like "../a" lands outside and is
                // skipped.
                if (!target.getCanonicalPath().startsWith(root)) {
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
                // An existing file of the same name is overwritten.
                FileOutputStream out = new FileOutputStream(target);
                try {
                    copy(zip, out);
                } finally {
                    // Only the entry's file is closed; the zip stream stays open for the next
                    // entry.
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Flushed here; closing is left to the caller.
        out.flush();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
