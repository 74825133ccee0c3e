/*
 * Models a point parsed from map parameters, carrying latitude, longitude and two string fields
 * that can each name its coordinate system. getGeoType resolves those fields into a GeoType.
 * coordinatetype takes precedence over type, and both are matched case-insensitively against
 * WGS84, GCJ02 and BD09. convertToCtripMapLatLng copies the position into a CtripMapLatLng and
 * tags it with that resolved type.
 */
package ctrip.business.crn.newmap.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.CtripMapLatLng;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

@ProguardKeep
public class Coordinate {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes precedence over type whenever it is non-empty.
     */
    private String coordinatetype;

    /**
     * WGS84 or GCJ02 or BD09
     */
    private String type;

    private double latitude;
    private double longitude;

    public Coordinate() {
    }


    public String getCoordinatetype() {
        return coordinatetype;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getType() {
        return type;
    }

    public void setCoordinatetype(String coordinatetype) {
        this.coordinatetype = coordinatetype;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 同时有两个相关联的字段 type 和 coordinatetype。
     * 优先判断 coordinatetype，如果 coordinatetype 没有值，就判断 type。
     */
    public GeoType getGeoType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38187, new Class[0]);
        if (proxyResult.isSupported) {
            return (GeoType) proxyResult.result;
        }
        // A non-empty coordinatetype decides alone, even if it is unrecognized: coordinatetype
        // "xyz" with type "WGS84" resolves to UNKNOWN, not WGS84.
        if (!StringUtil.isEmpty(coordinatetype)) {
            return getGeoTypeV2();
        }
        // Matching ignores case, so "gcj02" resolves to GCJ02; a null or unmatched type falls
        // through to UNKNOWN.
        if ("WGS84".equalsIgnoreCase(type)) {
            return GeoType.WGS84;
        } else if ("GCJ02".equalsIgnoreCase(type)) {
            return GeoType.GCJ02;
        } else if ("BD09".equalsIgnoreCase(type)) {
            return GeoType.BD09;
        }
        return GeoType.UNKNOWN;
    }

    public GeoType getGeoTypeV2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38188, new Class[0]);
        if (proxyResult.isSupported) {
            return (GeoType) proxyResult.result;
        }
        // Same three names as getGeoType, matched against coordinatetype only; called directly, it
        // ignores type entirely.
        if ("WGS84".equalsIgnoreCase(coordinatetype)) {
            return GeoType.WGS84;
        } else if ("GCJ02".equalsIgnoreCase(coordinatetype)) {
            return GeoType.GCJ02;
        } else if ("BD09".equalsIgnoreCase(coordinatetype)) {
            return GeoType.BD09;
        }
        return GeoType.UNKNOWN;
    }

    public CtripMapLatLng convertToCtripMapLatLng() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38189, new Class[0]);
        if (proxyResult.isSupported) {
            return (CtripMapLatLng) proxyResult.result;
        }
        CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
        ctripMapLatLng.setLatLng(this.latitude, this.longitude);
        // Uses getGeoType, so the coordinatetype-over-type rule also decides the converted point's
        // system.
        ctripMapLatLng.setCoordinateType(getGeoType());
        return ctripMapLatLng;
    }
}
