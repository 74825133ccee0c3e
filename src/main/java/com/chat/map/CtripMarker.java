/*
 * Wraps a Baidu map Marker so callers can read and change its anchor, title, icon, extra Bundle,
 * z-order and position through one object, with positions converted to and from CTIMLatLng by
 * CtripBaiduMapUtil. Every method except the constructor first passes its arguments to
 * PatchProxy.proxy, and when the result is supported it returns that result instead of running its
 * own body. Otherwise the body runs between AppMethodBeat.i and AppMethodBeat.o calls that share
 * one id. It forwards to the marker only when the marker is non-null, and otherwise falls back to
 * -1.0f, null or false, or does nothing.
 */
package com.chat.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CtripMarker {
    /**
     * Passed to every PatchProxy.proxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, since the constructor accepts null, and every method checks it before touching
     * the marker.
     */
    private Marker marker;


    public CtripMarker(Marker marker) {
        this.marker = marker;
    }


    public float getAnchorX() {
        // When the proxy reports the call as supported, its boxed Float is unboxed and returned,
        // and the AppMethodBeat bracketing below is skipped entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6134, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        // Each AppMethodBeat.i must be matched by AppMethodBeat.o with the same id on every exit
        // path, which is why o is called before each return; a new early return must do the same.
        AppMethodBeat.i(4355);
        if (this.marker != null) {
            float anchorX = this.marker.getAnchorX();
            AppMethodBeat.o(4355);
            return anchorX;
        }
        AppMethodBeat.o(4355);
        // -1.0f tells the caller there is no marker, because a real anchor is read from the marker
        // itself.
        return -1.0f;
    }


    public float getAnchorY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6135, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        AppMethodBeat.i(4364);
        if (this.marker != null) {
            float anchorY = this.marker.getAnchorY();
            AppMethodBeat.o(4364);
            return anchorY;
        }
        AppMethodBeat.o(4364);
        // Same -1.0f fallback as getAnchorX when there is no marker.
        return -1.0f;
    }


    public Bundle getExtraInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6131, new Class[0], Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        AppMethodBeat.i(4328);
        if (this.marker != null) {
            Bundle extraInfo = this.marker.getExtraInfo();
            AppMethodBeat.o(4328);
            return extraInfo;
        }
        AppMethodBeat.o(4328);
        // Null here means there is no marker; a wrapped marker may also return null on its own.
        return null;
    }


    public CTIMLatLng getPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6128, new Class[0], CTIMLatLng.class);
        if (result.isSupported) {
            return (CTIMLatLng) result.result;
        }
        AppMethodBeat.i(4298);
        if (this.marker != null) {
            // Turns the Baidu LatLng into a CTIMLatLng; setPosition applies the reverse
            // conversion, so a value read here can be passed back to setPosition.
            CTIMLatLng position = CtripBaiduMapUtil.convertBaiduToAmap(this.marker.getPosition());
            AppMethodBeat.o(4298);
            return position;
        }
        AppMethodBeat.o(4298);
        return null;
    }


    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6136, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(4371);
        if (this.marker != null) {
            String title = this.marker.getTitle();
            AppMethodBeat.o(4371);
            return title;
        }
        AppMethodBeat.o(4371);
        return null;
    }


    /**
     * Compares the wrapped markers, not the wrappers, so two CtripMarker objects around the same
     * Marker count as equal; it returns false whenever this wrapper has no marker.
     */
    public boolean innerMarkerEquals(CtripMarker ctripMarker) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctripMarker}, this, changeQuickRedirect, false, 6141, new Class[]{CtripMarker.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(4402);
        // When this marker is non-null, ctripMarker must be non-null, because its marker field is
        // read directly.
        if (this.marker != null) {
            boolean equals = this.marker.equals(ctripMarker.marker);
            AppMethodBeat.o(4402);
            return equals;
        }
        AppMethodBeat.o(4402);
        return false;
    }


    public void removeMarker() {
        // Void methods only need isSupported: a patched call returns at once without touching the
        // marker.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(4319);
        if (this.marker != null) {
            // The field is not cleared, so later calls on this wrapper still reach the same Marker
            // object.
            this.marker.remove();
        }
        AppMethodBeat.o(4319);
    }


    public void setAnchor(float anchorX, float anchorY) {
        // The float arguments are boxed because the proxy takes an Object array; the Class array
        // uses Float.TYPE to describe the primitive parameters.
        if (PatchProxy.proxy(new Object[]{new Float(anchorX), new Float(anchorY)}, this, changeQuickRedirect, false, 6133, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(4347);
        if (this.marker != null) {
            this.marker.setAnchor(anchorX, anchorY);
        }
        AppMethodBeat.o(4347);
    }


    public void setExtraInfo(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6132, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(4337);
        if (this.marker != null) {
            this.marker.setExtraInfo(bundle);
        }
        AppMethodBeat.o(4337);
    }


    /**
     * iconResId is a drawable resource id passed to BitmapDescriptorFactory.fromResource.
     */
    public void setIcon(int iconResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(iconResId)}, this, changeQuickRedirect, false, 6138, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(4385);
        if (this.marker != null) {
            // A new BitmapDescriptor is built from the resource id on every call.
            this.marker.setIcon(BitmapDescriptorFactory.fromResource(iconResId));
        }
        AppMethodBeat.o(4385);
    }


    public void setPosition(CTIMLatLng cTIMLatLng) {
        if (PatchProxy.proxy(new Object[]{cTIMLatLng}, this, changeQuickRedirect, false, 6129, new Class[]{CTIMLatLng.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(4310);
        // The conversion runs before the null check, so it happens even when there is no marker to
        // update.
        LatLng baiduLatLng = CtripBaiduMapUtil.convertAmapToBaidu(cTIMLatLng);
        if (this.marker != null) {
            this.marker.setPosition(baiduLatLng);
        }
        AppMethodBeat.o(4310);
    }


    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 6137, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(4378);
        if (this.marker != null) {
            this.marker.setTitle(title);
        }
        AppMethodBeat.o(4378);
    }


    public void setToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(4389);
        if (this.marker != null) {
            this.marker.setToTop();
        }
        AppMethodBeat.o(4389);
    }


    public void setZIndex(int zIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(zIndex)}, this, changeQuickRedirect, false, 6142, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(4407);
        if (this.marker != null) {
            this.marker.setZIndex(zIndex);
        }
        AppMethodBeat.o(4407);
    }


    /**
     * Overload of setIcon that builds the icon from a View with BitmapDescriptorFactory.fromView
     * instead of from a resource id.
     */
    public void setIcon(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6140, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(4397);
        if (this.marker != null) {
            this.marker.setIcon(BitmapDescriptorFactory.fromView(view));
        }
        AppMethodBeat.o(4397);
    }
}
