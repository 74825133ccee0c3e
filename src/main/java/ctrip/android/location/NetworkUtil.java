package ctrip.android.location;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import ctrip.foundation.util.NetworkStateUtil;

/** The network facts sent with an aid location request: network type, subscriber id and the operator's country and network codes. */
class NetworkUtil {

    static String getNetworkTypeInfo(Context context) {
        return NetworkStateUtil.getNetworkTypeInfo();
    }

    /** The subscriber id, or "" when the phone service is missing or the app may not read it. */
    static String getIMSI(Context context) {
        // Without the needed permission, getSubscriberId throws SecurityException. That is caught
        // here and also yields "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /** The mobile country code and network code of the operator (first 3 digits, then the rest), or null when unknown. */
    static Pair<Integer, Integer> getMCCMNC(Context context) {
        // Example: "46001" gives (460, 1), so leading zeros of the network code are lost. An empty
        // operator, one under 4 characters, or one with non-digits gives null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getNetworkOperator();
            if (TextUtils.isEmpty(operator) || operator.length() < 4) {
                return null;
            }
            return new Pair<>(Integer.parseInt(operator.substring(0, 3)), Integer.parseInt(operator.substring(3)));
        } catch (Exception e) {
            return null;
        }
    }
}
