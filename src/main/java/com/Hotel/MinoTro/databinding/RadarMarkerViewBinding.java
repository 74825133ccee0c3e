/*
 * Binds the radar_marker_view layout, a LinearLayout root containing one TextView, and keeps that
 * text view in a public field. inflate and inflateWithParent produce the view tree and hand it to
 * bind, which looks up the text view by id and throws if it is absent. Every public method except
 * getRootLayout first routes its arguments through PatchProxy using the shared static
 * changeQuickRedirect, and returns a patched result whenever the proxy reports one.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RadarMarkerViewBinding implements ViewBinding {
    /**
     * Private root, exposed typed via getRootLayout and as a View via getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView markerText;

    /**
     * Only bind creates instances, and only after the text view lookup succeeds.
     */
    private RadarMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView markerText) {
        this.rootView = rootView;
        this.markerText = markerText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance-call form of the proxy: this as receiver, an empty argument list and a false
        // static flag.
        PatchProxyResult ps = PatchProxy.proxy(new Object[0], this, RadarMarkerViewBinding.changeQuickRedirect, false, 1556, new Class[0], View.class);
        if (ps.isSupported) {
            return (View) ps.result;
        }
        return getRootLayout();
    }
    /**
     * Static hook shared by every proxied method; when no patch is set, the ordinary bodies
     * execute.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public static RadarMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater}, null, RadarMarkerViewBinding.changeQuickRedirect, true, 1553, new Class[]{LayoutInflater.class}, RadarMarkerViewBinding.class);
        if (ps.isSupported) {
            return (RadarMarkerViewBinding) ps.result;
        }
        // Same as inflateWithParent with a null parent and attach set to false.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RadarMarkerViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is carried as a Byte of 1 or 0 because the proxy takes its arguments as
        // Objects.
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null, RadarMarkerViewBinding.changeQuickRedirect, true, 1554, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RadarMarkerViewBinding.class);
        if (ps.isSupported) {
            return (RadarMarkerViewBinding) ps.result;
        }
        // Inflating with attachToRoot false returns the layout root, which bind expects, instead
        // of the parent.
        View root = inflater.inflate(R.layout.radar_marker_view, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadarMarkerViewBinding bind(@NonNull View rootView) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{rootView}, null, RadarMarkerViewBinding.changeQuickRedirect, true, 1555, new Class[]{View.class}, RadarMarkerViewBinding.class);
        if (ps.isSupported) {
            return (RadarMarkerViewBinding) ps.result;
        }
        // With a single required view, one lookup and one null check decide whether binding
        // succeeds.
        int id = R.id.radarMarkerTv;
        TextView markerText = (TextView) rootView.findViewById(id);
        if (markerText == null) {
            // The full resource name of radarMarkerTv becomes part of the NullPointerException
            // message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout for this cast to succeed.
        return new RadarMarkerViewBinding((LinearLayout) rootView, markerText);
    }
}
