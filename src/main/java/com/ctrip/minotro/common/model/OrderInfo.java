/*
 * Holds one order list row and reads its coded fields the same way OrderDetailInfo does. It adds
 * stay length, locale-formatted arrival and departure dates, a check for the actions offered on
 * the row, and conversion into an OrderDetailEntity. Action availability is decided by matching an
 * OrderActionType ordinal against the integer codes in ButtonList. createOrderDetailEntity derives
 * its flags through this class's own predicates, so changing a predicate also changes the entity.
 * Methods with a patch hook return a Robust patch's result when the patch supports them.
 */
package com.ctrip.minotro.common.model;

import android.content.Context;
import android.text.TextUtils;

import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * <p>订单列表列表项实体类.</p>
 */
public class OrderInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -4616860034200960724L;
    public long Hotel;
    public String HotelName;
    public String Remarks;
    public String OtherInfo;
    public String ReceiveType;
    public String ClientName;
    public String HotelEName;
    public String RoomEName;
    public int Quantity;
    public String RoomName;
    public long Room;
    public String Arrivalway;
    public String Arrival;
    public String Departure;
    /**
     * Only 1 is turned into true when building the entity, so any other number, such as 2 or -1,
     * maps to false.
     */
    public int IsGuaranteed; /* 是否担保,默认为未担保 */
    public long FormID;
    public String FormDate;
    public String FormType;
    public String FormStatus;
    public String FormName;

    public String RefOrderID;
    public String IsHoldRoom;
    /**
     * Private; IsResend() reports true only for the exact string "T".
     */
    private String IsResend; /* 是否为重发订单 */

    public boolean IsGroupOrder;
    public String BookingNo;
    public String ConfirmRemarks;
    public String GiftInfo;
    public String Confirmername;
    public String OrderDate;
    /**
     * Holds integer codes compared against OrderActionType ordinals; null or empty means no action
     * is offered.
     */
    public List<Integer> ButtonList;
    public String OrderID;
    /**
     * Zero or negative makes getDaysNumber work out the nights from Arrival and Departure instead.
     */
    public int StayDate;
    public String PaymentTermCurrency;
    public BigDecimal PaymentTermAmount;
    public String Amount;
    public String PaymentTerm;
    public boolean IsFreeSale;/*是否自由销售*/
    public boolean IsCreditOrder;/*是否信用住订单*/
    public boolean IsUrgency; /*是否紧急订单*/
    public String OrderSource;

    public String Tel;
    public String TelCaptcha;//酒店验证码

    /**
     * 是否为 wap 订单
     */
    public boolean isWap() {
        // When a loaded patch supports this method, its result replaces the body below. The number
        // identifies this method to the patch.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14546, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // An exact lowercase match, so "WAP" gives false.
        return "wap".equals(ReceiveType);
    }

    public boolean isHoldRoom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14545, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // As in OrderDetailInfo, "T" marks a held room.
        return StringUtils.isEquals(IsHoldRoom, "T");
    }

    public boolean isPrepay() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14544, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "PP".equals(PaymentTerm);
    }

    public boolean isFreeSale() {
        return IsFreeSale;
    }

    public boolean isUrgency() {
        return IsUrgency;
    }

    public boolean IsResend() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14542, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "T".equals(IsResend);
    }

    /**
     * 是否包含某操作
     */
    public boolean hasActionType(OrderActionType orderActionType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{orderActionType}, this, changeQuickRedirect, false, 14543, new Class[]{OrderActionType.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // For example, ButtonList [0, 3] and an action whose ordinal is 3 give true. Reordering
        // the OrderActionType constants changes which stored codes match, and a null action gives
        // false.
        return orderActionType != null && this.ButtonList != null && !this.ButtonList.isEmpty() && this.ButtonList.contains(Integer.valueOf(orderActionType.ordinal()));
    }

    /**
     * 是否是已处理订单
     */
    public boolean isProcessed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14552, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !"1".equals(this.FormStatus) && !"0".equals(this.FormStatus);
    }

    /**
     * 是否是新订单
     */
    public boolean isNew() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14550, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "N".equals(this.FormType);
    }

    /**
     * 是否是改单订单
     */
    public boolean isModify() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14549, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "M".equals(this.FormType);
    }

    /**
     * 是否是延单订单
     */
    public boolean isDelay() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14551, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "D".equals(this.FormType);
    }

    /**
     * 是否是取消订单
     */
    public boolean isCancel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14548, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "C".equals(this.FormType);
    }

    /**
     * 是否是有效订单,可执行操作(确认、拒单、延单改单取消)
     */
    public boolean isValid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14547, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Same rule as OrderDetailInfo.isValid: only "S" and "T" disqualify an order, and null
        // stays valid.
        if ("S".equals(this.FormType) || "T".equals(this.FormType)) {
            return false;
        }
        return true;
    }

    /**
     * 获取入住天数
     */
    public int getDaysNumber() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14557, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A positive StayDate from the data takes priority over the dates.
        if (this.StayDate > 0) {
            return this.StayDate;
        }
        // Both dates are parsed as yyyy-MM-dd and the difference is divided by a day in
        // milliseconds, so dates three days apart give 259200000 / 86400000 = 3. The division is
        // integer and drops any fraction.
        int days = (int) ((TimeUtils.toMilliseconds(this.Departure, "yyyy-MM-dd") - TimeUtils.toMilliseconds(this.Arrival, "yyyy-MM-dd")) / 86400000);
        // A departure earlier than arrival is clamped to 0 rather than returned as a negative
        // count.
        if (days < 0) {
            return 0;
        }
        return days;
    }

    public String getArrival(Context context, boolean format) {
        long milliseconds;
        String customDateMD;
        // The boolean travels to the patch boxed as a Byte of 1 or 0, while its declared type
        // stays boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Byte(format ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14555, new Class[]{Context.class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns the raw Arrival string in three cases: formatting is off, the date parses to
        // zero or less, or the formatter returns empty. Short-circuiting means the assignments
        // inside the condition run only when the earlier tests pass.
        if (!format || (milliseconds = TimeUtils.toMilliseconds(this.Arrival, "yyyy-MM-dd")) <= 0 || TextUtils.isEmpty(customDateMD = TimeUtils.toCustomDateMD(context, milliseconds, false, false, false))) {
            return this.Arrival;
        }
        return customDateMD;
    }

    public String getDeparture(Context context, boolean format) {
        long milliseconds;
        String customDateMD;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Byte(format ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14556, new Class[]{Context.class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Uses the same fallback chain as getArrival, applied to Departure.
        if (!format || (milliseconds = TimeUtils.toMilliseconds(this.Departure, "yyyy-MM-dd")) <= 0 || TextUtils.isEmpty(customDateMD = TimeUtils.toCustomDateMD(context, milliseconds, false, false, false))) {
            return this.Departure;
        }
        return customDateMD;
    }

    public String getFirstClientName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14553, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Never returns null, unlike OrderDetailInfo.getFirstClientName; a missing name gives "".
        String[] clientNameArray = getClientNameArray();
        String firstName = "";
        if (clientNameArray != null && clientNameArray.length > 0) {
            firstName = clientNameArray[0];
        }
        return firstName != null ? firstName : "";
    }

    public String[] getClientNameArray() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14554, new Class[0], String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        if (TextUtils.isEmpty(this.ClientName)) {
            return null;
        }
        // A full-width comma anywhere makes it the only separator, so "A，B,C" splits into "A" and
        // "B,C".
        if (this.ClientName.contains("，")) {
            return this.ClientName.split("，");
        }
        return this.ClientName.split(",");
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14559, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Prints raw field values, including the private IsResend string rather than its boolean
        // reading.
        return "OrderInfo [formID=" + this.FormID + ", formDate=" + this.FormDate + ", formType=" + this.FormType + ", refOrderID=" + this.RefOrderID + ", formStatus=" + this.FormStatus + ", hotel=" + this.Hotel + ", orderID=" + this.OrderID + ", orderDate=" + this.OrderDate + ", arrival=" + this.Arrival + ", departure=" + this.Departure + ", arrivalway=" + this.Arrivalway + ", room=" + this.Room + ", roomName=" + this.RoomName + ", roomEName=" + this.RoomEName + ", paymentTerm=" + this.PaymentTerm + ", clientName=" + this.ClientName + ", isHoldRoom=" + this.IsHoldRoom + ", isGuaranteed=" + this.IsGuaranteed + ", isResend=" + this.IsResend + ", quantity=" + this.Quantity + ", HotelName=" + this.HotelName + ", hotelEName=" + this.HotelEName + ", otherInfo=" + this.OtherInfo + ", receiveType=" + this.ReceiveType + ", remarks=" + this.Remarks + "]";
    }

    /**
     * Fields it does not copy, such as HotelName, Remarks and BookingNo, keep whatever value new
     * OrderDetailEntity() gives them.
     */
    public OrderDetailEntity createOrderDetailEntity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14558, new Class[0], OrderDetailEntity.class);
        if (proxy.isSupported) {
            return (OrderDetailEntity) proxy.result;
        }
        OrderDetailEntity orderDetailEntity = new OrderDetailEntity();
        orderDetailEntity.formID = this.FormID;
        orderDetailEntity.orderID = this.OrderID;
        orderDetailEntity.orderType = this.FormType;
        // A null or non-numeric FormStatus becomes whatever NumberUtils.parseInt returns for it.
        orderDetailEntity.orderStatus = NumberUtils.parseInt(this.FormStatus);
        // Goes through this class's isHoldRoom, which accepts only "T".
        orderDetailEntity.isHoldRoom = isHoldRoom();
        orderDetailEntity.isCreditOrder = this.IsCreditOrder;
        orderDetailEntity.isGuaranteed = this.IsGuaranteed == 1;
        orderDetailEntity.isFreeSale = isFreeSale();
        orderDetailEntity.isUrgent = isUrgency();
        orderDetailEntity.hotelID = this.Hotel;
        orderDetailEntity.hotelEnName = this.HotelEName;
        orderDetailEntity.roomName = this.RoomName;
        orderDetailEntity.roomEnName = this.RoomEName;
        // The int is sent as its decimal string, so a quantity of zero becomes "0" rather than an
        // empty string.
        orderDetailEntity.quantity = String.valueOf(this.Quantity);
        orderDetailEntity.isPP = isPrepay();
        orderDetailEntity.paymentTerm = this.PaymentTerm;
        orderDetailEntity.clientName = this.ClientName;
        orderDetailEntity.arrival = this.Arrival;
        orderDetailEntity.departure = this.Departure;
        return orderDetailEntity;
    }
}
