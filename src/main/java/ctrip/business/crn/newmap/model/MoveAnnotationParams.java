/*
 * Describes a batch of points to be moved, each with a position, a coordinate-system name and a
 * rotation angle. All points in the batch share one animation time. Place.getType turns the stored
 * name into a GeoType, matching gcj02, wgs84 and bd09 case-insensitively. Any other name, or null,
 * gives UNKNOWN.
 */
package ctrip.business.crn.newmap.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;
import ctrip.geo.convert.GeoType;

import java.util.List;

/**
 * 此类用于描述点需要移动到的位置，同时传入全局的联动时间
 *
 */
@ProguardKeep
public class MoveAnnotationParams {
    public int animationTime;
    public List<Place> places;

    @ProguardKeep
    public static class Place {
        public double lat, lng;
        public String type;
        public int angle;    // 旋转

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns a GeoType while the field of the same name is a String; the string is only read
         * here.
         */
        public GeoType getType() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38191, new Class[0]);
            if (proxyResult.isSupported) {
                return (GeoType) proxyResult.result;
            }
            // equalsIgnoreCase returns false for null, so a missing type falls through every
            // branch to UNKNOWN.
            if ("gcj02".equalsIgnoreCase(type)) {
                return GeoType.GCJ02;
            } else if ("wgs84".equalsIgnoreCase(type)) {
                return GeoType.WGS84;
            } else if ("bd09".equalsIgnoreCase(type)) {
                return GeoType.BD09;
            }
            return GeoType.UNKNOWN;
        }

        public Place() {
        }

    }

}
