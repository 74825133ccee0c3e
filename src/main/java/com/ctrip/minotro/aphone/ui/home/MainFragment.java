/*
 * Shows a home grid of module tiles for the selected hotel and opens the matching screen when a
 * tile is tapped. Pull-to-refresh and lazyLoad share the isLoading flag: if no hotel is selected,
 * a hotel search loader runs first and its callback calls loadData; otherwise loadData runs
 * directly. When loadData completes, the tiles are rebuilt from the EbkInformation read from
 * HotelSettingsStore. It then sends an audit request, and the reply writes its record total into
 * the audit tile's badge. The header text comes from getTitle and is set again on every resume.
 */
package com.ctrip.minotro.aphone.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.audit.GetHotelAuditOrder4APPRequest;
import com.Hotel.MinoTro.sender.model.response.audit.GetHotelAuditOrder4APPResponse;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.ScreenUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.ctrip.minotro.aphone.language.EbkDisplayLanguage;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.AppGlobal;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFinancialManagementActivity;
import com.ctrip.minotro.aphone.ui.feedback.FeedbackListActivity;
import com.ctrip.minotro.aphone.ui.statistics.StatisticsReportActivity;
import com.ctrip.ebooking.common.api.loader.GetDataLoader;
import com.ctrip.minotro.common.api.loader.LoaderCallback;
import com.ctrip.ebooking.common.api.loader.SelectedHotelForOrderSearch;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.ebooking.common.model.EbkInformation;
import com.ctrip.ebooking.common.model.GetDataResult;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * The views, the adapter and isPullRefresh are shared by the refresh listener, the loadData
 * callbacks and the audit reply, so all of them run against the same tile list.
 */
@EbkContentViewRes(R.layout.fragment_main)
public class MainFragment extends MainBaseFragment {

    private TextView mHotelNameTv;
    private XRecyclerView mRecyclerView;
    /**
     * Read by loadData through isEmpty() to tell a first load from a reload, and by the audit
     * reply through findAuditItem() to patch one tile's count.
     */
    private MainTabRecyclerAdapter mRecyclerAdapter;

    // 是否是下拉刷新
    private boolean isPullRefresh;

