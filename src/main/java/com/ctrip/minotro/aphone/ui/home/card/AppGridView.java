/*
 * Builds a home-page card that shows the merchant's app entries as a five-column grid, plus an
 * optional tip bar and a network alert. The constructor registers on the event bus, inflates ten
 * placeholder tiles, then requests the grid and the tip bar. A grid response is filtered into
 * gridItems, saved as permissions, and trimmed into displayItems with a trailing "all" tile. It
 * then triggers a dynamic-info request that updates badge counts on the same item objects in
 * place. onPageDestroy must be called to balance the registration made in the constructor.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.AppGridDto;
import com.Hotel.MinoTro.sender.model.entity.main.QueryMetaType;
import com.Hotel.MinoTro.sender.model.request.main.GetGridModuleDynamicInfoRequestType;
import com.Hotel.MinoTro.sender.model.response.main.GetAppGridResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourceRequestType;
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourceYellowBarResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetGridModuleDynamicInfo24889ResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetGridModuleDynamicInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.main.ModuleDynamicInfo24889;
import com.Hotel.MinoTro.sender.model.response.main.SetEbkResourceOperationRequestType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.trace.DebugTrace;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.NetWorkUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.adapter.AppGridRecyclerAdapter;
import com.ctrip.minotro.aphone.ui.home.card.appgrid.AppGridNetworkAlertView;
import com.ctrip.minotro.aphone.ui.home.event.EbkOnRefreshCardsEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshToDoListEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkSetOrderUnreadCountEvent;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.model.CornerMarkType;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.ctrip.minotro.aphone.ui.home.view.OnPageLifecycle;
import com.ctrip.minotro.aphone.ui.settings.utils.KeepLiveCheckUtils;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.common.model.event.EbkGetPermissionListEvent;
import com.ctrip.minotro.common.model.event.EbkMainUnReadInfoEvent;
import com.ctrip.minotro.common.storage.Storage;

import common.android.sender.retrofit2.RetApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主格子
 */
public class AppGridView extends LinearLayout implements OnPageLifecycle {
    /**
     * Five-column grid; its adapter holds displayItems, not gridItems, once the first grid
     * response arrives.
     */
    public RecyclerView mMainGrid;
    public AppGridRecyclerAdapter mAppGridRecyclerAdapter;
    /**
     * Every grid entry except banner and popup, including hidden ones and any category; null until
     * the first grid response with a non-null grid.
     */
    private List<IndexTabItem> gridItems;
    /**
     * Tiles actually shown: primary-category, non-hidden items from gridItems (the same objects)
     * followed by the "all" tile; null until the first grid response, which showNetworkAlert
     * relies on.
     */
    private List<IndexTabItem> displayItems;
    /**
     * Shown only when a grid request fails before anything was displayed; hidden on any grid
     * success or manual refresh.
     */
    private AppGridNetworkAlertView networkAlertView;
    LinearLayout tipsLayout;
    TextView tipsText;
    ImageView tipsCloseButton;
    /**
     * Kept for inflation and for opening tabs from click handlers; the network calls use the
     * application context instead.
     */
    Context context;

    /**
     * Registration happens before any request, so events posted by this view's own responses (such
     * as the permission event) reach it; onPageDestroy undoes it.
     */
    public AppGridView(Context context) {
        super(context);
        this.context = context;
        EbkEventBus.register(this);
        initViews();
        // First load also fetches the grid; later initData(false) calls refresh only the tip bar.
        initData(true);
        DebugTrace.traceHomeLifecycle("AppGridView", "AppGridView");
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.app_grid, this);
        mMainGrid = (RecyclerView) findViewById(R.id.main_grid);
        // Five columns with nested scrolling off, so the grid sizes to its content inside the
        // page's scroller.
        mMainGrid.setLayoutManager(new GridLayoutManager(context, 5));
        mMainGrid.setNestedScrollingEnabled(false);
        mAppGridRecyclerAdapter = new AppGridRecyclerAdapter(context);
        mMainGrid.setAdapter(mAppGridRecyclerAdapter);

        // Ten empty items fill two rows of five while the grid request is pending; they are
        // replaced wholesale when the response is applied.
        List<IndexTabItem> placeholder = new ArrayList<>();
        for (int i = 0; i < 10; ++i) {
            placeholder.add(new IndexTabItem());
        }
        mAppGridRecyclerAdapter.setData(placeholder);

