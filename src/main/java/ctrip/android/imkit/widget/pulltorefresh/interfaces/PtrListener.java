package ctrip.android.imkit.widget.pulltorefresh.interfaces;

import android.view.View;

import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;

/**
 * Decides whether a pull may start a refresh, and starts it.
 */
public interface PtrListener {
    /**
     * Asked only once a downward pull passes the touch slop; false leaves the gesture to the
     * content. Without a listener every pull is allowed.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
