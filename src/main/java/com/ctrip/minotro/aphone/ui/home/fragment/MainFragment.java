/*
 * Builds and refreshes the hotel home screen: a header card, a work-tab strip and a bottom
 * ViewPager2 inside a pull-to-refresh layout, with the hotel name as a tappable title. initViews
 * creates the views and adapters and hands them to the MainHelper singleton, which shares them
 * with the rest of the home screen. lazyLoad fetches the user role, resource popups and hotel info
 * once, then runs loadData on every call. Pull-to-refresh, EbkRefreshHomePageEvent and an
 * EbkLifecycleEvent noticed in onResume all lead to the same reload steps, which also post
 * list-refresh events on EbkEventBus. Most methods first ask PatchProxy and return its result
 * instead when it reports the call as supported, and AppMethodBeat.i and o with matching ids
 * bracket most bodies.
 */
package com.ctrip.minotro.aphone.ui.home.fragment;

import com.ctrip.minotro.common.storage.CrnStorage;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.HomeRole;
import com.Hotel.MinoTro.sender.model.entity.main.EbkResourcePopups;
import com.Hotel.MinoTro.sender.model.response.GetHotelInfoBFFResponse;
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourcePopupsResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetUserRoleResponseType;
import com.Hotel.MinoTro.sender.model.response.main.SetEbkResourceOperationRequestType;
import com.android.app.trace.DebugTrace;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.dialog.type.EbkDialogModelKt;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.ActivityUtils;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.devices.DeviceOsUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.adapter.AuditListAdapter;
import com.ctrip.minotro.aphone.ui.home.adapter.LearnListAdapter;
import com.ctrip.minotro.aphone.ui.home.adapter.OpenWorkTabAdapter;
import com.ctrip.minotro.aphone.ui.home.adapter.ToDoListAdapter;
import com.ctrip.minotro.aphone.ui.home.card.MainHeader;
import com.ctrip.minotro.aphone.ui.home.dialog.CommonNotificationDialog;
import com.ctrip.minotro.aphone.ui.home.event.EbkHomeRolePermissionEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkLifecycleEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkOnRefreshCardsEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshAuditListEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshHomePageEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshToDoListEvent;
import com.ctrip.minotro.aphone.ui.home.fragment.home.MainBottomVpAdapter;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.model.ToDoItem;
import com.ctrip.minotro.aphone.ui.home.view.HomeWorkTabView;
import com.ctrip.minotro.aphone.ui.home.view.OnPageLifecycle;
import com.ctrip.minotro.aphone.ui.order.MarketResourceDialogKt;
import com.ctrip.minotro.common.model.event.EbkMainUnReadInfoEvent;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.model.IRetResponse;
import common.android.ui.myxlistview.utils.XRefreshHelper;

import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EbkContentViewRes(R.layout.fragment_main)
public class MainFragment extends MainBaseFragment {
    /**
     * Hook read by every PatchProxy.proxy call in the fragment's own methods; each anonymous class
     * below declares its own static field of this name, so calls inside those classes read that
     * class's field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout hotelNameLayout;
    /**
     * Title text, written by refreshTitle on resume and by the hotel info response.
     */
    private TextView hotelNameTv;
    private ImageView selectRoleTips;
    /**
     * Created in initViews; refreshCardsData calls it without a null check, so card refreshes
     * depend on initViews having run.
     */
    private MainHeader mainHeader;
    private SmartRefreshLayout refreshLayout;
    /**
     * Receives onPageDestroy in onDestroy; initViews fills it with mainHeader, then workTabView.
     */
    private List<OnPageLifecycle> pageLifecycles;
    // 收到 EbkLifecycleEvent 后置为 true，下次 onResume 时重新加载首页
    private boolean isHomeMainTainPage = false;

