/*
 * Shows a paged list of hotel FAQ entries from EbkSender.getHotelFAQ, keeping paging state
 * (pageIdx, total, hasNextPage, isLoading) in an AskViewModel. onCreate loads the first page. When
 * the list stops scrolling at its bottom, loadMoreIfNeeded checks shouldLoadMore and canLoadMore
 * before calling loadService for the next page, and a bus refresh event with isLogin true reloads
 * from page 0. loadService moves the page index before sending; the callback replaces or appends
 * the adapter data, onComplete refreshes the list and recomputes hasNextPage, and onFail restores
 * the old page index. Throughout, a boolean named isPullToRefresh means fetching the next page.
 */
package com.ctrip.minotro.aphone.ui.reviews;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.response.GetHotelFAQResponseType;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.widget.EbkListView;
import com.ctrip.minotro.aphone.ui.message.AskAdapter;
import com.ctrip.minotro.common.model.view.AskViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

/****
 * 房客提问
 */
@EbkContentViewRes(R.layout.activity_ask)
@EbkUseRxBus
public class AskFragment extends EbkBaseFragment<AskViewModel> {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Bound by AskFragment_ViewBinding; initViews disables pull-to-refresh, so paging comes only
	 * from the scroll listener.
	 */
	@BindView(R.id.list_view)
	EbkListView mListView;
	
	/**
	 * Holds every FAQ entry loaded so far; its count is compared with the server total to decide
	 * whether another page exists.
	 */
	private AskAdapter adapter;

