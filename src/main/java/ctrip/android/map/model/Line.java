/*
 * Holds the settings for drawing one polyline on a map: colour, width, dash flag, priority, the
 * CtripMapLatLng points and an identifier. Every member is a plain getter or setter except
 * getIdentify, which never returns an empty string. setPoints stores the caller's list reference,
 * so later changes the caller makes to that list show up here.
 */
package ctrip.android.map.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.CtripMapLatLng;
import ctrip.foundation.util.StringUtil;

import java.util.List;
import java.util.UUID;

public class Line {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int lineColor;
    private List<CtripMapLatLng> points;
    private int width;
    private String identify;
    private boolean isDash;
    private int priority; // 优先级

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setPoints(List<CtripMapLatLng> points) {
        this.points = points;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getLineColor() {
        return lineColor;
    }

    public List<CtripMapLatLng> getPoints() {
        return points;
    }

    public int getWidth() {
        return width;
    }

    /**
     * PatchProxy.proxy first lets an installed patch answer; when isSupported is true its result
     * is returned and the body is skipped. Otherwise the field is never written here, so on a Line
     * whose identify is null or empty two calls yield two different UUID strings; a value stays
     * stable across calls only after setIdentify stores a non-empty one.
     */
    public String getIdentify() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22852, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // 未设置标识时每次返回一个新的随机标识
        if (StringUtil.emptyOrNull(identify)) {
            return UUID.randomUUID().toString();
        }
        return identify;
    }

    public boolean isDash() {
        return isDash;
    }

    public void setDash(boolean isDash) {
        this.isDash = isDash;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }
}
