/*
 * Reads image rows from the device's external MediaStore image table and turns each into a
 * CTMediaSelectorImageInfo for the media selector. BaseQuery drives the query through the
 * overridden hooks: getQueryUri names the table, getColumns gives the projection, getMimeTypeArray
 * gives the accepted MIME types and getMediaInfoListFromCursor converts the resulting cursor.
 * query catches the all-video album and answers it with an empty result before any database work.
 * Each method that calls PatchProxy.proxy first offers it its arguments and returns the redirected
 * result when isSupported is true.
 */
package ctrip.base.ui.mediatools.selector.query;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorImageInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorLogUtil;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorMCDConfigUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

public class ImageQuery extends BaseQuery {
    private static final String IMAGE_STAR = "image/*";
    private static final String IMAGE_JPEG = "image/jpeg";
    private static final String IMAGE_PNG = "image/png";
    private static final String IMAGE_JPG = "image/jpg";
    private static final String IMAGE_GIF = "image/gif";
    private static final String IMAGE_HEIC = "image/heic";
    private static final String IMAGE_WEBP= "image/webp";
    /**
     * Redirect holder passed to every PatchProxy.proxy call in this class; when a call reports
     * isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the list from five base types, GIF when isSupportGif is true, HEIC on API 29 (Android
     * 10) and later, and any extra types from the remote config. For example, with isSupportGif
     * false on API 29 and no config entries, the array holds six types.
     */
    public static String[] getImageMimeTypeArray(boolean isSupportGif) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isSupportGif ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 33960, new Class[]{boolean.class});
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // A HashSet drops duplicates, so a config entry such as image/png adds nothing; it also
        // leaves the returned order unspecified.
        Set<String> set = new HashSet<>();
        set.add(IMAGE_STAR);
        set.add(IMAGE_JPEG);
        set.add(IMAGE_PNG);
        set.add(IMAGE_JPG);
        set.add(IMAGE_WEBP);
        // add gif
        if (isSupportGif) {
            set.add(IMAGE_GIF);
        }
        // add heic
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            set.add(IMAGE_HEIC);
        }
        List<String> supportImageMimeTypes = CTMediaSelectorMCDConfigUtil.getOtherSupportImageMimeTypesFromMCD();
        if (supportImageMimeTypes != null && supportImageMimeTypes.size() > 0) {
            set.addAll(supportImageMimeTypes);
        }
        String[] mimeTypeArray = new String[set.size()];
        set.toArray(mimeTypeArray);
        return mimeTypeArray;
    }

    @SuppressLint("Range")
    @Override
    public List<CTMediaSelectorMediaInfo> getMediaInfoListFromCursor(Cursor cursor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor}, this, changeQuickRedirect, false, 33961,
                new Class[]{Cursor.class});
        if (result.isSupported) {
            return (List<CTMediaSelectorMediaInfo>) result.result;
        }
        List<CTMediaSelectorMediaInfo> imageList = new ArrayList<>();
        if (cursor == null) {
            return imageList;
        }
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                String tmpAddTimeStr = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                String tmpModifyTimeStr = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                // DATE_TAKEN normally holds milliseconds and DATE_MODIFIED holds seconds;
                // timeStrTotimestamp13 multiplies any value shorter than 13 digits by 1000, so
                // both end up in milliseconds, and a missing or non-numeric value becomes 0.
                long addTime = QueryUtil.timeStrTotimestamp13(tmpAddTimeStr);
                long modifyTime = QueryUtil.timeStrTotimestamp13(tmpModifyTimeStr);
                int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                CTMediaSelectorMediaInfo info = new CTMediaSelectorImageInfo();
                info.setId(id);
                info.setOriginalFilePath(path);
                info.setOriginalFileName(name);
                info.setMimeType(mimeType);
                info.setCreationDate(addTime);
                info.setModificationDate(modifyTime);
                info.setWidth(width);
                info.setHeight(height);
                // The row is kept even when it is then reported as suspicious below: zero width, a
                // null path or a path containing .phoneShare only triggers logErrorData.
                imageList.add(info);

                // NULL 与文件后缀异常的保护
                if (width == 0 || path == null || (path != null && path.contains(".phoneShare"))) {
                    //上报分析数据异常
                    CTMediaSelectorLogUtil.logErrorData(info);
                }
                // Leaves the loop on the last row instead of relying on moveToNext returning
                // false.
                if (cursor.isLast()) {
                    break;
                }
            } while (cursor.moveToNext());
        }
        return imageList;
    }

    /**
     * Projection for the MediaStore query; every column read in getMediaInfoListFromCursor must
     * stay listed here, since getColumnIndex returns -1 for a column the cursor lacks.
     */
    @Override
    public String[] getColumns() {
        return new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT
        };
    }

    @Override
    public Uri getQueryUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * Passes false, so GIF images are left out of this query's MIME type selection.
     */
    @Override
    public String[] getMimeTypeArray() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33959, new Class[0]);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        return getImageMimeTypeArray(false);
    }

    /**
     * An album accepted by isAllVideoAlbum gets a success callback with an empty list, and
     * BaseQuery is not called; every other album goes to the inherited query unchanged.
     */
    @Override
    public void query(int lastId, int pageSize, String albumIdentifier, Pair<Long, Long> dateFilter, @NonNull OnMediaQueryResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(lastId), new Integer(pageSize), albumIdentifier, dateFilter, callback}, this,
                changeQuickRedirect, false, 33958,
                new Class[]{int.class, int.class, String.class, Pair.class, OnMediaQueryResultCallback.class}).isSupported) {
            return;
        }
        if (isAllVideoAlbum(albumIdentifier)) {
            List<CTMediaSelectorMediaInfo> mediaInfoList = new ArrayList<>();
            callback.onMediaQueryResult(true, mediaInfoList);
            return;
        }
        super.query(lastId, pageSize, albumIdentifier, dateFilter, callback);
    }

}
