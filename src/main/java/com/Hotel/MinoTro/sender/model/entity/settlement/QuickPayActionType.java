/*
 * Maps quick-pay action codes 0 to 5 to enum constants and to localized label and remark strings.
 * findByValue turns an int into a constant, and findDescByValue and findRemarksByValue build on
 * it, reading text through ResourceUtils with the context held in
 * FEbkBaseApplicationImpl.mContext. Each lookup except findByValue first calls PatchProxy.proxy
 * with changeQuickRedirect and returns that result when isSupported is true. Remarks exist only
 * for ConfirmNoShow and RefuseCompensation; other actions get null.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import com.Hotel.MinoTro.R;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum QuickPayActionType {

    /**
     * 已入住
     */
    Action_CheckedIn(0),
    /**
     * 已离店
     */
    Action_CheckedOut(1),
    /**
     * 未入住
     */
    Action_NoShow(2),
    /**
     * 确认未入住
     */
    Action_ConfirmNoShow(3),
    /**
     * 确认赔付
     */
    Action_ConfirmCompensation(4),
    /**
     * 拒绝赔付
     */
    Action_RefuseCompensation(5);


    /**
     * Passed to every PatchProxy.proxy call in this enum.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Code given in each constant's declaration; findByValue matches these numbers explicitly, so
     * both must change together.
     */
    private final int value;

    QuickPayActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any code outside 0 to 5, such as 6 or -1, so callers must check the result.
     */
    public static QuickPayActionType findByValue(int value) {
        switch (value) {
            case 0:
                return Action_CheckedIn;
            case 1:
                return Action_CheckedOut;
            case 2:
                return Action_NoShow;
            case 3:
                return Action_ConfirmNoShow;
            case 4:
                return Action_ConfirmCompensation;
            case 5:
                return Action_RefuseCompensation;
        }
        return null;
    }


    public static String findDescByValue(int value) {
        // When the proxy reports isSupported, its result replaces the whole method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 1459, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        QuickPayActionType target = findByValue(value);
        // Needed because a switch on a null enum throws NullPointerException; an unknown code
        // therefore yields null.
        if (target == null) return null;
        switch (target) {
            case Action_CheckedIn:
                return ResourceUtils.getString(FEbkBaseApplicationImpl.mContext, R.string.quickPay_ActionCheckIn);
            case Action_CheckedOut:
                return ResourceUtils.getString(FEbkBaseApplicationImpl.mContext, R.string.quickPay_ActionCheckOut);
            case Action_NoShow:
                return ResourceUtils.getString(FEbkBaseApplicationImpl.mContext, R.string.quickPay_ActionNoShow);
            case Action_ConfirmNoShow:
                return ResourceUtils.getString(FEbkBaseApplicationImpl.mContext, R.string.quickPay_ActionConfirmNoShow);
            case Action_ConfirmCompensation:
                return ResourceUtils.getString(FEbkBaseApplicationImpl.mContext, R.string.quickPay_ActionConfirmCompensation);
            case Action_RefuseCompensation:
                return ResourceUtils.getString(FEbkBaseApplicationImpl.mContext, R.string.quickPay_ActionRefuseCompensation);
        }

        return null;
    }


    public static String findRemarksByValue(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 1460, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Chains the two lookups: 3 gives Action_ConfirmNoShow and its remark, 0 gives
        // Action_CheckedIn and null, 9 gives null.
        return findRemarks(findByValue(value));
    }

    public static String findRemarks(QuickPayActionType value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 1461, new Class[]{QuickPayActionType.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same guard as in findDescByValue; findRemarksByValue passes null here for unknown codes.
        if (value == null) return null;
        switch (value) {
            case Action_ConfirmNoShow:
                return ResourceUtils.getString(FEbkBaseApplicationImpl.mContext, R.string.quickPay_ActionTypeRemarks_ConfirmNoShow);
            case Action_RefuseCompensation:
                return ResourceUtils.getString(FEbkBaseApplicationImpl.mContext, R.string.quickPay_ActionTypeRemarks_RefuseCompensation);
        }
        return null;
    }


}
