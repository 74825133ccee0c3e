/*
 * Wraps PtrFrameLayout with default parts so callers need no setup. Every constructor runs
 * initViews, which installs one DefaultHeaderView as both the header view and the UI listener, and
 * sets a DefaultFooterView as the footer factory. The last-update setters forward to that header,
 * and getHeader exposes it for further changes.
 */
package ctrip.android.imkit.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;

/**
 * 默认的分装，调用简单
 */
public class PullToRefreshLayout extends PtrFrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in initViews from every constructor. It stays null only if the PatchProxy branch of
     * initViews returns before the assignment, which is the case the null checks below guard.
     */
    private DefaultHeaderView mPtrClassicHeader;

    public PullToRefreshLayout(Context context) {
        super(context);
        AppMethodBeat.i(17919);
        initViews();
        AppMethodBeat.o(17919);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(17920);
        initViews();
        AppMethodBeat.o(17920);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(17921);
        initViews();
        AppMethodBeat.o(17921);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19715, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(17923);
        // 头部默认样式, 可自行修改实现，参照DefaultHeaderView实现方式
        mPtrClassicHeader = new DefaultHeaderView(getContext());
        // Registering the same object as header and UI listener lets it redraw itself on the
        // prepare, begin, complete, position-change and reset callbacks of the pull it sits in.
        setHeaderView(mPtrClassicHeader);
        setPtrUIListener(mPtrClassicHeader);
        // 底部默认样式, 可自行修改实现，参照IFooterView实现方式
        setFooterView(new DefaultFooterView());

        AppMethodBeat.o(17923);
    }

    /**
     * Specify the last update time by this key string
     */
    public void setLastUpdateTimeKey(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 19716, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17924);

        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeKey(key);
        }
        AppMethodBeat.o(17924);
    }

    /**
     * Using an object to specify the last update time.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 19717, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17925);
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
        AppMethodBeat.o(17925);
    }

    /**
     * 获取默认的头部
     */
    public DefaultHeaderView getHeader() {
        return mPtrClassicHeader;
    }
}
