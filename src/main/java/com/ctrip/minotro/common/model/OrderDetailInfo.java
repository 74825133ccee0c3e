/*
 * Holds one order's detail as mostly raw string fields, with two nested blocks mapped through the
 * Gson keys AddOptional and Invoice, and turns the coded strings into booleans. Form type letters
 * drive the kind predicates and validity, and form status "0" or "1" means not yet processed. The
 * invoice and remarks accessors replace missing values with defaults, and client names come from a
 * comma-separated string. Each method with a patch hook returns a Robust patch's result when the
 * patch supports it, and otherwise runs its own body.
 */
package com.ctrip.minotro.common.model;

import android.text.TextUtils;

import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>订单详情实体类.</p>
 */
public class OrderDetailInfo implements Serializable {
    /**
     * Robust fills this in when a patch for this class is loaded; while it is null, PatchProxy
     * reports the call as unsupported and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Changing this value stops Java deserialization of instances that were serialized with the
     * current value.
     */
    private static final long serialVersionUID = -2799987374841017441L;
    /**
     * 入住日期
     */
    public String Arrival;
    /**
     * 最早到店时间
     */
    public String Arrivalearliest;
    /**
     * 最晚到店时间
     */
    public String Arrivallatest;
    /**
     * 尾款时限
     */
    public static final String BALANCE_PERIOD_M = "M";
    public String BalancePeriod;
    /**
     * 订单号
     */
    public String Bookingno;
    public boolean CanChangeBookingNo;
    /**
     * 入住人
     */
    public String ClientName;
    /**
     * 确认类型
     */
    public String ConfirmedType;
    /**
     * 确认人
     */
    public String Confirmername;
    /**
     * 酒店备注
     */
    public String Confirmremarks;
    public String CutPaymentDate;
    /**
     * 离开日期
     */
    public String Departure;
    /**
     * 申请日期
     */
    public String FormDate;
    /**
     * 单据号
     */
    public String FormID;
    /**
     * A string status code: isProcessed treats "0" and "1" as unprocessed, and every other value,
     * null included, as processed.
     */
    public String FormStatus;
    /**
     * 单据类型
     */
    public String FormType;
    /**
     * 赠送项
     */
    public String GiftInfo;
    /**
     * 担保政策
     */
    public String GuaranteeOrderDescription;
    /**
     * 是否已选附加项
     */
    public boolean HasAddOptionals;
    /**
     * 酒店名称
     */
    public String HotelName;
    /**
     * Kept as a string because isHoldRoom accepts either "T" or any value that
     * NumberUtils.parseBoolean reads as true.
     */
    public String IsHoldRoom;
    public boolean IsMinotroOrder;
    public boolean IsShowMarks;
    /**
     * 是否紧急订单
     */
    public boolean IsUrgency;
    public boolean IsDomesticFGOrder;
    public boolean IsArrivalEarlyNeedPay;
    public boolean IsVip;
    public String OrderID;
    /**
     * 货币
     */
    public String PaymentTermCurrency;
    /**
     * 相关项金额
     */
    public String PaymentTermAmount;
    /**
     * 支付方式
     */
    public String PaymentTerm;
    /**
     * 房间数量
     */
    public String Quantity;
    public String OtherInfo;
    /**
     * 关联订单类型
     */
    public String RefOrderType;
    /**
     * 关联订单号
     */
    public String RefOrder;
    public String RefFormID;
    /**
     * 间夜数
     */
    public String StayDate;
    /**
     * 房间名称
     */
    public String RoomName;
    public String ReceiveType;
    public String Persons;
    public String RemarksWithHtml;
    public String Remarks;
    public String InfoDescription;
    public String InfoDescriptionIntl;
    public boolean IncludeSC;
    /**
     * Private, so callers read it through IsResend(), which yields a boolean.
     */
    private String IsResend;
    /**
     * toString prints this through Arrays.toString, so a null array shows as "null" instead of
     * throwing.
     */
    public String[] RoomPrice;
    private boolean IsFreeSale;//是否自由销售

    public boolean IsGuaranteed;
    public String AllNeedGuarantee;

    /**
     * May stay null when the response has no add-on block. HasAddOptionals is a separate flag that
     * is not derived from this field.
     */
    @Expose
    @SerializedName("AddOptional")
    public AddOptional addOptional;

    /**
     * A non-static inner class, so Java serialization of an instance also writes the enclosing
     * OrderDetailInfo.
     */
    public class AddOptional implements Serializable{
        public String[] OptionalItems;
        public String TotalCost;
    }

    @Expose
    @SerializedName("Invoice")
    public Invoice invoice;

    public class Invoice implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String Info = null;
        @Expose
        @SerializedName("DailyAmount")
        public List<DailyAmount> dailyAmount = null;

