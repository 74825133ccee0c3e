package ctrip.business.file.fileupload;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The MIME types of the files the upload sends, by file suffix ("png", "mp4", ...).
 */
public class ContentType {
    /**
     * Keys are lower case and the lookup lower-cases the suffix, so any new key must be lower case
     * too. Keys have no dot: "png", not ".png".
     */
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("png", "image/png");
        TYPES.put("gif", "image/gif");
        TYPES.put("webp", "image/webp");
        TYPES.put("bmp", "image/bmp");
        TYPES.put("heic", "image/heic");
        TYPES.put("heif", "image/heif");
        TYPES.put("mp4", "video/mp4");
        TYPES.put("mov", "video/quicktime");
        TYPES.put("3gp", "video/3gpp");
        TYPES.put("avi", "video/x-msvideo");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("aac", "audio/aac");
        TYPES.put("m4a", "audio/mp4");
        TYPES.put("wav", "audio/wav");
        TYPES.put("amr", "audio/amr");
        TYPES.put("txt", "text/plain");
        TYPES.put("html", "text/html");
        TYPES.put("json", "application/json");
        TYPES.put("pdf", "application/pdf");
        TYPES.put("zip", "application/zip");
        TYPES.put("doc", "application/msword");
        TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        TYPES.put("xls", "application/vnd.ms-excel");
        TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        TYPES.put("ppt", "application/vnd.ms-powerpoint");
        TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
    }

    /** The MIME type of the suffix (case ignored), or null when the suffix is unknown. */
    public static String getContentTypeBySuffix(String suffix) {
        // A null suffix gives null, the same as an unknown suffix.
        if (suffix == null) {
            return null;
        }
        // Locale.ROOT keeps the lower-casing the same under every device locale: "GIF" still gives
        // "gif" under a Turkish locale.
        return TYPES.get(suffix.toLowerCase(Locale.ROOT));
    }
}
