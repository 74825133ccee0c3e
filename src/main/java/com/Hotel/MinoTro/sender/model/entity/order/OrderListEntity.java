/*
 * Represents one row of an order list: display strings, nullable Boolean flags, action buttons and
 * an optional overtime-cancel record. getButtonList swaps a null buttonList for an empty list kept
 * in the field. getDaysNumber works out the stay length from arrival and departure the first time
 * it runs with liveDays unset. It caches that count in liveDays as text and parses it back on
 * every call. Both methods first defer to a Robust hot patch when one applies.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.android.common.utils.NumberUtils;
import com.android.common.utils.time.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 接口返回的状态那DataList实体结合
 */
public class OrderListEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String amount;
    public boolean isAllicanceOrder = false;
    public String allinanceName;
    public String arrival;
    public String arrivalDateString;
    public String clientName;       // 主住离店人姓名
    public String contactNum; //手机号
    public String confirmOtherWayType;//其他确认方式类型
    public String currency;
    public String departure;
    public String departureDateString;
    public String formDate;         // 下单时间（显示在状态栏右侧） ConvertToStandardizedTime
    public String formDateOriginal;
    public String guaranteeType;
    public String hotelName;        // 酒店名称
    public String hotelEnName;
    public boolean isShowHotelName;
    public String liveDays;
    public String outcallTime;
    public String roomEnName;
    public String roomName;         // 房型
    public String roomNo;
    public Integer groupOrderType;

    public String token;
    public Long hotel;
    public Long countDownSeconds;
    public Integer countDownSequence; //与countDownSeconds共用 ，为空表示下一个
    public String hourEndTime;
    public String hourStartTime;

    public Integer riskyType;
    public String verifyCode; //核验码

    public long formId;
    public String orderKey;
    public String orderId;
    public int orderStatus;
    public Boolean isAutoConfirmed;        // 是否智能确认
    /**
     * These boxed flags can be null when absent, and unboxing a null throws, so check for null
     * before using them as boolean.
     */
    public Boolean isCreditOrder;   // 现结订单
    public Boolean isCON;           // 担保订单ture 表示可预订，false 表示确认中
    public Boolean isFreeSale;      // 是否即免, true代表即免订单
    public Boolean isFullyBookedOrder;
    public Boolean isGuaranteed;    // 是否担保
    public Boolean isHoldRoom;
    public Boolean isPP;
    public Boolean isUrgent;
    public Boolean isPreModifyNotify;
    public Boolean isHastened;//是否被催单
    public Boolean isRiskyOrder; //是否风险板块
    public Boolean isHourRoom;
    public Boolean isCountDownOrder;
    public String orderType;
    public int quantity;            // 间夜数量
    public String remarks;          // 客人备注
    public OrderStatusType orderStatusType;
    public List<OrderActionType> buttonList;
    public List<OrderButton> orderButtonList;
    public CtripOrderSourceType ctripSourceType;
    public Integer notifyType;
    public OrderSourceType sourceType;          // 订单类型

    public OverTimeCancelInfo overTimeCancelInfo;

    /**
     * This is a non-static inner class, so each instance refers to its enclosing OrderListEntity,
     * and Java serialization of it also writes that outer entity.
     */
    public class OverTimeCancelInfo implements Serializable {
        public double percent;
        public String reason;
    }

    public List<OrderActionType> getButtonList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1490, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(2208);
        if (buttonList == null) {
            buttonList = new ArrayList<>();
        }
        AppMethodBeat.o(2208);
        return buttonList;
    }


    /**
     * 获取住离天数
     */
    public int getDaysNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1491, new Class[0]);
        if (result.isSupported) {
            return (int) result.result;
        }
        AppMethodBeat.i(2211);
        // liveDays doubles as a cache: a value already set, for example from the response, is used
        // as it is and the dates are not read.
        if (liveDays == null) {
            // A null from either conversion leaves the span at 0.
            Calendar arriveDate = TimeUtils.convertCalendarFromGMTDate(arrival);
            Calendar leaveDate = TimeUtils.convertCalendarFromGMTDate(departure);
            long timeSpan = 0;
            if (arriveDate != null && leaveDate != null) {
                // Whole days come from integer division of the millisecond gap. Arrival at 14:00
                // and departure two days later at 12:00 is 46 hours, which gives 1, so the time of
                // day matters.
                timeSpan = (leaveDate.getTimeInMillis() - arriveDate.getTimeInMillis()) / (24 * 60 * 60 * 1000);
            } else {
                timeSpan = 0;
            }
            // A departure before arrival gives a negative count, which is clamped to 0.
            if (timeSpan < 0) {
                timeSpan = 0;
            }
            // The count is stored as text so later calls skip the date arithmetic, and changing
            // arrival or departure afterwards does not refresh it.
            liveDays = String.valueOf((int) timeSpan);

        }

        // The text is parsed back to int on every call, including when liveDays came from the
        // response.
        int days = NumberUtils.parseInt(liveDays);
        AppMethodBeat.o(2211);
        return days;
    }

}
