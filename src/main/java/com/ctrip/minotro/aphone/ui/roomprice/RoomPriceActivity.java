/*
 * Loads a hotel's room types through EbkSender into the RoomPriceViewModel and pushes the grouped
 * result into an expandable list, switching to the main thread for the refresh. A React Native
 * page is embedded in a container that starts shifted up by containerOffset. Title taps, a
 * first-visit peek and a hide button slide that container in and out. Each toggle compares
 * translationY with 0 or -containerOffset, so only a fully shown or fully hidden panel animates.
 * Every resume reloads the list, refreshes the auto-pricing banner and, a second later, decides
 * whether the title toggle is offered; ten seconds after creation a timer sends one browse-page
 * record.
 */
package com.ctrip.minotro.aphone.ui.roomprice;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.GetAutoPricingRequestType;
import com.Hotel.MinoTro.sender.model.GetAutoPricingResponseType;
import com.Hotel.MinoTro.sender.model.SetAutoPricingRequestType;
import com.Hotel.MinoTro.sender.model.SetAutoPricingResponseType;
import com.Hotel.MinoTro.sender.model.SetBrowsePageRecordRequest;
import com.Hotel.MinoTro.sender.model.response.ChangeRoomPriceResponseType;
import com.Hotel.MinoTro.sender.model.response.GetHotelRoomTypesResponseType;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.ImeUtils;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.EbkExpandableListView;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.model.view.RoomPriceViewModel;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.sender.EbkCRNClient;
import com.ctrip.minotro.crn.sender.EbkCRNConfig;
import com.ctrip.minotro.crn.sender.EbkCRNContactValues;
import com.ctrip.minotro.crn.sender.EbkCRNHelper;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;
import com.facebook.react.ReactInstanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.views.CtripLoadingLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the React Native fragment's error and display listeners, so a failed page load closes
 * the screen and a rendered page can clear the loading layout.
 */
@EbkContentViewRes(R.layout.room_price_layout)
@Route(path = "/homepage/roomPrice")
public class RoomPriceActivity extends EbkBaseActivity<RoomPriceViewModel> implements CRNBaseFragment.OnLoadRNErrorListener, CRNBaseFragment.OnReactViewDisplayListener {
    /**
     * Static hook read by every PatchProxy.proxy call below; when a call reports isSupported, the
     * method returns at once, or returns the proxy's result, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.elist_view)
    EbkExpandableListView mListView;
    @BindView(R.id.room_price_tips)
    TextView tips;
    @BindView(R.id.room_price_auto_change_price_tips)
    View roomPriceAutoChangePriceTips;
    @BindView(R.id.room_price_auto_change_price_tips_btn)
    View roomPriceAutoChangePriceTipsBtn;
    @BindView(R.id.room_price_auto_change_price_tips_close)
    View roomPriceAutoChangePriceTipsClose;
    @BindView(R.id.mContainer)
    View mContainer;
    @BindView(R.id.hideCross)
    View hideCross;
    @BindView(R.id.titleBarSubtitle)
    View titleBarSubtitle;
    @BindView(R.id.titleBarSubtitleTv)
    View titleBarSubtitleTv;
    @BindView(R.id.titleBarTitleTv)
    View titleBarTitleTv;
    @BindView(R.id.titleBarTitleView)
    View titleBarTitleView;
    @BindView(R.id.titleBarBackView)
    View titleBarBackView;
    @BindView(R.id.titleBarMenuView)
    View titleBarMenuView;
    @BindView(R.id.ebk_titlebar_root)
    View ebkTitleBarRoot;

    /**
     * Created in initViews; checkLoadingStatus treats a null or empty adapter as having nothing to
     * page from.
     */
    private RoomPriceExpandableListAdapter adapter;

    /**
     * Pixels the container is shifted up while hidden, set in renderUI to screen height plus
     * 100dp. For example, 1920 + 300 on a 3x density screen gives 2220, and every show and hide
     * check compares translationY against its negative.
     */
    int containerOffset = 0;
    /**
     * Replaced in renderUI; getCRNURL and getReactInstanceManager return null while it is null.
     */
    private CRNBaseFragment crnFragment;

    /**
     * Set in timerForSetBrowsePageRecord; onDestroy cancels and clears it, so a pending record is
     * not sent after the screen is gone.
     */
    private Timer browseTimer;//浏览页面记录的定时器
    private CtripLoadingLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13129, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        renderUI();
        timerForSetBrowsePageRecord();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        loadServiceFlow(false);
        reflushAutoPricing();