        networkAlertView = findViewById(R.id.nevNetworkAlert);
        // Opens settings from whichever activity is current at click time, not from this view's
        // context.
        networkAlertView.setSettingClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                KeepLiveCheckUtils.openSetting(EbkAppGlobal.currAppActivity().getActivity());
            }
        });
        // Refresh does not call getMainGrid directly; it hides the alert and leaves the reload to
        // subscribers of the two posted events.
        networkAlertView.setRefreshClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNetworkAlert();
                EbkEventBus.post(new EbkOnRefreshCardsEvent());
                EbkEventBus.post(new EbkRefreshToDoListEvent());
            }
        });
        tipsLayout = findViewById(R.id.grid_tips_layout);
        tipsText = findViewById(R.id.grid_tips_tv);
        tipsCloseButton = findViewById(R.id.grid_tips_close);
    }

    /**
     * The tip bar is re-requested on every call, regardless of firstLoad.
     */
    public void initData(boolean firstLoad) {
        if (firstLoad) {
            getMainGrid();
        }
        GetEbkResourceRequestType requestType = new GetEbkResourceRequestType();
        requestType.andQuery = new QueryMetaType();
        // The resource position selects which tip bar the server returns for this card.
        requestType.andQuery.position = "EBK_Home_Grid";
        EbkSender.getEbkResourceYellowBar(
                EbkAppGlobal.getApplicationContext(),
                requestType,
                new EbkSenderCallback<GetEbkResourceYellowBarResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull GetEbkResourceYellowBarResponseType response) {
                        // Only the first resource is shown even if several are returned; an empty
                        // or null list hides the bar.
                        if (response.resources != null && response.resources.size() != 0) {
                            ViewUtils.setVisibility(tipsLayout, View.VISIBLE);
                            tipsText.setText(response.resources.get(0).title);
                            // The close listener captures this response, so it always dismisses
                            // the resource shown here, even if a later call replaces the text.
                            tipsCloseButton.setOnClickListener(v -> {
                                SetEbkResourceOperationRequestType requestType = new SetEbkResourceOperationRequestType();
                                requestType.operationType = 1;
                                // The resource id is narrowed to int for the request; values
                                // outside int range would wrap.
                                requestType.resourceId = (int) response.resources.get(0).resourceId;
                                requestType.resourceType = 1;
                                EbkSender.setEbkResourceOperation(AppGridView.this.context.getApplicationContext(), requestType, new EbkSenderCallback<EbkBFFBaseResponse>() {
                                    @Override
                                    public boolean onSuccess(Context context, @NonNull EbkBFFBaseResponse response) {
                                        return false;
                                    }
                                });
                                // The bar is hidden immediately, without waiting for the dismissal
                                // request to succeed.
                                ViewUtils.setVisibility(tipsLayout, View.GONE);
                            });
                        } else {
                            ViewUtils.setVisibility(tipsLayout, View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        // On failure the tip bar's visibility is left as it was.
                        return true;
                    }
                }
        );
    }

    /**
     * Runs on a background thread; events without a tag are ignored, and only those flagged
     * reLoadOrderUnReadInfo reload the grid.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Keep
    public void onMainUnReadInfoEventBus(EbkMainUnReadInfoEvent event) {
        if (event == null || StringUtils.isNullOrWhiteSpace(event.tag)) {
            return;
        }
        // Tracing is isolated so a failure there cannot block the reload below.
        try {
            DebugTrace.traceEventBus("EbkMainUnReadInfoEvent", "AppGridView");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (event.reLoadOrderUnReadInfo) {
            getMainGrid();
        }
    }

    /**
     * The grid handler posts this event right after saving permissions, so the order flag is
     * recomputed from the freshly stored list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEbkGetPermissionListEventBus(EbkGetPermissionListEvent event) {
        orderPermission();
    }

    @Override
    public void onPageDestroy() {
        try {
            EbkEventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugTrace.traceHomeLifecycle("AppGridView", "onPageDestroy");
    }

    /**
     * 主格子
     */
    private void getMainGrid() {
        // The response handler does the whole refresh: filtering, permission storage, display
        // list, click wiring and the dynamic-info follow-up.
        EbkSender.getAppGrid(EbkAppGlobal.getApplicationContext(), new EbkSenderCallback<GetAppGridResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetAppGridResponseType response) {
                return handleGridResponse(context, response);
            }

            public boolean handleGridResponse(Context context, @NonNull GetAppGridResponseType response) {
                // The alert is hidden on any success, even when the grid is null and nothing else
                // changes.
                hideNetworkAlert();
                if (response.grid == null) {
                    return false;
                }
                // Entries are dropped if null, nameless, or named "banner" or "popup"; the rest
                // become tab items.
                gridItems = Stream.of(response.grid)
                        .filter(dto -> isGridEntry(dto))
                        .map(this::toTabItem)
                        .toList();
                // Every keyed grid item is stored as a granted permission, including hidden and
                // non-primary ones, replacing what the settings tab and orderPermission read.
                Storage.savePermissions(
                        Stream.of(gridItems)
                                .filter(item -> hasKey(item))
                                .map(item -> toPermission(item))
                                .toList()
                );
                MainHelper.getInstance().getWorkTabView().refreshSetting(false);
                // Handled by this view's onEbkGetPermissionListEventBus, which derives the order
                // permission from the list just saved.
                EbkEventBus.post(new EbkGetPermissionListEvent());
                // Only entries whose corner mark is flagged updateFromServer ask for live badge
                // data; the filter mirrors isGridEntry, so the keys all belong to items in
                // gridItems.
                List<String> keys = Stream.of(response.grid)
                        .filter(dto -> hasUpdatedCorner(dto))
                        .map(dto -> dtoKey(dto))
                        .toList();

                // Because these are the same objects as in gridItems, dynamic-info updates to
                // gridItems show up on the tiles after notifyDataSetChanged. Example: twelve
                // entries, eight of category 0 or 1 and visible, give nine tiles with "all".
                displayItems = Stream.of(gridItems)
                        .filter(item -> isPrimaryCategory(item))
                        .toList();

                // The "all" tile is always last; its key is what the click handler and ubtShow
                // test for.
                IndexTabItem allTab = new IndexTabItem();
                allTab.key = "key_grid_all";
                allTab.name = EbkSharkHelper.getNativeString("key.ebk.native.homePage.totalGrid", "全部");
                allTab.iconUrl = "https://pages.example/ebk/img/all_grid2.png";
                displayItems.add(allTab);

                // Show tracking is sent once per view instance, on the first successful grid
                // response only.
                if (firstShow) {
                    ubtShow();
                    firstShow = false;
                }

                mAppGridRecyclerAdapter.setData(displayItems);
                mAppGridRecyclerAdapter.notifyDataSetChanged();
                // The listener is reset on every response; it reads items from the adapter by
                // position, so it follows the current list.
                mAppGridRecyclerAdapter.setOnRecyclerViewItemClickListener((view, position) -> onGridItemClick(view, position));

                // Live badge data is fetched after every grid load, even when keys is empty.
                getGridModuleDynamicInfo(keys);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                // The alert appears only when no tiles have been displayed yet; a failed reload
                // keeps the old grid.
                showNetworkAlert();
                return true;
            }

            private void onGridItemClick(View view, int position) {
                IndexTabItem item = mAppGridRecyclerAdapter.getTabItem(position);
                if (item == null) {
                    return;
                }
                // The "all" tile has no urlSchema of its own, so it is routed here instead of
                // through openIndexTab.
                if ("key_grid_all".equals(item.key)) {
                    // The all-grid page receives every non-hidden grid item of all categories,
                    // serialized to JSON, not just the displayed subset.
                    List items = Stream.of(gridItems).filter(i -> isShown(i)).toList();
                    ARouter.getInstance().build("/homepage/allGrid").withString("items", JSONUtils.toJson(items)).navigation();
                    EbkAppGlobal.homeUbtClickNew("M_ALL");
                } else {
                    MainHelper.getInstance().openIndexTab(AppGridView.this.context, item);
                    // The placeholder items from initViews have a null key; they still go to
                    // openIndexTab but send no click event.
                    if (item.key != null) {
                        EbkAppGlobal.homeUbtClickNew("M_" + item.key);
                    }
                }
            }

            private static boolean isShown(IndexTabItem item) {
                return !item.hideGrid;
            }


            // Same exclusion rule as hasUpdatedCorner without the corner-mark condition.
            private static boolean isGridEntry(AppGridDto dto) {
                return dto != null
                    && dto.name != null
                    && !dto.name.equals("banner")
                    && !dto.name.equals("popup");
            }

            // Corner fields are copied only when a corner mark exists; its type uses the 1/2/3
            // mapping of filterCornerType, so unknown types become null.
            private IndexTabItem toTabItem(AppGridDto dto) {
                IndexTabItem tab = new IndexTabItem();
                tab.key = dto.key;
                tab.name = dto.name;
                tab.iconUrl = dto.pictureURL2;
                tab.urlSchema = dto.urlSchema;
                AppGridDto.CornerMark cornerMark = dto.cornerMark;
                if (cornerMark != null) {
                    tab.cornerText = cornerMark.content;
                    tab.disappear = cornerMark.disappear;
                    tab.updateFromServer = cornerMark.updateFromServer;
                    tab.cornerMarkType = filterCornerType(cornerMark.type);
                }
                tab.displayMode = dto.displayMode;
                tab.category = dto.category;
                tab.hideGrid = dto.hideGrid;
                return tab;
            }

            // A keyless item cannot become a permission, since the key fills ModuleName.
            private static boolean hasKey(IndexTabItem item) {
                return item != null && item.key != null;
            }

            private static Permission toPermission(IndexTabItem item) {
                Permission permission = new Permission();
                permission.Title = item.name;
                permission.ModuleName = item.key;
                permission.ModuleValue = true;
                permission.IconUrl = item.iconUrl;
                permission.UrlSchema = item.urlSchema;
                return permission;
            }

            // Selects entries whose badge must be fetched separately: valid grid entries with a
            // corner mark flagged updateFromServer.
            private static boolean hasUpdatedCorner(AppGridDto dto) {
                return dto != null
                    && dto.name != null
                    && !dto.name.equals("banner")
                    && !dto.name.equals("popup")
                    && dto.cornerMark != null
                    && dto.cornerMark.updateFromServer;
            }

            private static String dtoKey(AppGridDto dto) {
                return dto.key;
            }

            // Categories 0 and 1 appear on the home grid; other categories are reachable only
            // through the "all" page.
            private static boolean isPrimaryCategory(IndexTabItem item) {
                return (item.category == 0 || item.category == 1) && !item.hideGrid;
            }
        });
    }

    /**
     * A stored flag picks one of two endpoints; both match results to gridItems by key and differ
     * in the count field and in how corner types are numbered.
     */
    public void getGridModuleDynamicInfo(List<String> keys) {
        GetGridModuleDynamicInfoRequestType request = new GetGridModuleDynamicInfoRequestType();
        request.modules = keys;
        if (Storage.isUseNewGridDynamicInfo()) {
            EbkSender.getGridModuleDynamicInfo24889(EbkAppGlobal.getApplicationContext(), request, new EbkSenderCallback<GetGridModuleDynamicInfo24889ResponseType>() {
                @Override
                public boolean onSuccess(Context context, @NonNull GetGridModuleDynamicInfo24889ResponseType response) {
                    return handleDynamicInfo24889(context, response);
                }

                public boolean handleDynamicInfo24889(Context context, @NonNull GetGridModuleDynamicInfo24889ResponseType response) {
                    // Responses arriving before any grid was loaded are ignored, since there is
                    // nothing to update.
                    if (response.modules != null && gridItems != null) {
                        Stream.of(gridItems).forEach(item -> applyDynamicInfo24889(response, item));
                        if (mAppGridRecyclerAdapter != null) {
                            mAppGridRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                    return false;
                }

                private void applyDynamicInfo24889(GetGridModuleDynamicInfo24889ResponseType response, IndexTabItem item) {
                    // The first module with an equal key wins. Example: a module with key
                    // ORDER_PROCESS, cornerMarkNumber 5 and cornerMarkType 4 sets unCount to 5,
                    // the type to NUMBER, and posts an unread count of 5.
                    Optional<ModuleDynamicInfo24889> dynamicInfo = Stream.of(response.modules).filter(m -> matchesModule(item, m)).findFirst();
                    if (dynamicInfo != null && dynamicInfo.isPresent()) {
                        // The count is always overwritten on a match, while a corner type of zero
                        // or less keeps the type set from the grid.
                        item.unCount = dynamicInfo.get().cornerMarkNumber;
                        if (dynamicInfo.get().cornerMarkType > 0) {
                            item.cornerMarkType = filterCornerType24889(dynamicInfo.get().cornerMarkType);
                        }
                        // A null key throws inside this try and is only printed, so the remaining
                        // items still get updated.
                        try {
                            if(item.key.equalsIgnoreCase("ORDER_PROCESS")){
                                EbkEventBus.post(new EbkSetOrderUnreadCountEvent(item.unCount));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                private static boolean matchesModule(IndexTabItem item, ModuleDynamicInfo24889 m) {
                    if (item == null || m == null) {
                        return false;
                    }
                    return StringUtils.isEquals(item.key, m.key);
                }
            });
        } else {
            // The older endpoint uses the 1/2/3 corner numbering and the unReadCount field.
            EbkSender.getGridModuleDynamicInfo(EbkAppGlobal.getApplicationContext(), request, new EbkSenderCallback<GetGridModuleDynamicInfoResponseType>() {
                @Override
                public boolean onSuccess(Context context, @NonNull GetGridModuleDynamicInfoResponseType response) {
                    return handleDynamicInfo(context, response);
                }

                @Override
                public boolean onFail(Context context, RetApiException exception) {
                    return true;
                }

                public boolean handleDynamicInfo(Context context, @NonNull GetGridModuleDynamicInfoResponseType response) {
                    if (response.modules != null && gridItems != null) {
                        Stream.of(gridItems).forEach(item -> applyDynamicInfo(response, item));
                        if (mAppGridRecyclerAdapter != null) {
                            mAppGridRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                    return false;
                }

                private void applyDynamicInfo(GetGridModuleDynamicInfoResponseType response, IndexTabItem item) {
                    Optional<GetGridModuleDynamicInfoResponseType.ModuleDynamicInfo> dynamicInfo = Stream.of(response.modules).filter(m -> matchesModule(item, m)).findFirst();
                    if (dynamicInfo != null && dynamicInfo.isPresent()) {
                        // Example: unReadCount 3 with cornerMarkType 3 sets unCount to 3 and the
                        // type to NUMBER.
                        item.unCount = dynamicInfo.get().unReadCount;
                        if (dynamicInfo.get().cornerMarkType > 0) {
                            item.cornerMarkType = filterCornerType(dynamicInfo.get().cornerMarkType);
                        }
                        try {
                            if(item.key.equalsIgnoreCase("ORDER_PROCESS")){
                                EbkEventBus.post(new EbkSetOrderUnreadCountEvent(item.unCount));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                private static boolean matchesModule(IndexTabItem item, GetGridModuleDynamicInfoResponseType.ModuleDynamicInfo m) {
                    if (item == null || m == null) {
                        return false;
                    }
                    return StringUtils.isEquals(item.key, m.key);
                }
            });
        }
    }

    // Shows the network alert only while no grid items have been loaded
    private void showNetworkAlert() {
        // Chooses the no-network or server-error look from current connectivity; any exception
        // leaves the alert unchanged.
        try {
            if (displayItems != null && displayItems.size() > 0) {
                return;
            }
            boolean hasNetwork = NetWorkUtils.isNetworkAvailable(EbkAppGlobal.getApplicationContext());
            if (!hasNetwork) {
                networkAlertView.setNoNetwork();
            } else {
                networkAlertView.setNetworkError();
            }
            networkAlertView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private void hideNetworkAlert() {
        // Can be reached from callbacks before initViews assigns the alert, hence the null check.
        if (networkAlertView != null) {
            networkAlertView.setVisibility(View.GONE);
        }
    }

    /**
     * Mapping for grid corner marks and the older dynamic-info endpoint: 1 text, 2 red point, 3
     * number; any other value yields null, meaning no known type.
     */
    public CornerMarkType filterCornerType(int type) {
        switch (type) {
            case 1: //文字
                return CornerMarkType.TEXT;
            case 2:
                return CornerMarkType.REDPOINT;
            case 3:
                return CornerMarkType.NUMBER;
            default:
                return null;
        }
    }

    /**
     * Mapping for the newer endpoint: 4 means number here, so 3 yields null, unlike
     * filterCornerType.
     */
    public CornerMarkType filterCornerType24889(int type) {
        switch (type) {
            case 1: //文字
                return CornerMarkType.TEXT;
            case 2:
                return CornerMarkType.REDPOINT;
            case 4:
                return CornerMarkType.NUMBER;
            default:
                return null;
        }
    }

    /**
     * Sets the chat order permission true if any stored permission is ORDER_PROCESS, ignoring
     * case, and false otherwise; if reading or scanning throws, the flag keeps its previous value.
     */
    public void orderPermission(){
        try {
            List<Permission> permissions = Storage.getPermissions();
            boolean has = false;
            for (Permission p: permissions) {
                if (p.ModuleName.equalsIgnoreCase("ORDER_PROCESS")) {
                    has = true;
                    EbkChatStorage
                            .setOrderPermission(true);
                    break;
                }
            }
            if (!has) {
                EbkChatStorage
                        .setOrderPermission(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cleared after the first successful grid response so ubtShow runs only once.
     */
    private boolean firstShow = true;

    /**
     * Sends one show event per displayed keyed tile, prefixed "M_", skipping the "all" tile; it
     * must run only after displayItems is set.
     */
    public void ubtShow() {
        for (IndexTabItem item : displayItems) {
            if (item.key != null && item.key != "key_grid_all") {
                EbkAppGlobal.homeUbtShowNew("M_" + item.key);
            }
        }
    }
}
