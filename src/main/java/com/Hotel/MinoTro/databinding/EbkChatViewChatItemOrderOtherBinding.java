/*
 * Binds the ebk_chat_view_chat_item_order_other layout, a RelativeLayout root with five text views
 * and three status views, to typed fields. inflate creates the view tree, optionally attaches it
 * to a parent, and passes the root to bind. bind finds each view by id in a fixed order, starting
 * with the status views and then the text views, and stops at the first missing one with a
 * NullPointerException that names it. All public methods check PatchProxy.proxy first and return a
 * patched result when one is supplied.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public final class EbkChatViewChatItemOrderOtherBinding implements ViewBinding {
    /**
     * Static handle shared by every PatchProxy.proxy call in the class; each public method passes
     * it before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView customerName;

    @NonNull
    public final TextView orderId;

    @NonNull
    public final TextView orderInfo;

    @NonNull
    public final TextView orderRoomType;

    @NonNull
    public final TextView status;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ImageView messageStatusIcon;

    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Private, so instances come only from bind, after all eight child lookups have succeeded.
     */
    private EbkChatViewChatItemOrderOtherBinding(@NonNull RelativeLayout rootView, @NonNull TextView customerName,
            @NonNull TextView orderId, @NonNull TextView orderInfo, @NonNull TextView orderRoomType,
            @NonNull TextView status,
            @NonNull ProgressBar loadingBar, @NonNull ImageView messageStatusIcon, @NonNull LinearLayout statusLayout) {
        this.rootView = rootView;
        this.customerName = customerName;
        this.orderId = orderId;
        this.orderInfo = orderInfo;
        this.orderRoomType = orderRoomType;
        this.status = status;
        this.loadingBar = loadingBar;
        this.messageStatusIcon = messageStatusIcon;
        this.statusLayout = statusLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        // Concrete-typed root accessor with no patch check, unlike getRoot.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A patch that reports isSupported supplies the returned view in place of the root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 504, new Class[0]);
        return (View) (proxyResult.isSupported ? proxyResult.result : getRootLayout());
    }

    @NonNull
    public static EbkChatViewChatItemOrderOtherBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 501, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemOrderOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2853);
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container.
        EbkChatViewChatItemOrderOtherBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2853);
        return binding;
    }

    @NonNull
    public static EbkChatViewChatItemOrderOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 502, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemOrderOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2858);
        // Inflation never attaches by itself; the manual addView below does it, so bind always
        // gets the layout's own root. A true attachToParent needs a non-null parent, or addView
        // throws.
        View root = inflater.inflate(R.layout.ebk_chat_view_chat_item_order_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatViewChatItemOrderOtherBinding bind = bind(root);
        AppMethodBeat.o(2858);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemOrderOtherBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 503, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemOrderOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2870);
        // The lookup order decides which id the error reports. If both loading_bar and tvStatus
        // were missing, only loading_bar is named.
        int id = R.id.loading_bar;
        // findChildViewById looks among the root's descendants, returning null rather than
        // throwing when the id is absent.
        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (loadingBar != null) {
            id = R.id.messageStatus_icon;
            ImageView messageStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (messageStatusIcon != null) {
                id = R.id.statusLayout_layout;
                LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (statusLayout != null) {
                    id = R.id.tvCustomerName;
                    TextView customerName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (customerName != null) {
                        id = R.id.tvOrderId;
                        TextView orderId = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (orderId != null) {
                            id = R.id.tvOrderInfo;
                            TextView orderInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (orderInfo != null) {
                                id = R.id.tvOrderRoomType;
                                TextView orderRoomType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (orderRoomType != null) {
                                    id = R.id.tvStatus;
                                    TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (status != null) {
                                        // The RelativeLayout cast is made only here, after every
                                        // child was found, so a root of another type fails with
                                        // ClassCastException at this point.
                                        EbkChatViewChatItemOrderOtherBinding binding = new EbkChatViewChatItemOrderOtherBinding((RelativeLayout) rootView, customerName,
                                                orderId, orderInfo, orderRoomType, status, loadingBar, messageStatusIcon, statusLayout);
                                        AppMethodBeat.o(2870);
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; id still holds that view's id, which getResourceName
        // turns into a readable name for the message.
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Closes the trace bracket before throwing so entry and exit stay paired on the failure
        // path.
        AppMethodBeat.o(2870);
        throw npe;
    }
}
