/*
 * Binds the hotel_notice_card layout, a LinearLayout root with an ImageView and a MarqueeTextView,
 * to typed fields. inflate and inflateWithParent both finish in bind. bind finds the two children
 * by ID and builds the instance, or throws naming the first one missing. Before its own body, each
 * public method except getRootLayout offers the call to PatchProxy through the static
 * changeQuickRedirect and returns the patched value whenever isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import ctrip.android.view.slideviewlib.widget.MarqueeTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HotelNoticeCardBinding implements ViewBinding {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The root given to bind, held as LinearLayout; getRoot exposes it as a View.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView noticeIconImage;
    @NonNull
    public final MarqueeTextView noticeMarqueeText;

    /**
     * Only bind calls this, and only once both children were found.
     */
    private HotelNoticeCardBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView noticeIconImage,
            @NonNull MarqueeTextView noticeMarqueeText) {
        this.rootLayout = rootLayout;
        this.noticeIconImage = noticeIconImage;
        this.noticeMarqueeText = noticeMarqueeText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call with no parameters: empty arrays, this as receiver, false for the static
        // flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Falls back to the stored root when no patch handles the call.
        return getRootLayout();
    }

    @NonNull
    public static HotelNoticeCardBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1077,
                new Class[]{LayoutInflater.class}, HotelNoticeCardBinding.class);
        if (result.isSupported) {
            return (HotelNoticeCardBinding) result.result;
        }
        // Delegates with a null parent and false, so the returned root is detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static HotelNoticeCardBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent travels as a Byte of 1 or 0 in the argument array, alongside
        // boolean.class in the type array.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1078,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HotelNoticeCardBinding.class);
        if (result.isSupported) {
            return (HotelNoticeCardBinding) result.result;
        }
        // Inflating with attachToRoot false makes the inflater return this layout's root; the
        // parent, if any, only supplies layout params, and attaching happens next.
        View root = inflater.inflate(R.layout.hotel_notice_card, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelNoticeCardBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1079,
                new Class[]{View.class}, HotelNoticeCardBinding.class);
        if (result.isSupported) {
            return (HotelNoticeCardBinding) result.result;
        }
        // Remembers which ID is being looked up, so the thrown message names the view that was
        // missing.
        int id;
        id = R.id.notice_icon;
        ImageView noticeIconImage = rootView.findViewById(R.id.notice_icon);
        if (noticeIconImage != null) {
            // Only reached if the icon exists; if only the marquee view is absent, id stays on
            // notice_marquee_text and the message reports it.
            id = R.id.notice_marquee_text;
            MarqueeTextView noticeMarqueeText = rootView.findViewById(R.id.notice_marquee_text);
            if (noticeMarqueeText != null) {
                // Casting requires a LinearLayout root; another root type throws
                // ClassCastException.
                return new HotelNoticeCardBinding((LinearLayout) rootView, noticeIconImage, noticeMarqueeText);
            }
        }
        // Thrown when either lookup returned null, with the current id turned into its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
