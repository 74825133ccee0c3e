/*
 * Shows one hotel's room types and their room status for a single day, picked from a strip of
 * dated tabs, and lets the user change a status with group or child switches. The view model,
 * adapters and tab strip are set up during creation, and the first load runs in onPostCreate. Tab
 * changes, date-picker results, bus events and finished status updates all lead to loadRoomStatus,
 * which queries the currently selected day and rebinds the expandable list. Each status change
 * first stores the entity on the shared UpdateRoomStatusViewModel, then sends the update and
 * re-queries the same day.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.room.HotelRoomStatusBaseRoomEntity;
import com.Hotel.MinoTro.sender.model.entity.room.HotelRoomStatusRoomTypeEntity;
import com.Hotel.MinoTro.sender.model.request.room.GetHotelRoomStatusRoomTypesRequestType;
import com.Hotel.MinoTro.sender.model.request.room.UpdateRoomStatusRequestType;
import com.Hotel.MinoTro.sender.model.response.room.GetHotelRoomStatusRoomTypesResponseType;
import com.Hotel.MinoTro.sender.model.response.room.UpdateRoomStatusResponseType;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.common.app.DatePickerActivityKt;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.utils.StringUtils;
import com.android.common.utils.collection.CollectionUtils;
import com.android.common.utils.time.DateUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.EbkExpandableListView;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.common.model.view.UpdateRoomStatusViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.Calendar;

/**
 * 酒店房型列表
 */
