/*
 * Wraps the base expandable list so that loading more is shown only through an EbkListViewFooter
 * below the items, while pull-to-refresh stays on. The footer is built in onFinishInflate, so the
 * footer-based methods need the view to have been inflated from a layout first. Refresh and
 * load-more are ended through stopRefresh or completeRefresh, which reset the footer text, and
 * isLoading reads both flags of the base class.
 */
package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.ui.myxlistview.expandable.RExpandableListView;

/**
 * 可展开列表，底部带加载更多脚视图
 */
public class EbkExpandableListView extends RExpandableListView {

	public static ChangeQuickRedirect changeQuickRedirect;

	private EbkListViewFooter loadMoreFooter;

	public EbkExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EbkExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EbkExpandableListView(Context context) {
		super(context);
	}

	@Override
	public void onFinishInflate() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5538, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(8733);
		super.onFinishInflate();
		loadMoreFooter = new EbkListViewFooter(getContext());
		// The footer gets the no-data text and is then hidden, so it starts invisible but with a
		// message ready.
		loadMoreFooter.show(false, getContext().getString(R.string.load_no_data)); // 默认加载没有数据
		loadMoreFooter.hide(); // 默认隐藏
		setPullRefreshEnable(true);
		setDropdownReboundEnable(false);

		// These call the superclass directly because this class overrides both setters as no-ops,
		// and the no-ops keep callers from turning either feature back on.
		super.setPullLoadEnable(false); // 始终禁用滚动到底部，自动加载更多功能
		super.setPullOnReboundEnable(false);// 始终禁用反弹自动加载更多功能
		// 设置底部脚控件
		setExtendFooterView(loadMoreFooter);
		setExtendFooterViewVisibility(true);
		AppMethodBeat.o(8733);
	}

	@Override
	public void setPullLoadEnable(boolean arg0) {
		// nothing
	}

	@Override
	public void setPullOnReboundEnable(boolean arg0) {
		// nothing
	}

	@Override
	public void stopRefresh() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5539, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(8735);
		super.stopRefresh();
		// Ending a refresh also ends any load-more and resets the footer text to the more-info
		// message.
		stopLoadMore();
		AppMethodBeat.o(8735);
	}

	@Override
	public void startLoadMore() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5540, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(8737);
		// Ignored while a pull refresh is running; otherwise the footer shows its progress and
		// load-more text.
		if (mPullRefreshing) {
			AppMethodBeat.o(8737);
			return;
		}
		loadMoreFooter.show();
		AppMethodBeat.o(8737);
	}

	@Override
	public void stopLoadMore() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5541, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(8739);
		super.stopLoadMore();
		loadMoreFooter.show(false, getContext().getString(R.string.more_info));
		AppMethodBeat.o(8739);
	}

	public void completeRefresh() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5542, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(8740);
		completeRefresh(false);
		AppMethodBeat.o(8740);
	}

	public void completeRefresh(boolean hasMore) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5543, new Class[]{Boolean.TYPE}).isSupported) {
			return;
		}
		AppMethodBeat.i(8742);
		// stopRefresh first sets the footer to the more-info text, and the lines below then
		// overwrite it with the final message.
		stopRefresh();
		// A missing or empty adapter always gets the no-data text, whatever hasMore says.
		if (getAdapter() == null || getAdapter().isEmpty()) {
			loadMoreFooter.show(false, getContext().getString(R.string.load_no_data));
		} else {
			loadMoreFooter.show(false, getContext().getString(hasMore ? R.string.more_info : R.string.load_no_more));
		}
		AppMethodBeat.o(8742);
	}

	public EbkListViewFooter getLoadMoreFooter() {
		return loadMoreFooter;
	}

	public boolean isLoading() {
		return mPullLoading || mPullRefreshing;
	}
}