	public static final AskFragment newInstance() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13723, new Class[0], AskFragment.class);
		if (proxyResult.isSupported) {
			return (AskFragment) proxyResult.result;
		}
		return new AskFragment();
	}

	/*** 上拉刷新 ***/
	private void bindScrollListener() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13728, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Only the settle to SCROLL_STATE_IDLE is checked, so a fling past the bottom triggers at
		// most one load when it stops; onScroll does nothing.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(scrollState)}, this, changeQuickRedirect, false, 13739, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				// if scroll to bottom
				if (scrollState == SCROLL_STATE_IDLE && isScrolledToBottom(view))
					loadMoreIfNeeded(true);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void updateListView() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13737, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// A callback that arrives after the fragment is finishing or destroyed must not touch the
		// views or the model.
		if (isFinishingOrDestroyed())
			return;
		// The loading flag is cleared before completeRefresh, which receives the recomputed
		// hasNextPage so the list knows whether more pages exist.
		getData().isLoading = false;

		if (adapter != null)
			adapter.notifyDataSetChanged();
		if (mListView != null)
			mListView.completeRefresh(updateHasNextPage());
	}

	@Override
	public void initViewModel() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13726, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.initViewModel();

		// A model is created only when none is set, so an existing one keeps its paging state.
		if (isDataNull())
			setData(new AskViewModel());
	}

	@Override
	public void initViews(@NonNull View rootView) {
		if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 13727, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		super.initViews(rootView);

		adapter = new AskAdapter(getContext());

		mListView.setAdapter(adapter);
		mListView.setDividerHeight(0);
		mListView.setPullRefreshEnable(false);
		bindScrollListener();
	}

	/**
	 * A load-more request also needs a non-empty adapter, so the next page is only asked for once
	 * a first page is shown; a fresh load (false) needs only canLoadMore.
	 */
	public boolean shouldLoadMore(boolean loadMore) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13733, new Class[]{boolean.class}, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		if (!canLoadMore(loadMore))
			return false;
		if (loadMore && (adapter == null || adapter.isEmpty()))
			return false;
		return true;
	}

	@Override
	public void loadService(boolean isPullToRefresh) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(isPullToRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13735, new Class[]{boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		super.loadService(isPullToRefresh);
		// The parameter is renamed because true here means fetching the next page; prevPageIdx is
		// captured before updatePageIndex so onFail can restore it.
		final boolean loadMore = isPullToRefresh;
		final int prevPageIdx = getData().pageIdx;
		updatePageIndex(loadMore);
		// The full-screen loading views appear only for a fresh load, while paging keeps the
		// current list visible.
		setLoadingContentViewsVisibility(!loadMore);

		// The request is built after updatePageIndex, so it is made from the model's new page
		// state.
		EbkSender.INSTANCE.getHotelFAQ(getApplicationContext(), getData().getGetHotelFAQRequest(), new EbkSenderCallback() {
			public boolean handleFaqResponse(Context ctx, @NonNull GetHotelFAQResponseType response) {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, response}, this, changeQuickRedirect, false, 13740, new Class[]{Context.class, GetHotelFAQResponseType.class}, Boolean.TYPE);
				if (proxyResult.isSupported) {
					return (Boolean) proxyResult.result;
				}
				// The server total is saved for updateHasNextPage; a next page is appended to the
				// adapter, while a fresh load replaces its data.
				AskFragment.this.getData().total = response.total;
				if (loadMore)
					adapter.addAll(response.getHotelFAQEntities());
				else
					adapter.setData(response.getHotelFAQEntities());
				return false;
			}

			@Override
			public boolean onSuccess(Context ctx, @NonNull IRetResponse response) {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, response}, this, changeQuickRedirect, false, 13743, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
				if (proxyResult.isSupported) {
					return (Boolean) proxyResult.result;
				}
				return handleFaqResponse(ctx, (GetHotelFAQResponseType) response);
			}

			@Override
			public boolean onComplete(Context ctx) {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 13742, new Class[]{Context.class}, Boolean.TYPE);
				if (proxyResult.isSupported) {
					return (Boolean) proxyResult.result;
				}
				super.onComplete(ctx);
				// Clears loading, redraws the list and recomputes hasNextPage, then hides the
				// loading views shown for a fresh load.
				updateListView();
				AskFragment.this.setLoadingContentViewsVisibility(false);
				return false;
			}

			@Override
			public boolean onFail(Context ctx, RetApiException e) {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, e}, this, changeQuickRedirect, false, 13741, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
				if (proxyResult.isSupported) {
					return (Boolean) proxyResult.result;
				}
				// Undoes the page change from updatePageIndex so the same page is requested
				// again, and a failed reload keeps the page index of the list still shown.
				AskFragment.this.getData().setPageIdx(prevPageIdx);
				return super.onFail(ctx, e);
			}
		});
	}

	public boolean canLoadMore(boolean isPullToRefresh) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(isPullToRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13734, new Class[]{boolean.class}, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		// Loading is refused while the fragment is finishing or the model reports a loading
		// status; a next page also requires hasNextPage, while a fresh load is otherwise allowed.
		if (isFinishingOrDestroyed())
			return false;
		if (getData().isLoadingStatus())
			return false;
		if(isPullToRefresh)
			return updateHasNextPage();
		return true;
	}

	public boolean updateHasNextPage() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13736, new Class[0], boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		// Example: 20 entries of a total of 35 gives true, 35 of 35 gives false, and an empty
		// adapter gives false whatever the total; the result is also stored in the model.
		getData().hasNextPage = !adapter.isEmpty() && adapter.getCount() < getData().total;

		return getData().hasNextPage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13724, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		// Starts the first fresh load as soon as the fragment is created.
		loadService(false);
	}

	public boolean isDataNull() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13725, new Class[0], boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		return getData() == null;
	}

	public boolean isScrolledToBottom(AbsListView view) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13729, new Class[]{AbsListView.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		// Example: with 10 rows, last visible 9 and first visible 5, the child at index 4 is the
		// last row, and it counts as at bottom only if its bottom edge fits within the list
		// height.
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			View lastChildView = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());

			return view.getHeight() >= lastChildView.getBottom();
		}
		return false;
	}

	public void loadMoreIfNeeded(boolean isPullToRefresh) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(isPullToRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13730, new Class[]{boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// 是否已加载完成？
		if (!shouldLoadMore(isPullToRefresh))
			return;
		loadService(isPullToRefresh);
	}

	public void updatePageIndex(boolean loadMore) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13732, new Class[]{boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// Example: pageIdx 2 with loadMore true becomes 3; with loadMore false the branch sets 1
		// and the check below overwrites it, so a fresh load always starts at 0.
		if (loadMore) {
			if (getData() != null)
				getData().pageIdx += 1;
		} else {
			if (getData() != null)
				getData().pageIdx = 1;
		}

		if (!loadMore)
			getData().pageIdx = 0;
	}

	/**
	 * Subscribed to bus event code 10 and delivered on the main thread; only isLogin true reloads,
	 * and passing false makes it a fresh load from page 0, still subject to canLoadMore.
	 */
	@EbkSubscribe(code = 10, tagClass = true, thread = EbkEventThread.MAIN_THREAD)
	public void onRefreshEvent(boolean isLogin) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13731, new Class[]{boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		if (!isLogin)
			return;
		loadMoreIfNeeded(false);
	}
}
