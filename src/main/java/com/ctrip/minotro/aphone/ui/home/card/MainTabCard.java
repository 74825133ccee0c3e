/*
 * A home-screen card that shows a grid of feature entries, a notice bar, a market-data panel, a
 * banner card and a work tab view. The constructor registers for events, builds the views in
 * initViews, then calls initData(true), which starts the notice, grid, market-data and banner
 * requests. The grid response becomes the gridItems and visibleGridItems fields and a permission
 * list handed to Storage.a, then an EbkGetPermissionListEvent is posted; this card's own
 * subscriber answers it by re-reading Storage.p() to toggle the market panel and the order
 * permission. A follow-up request fills unread counts and corner marks into the same grid item
 * objects. initViews must run before any request, because every callback touches views, the
 * adapter or workTabView.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.main.GetGridModuleDynamicInfoRequestType;
import com.Hotel.MinoTro.sender.model.response.GetNoticeResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetAppGridResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetGridModuleDynamicInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.main.QueryRealTimeDataResponseType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.adapter.MainTabRecyclerAdapter;
import com.ctrip.minotro.aphone.ui.home.event.EbkControlCardsShowEvent;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.model.CornerMarkType;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.ctrip.minotro.aphone.ui.home.view.CountNumberView;
import com.ctrip.minotro.aphone.ui.home.view.HomeWorkTabView;
import com.ctrip.minotro.aphone.ui.hotelStatistics.ExplanationDialog;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.common.model.event.EbkGetPermissionListEvent;
import com.ctrip.minotro.common.model.event.EbkMainUnReadInfoEvent;
import com.ctrip.minotro.common.model.event.EbkRefreshTimeEvent;
import com.ctrip.minotro.common.storage.Storage;

import common.android.sender.retrofit2.RetApiException;
import common.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its Context is cast to Activity in the market click listeners, so it must be built with an
 * Activity context.
 */
public class MainTabCard extends LinearLayout {
    private LinearLayout rootLayout;
    public XRecyclerView mMainGrid;
    private TextView hotelTipsText;
    /**
     * Description of the first notice, shown in a dialog when the notice bar is tapped; set only
     * when that description is non-empty.
     */
    private String noticeDesc;
    private LinearLayout hotelTipsLayout;
    private ImageView hotelTipsImage;
    private CardView cardView;
    private LinearLayout marketDataLayout;

    private LinearLayout market1Layout;
    private LinearLayout market2Layout;
    private LinearLayout market3Layout;
    private LinearLayout market4Layout;
    private TextView market1Key;
    private TextView market2Key;
    private TextView market3Key;
    private TextView market4Key;
    private CountNumberView market1Value;
    private CountNumberView market2Value;
    private CountNumberView market3Value;
    private CountNumberView market4Value;
    private TextView market1Unit;

    private LinearLayout market1RankLayout;
    private LinearLayout market2RankLayout;
    private LinearLayout market3RankLayout;
    private LinearLayout market4RankLayout;
    private TextView market1Rank;
    private TextView market2Rank;
    private TextView market3Rank;
    private TextView market4Rank;

    private Context context;

    private BannerCard bannerCard; //Banner卡片

    private HomeWorkTabView workTabView;

    public MainTabRecyclerAdapter mMainTabRecyclerAdapter;
    /**
     * Every usable grid entry from the last grid response, kept so the "all" page gets the full
     * list and dynamic info can be matched by key.
     */
    private List<IndexTabItem> gridItems;
    /**
     * The subset shown in the grid itself: entries of category 0 or 1 plus a trailing "all" entry.
     */
    private List<IndexTabItem> visibleGridItems;
    /**
     * Makes the exposure logging in ubtShow happen only for the first grid response, not for later
     * reloads.
     */
    private boolean firstLoad = true;

