/*
 * Builds the home page header as a vertical stack of four cards: hotel tips, a data-center card,
 * an app grid and a banner that starts hidden. A stored switch picks the old or V2 data-center
 * card, and both are handled through BaseDataCenter. The tips, data-center and grid cards are
 * handed to the MainHelper singleton so other screens can reach them. The header joins the event
 * bus in its constructor and leaves it in onPageDestroy. Bus events, delivered on the main thread,
 * show or hide the banner and apply the current home role's permissions to the data center and
 * grid.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.Hotel.MinoTro.R;
import com.android.app.trace.DebugTrace;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.ui.home.card.datacenter.BaseDataCenter;
import com.ctrip.minotro.aphone.ui.home.event.EbkControlCardsShowEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkHomeRolePermissionEvent;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.view.OnPageLifecycle;
import com.ctrip.minotro.common.storage.Storage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHeader extends LinearLayout implements OnPageLifecycle {
    private Context context;
    private LinearLayout rootLayout;

    private AppGridView gridView;
    private HotelTipsView tipsView;
    private BaseDataCenter dataCenter;
    private BannerCard bannerCard;

    public MainHeader(Context context) {
        super(context);
        this.context = context;
        // Pairs with the unregister in onPageDestroy; until that runs, the bus keeps a reference
        // to this view.
        EbkEventBus.register(this);
        MainHelper.getInstance().setMainHeader(this);

        initView();

        DebugTrace.traceHomeLifecycle("MainHeader", "MainHeader");
    }

    @Override
    public void onPageDestroy() {
        // Unregistering sits outside the try, so a failing child destroy cannot leave the header
        // subscribed.
        EbkEventBus.unregister(this);

        try {
            if (gridView != null) {
                gridView.onPageDestroy();
            }

            if (dataCenter != null) {
                dataCenter.onPageDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugTrace.traceHomeLifecycle("MainHeader", "onPageDestroy");
    }

    /**
     * Relies on all four cards being non-null, which the constructor's call to initView
     * guarantees.
     */
    public void refreshData() {
        tipsView.initData();
        dataCenter.initData();
        gridView.initData(true);
        bannerCard.initData();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.main_header, this);
        rootLayout = (LinearLayout) findViewById(R.id.root);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        tipsView = new HotelTipsView(context);
        rootLayout.addView(tipsView, params);

        // Both branches produce a BaseDataCenter, so the rest of the class treats the two card
        // versions alike.
        boolean useOldDataCenterCard = Storage.isUseOldDataCenterCard();
        DebugTrace.traceCustomLog("ebkswitch", "useOldDataCenterCard:" + useOldDataCenterCard);
        if (useOldDataCenterCard) {
            dataCenter = new DataCenterCard(context);
        } else {
            dataCenter = new DataCenterCardV2(context);
        }
        rootLayout.addView(dataCenter, params);

        gridView = new AppGridView(context);
        rootLayout.addView(gridView, params);

        bannerCard = new BannerCard(context);
        rootLayout.addView(bannerCard, params);

        MainHelper.getInstance().setHotelTipsView(tipsView);
        MainHelper.getInstance().setDataCenter(dataCenter);
        MainHelper.getInstance().setAppGridView(gridView);

        try {
            // The banner is hidden until an EbkControlCardsShowEvent with show set arrives.
            bannerCard.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onControlBannerCardEventBus(final EbkControlCardsShowEvent event) {
        if (event == null) {
            return;
        }

        if (event.show){
            ViewUtils.setVisibility(bannerCard, VISIBLE);
        } else {
            ViewUtils.setVisibility(bannerCard, GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onHomeRolePermissionEventBus(final EbkHomeRolePermissionEvent event) {
        if (event == null) {
            return;
        }

        try {
            DebugTrace.traceEventBus("EbkHomeRolePermissionEvent", "MainHeader");
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Records the visibility from before the permission is applied, so data is reloaded
            // only on a hidden-to-visible change: GONE to VISIBLE calls initData, while VISIBLE to
            // VISIBLE does not.
            int visibility = dataCenter.getVisibility();
            dataCenter.setVisibility(Storage.getCurrentHomeRole().permission.dataCenter ? VISIBLE : GONE);
            if (dataCenter.getVisibility() == VISIBLE) {
                if (dataCenter.getVisibility() != visibility) {
                    dataCenter.initData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The grid only changes visibility here and is not reloaded when it becomes visible,
        // unlike the data center above.
        gridView.setVisibility(Storage.getCurrentHomeRole().permission.grid ? VISIBLE : GONE);
        MainHelper.getInstance().getWorkTabView().refreshSetting(true);
    }
}
