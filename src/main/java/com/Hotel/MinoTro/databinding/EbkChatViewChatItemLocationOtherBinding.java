/*
 * Binds a chat row layout whose LinearLayout root holds an ImageView location_image and a TextView
 * location_text. bind casts the incoming view to LinearLayout before any lookup, checks both
 * children, throws NullPointerException naming the first missing id, and stores the root in two
 * fields. Both inflate overloads lead to bind, and every public method first lets PatchProxy.proxy
 * supply the result when it reports isSupported. AppMethodBeat.i and AppMethodBeat.o bracket each
 * method with one id per method, and o is called on every return and throw.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class EbkChatViewChatItemLocationOtherBinding implements ViewBinding {
    /**
     * Static hook given to each PatchProxy.proxy call, together with a number that differs for
     * each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView locationImage;
    @NonNull
    public final TextView locationText;
    /**
     * This is the only field read by getRootLayout and getRoot.
     */
    @NonNull
    private final LinearLayout root;
    /**
     * Holds the same object as root, because bind passes rootView for both, so changes made
     * through rootLayout affect the view that getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Called only from bind, after both lookups have passed.
     */
    private EbkChatViewChatItemLocationOtherBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayoutView, @NonNull ImageView locationImageView, @NonNull TextView locationTextView) {
        this.root = rootView;
        this.rootLayout = rootLayoutView;
        this.locationImage = locationImageView;
        this.locationText = locationTextView;
    }

    @NonNull
    public static EbkChatViewChatItemLocationOtherBinding bind(@NonNull View view) {
        // A supported proxy result is returned at once, and no cast or lookup happens.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 487, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemLocationOtherBinding) proxy.result;
        }
        AppMethodBeat.i(2856);
        // Because the cast comes first, a view that is not a LinearLayout fails with
        // ClassCastException before any child is searched.
        LinearLayout rootView = (LinearLayout) view;
        // findChildViewById searches only below view, which is why the root is taken from the cast
        // and not looked up by id.
        ImageView locationImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.location_image);
        if (locationImageView == null) {
            // AppMethodBeat.o runs before the throw so the trace enter and exit calls stay
            // balanced on this failure path.
            String resourceName = view.getResources().getResourceName(R.id.location_image);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2856);
            throw nullPointerException;
        }
        TextView locationTextView = (TextView) ViewBindings.findChildViewById(view, R.id.location_text);
        if (locationTextView == null) {
            String resourceName = view.getResources().getResourceName(R.id.location_text);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2856);
            throw nullPointerException;
        }
        // rootView fills both the root and the rootLayout parameters.
        EbkChatViewChatItemLocationOtherBinding ebkChatViewChatItemLocationOtherBinding = new EbkChatViewChatItemLocationOtherBinding(rootView, rootView, locationImageView, locationTextView);
        AppMethodBeat.o(2856);
        return ebkChatViewChatItemLocationOtherBinding;
    }

    @NonNull
    public static EbkChatViewChatItemLocationOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 485, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemLocationOtherBinding) proxy.result;
        }
        AppMethodBeat.i(2837);
        // A null parent and false give a detached row with no parent layout params.
        EbkChatViewChatItemLocationOtherBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2837);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemLocationOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is carried as a Byte of 1 or 0 in the argument array, while the type
        // array declares Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 486, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemLocationOtherBinding) proxy.result;
        }
        AppMethodBeat.i(2844);
        // Inflated without attaching; with attachToParent true the view is added to viewGroup explicitly, so a
        // null viewGroup then throws.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_location_other, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a row that fails to bind may already be in viewGroup.
        EbkChatViewChatItemLocationOtherBinding bind = bind(inflate);
        AppMethodBeat.o(2844);
        return bind;
    }

    /**
     * Direct accessor with no proxy check; it returns the same object as rootLayout.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call to the proxy, with this as the target and false for non-static, unlike the
        // static methods above.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 488, new Class[0]);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
