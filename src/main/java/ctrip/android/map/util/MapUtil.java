package ctrip.android.map.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Small helpers of the map components. */
public class MapUtil {

    /** A coordinate value cut to six decimals (about 0.1 m), as the pages receive it. */
    public static double getLiteDoubleValue(double value) {
        // NaN and infinity are returned unchanged because BigDecimal cannot hold them.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Rounds half-up to six decimals, e.g. 31.12345678 becomes 31.123457.
        return new BigDecimal(value).setScale(6, RoundingMode.HALF_UP).doubleValue();
    }
}
