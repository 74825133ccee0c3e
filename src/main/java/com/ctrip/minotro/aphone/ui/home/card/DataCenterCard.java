/*
 * Shows the home page's real-time business-data card: six metric slots with value, label and rank,
 * plus a last-updated time. The constructor registers the card on the event bus, inflates and
 * wires the views, then requests data through loadHomeMarketData. A successful response flows
 * through handleRealTimeDataResponse into setMarketData, and request completion closes the home
 * pull-to-refresh. Separately, each permission-list event runs marketDataPermission, which shows
 * or hides the whole card and its rank rows; onPageDestroy undoes the event-bus registration made
 * in the constructor.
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

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.response.main.QueryRealTimeDataResponseType;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.trace.DebugTrace;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.card.datacenter.BaseDataCenter;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.view.CountNumberView;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.common.model.event.EbkGetPermissionListEvent;
import com.ctrip.minotro.common.storage.Storage;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数据中心模块
 */
public class DataCenterCard extends BaseDataCenter {

    /**
     * Whole-card container; marketDataPermission sets it to GONE when the stored permissions lack
     * a Data_Center module.
     */
    private LinearLayout rootLayout;
    private LinearLayout marketTitleLayout;
    private TextView marketTitle;
    private TextView refreshTime;
    private LinearLayout marketDataLayout;
    private LinearLayout marketItem1Layout;
    private TextView marketKey1;
    private CountNumberView marketValue1;
    /**
     * Unit label exists only for slot 1, the one slot whose value is scaled by formatValue.
     */
    private TextView marketValue1Unit;
    private LinearLayout marketRank1Layout;
    private TextView marketRank1;
    private LinearLayout marketItem2Layout;
    private TextView marketKey2;
    private CountNumberView marketValue2;
    private LinearLayout marketRank2Layout;
    private TextView marketRank2;
    private LinearLayout marketItem3Layout;
    private TextView marketKey3;
    private CountNumberView marketValue3;
    private LinearLayout marketRank3Layout;
    private TextView marketRank3;
    private LinearLayout marketItem4Layout;
    private TextView marketKey4;
    private CountNumberView marketValue4;
    private LinearLayout marketRank4Layout;
    private TextView marketRank4;
    private LinearLayout marketItem5Layout;
    private TextView marketKey5;
    private CountNumberView marketValue5;
    private LinearLayout marketRank5Layout;
    private TextView marketRank5;
    private LinearLayout marketItem6Layout;
    private TextView marketKey6;
    private CountNumberView marketValue6;
    private LinearLayout marketRank6Layout;
    private TextView marketRank6;
    /**
     * Cast to Activity by every click handler, so the card must be built with an Activity context
     * or a click throws ClassCastException.
     */
    private Context mContext;

    /**
     * initViews must run before initData because the request callback writes into refreshTime and
     * the metric views it binds. Registering here means the owner must call onPageDestroy to
     * unregister.
     */
    public DataCenterCard(Context context) {
        super(context);
        mContext = context;
        EbkEventBus.register(this);
        initViews();
        initData();
        DebugTrace.traceHomeLifecycle("DataCenterCard", "DataCenterCard");
    }