        //检测十字图提示
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13154, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isFinishingOrDestroyed()) {
                    return;
                }

                updateSubtitleVisibility();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (browseTimer != null) {
            browseTimer.cancel();
            browseTimer = null;
        }
    }

    /**
     * Slides the panel from fully hidden to 0 over 600 ms with a decelerating curve. A panel that
     * is partly moved or already shown is left alone, so a call during a running animation does
     * nothing.
     */
    private void showContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContainer.getTranslationY() == -containerOffset) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(mContainer, "translationY", -containerOffset, 0);
            oa.setDuration(600);
            oa.setInterpolator(new DecelerateInterpolator());
            oa.start();
        }
    }

    /**
     * Overseas, Hong Kong, Macao and Taiwan hotels get no subtitle and no title click listener, so
     * the panel cannot be opened from the title. Other hotels get both and may see the first-visit
     * peek.
     */
    private void updateSubtitleVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (EbkHotelInfoHelper.isOverseasHotel() || EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()) {
            ViewUtils.setVisibility(titleBarSubtitle, View.GONE);
        } else {
            ViewUtils.setVisibility(titleBarSubtitle, View.VISIBLE);
            ViewUtils.setOnClickListener(titleBarTitleView, v -> onTitleBarTitleClick(v));
            showCrossTipOnce();
        }
    }

    private void showCrossTipOnce() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is stored right after scheduling, so the peek is scheduled only while the flag
        // is unset, even if the user leaves before it runs.
        if (!Storage.getBooleanOrFalse(this, "first_cross_view")) {
            Handler handler = new Handler();
            handler.postDelayed(() -> peekContainer(handler), 2000);
            Storage.putBoolean(this, "first_cross_view", true);
        }
    }

    /**
     * Shows the panel and, on the same handler, schedules its hide two seconds later. It does
     * nothing when the activity is finishing or the panel is not fully hidden, for example when
     * the user already opened it from the title.
     */
    private void peekContainer(Handler handler) {
        if (PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 13148, new Class[]{Handler.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isFinishingOrDestroyed()) {
            if (mContainer != null) {
                if (mContainer.getTranslationY() == -containerOffset) {
                    showContainer();
                    handler.postDelayed(() -> hideContainerDelayed(), 2000);
                }
            }
        }
    }

    /**
     * Schedules a single run 10 seconds after the call on the Timer's own background thread.
     */
    public void timerForSetBrowsePageRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        browseTimer = new Timer();
        browseTimer.schedule(new TimerTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13151, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isFinishingOrDestroyed()) {
                    return;
                }
                // TimerTask.run executes off the main thread, so the request is posted with
                // runOnUiThread; the field is then cleared because the task fires only once.
                RoomPriceActivity.this.runOnUiThread(() -> sendBrowsePageRecord());
                browseTimer = null;
            }

            private void sendBrowsePageRecord() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13152, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Sends the record with a request built from 0; the success callback ignores the
                // response.
                EbkSender.INSTANCE.setBrowsePageRecord(RoomPriceActivity.this, new SetBrowsePageRecordRequest(0), new EbkSenderCallback<EbkBaseResponse>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public boolean onSuccess(Context context, @NonNull EbkBaseResponse rsp) {
                        return false;
                    }
                });
            }
        }, 10000);
    }

    /**
     * Runs two seconds after a peek has shown the panel.
     */
    private void hideContainerDelayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideContainer();
    }

    /**
     * Slides the panel from 0 up to -containerOffset over 600 ms, returning early when the panel
     * is not fully shown.
     */
    private void hideContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContainer != null) {
            if (mContainer.getTranslationY() != 0) {
                return;
            }
        }
        ObjectAnimator oa = ObjectAnimator.ofFloat(mContainer, "translationY", 0, -containerOffset);
        oa.setDuration(600);
        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.start();
    }

    /**
     * Sets the hidden offset, builds the React Native page URL, swaps in a fresh fragment, then
     * pads the title bar below the status bar.
     */
    public void renderUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        containerOffset = DensityUtils.getScreenHeight() + DensityUtils.dp2px(this, 100);
        // Falls back to 3000 pixels when the computed sum is 0, so the panel still starts off
        // screen.
        if (containerOffset == 0) {
            containerOffset = 3000;
        }
        // The panel starts fully hidden, which is the state every toggle check expects before it
        // can show it.
        mContainer.setTranslationY(-containerOffset);

        EbkCRNConfig config = new EbkCRNConfig();
        config.CRNModuleName = "ebk_RoomInfo";
        EbkCRNClient.Builder dataChartParam = new EbkCRNClient.Builder()
                .crnBaseUrl(EbkCRNContactValues.EBK_CRN_ROOMINFO_URL)
                .req(new EbkCRNJumpHelper.CRNCommonRequest())
                .ebkCrnConfig(config);
        dataChartParam.pagUrl("CrossDataChartPage");

        EbkCRNClient client = dataChartParam.build();
        // The URL combines the ebk_RoomInfo module, the room-info base URL and the
        // CrossDataChartPage page name with a common request and the builder's extra params.
        String url = EbkCRNHelper.createCRNUrl(EbkCRNHelper.createCRNCommonParams(client.ebkCrnConfig(), client.crnBaseUrl()), client.pagUrl(), client.req(), client.appendParams());

        // A fragment already held under the same tag, for example one the system restored after a
        // configuration change, is removed first so only one page stays in the container.
        crnFragment = (CRNBaseFragment) getSupportFragmentManager().findFragmentByTag(CRNBaseFragment.class.getName());
        // 删除上一个fragment
        if (crnFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(crnFragment).commit();
            crnFragment = null;
        }
        crnFragment = new CRNBaseFragment();
        // 失败时可见异常处理
        crnFragment.setLoadRNErrorListener(this);
        // rn视图渲染成功时隐藏loading效果
        crnFragment.setReactViewDisplayListener(this);
        try {
            // The page URL is handed to the fragment in its arguments under the CRNURLKey key.
            Bundle bundle = new Bundle();
            bundle.putString("CRNURLKey", url);
            crnFragment.setArguments(bundle);
        } catch (Exception e) {
        }
        // commit schedules the transaction instead of running it at once, so the fragment attaches
        // after the current main-thread work finishes.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, crnFragment, CRNBaseFragment.class.getName())
                .commit();

        // 状态栏高度为0时给标题栏一个默认的顶部间距
        if (HUIDisplayHelper.pxToDp(StatusBarUtils.getStatusBarHeight(this)) == 0) {
            ebkTitleBarRoot.setPadding(0, HUIDisplayHelper.dpToPx(25), 0, 0);
        } else {
            // Otherwise the top padding is the status bar height plus 2dp, e.g. 72 px + 6 px = 78
            // px at 3x density.
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            ebkTitleBarRoot.setPadding(0, statusBarHeight + HUIDisplayHelper.dpToPx(2), 0, 0);
        }
    }

    /**
     * Returns the embedded page's URL, or null before renderUI has created the fragment.
     */
    public CRNURL getCRNURL() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13120, new Class[0], CRNURL.class);
        if (result.isSupported) {
            return (CRNURL) result.result;
        }
        return crnFragment != null ? crnFragment.getCRNURL() : null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13121, new Class[0], ReactInstanceManager.class);
        if (result.isSupported) {
            return (ReactInstanceManager) result.result;
        }
        return crnFragment != null ? crnFragment.getReactInstanceManager() : null;
    }

    /**
     * On a React Native load failure, unregisters the room dialog event listeners and finishes the
     * activity, so the screen does not stay open on a broken page.
     */
    @Override
    public void onErrorBrokeCallback(int errorCode, String message) {
        if (PatchProxy.proxy(new Object[]{errorCode, message}, this, changeQuickRedirect, false, 13139, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.getErrorViewVisible();
        }
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_ROOM_DIALOG_MSG_FROM_RN_ID", "HOTEL_DETAIL_ROOM_DIALOG_CLOSE_MSG_TAG");
        finish();
    }

    @Override
    public void reactViewDisplayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.removeProcess();
        }
    }

    @Override
    public boolean checkLoadingStatus(boolean fromLoadMore) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte((byte) (fromLoadMore ? 1 : 0))}, this, changeQuickRedirect, false, 13135, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.checkLoadingStatus(fromLoadMore) && (!fromLoadMore || (adapter != null && !adapter.isEmpty()));
    }

    @Override
    public void loadService(boolean fromLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (fromLoadMore ? 1 : 0))}, this, changeQuickRedirect, false, 13136, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.loadService(fromLoadMore);

        setLoadingContentViewsVisibility(true);
        EbkSender.INSTANCE.getHotelRoomTypes(this.getApplication(), getData().req, new EbkSenderCallback<GetHotelRoomTypesResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13158, new Class[]{Context.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                setLoadingContentViewsVisibility(false, true);
                return super.onComplete(context);
            }

            public boolean onSuccess(Context context, @NonNull GetHotelRoomTypesResponseType rsp) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, rsp}, this, changeQuickRedirect, false, 13157, new Class[]{Context.class, GetHotelRoomTypesResponseType.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A response that arrives while the screen is closing is dropped with true,
                // leaving the view model untouched.
                if (isFinishingOrDestroyed()) {
                    return true;
                }
                getData().rsp = rsp;
                updateListData();
                return false;
            }
        });
        reflushAutoPricing();
    }

    /**
     * Only domestic hotels query auto pricing; status 1 shows the banner and any other status
     * hides it. For other hotels, the banner keeps whatever visibility it has.
     */
    public void reflushAutoPricing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()) {
            EbkSender.INSTANCE.getAutoPricing(RoomPriceActivity.this.getApplication(), new GetAutoPricingRequestType(), new EbkSenderCallback<GetAutoPricingResponseType>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onSuccess(Context context, @NonNull GetAutoPricingResponseType rsp) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, rsp}, this, changeQuickRedirect, false, 13160, new Class[]{Context.class, GetAutoPricingResponseType.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (isFinishingOrDestroyed()) {
                        return false;
                    }
                    if (rsp.getStatus() == 1) {
                        roomPriceAutoChangePriceTips.setVisibility(View.VISIBLE);
                    } else {
                        roomPriceAutoChangePriceTips.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void initPrepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initPrepare();
        if (isEmptyData()) {
            setData(new RoomPriceViewModel());
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        findViewById(R.id.titleBarMenuView).setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 13146, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            EbkActivityFactory.openBulkPriceChange();
        });
        adapter = new RoomPriceExpandableListAdapter(this);
        // After a price change in the list, the adapter's callback reloads the whole list.
        adapter.setCallback((context, type) -> reloadAfterChange(context, type));
        mListView.setPullRefreshEnable(false);
        mListView.setDropdownReboundEnable(false);
        mListView.setDivider(null);
        mListView.setAdapter(adapter);
    }

    /**
     * The change response is ignored; the list is reloaded as a fresh load rather than a
     * load-more.
     */
    private void reloadAfterChange(Context context, ChangeRoomPriceResponseType res) {
        if (PatchProxy.proxy(new Object[]{context, res}, this, changeQuickRedirect, false, 13145, new Class[]{Context.class, ChangeRoomPriceResponseType.class}, Void.TYPE).isSupported) {
            return;
        }
        loadServiceFlow(false);
    }

    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.registerListener();
        titleBarBackView.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 13144, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            Activity activity = ActivityStack.Instance().curr();
            if (activity != null) {
                ImeUtils.hideIme(activity);
                ActivityStack.Instance().pop();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 13155, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // onScroll fires repeatedly while the end is in view. An empty list also matches,
                // since getLastVisiblePosition and getCount() - 1 are both -1, so
                // checkLoadingStatus is what keeps such calls from paging.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadServiceFlow(true);
                }
            }
        });
        // Wires the banner's open and close buttons and the hide button to their handlers.
        roomPriceAutoChangePriceTipsBtn.setOnClickListener(view -> onAutoChangePriceTipsClick(view));
        roomPriceAutoChangePriceTipsClose.setOnClickListener(view -> onAutoChangePriceTipsCloseClick(view));
        hideCross.setOnClickListener(view -> onHideCrossClick(view));
    }

    private void onHideCrossClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13141, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        hideCrossView();
    }

    /**
     * Makes the same move as hideContainer but with ObjectAnimator's default interpolator, and
     * only when the panel is fully shown.
     */
    public void hideCrossView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13127, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContainer.getTranslationY() == 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mContainer, "translationY", 0, -containerOffset).setDuration(600);
            animator.start();
        }
    }

    /**
     * Toggles the panel. When it is fully hidden, a click event is logged and it is shown; when it
     * is fully shown, it is hidden; a tap during an animation does nothing.
     */
    private void onTitleBarTitleClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13147, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContainer.getTranslationY() == -containerOffset) {
            EbkAppGlobal.ubtTriggerClick(R.string.htl_ebk_app_more_click);
            showContainer();
        } else if (mContainer.getTranslationY() == 0) {
            hideContainer();
        }
    }

    /**
     * Hides the banner at once, then sends setAutoPricing built with 2. The response is not used,
     * so the banner stays hidden whatever the call returns, until reflushAutoPricing runs again.
     */
    private void onAutoChangePriceTipsCloseClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13142, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setVisibility(roomPriceAutoChangePriceTips, View.GONE);
        EbkSender.INSTANCE.setAutoPricing(RoomPriceActivity.this.getApplication(), new SetAutoPricingRequestType(2), new EbkSenderCallback<SetAutoPricingResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onSuccess(Context context, @NonNull SetAutoPricingResponseType rsp) {
                return false;
            }
        });
    }

    /**
     * Opens the auto price change page; the banner is refreshed by reflushAutoPricing when this
     * screen resumes.
     */
    private void onAutoChangePriceTipsClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13143, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkCRNJumpHelper.INSTANCE.jumpAutoChangePricePage(RoomPriceActivity.this);
    }

    public void updateListData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 切回主线程刷新列表
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 13165, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        updateData(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 13163, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // An error takes the same path as completion, so the list is still redrawn
                        // and refresh ends.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13164, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Views are left untouched once the activity is finishing.
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                        mListView.completeRefresh(false);
                        // The first group is expanded after every refresh, so it is open by
                        // default.
                        mListView.expandGroup(0);
                    }

                    private void updateData(Integer o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 13162, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        adapter.setData(getData().getHotelRoomTypesGroup());
                    }
                });
    }
}
