/*
 * Runs paged MediaStore queries, where each subclass supplies the URI, the projection, the MIME
 * types and the mapping from cursor to CTMediaSelectorMediaInfo. query() hands the work to one
 * shared background thread, which calls queryPage and then doQuery. doQuery builds the MIME-type
 * selection and the page offset. createCursor adds the date, excluded-path and bucket filters and
 * issues the ContentResolver call. doQuery closes the cursor after the subclass maps it, and the
 * list, or null, reaches the callback on the UI thread.
 */
package ctrip.base.ui.mediatools.selector.query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorLogUtil;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorMCDConfigUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public abstract class BaseQuery {
    /**
     * With core size 0, max 1 and an unbounded queue, at most one worker thread exists, so queries
     * from all subclasses run one at a time in the order they were submitted; the thread exits
     * after 5 idle seconds and is created again on the next submit.
     */
    private static final ExecutorService mExecutorService = new ThreadPoolExecutor(0, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "MediaQuery");
        }
    });

    public static final int DEFAULT_PAGE_LIMIT = 50;

    public abstract String[] getColumns();

    public abstract List<CTMediaSelectorMediaInfo> getMediaInfoListFromCursor(Cursor cursor);

    public abstract String[] getMimeTypeArray();

    public abstract Uri getQueryUri();

    static List queryPage(BaseQuery query, int pageNo, int pageLimit, String bucketId, Pair<Long, Long> dateSection) throws Exception {
        return query.doQuery(pageNo, pageLimit, bucketId, dateSection);
    }

    /**
     * Builds the WHERE clause in the order MIME selection, date range, excluded paths, so
     * selectionArgsValues must hold its arguments in that same order; when a bucket is given, its
     * id goes first to match the leading bucket_id=? placeholder.
     */
    private Cursor createCursor(String bucketId, String[] projection, String selection, String[] selectionArgs, Pair<Long, Long> dateSection, String sortOrder, int limit, int offset) throws Exception {
        boolean needQueryAll = (bucketId == null);
        String selectionSQL = null;
        if (selection != null) {
            selectionSQL = " (" + selection + " ) ";
        }
        String[] selectionArgsValues = selectionArgs;
        // The date bounds go after the MIME-type args: with two MIME types and the range (1000,
        // 2000) the args become [mime1, mime2, "1000", "2000"].
        if (dateSection != null) {
            selectionSQL += " and datetaken >=? and datetaken <=?";

            String[] args = new String[]{String.valueOf(dateSection.getFirst()), String.valueOf(dateSection.getSecond())};
            selectionArgsValues = new String[selectionArgs.length + args.length];
            System.arraycopy(selectionArgs, 0, selectionArgsValues, 0, selectionArgs.length);
            System.arraycopy(args, 0, selectionArgsValues, selectionArgs.length, args.length);
        }

        // Each excluded pattern adds one NOT LIKE placeholder, so the number of appended clauses
        // equals the number of appended args.
        String[] illegalPathArgs = getFilterPathArgs();
        if (illegalPathArgs != null && illegalPathArgs.length > 0) {
            for(String pathArg : illegalPathArgs) {
                selectionSQL += " and _data NOT LIKE ? ";// exclude configured illegal paths
            }
            selectionArgsValues = QueryUtil.joinArray(selectionArgsValues, illegalPathArgs);
        }

        String bucketSQL = "bucket_id=? and " + selectionSQL;
        String[] combinedSelectionArgs = QueryUtil.joinArray(bucketId, selectionArgsValues);

        ContentResolver contentResolver = FoundationContextHolder.getContext().getContentResolver();
        Uri uri = getQueryUri();
        Cursor cursor;

        // From Android R, paging uses QUERY_ARG_OFFSET and QUERY_ARG_LIMIT in a Bundle; on older
        // versions it is appended to the sort order string instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle queryArgs = new Bundle();
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);

            // A null bucketId searches every album with the base selection alone, without the
            // bucket clause.
            if (needQueryAll) {
                if (selection != null) {
                    queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selectionSQL);
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgsValues);
                }
                cursor = contentResolver.query(uri, projection, queryArgs, null);
            } else {
                if (selectionSQL != null) {
                    queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, bucketSQL);
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, combinedSelectionArgs);
                }
                cursor = contentResolver.query(uri, projection, queryArgs, null);
            }
        } else {
            // SQLite reads "LIMIT a , b" as offset a and count b: page 2 with limit 50 gives
            // "<order> LIMIT 100 , 50".
            String sortString = sortOrder + " LIMIT " + offset + " , " + limit;
            // Only this pre-R path goes through the privacy hook, which can return a live cursor,
            // a cached copy or null.
            cursor = needQueryAll ? BaseQueryHook.com_ctrip_infosec_firewall_v2_sdk_aop_android_content_ContentResolverHook_query(contentResolver, uri, projection, selectionSQL, selectionArgsValues, sortString) :
                    BaseQueryHook.com_ctrip_infosec_firewall_v2_sdk_aop_android_content_ContentResolverHook_query(contentResolver, uri, projection, bucketSQL, combinedSelectionArgs, sortString);
        }

        return cursor;
    }

    /**
     * The offset is pageNo * pageLimit, so pages count from zero and page 0 starts at row 0. The
     * cursor is closed in finally even if mapping throws, so getMediaInfoListFromCursor must copy
     * out everything it needs before returning.
     */
    private List<CTMediaSelectorMediaInfo> doQuery(int pageNo, int pageLimit, String bucketId, Pair<Long, Long> dateSection) throws Exception {
        String[] mimeTypeArray = getMimeTypeArray();

        String selectionSQL = QueryUtil.buildMimeTypeSql(mimeTypeArray.length);

        Cursor cursor = null;
        try {
            cursor = createCursor(bucketId,
                    getColumns(),
                    selectionSQL,
                    mimeTypeArray,
                    dateSection,
                    QueryUtil.getSortOrderSQL(),
                    pageLimit,
                    pageNo * pageLimit);

            return getMediaInfoListFromCursor(cursor);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Wraps each configured path in % wildcards so that NOT LIKE matches it anywhere in _data; the
     * HashSet drops duplicate patterns, and a null or empty config leaves the set empty.
     */
    private static String[] getFilterPathArgs() {
        Set<String> illegalPaths = CTMediaSelectorMCDConfigUtil.getIllegalPathsFromMCD();

        Set<String> selectionArgsSet = new HashSet<>();
        if (illegalPaths != null && illegalPaths.size() > 0) {
            for (String illegalPath : illegalPaths) {
                String arg = "%" + illegalPath + "%";
                selectionArgsSet.add(arg);
            }
        }

        return QueryUtil.setToArray(selectionArgsSet);
    }

    public boolean isAllVideoAlbum(String albumId) {
        return "all_video_album_id".equals(albumId);
    }

    /**
     * Returns at once. The callback later runs on the UI thread, and hasData only tells whether
     * the list is non-null, so an empty page still reports true. Any exception is logged and
     * reported as false with a null list.
     */
    public void query(int pageNum, int pageLimit, String albumId, Pair<Long, Long> dateSection, @NonNull final OnMediaQueryResultCallback callback) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                List resultList = null;
                try {
                    resultList = BaseQuery.queryPage(BaseQuery.this, pageNum, pageLimit, albumId, dateSection);
                } catch (Exception e) {
                    e.printStackTrace();
                    CTMediaSelectorLogUtil.logTaskError(e, e.toString());
                }

                final List finalResultList = resultList;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onMediaQueryResult((finalResultList != null), finalResultList);
                        }
                    }
                });

            }
        });
    }

    public interface OnMediaQueryResultCallback {
        void onMediaQueryResult(boolean hasData, List<CTMediaSelectorMediaInfo> mediaInfoList);
    }
}