    /**
     * The arguments Bundle is empty; it is set only so the fragment always has one.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(@NonNull View view) {
        super.initViews(view);

        mHotelNameTv = (TextView) view.findViewById(R.id.hotel_name_tv);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);

        // The decoration is built first because availableHeight needs its first divide parameter,
        // and the same instance is then added to the list.
        XRecyclerView.GridLayoutItemDecorationSpace mainTabItemDecoration = mRecyclerView.new GridLayoutItemDecorationSpace(MainTabRecyclerAdapter.COLUMN_COUNT, 1);
        // Only the second entry of the measured title layout is used below, and it is subtracted
        // from the screen height.
        int[] topHeight = ViewUtils.getViewMeasure(view.findViewById(R.id.top_title_layout));
        // The tile area is screen height minus the title, the navigation bar, the first divide
        // parameter and the status bar. For example, 1920 - 300 - 150 - 2 - 60 = 1408 pixels, and
        // that figure is handed to the adapter.
        int availableHeight = ScreenUtils.getScreenHeight(getContext()) - topHeight[1]
                - getContext().getResources().getDimensionPixelSize(R.dimen.home_navigation_h)
                - mainTabItemDecoration.getDivideParams()[0]
                - ScreenUtils.getStatusBarHeight(getContext());

        /////////////////////////////////////////////////////////////////////////
        // GridView的配置

        // 提示文案
        final String tipTxt = getString(R.string.main_refresh_tips);

        // 设置每行三个
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), MainTabRecyclerAdapter.COLUMN_COUNT));
        // 设置分隔线
        mRecyclerView.addItemDecoration(mainTabItemDecoration);
        // 设置可以下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        // Only pull-down refresh is used, so paging is switched off and the load-more listener
        // below stays empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        // 头部动画不使用箭头和圆形旋转
        mRecyclerView.setHeaderShowProgressBar(false);
        mRecyclerView.setHeaderAnimationArrowImage(false);

        // 设置头部加载文字提示
        mRecyclerView.setHeaderViewText(tipTxt, tipTxt, tipTxt, tipTxt);

        // 设置图片向下箭头更改为国旗
        EbkDisplayLanguage displayLanguage = EbkLanguage.getDisplayLanguage();
        // The icon is looked up by name among the mipmap resources, using the current display
        // language's countryIconName. It then replaces the header arrow.
        Drawable dd = ResourceUtils.getDrawable(getActivity(), R.mipmap.class, displayLanguage.countryIconName);
        mRecyclerView.setArrowImageView(dd);

        mRecyclerAdapter = new MainTabRecyclerAdapter(getActivity(), availableHeight);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // The flag is set before lazyLoad so that a successful load shows the refresh toast. If a
        // load is already running, lazyLoad returns early and the running load's complete() clears
        // the flag.
        mRecyclerView.setLoadingListener(() -> {
            isPullRefresh = true;
            lazyLoad();
        });
        mRecyclerView.setLoadingMoreListener(() -> {
        });

        // 点击单元格打开页面
        mRecyclerAdapter.setOnRecyclerViewItemClickListener((clickedView, position) -> {
            // getTabItem may return null for a position with no item, and a null item is ignored.
            IndexTabItem clickItem = mRecyclerAdapter.getTabItem(position);
            if (clickItem != null) {
                // A switch on a null String throws NullPointerException, so the name passes
                // through changeNull first. Module names that match no case do nothing.
                switch (StringUtils.changeNull(clickItem.moduleName)) {
                    case "HasOrderProcess": // 订单
                        EbkActivityFactory.openOrderListActivity(getActivity());
                        break;
                    case "HasRoomQuery": // 房态
                        EbkActivityFactory.openRoomTypeListActivity(getActivity());
                        break;
                    case "HasRoomPrice": // 房量/房价
                        EbkActivityFactory.openRoomPriceActivity(getActivity());
                        break;
                    case "HasFeedBack": // 点评
                        EbkActivityFactory.openActivity(getActivity(), FeedbackListActivity.class);
                        break;
                    case "HasGroup": // 团队
                        EbkActivityFactory.openGroupHomeActivity(getActivity());
                        break;
                    case "HasAudit": // 审核
                        EbkActivityFactory.openAuditListActivity(getActivity());
                        break;
                    case "HasInfoManagement": // 酒店信息
                        EbkActivityFactory.openPhotoManageActivity(getActivity());
                        break;
                    case "HasFinance": // 账单/结算
                        // Overseas hotels and those in Hong Kong, Macao or Taiwan get the bill
                        // list; all other hotels get the settlement management screen.
                        if (AppGlobal.isOverseasHotel() || AppGlobal.isHongKongAndMacaoAndTaiwan()) {
                            EbkActivityFactory.openBillListActivity(getActivity());
                        } else {
                            EbkActivityFactory.openActivity(getActivity(), SettlementFinancialManagementActivity.class);
                        }
                        break;
                    case "HasSalePromotion":
                        EbkActivityFactory.openSalePromotionListActivity(getActivity());
                        break;
                    case "HasOrderStatic":
                        // This case starts the activity directly instead of going through
                        // EbkActivityFactory.
                        startActivity(new Intent(getActivity(), StatisticsReportActivity.class));// 经营分析
                        break;
                }
            }
        });

        // 订单搜索
        view.findViewById(R.id.search_box_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No preset search value is passed, so the search screen opens without one.
                EbkActivityFactory.openOrderListSearchActivity(getActivity(), null);
            }
        });

        view.findViewById(R.id.hotel_name_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hotel list is told whether a hotel is already selected, read at the moment
                // of the click.
                EbkActivityFactory.openHotelListActivity(getActivity(), false, HotelSettingsStore.isHotelSelected(getContext()), null, 0);
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Calls are dropped while a load is running or after the fragment is destroyed. The flag
        // is set before any async work, so repeated pull-downs cannot start parallel loads.
        if (isLoading() || isDestroy()) {
            return;
        }
        isLoading = true;

        // 如果未选择酒店，先调用酒店列表接口
        if (!HotelSettingsStore.isHotelSelected(getActivity())) {
            // The callback ignores the selected argument and always goes on to loadData, whatever
            // the hotel search returns.
            SelectedHotelForOrderSearch hotelSearchLoader = new SelectedHotelForOrderSearch(getContext(), false, true, selected -> loadData());
            hotelSearchLoader.execute();
        } else {
            loadData();
        }
    }

    private void loadData() {
        // This is set again because loadData is also reached from the hotel loader callback, not
        // only from lazyLoad.
        isLoading = true;
        // The second argument is true only while the adapter has no tiles, which tells the loader
        // that this is the first fill rather than a refresh.
        GetDataLoader loader = new GetDataLoader(getActivity(), mRecyclerAdapter.isEmpty());
        loader.setCallback(new LoaderCallback() {

            @Override
            public boolean success(ApiResult result) {
                // The result is cast to GetDataResult. The toast method always returns false, so
                // success() does too.
                return showRefreshToast((GetDataResult) result);
            }

            public boolean showRefreshToast(GetDataResult result) {
                // The request may finish after the fragment has left its activity or lost its
                // view, so nothing is shown then.
                if (getActivity() == null || getView() == null) {
                    return false;
                }
                if (isPullRefresh) {
                    ToastUtils.show(getContext(), R.string.main_refresh_info);
                }

                return false;
            }

            @Override
            public void complete() {
                // isLoading is cleared before the detach check. Otherwise a fragment that was
                // detached and later reattached would stay blocked in lazyLoad.
                isLoading = false;
                if (getActivity() == null || getView() == null) {
                    return;
                }
                // The pull flag is reset only on the attached path, so the next normal load does
                // not show the refresh toast.
                isPullRefresh = false;
                mRecyclerView.refreshComplete();
                // The whole tile list is replaced and the adapter is told to redraw. The audit
                // count carried over by updateAdapterData is then updated by the request that
                // follows.
                mRecyclerAdapter.setData(updateAdapterData(getContext()));
                mRecyclerAdapter.notifyDataSetChanged();

                // 通知刷新审核模块未读数
                sendGetAuditOrderUnCountService();
            }
        });
        loader.execute();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public String getTitle() {
        // With a single hotel, only its name is shown. Otherwise the result is group + "(" + brand
        // + ")" + hotel. For example, group G, brand B and hotel H give "G(B)H". An empty brand
        // drops the parentheses, and a blank group is left out.
        String hotelName;
        if (HotelSettingsStore.isSingleHotel(getContext())) {
            hotelName = HotelSettingsStore.getHotelName(getContext());
        } else {
            String groupName = HotelSettingsStore.getGroupName(getContext());
            hotelName = HotelSettingsStore.getHotelName(getContext());
            String brandInfo = HotelSettingsStore.getBrandName(getContext());
            if (!TextUtils.isEmpty(brandInfo)) {
                hotelName = "(" + brandInfo + ")" + hotelName;
            }
            if (!StringUtils.isNullOrWhiteSpace(groupName)) {
                hotelName = groupName + hotelName;
            }
        }

        return hotelName;
    }

    @Override
    public void updateViews(@NonNull HomeActivity activity) {
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面resume 如果用户刚做了切换酒店，则显示新酒店信息
        ViewUtils.setText(mHotelNameTv, getTitle());
    }

    /**
     * Builds one tile per enabled permission, ordered by score. Order, pending-deal and group
     * badges come from EbkInformation, while the audit badge keeps its earlier value.
     */
    private List<IndexTabItem> updateAdapterData(@NonNull Context context) {
        // The old audit tile is read before the list is replaced. Its count survives the rebuild
        // and stays until the audit reply overwrites it, and it is 0 on the first build.
        final IndexTabItem oldAuditItem = mRecyclerAdapter != null ? mRecyclerAdapter.findAuditItem() : null;
        EbkInformation ebkInfo = HotelSettingsStore.getEbkInformation(context);

        // The pipeline is filter, then sortBy, then map. Null permissions and permissions whose
        // ModuleValue is false are dropped, and the rest are sorted ascending by score, so lower
        // scores appear first in the grid.
        return Stream.of(ebkInfo.getPermissionList())
                .filter(new Predicate<Permission>() {
                    @Override
                    public boolean test(Permission permission) {
                        return permission != null && permission.ModuleValue;
                    }
                })
                .sortBy(new Function<Permission, Integer>() {
                    @Override
                    public Integer apply(Permission value) {
                        return value.score;
                    }
                })
                .map(new Function<Permission, IndexTabItem>() {
                    @Override
                    public IndexTabItem apply(Permission value) {
                        IndexTabItem item = new IndexTabItem();
                        item.moduleName = value.ModuleName;
                        item.isPermission = value.ModuleValue;

                        // A module name with no case still yields a tile, but it has only
                        // moduleName and isPermission set, with no name or icon.
                        switch (StringUtils.changeNull(value.ModuleName)) {
                            case "HasOrderProcess": // 订单
                                item.unCount = ebkInfo.unDealOrdersCount;
                                item.name = context.getString(R.string.home_order);
                                item.iconRes = R.mipmap.gv_order;
                                break;
                            case "HasRoomQuery": // 房态
                                item.name = context.getString(R.string.home_room);
                                item.iconRes = R.mipmap.gv_room_status;
                                break;
                            case "HasRoomPrice": // 房量/房价
                                item.name = context.getString(R.string.home_room_price);
                                item.iconRes = R.mipmap.gv_room_price;
                                break;
                            case "HasFeedBack": // 点评
                                item.unCount = ebkInfo.todayCommentCount;
                                item.name = context.getString(R.string.home_feedback);
                                item.iconRes = R.mipmap.gv_feedback;
                                break;
                            case "HasAudit": // 审核
                                // The audit count is not in EbkInformation; it comes from
                                // sendGetAuditOrderUnCountService, so the previous tile's value is
                                // reused here.
                                item.unCount = oldAuditItem != null ? oldAuditItem.unCount : 0;
                                item.name = context.getString(R.string.home_audit);
                                item.iconRes = R.mipmap.gv_audit;
                                break;
                            case "HasGroup": // 团队
                                item.unCount = ebkInfo.unDealGroupOrdersCount;
                                item.name = context.getString(R.string.home_group);
                                item.iconRes = R.mipmap.gv_group;
                                break;
                            case "HasInfoManagement": // 酒店信息
                                item.name = context.getString(R.string.home_info_management);
                                item.iconRes = R.mipmap.gv_photo;
                                break;
                            case "HasFinance": // 账单
                                item.name = context.getString(R.string.home_settlement);
                                item.iconRes = R.mipmap.gv_finance;
                                break;
                            case "HasSalePromotion":
                                item.name = context.getString(R.string.home_salePromotion);
                                item.iconRes = R.mipmap.gv_sale_promotion;
                                break;
                            case "HasOrderStatic":
                                item.name = context.getString(R.string.home_Statistics);
                                item.iconRes = R.mipmap.gv_statistics;
                                break;
                        }

                        return item;
                    }
                })
                .toList();
    }

