/*
 * Queries external images and videos together and turns each cursor row into an image or video
 * info object. It overrides BaseQuery's methods for the uri, mime types, columns and row
 * conversion, and overrides query so that an album id accepted by isAllVideoAlbum is handed to a
 * new VideoQuery, while every other id goes to the inherited query. Rows whose mime type contains
 * "image" become image infos with width and height. Every other row, including one with a null
 * mime type, becomes a video info with a duration.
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

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorImageInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorVideoInfo;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorLogUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * 查询全部媒体数据
 */
public class AllQuery extends BaseQuery {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取全媒体数据查询mimeType数组
     *
     * @return mimeType数组
     */
    public static String[] getAllMimeTypeArray() {
        // Uses the same image-then-video list as AlbumQuery, so the album list and the media list
        // cover the same types.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33937, new Class[0]);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        String[] imageMimeTypeArray = ImageQuery.getImageMimeTypeArray(false);
        String[] videoMimeTypeArray = VideoQuery.getVideoMimeTypeArray();
        return QueryUtil.joinArray(imageMimeTypeArray, videoMimeTypeArray);
    }

    /**
     * 获取全媒体数据查询Uri
     *
     * @return 查询Uri
     */
    public static Uri getAllQueryUri() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33934, new Class[0]);
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        }
        // Images and videos share the external Files table; the mime-type selection is what limits
        // the rows to media.
        return MediaStore.Files.getContentUri("external");
    }

    /**
     * 游标转媒体信息对象列表
     *
     * @param cursor 游标
     * @return 媒体信息对象列表
     */
    @Override
    @SuppressLint("Range")
    public List<CTMediaSelectorMediaInfo> getMediaInfoListFromCursor(Cursor cursor) {
        // If a patch claims this call, its list is returned and the cursor is not read here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor}, this, changeQuickRedirect, false, 33938, new Class[]{Cursor.class});
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<CTMediaSelectorMediaInfo> mediaInfoList = new ArrayList<>();
        // A null or empty cursor returns an empty list rather than null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                // DATE_TAKEN becomes the creation date and DATE_MODIFIED the modification date,
                // each read as text and converted by QueryUtil before it is stored.
                long creationDate = QueryUtil.timeStrTotimestamp13(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN)));
                long modificationDate = QueryUtil.timeStrTotimestamp13(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)));
                CTMediaSelectorMediaInfo mediaInfo = null;
                boolean isError = false;
                //图片
                if (mimeType != null && mimeType.toLowerCase().contains("image")) {
                    CTMediaSelectorImageInfo imageInfo = null;
                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH));
                    int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT));
                    imageInfo = new CTMediaSelectorImageInfo();
                    imageInfo.setWidth(width);
                    imageInfo.setHeight(height);
                    mediaInfo = imageInfo;
                    //width：0， height：0 数据异常
                    if (width == 0 || height == 0) {
                        isError = true;
                    }
                } else {
                    //视频
                    CTMediaSelectorVideoInfo videoInfo = null;
                    // duration字段可能为0，需要处理该情况
                    long duration = QueryUtil.getVideoDurationIfZero(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION)), path);
                    videoInfo = new CTMediaSelectorVideoInfo();
                    videoInfo.setDuration(duration);
                    mediaInfo = videoInfo;
                }
                // The shared fields are set after the branch, so both kinds carry id, path, name,
                // type and dates; index and album are not set by this method.
                mediaInfo.setId(id);
                mediaInfo.setOriginalFilePath(path);
                mediaInfo.setOriginalFileName(fileName);
                mediaInfo.setMimeType(mimeType);
                mediaInfo.setCreationDate(creationDate);
                mediaInfo.setModificationDate(modificationDate);
                // Logging runs after the shared fields are filled in, so the logged item carries
                // its id and path.
                if (isError) {
                    CTMediaSelectorLogUtil.logErrorData(mediaInfo);
                }
                mediaInfoList.add(mediaInfo);
            } while (!cursor.isLast() && cursor.moveToNext());
        }
        return mediaInfoList;
    }

    /**
     * 获取媒体数据查询的mimeType
     *
     * @return mimeType数组
     */
    @Override
    public String[] getMimeTypeArray() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33936, new Class[0]);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        // Returns the same array as the static getAllMimeTypeArray, which can be called without an
        // instance.
        return getAllMimeTypeArray();
    }

    /**
     * 获取查询Uri
     *
     * @return 查询Uri
     */
    @Override
    public Uri getQueryUri() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33933, new Class[0]);
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        }
        // Returns the same uri as the static getAllQueryUri.
        return getAllQueryUri();
    }

    /**
     * 查询媒体数据
     *
     * @param page      页号
     * @param pageSize  页大小
     * @param albumId   专辑id
     * @param timeRange 时间区间
     * @param callback  媒体数据查询回调
     */
    @Override
    public void query(int page, int pageSize, String albumId, Pair<Long, Long> timeRange,
                      @NonNull OnMediaQueryResultCallback callback) {
        // A patch that claims this call ends it here, and this method then makes no query and
        // passes nothing to the callback.
        if (PatchProxy.proxy(new Object[]{new Integer(page), new Integer(pageSize), albumId, timeRange, callback}, this, changeQuickRedirect, false, 33935, new Class[]{Integer.TYPE, Integer.TYPE, String.class, Pair.class, OnMediaQueryResultCallback.class}).isSupported) {
            return;
        }
        // isAllVideoAlbum is not defined in this class; when it accepts the album id, a new
        // VideoQuery receives the same page, page size, album id, time range and callback.
        if (isAllVideoAlbum(albumId)) {
            VideoQuery query = new VideoQuery();
            query.query(page, pageSize, albumId, timeRange, callback);
        } else {
            // Every other album id uses the inherited query, which sees this class's overrides.
            super.query(page, pageSize, albumId, timeRange, callback);
        }
    }

    /**
     * 获取全媒体数据查询所需要的数据列
     *
     * @return 数据列数组
     */
    @Override
    public String[] getColumns() {
        // getMediaInfoListFromCursor reads each column by name, so every column it uses must be
        // listed here, or getColumnIndex returns -1 for it.
        return new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.WIDTH,
                MediaStore.Files.FileColumns.HEIGHT,
        };
    }
}