    /**
     * Creates the fragment and attaches the bundle through setArguments; a null bundle leaves the
     * fragment without arguments.
     */
    public static MainFragment newInstance(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 8613, new Class[]{Bundle.class});
        if (result.isSupported) {
            return (MainFragment) result.result;
        }
        AppMethodBeat.i(3436);
        MainFragment f = new MainFragment();
        f.setArguments(bundle);
        AppMethodBeat.o(3436);
        return f;
    }

    /**
     * Runs the one-time fetches on the first call and loadData on every call; the reload paths
     * call it again, so only loadData repeats after the first load.
     */
    @Override
    public void lazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8615, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3488);
        // isFirstLoad belongs to the base class. Once it is cleared, later calls skip all three
        // fetches, which is why reloadAll and onPullRefresh call fetchHotelInfo themselves after
        // lazyLoad.
        if (isFirstLoad) {
            fetchUserRole();
            fetchResourcePopups();
            fetchHotelInfo();
            isFirstLoad = false;
        }

        loadData();
        AppMethodBeat.o(3488);
    }

    /**
     * Assigns every view field that the refresh handlers, title code and network callbacks use, so
     * those paths depend on this having run first.
     */
    @Override
    public void initViews(@NonNull View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 8614, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3478);
        super.initViews(rootView);
        // 状态栏背景
        if (getActivity() != null) {
            // Skipped when the fragment has no activity, because both the status bar and the theme
            // used to resolve the color come from it.
            StatusBarUtils.setColor(getActivity(), getResources().getColor(R.color.color_1658DC, getActivity().getTheme()), 0);
        }
        DebugTrace.traceHomeLifecycle("MainFragment", "initViews");
        this.pageLifecycles = new ArrayList();
        this.hotelNameTv = rootView.findViewById(R.id.hotel_name_tv);
        this.hotelNameLayout = rootView.findViewById(R.id.hotel_name_layout);
        this.selectRoleTips = rootView.findViewById(R.id.select_role_tips);

        refreshLayout = rootView.findViewById(R.id.srlLayout);

        ClassicsHeader header = rootView.findViewById(R.id.srlHeader);
        LinearLayout llScrollContainer = rootView.findViewById(R.id.llScrollContainer);
        LinearLayout llNoscrollContainer = rootView.findViewById(R.id.llNoscrollContainer);

        ViewPager2 vpMainBottom = rootView.findViewById(R.id.vpHomeBottom);
        // MainHelper is a singleton, so these calls replace any pager and refresh layout stored by
        // an earlier MainFragment instance.
        MainHelper.getInstance().setViewPager(vpMainBottom);
        MainHelper.getInstance().setRefreshLayout(refreshLayout);

        // ViewPager中Fragment缓存数量
        vpMainBottom.setOffscreenPageLimit(4);

        // 下拉刷新
        header.setArrowDrawable(XRefreshHelper.getRefreshDrawable(getApplicationContext()));
        // The same drawable is used for the arrow and for the progress state.
        header.setProgressDrawable(XRefreshHelper.getRefreshDrawable(getApplicationContext()));
        // Only pull-down refresh is enabled; onPullRefresh, registered at the end of this method,
        // handles it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);

        ToDoListAdapter adapter = new ToDoListAdapter(getContext());
        for (int i = 0; i < 4; i++) {
            adapter.getItems().add(new ToDoItem());
        }
        MainHelper.getInstance().setToDoAdapter(adapter);
        MainHelper.getInstance().setAuditAdapter(new AuditListAdapter(getContext()));
        MainHelper.getInstance().setLearnAdapter(new LearnListAdapter(getActivity()));
        MainHelper.getInstance().setOpenWorkTabAdapter(new OpenWorkTabAdapter(getActivity()));
        // Pages are hosted through the child fragment manager and this fragment's lifecycle, so
        // they are tied to this fragment rather than to the activity.
        vpMainBottom.setAdapter(new MainBottomVpAdapter(getChildFragmentManager(), getLifecycle()));
        // Swiping is turned off; the bottom pager changes page only when code sets it.
        vpMainBottom.setUserInputEnabled(false);

        // The header goes into the scrolling container and the work tab into the non-scrolling
        // one; both are added to pageLifecycles so onDestroy can notify them.
        mainHeader = new MainHeader(getActivity());
        this.pageLifecycles.add(mainHeader);
        llScrollContainer.addView(mainHeader);

        LinearLayout.LayoutParams workParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        HomeWorkTabView workTabView = new HomeWorkTabView(getContext());
        llNoscrollContainer.addView(workTabView, workParams);
        this.pageLifecycles.add(workTabView);
        MainHelper.getInstance().setWorkTabView(workTabView);

        // Audit orders load for the current date and the learning maps load here, before lazyLoad
        // runs.
        MainHelper.getInstance().loadAuditOrders(DateUtil.getCurrentDate());
        MainHelper.getInstance().loadLearnMaps();

        // A status bar height of 0 dp gets a fixed 32 dp top padding and no bottom padding.
        // Otherwise the top is 8 dp plus the real bar height in pixels: at density 3 with a 72 px
        // bar, the top is 24 + 72 = 96 px and the bottom is 8 dp = 24 px.
        if (HUIDisplayHelper.pxToDp(StatusBarUtils.getStatusBarHeight(getContext())) == 0) {
            this.hotelNameLayout.setPadding(HUIDisplayHelper.dpToPx(16), HUIDisplayHelper.dpToPx(32), HUIDisplayHelper.dpToPx(16), 0);
        } else {
            this.hotelNameLayout.setPadding(HUIDisplayHelper.dpToPx(16), HUIDisplayHelper.dpToPx(8) + StatusBarUtils.getStatusBarHeight(getActivity()), HUIDisplayHelper.dpToPx(16), HUIDisplayHelper.dpToPx(8));
        }
        // Method references bind this fragment's handlers; the title tap works only while
        // hotelNameLayout is enabled, which the title code decides.
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        hotelNameLayout.setOnClickListener(this::openHotelList);
        selectRoleTips.setOnClickListener(this::hideRoleTips);
        AppMethodBeat.o(3478);
    }

    /**
     * Hides the role tip when it is tapped; no other code in this class changes its visibility.
     */
    private void hideRoleTips(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8636, new Class[]{View.class}).isSupported) {
            return;
        }
        selectRoleTips.setVisibility(View.GONE);
    }

    /**
     * Reached only while hotelNameLayout is enabled; refreshTitle and the hotel info callback
     * disable it for company type H accounts.
     */
    private void openHotelList(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8637, new Class[]{View.class}).isSupported) {
            return;
        }
        EbkActivityFactory.openHotelListActivity(getActivity(), false, Storage.isCompanyTypeH(), null, 1);
    }

    /**
     * Adds tracing around the base call only, and does the same in onInvisible and onStop.
     */
    @Override
    public void onVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8621, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3525);
        super.onVisible();
        AppMethodBeat.o(3525);
    }

    @Override
    public void onInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8622, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3531);
        super.onInvisible();
        AppMethodBeat.o(3531);
    }

    /**
     * Rebuilds the title from Storage on every resume. A full reload runs only if an
     * EbkLifecycleEvent set isHomeMainTainPage since the last check.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8625, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3565);
        super.onResume();
        refreshTitle();
        reloadIfNeeded();
        DebugTrace.traceHomeLifecycle("MainFragment", "onResume");
        AppMethodBeat.o(3565);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8623, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3540);
        super.onStop();
        AppMethodBeat.o(3540);
    }

    /**
     * Notifies each registered view after the base teardown. A single try wraps the whole loop, so
     * an exception from one view stops the remaining calls; it is printed and destroy finishes.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8627, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3587);
        super.onDestroy();
        DebugTrace.traceHomeLifecycle("MainFragment", "onDestroy");
        try {
            if (this.pageLifecycles != null && !this.pageLifecycles.isEmpty()) {
                Iterator<OnPageLifecycle> it = this.pageLifecycles.iterator();
                while (it.hasNext()) {
                    it.next().onPageDestroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3587);
    }

    /**
     * Delegates to the header created in initViews; called from the card event and from both
     * reload paths.
     */
    public void refreshCardsData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8617, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3498);
        mainHeader.refreshData();
        AppMethodBeat.o(3498);
    }

    /**
     * Delivered on the main thread, so the header can update its views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onRefreshCardsData(EbkOnRefreshCardsEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8616, new Class[]{EbkOnRefreshCardsEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3493);
        refreshCardsData();
        AppMethodBeat.o(3493);
    }

    /**
     * A null event is ignored. Otherwise autoRefresh starts the refresh animation and fires the
     * listener set in initViews, so onPullRefresh runs just as it does for a manual pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onRefreshHomePageEventBus(EbkRefreshHomePageEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8631, new Class[]{EbkRefreshHomePageEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3635);
        if (event == null) {
            AppMethodBeat.o(3635);
        } else {
            refreshLayout.autoRefresh();
            AppMethodBeat.o(3635);
        }
    }

    /**
     * Same steps as onPullRefresh, but started from code through reloadWithUnreadInfo. Learning is
     * re-enabled before lazyLoad, then cards and hotel info refresh, and the to-do and audit lists
     * are asked to reload through EbkEventBus.
     */
    private void reloadAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8635, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3675);
        MainHelper.getInstance().setLearnEnabled(true);
        lazyLoad();
        // 刷新首页卡片
        refreshCardsData();
        // 刷新酒店信息
        fetchHotelInfo();
        EbkEventBus.post(new EbkRefreshToDoListEvent());
        EbkEventBus.post(new EbkRefreshAuditListEvent());
        AppMethodBeat.o(3675);
    }

    /**
     * The parameter shadows the refreshLayout field and is not used. This method does not finish
     * the refresh; loadData does that only for overseas hotels.
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 8638, new Class[]{RefreshLayout.class}).isSupported) {
            return;
        }
        MainHelper.getInstance().setLearnEnabled(true);
        lazyLoad();
        // 刷新首页卡片
        refreshCardsData();
        // 刷新酒店信息
        fetchHotelInfo();
        EbkEventBus.post(new EbkRefreshToDoListEvent());
        EbkEventBus.post(new EbkRefreshAuditListEvent());
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8618, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3504);
        if (EbkHotelInfoHelper.isOverseasHotel()) {
            // Overseas hotels end the refresh animation immediately. In the shown code, this is
            // the only place that calls finishRefresh.
            refreshLayout.finishRefresh();
        }

        // A stored outside scheme is opened once: it is navigated, then cleared so later loadData
        // calls do not navigate again. No navigation happens without an activity, and the scheme
        // then stays stored for the next call.
        String outUrlScheme = Storage.getOutUrlScheme();
        if (!StringUtils.isEmpty(outUrlScheme) && getActivity() != null) {
            SchemeFilter.navScheme(getActivity(), outUrlScheme);
            Storage.setOutUrlScheme("");
            scheduleFinishSchemeFilter();
        }
        AppMethodBeat.o(3504);
    }

    /**
     * Applies only on Harmony devices; on other systems nothing is scheduled.
     */
    private void scheduleFinishSchemeFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8619, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3511);
        if (!DeviceOsUtils.isHarmony()) {
            AppMethodBeat.o(3511);
            return;
        }
        // Posts finishSchemeFilterActivities to the UI thread with a delay argument of 4000, so
        // the navigation started by loadData runs before the filter activities are closed.
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8641, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(3408);
                finishSchemeFilterActivities();
                AppMethodBeat.o(3408);
            }
        }, 4000);
        AppMethodBeat.o(3511);
    }

    /**
     * Finishes every open activity whose simple class name equals SchemeFilterActivity, ignoring
     * case and package. Any exception while walking the list is printed and ends the loop.
     */
    private void finishSchemeFilterActivities() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8620, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3519);
        try {
            Iterator<Activity> it = ActivityUtils.getAllActivitys().iterator();
            while (it.hasNext()) {
                Activity ac = it.next();
                if (ac.getClass().getSimpleName().equalsIgnoreCase("SchemeFilterActivity")) {
                    ac.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3519);
    }

    /**
     * Requests hotel info with the application context; the name in the response updates both
     * Storage and the title.
     */
    private void fetchHotelInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8633, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3648);
        EbkSender.getHotelInfo(getApplicationContext(), new EbkSenderCallback<GetHotelInfoBFFResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // A blank or whitespace name changes nothing. Otherwise the name is stored, so
            // getTitle returns it on later resumes, and the title is set with hotelNameLayout
            // disabled for company type H and enabled for other accounts. Exceptions are swallowed
            // without logging, and the method always returns false.
            public boolean handleHotelInfo(Context context, @NonNull GetHotelInfoBFFResponse response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8651, new Class[]{Context.class, GetHotelInfoBFFResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(3433);
                try {
                    String hotelName = response.getHotelName();
                    if (!StringUtils.isNullOrWhiteSpace(hotelName)) {
                        Storage.setHotelDisplayName(MainFragment.this.getContext(), hotelName);

                        if (Storage.isCompanyTypeH()) {
                            ViewUtils.setText(hotelNameTv, hotelName);
                            ViewUtils.setEnabled(hotelNameLayout, false);
                        } else {
                            ViewUtils.setText(hotelNameTv, hotelName + "   " + 1 + ">");
                            ViewUtils.setEnabled(hotelNameLayout, true);
                        }
                    }
                } catch (Exception e) {
                }
                AppMethodBeat.o(3433);
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull GetHotelInfoBFFResponse response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8652, new Class[]{Context.class, IRetResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return handleHotelInfo(context, (GetHotelInfoBFFResponse) response);
            }
        });
        AppMethodBeat.o(3648);
    }

    /**
     * Fetches the user's home role once per fragment, from the first lazyLoad. Both the request
     * and the handling are wrapped so that failures are only printed.
     */
    private void fetchUserRole() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8632, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3643);
        try {
            EbkSender.getUserRole(getApplicationContext(), new EbkSenderCallback<GetUserRoleResponseType>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(Context context, @NonNull GetUserRoleResponseType response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8650, new Class[]{Context.class, IRetResponse.class});
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return handleUserRole(context, (GetUserRoleResponseType) response);
                }

                public boolean handleUserRole(Context context, @NonNull GetUserRoleResponseType response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8649, new Class[]{Context.class, GetUserRoleResponseType.class});
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    AppMethodBeat.i(3422);
                    try {
                        // An empty or null role falls back to the key of a new HomeRole, so a
                        // selected tab is always set before the event below.
                        if (!StringUtils.isEmptyOrNull(response.role)) {
                            MainHelper.getInstance().setSelectedTab(response.role);
                        } else {
                            MainHelper.getInstance().setSelectedTab(new HomeRole().key);
                        }

                        // Posted after setSelectedTab, so subscribers read the newly selected tab.
                        EbkEventBus.post(new EbkHomeRolePermissionEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppMethodBeat.o(3422);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3643);
    }

    /**
     * Builds the trace payload as a nested map: for resource 7 it gives {"resources":
     * {"resourceid": 7, "biztype": ..., "button": ..., "subbutton": ..., "subtype": 1}}. subtype
     * is fixed at 1, which matches its callers, all of which belong to the subtype 1 dialog.
     */
    final HashMap<String, Object> buildPopupParams(EbkResourcePopups data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8629, new Class[]{EbkResourcePopups.class});
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        AppMethodBeat.i(3613);
        HashMap<String, Object> params = new HashMap<>();
        params.put("resourceid", data.resourceId);
        params.put("biztype", data.biztype);
        params.put("button", data.button);
        params.put("subbutton", data.subbutton);
        params.put("subtype", 1);
        HashMap<String, Object> map = new HashMap<>();
        map.put("resources", params);
        AppMethodBeat.o(3613);
        return map;
    }

    /**
     * Skipped while the fragment is not added. Only the first resource returned is shown, and the
     * dialog type depends on its subtype.
     */
    private void fetchResourcePopups() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8628, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3595);
        if (isAdded()) {
            EbkSender.getEbkResourcePopups(getApplicationContext(), new EbkSenderCallback<GetEbkResourcePopupsResponseType>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Click handler for the subtype 0 dialog: the jump URL is read from the clicked
                // view's tag, and an empty string leads to no navigation.
                private void navigateToTag(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8646, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    String jumpUrl = view.getTag().toString();
                    if (StringUtils.isEmpty(jumpUrl)) {
                        return;
                    }
                    SchemeFilter.navScheme(getActivity(), jumpUrl);
                }

                // Navigates to the resource's jumpUrl, reports operationType 2 for the resource,
                // then sends the jump click trace.
                private void onPositiveClick(EbkResourcePopups data, View view) {
                    if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 8645, new Class[]{EbkResourcePopups.class, View.class}).isSupported) {
                        return;
                    }
                    SchemeFilter.navScheme(getActivity(), data.jumpUrl);

                    // Each report uses resourceType 0; the reply is ignored, since onSuccess
                    // returns false without reading it.
                    SetEbkResourceOperationRequestType req = new SetEbkResourceOperationRequestType();
                    req.operationType = 2;
                    req.resourceId = (int) data.resourceId;
                    req.resourceType = 0;

                    EbkSender.setEbkResourceOperation(getApplicationContext(), req, new EbkSenderCallback<EbkBFFBaseResponse>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public boolean onSuccess(Context context, @NonNull EbkBFFBaseResponse response) {
                            return false;
                        }
                    });

                    EbkAppGlobal.ebkCommonClickTrace("10650044800", "resource_modal_click_jump", buildPopupParams(data));
                }

                // Reports operationType 1 and sends the close click trace without navigating
                // anywhere.
                private void onNegativeClick(EbkResourcePopups data, View view) {
                    if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 8644, new Class[]{EbkResourcePopups.class, View.class}).isSupported) {
                        return;
                    }
                    SetEbkResourceOperationRequestType req = new SetEbkResourceOperationRequestType();
                    req.operationType = 1;
                    req.resourceId = (int) data.resourceId;
                    req.resourceType = 0;
                    EbkSender.setEbkResourceOperation(getApplicationContext(), req, new EbkSenderCallback<EbkBFFBaseResponse>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public boolean onSuccess(Context context, @NonNull EbkBFFBaseResponse response) {
                            return false;
                        }
                    });
                    EbkAppGlobal.ebkCommonClickTrace("10650044800", "resource_modal_click_close", buildPopupParams(data));
                }

                @Override
                public boolean onSuccess(Context context, @NonNull GetEbkResourcePopupsResponseType response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8643, new Class[]{Context.class, IRetResponse.class});
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return handlePopups(context, (GetEbkResourcePopupsResponseType) response);
                }

                // Acts only when at least one resource exists and the fragment still has an
                // activity; later resources in the list are ignored.
                public boolean handlePopups(Context context, @NonNull GetEbkResourcePopupsResponseType response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8642, new Class[]{Context.class, GetEbkResourcePopupsResponseType.class});
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    AppMethodBeat.i(3437);
                    if (response.resources != null && response.resources.size() > 0 && MainFragment.this.getActivity() != null) {
                        EbkResourcePopups data = response.resources.get(0);
                        // Subtype 0 opens the market resource dialog; subtype 1 builds a
                        // notification dialog from the image, title, subtitle and both button
                        // texts; any other subtype shows nothing.
                        if (data.subtype == 0) {
                            MarketResourceDialogKt.openMarketResourceDialog(getFragment(), data, this::navigateToTag);
                        } else if (data.subtype == 1) {
                            EbkDialogModelKt model = new EbkDialogModelKt();
                            model.setHeadImageUrl(data.imageUrl);
                            model.setTitle(data.title);
                            model.setContent(data.subtitle);
                            model.setPositiveText(data.button);
                            model.setNegativeText(data.subbutton);
                            model.setPositiveClickListener((v) -> onPositiveClick(data, v));
                            model.setNegativeClickListener((v) -> onNegativeClick(data, v));
                            // The dialog is shown through the activity's fragment manager, with no
                            // check that a dialog from an earlier response is already on screen.
                            CommonNotificationDialog.showDialog(getActivity().getSupportFragmentManager(), model);

                            // The exposure trace is sent only for subtype 1, right after its
                            // dialog is shown.
                            EbkAppGlobal.ebkCommonExposeTrace("10650044800", "resource_modal_exposure", buildPopupParams(data));
                        }
                    }
                    AppMethodBeat.o(3437);
                    return false;
                }
            });
        }
        AppMethodBeat.o(3595);
    }

    /**
     * Returns the first source that yields a name: the stored display name if it is not blank;
     * otherwise, under CrnFlagA, the localized hotel name as it is. Else the localized name gets
     * prefixes: with choose code "C", CrnStringTwo "T" and localized name "N", the result is
     * "C(T)N". An empty "T" gives "CN", and a blank "C" gives "(T)N".
     */
    @Override
    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8624, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(3558);
        String hotelName = Storage.getHotelDisplayName(getContext());
        if (!StringUtils.isNullOrWhiteSpace(hotelName)) {
            AppMethodBeat.o(3558);
            return hotelName;
        }

        if (Storage.isCrnFlagA()) {
            String hotelNameByLocale = Storage.getLocalizedHotelName(getContext());
            AppMethodBeat.o(3558);
            return hotelNameByLocale;
        }

        String crnS = CrnStorage.getChooseHotelCode();

        String hotelNameByLocale2 = Storage.getLocalizedHotelName(getContext());

        String crnTwo = Storage.getCrnStringTwo();
        if (!TextUtils.isEmpty(crnTwo)) {
            hotelNameByLocale2 = "(" + crnTwo + ")" + hotelNameByLocale2;
        }
        if (!StringUtils.isNullOrWhiteSpace(crnS)) {
            hotelNameByLocale2 = crnS + hotelNameByLocale2;
        }
        AppMethodBeat.o(3558);
        return hotelNameByLocale2;
    }

    /**
     * Does nothing until the fragment has a view. The text is then set from getTitle, and for
     * accounts other than company type H, "   >" is appended and the layout is enabled so tapping
     * opens the hotel list.
     */
    private void refreshTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8630, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3627);
        View view = getView();

        if (view == null) {
            AppMethodBeat.o(3627);
        } else {
            ViewUtils.setText(this.hotelNameTv, getTitle());
            if (Storage.isCompanyTypeH()) {
                ViewUtils.setEnabled(this.hotelNameLayout, false);
            } else {
                // Appends to the text just set from getTitle, so each resume rebuilds the title
                // from scratch instead of adding a second arrow.
                this.hotelNameTv.setText(this.hotelNameTv.getText() + "   >");
                ViewUtils.setEnabled(this.hotelNameLayout, true);
            }
            AppMethodBeat.o(3627);
        }
    }

    /**
     * Runs reloadAll, then posts an unread-info event with reLoadOrderUnReadInfo set so order
     * unread counts reload too. An exception from any step is printed and skips the steps after
     * it.
     */
    private void reloadWithUnreadInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8634, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3665);
        try {
            reloadAll();

            EbkMainUnReadInfoEvent event = new EbkMainUnReadInfoEvent();
            event.reLoadOrderUnReadInfo = true;
            EbkEventBus.post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3665);
    }

    private void reloadIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8626, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3574);
        try {
            // The flag is cleared before reloading, so a reload that throws is not retried on
            // every later resume.
            if (isHomeMainTainPage) {
                isHomeMainTainPage = false;
                reloadWithUnreadInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3574);
    }

    /**
     * Shares its name with its event type. It only records that a reload is due; the work happens
     * at the next onResume through reloadIfNeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void EbkLifecycleEvent(EbkLifecycleEvent event) {
        isHomeMainTainPage = true;
    }
}
