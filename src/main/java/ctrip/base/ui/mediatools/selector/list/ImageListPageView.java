/*
 * Shows a selector page that lists only images: it reports the IMAGE group type and supplies an
 * ImageQuery as its data source, while all list behaviour comes from MediaListBasePageView.
 */
package ctrip.base.ui.mediatools.selector.list;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.query.BaseQuery;
import ctrip.base.ui.mediatools.selector.query.ImageQuery;

/**
 * ImageListPageView
 *
 * @Description：纯图片列表
 */
public class ImageListPageView extends MediaListBasePageView {

    /**
     * Passes the message channel to the base page unchanged, so events from this page flow through
     * the channel the base page owns.
     */
    public ImageListPageView(Context context, IMessageChannel messageChannel) {
        super(context, messageChannel);
    }

    /**
     * The group type identifies this page as the image-only tab among the selector pages.
     */
    @Override
    @NonNull
    public CTMediaSelectorGroupType getGroupType() {
        return CTMediaSelectorGroupType.IMAGE;
    }

    /**
     * A new ImageQuery is returned on every call, so each caller gets its own query instance.
     */
    @NonNull
    @Override
    public BaseQuery createQuery() {
        return new ImageQuery();
    }

    /**
     * This override and the ones below delegate to the base implementation without extra
     * behaviour.
     */
    @Override
    public int getCurrentMediaCount() {
        return super.getCurrentMediaCount();
    }

    @Override
    public String getCurrentAlbum() {
        return super.getCurrentAlbum();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onScrollToLoadNexPage() {
        super.onScrollToLoadNexPage();
    }

    @Override
    public void onItemClick(int position, CTMediaSelectorMediaInfo info) {
        super.onItemClick(position, info);
    }

    @Override
    public void setListContentMarginBottom(int listContentMarginBottom) {
        super.setListContentMarginBottom(listContentMarginBottom);
    }

    @Override
    public void onPageIDLE() {
        super.onPageIDLE();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onPageSelectedChange(boolean isSelected) {
        super.onPageSelectedChange(isSelected);
    }
}
