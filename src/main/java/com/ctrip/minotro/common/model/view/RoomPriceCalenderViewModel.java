/*
 * Holds the state of a room price calendar page. addCalendarItems copies the response header into
 * commRoomPriceCalendar, settles displayPriceType and showPrice through updateDisplayPriceType,
 * and indexes each calendar item's prices by month and date in calendarItemMap. createRequest
 * builds the fetch request for a page index from roomTypeEntity, and getDeleteRoomPriceRequest
 * fills the delete request from the stored header. The static helpers pick the fg or pp fields of
 * a price item by price type.
 */
package com.ctrip.minotro.common.model.view;

import androidx.core.content.ContextCompat;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.CalendarItemEntity;
import com.Hotel.MinoTro.sender.model.entity.CommRoomPriceCalendarEntity;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.Hotel.MinoTro.sender.model.entity.RoomPriceItemEntity;
import com.Hotel.MinoTro.sender.model.request.DeleteRoomPriceRequestType;
import com.Hotel.MinoTro.sender.model.request.GetRoomPriceCalendarRequestType;
import com.Hotel.MinoTro.sender.model.response.GetRoomPriceCalendarResponseType;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;

import common.android.sender.retrofit2.model.RetSenderOptions;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class RoomPriceCalenderViewModel extends EbkViewModel {
    private static final long serialVersionUID = 8826030656924909687L;

    // 销售底价
    public static final int PRICE_FG = 2;
    // 普通售价
    public static final int PRICE_PP = 1;

    /**
     * Both colors are resolved once, when the model is constructed; getDisplayPriceTypeColor
     * chooses between them.
     */
    public final int fgColor = ContextCompat.getColor(EbkAppGlobal.getApplicationContext(), R.color.roomPrice_fgPrice);
    public final int ppColor = ContextCompat.getColor(EbkAppGlobal.getApplicationContext(), R.color.roomPrice_ppPrice);

    public final boolean isOverseasHotel = EbkHotelInfoHelper.isOverseasHotel();
    public final CommRoomPriceCalendarEntity commRoomPriceCalendar = new CommRoomPriceCalendarEntity();

    public final DeleteRoomPriceRequestType deleteRoomPriceRequest = new DeleteRoomPriceRequestType();
    /**
     * The outer key is a month formatted as yyyy-MM, and the inner key is each price item's
     * effectDate string.
     */
    public final Map<String, Map<String, RoomPriceItemEntity>> calendarItemMap = new HashMap<>();

    public final RetSenderOptions senderHidingOptions = null;

    // 页面展示的价格类型 取值1 或 2
    public Integer displayPriceType;

    // 页面是否展示价格
    public Boolean showPrice;

    public HotelRoomTypesEntity roomTypeEntity;
    public final boolean isChinese = EbkLanguage.isDefaultLanguage(EbkAppGlobal.getContext());

    public void addCalendarItems(GetRoomPriceCalendarResponseType response) {
        // A response without a calendar leaves all stored state untouched.
        if (response == null || response.roomPriceCalendar == null) {
            return;
        }

        this.commRoomPriceCalendar.hotel = response.roomPriceCalendar.hotel;
        this.commRoomPriceCalendar.roomId = response.roomPriceCalendar.roomId;
        this.commRoomPriceCalendar.priceType = response.roomPriceCalendar.ebkPriceChange;
        this.commRoomPriceCalendar.maxPersonCount = response.roomPriceCalendar.maxPersonCount;
        this.commRoomPriceCalendar.applicability = response.roomPriceCalendar.applicability;
        this.commRoomPriceCalendar.hasCommissionRateAndValue = response.roomPriceCalendar.hasCommissionRateAndValue;
        this.commRoomPriceCalendar.ppPriceAuthority = "T".equals(response.roomPriceCalendar.ppPriceAuthority);
        // A null or blank currency keeps the value stored earlier, so a response that lacks it
        // does not erase it; hotelBelongTo below follows the same rule.
        this.commRoomPriceCalendar.currency = !StringUtils.isNullOrWhiteSpace(response.roomPriceCalendar.currency)
                ? response.roomPriceCalendar.currency : this.commRoomPriceCalendar.currency;
        this.commRoomPriceCalendar.hotelBelongTo = !StringUtils.isNullOrWhiteSpace(response.roomPriceCalendar.hotelBelongTo)
                ? response.roomPriceCalendar.hotelBelongTo : this.commRoomPriceCalendar.hotelBelongTo;
        this.commRoomPriceCalendar.costModeCommissionRate = response.roomPriceCalendar.costModeCommissionRate;
        this.commRoomPriceCalendar.newcostMode = response.roomPriceCalendar.newcostMode;

        // This call must follow the header copy, because the decision reads priceType,
        // hasCommissionRateAndValue, ppPriceAuthority and hotelBelongTo from
        // commRoomPriceCalendar.
        updateDisplayPriceType(response);
        Stream.of(response.roomPriceCalendar.getCalendarItems())
                .filter(item -> !StringUtils.isNullOrWhiteSpace(item.dateTitle))
                .forEach(calendarItem -> {
                    // 按月份存放：日期 -> 房价
                    String month = TimeUtils.formatMilliseconds(
                            TimeUtils.convertLongTime4TimeStr(calendarItem.dateTitle, "yyyy-MM-dd"),
                            "yyyy-MM");

                    // A fresh map replaces any existing entry for the month, so when two calendar
                    // items fall in the same month only the later one's days remain; a repeated
                    // effectDate inside one item also keeps only the last price item.
                    Map<String, RoomPriceItemEntity> days = new HashMap<>();
                    calendarItemMap.put(month, days);

                    for (RoomPriceItemEntity it : calendarItem.getRoomPriceItems()) {
                        days.put(it.effectDate, it);
                    }
                });
    }

    @Override
    public void clean() {
        super.clean();
        setLoadingStatus(false);
        // This is called for its side effect of copying hotel, roomId and priceType into the
        // delete request; the returned value is not used.
        getDeleteRoomPriceRequest();
        calendarItemMap.clear();
        deleteRoomPriceRequest.endDate = 0L;
        deleteRoomPriceRequest.startDate = 0L;
        // Paging restarts at 1, matching the pageIndex a fresh createRequest call is expected to
        // use.
        setPageIdx(1);
    }

    public GetRoomPriceCalendarRequestType createRequest(int pageIndex) {
        GetRoomPriceCalendarRequestType request = new GetRoomPriceCalendarRequestType();
        request.pageIndex = pageIndex;

        // Without a room type, the request carries only the page index.
        if (roomTypeEntity != null) {
            request.hotel = roomTypeEntity.hotel;
            request.roomId = roomTypeEntity.roomID;
            request.roomName = roomTypeEntity.roomName;
        }

        return request;
    }

    /**
     * The header fields are copied again on every call, so the request reflects the latest
     * response. The same instance is returned each time, so start and end dates set by a caller
     * remain until clean zeroes them.
     */
    public DeleteRoomPriceRequestType getDeleteRoomPriceRequest() {
        deleteRoomPriceRequest.hotel = commRoomPriceCalendar.hotel;
        deleteRoomPriceRequest.roomID = commRoomPriceCalendar.roomId;
        deleteRoomPriceRequest.priceType = commRoomPriceCalendar.priceType;
        return deleteRoomPriceRequest;
    }

    /**
     * The room type is created lazily, so callers can fill its fields without a null check.
     */
    public HotelRoomTypesEntity getRoomTypeEntity() {
        if (roomTypeEntity == null) {
            roomTypeEntity = new HotelRoomTypesEntity();
        }
        return roomTypeEntity;
    }

    public void updateDisplayPriceType(GetRoomPriceCalendarResponseType response) {
        // The choice runs only until both values are set. If priceType is neither 1 nor 2, or no
        // first price item exists on a branch that needs one, showPrice stays null and the next
        // response retries.
        if (displayPriceType != null && showPrice != null) {
            // 已选值则跳过选择逻辑
            return;
        }

        // This stays null when the response has no calendar or no first calendar item.
        Optional<RoomPriceItemEntity> optional = null;
        if (response != null && response.roomPriceCalendar != null) {
            // 取第一个日历项的第一个房价判断是否展示价格
            Optional<CalendarItemEntity> firstCalendarItem = Stream.of(response.roomPriceCalendar.getCalendarItems()).findFirst();
            if (firstCalendarItem.isPresent() && firstCalendarItem.get() != null) {
                optional = Stream.of(firstCalendarItem.get().getRoomPriceItems()).findFirst();
            }
        }

        // Overseas hotels not belonging to PKG take this branch. For example, with commission data
        // and priceType 2, FG is displayed and always shown; with priceType 1, PP is displayed and
        // shown only under ppPriceAuthority.
        if (isOverseasHotel &&
                !StringUtils.isEquals("PKG", commRoomPriceCalendar.hotelBelongTo)) {
            if (commRoomPriceCalendar.hasCommissionRateAndValue) {
                if (commRoomPriceCalendar.priceType == PRICE_FG) {
                    // 调价类型底价 销售底价显示
                    displayPriceType = PRICE_FG;
                    showPrice = true;

                } else if (commRoomPriceCalendar.priceType == PRICE_PP) {
                    // 调价类型售价 普通售价
                    displayPriceType = PRICE_PP;
                    // 当前供应商有售价权限才展示价格
                    if (commRoomPriceCalendar.ppPriceAuthority) {
                        showPrice = true;
                    } else {
                        showPrice = false;
                    }
                }
            } else {
                // Without commission data, visibility depends on the first price: zero or more
                // shows it, while null or negative hides it.
                if (commRoomPriceCalendar.priceType == PRICE_FG) {
                    // 调价类型底价 销售底价显示
                    displayPriceType = PRICE_FG;
                    if (optional != null && optional.isPresent() && optional.get() != null) {
                        showPrice = optional.get().fgPrice != null
                                && optional.get().fgPrice.compareTo(BigDecimal.ZERO) >= 0;
                    }
                } else if (commRoomPriceCalendar.priceType == PRICE_PP) {
                    // 调价类型售价 普通售价
                    displayPriceType = PRICE_PP;
                    if (optional != null && optional.isPresent() && optional.get() != null) {
                        showPrice = optional.get().ppPrice != null
                                && optional.get().ppPrice.compareTo(BigDecimal.ZERO) >= 0;
                    }
                }
            }
        } else {
            // Domestic and PKG hotels take this branch. The PP price additionally needs
            // ppPriceAuthority; without it, PP is hidden regardless of the price.
            if (commRoomPriceCalendar.priceType == PRICE_FG) {
                // 调价类型底价 销售底价显示
                displayPriceType = PRICE_FG;
                if (optional != null && optional.isPresent() && optional.get() != null) {
                    showPrice = optional.get().fgPrice != null
                            && optional.get().fgPrice.compareTo(BigDecimal.ZERO) >= 0;
                }
            } else if (commRoomPriceCalendar.priceType == PRICE_PP) {
                // 调价类型售价 普通售价
                displayPriceType = PRICE_PP;
                if (commRoomPriceCalendar.ppPriceAuthority) {
                    if (optional != null && optional.isPresent() && optional.get() != null) {
                        showPrice = optional.get().ppPrice != null
                                && optional.get().ppPrice.compareTo(BigDecimal.ZERO) >= 0;
                    }
                } else {
                    showPrice = false;
                }
            }
        }
    }

    /**
     * 销售底价用fgColor，其他用ppColor
     */
    public int getDisplayPriceTypeColor(int type) {
        return PRICE_FG == type ? fgColor : ppColor;
    }

    /**
     * For the chosen type, isFg true returns the price field and false returns the cost field. A
     * null item or an unknown type returns null.
     */
    public static BigDecimal getPrice(int type, boolean isFg, RoomPriceItemEntity item) {
        if (item == null) {
            return null;
        }
        if (PRICE_FG == type) {
            return isFg ? item.fgPrice : item.fgCost;
        }
        else if (PRICE_PP == type) {
            return isFg ? item.ppPrice : item.ppCost;
        }
        return null;
    }

    /**
     * Returns the fg or pp breakfast count; a null item or an unknown type returns 0.
     */
    public static short getBreakfast(int type, RoomPriceItemEntity item) {
        if (item == null) {
            return 0;
        }

        if (PRICE_FG == type) {
            return item.fgBreakfast;
        }
        else if (PRICE_PP == type) {
            return item.ppBreakfast;
        }
        return 0;
    }
}
