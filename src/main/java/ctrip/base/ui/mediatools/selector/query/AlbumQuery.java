/*
 * Builds the selector's album list by querying external image and video files and grouping the
 * rows by bucket id. query() collects the mime types, builds a where clause with one placeholder
 * per type, opens a cursor through createCursor, turns the rows into albums and closes the cursor
 * in a finally block. createCursor chooses the query path by Android version, and filterAlbum
 * drops albums whose path contains an entry from the blocklist given by
 * CTMediaSelectorMCDConfigUtil. Albums keep the cursor's row order, so the first row of each
 * bucket supplies its name and cover. A failure returns null, while a query with no rows returns
 * an empty list.
 */
package ctrip.base.ui.mediatools.selector.query;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorLogUtil;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorMCDConfigUtil;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 专辑数据查询
 */
public class AlbumQuery {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建游标
     *
     * @param queryUri  查询Uri
     * @param columns   数据列
     * @param selection where语句
     * @param args      args
     * @param groupBy   group语句
     * @param sortOrder order by语句
     * @return 游标
     */
    private static Cursor createCursor(Uri queryUri, String[] columns, String selection, String[] args, String groupBy, String sortOrder) throws Exception {
        // An installed patch that claims this call returns its own cursor, and no query is made
        // here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{queryUri, columns, selection, args, groupBy, sortOrder}, null, changeQuickRedirect, true, 33930, new Class[]{Uri.class, String[].class, String.class, String[].class, String.class, String.class});
        if (proxyResult.isSupported) {
            return (Cursor) proxyResult.result;
        }
        ContentResolver contentResolver = FoundationContextHolder.getContext().getContentResolver();
        // From Android 11 (R) the selection, its args and the sort order go into a Bundle of SQL
        // query arguments, and the _size>0 condition used on the other path is not added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString("android:query-arg-sql-sort-order", sortOrder);
            queryArgs.putString("android:query-arg-sql-selection", selection);
            queryArgs.putStringArray("android:query-arg-sql-selection-args", args);
            return contentResolver.query(queryUri, columns, queryArgs, null);
        }
        // 低版本额外过滤空文件
        return AlbumQuery$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_content_ContentResolverHook_query(contentResolver, queryUri, columns, selection + " and _size>0", args, sortOrder);
    }

    private static boolean filterAlbum(String path, CTMediaSelectorAlbumInfo albumInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path, albumInfo}, null, changeQuickRedirect, true, 33931, new Class[]{String.class, CTMediaSelectorAlbumInfo.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The blocklist is fetched again on every call; a null set or a null path means nothing is
        // filtered.
        Set<String> albumsSet = CTMediaSelectorMCDConfigUtil.getIllegalAlbumsFromMCD();
        if (albumsSet != null && path != null) {
            for (String illegalAlbum : albumsSet) {
                // The match is a case-sensitive substring test on the whole path, so an entry
                // "/Foo/" blocks any album whose path contains "/Foo/"; the first hit logs the
                // album and stops the search.
                if (illegalAlbum != null && path.contains(illegalAlbum)) {
                    CTMediaSelectorLogUtil.logFilterData(albumInfo);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 游标转专辑信息对象列表
     *
     * @param cursor 游标
     * @return 专辑信息对象列表
     */
    @SuppressLint("Range")
    private static List<CTMediaSelectorAlbumInfo> getAlbumInfoListFromCursor(Cursor cursor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor}, null, changeQuickRedirect, true, 33927, new Class[]{Cursor.class});
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The LinkedHashMap keeps albums in the order their first row appears, which follows the
        // cursor's sort order, and lets later rows of the same bucket find their album.
        List<CTMediaSelectorAlbumInfo> albumInfoList = new ArrayList<>();
        Map<String, CTMediaSelectorAlbumInfo> albumInfoMap = new LinkedHashMap<>();
        // A null or empty cursor skips the loop, and the method returns an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String albumId = cursor.getString(cursor.getColumnIndex(
                        MediaStore.Images.ImageColumns.BUCKET_ID
                ));
                if (TextUtils.isEmpty(albumId)) {
                    // In a do-while, continue jumps to the loop condition, so the cursor still
                    // moves on; rows with no bucket id are counted in no album.
                    continue;
                }
                CTMediaSelectorAlbumInfo albumInfo = albumInfoMap.get(albumId);
                if (albumInfo == null) {
                    String albumName = cursor.getString(cursor.getColumnIndex(
                            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
                    ));
                    // The first row's DATA path becomes the cover, meaning the first file of that
                    // bucket in the sort order.
                    String albumCoverPath = cursor.getString(cursor.getColumnIndex(
                            MediaStore.Files.FileColumns.DATA
                    ));
                    albumInfo = new CTMediaSelectorAlbumInfo();
                    albumInfo.setId(albumId);
                    albumInfo.setName(albumName);
                    albumInfo.setCount(1);//首次创建专辑
                    albumInfo.setCoverPath(albumCoverPath);
                    // A filtered album is not stored, so each later row of that bucket is filtered
                    // again against its own path; a later row whose path does not match would
                    // start the album afresh with a count of 1.
                    if (filterAlbum(albumCoverPath, albumInfo)) {
                        continue;
                    }
                    albumInfoMap.put(albumId, albumInfo);
                } else {
                    //当前专辑媒体数量+1
                    int albumCount = albumInfo.getCount() + 1;
                    albumInfo.setCount(albumCount);
                }
            } while (!cursor.isLast() && cursor.moveToNext());
        }
        // Copies the map's values into the result list in insertion order.
        for (String key : albumInfoMap.keySet()) {
            albumInfoList.add(albumInfoMap.get(key));
        }
        return albumInfoList;
    }

    /**
     * 获取系统多媒体数据查询的mimeType
     *
     * @return mimeType数组
     */
    private static String[] getMimeTypeArray() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33929, new Class[0]);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        // Image types come first and video types after; the joined array also serves as the
        // selection args, so its length fixes the number of placeholders built in query().
        String[] imageMimeTypeArray = ImageQuery.getImageMimeTypeArray(false);
        String[] videoMimeTypeArray = VideoQuery.getVideoMimeTypeArray();
        return QueryUtil.joinArray(imageMimeTypeArray, videoMimeTypeArray);
    }

    /**
     * 获取查询Uri
     *
     * @return 查询Uri
     */
    private static Uri getQueryUri() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33928, new Class[0]);
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        }
        // The external Files table holds images and videos alongside other files, so the mime-type
        // selection is what narrows the rows down to media.
        return MediaStore.Files.getContentUri("external");
    }

    /**
     * 查询媒体专辑
     *
     * @return 媒体专辑信息对象列表
     */
    public static List<CTMediaSelectorAlbumInfo> query() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33926, new Class[0]);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        String[] args = getMimeTypeArray();
        // One placeholder per mime type keeps the where clause and args the same length; for
        // example, 5 image types and 3 video types give 8 placeholders for 8 args.
        String whereSQL = QueryUtil.buildMimeTypeSql(args.length);
        Cursor cursor = null;
        List<CTMediaSelectorAlbumInfo> albumInfoList = null;
        try {
            // The sort order comes from QueryUtil, so both the album order and the choice of each
            // cover follow it.
            cursor = createCursor(getQueryUri(), getColumns(), whereSQL, args, MediaStore.Images.ImageColumns.BUCKET_ID, QueryUtil.getSortOrderSQL());
            albumInfoList = getAlbumInfoListFromCursor(cursor);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed even after a failure, and an exception while closing is ignored
            // so the result is still returned.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        }
        return albumInfoList;
    }

    /**
     * 获取专辑所需要的数据列
     *
     * @return 数据列数组
     */
    private static String[] getColumns() {
        // getAlbumInfoListFromCursor looks up bucket id, bucket name and data by column name, so
        // these must stay in the projection.
        return new String[]{
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATA,
        };
    }

}
