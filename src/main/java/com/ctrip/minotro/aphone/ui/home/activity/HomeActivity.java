package com.ctrip.minotro.aphone.ui.home.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.GetEbkUserInfoRequestType;
import com.Hotel.MinoTro.sender.model.request.UpdateClientTokenRequestType;
import com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.UpdateClientTokenResponseType;
import com.Hotel.MinoTro.sender.model.response.im.GetIMAccountInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetAppExtendDataResponse;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.permission.PermissionsDispatcher;
import com.android.app.trace.DebugIMTrace;
import com.android.app.trace.DebugTrace;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.EbkTimeTickReceiver;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.notification.EbkNotificationHelper;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.dialog.app.EbkHandleDialogFragmentEvent;
import com.android.common.utils.AppUtils;
import com.android.common.utils.GUIDUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;
import com.baidu.mapapi.SDKInitializer;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatLogin;
import com.chat.model.even.EbkChatInNoticeEvent;
import com.chat.notification.EbkChatNotificationHelper;
import com.chat.receiver.EbkChatMessageReceiver;
import com.chat.util.EbkChatStorage;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.deviceInfo.MsaOaidHelper;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.aphone.push.EbkPushHander;
import com.ctrip.minotro.aphone.ui.home.event.EbkLifecycleEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshHomePageByNewtabEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkRunInBackgroundEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkSetMessageUnreadCountEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkSetMineRedPointEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkSetOrderUnreadCountEvent;
import com.ctrip.minotro.aphone.ui.home.fragment.MainBaseFragment;
import com.ctrip.minotro.aphone.ui.home.fragment.MainCRNHomeFragment;
import com.ctrip.minotro.aphone.ui.home.fragment.MainCRNMessageFragment;
import com.ctrip.minotro.aphone.ui.home.fragment.MainCRNMineFragment;
import com.ctrip.minotro.aphone.ui.home.fragment.MainCRNOrderFragment;
import com.ctrip.minotro.aphone.ui.home.fragment.MainCRNRoomInfoFragment;
import com.ctrip.minotro.aphone.ui.home.fragment.MainFragment;
import com.ctrip.minotro.aphone.ui.home.view.FrameView;
import com.ctrip.minotro.aphone.ui.locate.LocateActivity;
import com.ctrip.minotro.aphone.update.UpdateHelper;
import com.ctrip.minotro.common.aop.UBTLogUtilHook;
import com.ctrip.minotro.common.constant.EMainTab;
import com.ctrip.minotro.common.model.view.EbkMainMessageViewModel;
import com.ctrip.minotro.common.model.view.MainViewModel;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.ctrip.minotro.common.utils.EBKRefactorUtil;
import com.ctrip.minotro.crn.sender.EbkCRNContactValues;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.utils.AppBootUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.pushsdkv2.utils.StorageUtil;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_home)
@Route(path = "/home/home")
@EbkUseRxBus
public class HomeActivity extends EbkBaseActivity<MainViewModel> implements EbkHandleDialogFragmentEvent {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String currentTabClass = "MainCRNHomeFragment";

    public static HashMap<String,String> hometab;
    static {
        hometab = new HashMap<>();
        hometab.put("MainCRNHomeFragment","10650092971");
        hometab.put("MainCRNOrderFragment","10650044780");
        hometab.put("MainCRNRoomInfoFragment","10650059471");
        hometab.put("MainCRNMessageFragment","10650108452");
        hometab.put("MainCRNMineFragment","10650079388");
    }

    private UpdateHelper updateHelper;//版本更新
    private EbkTimeTickReceiver timeTickReceiver; //时间修改通知receiver
    private EbkChatMessageReceiver chatMessageReceiver;   //im通知receiver
    public TabLayout.Tab currentTab;
    private TabLayout tabLayout;
    private LinearLayout tabLayoutContainer;
    private final List<MainBaseFragment> fragments = new ArrayList<>(5);
    private TextView orderUnreadView;
    private TextView messageUnreadView;
    private TextView mineUnreadView;
    private FrameView roomInfoIconAnim;
    private FrameView orderIconAnim;
    private long lastBackPressTime;
    private BroadcastReceiver restartReceiver;
    private long resumeTimeMillis;
    private boolean tabBarHidden = false;
    private int homeIndex = -1;
    private int mineIndex = -1;
    private int orderIndex = -1;
    private int roomInfoIndex = -1;
    public int informationIndex = -1;
    public String currentTabStr = "";

