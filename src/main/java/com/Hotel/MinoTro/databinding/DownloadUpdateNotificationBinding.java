/*
 * Binds the download_update_notification layout: a LinearLayout root holding an icon image, a
 * progress bar and a message text, exposed as final fields. The two inflate overloads inflate that
 * layout and funnel into bind, which looks each child up by ID and throws on the first one
 * missing, so bind never returns a binding with a null field. Every method with a proxy call first
 * passes it to PatchProxy with the shared static changeQuickRedirect and returns the proxy's
 * result when the proxy reports support, skipping its own body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DownloadUpdateNotificationBinding implements ViewBinding {
    /**
     * Static redirect read by every PatchProxy.proxy call in the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public static DownloadUpdateNotificationBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 279, new Class[]{View.class});
        if (proxy.isSupported) {
            return (DownloadUpdateNotificationBinding) proxy.result;
        }
        AppMethodBeat.i(2705);
        // missingId follows the lookups in order iv, pb, tv, so the thrown message names the first
        // absent one; if pb is missing, the message reports pb and tv is never searched.
        int missingId = R.id.iv;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv);
        if (iconImage != null) {
            missingId = R.id.pb;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb);
            if (progressBar != null) {
                missingId = R.id.tv;
                TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.tv);
                if (messageText != null) {
                    // The root is cast to LinearLayout only after all three children are found;
                    // another root type throws ClassCastException here.
                    DownloadUpdateNotificationBinding binding = new DownloadUpdateNotificationBinding((LinearLayout) view, iconImage, progressBar, messageText);
                    AppMethodBeat.o(2705);
                    return binding;
                }
            }
        }
        // Built from the resource name of missingId; the trace exit is recorded before throwing so
        // entry and exit markers still pair.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2705);
        throw nullPointerException;
    }

    @NonNull
    public static DownloadUpdateNotificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 278, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (DownloadUpdateNotificationBinding) proxy.result;
        }
        AppMethodBeat.i(2690);
        // attachToRoot is false so inflate returns the layout root itself rather than the parent,
        // which is what bind searches.
        View inflate = layoutInflater.inflate(R.layout.download_update_notification, viewGroup, false);
        if (attachToParent) {
            // Attaching is manual; a true attachToParent with a null viewGroup throws
            // NullPointerException at addView.
            viewGroup.addView(inflate);
        }
        DownloadUpdateNotificationBinding bind = bind(inflate);
        AppMethodBeat.o(2690);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    private DownloadUpdateNotificationBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage, @NonNull ProgressBar progressBar, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 280, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Unpatched, returns the LinearLayout held in rootLayout.
        return getRootLayout();
    }

    @NonNull
    public static DownloadUpdateNotificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 277, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (DownloadUpdateNotificationBinding) proxy.result;
        }
        AppMethodBeat.i(2678);
        // Delegates with a null parent and no attach, leaving the root detached for the caller to
        // place.
        DownloadUpdateNotificationBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2678);
        return inflate;
    }
}
