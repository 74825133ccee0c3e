/*
 * Calls onLoadMore when a horizontal list comes to rest with its last item fully visible, but only
 * if the latest scroll step moved right (dx > 0). onScrolled records that direction and
 * onScrollStateChanged checks it when scrolling stops; the list must use a LinearLayoutManager for
 * the cast.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    // Note: this code assume that the scroll direction is always horizontal from left to right
    private boolean scrolledDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if ((layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) && scrolledDown) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the last scroll step counts, so a final leftward nudge before stopping suppresses
        // loading.
        scrolledDown = dx > 0;
    }

    public abstract void onLoadMore();
}