    private String getTabName(TabLayout.Tab tab){
        String tabStr = "";
        if (PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, 8014, new Class[]{TabLayout.Tab.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, 8014, new Class[]{TabLayout.Tab.class}, String.class);
        } else {
            try {
                Integer tabtag = (Integer) tab.getTag();
                if (tabtag == null) {
                    return "";
                }
                switch (tabtag) {
                    case R.string.main_tab_new_home:
                        tabStr = "home";
                        break;
                    case R.string.main_tab_new_order:
                        tabStr = "order";
                        break;
                    case R.string.main_tab_new_roominfo:
                        tabStr = "roomstatus";
                        break;
                    case R.string.main_tab_new_message:
                        tabStr = "messageandim";
                        break;
                    case R.string.main_tab_new_mine:
                        tabStr = "mine";
                        break;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            return tabStr;
        }

    }

    private final String homeTabName = "home";
    private final String orderTabName = "order";
    private final String roomStatusTabName = "roomstatus";
    private final String messageTabName = "messageandim";
    private final String mineTabName = "mine";

    public HomeActivity() {
    }

    @Override
    public void initPrepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initPrepare();
        handleLoginIntent(getIntent());
    }

    @Override
    public void initToolbar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initToolbar();
        getTitleBar().setShowOnlyTitle();
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        tabLayoutContainer = (LinearLayout) findViewById(R.id.ll_tab_layout);
        tabLayout = (TabLayout) findViewById(com.android.common.R.id.tab_layout);
        refreshTabs();
    }

    private boolean firstClick = true;

    private final HashMap<String,Boolean> pageShown = new HashMap<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 8051, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 8051, new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            if (ev.getAction() == MotionEvent.ACTION_DOWN&&firstClick) {
                Map traceData=new HashMap();
                traceData.put("time",(System.currentTimeMillis() - resumeTimeMillis)/1000.0);
                UBTMobileAgent.getInstance().debugTrace("ebk_home_first_click",traceData,null);
                firstClick = false;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    private void refreshTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setupTabs();
    }

    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        clearTabs();

        List<Integer> tabTitleIds = new ArrayList<Integer>();
        List<Integer> tabIconIds = new ArrayList<Integer>();

        tabTitleIds.add(R.string.main_tab_new_home);
        tabIconIds.add(R.drawable.main_tab_new_home);

        if (!EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()) {
            tabTitleIds.add(R.string.main_tab_new_order);
            tabIconIds.add(R.drawable.main_tab_new_order);
            tabTitleIds.add(R.string.main_tab_new_roominfo);
            tabIconIds.add(R.drawable.main_tab_new_roominfo);
        }
        if (shouldShowMessageTab()) {
            tabTitleIds.add(R.string.main_tab_new_message);
            tabIconIds.add(R.drawable.main_tab_new_message);
        }
        
        tabTitleIds.add(R.string.main_tab_new_mine);
        tabIconIds.add(R.drawable.main_tab_new_mine);

