/*
 * Holds direct references to the views of the download_minsuku_dialog layout: a LinearLayout root
 * with three TextViews whose ids are download, nexttime and no3Q. The inflate methods inflate that
 * layout and pass its root to bind. bind finds each child by id and either builds the holder or
 * throws, naming the first id it could not find. Each method except the constructor and
 * getRootLayout first offers its call to PatchProxy.proxy, and returns the proxy's result instead
 * whenever isSupported is true.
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

/**
 * 民宿下载弹窗
 */
public final class DownloadMinsukuDialogBinding implements ViewBinding {
    /**
     * One static field shared by all instances and by the static methods, and handed to every
     * PatchProxy.proxy call here. A method runs its own body only when the proxy reports
     * isSupported false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView download;

    @NonNull
    public final TextView nexttime;

    @NonNull
    public final TextView no3Q;

    private DownloadMinsukuDialogBinding(@NonNull LinearLayout rootLayout, @NonNull TextView download,
                                         @NonNull TextView nexttime, @NonNull TextView no3Q) {
        this.rootLayout = rootLayout;
        this.download = download;
        this.nexttime = nexttime;
        this.no3Q = no3Q;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 444, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static DownloadMinsukuDialogBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null,
                changeQuickRedirect, true, 443, new Class[]{View.class}, DownloadMinsukuDialogBinding.class);
        if (proxyResult.isSupported) {
            return (DownloadMinsukuDialogBinding) proxyResult.result;
        }
        // Before each lookup, id is set to the id being looked up. A null result breaks out of the
        // labeled block, so the code after it knows which view was absent. Lookups run in the
        // order download, nexttime, no3Q. For example, if only nexttime is missing, download is
        // found, id becomes R.id.nexttime, the break fires, no3Q is never checked, and the
        // exception names nexttime.
        int id;
        missingId: {
            id = R.id.download;
            TextView download = rootView.findViewById(R.id.download);
            if (download == null) {
                break missingId;
            }

            id = R.id.nexttime;
            TextView nexttime = rootView.findViewById(R.id.nexttime);
            if (nexttime == null) {
                break missingId;
            }

            id = R.id.no3Q;
            TextView no3Q = rootView.findViewById(R.id.no3Q);
            if (no3Q == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a LinearLayout. Any other root type throws
            // ClassCastException here, even when all three children were found.
            return new DownloadMinsukuDialogBinding((LinearLayout) rootView, download, nexttime, no3Q);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DownloadMinsukuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 441, new Class[]{LayoutInflater.class}, DownloadMinsukuDialogBinding.class);
        if (proxyResult.isSupported) {
            return (DownloadMinsukuDialogBinding) proxyResult.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadMinsukuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 442, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DownloadMinsukuDialogBinding.class);
        if (proxyResult.isSupported) {
            return (DownloadMinsukuDialogBinding) proxyResult.result;
        }
        // The parent is passed so the inflater can build layout params suited to it. attachToRoot
        // stays false so that inflate returns the layout's own root rather than the parent, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.download_minsuku_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