    /**
     * Reloads the card by issuing a new real-time data request.
     */
    @Override
    public void initData() {
        loadHomeMarketData();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout to the card, so the findViewById
        // calls below search the card's own children.
        LayoutInflater.from(mContext).inflate(R.layout.data_center_card, this);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        marketTitleLayout = (LinearLayout) findViewById(R.id.market_title_ll);
        marketTitle = (TextView) findViewById(R.id.market_title_tv);
        refreshTime = (TextView) findViewById(R.id.refresh_time);
        marketDataLayout = (LinearLayout) findViewById(R.id.market_data);
        marketItem1Layout = (LinearLayout) findViewById(R.id.market_ll1);
        marketKey1 = (TextView) findViewById(R.id.market_key1);
        marketValue1 = (CountNumberView) findViewById(R.id.market_value1);
        marketValue1Unit = (TextView) findViewById(R.id.market_value1_unit);
        marketRank1Layout = (LinearLayout) findViewById(R.id.market_rank_Ll1);
        marketRank1 = (TextView) findViewById(R.id.market_rank_value1);
        marketItem2Layout = (LinearLayout) findViewById(R.id.market_ll2);
        marketKey2 = (TextView) findViewById(R.id.market_key2);
        marketValue2 = (CountNumberView) findViewById(R.id.market_value2);
        marketRank2Layout = (LinearLayout) findViewById(R.id.market_rank_Ll2);
        marketRank2 = (TextView) findViewById(R.id.market_rank_value2);
        marketItem3Layout = (LinearLayout) findViewById(R.id.market_ll3);
        marketKey3 = (TextView) findViewById(R.id.market_key3);
        marketValue3 = (CountNumberView) findViewById(R.id.market_value3);
        marketRank3Layout = (LinearLayout) findViewById(R.id.market_rank_Ll3);
        marketRank3 = (TextView) findViewById(R.id.market_rank_value3);
        marketItem4Layout = (LinearLayout) findViewById(R.id.market_ll4);
        marketKey4 = (TextView) findViewById(R.id.market_key4);
        marketValue4 = (CountNumberView) findViewById(R.id.market_value4);
        marketRank4Layout = (LinearLayout) findViewById(R.id.market_rank_Ll4);
        marketRank4 = (TextView) findViewById(R.id.market_rank_value4);
        marketItem5Layout = (LinearLayout) findViewById(R.id.market_ll5);
        marketKey5 = (TextView) findViewById(R.id.market_key5);
        marketValue5 = (CountNumberView) findViewById(R.id.market_value5);
        marketRank5Layout = (LinearLayout) findViewById(R.id.market_rank_Ll5);
        marketRank5 = (TextView) findViewById(R.id.market_rank_value5);
        marketItem6Layout = (LinearLayout) findViewById(R.id.market_ll6);
        marketKey6 = (TextView) findViewById(R.id.market_key6);
        marketValue6 = (CountNumberView) findViewById(R.id.market_value6);
        marketRank6Layout = (LinearLayout) findViewById(R.id.market_rank_Ll6);
        marketRank6 = (TextView) findViewById(R.id.market_rank_value6);

        // The title is a localized string looked up by key, with the Chinese text as fallback.
        marketTitle.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.realTimeData", "实时经营数据"));
        // The title row opens the full data centre; each of the six slots has its own handler that
        // sends its 1-based index as the tracking value.
        marketTitleLayout.setOnClickListener(view -> onMoreClick(view));
        marketItem1Layout.setOnClickListener(view -> onViewMore1Click(view));
        marketItem2Layout.setOnClickListener(view -> onViewMore2Click(view));
        marketItem3Layout.setOnClickListener(view -> onViewMore3Click(view));
        marketItem4Layout.setOnClickListener(view -> onViewMore4Click(view));
        marketItem5Layout.setOnClickListener(view -> onViewMore5Click(view));
        marketItem6Layout.setOnClickListener(view -> onViewMore6Click(view));
    }

    /**
     * 更多数据的click
     */
    private void onMoreClick(View view) {
        checkOverseasHotel();
        // Navigation runs before the click is tracked, so a failed cast of mContext also skips the
        // tracking call.
        SchemeFilter.navScheme((Activity) mContext, "ctripebk://wireless/statistics/dataCentre");
        EbkAppGlobal.homeUbtClickNew("Data_More");
    }

    /**
     * 点击查看更多click
     */
    private void onViewMore1Click(View view) {
        checkOverseasHotel();
        SchemeFilter.navScheme((Activity) mContext, "ctripebk://wireless/statistics/realTime");
        EbkAppGlobal.homeUbtClickNew("Data_ViewMore", "1");
    }

    /**
     * 点击查看更多click
     */
    private void onViewMore2Click(View view) {
        checkOverseasHotel();
        SchemeFilter.navScheme((Activity) mContext, "ctripebk://wireless/statistics/realTime");
        EbkAppGlobal.homeUbtClickNew("Data_ViewMore", "2");
    }

