/*
 * Maps a numeric call-ending status code, carried as a string, to a constant holding the caller
 * and receiver display text, whether redial is allowed, whether a duration may be appended, and
 * optional custom text. getTypeFromCode resolves every listed code, while getCustomType resolves
 * only the three constants that carry any custom text. Both fall back to UNKNOWN for unparseable
 * or unlisted codes.
 */
package ctrip.android.imlib.sdk.implus;

import android.text.TextUtils;

public enum VoIPMessageType {
    /**
     * Arguments in order: caller text, receiver text, redial flag, show-duration flag, status
     * code, caller custom text, receiver custom text.
     */
    CANCEL("已取消", "对方已取消", true, false, "101", "", ""), //主动挂断/主动取消
    INTERRUPT("通话中断", "通话中断", true, true, "102", "", ""), //通话中断
    FINISH("通话时长", "通话时长", true, true, "103", "", ""), //通话结束
    RECEIVER_LOGOUT("已取消", "对方已取消", true, false, "104", "", "对方曾尝试与你语音通话，但没有成功接通"), //对方退出登录APP
    RECEIVER_BUSY("对方忙线中", "对方已取消", true, false, "105", "", ""), //对方忙线中
    RECEIVER_REJECT("对方已拒绝", "已拒绝", true, false, "106", "", ""), //自己忙线中/对方拒绝
    RECEIVER_NO_ECHO("对方未接听", "对方已取消", true, false, "107", "", "对方曾尝试与你语音通话，但没有成功接通"), //对方没接听
    INTERRUPT_BY_OTHER_APP("通话中断", "通话中断", true, true, "108", "通话被其他应用中断", "对方通话被其他应用中断"),  //退出当前通话界面被其它APP中断
    /**
     * Holds empty texts and no redial, and "201" doubles as the fallback code used by both
     * lookups.
     */
    UNKNOWN("", "", false, false, "201", "", "");  //未知

    String callerText;
    String receiverText;
    boolean canRedial; //是否可以重拨
    boolean showDuration; //是否展示通话时间
    String statusCode;
    String callerCustomText;
    String receiverCustomText;

    VoIPMessageType(String callerStatus, String recevierStatus, boolean reDial, boolean showDuration, String statusCode, String callerCustomText, String receiverCustomText) {
        this.callerText = callerStatus;
        this.receiverText = recevierStatus;
        this.canRedial = reDial;
        this.showDuration = showDuration;
        this.statusCode = statusCode;
        this.callerCustomText = callerCustomText;
        this.receiverCustomText = receiverCustomText;
    }

    /**
     * A null or non-numeric code makes parseInt throw NumberFormatException, so statusCode keeps
     * 201 and the result is UNKNOWN. For example, "103" gives FINISH, "abc" gives UNKNOWN, and
     * "109" reaches default and also gives UNKNOWN.
     */
    public static VoIPMessageType getTypeFromCode(String code) {
        int statusCode = 201;
        try {
            statusCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        switch (statusCode) {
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
            case 201:
                return UNKNOWN;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Only 104, 107 and 108 resolve here, so a valid code such as "101" still yields UNKNOWN. Bad
     * input falls back to 201 as in getTypeFromCode.
     */
    public static VoIPMessageType getCustomType(String code) {
        int statusCode = 201;
        try {
            statusCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        switch (statusCode) {
            case 104:
                return RECEIVER_LOGOUT;
            case 107:
                return RECEIVER_NO_ECHO;
            case 108:
                return INTERRUPT_BY_OTHER_APP;
            case 201:
                return UNKNOWN;
            default:
                return UNKNOWN;
        }
    }


    public boolean canRedial() {
        return canRedial;
    }


    public String getCustomText(boolean isSelfSend) {
        if (isSelfSend) {
            return callerCustomText;
        } else {
            return receiverCustomText;
        }
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * The duration is appended only for constants with showDuration and a non-empty showText. For
     * FINISH sent by self with "02:15", the result is callerText + " 02:15". CANCEL ignores
     * showText and returns its plain text.
     */
    public String getText(boolean isSelfSend, String showText) {
        String text = isSelfSend ? callerText : receiverText;
        if (showDuration && !TextUtils.isEmpty(showText)) {
            text = text + " " + showText;
        }
        return text;
    }
}
