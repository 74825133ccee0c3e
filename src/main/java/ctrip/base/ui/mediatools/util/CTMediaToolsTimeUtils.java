/*
 * Formats a millisecond duration as a zero-padded "MM : SS" string, or "HH : MM : SS" once it
 * reaches an hour, with unitFormat padding each field to two digits.
 */
package ctrip.base.ui.mediatools.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 时间相关处理工具类
 */
public class CTMediaToolsTimeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String convertMillisecondsToTime(long nowMilliseconds) {

        // When a patch registered in changeQuickRedirect handles this call, its result is returned
        // and the body below is skipped; the same guard opens every method in these files.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(nowMilliseconds)},null, changeQuickRedirect, true,34223,new Class[]{Long.TYPE});
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        // Zero, negative, and values at or above Integer.MAX_VALUE all show as "00 : 00".
        if (nowMilliseconds <= 0 || nowMilliseconds >= Integer.MAX_VALUE) {
            return "00 : 00";
        }
        //毫秒转为秒
        float second = nowMilliseconds / 1000.0F;
        // The value is rounded to the nearest second, so 1,500 ms becomes 2 s.
        int nowSecond = Math.round(second);
        int minuteNum = nowSecond / 60;
        StringBuilder sb = new StringBuilder();
        // Under an hour only minutes and seconds appear: 90,000 ms gives 90 s, minute 1, second
        // 30, "01 : 30".
        if (minuteNum < 60) {
            int sub_second = nowSecond % 60;
            sb.append(unitFormat(minuteNum)).append(" : ").append(unitFormat(sub_second));
        } else {
            int hourNum = minuteNum / 60;
            // The hour field is capped at two digits, so longer durations saturate.
            if (hourNum > 99)
                return "99 : 59 : 59";
            minuteNum = minuteNum % 60;
            // Tracing 3,725,000 ms: 3725 s and 62 minutes give hour 1, minute 2, second
            // 3725-3600-120=5, "01 : 02 : 05".
            int sub_second = nowSecond - (hourNum * 3600) - (minuteNum * 60);
            sb.append(unitFormat(hourNum)).append(" : ").append(unitFormat(minuteNum)).append(" : ").append(unitFormat(sub_second));
        }
        return sb.toString();
    }

    /**
     * 不满两位数前面补0
     */
    private static String unitFormat(int value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true,34224,new Class[]{Integer.TYPE});
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        String retStr = null;
        // Only 0–9 get a leading zero; 10 and above, and negatives, print unchanged.
        if (value >= 0 && value < 10)
            retStr = "0" + value;
        else
            retStr = "" + value;
        return retStr;
    }
}
