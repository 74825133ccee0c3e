/*
 * Shows the hotel's sales promotion entries in a paged pull-to-refresh list, lets the user delete
 * an entry after a confirmation dialog, and opens the promotion settings screen from a reset
 * button. loadService requests one page and then replaces or appends the filtered entries in the
 * adapter. Its onComplete callback settles every loading indicator and the list header. The state
 * shared across these calls lives in the view model: pageIdx, firstLoad, total and hasNextPage. An
 * empty result on the very first load opens the settings screen automatically by clicking the
 * reset button.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.promotion.PromotionRoomInfoEntity;
import com.Hotel.MinoTro.sender.model.request.promotion.DeletePromotion4APPRequest;
import com.Hotel.MinoTro.sender.model.request.promotion.PromotionList4APPRequest;
import com.Hotel.MinoTro.sender.model.response.promotion.PromotionList4APPResponse;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.common.model.view.ViewModel;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

import java.util.List;

@EbkUseRxBus
@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_promotion_list)
public class SalesPromotionListActivity extends EbkBaseActivity<ViewModel> {

    @BindView(R.id.resetBtn)
    Button resetBtn;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private SalesPromotionListRecyclerAdapter adapter;
    /**
     * Header row above the list; it stays hidden until a completed load leaves at least one entry
     * in the adapter.
     */
    private TextView headerView;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Starting from page 1 with firstLoad set lets onComplete tell the first response apart
        // from later refreshes.
        getData().pageIdx = 1;
        getData().firstLoad = true;
        loadServiceFlow(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        TextView saleDateTv = (TextView) findViewById(R.id.saleDateTv);
        // Shows today's date, formatted with the view model's locale.
        saleDateTv.setText(TimeUtils.formatMilliseconds(System.currentTimeMillis(), "yyyy-MM-dd", getData().locale));

        // margin_4 is 4dp in pixels, so the padding below comes to 40dp left and right, 8dp top
        // and 4dp bottom.
        final int margin_4 = UnitConverterUtils.dip2px(getApplicationContext(), 4.0F);
        headerView = new TextView(getApplicationContext());
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.spSettings_Has);
        headerView.setPadding(margin_4 * 10, margin_4 * 2, margin_4 * 10, margin_4);
        headerView.setTextAppearance(getApplicationContext(), R.style.TextPrimary_Mini);
        headerView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimary));
        headerView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.windowBackground));
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addHeaderView(headerView);
        ViewUtils.setVisibility(headerView, false);

        XRecyclerView.DividerItemDecoration divider = recyclerView.new DividerItemDecoration(ContextCompat.getDrawable(getApplicationContext(), R.drawable.divider_line_windowbg));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(divider);
        recyclerView.setShowEmptyText("");
        recyclerView.setShowEmptyHint(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setHeaderShowProgressBar(true);
        recyclerView.setHeaderAnimationArrowImage(true);
        recyclerView.setAdapter(adapter = new SalesPromotionListRecyclerAdapter(this));
        // Pull-to-refresh reloads from the first page, while scrolling to the end asks for the
        // next one; both go through loadServiceFlow with the matching flag.
        recyclerView.setLoadingListener(() -> loadServiceFlow(false));
        recyclerView.setLoadingMoreListener(() -> loadServiceFlow(true));
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // Besides user taps, onComplete clicks this button itself when the first load comes back
        // empty.
        findViewById(R.id.resetBtn).setOnClickListener(view -> startActivity(SalesPromotionSettingsActivity.class));
        adapter.setDeleteListener((v, item) -> {
            EbkDialogCallBackContainer callBackContainer = new EbkDialogCallBackContainer();
            // Only the dialog's positive button sends the delete request; cancelling leaves the
            // entry untouched.
            callBackContainer.positiveClickCallBack = () -> sendDeleteService(item);
            showDialog(callBackContainer, EbkDialogType.EXCUTE, "Delete",
                    getString(R.string.cancel), getString(R.string.ok), "",
                    getString(R.string.sale_deleteConf), true, false);
        });
    }

    @Override
    public void setPageIndex(boolean isLoadMore) {
        super.setPageIndex(isLoadMore);
    }

    @EbkSubscribe(code = 20, thread = EbkEventThread.MAIN_THREAD, tagClass = true)
    public void subscribeReLoadData(Boolean isReloadData) {
        // The null check is needed before unboxing; a false or null payload is ignored.
        if(isReloadData != null && isReloadData) {
            loadServiceFlow(false);
        }
    }

    @Override
    public boolean hasNextPage() {
        return getData().hasNextPage;
    }

    @Override
    public void loadService(boolean isLoadMore) {
        // Read before the base loadService runs, so onFail can put the page index back if this
        // request fails.
        final int prevPageIdx = getData().pageIdx;
        super.loadService(isLoadMore);
        // The page-wide loading views are shown only when the list does not report a load of its
        // own.
        setLoadingContentViewsVisibility(!recyclerView.isLoadingData());
        final PromotionList4APPRequest request = new PromotionList4APPRequest(0);
        request.pageIndex = getData().pageIdx;
        EbkSender.instance().sendGetPromotionList4APPService(getApplicationContext(), request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return handleListResponse(context, (PromotionList4APPResponse) response);
            }

            public boolean handleListResponse(Context context, @NonNull PromotionList4APPResponse response) {
                // A response that arrives after the screen started finishing is dropped without
                // touching the adapter.
                if(!isFinishing() && adapter != null) {
                    // A first-page load replaces the rows, while a load-more appends to them.
                    if(!isLoadMore) {
                        adapter.clear();
                    }
                    // Null entries and those whose isDisplay4App is false are left out of the
                    // list.
                    List<PromotionRoomInfoEntity> items = Stream.of(response.getItems())
                            .filter(item -> item != null)
                            .filter(PromotionRoomInfoEntity::isDisplay4App).toList();
                    adapter.addAll(items);
                    getData().total = (int) response.totalCount;
                    // The test uses the unfiltered item count, so a full page still reports a next
                    // page when some of its items are hidden; with a page size of 20, 20 returned
                    // items give true even if only 15 are shown.
                    getData().hasNextPage = response.getItems().size() >= request.pageSize;
                }
                return false;
            }

            @Override
            public boolean onComplete(Context context) {
                if(isFinishing()) {
                    return false;
                }
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                    // An empty list on the first load sends the user to the settings screen; later
                    // empty results do not, because firstLoad is cleared just below.
                    if(adapter.isEmpty() && getData().firstLoad) {
                        resetBtn.performClick();
                    }
                }
                getData().firstLoad = false;
                ViewUtils.setVisibility(headerView, adapter != null && !adapter.isEmpty());
                // Both indicators are stopped since this callback serves refreshes and load-mores
                // alike, and the no-more footer follows hasNextPage from the latest page.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                recyclerView.setNoMore(!hasNextPage());
                getData().stopAllLoadingStatus();
                setLoadingContentViewsVisibility(false);
                return super.onComplete(context);
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                // The page index of the list still shown is restored so that the page that failed
                // is asked for again on the next load-more.
                getData().pageIdx = prevPageIdx;
                return super.onFail(context, e);
            }
        });
    }

    private void sendDeleteService(PromotionRoomInfoEntity item) {
        setLoadingContentViewsVisibility(true);
        // A null item is sent with promotion id 0.
        final DeletePromotion4APPRequest request = new DeletePromotion4APPRequest(item == null ? 0L : item.ebkPromotionRoomID.longValue());
        EbkSender.instance().sendDeletePromotion4APPService(getApplicationContext(), request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return handleDeleteResponse(context, (EbkBaseResponse) response);
            }

            public boolean handleDeleteResponse(Context context, @NonNull EbkBaseResponse response) {
                // On success the list is reloaded from the first page, and that reload's
                // onComplete hides the loading views shown above.
                SalesPromotionListActivity.this.loadService(false);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                // No reload follows a failed delete, so the loading views are hidden here instead.
                setLoadingContentViewsVisibility(false);
                return super.onFail(context, e);
            }
        });
    }
}