        Integer[] tabTitleIdArr = tabTitleIds.toArray(new Integer[]{});
        Integer[] tabIconIdArr = tabIconIds.toArray(new Integer[]{});

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, 8068, new Class[]{TabLayout.Tab.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, 8068, new Class[]{TabLayout.Tab.class}, Void.TYPE);
                    return;
                }
                showTabFragment(tab.getPosition());
                fragments.get(tabLayout.getSelectedTabPosition()).onHomeActivityAttached(HomeActivity.this);
                currentTab = tab;
                currentTabStr = getTabName(tab);
                reportTabClick(tab.getPosition());
                if (tab.getPosition() == informationIndex) {
                    EbkChatEventBusHelper.post(new EbkChatInNoticeEvent(EbkSetMessageUnreadCountEvent.showBadge));
                }
                showTabBarIfNeeded();

                EBKRefactorUtil.recordTabClick(EMainTab.values()[tab.getPosition()].name());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()) {
            Bundle homeArgs= new Bundle();
            MainBaseFragment mainFragment =null;
            if(Storage.getStoredValue("isRNHome")==null||(boolean)Storage.getStoredValue("isRNHome")){
                mainFragment=MainCRNHomeFragment.newHomeInstance(homeArgs);
            }else {
                mainFragment= MainFragment.newInstance(homeArgs);
            }
            transaction.replace(R.id.index_layout, mainFragment, GUIDUtils.guid());
            fragments.add(mainFragment);
            homeIndex = fragments.size() - 1;
        } else {
            MainFragment mainFragment = MainFragment.newInstance(new Bundle());
            transaction.replace(R.id.index_layout, mainFragment, GUIDUtils.guid());
            fragments.add(mainFragment);
            homeIndex = fragments.size() - 1;
        }


        if (!EbkHotelInfoHelper.isOverseasHotel()&&!EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()) {
            MainCRNOrderFragment orderFragment = MainCRNOrderFragment.newInstance();
            fragments.add(orderFragment);
            transaction.replace(R.id.order_layout, orderFragment, GUIDUtils.guid());
            orderIndex = fragments.size() - 1;

            MainCRNRoomInfoFragment roomInfoFragment = MainCRNRoomInfoFragment.newInstance();
            fragments.add(roomInfoFragment);
            transaction.replace(R.id.roominfo_layout, roomInfoFragment, GUIDUtils.guid());
            roomInfoIndex = fragments.size() - 1;
        }
        if (shouldShowMessageTab()) {
            MainCRNMessageFragment messageFragment = MainCRNMessageFragment.newInstance();
            transaction.replace(R.id.message_layout, messageFragment, GUIDUtils.guid());
            fragments.add(messageFragment);
            informationIndex = fragments.size() - 1;
        }
        Bundle mineArgs = new Bundle();
        mineArgs.putString("moduleName", "ebk_Mine");
        mineArgs.putString("baseUrl", EbkCRNContactValues.EBK_CRN_MINE_URL);
        mineArgs.putString("initPageName", "MinePage");
        mineArgs.putBoolean("lazyLoadEnable", true);

        EbkCRNJumpHelper.CRNCommonRequest crnCommonRequest=new EbkCRNJumpHelper.CRNCommonRequest();
        mineArgs.putSerializable("request",crnCommonRequest);

        MainCRNMineFragment myFragment = MainCRNMineFragment.newInstance(mineArgs);
        String tag = GUIDUtils.guid();
        transaction.replace(R.id.mine_layout, myFragment, tag);
        transaction.commit();
        fragments.add(myFragment);
        mineIndex = fragments.size() - 1;

        int selectedIndex = 0;
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("TabPosition");
        }
        Integer[] finalTabIconIdArr = tabIconIdArr;
        Integer[] finalTabTitleIdArr = tabTitleIdArr;
        int finalSelectedIndex = selectedIndex;
        Stream.range(0, tabTitleIdArr.length)
                .forEach(v -> addTabItem(finalTabTitleIdArr, finalTabIconIdArr, finalSelectedIndex, v));

    }

    private void showTabBarIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            int index = tabLayout.getSelectedTabPosition();
            if (index != orderIndex && index != roomInfoIndex) {
                tabLayoutContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    private boolean shouldShowMessageTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8016, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8016, new Class[0], Boolean.TYPE);
        } else {
            return EbkMainMessageViewModel.isShowImViews() || isDomesticHotel();
        }
    }

    private boolean isDomesticHotel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8017, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8017, new Class[0], Boolean.TYPE);
        } else {
            return !EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan();
        }
    }

    private void addTabItem(Integer[] tabTitleIdArr, Integer[] tabIconIdArr, int selectedIndex, Integer integer) {
        if (PatchProxy.isSupport(new Object[]{tabTitleIdArr, tabIconIdArr, new Integer(selectedIndex), integer}, this, changeQuickRedirect, false, 8059, new Class[]{Integer[].class, Integer[].class, Integer.TYPE, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tabTitleIdArr, tabIconIdArr, new Integer(selectedIndex), integer}, this, changeQuickRedirect, false, 8059, new Class[]{Integer[].class, Integer[].class, Integer.TYPE, Integer.class}, Void.TYPE);
            return;
        }
        int titleId = tabTitleIdArr[integer];
        String title;
        if (titleId == R.string.main_tab_new_home) {
            title = EbkSharkHelper.getNativeString("key.ebk.native.home.homePage", R.string.main_tab_new_home);
        } else if (titleId == R.string.main_tab_new_order) {
            title = EbkSharkHelper.getNativeString("key.ebk.native.home.tabbar.order", R.string.main_tab_new_order);
        } else if (titleId == R.string.main_tab_new_roominfo) {
            title = EbkSharkHelper.getNativeString("key.ebk.native.home.tabbar.roominfo", R.string.main_tab_new_roominfo);
        } else if (titleId == R.string.main_tab_new_message) {
            title = EbkSharkHelper.getNativeString("key.ebk.native.home.tabbar.message", R.string.main_tab_new_message);
        } else if (titleId == R.string.main_tab_new_mine) {
            title = EbkSharkHelper.getNativeString("key.ebk.native.home.mine", R.string.main_tab_new_mine);
        } else {
            title = getString(titleId);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.main_navigation_item, null, false);
        ((TextView) view.findViewById(R.id.navigation_title)).setText(title);
        TextView unReadTextView = (TextView) view.findViewById(R.id.unread_tv);
        ((ImageView) view.findViewById(R.id.navigation_icon)).setImageResource(tabIconIdArr[integer]);
        if (titleId == R.string.main_tab_new_order) {
            orderUnreadView = unReadTextView;
            orderIconAnim = (FrameView)view.findViewById(R.id.navigation_icon_anim);
        } else if (titleId == R.string.main_tab_new_roominfo) {
            roomInfoIconAnim = (FrameView)view.findViewById(R.id.navigation_icon_anim);
        } else if (titleId == R.string.main_tab_new_message) {
            messageUnreadView = unReadTextView;
        } else if (titleId == R.string.main_tab_new_mine) {
            mineUnreadView = unReadTextView;
        }
        ViewUtils.setVisibility(unReadTextView, false);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view).setTag(tabTitleIdArr[integer]), integer,
                integer == selectedIndex);
    }

    private void clearTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        homeIndex = -1;
        orderIndex = -1;
        roomInfoIndex = -1;
        informationIndex = -1;
        mineIndex = -1;
        try {
            if (!fragments.isEmpty()) {
                FragmentManager fm = this.getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                for (Fragment fragment : fragments) {
                    transaction.remove(fragment);
                }
                transaction.commit();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        fragments.clear();
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();
    }

    private void clearSavedFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            getSavedStateRegistry().unregisterSavedStateProvider("android:support:fragments");
        } catch (Exception ignored) {
        }
    }

    private void initOaidHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            MsaOaidHelper msaOaidHelper = new MsaOaidHelper(new MsaOaidHelper.AppIdsUpdater() {
                @Override
                public void onOaidUpdated(IdSupplier idSupplier) {
                    if (PatchProxy.proxy(new Object[]{idSupplier}, this, changeQuickRedirect, false, 8064, new Class[]{IdSupplier.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        if (idSupplier.isSupported()) {
                            Storage.setOaid(StringUtils.changeNullOrWhiteSpace(idSupplier.getOAID()));
                            EbkAppGlobal.uploadDeviceProfile();
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            EbkSender.getAppExtendData(getActivity(), new EbkSenderCallback<GetAppExtendDataResponse>() {
                @Override
                public boolean onSuccess(Context context, @NonNull GetAppExtendDataResponse response) {
                    if (PatchProxy.isSupport(new Object[]{context, response}, this, changeQuickRedirect, false, 8066, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE)) {
                        return (boolean) PatchProxy.accessDispatch(new Object[]{context, response}, this, changeQuickRedirect, false, 8066, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                    } else {
                        return handleAppExtendData(context, (GetAppExtendDataResponse) response);
                    }
                }

                public boolean handleAppExtendData(Context context, @NonNull GetAppExtendDataResponse response) {
                    if (PatchProxy.isSupport(new Object[]{context, response}, this, changeQuickRedirect, false, 8065, new Class[]{Context.class, GetAppExtendDataResponse.class}, Boolean.TYPE)) {
                        return (boolean) PatchProxy.accessDispatch(new Object[]{context, response}, this, changeQuickRedirect, false, 8065, new Class[]{Context.class, GetAppExtendDataResponse.class}, Boolean.TYPE);
                    } else {
                        try {
                            if (!StringUtils.isNullOrWhiteSpace(response.getOaidPem())) {
                                msaOaidHelper.initCert(getActivity(), response.getOaidPem());
                                msaOaidHelper.init(getActivity());
                            }
                        } catch (Exception ignored) {
                        }
                        return false;
                    }
                }

            });
        } catch (Exception ignored) {
        }
    }

    private void registerTimeTickReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.timeTickReceiver != null) {
            return;
        }
        this.timeTickReceiver = new EbkTimeTickReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK); // every minute
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED); // set new time
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(this.timeTickReceiver, intentFilter);
    }

    /**
     * 注册im
     */
    private void registerChatReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        unregisterChatReceiver();
        if (this.chatMessageReceiver == null) {
            chatMessageReceiver = new EbkChatMessageReceiver();
            IntentFilter intentFilter = new IntentFilter(
                    EbkAppGlobal.getApplicationContext().getApplicationInfo().packageName + ".im.message");
            intentFilter.setPriority(1000);
            this.registerReceiver(chatMessageReceiver, intentFilter);
        }
    }

    /**
     * 注册重启消息接受器
     */
    private void registerRestartReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        restartReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 8067, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent i = getApplication().getPackageManager()
                        .getLaunchIntentForPackage(getApplication().getPackageName());
                if (i != null) {
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ComponentName componentName = i.getComponent();
                    Intent mainIntent = Intent.makeRestartActivityTask(componentName);
                    startActivity(mainIntent);
                }
            }
        };
        IntentFilter theFilter = new IntentFilter();
        theFilter.addAction("Action_Update_Language");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(restartReceiver,
                theFilter);
    }

    /**
     * 隐藏HomeTabBar
     */
    private void registerHideTabBarCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CtripEventCenter.getInstance().register("HideTabBar", "HideTabBar", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(final String s, final JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{s, jsonObject}, this, changeQuickRedirect, false, 8069, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyHideTabBar(jsonObject);
                    }
                });
            }

            private void applyHideTabBar(JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 8070, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                tabBarHidden = jsonObject.optBoolean("hide");
                if(tabBarHidden) {
                    try {
                        int index = tabLayout.getSelectedTabPosition();
                        //hide tabbar
                        if (index == orderIndex || index == roomInfoIndex) {
                            tabLayoutContainer.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    tabLayoutContainer.setVisibility(View.VISIBLE);
                }
            }

        });


    }

    /**
     * 注销隐藏HomeTabBar回调
     */
    private void unregisterHideTabBarCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CtripEventCenter.getInstance().unregister("HideTabBar", "HideTabBar");
    }

    /**
     * 注销im
     */
    private void unregisterChatReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.chatMessageReceiver != null) {
            this.unregisterReceiver(chatMessageReceiver);
            this.chatMessageReceiver = null;
        }
    }

    private void unregisterTimeTickReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EbkTimeTickReceiver localTimeTickReceiver = this.timeTickReceiver;
        if (localTimeTickReceiver == null) {
            return;
        }

        this.unregisterReceiver(localTimeTickReceiver);
        this.timeTickReceiver = null;

    }

    private void uploadPushToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UpdateClientTokenRequestType request = new UpdateClientTokenRequestType();
        request.clientToken = StorageUtil.getPushToken(FoundationContextHolder.getContext());
        EbkSender.updateClientToken(getApplicationContext(), request, new EbkSenderCallback<UpdateClientTokenResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull UpdateClientTokenResponseType response) {
                if (PatchProxy.isSupport(new Object[]{context, response}, this, changeQuickRedirect, false, 8073, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{context, response}, this, changeQuickRedirect, false, 8073, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                } else {
                    return handleClientTokenResponse(context, (UpdateClientTokenResponseType) response);
                }
            }

            public boolean handleClientTokenResponse(Context context, @NonNull UpdateClientTokenResponseType response) {
                return false;
            }
        });
    }

    /**
     * 请求用户详细信息
     */
    private void requestUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EbkSender.getEbkUserInfo(getApplicationContext(), new GetEbkUserInfoRequestType(), new EbkSenderCallback<GetEbkUserInfoResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetEbkUserInfoResponseType response) {
                if (PatchProxy.isSupport(new Object[]{context, response}, this, changeQuickRedirect, false, 8072, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{context, response}, this, changeQuickRedirect, false, 8072, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                } else {
                    return handleUserInfo(context, (GetEbkUserInfoResponseType) response);
                }
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                return true;
            }

            public boolean handleUserInfo(Context context, @NonNull GetEbkUserInfoResponseType response) {
                if (PatchProxy.isSupport(new Object[]{context, response}, this, changeQuickRedirect, false, 8071, new Class[]{Context.class, GetEbkUserInfoResponseType.class}, Boolean.TYPE)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{context, response}, this, changeQuickRedirect, false, 8071, new Class[]{Context.class, GetEbkUserInfoResponseType.class}, Boolean.TYPE);
                } else {
                    Storage.saveUserInfo(getApplicationContext(), response.getUserInfo());
                    return false;
                }
            }
        });
    }

    private void requestImAccountInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EbkSender.getIMAccountInfo(getApplicationContext(), new EbkSenderCallback<GetIMAccountInfoResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetIMAccountInfoResponseType response) {
                if (PatchProxy.isSupport(new Object[]{context, response}, this, changeQuickRedirect, false, 8075, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{context, response}, this, changeQuickRedirect, false, 8075, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                } else {
                    return handleImAccountInfo(context, (GetIMAccountInfoResponseType) response);
                }
            }

            public boolean handleImAccountInfo(Context context, @NonNull GetIMAccountInfoResponseType response) {
                if (PatchProxy.isSupport(new Object[]{context, response}, this, changeQuickRedirect, false, 8074, new Class[]{Context.class, GetIMAccountInfoResponseType.class}, Boolean.TYPE)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{context, response}, this, changeQuickRedirect, false, 8074, new Class[]{Context.class, GetIMAccountInfoResponseType.class}, Boolean.TYPE);
                } else {
                    EbkChatStorage.setClientWhitelistingStatus(response.getClientWhitelistingStatus());
                    EbkChatStorage.setOrderWhitelistingStatus(response.isOrderWhitelisting());
                    return false;
                }
            }
        });
    }

    /**
     * 统计Tab页面点击事件
     */
    private void reportTabClick(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 8050, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String positionName = "";

            if (homeIndex == index) {
                positionName = "home";
                EbkAppGlobal.homeUbtClickNew("Bottom_Home");
            }

            if (orderIndex == index) {
                positionName = "order";
                EbkAppGlobal.homeUbtClickNew("Bottom_Order");
            }

            if (roomInfoIndex == index) {
                positionName = "roomStatus";
                EbkAppGlobal.homeUbtClickNew("Bottom_RoomStatus");
            }
            if (informationIndex == index) {
                EbkAppGlobal.homeUbtClickNew("Bottom_MessageAndIM");
                positionName = "messageAndIM";
            }

            if (mineIndex == index) {
                positionName = "mine";
                EbkAppGlobal.homeUbtClickNew("Bottom_My");
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tab",positionName);
            CtripEventCenter.getInstance().sendMessage("HOME_PAGE_CHECK_TAB", jsonObject);
            CtripEventCenter.getInstance().sendMessage("HOME_PAGE_CHECK_TAB_2", jsonObject);
            HashMap map =new HashMap();
            map.put("tab",positionName);
            UBTMobileAgent.getInstance().debugTrace("ebk_hometab_click",map,null);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void showTabFragment(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 8026, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            currentTabClass = fragments.get(index).getClass().getSimpleName();
            String pageCode = HomeActivity.getCurrPageId();
            Boolean pageCodeState = pageShown.get(pageCode);
            if (pageCodeState!= null && pageCodeState) {
                UBTLogUtilHook.filteredLogPageView(pageCode, null);
            } else {
                pageShown.put(pageCode, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Stream.range(0, fragments.size())
                .filter(value -> value == index)
                .forEach(value -> showFragment(transaction, value));

        Stream.range(0, fragments.size())
                .filter(i -> i != index)
                .forEach(i -> hideFragment(transaction, i));

        transaction.commit();
    }

    private void showFragment(FragmentTransaction transaction, Integer integer) {
        if (PatchProxy.proxy(new Object[]{transaction, integer}, this, changeQuickRedirect, false, 8057, new Class[]{FragmentTransaction.class, Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        transaction.show(fragments.get(integer));
    }

    private void hideFragment(FragmentTransaction transaction, Integer integer) {
        if (PatchProxy.proxy(new Object[]{transaction, integer}, this, changeQuickRedirect, false, 8055, new Class[]{FragmentTransaction.class, Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        transaction.hide(fragments.get(integer));
    }

    /**
     * 切换到指定下标的Tab
     */
    private void selectTabIndex(int selectedTab) {
        if (PatchProxy.proxy(new Object[]{selectedTab}, this, changeQuickRedirect, false, 8049, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (selectedTab < 0) {
            return;
        }
        switchTabLayout(selectedTab);
        showTabFragment(selectedTab);
        reportTabClick(selectedTab);
        fragments.get(selectedTab).onHomeActivityAttached(this);
    }

    private boolean redirectToLoginIfNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8036, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8036, new Class[0], Boolean.TYPE);
        } else {
            if (hasLoginRecord()) {
                return false;
            }
            HotelSettingsStore.clearLoginInfo(getApplicationContext());
            EbkActivityFactory.openLoginActivity(getActivity());
            return true;
        }
    }

    private void handleLoginIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 8005, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent != null) {
            EbkPushHander.handleAutoLogin(intent, this, true);
        }
    }

    public final void switchTabLayout(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 8029, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tabLayout == null) {
            return;
        }
        TabLayout.Tab tabAt = tabLayout.getTabAt(index);
        if (tabAt != null) {
            if (!tabAt.isSelected()) {
                tabAt.select();
            }
        }
    }

    public final void switchTabLayout(String tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 8030, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int selectedTab = 0;

        if (!StringUtil.emptyOrNull(tab)) {
            switch (tab) {
                case homeTabName:
                    selectedTab = homeIndex;
                    break;
                case orderTabName:
                    selectedTab = orderIndex;
                    break;
                case roomStatusTabName:
                    selectedTab = roomInfoIndex;
                    break;
                case messageTabName:
                    selectedTab = informationIndex;
                    break;
                case mineTabName:
                    selectedTab = mineIndex;
                    break;
                default:
                    break;
            }
        }
        selectTabIndex(selectedTab >= 0 ? selectedTab : 0);
    }


    public final int getCurrTabIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8031, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8031, new Class[0], Integer.TYPE);
        } else {
            return (tabLayout != null) ? tabLayout.getSelectedTabPosition() : 0;
        }
    }

    public final MainBaseFragment getCurrTabFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8032, new Class[0], MainBaseFragment.class)) {
            return (MainBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8032, new Class[0], MainBaseFragment.class);
        } else {
            int i = getCurrTabIndex();
            return i < 0 || i >= fragments.size() ? null : fragments.get(i);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8033, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resumeTimeMillis = System.currentTimeMillis();
        super.onResume();
        if (!redirectToLoginIfNeeded()&&fragments.get(0)!=null) {
            fragments.get(0).lazyLoad();
        }
        if (EbkApplicationImpl.getInstance().APP_BIRTH_TIME > 0) {
            Map<String, String> extras = new HashMap<>();
            extras.put("deviceName", DeviceUtil.getDeviceName());
            extras.put("deviceBrand", DeviceUtil.getDeviceBrand());
            extras.put("appVersion", DeviceUtil.getAppVersion());
            extras.put("romVersion", DeviceUtil.getRomVersion());
            extras.put("productName", DeviceUtil.getProductName());
            extras.put("SDKVersionInt", DeviceUtil.getSDKVersionInt() + "");
            extras.put("version", Build.VERSION.RELEASE);
            // 是否更新 -> 当前版本大于本地存储版本
            boolean isUpgrade = AppUtils.getVersionCode(this) > Storage.getSavedVersionCode(this);
            // 如果版本更新, 记录当前版本号
            if (isUpgrade) {
                Storage.saveVersionCode(this, AppUtils.getVersionCode(this));
                Storage.setUpgradeFlag(this, 1);
            }
            AppBootUtil.recordBootTime(AppBootUtil.FromType.WELCOME, System.currentTimeMillis() - EbkApplicationImpl.getInstance().APP_BIRTH_TIME, isUpgrade, extras);
            EbkApplicationImpl.getInstance().APP_BIRTH_TIME = 0;
        }
        CtripEventCenter.getInstance().sendMessage("REFRESH_NOTIFY_UNREADCOUNT_NATIVE", new JSONObject());
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 8027, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        if (redirectToLoginIfNeeded()) return;
        String currentTab = intent.getStringExtra("currentTab");
        if (!StringUtil.emptyOrNull(currentTab)) {
            switch (currentTab) {
                case messageTabName:
                    selectTabIndex(informationIndex);
                    break;
                case homeTabName:
                    selectTabIndex(homeIndex);
                    break;
                case mineTabName:
                    selectTabIndex(mineIndex);
                    break;
                case orderTabName:
                    selectTabIndex(orderIndex);
                    break;
                case roomStatusTabName:
                    selectTabIndex(roomInfoIndex);
                    break;
                case "message":
                    try {
                        setIntent(intent);

                        selectTabIndex(informationIndex);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    break;
            }
        }
        setIntent(intent);
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 8035, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("Back_Quite".equals(tag)) {
            ActivityStack.Instance().pop(getActivity());
        }

    }

    @Override
    public void onNegativeBtnClick(String tag) {
    }

    @Override
    public void onPermissionsGranted2(int requestCode, int[] grantResults,
                                      @NonNull String... permissions) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 8034, new Class[]{int.class, int[].class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            case 102:
                if (isAllPermissionGranted(requestCode)) {
                    startActivity(new Intent(this, LocateActivity.class));
                    PermissionsDispatcher.dismissPermissionSettingDialog();
                }
                break;
            case 103:
            case 104:
            case 105:
            case 106:
                if (isAllPermissionGranted(requestCode)) {
                    PermissionsDispatcher.dismissPermissionSettingDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8008, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
        requestUserInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8001, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        SDKInitializer.initialize(EbkApplicationImpl.getContext());

        updateHelper = new UpdateHelper(this);
        CRNInstanceManager.preLoadCRNCommon();
        // 推送Token上传
        uploadPushToken();
        // 推送权限检查
        EbkNotificationHelper.checkNotificationListenerEnabled(this);
        // 注册重启Application事件
        registerRestartReceiver();
        // 获取IM账号信息
        requestImAccountInfo();
        // 主页页面访问
        EbkAppGlobal.pagecodeUbt("EBK_Home");
        DebugTrace.traceHomeLifecycle("HomeActivity", "onCreate");
        clearSavedFragments();
        initOaidHelper();
        EbkChatLogin.initIMLogin();
        CTUIWatch.getInstance().watchActivity(this, true);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8038, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PermissionsDispatcher.dismissPermissionSettingDialog();
        unregisterTimeTickReceiver();
        unregisterChatReceiver();
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(restartReceiver);
        EbkChatNotificationHelper.cancelAll();
        unregisterHideTabBarCallback();
        super.onDestroy();
        DebugTrace.traceHomeLifecycle("HomeActivity", "onDestroy");
    }

    public ReactInstanceManager getReactInstanceManager(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 8039, new Class[]{Activity.class}, ReactInstanceManager.class)) {
            return (ReactInstanceManager) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 8039, new Class[]{Activity.class}, ReactInstanceManager.class);
        } else {
            Class curClass = null;
            MainBaseFragment currentFragment = null;
            if (activity instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) activity;
                currentFragment = homeActivity.getCurrTabFragment();
                curClass = currentFragment.getClass();
            }
            ReactInstanceManager instanceManager = null;
            try {
                Method method = curClass.getMethod("getReactInstanceManager");
                instanceManager = (ReactInstanceManager) method.invoke(currentFragment);
            } catch (Exception e) {
                Logger.d(e);
            }

            return instanceManager;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void EbkLifecycleEvent(EbkLifecycleEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8053, new Class[]{EbkLifecycleEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d("EbkLifecycleEvent:");
        try {
            DebugTrace.traceEventBus("EbkLifecycleEvent", "HomeActivity");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        uploadPushToken();
        Activity activity = ActivityStack.Instance().curr();
        if (activity instanceof HomeActivity) {
            CtripEventCenter.getInstance().sendMessage("NATIVE_REFRESH_HOME", null);
            CtripEventCenter.getInstance().sendMessage("IM_LIST_PAGE_APPEAR", null);
        }
        EbkChatLogin.checkLoginState(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void EbkRunInBackgroundEvent(EbkRunInBackgroundEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8054, new Class[]{EbkRunInBackgroundEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d("EbkRunInBackgroundEvent");
        try {
            DebugTrace.traceEventBus("EbkRunInBackgroundEvent", "HomeActivity");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEbkSetMessageUnreadCountEvent(EbkSetMessageUnreadCountEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8018, new Class[]{EbkSetMessageUnreadCountEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        String unreadCounts = "";
        String nobotherCount = "";
        try {
            if (event.getType() == 2) {
                ViewUtils.setText(messageUnreadView, "");
                ViewGroup.LayoutParams layoutParams = messageUnreadView.getLayoutParams();
                int w = UnitConverterUtils.dip2px(this, 8.0F);
                layoutParams.width = w;
                layoutParams.height = w;
                messageUnreadView.setLayoutParams(layoutParams);
                ViewUtils.setVisibility(messageUnreadView, true);
                EbkSetMessageUnreadCountEvent.showBadge = false;
            } else if (event.getType() == 1) {//会话中显示小红点
                ViewUtils.setText(messageUnreadView, "");
                ViewGroup.LayoutParams layoutParams = messageUnreadView.getLayoutParams();
                int w = UnitConverterUtils.dip2px(this, 8.0F);
                layoutParams.width = w;
                layoutParams.height = w;
                messageUnreadView.setLayoutParams(layoutParams);
                ViewUtils.setVisibility(messageUnreadView, true);
                EbkSetMessageUnreadCountEvent.showBadge = false;
            } else {
                ViewUtils.setVisibility(messageUnreadView, false);
                EbkSetMessageUnreadCountEvent.showBadge = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        //记录一下未读数
        try {
            if (event.getType() == 2) {
                unreadCounts = "" + event.getUnreadCount();

            } else if (event.getType() == 1) {
                nobotherCount = "" + event.getUnreadCount();
            } else {
                unreadCounts = "" + event.getUnreadCount();
            }
            DebugIMTrace.updateTabUnreadCount(unreadCounts, nobotherCount);
            EbkTraceHelper.updateTabUnreadCount(unreadCounts, nobotherCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onSetShowMineRedPoint(EbkSetMineRedPointEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8047, new Class[]{EbkSetMineRedPointEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        setShowMineRedPoint(event.showRedPoint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onSetOrderUnreadCount(EbkSetOrderUnreadCountEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8048, new Class[]{EbkSetOrderUnreadCountEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        setOrderUnreadText(event.unreadCount);
    }

    public void setShowMineRedPoint(boolean showMineRedPoint) {
        if (PatchProxy.proxy(new Object[]{new Byte(showMineRedPoint ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8019, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setVisibility(mineUnreadView, false);
    }

    public void setOrderUnreadText(int unreadCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(unreadCount)}, this, changeQuickRedirect, false, 8020, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        String unreadText = "";
        if (unreadCount > 0) {
            if (unreadCount <= 99) {
                unreadText = "" + unreadCount;
            } else {
                unreadText = "99+";
            }
        }
        ViewUtils.setText(orderUnreadView, unreadText);
        ViewUtils.setVisibility(orderUnreadView, !StringUtils.isNullOrWhiteSpace(unreadText));
    }

    /** the message tab's unread count, as the order tab's: empty at 0, "99+" above 99 */
    public void setMessageUnReadText(int unreadCount) {
        String unreadText = "";
        if (unreadCount > 0) {
            unreadText = unreadCount <= 99 ? "" + unreadCount : "99+";
        }
        ViewUtils.setText(messageUnreadView, unreadText);
        ViewUtils.setVisibility(messageUnreadView, !StringUtils.isNullOrWhiteSpace(unreadText));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 8043, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        //标记消息界面已不在前台
        EbkChatStorage.putBoolean(FEbkBaseApplicationImpl.mContext,
                "EbkChat_MessageUI", false);
        updateHelper.unRegisterCheckBroadcastReceiver();
        updateHelper.unRegisterDownloadBroadcastReceiver(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 8006, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (outState != null) {
            outState.putInt("TabPosition", tabLayout.getSelectedTabPosition());
        }
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.registerListener();
        registerTimeTickReceiver();
        registerChatReceiver();
        registerHideTabBarCallback();
    }

    @EbkSubscribe(code = 10, tagClass = true, thread = EbkEventThread.MAIN_THREAD)
    public void toSubscribeUpdateNeedCheckVersion(Boolean needCheckVersion) {
        if (PatchProxy.proxy(new Object[]{needCheckVersion}, this, changeQuickRedirect, false, 8028, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) return;
        getData().needCheckVersion = needCheckVersion != null && needCheckVersion;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void EbkRefreshHomePageByNewtabEvent(EbkRefreshHomePageByNewtabEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8052, new Class[]{EbkRefreshHomePageByNewtabEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        String lastTab=currentTabStr;
        System.out.println("lastTab;"+lastTab);
        refreshTabs();
        switchTabLayout(lastTab);
    }

    @Override
    public void onBackPressed() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!tabBarHidden) {
                if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
                    backToWappler();
                } else {
                    ToastUtils.show(this, R.string.home_exit_msg);
                    lastBackPressTime = System.currentTimeMillis();
                }
            } else {
                ReactInstanceManager instanceManager = getReactInstanceManager(this);
                if (instanceManager != null) {
                    instanceManager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("backButtonPressed", null);
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public static String getCurrPageId(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 8000, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 8000, new Class[0], String.class);
        } else {
            String pageCode = "";
            try {
                pageCode = hometab.get(currentTabClass);
            } catch (Exception e) {
            }
            return pageCode;
        }
    }
}
