/*
 * Binds the views of the hotel_tips_dialog layout: a button TextView, a close ImageView, and
 * content and title TextViews under a LinearLayout root. inflate creates the root, optionally
 * attaches it, and calls bind. bind looks up the four children by id in the order button, close,
 * content, title. A missing child ends bind with a NullPointerException naming its id, so no
 * binding ever holds a null view. bind, both inflate overloads and getRoot can be answered by a
 * patch through PatchProxy and changeQuickRedirect before their own bodies run.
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

public final class HotelTipsDialogBinding implements ViewBinding {
    /**
     * Static patch hook consulted by bind, both inflate overloads and getRoot. While no patch
     * covers a call, their own bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView button;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView title;
    /**
     * The root view given to bind, kept privately and returned by getRootLayout and getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    private HotelTipsDialogBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView button,
            @NonNull ImageView closeIcon,
            @NonNull TextView content,
            @NonNull TextView title
    ) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.closeIcon = closeIcon;
        this.content = content;
        this.title = title;
    }

    @NonNull
    public static HotelTipsDialogBinding bind(@NonNull View rootView) {
        // When a patch handles bind, its result is returned unchecked and none of the four lookups
        // happens.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 665, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (HotelTipsDialogBinding)proxyResult.result;
        }
        AppMethodBeat.i(2985);
        int id;
        // The lookups stop at the first null. For example, with button and close present but no
        // content view, id is R.id.content when the block is left, and title is never searched.
        missingId: {
        id = R.id.button;
        TextView button = ((TextView)ViewBindings.findChildViewById(rootView, id));
        if (button == null) {
            break missingId;
        }

        id = R.id.close;
        ImageView closeIcon = ((ImageView)ViewBindings.findChildViewById(rootView, id));
        if (closeIcon == null) {
            break missingId;
        }

        id = R.id.content;
        TextView content = ((TextView)ViewBindings.findChildViewById(rootView, id));
        if (content == null) {
            break missingId;
        }

        id = R.id.title;
        TextView title = ((TextView)ViewBindings.findChildViewById(rootView, id));
        if (title == null) {
            break missingId;
        }

        // All four children were found. The cast still throws ClassCastException if the root is
        // not a LinearLayout.
        HotelTipsDialogBinding result = new HotelTipsDialogBinding((LinearLayout)rootView, button,
                closeIcon, content, title);
        AppMethodBeat.o(2985);
        return result;
        }
        // Only reached via break. The resource name of the failing id goes into the message after
        // AppMethodBeat.o has closed the trace bracket.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(2985);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HotelTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 663, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (HotelTipsDialogBinding)proxyResult.result;
        }
        AppMethodBeat.i(2957);
        // Inflates with a null parent and attachToParent false, returning a detached root for the
        // caller to place, for example as dialog content.
        HotelTipsDialogBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(2957);
        return result;
    }

    @NonNull
    public static HotelTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 664, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (HotelTipsDialogBinding)proxyResult.result;
        }
        AppMethodBeat.i(2967);
        // The root is inflated without attaching, so the parent, when given, only supplies layout
        // parameters unless the branch below adds the view.
        View root = inflater.inflate(R.layout.hotel_tips_dialog, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException before
        // bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        HotelTipsDialogBinding result = bind(root);
        AppMethodBeat.o(2967);
        return result;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 666, new Class[0]);
        if (proxyResult.isSupported) {
            return (View)proxyResult.result;
        }
        // Returns the stored LinearLayout when no patch handles getRoot.
        return getRootLayout();
    }
}
