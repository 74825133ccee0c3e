/*
 * Holds the outcome of a coordinate conversion: the converted point, plus a status from the nested
 * enum whose constants each pair a message with a numeric code from 0 to 3.
 */
package ctrip.geo.convert;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 坐标转换结果类
 */
public class ConvertResult {
    /**
     * 转换出来的坐标
     */
    public GeoPoint geoPoint;
    /**
     * 转换结果
     */
    public Result result;

    /**
     * 转换结果枚举
     */
    public enum Result {
        SUCCESS("转换成功", 0),
        ERROR_INVALIDATE_GEOPOINT("坐标非法", 1),
        ERROR_INVALIDATE_INPUT_TYPE("入参类型异常", 2),
        /**
         * A warning rather than an error: a point is still returned, but as WGS84 instead of the
         * requested target type.
         */
        WARNING_INCORRECT_TARGET_GEOTYPE("Target为非WGS84，但坐标为WGS84坐标，直接返回WGS84类型坐标并警告提示", 3);

        public static ChangeQuickRedirect changeQuickRedirect;
        String resultMsg;
        int resultCode;

        /**
         * Only SUCCESS uses code 0; every nonzero code marks an error or warning case.
         */
        Result(String resultMsg, int resultCode) {
            this.resultMsg = resultMsg;
            this.resultCode = resultCode;
        }
    }
}