    /**
     * 点击查看更多click
     */
    private void onViewMore3Click(View view) {
        checkOverseasHotel();
        // Slot 3 opens the review-analysis page; slots 1, 2, 5 and 6 all open the real-time page.
        SchemeFilter.navScheme((Activity) mContext, "ctripebk://wireless/statistics/reviewAnalysis");
        EbkAppGlobal.homeUbtClickNew("Data_ViewMore", "3");
    }

    /**
     * 点击查看更多click
     */
    private void onViewMore4Click(View view) {
        checkOverseasHotel();
        SchemeFilter.navScheme((Activity) mContext, "/rn/rn_ebkDataCenter/ebk_DataCenter/PSIHomePage");
        EbkAppGlobal.homeUbtClickNew("Data_ViewMore", "4");
    }

    /**
     * 点击查看更多click
     */
    private void onViewMore5Click(View view) {
        checkOverseasHotel();
        SchemeFilter.navScheme((Activity) mContext, "ctripebk://wireless/statistics/realTime");
        EbkAppGlobal.homeUbtClickNew("Data_ViewMore", "5");
    }

    /**
     * 点击查看更多click
     */
    private void onViewMore6Click(View view) {
        checkOverseasHotel();
        SchemeFilter.navScheme((Activity) mContext, "ctripebk://wireless/statistics/realTime");
        EbkAppGlobal.homeUbtClickNew("Data_ViewMore", "6");
    }

    /**
     * 判断是否海外酒店，目前无额外处理
     */
    private void checkOverseasHotel() {
        if (EbkHotelInfoHelper.isOverseasHotel()) {
            return;
        }
    }

    /**
     * Slot 1 display scaling, keyed on string length, not numeric size: "1500" (4) becomes 1.5,
     * "123456" (6) becomes 12.3456 and prints "12.3", "12345678" (8) becomes 1.2345678 and prints
     * "1.2". Empty or unparsable text gives "--"; under four characters is returned as is.
     */
    private String formatValue(String valueText) {
        if (StringUtils.isEmptyOrNull(valueText)) {
            return "--";
        }
        if (valueText.length() < 4) {
            return valueText;
        }

        // 按位数换算后以1位小数展示
        double value;
        try {
            value = Double.parseDouble(valueText);
        } catch (Exception e) {
            return "--";
        }

        // Length counts every character, so a sign or decimal point shifts the case: "12.5" is
        // length 4, divides to 0.0125 and prints "0".
        int length = valueText.length();
        switch (length) {
            //千
            case 4:
                value = value / 1000;
                break;
            //万
            case 5:
            case 6:
                value = value / 10000;
                break;
            //百万
            case 7:
                value = value / 1000000;
                break;
            //千万
            case 8:
                value = value / 10000000;
                break;
            // Nine or more characters skip scaling, leaving the full number with at most one
            // decimal place and, from getValueUnit, no unit.
            default:

                break;
        }

        // "#.#" drops a trailing zero and uses DecimalFormat's default half-even rounding, so 2.0
        // prints "2" and 1.25 prints "1.2".
        DecimalFormat format = new DecimalFormat("#.#");
        valueText = format.format(value);
        return valueText;
    }

    /**
     * Must keep the same length cases as formatValue so the unit matches the scaling; for example
     * "12345" gives 1.2 with the ten-thousand unit. Lengths under 4 or over 8 return an empty
     * unit. Unparsable text still gets a unit by length even though the value shows "--".
     */
    private String getValueUnit(String valueText) {
        String unit = "";
        if (StringUtils.isEmptyOrNull(valueText)) {
            return unit;
        }
        int length = valueText.length();
        switch (length) {
            //千
            case 4:
                unit = EbkSharkHelper.getNativeString("key.ebk.native.homePage.thousand", "千");
                break;
            //万
            case 5:
            case 6:
                unit = EbkSharkHelper.getNativeString("key.ebk.native.homePage.tenThousand", "万");
                break;
            //百万
            case 7:
                unit = EbkSharkHelper.getNativeString("key.ebk.native.homePage.million", "百万");
                break;
            //千万
            case 8:
                // The length-8 unit is a fixed string, not looked up by key like the others.
                unit = "千万";
                break;
            default:
                break;
        }
        return unit;
    }

