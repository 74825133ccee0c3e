/*
 * Order-acceptance view model that adds a list of rights entries and a full-room calendar list to
 * the base order detail. Both lists are created lazily by their getters, and every query method
 * reads them through those getters, so none of them sees a null list. The rights queries compare
 * entry rId strings in three ways: whether any entry is "1", "2" or "5", whether exactly three
 * such entries exist, and whether one given id is present. The calendar query wraps each usable
 * calendar in a FullRoomCalendarItem.
 */
package com.ctrip.minotro.common.model.view.order;

import com.Hotel.MinoTro.sender.model.entity.order.FullRoomCalendar;
import com.Hotel.MinoTro.sender.model.entity.order.FullRoomCalendarItem;
import com.Hotel.MinoTro.sender.model.entity.order.RightsInfo;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAcceptViewModel extends BaseOrderDetailViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 8130015938164473459L;

    public List<RightsInfo> rightsInfo;
    /**
     * Starts as true; nothing in this class changes it.
     */
    public boolean isCanCloseRoom = true;
    public List<FullRoomCalendar> fullRoomCalendars;

    public OrderDetailAcceptViewModel() {
        super();
    }


    public List<FullRoomCalendarItem> getFullRoomCalendarItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14718, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<FullRoomCalendarItem>) proxyResult.result;
        } else {
            // Drops null calendars and calendars whose day is null or whitespace, then builds one
            // item per remaining calendar, keeping their order. An empty calendar list gives an
            // empty result.
            return Stream.of(getFullRoomCalendars())
                    .filter(calendar -> {
                        PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[]{calendar}, null, changeQuickRedirect, true, 14719, new Class[]{FullRoomCalendar.class}, Boolean.TYPE);
                        if (proxyResult1.isSupported) {
                            return (Boolean) proxyResult1.result;
                        } else if (calendar == null || StringUtils.isNullOrWhiteSpace(calendar.day)) {
                            return false;
                        } else {
                            return true;
                        }
                    })
                    .map(FullRoomCalendarItem::new)
                    .toList();
        }
    }

    public List<FullRoomCalendar> getFullRoomCalendars() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14717, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<FullRoomCalendar>) proxyResult.result;
        } else {
            // The new list is stored in the field, so items added through the returned list are
            // kept for later calls.
            if (fullRoomCalendars == null) fullRoomCalendars = new ArrayList<>();
            return fullRoomCalendars;
        }
    }

    public List<RightsInfo> getRightsInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14713, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<RightsInfo>) proxyResult.result;
        } else {
            // Same lazy pattern as the calendar list: the first call stores an empty list, and
            // later calls return that same list.
            if (rightsInfo == null) rightsInfo = new ArrayList<>();
            return rightsInfo;
        }
    }

    public boolean hasAllUserEquitAccept() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14715, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            return Stream.of(getRightsInfo()).filter(rightsInfo -> {
                PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[]{rightsInfo}, null, changeQuickRedirect, true, 14721, new Class[]{RightsInfo.class}, Boolean.TYPE);
                if (proxyResult1.isSupported) {
                    return (Boolean) proxyResult1.result;
                } else if (rightsInfo != null && (rightsInfo.rId.equals("2") || rightsInfo.rId.equals("1") || rightsInfo.rId.equals("5"))) {
                    return true;
                } else {
                    return false;
                }
            }).toList().size() == 3;
        }
    }

    public boolean hasUserEquityAccept() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14714, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // Returns true when at least one entry has rId "1", "2" or "5". The whole filtered
            // list is built before its size is checked, and an empty rights list returns false.
            return Stream.of(getRightsInfo()).filter(rightsInfo -> {
                PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[]{rightsInfo}, null, changeQuickRedirect, true, 14722, new Class[]{RightsInfo.class}, Boolean.TYPE);
                if (proxyResult1.isSupported) {
                    return (Boolean) proxyResult1.result;
                } else if (rightsInfo != null && (rightsInfo.rId.equals("2") || rightsInfo.rId.equals("1") || rightsInfo.rId.equals("5"))) {
                    return true;
                } else {
                    return false;
                }
            }).toList().size() > 0;
        }
    }

    public boolean hasUserEquitySingle(final String rId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rId}, this, changeQuickRedirect, false, 14716, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // anyMatch stops at the first entry whose rId equals the given id. An empty rights
            // list returns false.
            return Stream.of(getRightsInfo()).anyMatch(rightsInfo -> {
                PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[]{rId, rightsInfo}, null, changeQuickRedirect, true, 14720, new Class[]{String.class, RightsInfo.class}, Boolean.TYPE);
                if (proxyResult1.isSupported) {
                    return (Boolean) proxyResult1.result;
                } else if (rightsInfo != null && rightsInfo.rId.equals(rId)) {
                    return true;
                } else {
                    return false;
                }
            });
        }
    }
}
