/*
 * Shows a paged list of notices and opens a notice's details when a row is tapped. onCreate makes
 * sure a NoticeViewModel exists and starts the first load. loadService posts getTendencyListInfo
 * with the model's request. The callback then stores the returned page index and total pages,
 * replaces or appends adapter data, and rebuilds the adapter's date index. On completion it hides
 * the loading views and refreshes the list. Scrolling to the last row requests the next page with
 * loadServiceFlow(true), and each callback step stops once the activity is finishing.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.TendencyInfoEntity;
import com.Hotel.MinoTro.sender.model.response.GetTendencyListInfoResponseType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.widget.EbkListView;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.common.model.view.NoticeViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

/**
 * 公告Activity
 */

@EbkTitle(R.string.notice_title)
@EbkContentViewRes(R.layout.activity_notice)
@EbkAddTitleBar
public class NoticeActivity extends EbkBaseActivity<NoticeViewModel> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by NoticeActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.list_view)
    EbkListView mListView;
    /**
     * Created in initViews. The load callbacks and openNoticeDetail dereference it without a null
     * check, so it must exist before they run.
     */
    private NoticeAdapter adapter;

    /**
     * openNoticeDetail receives the row id, cast to int, and uses it as the adapter index.
     */
    private void onNoticeItemClicked(AdapterView parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 12152, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        openNoticeDetail((int) id);
    }

    /**
     * Looks up the item at that index and opens its details by tid; a null item opens nothing.
     */
    private void openNoticeDetail(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12147, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TendencyInfoEntity item = (TendencyInfoEntity) adapter.getItem(position);
        if (item != null) {
            EbkActivityFactory.openNoticeDetailsActivity(this, item.tid);
        }
    }

    /**
     * Runs after each request finishes. It clears isLoading, redraws the rows, and tells the list
     * whether more pages remain. The mListView check covers the period after unbind has cleared
     * the field.
     */
    private void updateListData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12151, new Class[0], Void.TYPE).isSupported || isFinishing()) {
            return;
        }
        getData().isLoading = false;
        adapter.notifyDataSetChanged();
        if (mListView != null) {
            mListView.completeRefresh(hasNextPage());
        }
    }

    @Override
    public boolean checkLoadingStatus(boolean isLoadMore) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12148, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (super.checkLoadingStatus(isLoadMore)) {
            return !isLoadMore ? true : this.adapter != null && !this.adapter.isEmpty();
        }
        return false;
    }

    @Override
    public boolean hasNextPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12149, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        getData().hasNextPage = getData().pageIdx < getData().total;
        return getData().hasNextPage;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        adapter = new NoticeAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setDividerHeight(0);
        // With pull-to-refresh off, this class requests further pages only from the scroll
        // listener.
        mListView.setPullRefreshEnable(false);
    }

    @Override
    public void loadService(boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12150, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.loadService(isLoadMore);
        // The full-screen loading views appear for a fresh load only, not while a page is being
        // appended.
        setLoadingContentViewsVisibility(!isLoadMore);
        EbkSender.INSTANCE.getTendencyListInfo(getApplicationContext(), getData().getRequest(), new EbkSenderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Copies totalPages and pageIndex from the response into the model, where hasNextPage
            // later compares them. A load-more appends the items and a fresh load replaces them.
            // Either way the date index is rebuilt from scratch because the adapter's list has
            // just changed.
            public boolean handleTendencyList(Context context, @NonNull GetTendencyListInfoResponseType getTendencyListInfoResponseType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, getTendencyListInfoResponseType}, this, changeQuickRedirect, false, 12155, new Class[]{Context.class, GetTendencyListInfoResponseType.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (isFinishing()) {
                    return false;
                }
                getData().total = getTendencyListInfoResponseType.getResPageInfo().totalPages;
                getData().pageIdx = getTendencyListInfoResponseType.getResPageInfo().pageIndex;
                if (isLoadMore) {
                    adapter.addAll(getTendencyListInfoResponseType.getTendencyItems());
                } else {
                    adapter.setData(getTendencyListInfoResponseType.getTendencyItems());
                }
                adapter.rebuildDateIndex();
                return false;
            }

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12157, new Class[]{Context.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (isFinishing()) {
                    return false;
                }
                // Hides the loading views, then runs the base onComplete, then updateListData to
                // clear isLoading and finish the list refresh.
                setLoadingContentViewsVisibility(false);
                super.onComplete(context);
                updateListData();
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException retApiException) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retApiException}, this, changeQuickRedirect, false, 12156, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (isFinishing()) {
                    return false;
                }
                // Decrements the model's pageIdx field in place and passes the new value to
                // setPageIdx; for example, a failed request with pageIdx 3 leaves it at 2.
                getData().setPageIdx(--getData().pageIdx);
                return super.onFail(context, retApiException);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, iRetResponse}, this, changeQuickRedirect, false, 12158, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                return handleTendencyList(context, (GetTendencyListInfoResponseType) iRetResponse);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12144, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // A model is created only when none is set, so an existing one is kept.
        if (isEmptyData()) {
            setData(new NoticeViewModel());
        }
        // Passing false starts a fresh first-page load.
        loadServiceFlow(false);
    }

    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.registerListener();
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 12154, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Fires on every onScroll call in which the last visible position equals the final
                // adapter position, which can happen many times while the list rests at its end.
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    loadServiceFlow(true);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }
        });
        // Forwards every row tap to onNoticeItemClicked.
        mListView.setOnItemClickListener((parent, view, position, id) -> onNoticeItemClicked(parent, view, position, id));
    }
}
