/*
 * Static helpers for the query classes: they build the MIME type selection clause and the sort
 * order for MediaStore queries, join selection-argument arrays, convert timestamps to milliseconds
 * and fill in missing video durations from file metadata. Each method except getSortOrderSQL
 * offers its arguments to PatchProxy.proxy first and returns the redirected result when
 * isSupported is true.
 */
package ctrip.base.ui.mediatools.selector.query;

import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorMCDConfigUtil;

import java.util.Set;

public class QueryUtil {
    /**
     * buildMimeTypeSql repeats this once for each MIME type after the first, chaining placeholders
     * with or.
     */
    private final static String MIME_TYPE_SQL = MediaStore.Files.FileColumns.MIME_TYPE +
            "=? or ";
    /**
     * Sorts newest first by modification time.
     */
    private final static String SORT_ORDER_SQL = MediaStore.Files.FileColumns.DATE_MODIFIED +
            " desc ";
    public static ChangeQuickRedirect changeQuickRedirect;

    QueryUtil() {
    }

    /**
     * Emits one mime_type=? placeholder per type, joined by or, so the selection-argument array
     * must hold exactly mimeTypeCount MIME values in those positions. For 3 it yields "
     * mime_type=? or  mime_type=? or  mime_type=?"; for 0 or 1 the loop is skipped and a single
     * placeholder is still returned.
     */
    static String buildMimeTypeSql(int mimeTypeCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mimeTypeCount)}, null, changeQuickRedirect, true, 33962,
                new Class[]{int.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        String mimeTypeSql = " ";
        for (int i = 0; i < mimeTypeCount - 1; i++) {
            mimeTypeSql += MIME_TYPE_SQL + " ";
        }
        mimeTypeSql += MediaStore.Files.FileColumns.MIME_TYPE +
                "=?";
        return mimeTypeSql;
    }

    static String getSortOrderSQL() {
        return SORT_ORDER_SQL;
    }


    static String[] joinArray(String prefix, String[] array) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{prefix, array}, null, changeQuickRedirect, true, 33963,
                new Class[]{String.class, String[].class});
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // A null prefix returns the input array itself rather than a new one.
        if (null == prefix) {
            return array;
        }
        return joinArray(new String[]{prefix}, array);
    }

    /**
     * Copies array1 and then array2 into a new array; for example, {a} and {b, c} give {a, b, c}.
     * A null argument throws NullPointerException when its length is read.
     */
    static String[] joinArray(String[] array1, String[] array2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array1, array2}, null, changeQuickRedirect, true, 33965,
                new Class[]{String[].class, String[].class});
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String[] joined = new String[array1.length + array2.length];
        System.arraycopy(array1, 0, joined, 0, array1.length);
        System.arraycopy(array2, 0, joined, array1.length, array2.length);
        return joined;
    }

    static String[] setToArray(Set<String> set) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{set}, null, changeQuickRedirect, true, 33964,
                new Class[]{Set.class});
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // A null set gives null; otherwise the elements follow the set's iteration order.
        if (set == null) {
            return null;
        }
        return set.toArray(new String[]{});
    }

    /**
     * Parses a numeric string and treats fewer than 13 digits as seconds: "1700000000" becomes
     * 1700000000000, while a 13-digit value passes through unchanged. Null or non-numeric input is
     * caught and yields 0.
     */
    static long timeStrTotimestamp13(String timeStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timeStr}, null, changeQuickRedirect, true, 33968,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Long) result.result;
        }
        try{
            long originalTimeStamp = Long.parseLong(timeStr);
            // 秒级时间戳转为毫秒
            if (timeStr.length() < 13) {
                originalTimeStamp *= 1000;
            }
            return originalTimeStamp;
        } catch (Exception e) {
            return 0;
        }        
    }

    /**
     * Keeps a positive duration as it is; only a zero or negative duration, and only when the
     * remote config allows it, is replaced by reading the file, which itself falls back to 0.
     */
    static long getVideoDurationIfZero(long videoDuration,String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(videoDuration), filePath}, null, changeQuickRedirect, true, 33966,
                new Class[]{long.class, String.class});
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (videoDuration <= 0 && CTMediaSelectorMCDConfigUtil.supportVideoLengthFromMetadata()) {
            videoDuration = getVideoDurationFromMediaMetadata(filePath);
        }
        return videoDuration;
    }

    private static long getVideoDurationFromMediaMetadata(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 33967,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Any failure to open the file or parse the duration is caught, printed and returned as 0,
        // so callers cannot tell an unreadable file from a zero-length one.
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mediaMetadataRetriever.release();
            return duration;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

}
