package com.android.app.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import common.xrecyclerview.XRecyclerView;

/**
 * Sets up the app's XRecyclerView lists and ends their loading.
 */
public class RecyclerViewHelper {

    /** a vertical list with "load more" on, and pull-to-refresh on or off */
    public static void initRecyclerView4LinearLayout(Context context, XRecyclerView recyclerView, boolean pullRefreshEnabled) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setPullRefreshEnabled(pullRefreshEnabled);
        // Load more is always switched on; setNoMore in complete is what ends it.
        recyclerView.setLoadingMoreEnabled(true);
    }

    /** the same, on the background colour */
    public static void initRecyclerView4LinearLayout(Context context, int backgroundColor, XRecyclerView recyclerView, boolean pullRefreshEnabled) {
        initRecyclerView4LinearLayout(context, recyclerView, pullRefreshEnabled);
        // The null check is repeated because the overload above returns silently on null.
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(backgroundColor);
        }
    }

    /** ends the refresh and the "load more" of the list; with no more data the list says so */
    public static void complete(XRecyclerView recyclerView, boolean hasMore) {
        if (recyclerView == null) {
            return;
        }
        // Both are ended, so one call fits after either a refresh or a load more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // false marks the end of the list; true lets the next scroll load again.
        recyclerView.setNoMore(!hasMore);
    }
}