        public List<DailyAmount> getDailyAmount() {
            // When a loaded patch supports this method, its result replaces the body below. The
            // number identifies this method to the patch.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14541, new Class[0], List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
            // An empty list is returned without being stored on the field
            return this.dailyAmount == null ? new ArrayList<>() : this.dailyAmount;
        }
    }

    public class DailyAmount implements Serializable {
        public String Amount;
        public String Date;
    }

    public boolean IsResend() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14527, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // An exact, case-sensitive match: null, "t" or "true" all give false.
        return "T".equals(this.IsResend);
    }

    public boolean isProcessed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14529, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // For example, "2" gives true and "0" or "1" give false; null gives true because neither
        // equals test matches it.
        return !"1".equals(this.FormStatus) && !"0".equals(this.FormStatus);
    }

    /**
     * The FormType predicates each match one exact uppercase letter, so at most one of them is
     * true, and a null type matches none.
     */
    public boolean isNew() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14532, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "N".equals(this.FormType);
    }

    public boolean isModify() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14531, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "M".equals(this.FormType);
    }

    public boolean isDelay() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14533, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "D".equals(this.FormType);
    }

    public boolean isCancel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14530, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "C".equals(this.FormType);
    }

    public boolean isValid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14535, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Any other FormType counts as valid, including null or a letter that none of the
        // predicates knows.
        if ("S".equals(this.FormType) || "T".equals(this.FormType)) {
            return false;
        }
        return true;
    }

    /**
     * Plain getters like this one have no patch hook, so a patch cannot replace what they return.
     */
    public boolean isUrgency() {
        return this.IsUrgency;
    }

    public boolean isHoldRoom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14528, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // "T" is checked first. The parseBoolean fallback adds whatever other true spellings
        // NumberUtils accepts, whereas OrderInfo.isHoldRoom accepts only "T".
        return StringUtils.isEquals(this.IsHoldRoom, "T") || NumberUtils.parseBoolean(this.IsHoldRoom);
    }

    public boolean isFreeSale() {
        return this.IsFreeSale;
    }

    public boolean isPrepay() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14537, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only the exact code "PP" counts; null or lowercase give false.
        return "PP".equals(PaymentTerm);
    }

    public Invoice getInvoice() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14539, new Class[0], Invoice.class);
        if (proxy.isSupported) {
            return (Invoice) proxy.result;
        }
        // Storing the default means later calls, and writes made through the returned Invoice,
        // share one object.
        if (this.invoice == null) {
            this.invoice = new Invoice();
        }
        return this.invoice;
    }

    public String getRemarks() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14538, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // As a side effect, both fields are overwritten with what changeNull returns, so calling
        // this getter changes what toString prints later.
        this.Remarks = StringUtils.changeNull(this.Remarks);
        this.RemarksWithHtml = StringUtils.changeNull(this.RemarksWithHtml);
        // The HTML form wins unless it is blank. For example, RemarksWithHtml null with Remarks
        // "late" returns "late".
        return StringUtils.isNullOrWhiteSpace(this.RemarksWithHtml) ? this.Remarks : this.RemarksWithHtml;
    }

    public String getHotelName() {
        // Writes "" back into the field, so later direct reads of HotelName also see "" instead of
        // null.
        if (this.HotelName == null) {
            this.HotelName = "";
        }
        return this.HotelName;
    }

    public String getFirstClientName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14534, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String[] clientNameArray = getClientNameArray();
        // Returns null, not "", when there are no names. A ClientName of "," splits to an empty
        // array, which the length check also turns into null.
        return (clientNameArray == null || clientNameArray.length <= 0) ? null : clientNameArray[0];
    }

    public String[] getClientNameArray() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14536, new Class[0], String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        if (TextUtils.isEmpty(this.ClientName)) {
            return null;
        }
        // Only ASCII commas separate names here, and pieces are not trimmed. So "A, B" gives "A"
        // and " B", and a leading comma gives an empty first name.
        return this.ClientName.split(",");
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14540, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An order without an add-on block shows null for its add-on fields.
        return "OrderDetailInfo [allNeedGuarantee=" + this.AllNeedGuarantee + ", cutPaymentDate=" + this.CutPaymentDate + ", persons=" + this.Persons + ", stayDate=" + this.StayDate + ", paymentTermCurrency=" + this.PaymentTermCurrency + ", paymentTermAmount=" + this.PaymentTermAmount + ", balancePeriod=" + this.BalancePeriod + ", arrivalearliest=" + this.Arrivalearliest + ", arrivallatest=" + this.Arrivallatest + ", remarks=" + this.Remarks + ", confirmedType=" + this.ConfirmedType + ", bookingno=" + this.Bookingno + ", confirmremarks=" + this.Confirmremarks + ", confirmername=" + this.Confirmername + ", isMinotroOrder=" + this.IsMinotroOrder + ", refOrderType=" + this.RefOrderType + ", refOrder=" + this.RefOrder + ", refFormID=" + this.RefFormID + ", canChangeBookingNo=" + this.CanChangeBookingNo + ", roomPrice=" + Arrays.toString(this.RoomPrice) + ", giftInfo=" + this.GiftInfo + ", hasAddOptionals=" + this.HasAddOptionals + ", addOptionalTotalCost=" + (this.addOptional == null ? null : this.addOptional.TotalCost) + ", addOptionalItems=" + (this.addOptional == null ? null : Arrays.toString(this.addOptional.OptionalItems)) + "]";
    }
}
