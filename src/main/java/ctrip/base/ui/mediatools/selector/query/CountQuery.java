/*
 * Counts the MediaStore rows that match a set of MIME types, for all media or for videos only, and
 * reports the DATA path of the first row as a cover. queryAllCount builds the selection with
 * QueryUtil, runs an unpaged query through createCursor, reads the count and the cover, and closes
 * the cursor. It runs synchronously, so it blocks the thread that calls it.
 */
package ctrip.base.ui.mediatools.selector.query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import ctrip.foundation.FoundationContextHolder;

public class CountQuery {
    public static class CountQueryResult {
        public String coverPath;
        public int count;
        /**
         * Stays true unless a Throwable occurs during the query, including the one raised when the
         * hook returns a null cursor; in that case count stays 0 and coverPath stays null.
         */
        public boolean isSuccess = true;
    }

    private static String[] getColumns() {
        return new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
    }

    private static Cursor createCursor(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws Exception {
        ContentResolver contentResolver = FoundationContextHolder.getContext().getContentResolver();

        Cursor cursor;

        // Neither path applies a LIMIT, so every matching row is fetched only to read getCount().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);

            cursor = contentResolver.query(uri, projection, queryArgs, null);
        } else {
            cursor = CountQueryHook.com_ctrip_infosec_firewall_v2_sdk_aop_android_content_ContentResolverHook_query(contentResolver,
                    uri, projection, selection, selectionArgs, sortOrder);
        }
        return cursor;
    }

    public static CountQueryResult queryAllCount() {
        return queryAllCount(AllQuery.getAllQueryUri(), AllQuery.getAllMimeTypeArray());
    }

    public static CountQueryResult queryAllVideoCount() {
        return queryAllCount(VideoQuery.getVideoQueryUri(), VideoQuery.getVideoMimeTypeArray());
    }

    private static CountQueryResult queryAllCount(Uri uri, String[] mimeTypeArray) {
        CountQueryResult result = new CountQueryResult();
        Cursor cursor = null;
        try {
            String selectionSQL = QueryUtil.buildMimeTypeSql(mimeTypeArray.length);

            cursor = createCursor(uri,
                    getColumns(),
                    selectionSQL,
                    mimeTypeArray,
                    QueryUtil.getSortOrderSQL());

            // An empty result leaves coverPath null and sets count to 0; which row becomes the
            // cover depends on QueryUtil's sort order.
            if (cursor.moveToFirst()) {
                result.coverPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            }
            result.count = cursor.getCount();
        } catch (Throwable e) {
            e.printStackTrace();
            result.isSuccess = false;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        }
        return result;
    }
}
