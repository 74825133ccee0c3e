/*
 * Maps numeric call-status codes from voice messages to the text shown for them. getTypeFromCode
 * turns each code from 101 to 108 into its constant and everything else into UNKNOWN.
 * getCustomType does the same only for 104, 107 and 108, the constants that carry custom text.
 * getText picks the caller or receiver wording and appends a duration for the types that show one,
 * and getCustomText picks the matching custom wording.
 */
package ctrip.android.imkit.implus;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 语音状态消息类型
 */
public enum VoIPMessageType {
    /**
     * Each constant's statusCode must match its case in getTypeFromCode, and in getCustomType
     * where it has custom text, because the switches use literal numbers rather than reading this
     * field.
     */
    CANCEL("已取消", "对方已取消", true, false, "101", "", ""),
    INTERRUPT("通话中断", "通话中断", true, true, "102", "", ""),
    FINISH("通话时长", "通话时长", true, true, "103", "", ""),
    RECEIVER_LOGOUT("已取消", "对方已取消", true, false, "104", "", "对方曾尝试与你语音通话，但没有成功接通"),
    RECEIVER_BUSY("对方忙线中", "对方已取消", true, false, "105", "", ""),
    RECEIVER_REJECT("对方已拒绝", "已拒绝", true, false, "106", "", ""),
    RECEIVER_NO_ECHO("对方未接听", "对方已取消", true, false, "107", "", "对方曾尝试与你语音通话，但没有成功接通"),
    INTERRUPT_BY_OTHER_APP("通话中断", "通话中断", true, true, "108", "通话被其他应用中断", "对方通话被其他应用中断"),
    /**
     * Its code 201 is the same number that both lookups substitute when the input cannot be
     * parsed.
     */
    UNKNOWN("", "", false, false, "201", "", ""),  //未识别类型
    ;
    public static ChangeQuickRedirect changeQuickRedirect;

    String callerText; //主叫文案
    String receiverText;
    boolean canRedial; //主叫是否可以重拨
    boolean showDuration; //是否显示时长
    String statusCode; //状态码
    String callerCustomText; //主叫自定义文案
    String receiverCustomText; //被叫自定义文案


    VoIPMessageType(String callerText, String
            receiverText, boolean canRedial, boolean showDuration, String statusCode, String callerCustomText, String receiverCustomText) {
        this.callerText = callerText;
        this.receiverText = receiverText;
        this.canRedial = canRedial;
        this.showDuration = showDuration;
        this.statusCode = statusCode;
        this.callerCustomText = callerCustomText;
        this.receiverCustomText = receiverCustomText;
    }

    public static VoIPMessageType getTypeFromCode(String code) {
        // A redirect in changeQuickRedirect that supports this call supplies the result, and the
        // parsing below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 16193, new Class[]{String.class}, VoIPMessageType.class);
        if (proxy.isSupported) {
            return (VoIPMessageType) proxy.result;
        }

        int intCode = 0;
        // Null, empty, space-padded or non-numeric input throws here and becomes 201, which no
        // case matches, so it ends as UNKNOWN. For example, "abc" gives UNKNOWN and "105" gives
        // RECEIVER_BUSY.
        try {
            intCode = Integer.parseInt(code);
        } catch (NumberFormatException nfe) {
            intCode = 201;
            nfe.printStackTrace();
        }

        switch (intCode) {
            case 101:
                return CANCEL;
            case 102:
                return INTERRUPT;
            case 103:
                return FINISH;
            case 104:
                return RECEIVER_LOGOUT;
            case 105:
                return RECEIVER_BUSY;
            case 106:
                return RECEIVER_REJECT;
            case 107:
                return RECEIVER_NO_ECHO;
            case 108:
                return INTERRUPT_BY_OTHER_APP;
        }
        return UNKNOWN;
    }

    public static VoIPMessageType getCustomType(String contentCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentCode}, null, changeQuickRedirect, true, 16194, new Class[]{String.class}, VoIPMessageType.class);
        if (proxy.isSupported) {
            return (VoIPMessageType) proxy.result;
        }
        int intCode = 0;
        try {
            intCode = Integer.parseInt(contentCode);
        } catch (NumberFormatException nfe) {
            intCode = 201;
            nfe.printStackTrace();
        }

        // Only the three types with a non-empty custom text are recognised. A valid code such as
        // 101 still returns UNKNOWN, whose custom texts are empty strings.
        switch (intCode) {
            case 104:
                return RECEIVER_LOGOUT;
            case 107:
                return RECEIVER_NO_ECHO;
            case 108:
                return INTERRUPT_BY_OTHER_APP;
        }
        return UNKNOWN;
    }

    public boolean canRedial() {
        return canRedial;
    }

    /**
     * For RECEIVER_LOGOUT and RECEIVER_NO_ECHO only the receiver side has custom text, so a caller
     * gets an empty string.
     */
    public String getCustomText(boolean isCaller) {
        if (isCaller) {
            return callerCustomText;
        }

        return receiverCustomText;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getText(boolean isCaller, String duration) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isCaller ? (byte) 1 : (byte) 0), duration}, this, changeQuickRedirect, false, 16192, new Class[]{boolean.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String statusText;
        if (isCaller) {
            statusText = callerText;
        } else {
            statusText = receiverText;
        }
        // Only INTERRUPT, FINISH and INTERRUPT_BY_OTHER_APP have showDuration set. For example,
        // FINISH.getText(true, "02:15") yields the caller text, a space and 02:15, while a null or
        // empty duration leaves the bare text. UNKNOWN always yields an empty string.
        if (showDuration && !TextUtils.isEmpty(duration)) {
            statusText = statusText + " " + duration;
        }
        return statusText;
    }
}
