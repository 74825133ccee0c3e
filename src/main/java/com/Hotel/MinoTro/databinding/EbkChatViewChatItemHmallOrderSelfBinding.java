/*
 * Binds a chat-item layout with a LinearLayout root to thirteen descendants: a fold button, three
 * LinearLayout containers, a progress bar, a read-status text, a status icon, a message text and
 * the customerName, orderId, orderInfo, orderPrice and status text views. bind looks them up one
 * at a time in a fixed nested order and builds the binding only if every lookup succeeds.
 * Otherwise the first missing ID is reported in a NullPointerException. The inflate overloads
 * produce the view from the layout resource, optionally add it to a parent, and then pass it
 * through the same bind. Each public method except getRootLayout first tries PatchProxy with the
 * static changeQuickRedirect and returns that result when it is supported.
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

public final class EbkChatViewChatItemHmallOrderSelfBinding implements ViewBinding {
    /**
     * Shared by all PatchProxy.proxy calls in this class, static and instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView foldButton;
    @NonNull
    public final LinearLayout orderLayout;
    @NonNull
    public final LinearLayout systemTypeLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView messageReadStatus;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView customerName;
    @NonNull
    public final TextView orderId;
    @NonNull
    public final TextView orderInfo;
    @NonNull
    public final TextView orderPrice;
    @NonNull
    public final TextView status;

    /**
     * Private, so instances exist only after bind has found all thirteen views. Each field is set
     * once and stays fixed.
     */
    private EbkChatViewChatItemHmallOrderSelfBinding(@NonNull LinearLayout rootView, @NonNull TextView foldButton, @NonNull LinearLayout orderLayout, @NonNull LinearLayout systemTypeLayout, @NonNull ProgressBar loadingBar, @NonNull TextView messageReadStatus, @NonNull ImageView messageStatusIcon, @NonNull TextView messageText, @NonNull LinearLayout statusLayout, @NonNull TextView customerName, @NonNull TextView orderId, @NonNull TextView orderInfo, @NonNull TextView orderPrice, @NonNull TextView status) {
        this.rootLayout = rootView;
        this.foldButton = foldButton;
        this.orderLayout = orderLayout;
        this.systemTypeLayout = systemTypeLayout;
        this.loadingBar = loadingBar;
        this.messageReadStatus = messageReadStatus;
        this.messageStatusIcon = messageStatusIcon;
        this.messageText = messageText;
        this.statusLayout = statusLayout;
        this.customerName = customerName;
        this.orderId = orderId;
        this.orderInfo = orderInfo;
        this.orderPrice = orderPrice;
        this.status = status;
    }

    @NonNull
    public static EbkChatViewChatItemHmallOrderSelfBinding bind(@NonNull View rootView) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 443, new Class[]{View.class});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemHmallOrderSelfBinding) patchProxyResult.result;
        }
        // Every exit of the body, the return and the throw, calls AppMethodBeat.o with this same
        // number.
        AppMethodBeat.i(2834);
        // id always holds the ID of the lookup in progress, so a null result leaves exactly that
        // ID for the error. For example, if the first four views are found but
        // messageReadStatus_tv is absent, the exception names messageReadStatus_tv and the later
        // eight lookups are skipped.
        int id = R.id.btnFold;
        // Each cast requires the found view to be of the declared class; a mismatch throws
        // ClassCastException instead of the missing-view error.
        TextView foldButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnFold);
        if (foldButton != null) {
            id = R.id.llOrder;
            LinearLayout orderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llOrder);
            if (orderLayout != null) {
                id = R.id.llSystemType;
                LinearLayout systemTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llSystemType);
                if (systemTypeLayout != null) {
                    id = R.id.loading_bar;
                    ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_bar);
                    if (loadingBar != null) {
                        id = R.id.messageReadStatus_tv;
                        TextView messageReadStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.messageReadStatus_tv);
                        if (messageReadStatus != null) {
                            id = R.id.messageStatus_icon;
                            ImageView messageStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.messageStatus_icon);
                            if (messageStatusIcon != null) {
                                id = R.id.message_tv;
                                TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_tv);
                                if (messageText != null) {
                                    id = R.id.statusLayout_layout;
                                    LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.statusLayout_layout);
                                    if (statusLayout != null) {
                                        id = R.id.tvCustomerName;
                                        TextView customerName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCustomerName);
                                        if (customerName != null) {
                                            id = R.id.tvOrderId;
                                            TextView orderId = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvOrderId);
                                            if (orderId != null) {
                                                id = R.id.tvOrderInfo;
                                                TextView orderInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvOrderInfo);
                                                if (orderInfo != null) {
                                                    id = R.id.tvOrderPrice;
                                                    TextView orderPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvOrderPrice);
                                                    if (orderPrice != null) {
                                                        id = R.id.tvStatus;
                                                        TextView status = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStatus);
                                                        if (status != null) {
                                                            // The argument order must match the constructor's
                                                            // parameters. Nine of them are TextView-typed, so a
                                                            // swap would compile yet bind the wrong views. The
                                                            // root cast fails with ClassCastException unless the
                                                            // root is a LinearLayout.
                                                            EbkChatViewChatItemHmallOrderSelfBinding ebkChatViewChatItemHmallOrderSelfBinding = new EbkChatViewChatItemHmallOrderSelfBinding((LinearLayout) rootView, foldButton, orderLayout, systemTypeLayout, loadingBar, messageReadStatus, messageStatusIcon, messageText, statusLayout, customerName, orderId, orderInfo, orderPrice, status);
                                                            AppMethodBeat.o(2834);
                                                            return ebkChatViewChatItemHmallOrderSelfBinding;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; getResourceName converts the stored numeric ID into
        // its resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2834);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatViewChatItemHmallOrderSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 441, new Class[]{LayoutInflater.class});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemHmallOrderSelfBinding) patchProxyResult.result;
        }
        AppMethodBeat.i(2808);
        // No parent and no attach, so the view returned is detached and the root's layout
        // parameters are not applied.
        EbkChatViewChatItemHmallOrderSelfBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2808);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemHmallOrderSelfBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0, while the Class array names Boolean.TYPE.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 442, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemHmallOrderSelfBinding) patchProxyResult.result;
        }
        AppMethodBeat.i(2817);
        // attachToRoot false keeps the returned view as the item root; with attachToParent true the caller must
        // supply a non-null viewGroup for addView below.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_hmall_order_self, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a missing child throws even though the view is already
        // in viewGroup.
        EbkChatViewChatItemHmallOrderSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2817);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Plain field read with no PatchProxy check.
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 444, new Class[0]);
        // Returns the stored root unless a patch result is supported.
        return patchProxyResult.isSupported ? (View) patchProxyResult.result : getRootLayout();
    }
}
