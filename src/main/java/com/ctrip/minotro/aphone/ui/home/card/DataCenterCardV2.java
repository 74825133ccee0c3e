/*
 * Home-page card that shows real-time business figures in a three-column grid. The grid is filled
 * from DataCenterCardMockData first, then from the queryRealTimeDataBFF response. The constructor
 * registers on the event bus, builds the views with the root hidden, and then starts the load. The
 * load is skipped when the current home role lacks the dataCenter permission, and the
 * pull-to-refresh held by MainHelper is finished in that case or when the request completes.
 * Within this class only marketDataPermission, run on each permission-list event, makes the root
 * visible, and onPageDestroy unregisters from the bus.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.response.QueryRealTimeDataBFFResponse;
import com.Hotel.MinoTro.sender.model.response.dto.RealTimeDataBFFDto;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.trace.DebugTrace;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.card.datacenter.BaseDataCenter;
import com.ctrip.minotro.aphone.ui.home.card.datacenter.DataCenterAdapter;
import com.ctrip.minotro.aphone.ui.home.card.datacenter.DataCenterCardMockData;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.common.model.event.EbkGetPermissionListEvent;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataCenterCardV2 extends BaseDataCenter {
    /**
     * Robust patch hook: every method first asks PatchProxy whether a patch handles the call and
     * returns early when isSupported is true, skipping the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so click handlers can cast it to Activity for SchemeFilter.navScheme, so the card needs
     * an Activity context.
     */
    private Context context;
    private LinearLayout rootLayout;
    private LinearLayout marketTitleLayout;
    private TextView marketTitleView;
    private TextView refreshTimeView;

    private RecyclerView dataRecyclerView;
    /**
     * Holds RealTimeDataBFFDto items; the item click handler casts getItem results to that type.
     */
    private DataCenterAdapter adapter;


    /**
     * Views are built before initData because the request callback writes into refreshTimeView,
     * marketTitleView and adapter.
     */
    public DataCenterCardV2(Context context) {
        super(context);
        AppMethodBeat.i(3361);
        this.context = context;
        EbkEventBus.register(this);
        initViews();
        initData();
        DebugTrace.traceHomeLifecycle("DataCenterCardV2", "DataCenterCardV2");

        AppMethodBeat.o(3361);
    }

    /**
     * Called both when permission is missing and from onComplete, so the shared refresh layout is
     * finished on either path.
     */
    private void finishRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8531, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3400);
        MainHelper.getInstance().setLearnEnabled(false);
        MainHelper.getInstance().getRefreshLayout()
                .finishRefresh();
        AppMethodBeat.o(3400);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8527, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3377);
        LayoutInflater.from(context)
                .inflate(R.layout.data_center_card_v2, this);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        marketTitleLayout = (LinearLayout) findViewById(R.id.market_title_ll);
        marketTitleView = (TextView) findViewById(R.id.market_title_tv);
        refreshTimeView = (TextView) findViewById(R.id.refresh_time);
        dataRecyclerView = findViewById(R.id.rvDataCenter);

        // Any exception in the click body, such as a failed cast of the item or of context to
        // Activity, is caught and printed, so the click then does nothing.
        adapter = new DataCenterAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 8538, new Class[]{BaseQuickAdapter.class, View.class, int.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3357);
                try {
                    String ubtValue;

                    RealTimeDataBFFDto realTimeDataBFFDto = (RealTimeDataBFFDto) DataCenterCardV2.this.adapter.getItem(position);
                    checkOverseasHotel();
                    SchemeFilter.navScheme((Activity) context, StringUtils.changeNullOrWhiteSpace(realTimeDataBFFDto.getUrlScheme()));
                    // The tracked value is the 1-based position: a click on the first cell,
                    // position 0, sends "1".
                    ubtValue = (position + 1) + "";
                    EbkAppGlobal.homeUbtClickNew("Data_ViewMore", ubtValue);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(3357);
            }
        });
        dataRecyclerView.setAdapter(adapter);
        // replaceData swaps the adapter's list, so updateData later overwrites these items when
        // the response carries a non-null list.
        adapter.replaceData(DataCenterCardMockData.getMockData());

        // Three columns per row: six items lay out as two rows of three.
        dataRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Localized title with a built-in fallback; updateData may overwrite it with the server
        // title.
        marketTitleView.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.realTimeData", "实时经营数据"));
        // Default target is the fixed data-centre scheme in onMoreClick; updateData may replace
        // this listener with onTitleClick.
        marketTitleLayout.setOnClickListener(v -> onMoreClick(v));
        // Hidden until marketDataPermission finds a Data_Center permission.
        rootLayout.setVisibility(GONE);
        AppMethodBeat.o(3377);
    }

    /**
     * The cast to Activity here is outside any try, unlike the item click handler.
     */
    private void onMoreClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8535, new Class[]{View.class}).isSupported) {
            return;
        }
        checkOverseasHotel();
        SchemeFilter.navScheme((Activity) context, "ctripebk://wireless/statistics/dataCentre");
        EbkAppGlobal.homeUbtClickNew("Data_More");
    }

    private void checkOverseasHotel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8529, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3389);
        if (EbkHotelInfoHelper.isOverseasHotel()) {
            AppMethodBeat.o(3389);

            return;
        }
        AppMethodBeat.o(3389);

    }

    /**
     * Base-class entry point; it only starts loadHomeMarketData.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8528, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3382);
        loadHomeMarketData();
        AppMethodBeat.o(3382);
    }

    /**
     * Also callable from outside to reload, for example on pull-to-refresh, since every path ends
     * with finishRefreshing.
     */
    public void loadHomeMarketData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8530, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3397);
        try {
            // If reading the role or its permission throws, the exception is printed and execution
            // falls through to the request as if permitted.
            if (!Storage.getCurrentHomeRole().permission.dataCenter) {
                finishRefreshing();
                AppMethodBeat.o(3397);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The application context is passed to the sender, while views are updated through the
        // card's own fields.
        EbkSender.queryRealTimeDataBFF(EbkAppGlobal.getApplicationContext(), new EbkSenderCallback<QueryRealTimeDataBFFResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull QueryRealTimeDataBFFResponse response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8542, new Class[]{Context.class, IRetResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Success is delegated to updateData, whose result (always false) is returned.
                return updateData(context, (QueryRealTimeDataBFFResponse) response);
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, this, changeQuickRedirect, false, 8540, new Class[]{Context.class, RetApiException.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(3371);
                super.onFail(context, e);
                AppMethodBeat.o(3371);
                return false;
            }

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8541, new Class[]{Context.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(3379);
                // finishRefreshing here stops the refresh once the request has completed.
                super.onComplete(context);
                finishRefreshing();
                AppMethodBeat.o(3379);
                return false;
            }

            /**
             * 更新界面
             */
            public boolean updateData(Context context, @NonNull QueryRealTimeDataBFFResponse response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8539, new Class[]{Context.class, QueryRealTimeDataBFFResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(3367);

                try {
                    // A blank updateTimeText leaves the previous refresh time shown.
                    if (!StringUtils.isNullOrWhiteSpace(response.updateTimeText)) {
                        refreshTimeView.setText(response.updateTimeText);
                    }

                    // Title text and click target both come from getDataCenterTitle; any exception
                    // thrown in this try goes to the empty catch, and the list replacement below
                    // is then skipped.
                    if (!StringUtils.isNullOrWhiteSpace(response.updateTimeText)) {
                        marketTitleView.setText(response.getDataCenterTitle().getTitle());
                        marketTitleLayout.setOnClickListener(v -> onTitleClick(response, v));
                    }

                    // A null list keeps the current items; a non-null empty list clears the grid.
                    if(response.realTimeDataList!=null){
                        adapter.replaceData(response.realTimeDataList);
                    }

                } catch (Exception ex) {

                }
                AppMethodBeat.o(3367);
                return false;
            }

            // Uses the response captured when the listener was set, so the scheme stays that of
            // the last update that replaced it.
            private void onTitleClick(QueryRealTimeDataBFFResponse response, View v) {
                if (PatchProxy.proxy(new Object[]{response, v}, this, changeQuickRedirect, false, 8543, new Class[]{QueryRealTimeDataBFFResponse.class, View.class}).isSupported) {
                    return;
                }
                checkOverseasHotel();
                SchemeFilter.navScheme((Activity) DataCenterCardV2.this.context, response.getDataCenterTitle().getUrlScheme());
                EbkAppGlobal.homeUbtClickNew("Data_More");
            }


        });
        AppMethodBeat.o(3397);
    }

    /**
     * Shows the root if any stored permission has ModuleName equal to "Data_Center" ignoring case,
     * otherwise hides it; for modules ["Order", "data_center"] the card becomes visible.
     */
    public void marketDataPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8532, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3407);
        try {
            // An exception here, such as a null permission list or ModuleName, is swallowed and
            // leaves the visibility unchanged.
            for (Permission permission : Storage.getPermissions()) {
                if (permission.ModuleName.equalsIgnoreCase("Data_Center")) {
                    ViewUtils.setVisibility(rootLayout, VISIBLE);
                    AppMethodBeat.o(3407);
                    return;
                }
            }
            ViewUtils.setVisibility(rootLayout, GONE);

        } catch (Exception ex) {

        }
        AppMethodBeat.o(3407);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEbkGetPermissionListEventBus(EbkGetPermissionListEvent event) {// 获取权限 之后执行

        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8533, new Class[]{EbkGetPermissionListEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3412);
        marketDataPermission();
        AppMethodBeat.o(3412);
    }


    /**
     * Unregisters so the bus no longer delivers permission events to this card; any exception from
     * unregister is printed and ignored.
     */
    @Override
    public void onPageDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8534, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3416);
        try {
            EbkEventBus.unregister(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        DebugTrace.traceHomeLifecycle("DataCenterCardV2", "onPageDestroy");

        AppMethodBeat.o(3416);
    }
}
