/*
 * Holds one order under audit, together with local editing state for it. Fields marked @Expose are
 * the serialized data, while the input* strings and TextWatcher fields are marked @GsonIgnore and
 * carry local values and listeners. The getInput* getters prefer a non-blank local value and fall
 * back to the serialized field, and the other getters turn nullable values into display strings.
 * Each method first calls PatchProxy.proxy and returns its result without running its own body
 * when isSupported is set.
 */
package com.Hotel.MinoTro.sender.model.entity.audit;

import android.text.TextWatcher;

import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.math.BigDecimal;

public class AuditOrderEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    public String auditStatus;
    @Expose
    public String checkOutDate;
    @Expose
    public String checkInDate;
    @Expose
    public String hotelEname;
    @Expose
    public String hotelName;
    @Expose
    public String confirmNo;
    @Expose
    public String reCheck;
    @Expose
    public boolean isQuickCheckIn;
    @Expose
    public boolean isPrepayQuickCheckIn;
    @Expose
    public int hotelId;
    @Expose
    public Long reference;
    @Expose
    public Long referenceby;
    @Expose
    public String roomTypeEName;
    @Expose
    public String clientName;
    @Expose
    public long orderId;
    @Expose
    public String checkOutDateStr;
    @Expose
    public String checkInDateStr;
    @Expose
    public Integer fgId;
    @Expose
    public boolean isRoomDelay;
    @Expose
    public boolean isGuarantee;
    @Expose
    public int roomNum;
    @Expose
    public String roomTypeName;
    @Expose
    public BigDecimal extFee;
    @Expose
    public BigDecimal customPayDeposit;
    @Expose
    public BigDecimal surplusOtherCost;
    @Expose
    public String roomNo;

    /**
     * Local override for extFee; getInputExtFee returns it whenever it is not null or whitespace,
     * and also stores its own formatted extFee here.
     */
    @GsonIgnore
    public String inputExtFee;

    /**
     * Local override for roomNo; when it is null or whitespace, getInputRoomNo falls back to
     * roomNo.
     */
    @GsonIgnore
    public String inputRoomNo;

    /**
     * Local override for confirmNo, read first by getInputConfirmNo.
     */
    @GsonIgnore
    public String inputConfirmNo;

    @GsonIgnore
    public String inputUnArrivedReason;

    @GsonIgnore
    public String inputLeaveDate;

    /**
     * The text listeners are only stored on the entity; no method of this class attaches or calls
     * them.
     */
    @GsonIgnore
    public TextWatcher extFeeTextChanged;

    @GsonIgnore
    public TextWatcher roomNoTextChanged;

    @GsonIgnore
    public TextWatcher unArrivedReasonTextChanged;

    @GsonIgnore
    public TextWatcher confirmNoTextChanged;

    @Expose
    public String currency;

    @Expose
    public HotelAuditOrderLog logInfo;

    /**
     * Returns currency after StringUtils.changeNullOrWhiteSpace rather than the raw field.
     */
    public String getCurrency() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1395, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Every exit calls AppMethodBeat.o with the same number as this i call, so any added early
        // return needs the same pairing.
        AppMethodBeat.i(2349);
        String currencyStr = StringUtils.changeNullOrWhiteSpace(this.currency);
        AppMethodBeat.o(2349);
        return currencyStr;
    }

    /**
     * Resolution order: a non-blank inputExtFee wins; a null extFee gives an empty string;
     * otherwise extFee is formatted with pattern "##.##" and cached in inputExtFee.
     */
    public String getInputExtFee() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1391, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2330);
        if (!StringUtils.isNullOrWhiteSpace(inputExtFee)) {
            String typedFee = inputExtFee;
            AppMethodBeat.o(2330);
            return typedFee;
        }
        if (this.extFee == null) {
            AppMethodBeat.o(2330);
            return "";
        }
        // The formatted value is written back, so later calls return it from the first branch
        // until inputExtFee is changed.
        inputExtFee = NumberUtils.format(this.extFee, "##.##", "");
        // A result of exactly "0" is shown as empty; because that leaves inputExtFee blank, a zero
        // fee is formatted again on every call.
        if ("0".equals(inputExtFee)) {
            inputExtFee = "";
        }
        String formattedFee = inputExtFee;
        AppMethodBeat.o(2330);
        return formattedFee;
    }

    /**
     * Returns a non-blank inputConfirmNo, otherwise confirmNo as is, which can be null, unlike the
     * empty string from getInputExtFee.
     */
    public String getInputConfirmNo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1393, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2337);
        if (!StringUtils.isNullOrWhiteSpace(inputConfirmNo)) {
            String typedConfirmNo = inputConfirmNo;
            AppMethodBeat.o(2337);
            return typedConfirmNo;
        }
        String serverConfirmNo = confirmNo;
        AppMethodBeat.o(2337);
        return serverConfirmNo;
    }

    /**
     * Same fallback as getInputConfirmNo, but for the room number.
     */
    public String getInputRoomNo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1392, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2334);
        if (!StringUtils.isNullOrWhiteSpace(inputRoomNo)) {
            String typedRoomNo = inputRoomNo;
            AppMethodBeat.o(2334);
            return typedRoomNo;
        }
        String serverRoomNo = roomNo;
        AppMethodBeat.o(2334);
        return serverRoomNo;
    }

    /**
     * Formats extFee the same way as getInputExtFee, but ignores inputExtFee, caches nothing and
     * keeps a "0" result; a null fee gives an empty string.
     */
    public String getExtFee() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1390, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2326);
        if (this.extFee == null) {
            AppMethodBeat.o(2326);
            return "";
        }
        String fee = NumberUtils.format(this.extFee, "##.##", "");
        AppMethodBeat.o(2326);
        return fee;
    }

    /**
     * Creates and stores an empty HotelAuditOrderLog while logInfo is null, so the body never
     * returns null and later calls return that same instance.
     */
    public HotelAuditOrderLog getLogInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1389, new Class[0]);
        if (result.isSupported) {
            return (HotelAuditOrderLog) result.result;
        }
        AppMethodBeat.i(2321);
        if (this.logInfo == null) {
            this.logInfo = new HotelAuditOrderLog();
        }
        HotelAuditOrderLog hotelAuditOrderLog = this.logInfo;
        AppMethodBeat.o(2321);
        return hotelAuditOrderLog;
    }

    /**
     * A null, zero or negative surplusOtherCost gives an empty string, so 0.00 yields ""; a
     * positive value passes its BigDecimal string through NumberUtils.redundanceZero.
     */
    public String getSurplusOtherCostValidValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1394, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2344);
        if (this.surplusOtherCost == null || this.surplusOtherCost.doubleValue() <= 0.0d) {
            AppMethodBeat.o(2344);
            return "";
        }
        String surpValue = NumberUtils.redundanceZero(this.surplusOtherCost.toString());
        AppMethodBeat.o(2344);
        return surpValue;
    }
}
