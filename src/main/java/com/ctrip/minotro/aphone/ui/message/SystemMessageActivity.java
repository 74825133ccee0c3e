/*
 * A title-barred activity that lists system notifications in pages of SYSTEM_MESSAGE_PAGE_SIZE,
 * with pull-to-refresh and load-more on an XRecyclerView. onCreate ensures a view model exists and
 * loads the first page. Refresh calls loadService(false) and load-more calls loadService(true).
 * Each load fetches notifications, replaces or appends the adapter data, and rebuilds the per-date
 * headers. It also sends a request that marks notifications read. When the request completes, the
 * list is refreshed and told whether another page exists.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.EBooking.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.request.im.SetNotifyReadRequestType;
import com.Hotel.MinoTro.sender.model.response.im.GetNotifyResponseType;
import com.android.app.helper.RecyclerViewHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.ctrip.minotro.common.model.view.SystemMessageViewModel;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_system_message)
@EbkTitle(R.string.system_message)
@EbkUseRxBus
public class SystemMessageActivity extends EbkBaseActivity<SystemMessageViewModel> {
    /**
     * 一页数据条数
     */
    public static final int    SYSTEM_MESSAGE_PAGE_SIZE = 20;
    private             SystemMessageRecyclerAdapter adapter;

    @BindView(R.id.system_message_list_view)
    XRecyclerView mRecycleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance may already hold a view model; a new one is only created when there
        // is none.
        if (isEmptyData()) {
            setData(new SystemMessageViewModel());
        }
        loadService(false);
    }

    @Override
    public void initPrepare() {
        super.initPrepare();


    }

    @Override
    public void initViews() {
        super.initViews();

        adapter = new SystemMessageRecyclerAdapter(this);
        RecyclerViewHelper.initRecyclerView4LinearLayout(this, mRecycleView, true);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void registerListener() {
        super.registerListener();

        mRecycleView.setPullRefreshListener(this::reloadFirstPage);
        mRecycleView.setLoadingMoreListener(this::loadNextPage);
    }

    /**
     * 重新载入第一页
     */
    private void reloadFirstPage(){
        loadService(false);
    }

    /**
     * 载入下一页
     */
    private void loadNextPage(){
        loadService(true);
    }

    @Override
    public void setPageIndex(boolean loadMore) {
        super.setPageIndex(loadMore);

        // A refresh restarts from page 0, while load-more leaves the index to the base class.
        if (!loadMore){
            getData().pageIdx = 0;
        }
    }

    @Override
    public void loadService(boolean loadMore) {
        // Captured before super.loadService so that a failed refresh can restore the index it had
        // before this call.
        final int prevPageIdx = getData().pageIdx;
        super.loadService(loadMore);

        //非加载更多时显示loading
        setLoadingContentViewsVisibility(!loadMore);

        EbkSender.INSTANCE.getNotify(getApplicationContext(), getData().getRequest(), new EbkSenderCallback<GetNotifyResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetNotifyResponseType response) {
                if (isFinishing()) {
                    return false;
                }

                // Stored so that hasNextPage can compare it with the number of loaded items.
                getData().total = response.totalCount;//总数

                if (loadMore) {
                    adapter.addAll(response.notifyList);
                } else {
                    adapter.setData(response.notifyList);
                }

                // Must follow the data change, because onBindViewHolder reads the date indexes
                // this builds.
                adapter.computeDateHeaders();

                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {

                //回退页码
                getData().setPageIdx(loadMore ? getData().pageIdx - 1 : prevPageIdx);

                if (isFinishing()) {
                    return false;
                }
                return super.onFail(context, ex);
            }

            @Override
            public boolean onComplete(Context context) {
                if (isFinishing()) {
                    return false;
                }

                setLoadingContentViewsVisibility(false);

                super.onComplete(context);

                // The adapter is notified here rather than in onSuccess, so failures also reset
                // the loading state.
                updateListState();
                return false;
            }
        });


        // for set already read
        SetNotifyReadRequestType req = new SetNotifyReadRequestType();
        // Marks notifications read on every load, including refreshes and load-more.
        req.ispush = false;
        EbkSender.INSTANCE.setNotifyRead(getApplicationContext(), req, new EbkSenderCallback<EbkBaseResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {

                return false;
            }
        });
    }

    @Override
    public boolean hasNextPage() {
        // Another page exists only when something is loaded and the count is below the total. With
        // a total of 45, 40 loaded gives true and 45 gives false; an empty list gives false.
        getData().hasNextPage = !adapter.isEmpty() && adapter.getData().size() < getData().total;
        return getData().hasNextPage;
    }

    private void updateListState() {
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        setLoadingContentViewsVisibility(false);

        getData().isLoading = false;

        RecyclerViewHelper.complete(mRecycleView, hasNextPage());
    }

}
