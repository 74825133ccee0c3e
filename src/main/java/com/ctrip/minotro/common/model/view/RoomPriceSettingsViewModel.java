/*
 * Holds the inputs of a room price editing screen: price strings, breakfast counts, date range,
 * price model choice and weekday selections. It turns them into a ChangeRoomPriceRequestType.
 * getRequest copies price type, hotel, room ID and the date range into one reused request. It then
 * encodes checkedWeeks as a seven-character 0/1 string. The validation patterns and currency
 * lookup depend on the overseas flag captured at construction and on which entity carries a
 * currency.
 */
package com.ctrip.minotro.common.model.view;

import com.Hotel.MinoTro.sender.model.entity.CommRoomPriceCalendarEntity;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.Hotel.MinoTro.sender.model.request.ChangeRoomPriceRequestType;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class RoomPriceSettingsViewModel extends EbkViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -3267232408707526833L;

    public String mSellingRate; // 售卖价
    public String mContractRate; // 结算价
    public String mInputCommissionRate; // 佣金

    public int breakfastNum; // 早餐份数

    public long startTime;
    public long endTime;

    /**
     * Price model choices offered by priceModelGroup.
     */
    public enum PriceModelEnum {
        NULL, SALE_COMM, BASE_COMM, BASE_SALE, SALE_TO_BASE, BASE, SALE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Starts with one NULL entry, so index 0 is valid before any models are assigned;
     * currentPriceModelIndex must stay inside this array.
     */
    public PriceModelEnum[] priceModelGroup = new PriceModelEnum[]{PriceModelEnum.NULL};
    public int currentPriceModelIndex = 0;

    public boolean commUnitIsRatio = false; // 佣金单位是否为百分比
    public boolean commUnitIsRatioExp = false; // 体验价佣金单位是否为百分比

    public int weekendMode = 0;
    /**
     * Weekday numbers read by getRequest. 1 maps to the last slot and 2 to 7 map to slots 0 to 5.
     * Zero, negatives or values above 8 index outside the seven-slot list.
     */
    public final List<Integer> checkedWeeks = new ArrayList<>(7);
    public final List<Integer> usableWeeks = new ArrayList<>(7);

    public final HotelRoomTypesEntity roomTypeEntity = new HotelRoomTypesEntity();
    public final CommRoomPriceCalendarEntity commRoomPriceCalendar = new CommRoomPriceCalendarEntity();

    public final ChangeRoomPriceRequestType request = new ChangeRoomPriceRequestType();
    public int minBreakfastNum; // 最少早餐份数
    public int breakfastLastNum; // 选择早餐份数
    public boolean isSameBreakfast;// 两人房选项是否可见
    public int priceType;
    public int maxPersonCount;
    public String expInput0; // 售卖价
    public String expInput1; // 底价
    public String expInput2; // 买价
    public String baseInput0; // 售卖价
    public String baseInput1; // 底价
    public String baseInput2; // 买价

    public static final String EXTRA_ROOM_TYPE = "Extra_HotelRoomTypesEntity";
    public static final String EXTRA_ROOM_COMM_TYPE = "Extra_HotlRoomTypesEntity_Comm";
    public static final String EXTRA_START_TIME = "Extra_Start_Time";
    public static final String EXTRA_END_TIME = "Extra_End_Time";
    public static final String EXTRA_USABLE_WEEKS = "Usable_Weeks";
    public static final String EXTRA_PRICE_TYPE = "Extra_Price_Type";
    public static final String EXTRA_BREAKFAST = "Extra_Breakfast";
    public static final String EXTRA_BREAKFAST_MINNUM = "Extra_Breakfast_minBreakfastNum";
    public static final String EXTRA_BREAKFAST_ISSAME = "Extra_Breakfast_isSameBreakfast";
    public static final String EXTRA_MAX_PERSON_COUNT = "Extra_Max_Person";
    /**
     * Read once from the global context when the model is created; a later language change is not
     * reflected.
     */
    public final boolean isChinese = EbkLanguage.isChinese(EbkAppGlobal.getContext());

    public static final short BREAKFAST_TYPE_HAS = -1; // 含早
    public static final short BREAKFAST_TYPE_NON = 0; // 不含早
    public static final short BREAKFAST_TYPE_ONE = 1; // 有早一
    public static final short BREAKFAST_TYPE_DOUBLE = 2; // 有早双

    public static final short BREAKFAST_TYPE_NON_INFO = -2; // 不含早(UI会隐藏信息显示)
    /**
     * Captured at construction, so getSalePriceRegex uses the hotel state from that moment.
     */
    public final boolean isOverseasHotel = EbkHotelInfoHelper.isOverseasHotel();

    /**
     * Both patterns accept an empty string. For overseas hotels the value is a non-negative number
     * without leading zeros and with up to two decimals: "12.5", "0" and "12." match, "012" does
     * not. Otherwise only positive whole numbers pass: "120" matches, "0" and "12.5" do not.
     */
    public String getSalePriceRegex() {
        if (isOverseasHotel) {
            return "(^$)|(^([1-9]\\d*|0)(\\.\\d{0,2})?$)";
        }
        return "(^$)|(^([1-9]\\d*)$)";
    }

    /**
     * Always the decimal pattern, whether or not the hotel is overseas.
     */
    public String getFloorPriceRegex() {
        return "(^$)|(^([1-9]\\d*|0)(\\.\\d{0,2})?$)";
    }
    public String getCurrency() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14660, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;

        // The calendar entity's currency takes priority; the room type's currency is used only
        // when that is blank.
        String currency = commRoomPriceCalendar != null ? commRoomPriceCalendar.currency : "";
        if (StringUtils.isNullOrWhiteSpace(currency)) {
            if (roomTypeEntity != null) currency = roomTypeEntity.currency;
        }
        
        return StringUtils.changeNullOrWhiteSpace(currency);
    }

    public ChangeRoomPriceRequestType getRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14659, new Class[0], ChangeRoomPriceRequestType.class);
        if (result.isSupported) return (ChangeRoomPriceRequestType) result.result;

        // Writes into the shared request field, so each call overwrites the previous values and
        // returns the same instance.
        request.priceType = priceType;
        request.hotel = roomTypeEntity.hotel;
        request.roomID = roomTypeEntity.roomID;
        request.endDate = endTime;
        request.startDate = startTime;

        final List<Integer> list = new ArrayList<>();
        // Seven zero slots, one per weekday position in the encoded string.
        Stream.range(0, 7).forEach(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                if (PatchProxy.proxy(new Object[]{list, integer}, null, changeQuickRedirect, true, 14663, new Class[]{List.class, Integer.class}, void.class).isSupported)
                    return;

                list.add(0);
            }
        });
        // Value 1 gets the key 10000 so it sorts last. Each value writes only its own slot, so the
        // order does not change the final string.
        Stream.of(checkedWeeks).sortBy(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{integer}, null, changeQuickRedirect, true, 14662, new Class[]{Integer.class}, Integer.class);
                if (result.isSupported) return (Integer) result.result;

                return integer == 1 ? 10000 : integer;
            }
        }).forEach(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                if (PatchProxy.proxy(new Object[]{list, integer}, null, changeQuickRedirect, true, 14661, new Class[]{List.class, Integer.class}, void.class).isSupported)
                    return;

                // For checkedWeeks [1, 2, 6]: 2 sets slot 0, 6 sets slot 4 and 1 sets slot 6,
                // giving "1000101".
                list.set(integer == 1 ? list.size() - 1 : integer - 2, 1);
            }
        });

        final StringBuilder builder = new StringBuilder();
        Stream.of(list).forEach(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                builder.append(integer);
            }
        });

        // Always seven digits, in slot order.
        request.weekDayIndex = builder.toString();
        return request;
    }
}
