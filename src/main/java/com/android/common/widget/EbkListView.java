/*
 * A pull-to-refresh list that adds a load-more footer once inflated. When a refresh ends, it sets
 * the footer text from the adapter state and a more-data flag. onFinishInflate builds the footer,
 * so completeRefresh(boolean) depends on that step having run first.
 */
package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import common.android.ui.myxlistview.SPListView;

public class EbkListView extends SPListView {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Created in onFinishInflate and null until then.
	 */
	private EbkListViewFooter loadMoreFooter;
	
	public EbkListView(Context context) {
		super(context);
	}
	
	public EbkListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EbkListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public void completeRefresh() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7238, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.completeRefresh();
	}

	/**
	 * If the adapter has rows, the footer shows more_info when isMoreInfo is true and load_no_more
	 * when it is false, and the footer is made visible. A null or empty adapter shows load_no_data
	 * without the visibility call. For example, completeRefresh(false) with ten rows shows
	 * load_no_more.
	 */
	public void completeRefresh(boolean isMoreInfo) {
		if (PatchProxy.proxy(new Object[]{new Byte(isMoreInfo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7236, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		super.completeRefresh();
		if (getAdapter() != null && !getAdapter().isEmpty()) {
			EbkListViewFooter ebkListViewFooter = this.loadMoreFooter;
			ebkListViewFooter.show(false, getContext().getString(isMoreInfo ? R.string.more_info : R.string.load_no_more));
			visibilityFooterView(true);
			return;
		}
		this.loadMoreFooter.show(false, getContext().getString(R.string.load_no_data));
	}

	public EbkListViewFooter getLoadMoreFooter() {
		return this.loadMoreFooter;
	}

	@Override
	public void onFinishInflate() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7235, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onFinishInflate();
		this.loadMoreFooter = new EbkListViewFooter(getContext());
		// The text is set before hide, so the footer holds the load_no_data message from the
		// start.
		this.loadMoreFooter.show(false, getContext().getString(R.string.load_no_data));
		this.loadMoreFooter.hide();
		setFooterView(this.loadMoreFooter);
		visibilityFooterView(true);
		setPullRefreshEnable(true);
	}

	@Override
	public void visibilityFooterView(boolean isFooterViewVisible) {
		if (PatchProxy.proxy(new Object[]{new Byte(isFooterViewVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7237, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		super.visibilityFooterView(isFooterViewVisible);
	}
}
