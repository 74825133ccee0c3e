/*
 * Reads video rows from the external MediaStore video table and turns each into a
 * CTMediaSelectorVideoInfo with path, name, MIME type, duration and dates. BaseQuery drives the
 * query through the overridden hooks for the URI, the projection, the MIME types and cursor
 * conversion; query maps the all-video album to a null album identifier before delegating.
 * getVideoMimeTypeArray and getVideoQueryUri are public statics that return the same filter and
 * table the hooks use. Every overridden hook except getColumns offers its call to PatchProxy.proxy
 * first and returns the redirected result when isSupported is true.
 */
package ctrip.base.ui.mediatools.selector.query;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorVideoInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class VideoQuery extends BaseQuery {
    private static final String VIDEO_MPEG = "video/mpeg";
    private static final String VIDEO_MP4 = "video/mp4";
    private static final String VIDEO_MKV = "video/x-matroska";
    private static final String VIDEO_WEBM = "video/webm";
    private static final String VIDEO_AVI = "video/avi";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The five MIME types that getMimeTypeArray returns as the video filter.
     */
    private static final String[] SELECTION_ARGS_VIDEO_MIME_TYPE = {
            VIDEO_MPEG,
            VIDEO_MP4,
            VIDEO_MKV,
            VIDEO_WEBM,
            VIDEO_AVI};

    @SuppressLint("Range")
    @Override
    public List<CTMediaSelectorMediaInfo> getMediaInfoListFromCursor(Cursor cursor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor}, this, changeQuickRedirect, false, 33972,
                new Class[]{Cursor.class});
        if (result.isSupported) {
            return (List<CTMediaSelectorMediaInfo>) result.result;
        }
        List<CTMediaSelectorMediaInfo> videoList = new ArrayList<>();
        if (cursor == null) {
            return videoList;
        }
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                // A zero or negative stored duration may be replaced by one read from the file at
                // path, which opens that file for each such row.
                duration = QueryUtil.getVideoDurationIfZero(duration,path);
                String tmpAddTimeStr = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                String tmpModifyTimeStr = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                // Both dates are converted to milliseconds, and missing or unparsable values are
                // stored as 0.
                long addTime = QueryUtil.timeStrTotimestamp13(tmpAddTimeStr);
                long modifyTime = QueryUtil.timeStrTotimestamp13(tmpModifyTimeStr);
                CTMediaSelectorVideoInfo info = new CTMediaSelectorVideoInfo();
                info.setId(id);
                info.setOriginalFilePath(path);
                info.setOriginalFileName(name);
                info.setMimeType(mimeType);
                info.setDuration(duration);
                info.setCreationDate(addTime);
                info.setModificationDate(modifyTime);
                videoList.add(info);
                // Stops on the last row instead of relying on moveToNext returning false.
                if (cursor.isLast()) {
                    break;
                }
            } while (cursor.moveToNext());
        }
        return videoList;
    }

    /**
     * Projection for the query; the columns read in getMediaInfoListFromCursor must stay listed,
     * because getColumnIndex returns -1 for any column the cursor lacks.
     */
    @Override
    public String[] getColumns() {
        return new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        };
    }

    @Override
    public Uri getQueryUri() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33970, new Class[0]);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        return getVideoQueryUri();
    }

    @Override
    public String[] getMimeTypeArray() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33971, new Class[0]);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        return getVideoMimeTypeArray();
    }

    /**
     * For the all-video album the identifier is cleared to null and the query goes on, whereas
     * ImageQuery answers that album with an empty list.
     */
    @Override
    public void query(int lastId, int pageSize, String albumIdentifier, Pair<Long, Long> dateFilter, @NonNull OnMediaQueryResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(lastId), new Integer(pageSize), albumIdentifier, dateFilter, callback}, this,
                changeQuickRedirect, false, 33969,
                new Class[]{int.class, int.class, String.class, Pair.class, OnMediaQueryResultCallback.class}).isSupported) {
            return;
        }
        if (isAllVideoAlbum(albumIdentifier)) {
            albumIdentifier = null;
        }
        super.query(lastId, pageSize, albumIdentifier, dateFilter, callback);
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the filter
     * for every later video query.
     */
    public static String[] getVideoMimeTypeArray() {
        return SELECTION_ARGS_VIDEO_MIME_TYPE;
    }

    public static Uri getVideoQueryUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

}
