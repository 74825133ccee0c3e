/*
 * Selector page showing every media item. It supplies AllQuery as its query and reports
 * CTMediaSelectorGroupType.ALL as its group. Every other override first checks the PatchProxy
 * redirect and otherwise defers to MediaListBasePageView, so paging, clicks, touch handling,
 * layout and page-state changes all come from the base class.
 */
package ctrip.base.ui.mediatools.selector.list;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorGroupType;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.query.AllQuery;
import ctrip.base.ui.mediatools.selector.query.BaseQuery;

/**
 * 全部页面
 */
public class AllMediaListPageView extends MediaListBasePageView {
    /**
     * Redirect hook read by each PatchProxy.proxy call below; when it makes a call supported, that
     * call's result replaces the base-class behavior.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AllMediaListPageView(Context context, IMessageChannel iMessageChannel) {
        // The message channel goes straight to the base view, which keeps it.
        super(context, iMessageChannel);
    }

    @Override
    public int getCurrentMediaCount() {
        // A supported redirect yields a boxed Integer; otherwise the base class's count is
        // returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33721, new Class[0]);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return super.getCurrentMediaCount();
    }

    @NonNull
    @Override
    public BaseQuery createQuery() {
        // createQuery is marked NonNull, so a supported redirect must supply a non-null BaseQuery.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33720, new Class[0]);
        if (result.isSupported) {
            return (BaseQuery) result.result;
        }
        // Builds a new AllQuery on every call; whether the query object is kept and reused is up
        // to the base class.
        return new AllQuery();
    }

    @NonNull
    @Override
    public CTMediaSelectorGroupType getGroupType() {
        // Not routed through PatchProxy, so this page always reports the ALL group type.
        return CTMediaSelectorGroupType.ALL;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true would take the gesture away from child views. Here the base view decides
        // unless the redirect supplies a Boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33729,
                new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onItemClick(int position, CTMediaSelectorMediaInfo info) {
        // position is boxed into the proxy's argument array; without a supported redirect the base
        // class handles the click.
        if (PatchProxy.proxy(new Object[]{new Integer(position), info}, this, changeQuickRedirect, false, 33725,
                new Class[]{int.class, CTMediaSelectorMediaInfo.class}).isSupported) {
            return;
        }
        super.onItemClick(position, info);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration changes are handled entirely by the base view unless redirected.
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 33723,
                new Class[]{Configuration.class}).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPageIDLE() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33727, new Class[0]).isSupported) {
            return;
        }
        super.onPageIDLE();
    }

    @Override
    public void onPageSelectedChange(boolean selected) {
        // The boolean is passed to the proxy as a Byte of 1 or 0, matching the boolean.class
        // signature.
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33728,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        super.onPageSelectedChange(selected);
    }

    @Override
    public void onScrollToLoadNexPage() {
        // Next-page loading is left to the base class.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33724, new Class[0]).isSupported) {
            return;
        }
        super.onScrollToLoadNexPage();
    }

    @Override
    public String getCurrentAlbum() {
        // A supported redirect yields a String; otherwise the base view's current album is
        // returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33722, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        return super.getCurrentAlbum();
    }

    @Override
    public void setListContentMarginBottom(int bottom) {
        // bottom is boxed as an Integer for the proxy; the base view applies the margin.
        if (PatchProxy.proxy(new Object[]{new Integer(bottom)}, this, changeQuickRedirect, false, 33726,
                new Class[]{int.class}).isSupported) {
            return;
        }
        super.setListContentMarginBottom(bottom);
    }
}