    // 查询审核模块未读数
    private void sendGetAuditOrderUnCountService() {
        // Only the reply's totalRecords is read, so the number of records matching this request
        // becomes the audit badge.
        GetHotelAuditOrder4APPRequest request = new GetHotelAuditOrder4APPRequest(1);
        request.auditStatus = 1;

        EbkSenderCallback callback = new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return handleAuditSuccess(context, (GetHotelAuditOrder4APPResponse) response);
            }

            public boolean handleAuditSuccess(Context context, @NonNull GetHotelAuditOrder4APPResponse response) {
                // The reply can arrive after the activity has finished, and in that case the tiles
                // are left alone.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return false;
                }

                if (mRecyclerAdapter != null) {
                    IndexTabItem item = mRecyclerAdapter.findAuditItem();
                    if (item != null) {
                        // totalRecords is narrowed to int for the badge, and only the audit tile
                        // changes before the redraw.
                        item.unCount = (int) response.totalRecords;
                        mRecyclerAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException retApiException) {
                // A failed request leaves the audit badge at whatever updateAdapterData carried
                // over.
                return true;
            }
        };

        // The application context is passed to the sender rather than the activity itself.
        EbkSender.instance().sendGetHotelAuditOrder4APPService(getActivity().getApplicationContext(), request, callback);
    }
}
