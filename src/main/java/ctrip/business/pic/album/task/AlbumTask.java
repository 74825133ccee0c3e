/*
 * Builds the photo or video album list from MediaStore and hands it to a callback on the UI
 * thread. start runs buildAlbumInfo and then getAlbumList on the caller's thread; the first fills
 * mBucketMap with one AlbumInfo per bucket, and the second reads that map, prepends an "all" album
 * and clears the map. Before Android Q a GROUP BY query returns one row per bucket with a count;
 * from Q on, every row is read once to count buckets and again to build albums. Rows come sorted
 * by the configured date column in descending order, so the first row seen for a bucket supplies
 * its cover. On Q and later, albums whose cover path contains a configured name are dropped.
 */
package ctrip.business.pic.album.task;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorMCDConfigUtil;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumExecutor;
import ctrip.business.pic.album.model.AlbumInfo;
import ctrip.business.pic.album.model.ImageInfo;
import ctrip.business.pic.album.utils.AIbumInfoUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * 相册MediaStore相关，构建相册列表
 */
@WorkerThread
public class AlbumTask extends MediaBaseTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "AlbumTask";

    /**
     * Four MIME types, one per placeholder in SELECTION_IMAGE_MIME_TYPE; the three-entry array
     * matches the three-placeholder WITHOUT_GIF selections.
     */
    private static final String SELECTION_ARGS_IMAGE_MIME_TYPE[] = {"image/jpeg", "image/png", "image/jpg", "image/gif"};

    private static final String SELECTION_ARGS_IMAGE_MIME_TYPE_WITHOUT_GIF[] = {"image/jpeg", "image/png", "image/jpg"};

    /**
     * The external Files table holds every media type, so the media_type selection is what narrows
     * rows to images or videos.
     */
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    /**
     * Per-row columns used from Android Q on: _ID builds the content uri, BUCKET_ID drives the
     * counts, and DATA gives the cover path.
     */
    private static final String[] PROJECTION_29 = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
    };

    /**
     * The single argument supplies the media_type value, and the size check drops zero-byte
     * entries.
     */
    private static final String SELECTION_FOR_SINGLE_MEDIA_TYPE_29 =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + MediaStore.MediaColumns.SIZE + ">0";

    private static final String SELECTION_IMAGE_MIME_TYPE_WITHOUT_GIF = MediaStore.Images.Media.MIME_TYPE + "=?"
            + " or " + MediaStore.Images.Media.MIME_TYPE + "=?"
            + " or " + MediaStore.Images.Media.MIME_TYPE + "=?";

    private static final String SELECTION_ID_WITHOUT_GIF = MediaStore.Images.Media.BUCKET_ID + "=? and ("
            + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
            + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
            + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
            + " )";

    private static final String SELECTION_IMAGE_MIME_TYPE = MediaStore.Images.Media.MIME_TYPE + "=?"
            + " or " + MediaStore.Images.Media.MIME_TYPE + "=?"
            + " or " + MediaStore.Images.Media.MIME_TYPE + "=?"
            + " or " + MediaStore.Images.Media.MIME_TYPE + "=?";

    /**
     * Bucket id goes first in the arguments, followed by four MIME types.
     */
    private static final String SELECTION_ID = MediaStore.Images.Media.BUCKET_ID + "=? and ("
            + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
            + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
            + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
            + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
            + " )";

    /**
     * Source of bucket ids for albums whose row has none; starts at 1.
     */
    private int mUnknownAlbumNumber = 1;

    /**
     * Insertion order keeps albums in the order their first row appeared, which follows the sort
     * order.
     */
    private Map<String, AlbumInfo> mBucketMap = new LinkedHashMap<>();

    /**
     * Reused across calls, so getAlbumList resets its count before summing.
     */
    private AlbumInfo mDefaultAlbum = AlbumInfo.createDefaultAlbum();

    private static final String UNKNOWN_ALBUM_NAME = "unknow";


    /**
     * Order matters: getAlbumList reads the map that buildAlbumInfo fills and then clears it.
     */
    public void start(AlbumConfig config, @NonNull Context context, boolean isVideo, @NonNull IAlbumTaskCallback callback) {
        if (PatchProxy.proxy(new Object[]{config, context, new Byte(isVideo ? (byte) 1 : (byte) 0), callback}, this,
                changeQuickRedirect, false, 40166,
                new Class[]{AlbumConfig.class, Context.class, boolean.class, IAlbumTaskCallback.class}).isSupported) {
            return;
        }

        buildAlbumInfo(config, context, isVideo);
        getAlbumList(config, context, callback, isVideo);
    }

    private void buildAlbumInfo(AlbumConfig config, Context context, boolean isVideo) {
        if (PatchProxy.proxy(new Object[]{config, context, new Byte(isVideo ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 40168,
                new Class[]{AlbumConfig.class, Context.class, boolean.class}).isSupported) {
            return;
        }

        // Gives a one-element argument array holding the numeric media type.
        String[] selectionArgs = isVideo ? getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) :
                getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);

        // Projection for the grouped pre-Q query; COUNT(*) aliased as count gives each bucket's
        // size.
        final String[] projection = {MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATA,
                String.format("COUNT(*) as %s", "count")};

        Cursor cursor = null;
        // With no context nothing is queried; the map stays empty and getAlbumList then posts an
        // empty list.
        if (context == null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("error", "get album list context is null");
            UBTLogUtil.logDevTrace("o_album_task_error", params);
            return;
        }
        ContentResolver mContentResolver = context.getContentResolver();
        long startTime = System.currentTimeMillis();
        try {
            Map<String, Long> filterAlbumMap = new HashMap<>();
            if (AIbumInfoUtil.beforeAndroidQ()) {
                // The selection relies on the provider wrapping it in parentheses: the stray ")"
                // and "(" make the clause read (media_type=? and _size>0) GROUP BY (bucket_id).
                cursor = AlbumTask$_boostWeave.queryWithHook(mContentResolver, QUERY_URI, projection,
                        new StringBuilder().append(MediaStore.Files.FileColumns.MEDIA_TYPE)
                                .append("=?").append(" and ")
                                .append(MediaStore.MediaColumns.SIZE).append(">0)")
                                .append(" GROUP BY (")
                                .append("bucket_id").toString(),
                        selectionArgs, getSortTypeSQL(config));
            } else {
                // No grouping here, so every matching file comes back and buckets are counted by
                // hand below.
                cursor = AlbumTask$_boostWeave.queryWithHook(mContentResolver, QUERY_URI, PROJECTION_29,
                        SELECTION_FOR_SINGLE_MEDIA_TYPE_29, selectionArgs, getSortTypeSQL(config));
                if (cursor != null) {
                    // First pass counts rows per bucket, e.g. buckets A, A, B give {A:2, B:1}.
                    while (cursor.moveToNext()) {
                        String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID));
                        Long countObj = filterAlbumMap.get(bucketId);
                        if (countObj == null) {
                            filterAlbumMap.put(bucketId, 1L);
                        } else {
                            filterAlbumMap.put(bucketId, ++countObj);
                        }
                    }
                }
            }
            // moveToFirst rewinds the cursor after the counting pass, so the same rows are read a
            // second time.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long s = System.currentTimeMillis();
                    LogUtil.e(TAG, "相册Cursor遍历");
                    // The same bucket_id column is read both as an int for album.id and as a
                    // string for the map key.
                    int id = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                    String buckId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                    // In a do-while, continue jumps to the moveToNext condition, so skipped rows
                    // still advance the cursor.
                    if (TextUtils.isEmpty(buckId)) {
                        continue;
                    }
                    String name = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                    Long count = null;
                    Uri uri = null;
                    String allPath = null;
                    String coverPath = null;
                    // Before Q the grouped row supplies count and _data; from Q on the uri comes
                    // from the row's _ID, the count from the first pass and the cover path from
                    // DATA.
                    if (AIbumInfoUtil.beforeAndroidQ()){
                        count = cursor.getLong(cursor.getColumnIndex("count"));
                        allPath = cursor.getString(cursor.getColumnIndex("_data"));
                    } else {
                        uri = getUri(cursor, isVideo);
                        count = (Long) filterAlbumMap.get(buckId);
                        try {
                            coverPath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        } catch (Exception e) {
                            coverPath = null;
                        }
                    }
                    LogUtil.e(TAG, "相册model赋值 name==" + name);
                    LogUtil.e(TAG, "相册model赋值 count==" + count);
                    LogUtil.e(TAG, "相册model赋值 buckId==" + buckId);

                    // Later rows of a known bucket are skipped, which leaves the first and most
                    // recent row as the cover.
                    if (mBucketMap.get(buckId) != null) {
                        continue;
                    }
                    AlbumInfo album = buildAlbumInfo(name, buckId);
                    // A blank name is shown as a single space.
                    album.displayName = TextUtils.isEmpty(name) ? " " : name;
                    album.id = id;
                    if (count != null) {
                        album.mCount = count;
                    }
                    // Keeps the directory part, e.g. "/a/b/c.jpg" becomes "/a/b"; a null path or
                    // one without "/" gives "".
                    album.path = allPath != null && allPath.contains("/") ? allPath.substring(0, allPath.lastIndexOf("/")) : "";
                    album.uri = uri != null ? uri.toString() : null;
                    // This single image is the album's cover, and getAlbumList also uses it for
                    // the default album.
                    ImageInfo image = new ImageInfo();
                    image.allPath = allPath;
                    image.uri = uri != null ? uri.toString() : null;
                    album.images.add(image);
                    // coverPath is only set on Android Q and later, so albums are filtered only
                    // there.
                    if (!filterAlbum(coverPath, album)) {
                        mBucketMap.put(buckId, album);
                    }
                    LogUtil.d(TAG, " build one album info time: " + (System.currentTimeMillis() - s));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LogUtil.d(TAG, " build album info time: " + (System.currentTimeMillis() - startTime));
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * e.g. MEDIA_TYPE_IMAGE (1) gives {"1"}.
     */
    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mediaType)}, null, changeQuickRedirect, true,
                40167, new Class[]{int.class});
        if (result.isSupported) {
            return (String[]) result.result;
        }
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * Appends the row's _ID to the external images or video uri, e.g. id 42 gives .../media/42.
     */
    private Uri getUri(Cursor cursor, boolean isVideo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Byte(isVideo ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 40173, new Class[]{Cursor.class, boolean.class});
        if (result.isSupported) {
            return (Uri) result.result;
        }
        final long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        Uri contentUri=isVideo?MediaStore.Video.Media.EXTERNAL_CONTENT_URI:MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(contentUri, id);
    }

    /**
     * Returns the stored album for a known bucket id; otherwise it creates one, taking its id from
     * mUnknownAlbumNumber when missing and the name "unknow" when blank.
     */
    @NonNull
    private AlbumInfo buildAlbumInfo(String mBucketName, String mBucketId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mBucketName, mBucketId}, this, changeQuickRedirect,
                false, 40171, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (AlbumInfo) result.result;
        }
        AlbumInfo album = null;
        if (!TextUtils.isEmpty(mBucketId)) {
            album = mBucketMap.get(mBucketId);
        }
        if (album == null) {
            album = new AlbumInfo();
            if (!TextUtils.isEmpty(mBucketId)) {
                album.mBucketId = mBucketId;
            } else {
                album.mBucketId = String.valueOf(mUnknownAlbumNumber);
                mUnknownAlbumNumber = mUnknownAlbumNumber + 1;
            }
            if (!TextUtils.isEmpty(mBucketName)) {
                album.mBucketName = mBucketName;
            } else {
                album.mBucketName = UNKNOWN_ALBUM_NAME;
                mUnknownAlbumNumber = mUnknownAlbumNumber + 1;
            }
            LogUtil.e(TAG, "buildAlbumInfo album.images==" + album.images.size());
            // The new album is stored only when it already has images.
            if (album.images.size() > 0) {
                mBucketMap.put(mBucketId, album);
            }
        }
        return album;
    }

    /**
     * Returns true when the cover path contains any configured name; a null set or null path never
     * filters.
     */
    private static boolean filterAlbum(String coverPath, AlbumInfo itemData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coverPath, itemData}, null, changeQuickRedirect, true,
                40174, new Class[]{String.class, AlbumInfo.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Set<String> filterAlbumNames = CTMediaSelectorMCDConfigUtil.getIllegalAlbumsFromMCD();
        if (filterAlbumNames != null && coverPath != null) {
            Iterator<String> mFilterPathArgsIt = filterAlbumNames.iterator();
            while (mFilterPathArgsIt.hasNext()) {
                String filterPathArgs = mFilterPathArgsIt.next();
                if (filterPathArgs != null && coverPath.contains(filterPathArgs)) {
                    logFilterData(coverPath, itemData);
                    return true;
                }
            }
        }
        return false;
    }

    private static void logFilterData(String coverPath, AlbumInfo itemData) {
        if (PatchProxy.proxy(new Object[]{coverPath, itemData}, null, changeQuickRedirect, true, 40175,
                new Class[]{String.class, AlbumInfo.class}).isSupported) {
            return;
        }
        // The dev trace is sent only when the config flag is on, and it carries the display name
        // and cover path.
        if (CTMediaSelectorMCDConfigUtil.logErrorData()) {
            Map<String, Object> params = new HashMap<>();
            try {
                if (itemData != null) {
                    params.put("itemDataStr", "displayName=" + itemData.displayName + ",coverPath=" + coverPath);
                }
            } catch (Exception e) {

            }
            params.put("dateType", "Album");
            UBTLogUtil.logDevTrace("o_asset_select_filter", params);
        }
    }

    /**
     * Empties the map so a later start on the same instance begins from nothing.
     */
    private void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40172, new Class[0]).isSupported) {
            return;
        }
        if (mBucketMap != null) {
            mBucketMap.clear();
        }
    }

    private void getAlbumList(AlbumConfig config, @NonNull Context context, @NonNull final IAlbumTaskCallback callback,boolean isVideo) {
        if (PatchProxy.proxy(new Object[]{config, context, callback, new Byte(isVideo ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 40169,
                new Class[]{AlbumConfig.class, Context.class, IAlbumTaskCallback.class, boolean.class}).isSupported) {
            return;
        }
        // The default album is a reused field, so its count restarts at 0 on every call.
        mDefaultAlbum.mCount = 0L;
        if (isVideo){
            mDefaultAlbum.displayName = MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getAllVideoData());
        }else {
            mDefaultAlbum.displayName = MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getAllPicData());
        }
        final LinkedList<AlbumInfo> result = new LinkedList<>();
        if (mBucketMap == null){
            postAlbums(callback, result);
            return;
        }
        LogUtil.e(TAG, "getAlbumList mBucketMap== " + mBucketMap.size());

        // The default album's count is the sum of all bucket counts, e.g. 2 and 1 give 3.
        for (Map.Entry<String, AlbumInfo> entry : mBucketMap.entrySet()) {
            result.add(entry.getValue());
            mDefaultAlbum.mCount = mDefaultAlbum.mCount + entry.getValue().mCount;
        }
        // The "all" album is prepended only when at least one album exists, and it shares the
        // first album's image list as its cover.
        if(result.size() > 0 && result.get(0) != null){
            mDefaultAlbum.images = result.get(0).images; // 作为 默认相册的 url大图显示
            result.add(0, mDefaultAlbum);
        }
        // Posting happens before clear; result is a separate list, so clearing the map does not
        // empty it.
        postAlbums(callback, result);
        clear();
    }

    private void postAlbums(@NonNull final IAlbumTaskCallback callback, final LinkedList<AlbumInfo> result) {
        if (PatchProxy.proxy(new Object[]{callback, result}, this, changeQuickRedirect, false, 40170,
                new Class[]{IAlbumTaskCallback.class, LinkedList.class}).isSupported) {
            return;
        }
        // The callback always runs on the UI thread, never on the worker thread that built the
        // list.
        AlbumExecutor.getInstance().runUI(new Runnable() {
            @Override
            public void run() {
                callback.postAlbumList(result);
            }
        });
    }


}