    /**
     * Maps response entries to slots in a fixed order: slot 1 ← index 2, slot 2 ← 1, slot 3 ← 3,
     * slot 4 ← 5, slot 5 ← 0, slot 6 ← 4. Missing values and ranks show "--".
     */
    private void setMarketData(List<QueryRealTimeDataResponseType.RealTimeDataDto> list) {
        try {
            // Six entries are needed. With four or five, slots 1–3 update, the read of index 5 for
            // slot 4 throws, and slots 4–6 keep their previous text.
            marketKey1.setText(list.get(2).keyChinese);
            marketValue1.showNumberWithAnimation1(formatValue(list.get(2).value));
            marketValue1Unit.setText(getValueUnit(list.get(2).value));
            marketRank1.setText(StringUtils.isEmptyOrNull(list.get(2).rank2) ? "--" : list.get(2).rank2);

            marketKey2.setText(list.get(1).keyChinese);
            marketValue2.showNumberWithAnimation1(StringUtils.isEmptyOrNull(list.get(1).value) ? "--" : list.get(1).value);
            marketRank2.setText(StringUtils.isEmptyOrNull(list.get(1).rank2) ? "--" : list.get(1).rank2);

            marketKey3.setText(list.get(3).keyChinese);
            marketValue3.showNumberWithAnimation1(StringUtils.isEmptyOrNull(list.get(3).value) ? "--" : list.get(3).value);
            marketRank3.setText(StringUtils.isEmptyOrNull(list.get(3).rank2) ? "--" : list.get(3).rank2);

            // Slot 4 sets no label and, like slot 6, uses the second animation style; the other
            // slots use the first.
            marketValue4.showNumberWithAnimation2(StringUtils.isEmptyOrNull(list.get(5).value) ? "--" : list.get(5).value);
            marketRank4.setText(StringUtils.isEmptyOrNull(list.get(5).rank2) ? "--" : list.get(5).rank2);

            marketKey5.setText(list.get(0).keyChinese);
            marketValue5.showNumberWithAnimation1(StringUtils.isEmptyOrNull(list.get(0).value) ? "--" : list.get(0).value);
            marketRank5.setText(StringUtils.isEmptyOrNull(list.get(0).rank2) ? "--" : list.get(0).rank2);

            marketKey6.setText(list.get(4).keyChinese);
            marketValue6.showNumberWithAnimation2(StringUtils.isEmptyOrNull(list.get(4).value) ? "--" : list.get(4).value);
            marketRank6.setText(StringUtils.isEmptyOrNull(list.get(4).rank2) ? "--" : list.get(4).rank2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry for (re)loading. A role without the dataCenter permission only closes the
     * refresh, with no request. If reading the role throws, the error is printed and the request
     * still goes out.
     */
    public void loadHomeMarketData() {
        try {
            boolean permitMarketData = Storage.getCurrentHomeRole().permission.dataCenter;
            if (!permitMarketData) {
                finishRefreshing();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is made with the application context, not the card's context.
        EbkSender.queryRealTimeData(EbkAppGlobal.getApplicationContext(),
                new EbkSenderCallback<QueryRealTimeDataResponseType>() {
                    // Every path returns false. Any exception while binding is swallowed, so a bad
                    // response leaves the card partly or wholly unchanged.
                    public boolean handleRealTimeDataResponse(Context context, @NonNull QueryRealTimeDataResponseType response) {
                        try {
                            if (response.updateTime != null) {
                                // The update time is set before the list check, so a response with
                                // too few entries still refreshes the timestamp.
                                refreshTime.setText(
                                        response.updateTime.getFormatterDate(null, "MM/dd HH:mm " + EbkSharkHelper.getNativeString("key.ebk.native.homePage.update", "更新")));
                            }

                            List<QueryRealTimeDataResponseType.RealTimeDataDto> realTimeDataList = response.realTimeDataList;
                            // A null list or fewer than four entries leaves all metric views as
                            // they were.
                            if (realTimeDataList == null || realTimeDataList.size() < 4) {
                                return false;
                            }

                            // Runs before setMarketData, which reads each entry's keyChinese for
                            // the slot labels.
                            response.keyChineseMapping();
                            setMarketData(response.realTimeDataList);
                        } catch (Exception e) {
                        }
                        return false;
                    }

                    @Override
                    public boolean onSuccess(Context context, @NonNull QueryRealTimeDataResponseType response) {
                        return handleRealTimeDataResponse(context, response);
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        super.onFail(context, exception);
                        return false;
                    }

                    @Override
                    public boolean onComplete(Context context) {
                        // The refresh is closed from the completion callback rather than from
                        // onSuccess or onFail.
                        super.onComplete(context);
                        finishRefreshing();
                        return false;
                    }
                });
    }

    /**
     * 请求结束后结束首页下拉刷新
     */
    private void finishRefreshing() {
        // Goes through the MainHelper singleton, so it relies on the home refresh layout being
        // available there; both the permission early-exit and request completion end up here.
        MainHelper.getInstance().setLearnEnabled(false);
        MainHelper.getInstance().getRefreshLayout().finishRefresh();
    }

    /**
     * 根据数据中心权限控制模块展示
     */
    public void marketDataPermission() {
        // Visibility rules, checked in order. Overseas hotel: the card is shown whatever the
        // permission, slot 4 and every rank row are INVISIBLE. Otherwise, with no Data_Center
        // module the card is GONE. For Hong Kong, Macao or Taiwan hotels it is shown with slot 4
        // and its rank hidden. Other hotels with permission keep their current visibility.
        try {
            boolean has_data_center = false;

            List<Permission> permissionList = Storage.getPermissions();
            // Module names are compared case-insensitively. A null list or null ModuleName throws
            // into the silent catch, leaving visibility unchanged.
            for (Permission permission : permissionList) {
                if (permission.ModuleName.equalsIgnoreCase("Data_Center")) {
                    has_data_center = true;
                    break;
                }
            }

            if (EbkHotelInfoHelper.isOverseasHotel()) {
                ViewUtils.setVisibility(rootLayout, VISIBLE);
                // INVISIBLE rather than GONE keeps each hidden slot's space, so the remaining
                // slots stay in their grid positions.
                ViewUtils.setVisibility(marketItem4Layout, INVISIBLE);
                ViewUtils.setVisibility(marketRank1Layout, INVISIBLE);
                ViewUtils.setVisibility(marketRank2Layout, INVISIBLE);
                ViewUtils.setVisibility(marketRank3Layout, INVISIBLE);
                ViewUtils.setVisibility(marketRank4Layout, INVISIBLE);
                ViewUtils.setVisibility(marketRank5Layout, INVISIBLE);
                ViewUtils.setVisibility(marketRank6Layout, INVISIBLE);
                return;
            }

            if (!has_data_center) {//无权限，不显示数据中心模块
                ViewUtils.setVisibility(rootLayout, GONE);
            } else if (EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan() && has_data_center) {//有权限，港澳台酒店展示数据中心

                ViewUtils.setVisibility(rootLayout, VISIBLE);
                ViewUtils.setVisibility(marketItem4Layout, INVISIBLE);
                ViewUtils.setVisibility(marketRank1Layout, VISIBLE);
                ViewUtils.setVisibility(marketRank2Layout, VISIBLE);
                ViewUtils.setVisibility(marketRank3Layout, VISIBLE);
                ViewUtils.setVisibility(marketRank4Layout, INVISIBLE);
                ViewUtils.setVisibility(marketRank5Layout, VISIBLE);
                ViewUtils.setVisibility(marketRank6Layout, VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbkGetPermissionListEventBus(EbkGetPermissionListEvent event) {
        marketDataPermission();
    }

    @Override
    public void onPageDestroy() {
        // Pairs with the registration in the constructor. A failure is printed, and the lifecycle
        // trace below is still logged.
        try {
            EbkEventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugTrace.traceHomeLifecycle("DataCenterCard", "onPageDestroy");
    }
}
