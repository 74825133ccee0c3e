/*
 * Static entry points that run one ImageQuery or AllQuery page and wrap the returned list in a
 * CTMediaCollectionsResult for a QueryMediaCallback. Results arrive on the UI thread through
 * BaseQuery.query. The one exception is null params, which is answered at once on the caller's
 * thread with an empty result.
 */
package ctrip.base.ui.mediatools.selector.query;

import ctrip.base.ui.mediatools.selector.model.CTMediaCollectionsResult;
import ctrip.base.ui.mediatools.selector.model.CTMediaQueryLatestAssestParams;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;

import java.util.List;

import kotlin.Pair;

public class CTMediaQueryManager {
    public static void queryLatestAssest(CTMediaQueryLatestAssestParams params, QueryMediaCallback callback) {
        if (params == null) {
            if (callback != null) {
                callback.onResult(new CTMediaCollectionsResult());
            }
            return;
        }
        long now = System.currentTimeMillis();
        // Asks for page 0 of size 1 across all albums, which is the first image row under
        // QueryUtil's sort order whose datetaken falls in the window. latestDuration is scaled by
        // 1000 as seconds, so 30 gives [now-30000, now] in milliseconds.
        queryImageWithDate(0, 1, null, new Pair<>((long) (now - params.latestDuration * 1000.0D), now), callback);
    }


    public static void queryAll(int pageNo, int pageSize, String albumId, final QueryMediaCallback callback) {
        new AllQuery().query(pageNo, pageSize, albumId, null, new BaseQuery.OnMediaQueryResultCallback() {
            @Override
            public void onMediaQueryResult(boolean hasData, List<CTMediaSelectorMediaInfo> mediaInfoList) {
                // hasData is ignored, so a failed query yields a result whose media list is null
                // rather than an error.
                CTMediaCollectionsResult result = new CTMediaCollectionsResult();
                result.setMediaInfoList(mediaInfoList);
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    private static void queryImageWithDate(int pageNo, int pageSize, String albumId, Pair<Long, Long> dateSection, final QueryMediaCallback callback) {
        new ImageQuery().query(pageNo, pageSize, albumId, dateSection, new BaseQuery.OnMediaQueryResultCallback() {
            @Override
            public void onMediaQueryResult(boolean hasData, List<CTMediaSelectorMediaInfo> mediaInfoList) {
                CTMediaCollectionsResult result = new CTMediaCollectionsResult();
                result.setMediaInfoList(mediaInfoList);
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    public interface QueryMediaCallback {
        void onResult(CTMediaCollectionsResult result);
    }
}
