/*
 * Shows a paged list of hotel FAQ questions, fetched through EbkSender.getHotelFAQ, in an
 * EbkListView that AskAdapter fills. The first page is requested from onCreate and from a reload
 * event with code 10, and further pages when the list is scrolled to the bottom while idle; each
 * of these goes through the inherited loadServiceFlow. loadService sends the request built from
 * the AskViewModel, and its callback stores the total, replaces or appends adapter items, and on
 * completion refreshes the list and tells it whether another page exists. The model's pageIdx,
 * total, hasNextPage and isLoading fields are the state these steps share.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.response.GetHotelFAQResponseType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.widget.EbkListView;
import com.android.common.widget.IListViewOnScrollListener;
import com.ctrip.minotro.common.model.view.AskViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_ask)
@EbkTitle(R.string.ask_title)
@EbkUseRxBus
public class AskActivity extends EbkBaseActivity<AskViewModel> {
    /** patch field ****/
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by AskActivity_ViewBinding from R.id.list_view and set back to null by its unbind, which
     * is why updateListData checks it for null.
     */
    @BindView(R.id.list_view)
    EbkListView mListView;

    /**
     * Stays null until initViews runs, so checkLoadingStatus tests it before asking whether it is
     * empty.
     */
    private AskAdapter adapter;

    @Override
    public void initPrepare() {
        // Every method here begins with this guard: when the redirect held in changeQuickRedirect
        // reports isSupported, its outcome is used and the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11763, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.initPrepare();

        // Keeps any model already held and creates an empty one only when none exists, so later
        // getData() calls have a model to read and write.
        if (isEmptyData())
            setData(new AskViewModel());
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11764, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.initViews();

        // The adapter is attached here, and the list's pull-to-refresh is switched off.
        adapter = new AskAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setDividerHeight(0);
        mListView.setPullRefreshEnable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11762,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The first load asks for the first page, because isLoadMore is false.
        loadServiceFlow(false);
    }

    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11765, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.registerListener();

        mListView.setOnScrollListener(new IListViewOnScrollListener() {
            /** patch field ****/
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollBottomAction4Idle() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11773, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollBottomAction4Idle();

                // Reaching the bottom while the list is idle requests the next page, with
                // isLoadMore true.
                loadServiceFlow(true);
            }
        });
    }

    @Override
    public void setPageIndex(boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 11767, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPageIndex(isLoadMore);

        // A fresh load restarts paging at pageIdx 0; for load-more, only super's handling of the
        // index applies.
        if (!isLoadMore)
            getData().pageIdx = 0;
    }

    @Override
    public boolean checkLoadingStatus(boolean isLoadedMore) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isLoadedMore ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 11768, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A load is allowed only when the base check passes. A first-page load is then always
        // allowed, but load-more also needs a non-empty adapter. For example, super true,
        // isLoadedMore true and an empty adapter gives false.
        if (super.checkLoadingStatus(isLoadedMore)) {
            if (!isLoadedMore)
                return true;
            else if (adapter != null && !adapter.isEmpty())
                return true;
        }

        return false;
    }

    @Override
    public boolean hasNextPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11770,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when items are shown and there are fewer of them than the total. For example,
        // 20 loaded of 45 gives true, 45 of 45 gives false, and an empty list gives false whatever
        // the total. The result is also stored in the model.
        getData().hasNextPage = !adapter.isEmpty() && adapter.getCount() < getData().total;

        return getData().hasNextPage;
    }

    /**
     * Delivered on the main thread for bus events with code 10; a false payload is ignored and
     * true reloads from the first page.
     */
    @EbkSubscribe(code = 10, tagClass = true, thread = EbkEventThread.MAIN_THREAD)
    public void subscribeReloadData(boolean isReload) {
        if (PatchProxy.proxy(new Object[]{new Byte(isReload ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 11766, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isReload)
            return;

        loadServiceFlow(false);
    }

    @Override
    public void loadService(final boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 11769, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Captured before super.loadService runs, so onFail can put back the index from before
        // this request, whatever super changes.
        final int prevPageIdx = getData().pageIdx;
        super.loadService(isLoadMore);

        // Loading views are shown here only for a first-page load.
        setLoadingContentViewsVisibility(!isLoadMore);

        // The request is built from the model's current state, so pageIdx has to be set before
        // this point.
        EbkSender.INSTANCE.getHotelFAQ(getApplicationContext(), getData().getGetHotelFAQRequest(),
                new EbkSenderCallback() {
            /** patch field ****/
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this,
                        changeQuickRedirect, false, 11777, new Class[]{Context.class, IRetResponse.class},
                        Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return handleFaqResponse(context, (GetHotelFAQResponseType) response);
            }

            public boolean handleFaqResponse(Context context, @NonNull GetHotelFAQResponseType response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this,
                        changeQuickRedirect, false, 11774,
                        new Class[]{Context.class, GetHotelFAQResponseType.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Each response overwrites total. A first page replaces the adapter's items and
                // load-more appends to them, so the adapter count grows toward total and
                // hasNextPage can later turn false.
                getData().total = response.total;

                if (isLoadMore)
                    adapter.addAll(response.getHotelFAQEntities());
                else
                    adapter.setData(response.getHotelFAQEntities());

                return false;
            }

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect,
                        false, 11776, new Class[]{Context.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                super.onComplete(context);

                // Runs after the response has been handled: the list is refreshed and told about
                // the next page, then the loading views are hidden.
                updateListData();
                setLoadingContentViewsVisibility(false);

                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, this, changeQuickRedirect,
                        false, 11775, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Restore pageIdx of the list still shown, so the failed page is requested again
                // next time.
                getData().setPageIdx(prevPageIdx);
                return super.onFail(context, e);
            }
        });
    }

    private void updateListData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11771, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The callback can arrive after the activity is finishing or destroyed, and then no view
        // work is done.
        if (isFinishingOrDestroyed())
            return;

        // Clears the model's isLoading flag before the list is refreshed.
        getData().isLoading = false;

        if (adapter != null)
            adapter.notifyDataSetChanged();

        // Passing hasNextPage() here also recomputes and stores the model's hasNextPage.
        if (mListView != null)
            mListView.completeRefresh(hasNextPage());
    }
}