    public MainTabCard(Context context) {
        super(context);
        this.context = context;
        EbkEventBus.register(this);
        //注册卡片管理
        MainHelper.s().a(this);
        initViews();
        // Runs after initViews because the request callbacks write to the views, the adapter and
        // bannerCard it creates.
        initData(true);
    }

    /**
     * Loads the grid, converts it to IndexTabItem objects, publishes permissions, binds the
     * adapter and click handling, then asks for dynamic corner-mark data. Nothing changes on
     * failure or when the response has no grid.
     */
    private void getMainGrid() {
        EbkSender.INSTANCE.getAppGrid(EbkAppGlobal.getApplicationContext(), new EbkSenderCallback<GetAppGridResponseType>() {
            @Override
            public boolean onSuccess(Context tag, @NonNull GetAppGridResponseType response) {
                if (response.grid != null) {
                    // Drops null entries, entries without a name and entries named "banner" or
                    // "popup"; corner-mark fields are copied only when a corner mark exists, so
                    // cornerMarkType stays unset otherwise.
                    gridItems = Stream.of(response.grid).filter(gridItem -> gridItem != null && gridItem.name != null && !gridItem.name.equals("banner") && !gridItem.name.equals("popup"))
                            .map(item -> {
                                IndexTabItem indexTabItem = new IndexTabItem();
                                indexTabItem.key = item.key;
                                indexTabItem.name = item.name;
                                indexTabItem.iconUrl = item.pictureURL2;
                                indexTabItem.urlSchema = item.urlSchema;
                                if (null != item.cornerMark) {
                                    indexTabItem.cornerText = item.cornerMark.content;
                                    indexTabItem.disappear = item.cornerMark.disappear;
                                    indexTabItem.updateFromServer = item.cornerMark.updateFromServer;
                                    // Server types 1, 2 and 3 become TEXT, REDPOINT and NUMBER;
                                    // any other type gives null.
                                    indexTabItem.cornerMarkType = filterCornerType(item.cornerMark.type);
                                }
                                indexTabItem.displayMode = item.displayMode;
                                indexTabItem.category = item.category;
                                return indexTabItem;
                            }).toList();

                    // Only entries with a key become permissions, each marked granted and carrying
                    // the entry's title, icon and scheme.
                    Storage.a(Stream.of(gridItems).filter(i -> i != null && i.key != null).map(item -> {
                        Permission permission = new Permission();
                        permission.Title = item.name;
                        permission.ModuleName = item.key;
                        permission.ModuleValue = true;
                        permission.IconUrl = item.iconUrl;
                        permission.UrlSchema = item.urlSchema;
                        return permission;
                    }).toList());
                    //更新权限数据
                    workTabView.refreshSetting(false);
                    // Posted after the permissions are handed to Storage.a, since subscribers such
                    // as onEbkGetPermissionListEventBus read them back through Storage.p().
                    EbkEventBus.post(new EbkGetPermissionListEvent());

                    // Same filter as above, narrowed to entries whose corner mark must be
                    // refreshed from the server; their keys form the request for
                    // getGridModuleDynamicInfo.
                    List<String> modules = Stream.of(response.grid).
                            filter(gridItem -> gridItem != null && gridItem.name != null && !gridItem.name.equals("banner") && !gridItem.name.equals("popup") && null != gridItem.cornerMark && gridItem.cornerMark.updateFromServer)
                            .map(item -> item.key).toList();

                    // The filter keeps references to the same IndexTabItem objects, so later
                    // in-place updates to gridItems also show up in visibleGridItems.
                    visibleGridItems = Stream.of(gridItems).filter(gridItem -> (gridItem.category == 0 || gridItem.category == 1)).toList();
                    IndexTabItem itemAll = new IndexTabItem();
                    itemAll.key = "key_grid_all";
                    itemAll.name = EbkSharkHelper.getNativeString("key.ebk.native.homePage.totalGrid", "全部");
                    itemAll.iconUrl = "https://assets.example/img/all_grid.png";
                    // The synthetic "all" entry always sits last and has no category or scheme;
                    // its key is what the click listener checks.
                    visibleGridItems.add(itemAll);

                    if (firstLoad) {
                        // Logged before the adapter gets the new data, using visibleGridItems just
                        // built.
                        ubtShow();
                        firstLoad = false;
                    }
                    mMainTabRecyclerAdapter.setData(visibleGridItems);
                    mMainTabRecyclerAdapter.notifyDataSetChanged();
                    // The listener is set again on every grid load; each click reads the item at
                    // the tapped position from the adapter.
                    mMainTabRecyclerAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
                        IndexTabItem item = mMainTabRecyclerAdapter.getItem(position);
                        if (item == null) return;
                        if (item.key == "key_grid_all") {
                            // Passes every grid item, including categories hidden from this grid,
                            // to the "all" page as JSON.
                            ARouter.getInstance().build("/homepage/allGrid")
                                    .withString("items", JSONUtils.toJson(gridItems))
                                    .navigation();
                            EbkAppGlobal.homeUbtClickNew("M_ALL");
                        } else {
                            // Ordinary entries are opened through MainHelper, and tracked by their
                            // key only when the key is non-null.
                            MainHelper.s().a(context, item);
                            if (item.key != null) {
                                EbkAppGlobal.homeUbtClickNew("M_" + item.key);
                            }
                        }

                    });
                    // Sent even when no entry qualifies, in which case the modules list is empty.
                    getGridModuleDynamicInfo(modules);


                }
                return false;
            }

            @Override
            public boolean onFail(Context tag, RetApiException e) {
                return true;
            }
        });
    }

    /**
     * Shows the first notice's title in the tips bar, or hides the bar when the notice list is
     * null or empty.
     */
    private void getNotice() {
        EbkSender.INSTANCE.getNotice(EbkAppGlobal.getApplicationContext(), new EbkSenderCallback<GetNoticeResponseType>() {
            @Override
            public boolean onSuccess(Context tag, @NonNull GetNoticeResponseType response) {
                if (response.notice != null && response.notice.size() != 0) {
                    ViewUtils.setVisibility(hotelTipsLayout, VISIBLE);
                    hotelTipsText.setText(response.getNotice().get(0).getTitle());
                    //处理公告超连接
                    if (!StringUtils.isEmptyOrNull(response.getNotice().get(0).getDesc())) {
                        hotelTipsLayout.setClickable(true);
                        ViewUtils.setVisibility(hotelTipsImage, VISIBLE);
                        noticeDesc = response.getNotice().get(0).getDesc();
                    } else {
                        hotelTipsLayout.setClickable(false);
                        ViewUtils.setVisibility(hotelTipsImage, GONE);
                    }
                } else {
                    ViewUtils.setVisibility(hotelTipsLayout, GONE);
                }
                return false;
            }

            @Override
            public boolean onFail(Context tag, RetApiException e) {
                return true;
            }
        });
    }

    /**
     * Logs one exposure per visible entry with a key, skipping the synthetic "all" entry; it needs
     * visibleGridItems to be set first.
     */
    public void ubtShow() {
        for (IndexTabItem item : visibleGridItems) {
            if (item.key != null && item.key != "key_grid_all") {
                EbkAppGlobal.homeUbtShowNew("M_" + item.key);
            }
        }
    }

    /**
     * Fills the panel from fixed list positions: card one from entry 2, card two from entry 1,
     * card three from entry 3, card four from entry 5. Only card one abbreviates its value and
     * adds a unit; the others show the raw value. Missing values or ranks are shown as "--".
     */
    private void setMarketData(List<QueryRealTimeDataResponseType.RealTimeDataDto> realTimeDataList) {
        market1Key.setText(realTimeDataList.get(2).keyChinese);
        market1Value.showNumberWithAnimation(formatNumber(realTimeDataList.get(2).value));
        market1Unit.setText(getUnitSuffix(realTimeDataList.get(2).value));
        market1Rank.setText(!StringUtils.isEmptyOrNull(realTimeDataList.get(2).rank2) ? realTimeDataList.get(2).rank2 : "--");
        market2Key.setText(realTimeDataList.get(1).keyChinese);
        market2Value.showNumberWithAnimation(!StringUtils.isEmptyOrNull(realTimeDataList.get(1).value) ? realTimeDataList.get(1).value : "--");
        market2Rank.setText(!StringUtils.isEmptyOrNull(realTimeDataList.get(1).rank2) ? realTimeDataList.get(1).rank2 : "--");
        market3Key.setText(realTimeDataList.get(3).keyChinese);
        market3Value.showNumberWithAnimation(!StringUtils.isEmptyOrNull(realTimeDataList.get(3).value) ? realTimeDataList.get(3).value : "--");
        market3Rank.setText(!StringUtils.isEmptyOrNull(realTimeDataList.get(3).rank2) ? realTimeDataList.get(3).rank2 : "--");
        market4Value.showNumberWithAnimation(!StringUtils.isEmptyOrNull(realTimeDataList.get(5).value) ? realTimeDataList.get(5).value : "--");
        market4Rank.setText(!StringUtils.isEmptyOrNull(realTimeDataList.get(5).rank2) ? realTimeDataList.get(5).rank2 : "--");
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout's views to the card, so the
        // findViewById calls below search that layout.
        LayoutInflater.from(context).inflate(R.layout.main_tab_card, this);
        rootLayout = findViewById(R.id.root);
        mMainGrid = findViewById(R.id.main_grid);

        hotelTipsText = findViewById(R.id.hotel_tips_tv);
        hotelTipsLayout = findViewById(R.id.hotel_tips_layout);
        hotelTipsImage = findViewById(R.id.hotel_tips_img);

        cardView = findViewById(R.id.card);
        marketDataLayout = findViewById(R.id.market_data);

        market1Layout = findViewById(R.id.market_ll1);
        market1Key = findViewById(R.id.market_key1);
        market1Value = findViewById(R.id.market_value1);
        market1Unit = findViewById(R.id.market_value1_unit);
        market1RankLayout = findViewById(R.id.market_rank_Ll1);
        market1Rank = findViewById(R.id.market_rank_value1);

        market2Layout = findViewById(R.id.market_ll2);
        market2Key = findViewById(R.id.market_key2);
        market2Value = findViewById(R.id.market_value2);
        market2RankLayout = findViewById(R.id.market_rank_Ll2);
        market2Rank = findViewById(R.id.market_rank_value2);

        market3Layout = findViewById(R.id.market_ll3);
        market3Key = findViewById(R.id.market_key3);
        market3Value = findViewById(R.id.market_value3);
        market3RankLayout = findViewById(R.id.market_rank_Ll3);
        market3Rank = findViewById(R.id.market_rank_value3);

        market4Layout = findViewById(R.id.market_ll4);
        market4Key = findViewById(R.id.market_key4);
        market4Value = findViewById(R.id.market_value4);
        market4RankLayout = findViewById(R.id.market_rank_Ll4);
        market4Rank = findViewById(R.id.market_rank_value4);

        // Five columns; the ten placeholder items added below fill two rows until the grid
        // response replaces them.
        mMainGrid.setLayoutManager(new GridLayoutManager(context, 5));
        mMainGrid.setPullRefreshEnabled(false);
        mMainGrid.setLoadingMoreEnabled(false);
        // Nested scrolling is turned off so the grid does not take part in its scrolling parent's
        // nested scroll handling.
        mMainGrid.setNestedScrollingEnabled(false);
        mMainTabRecyclerAdapter = new MainTabRecyclerAdapter(context);
        mMainGrid.setAdapter(mMainTabRecyclerAdapter);
        List<IndexTabItem> initList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            initList.add(new IndexTabItem());
        }
        mMainTabRecyclerAdapter.setData(initList);

        market1Layout.setOnClickListener(v -> {
            // The toast appears only for overseas hotels, and navigation to the target page
            // happens in every case.
            showNoAccessToast();
            SchemeFilter.navScheme((Activity) context, "ctripebk://wireless/statistics/realTime");
            EbkAppGlobal.homeUbtClickNew("Data_ViewMore", "1");

        });
        market2Layout.setOnClickListener(v -> {
            showNoAccessToast();
            SchemeFilter.navScheme((Activity) context, "ctripebk://wireless/statistics/realTime");
            EbkAppGlobal.homeUbtClickNew("Data_ViewMore", "2");

        });
        market3Layout.setOnClickListener(v -> {
            showNoAccessToast();
            SchemeFilter.navScheme((Activity) context, "ctripebk://wireless/statistics/reviewAnalysis");
            EbkAppGlobal.homeUbtClickNew("Data_ViewMore", "3");
        });
        market4Layout.setOnClickListener(v -> {
            showNoAccessToast();
            SchemeFilter.navScheme((Activity) context, "/rn/rn_ebkDataCenter/ebk_DataCenter/PSIHomePage");
            EbkAppGlobal.homeUbtClickNew("Data_ViewMore", "4");
        });
        hotelTipsLayout.setOnClickListener(v -> {
            // Shows noticeDesc from the last notice response; getNotice makes the bar clickable
            // only when that text was set.
            ExplanationDialog explanationDialog = new ExplanationDialog(context);
            explanationDialog.a(new String[]{noticeDesc});
            explanationDialog.a().e();
        });

        //banner布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner and the work tab are added after the inflated content, so they appear below
        // the grid, notice and market panel in that order.
        params.topMargin = HUIDisplayHelper.dpToPx(13);
        bannerCard = new BannerCard(context);
        rootLayout.addView(bannerCard, params);

        //工作Tab
        workTabView = new HomeWorkTabView(context);
        rootLayout.addView(workTabView);
        MainHelper.s().a(workTabView);

    }

    /**
     * Scales by the string's character count, not its numeric value, then keeps at most one
     * decimal. Examples: "2500" has 4 characters, 2500/1000 gives "2.5"; "123456" has 6, /10000
     * gives "12.3"; "1234567" has 7, /1000000 gives "1.2". Strings under 4 characters come back
     * unchanged, strings over 8 are formatted without scaling, and empty, null or unparseable
     * input gives "--".
     */
    private String formatNumber(String value) {
        if (!StringUtils.isEmptyOrNull(value)) {
            if (value.length() < 4) {
                return value;
            } else {
                try {
                    double result = Double.parseDouble(value);
                    switch (value.length()) {
                        case 4:
                            result = result / 1000;
                            break;
                        case 5:
                        case 6:
                            result = result / 10000;
                            break;
                        case 7:
                            result = result / 1000000;
                            break;
                        case 8:
                            result = result / 10000000;
                            break;
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    return decimalFormat.format(result);
                } catch (Exception e) {
                    return "--";
                }
            }
        } else {
            return "--";
        }
    }

    /**
     * Picks the unit that matches formatNumber's divisor for the same length, so the pair reads
     * correctly together; strings under 4 or over 8 characters, and empty or null ones, get no
     * unit.
     */
    private String getUnitSuffix(String value) {
        if (!StringUtils.isEmptyOrNull(value)) {
            switch (value.length()) {
                case 4:
                    return EbkSharkHelper.getNativeString("key.ebk.native.homePage.thousand", "千");
                case 5:
                case 6:
                    return EbkSharkHelper.getNativeString("key.ebk.native.homePage.tenThousand", "万");
                case 7:
                    return EbkSharkHelper.getNativeString("key.ebk.native.homePage.million", "百万");
                case 8:
                    return "千万";
                default:
                    return "";
            }
        } else {
            return "";
        }
    }


    /**
     * Shows or hides the market panel from the stored permissions. Without "Data_Center" (matched
     * case-insensitively) the panel is hidden. With it, overseas hotels get three cards without
     * ranks, and the regions in the second check get three cards with ranks. Any other hotel
     * leaves visibility as it was. An exception while reading the permissions leaves all views
     * unchanged.
     */
    public void marketDataPermission() {
        try {
            List<Permission> permissions = Storage.p();
            boolean hasPermission = false;
            for (Permission permission : permissions) {
                if (permission.ModuleName.equalsIgnoreCase("Data_Center")) {
                    hasPermission = true;
                    break;
                }
            }

            if (hasPermission == false) {
                ViewUtils.setVisibility(marketDataLayout, GONE);
            } else {
                if (EbkHotelInfoHelper.isOverseasHotel()) {
                    // 海外 若有权限则展示非排名版数据看板
                    ViewUtils.setVisibility(marketDataLayout, VISIBLE);
                    ViewUtils.setVisibility(market4Layout, GONE);
                    ViewUtils.setVisibility(market1RankLayout, GONE);
                    ViewUtils.setVisibility(market2RankLayout, GONE);
                    ViewUtils.setVisibility(market3RankLayout, GONE);
                    ViewUtils.setVisibility(market4RankLayout, GONE);
                    return;
                }


                // Reached only with the permission present and for a hotel that is not overseas;
                // the fourth card and its rank row stay hidden in this layout as well.
                if (EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan() && hasPermission)
                // 香港 澳门 台湾 且权限存在时展示 展示排名看板
                {
                    ViewUtils.setVisibility(marketDataLayout, VISIBLE);
                    ViewUtils.setVisibility(market4Layout, GONE);
                    ViewUtils.setVisibility(market1RankLayout, VISIBLE);
                    ViewUtils.setVisibility(market2RankLayout, VISIBLE);
                    ViewUtils.setVisibility(market3RankLayout, VISIBLE);
                    ViewUtils.setVisibility(market4RankLayout, GONE);
                    return;
                }

            }


        } catch (Exception e) {
        }

    }

    /**
     * For each grid item, takes the first returned module with the same key and copies its unread
     * count. It replaces the corner mark only when the returned type is positive, which leaves
     * null for an unknown positive type. It then redraws the grid. The gridItems null check skips
     * the update if no grid has been loaded.
     */
    public void getGridModuleDynamicInfo(List<String> modules) {
        // 请求入参
        GetGridModuleDynamicInfoRequestType param = new GetGridModuleDynamicInfoRequestType();
        param.modules = modules;
        EbkSender.INSTANCE.getGridModuleDynamicInfo(EbkAppGlobal.getApplicationContext(), param, new EbkSenderCallback<GetGridModuleDynamicInfoResponseType>() {
            @Override
            public boolean onSuccess(Context tag, @NonNull GetGridModuleDynamicInfoResponseType response) {
                if (response.modules != null && gridItems != null) {
                    Stream.of(gridItems).forEach(item -> {
                        Optional<GetGridModuleDynamicInfoResponseType.ModuleDynamicInfo> data = Stream.of(response.modules).filter(m -> item != null && m != null && StringUtils.isEquals(item.key, m.key)).findFirst();
                        if (data != null && data.isPresent()) {
                            item.unCount = data.get().unReadCount;
                            if (data.get().cornerMarkType > 0) {
                                item.cornerMarkType = filterCornerType(data.get().cornerMarkType);
                            }
                        }
                    });
                    if (mMainTabRecyclerAdapter != null) {
                        mMainTabRecyclerAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }

            @Override
            public boolean onFail(Context tag, RetApiException e) {
                return true;
            }
        });
    }

    /**
     * Types other than 1, 2 and 3 map to null, which callers store directly into the item.
     */
    public CornerMarkType filterCornerType(int type) {
        switch (type) {
            case 3:
                return CornerMarkType.NUMBER;
            case 2:
                return CornerMarkType.REDPOINT;
            case 1:
                return CornerMarkType.TEXT;
        }
        return null;
    }

    /**
     * A non-first call only refreshes the notice; the grid, market data and banner load only on
     * the first call from the constructor.
     */
    public void initData(boolean isFirst) {
        getNotice();
        if (isFirst) {
            getMainGrid();
            loadHomeMarketData();
            bannerCard.initData();
        }
    }


    /**
     * Delivered on the main thread because it changes view visibility; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onControlArticleCardEventBus(EbkControlCardsShowEvent event) {
        if (event == null) {
            return;
        }
        if (event.b) {
            ViewUtils.setVisibility(event.a, VISIBLE);
        } else {
            ViewUtils.setVisibility(event.a, GONE);
        }
    }


    /**
     * Both checks re-read Storage.p(), so they reflect the permissions handed over by the latest
     * grid response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEbkGetPermissionListEventBus(EbkGetPermissionListEvent event) {
        marketDataPermission();
        orderPermission();
    }

    /**
     * Delivered on a background thread; events with a blank tag are ignored, and only those asking
     * to reload order unread info trigger a full grid reload.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Keep
    public void onMainUnReadInfoEventBus(EbkMainUnReadInfoEvent event) {
        if (event == null || StringUtils.isNullOrWhiteSpace(event.tag)) {
            return;
        }
        if (event != null && event.reLoadOrderUnReadInfo) {
            getMainGrid();
        }
    }


    /**
     * Scans the stored permissions for "ORDER_PROCESS" (case-insensitive) and stores whether it
     * was found in EbkChatStorage; an exception leaves the stored flag unchanged.
     */
    public void orderPermission() {
        try {
            List<Permission> permissions = Storage.p();
            boolean hasPermission = false;
            for (Permission permission : permissions) {
                if (permission.ModuleName.equalsIgnoreCase("ORDER_PROCESS")) {
                    hasPermission = true;
                    break;
                }
            }

            if (hasPermission == false) {
                EbkChatStorage.setOrderPermission(false);
            } else {
                EbkChatStorage.setOrderPermission(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads real-time figures, posts the update time for other listeners, and fills the panel when
     * at least four entries arrive. Exceptions while handling the response are swallowed so the
     * panel keeps its old values. The MainHelper calls in onComplete come after this callback's
     * own handling.
     */
    public void loadHomeMarketData() {
        EbkSender.INSTANCE.queryRealTimeData(EbkAppGlobal.getApplicationContext(), new EbkSenderCallback<QueryRealTimeDataResponseType>() {
            @Override
            public boolean onSuccess(Context tag, @NonNull QueryRealTimeDataResponseType mets) {
                try {
                    if (mets != null) {
                        if (mets.updateTime != null) {
                            EbkEventBus.post(new EbkRefreshTimeEvent(mets.updateTime));
                        }
                        if (null != mets.realTimeDataList && mets.realTimeDataList.size() >= 4) {
                            // Called on the response before setMarketData reads the keyChinese
                            // fields of its entries.
                            mets.keyChineseMapping();
                            setMarketData(mets.realTimeDataList);
                        }
                    }
                } catch (Exception e) {

                }
                return false;
            }

            @Override
            public boolean onComplete(Context tag) {
                super.onComplete(tag);
                MainHelper.s().b(false);
                MainHelper.s().g().refreshComplete();
                return false;
            }

            @Override
            public boolean onFail(Context tag, RetApiException e) {
                super.onFail(tag, e);
                // Unlike the other requests' onFail, this one calls the base handler and returns
                // false.
                return false;
            }
        });
    }

    /**
     * Warns only overseas hotels; the market click handlers call it before navigating, and
     * navigation goes ahead either way.
     */
    private void showNoAccessToast() {
        if (EbkHotelInfoHelper.isOverseasHotel()) {
            // 当前无权限， Toast 提示
            ToastUtils.show(context, EbkSharkHelper.getNativeString("key.ebk.native.toast.noaccess", "您的账号没有该模块权限~"));
        }
    }
}