@EbkUseRxBus
@EbkTitle(R.string.room_type_list_title)
@Route(path = "/homepage/roomtype")
@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_room_type_list)
public class RoomTypeListActivity extends EbkBaseActivity<UpdateRoomStatusViewModel> implements TabIndicator.OnTabSelectedListener,
        RoomTypeExpandableListAdapter.onRoomStatusClickListener, RoomTypeExpandableListAdapter.onGroupSwitchClickListener,
        RoomTypeExpandableListAdapter.onChildSwitchClickListener {

    /**
     * Robust redirect hook: when one is installed and claims a method's number, PatchProxy.proxy
     * returns isSupported and that method returns at once, skipping its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Number of days after the start date that the tab strip covers.
     */
    public static final int DAYS_NUMBER = 90;

    /**
     * The strip gets one entry more than DAYS_NUMBER (90 + 1 = 91) because the start day itself
     * also needs a tab.
     */
    public static final int DAYS_NUM = DAYS_NUMBER + 1;

    private final int requestLimit = 1000;
    private final int initialPage = 0;

    @BindView(R.id.elist_view)
    EbkExpandableListView roomStatusRoomTypeList;

    private TabIndicator tabIndicator;

    /**
     * Tab position that last caused a load; starts at 0, so onTabSelected ignores a first
     * selection of tab 0 and the onPostCreate load covers it.
     */
    private int selectedTabIndex;

    /**
     * Before this hour of the day, the strip starts on the previous calendar day.
     */
    public static final int COMPARE_DATE_HOUR = 6;

    private RoomIndicatorAdapter dateAdapter;

    private RoomTypeExpandableListAdapter roomTypeAdapter;

    /**
     * Incremented by load-more calls and reset to initialPage on other loads through setPageIndex.
     */
    private int pageIndex = initialPage;

    public static final int REQUEST_SELECT_ROOM_TYPE = 0x1118;  //打开房型选择页面

    public static final int REQUEST_SELECT_DATE = 0x1119;       //打开日期选择页面

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12974, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
    }

    @Override
    public void initPrepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initPrepare();
        // A view model that is already present is kept; a new one is created only when none has
        // been set yet.
        if (isEmptyData()) {
            setData(new UpdateRoomStatusViewModel());
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();

        tabIndicator = findViewById(R.id.indicator);

        // The start date is computed from the device clock at creation time and stays fixed while
        // the activity lives.
        Calendar date = Calendar.getInstance();
        int hour6 = date.get(Calendar.HOUR_OF_DAY);
        // Example: at 03:00 on the 10th the strip starts on the 9th; on the 1st, the lenient
        // Calendar turns day 0 into the last day of the previous month.
        if (hour6 < COMPARE_DATE_HOUR) {
            date.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH) - 1);
        }

        // The adapter receives the start day and the tab count, 91, and maps each tab position to
        // a Calendar.
        dateAdapter = new RoomIndicatorAdapter(this, date, DAYS_NUM);
        tabIndicator.setAdapter(dateAdapter);

        // Pull-to-refresh and rebound are turned off, so reloads come only from tab changes,
        // activity results, bus events and status updates.
        roomStatusRoomTypeList.setPullRefreshEnable(false);
        roomStatusRoomTypeList.setDropdownReboundEnable(false);
        roomTypeAdapter = new RoomTypeExpandableListAdapter(this);
        roomStatusRoomTypeList.setAdapter(roomTypeAdapter);
    }

    /**
     * @param isLoadMore 是否加载更多数据
     * @Title: loadRoomStatus desc:房状态页–查询数据
     */
    private void loadRoomStatus(final boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12985, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the loading state; the callback's onComplete clears it again.
        setLoadingContentViewsVisibility(true);

        final GetHotelRoomStatusRoomTypesRequestType requestType = new GetHotelRoomStatusRoomTypesRequestType();
        // Start and end dates are both taken from the selected tab, so each request covers exactly
        // one day.
        requestType.startDate = TimeUtils.formatDate(getCurrentDate());
        requestType.endDate = TimeUtils.formatDate(getCurrentDate());

        EbkSender.INSTANCE.sendGetHotelRoomStatusRoomTypesService(getApplicationContext(), requestType,
                new EbkSenderCallback<GetHotelRoomStatusRoomTypesResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull GetHotelRoomStatusRoomTypesResponseType response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 13001, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return handleRoomTypesResponse(context, (GetHotelRoomStatusRoomTypesResponseType) response);
                    }

                    public boolean handleRoomTypesResponse(Context context, @NonNull GetHotelRoomStatusRoomTypesResponseType response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 12999, new Class[]{Context.class, GetHotelRoomStatusRoomTypesResponseType.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // If the activity is finishing or destroyed, the response is dropped
                        // without touching views, and the handler returns true instead of false.
                        if (isFinishingOrDestroyed()) {
                            return true;
                        }
                        // isLoadMore is captured from the outer call and decides whether
                        // bindRoomTypes re-expands the first group.
                        bindRoomTypes(response, isLoadMore);
                        return false;
                    }

                    @Override
                    public boolean onComplete(Context context) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13000, new Class[]{Context.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Runs after the request ends, so the loading state is cleared even when
                        // onSuccess did not bind anything.
                        setLoadingContentViewsVisibility(false, true);
                        return super.onComplete(context);
                    }
                });

    }

    private void bindRoomTypes(GetHotelRoomStatusRoomTypesResponseType response, boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{response, new Byte(isLoadMore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12986, new Class[]{GetHotelRoomStatusRoomTypesResponseType.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A missing response or room-type list clears the adapter instead of keeping the previous
        // day's rows.
        if (response == null || response.roomTypes == null) {
            roomTypeAdapter.setData(null);
        } else {
            // Null entries are removed before sorting, so the sort key never has to be read from a
            // null element.
            CollectionUtils.cleanNull(response.roomTypes);
            // Groups are ordered by ascending masterBasicRoomTypeID, whatever order the server
            // returned them in.
            roomTypeAdapter.setData(Stream.of(response.roomTypes)
                    .sortBy(value -> value.masterBasicRoomTypeID)
                    .toList());
        }

        roomTypeAdapter.notifyDataSetChanged();
        roomStatusRoomTypeList.completeRefresh(false);
        // Only a first-page load expands and selects group 0; refreshes made with isLoadMore true
        // leave the user's expansion state as it is.
        if (!isLoadMore) {
            roomStatusRoomTypeList.expandGroup(0);
            roomStatusRoomTypeList.setSelectedGroup(0);
        }
    }

    private Calendar getCurrentDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12987, new Class[0], Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        // Reads the Calendar of the tab the indicator currently shows, so initViews must have
        // created dateAdapter and tabIndicator before this runs.
        return (Calendar) dateAdapter.getItem(tabIndicator.getCurrentItem());
    }

    private String formatCurrentDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12988, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return DateUtils.formatChinese(getCurrentDate().getTime(), "yyyy-MM-dd");
    }

    @Override
    public void loadService(boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12984, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.loadService(isLoadMore);
        loadRoomStatus(false);
    }

    @Override
    public boolean checkLoadingStatus(boolean isLoadMore) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12982, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (isFinishing()) {
            return false;
        }

        // isDestroyed exists only from API 17, so on older devices only isFinishing is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return false;
        }

        // A first-page load is allowed whenever the activity is alive; a load-more call also needs
        // hasNextPage.
        return !isLoadMore || hasNextPage();
    }

    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.registerListener();
        // Dereferences tabIndicator and roomTypeAdapter, so it needs initViews to have run first.
        tabIndicator.setOnTabSelectedListener(this);
        roomTypeAdapter.setOnRoomStatusClickListener(this);
        roomTypeAdapter.setOnGroupSwitchClickListener(this);
        roomTypeAdapter.setOnChildSwitchClickListener(this);

        if (getTitleBar() != null) {
            getTitleBar().setMenuText(R.string.roomStatus_BatchSettings);
            // The title-bar menu, when a title bar exists, opens room-type selection for batch
            // settings, with the result coming back as REQUEST_SELECT_ROOM_TYPE.
            ViewUtils.setOnClickListener(getTitleBar().getTitleBarMenuView(), view -> openRoomTypeSelect(view));
        }

        // The date label opens the calendar picker, with the result coming back as
        // REQUEST_SELECT_DATE.
        ViewUtils.setOnClickListener(findViewById(R.id.roomTypeSelectDate_tv), view -> openDatePicker(view));

    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12980, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
        //进入页面不选择日期，默认走了一次service代码
        loadServiceFlow(false);
    }

    /**
     * 日期选择监听
     */
    @Override
    public void onTabSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12981, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reselecting the current tab and position -1 are ignored; only a real change updates
        // selectedTabIndex and reloads as a first page.
        if (selectedTabIndex != position && position != -1) {
            selectedTabIndex = position;
            loadServiceFlow(false);
        }
    }

    /**
     * 跳转到配置房状态页面
     */
    @Override
    public void onClick(HotelRoomStatusRoomTypeEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 12990, new Class[]{HotelRoomStatusRoomTypeEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The room id and hotel are turned into strings by concatenating them with an empty string
        // before they are passed on.
        String roomID = StringUtils.changeNullOrWhiteSpace("" + entity.roomID);

        // The current tab position is passed along so the room status page can open on the same
        // day, using 0 when there is no indicator.
        EbkActivityFactory.openRoomStatusActivity(
                this, roomID, tabIndicator != null ? tabIndicator.getCurrentItem() : 0, StringUtils.changeNullOrWhiteSpace("" + entity.hotel), false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12989, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            tabIndicator.setCurrentItem(data.getIntExtra("date", 0));
            loadRoomStatus(true);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_DATE && data != null) {
            // The picker returns the chosen start day as a serialized Calendar under this key.
            Calendar targetDate = (Calendar) data.getSerializableExtra("Picker_Date_Select_DateStart");

            // A null adapter gives -1, which is treated like a date outside the strip, so nothing
            // changes.
            int pos = dateAdapter != null ? dateAdapter.indexOfDate(targetDate) : -1;
            // pos >= 0 means the date is in the strip, including index 0, the first tab.
            if (pos >= 0) {
                tabIndicator.setCurrentItem(pos);
                // Called directly after moving the indicator, so a reload happens when pos differs
                // from selectedTabIndex even if the indicator does not report the change.
                onTabSelected(pos);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_ROOM_TYPE && data != null) {
            String roomID = data.getStringExtra("Extra_Data");
            // The room id picked on the selection page is forwarded to the batch room-status page.
            EbkActivityFactory.openRoomStatusBatchActivity(getActivity(), roomID);
        }
    }

    @Override
    public void setPageIndex(boolean isLoadMore) {
        // Example: two load-more calls after a reset move pageIndex from 0 to 2; any first-page
        // load puts it back to 0.
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = initialPage;
        }
    }

    @Override
    public boolean hasNextPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12983, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getData().hasNextPage = false;
    }

    private boolean isFirstPage() {
        return pageIndex <= initialPage;
    }

    /**
     * Bus event 24, delivered on the main thread, refreshes the list for the selected day without
     * re-expanding group 0.
     */
    @EbkSubscribe(code = 24, tagClass = true, thread = EbkEventThread.MAIN_THREAD)
    public void updateRoomTypeList(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 12977, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        loadRoomStatus(true);
    }

    /**
     * 返回支持的有效日期范围
     */
    public Calendar[] getEffectiveRangeOfDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12979, new Class[0], Calendar[].class);
        if (result.isSupported) {
            return (Calendar[]) result.result;
        }
        // Returns {first tab date, date at getCount() - 2}, the same bounds openDatePicker uses;
        // each entry is null when dateAdapter is not yet set.
        return new Calendar[]{
                dateAdapter != null ? dateAdapter.getDate(0) : null,
                dateAdapter != null ? dateAdapter.getDate(dateAdapter.getCount() - 2) : null};
    }

    /**
     * 打开批量设置选择房间页
     */
    private void openRoomTypeSelect(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12996, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // No preset values are passed; the chosen room id arrives in onActivityResult under
        // REQUEST_SELECT_ROOM_TYPE.
        EbkActivityFactory.openRoomTypeSelectActivity(getActivity(), null, null, null, REQUEST_SELECT_ROOM_TYPE);

    }

    /**
     * 日期
     */
    private void openDatePicker(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12995, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // minDate and maxDate limit the picker to the strip's range, and the pre-selected day
        // comes from selectedTabIndex.
        Calendar minDate = dateAdapter != null ? dateAdapter.getDate(0) : null;
        Calendar maxDate = dateAdapter != null ? dateAdapter.getDate(dateAdapter.getCount() - 2) : null;
        Calendar currentDate = dateAdapter != null ? (Calendar) dateAdapter.getItem(selectedTabIndex) : null;
        // Years fall back to -1 and months to null when the adapter is missing; the result returns
        // through REQUEST_SELECT_DATE.
        DatePickerActivityKt.startDatePickerActivity(getActivity(), getString(R.string.roomStatus_Calendar), minDate != null ? minDate.get(Calendar.YEAR) : -1,
                maxDate != null ? maxDate.get(Calendar.YEAR) : -1, minDate != null ? minDate.get(Calendar.MONTH) : null,
                maxDate != null ? maxDate.get(Calendar.MONTH) : null,
                minDate, maxDate, currentDate, null, true, true, false, REQUEST_SELECT_DATE, null, null);

    }

    //开关修改
    @Override
    public void onGroupSwitch(HotelRoomStatusBaseRoomEntity baseRoomEntity, int baseRoomState) {
        if (PatchProxy.proxy(new Object[]{baseRoomEntity, new Integer(baseRoomState)}, this, changeQuickRedirect, false, 12992, new Class[]{HotelRoomStatusBaseRoomEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null group entity ends the call before the view model or the network is touched.
        if (baseRoomEntity == null) {
            return;
        }
        //覆写请求参数，updateRoomStatusList用
        getData().baseRoomEntity = baseRoomEntity;
        // The entity's runtime type selects the group form of the request in updateRoomStatusList.
        updateRoomStatusList(baseRoomEntity);
    }

    //子项开关修改
    @Override
    public void onChildSwitch(HotelRoomStatusRoomTypeEntity roomTypeEntity, int roomTypeState) {
        if (PatchProxy.proxy(new Object[]{roomTypeEntity, new Integer(roomTypeState)}, this, changeQuickRedirect, false, 12991, new Class[]{HotelRoomStatusRoomTypeEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (roomTypeEntity == null) {
            return;
        }
        getData().roomTypeEntity = roomTypeEntity;
        // Stored on the view model first, because createUpdateRoomListRequest reads it from there.
        updateRoomStatusList(roomTypeEntity);
    }

    /**
     * Builds and sends one status update for the selected day; roomEntity is used only for its
     * type, a base-room entity meaning a group switch and anything else a child switch.
     */
    public <T> void updateRoomStatusList(T roomEntity) {
        if (PatchProxy.proxy(new Object[]{roomEntity}, this, changeQuickRedirect, false, 12993, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ((UpdateRoomStatusViewModel) getData()).startDate = TimeUtils.formatDate(getCurrentDate());
        ((UpdateRoomStatusViewModel) getData()).endDate = TimeUtils.formatDate(getCurrentDate());
        // The dates are set on the view model just before this call, so the request always carries
        // the selected tab's day as both start and end.
        final UpdateRoomStatusRequestType requestType = (((UpdateRoomStatusViewModel) getData())
                .createUpdateRoomListRequest(roomEntity instanceof HotelRoomStatusBaseRoomEntity));

        setLoadingContentViewsVisibility(true);
        EbkSender.INSTANCE.updateRoomStatusService(getApplicationContext(), requestType,
                new EbkSenderCallback<UpdateRoomStatusResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull UpdateRoomStatusResponseType response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 13004, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return handleUpdateResponse(context, (UpdateRoomStatusResponseType) response);
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException e) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, this, changeQuickRedirect, false, 13002, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return super.onFail(context, e);
                    }

                    @Override
                    public boolean onComplete(Context context) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13003, new Class[]{Context.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Clears the loading state, then re-queries the day's room types with
                        // isLoadMore true, so the group 0 expansion is not reset.
                        setLoadingContentViewsVisibility(false, true);
                        loadRoomStatus(true);
                        return false;
                    }

                    public boolean handleUpdateResponse(Context context, @NonNull UpdateRoomStatusResponseType response) {
                        return false;
                    }
                });
    }
}
