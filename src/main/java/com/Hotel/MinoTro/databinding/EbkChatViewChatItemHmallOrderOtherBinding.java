/*
 * Binds a chat-item layout whose root is a RelativeLayout to fourteen descendants: a fold button,
 * several LinearLayout containers, a progress bar, a status icon, a title and a message text, and
 * the customerName, orderId, orderInfo, orderPrice and status text views. bind resolves them
 * through a fixed chain of nested null checks and constructs the binding only when all fourteen
 * exist. The first missing view ends the chain, and its ID becomes the message of a
 * NullPointerException. Both inflate overloads end in bind, so inflated views and existing views
 * pass the same checks. Each public method except getRootLayout first asks PatchProxy, through the
 * shared static changeQuickRedirect, and returns the supported result instead of running its body.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatViewChatItemHmallOrderOtherBinding implements ViewBinding {
    /**
     * Read by every PatchProxy.proxy call in this class; the static factory methods and the
     * instance getRoot all share it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView foldButton;
    @NonNull
    public final LinearLayout orderLayout;
    @NonNull
    public final LinearLayout systemTitleLayout;
    @NonNull
    public final LinearLayout systemTypeLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final AppCompatTextView messageTitle;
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
     * Private, and each field is assigned once here. Because bind passes only views it has already
     * checked for null, every public field of a built instance is non-null.
     */
    private EbkChatViewChatItemHmallOrderOtherBinding(@NonNull RelativeLayout rootView, @NonNull TextView foldButton, @NonNull LinearLayout orderLayout, @NonNull LinearLayout systemTitleLayout, @NonNull LinearLayout systemTypeLayout, @NonNull ProgressBar loadingBar, @NonNull ImageView messageStatusIcon, @NonNull AppCompatTextView messageTitle, @NonNull TextView messageText, @NonNull LinearLayout statusLayout, @NonNull TextView customerName, @NonNull TextView orderId, @NonNull TextView orderInfo, @NonNull TextView orderPrice, @NonNull TextView status) {
        this.rootLayout = rootView;
        this.foldButton = foldButton;
        this.orderLayout = orderLayout;
        this.systemTitleLayout = systemTitleLayout;
        this.systemTypeLayout = systemTypeLayout;
        this.loadingBar = loadingBar;
        this.messageStatusIcon = messageStatusIcon;
        this.messageTitle = messageTitle;
        this.messageText = messageText;
        this.statusLayout = statusLayout;
        this.customerName = customerName;
        this.orderId = orderId;
        this.orderInfo = orderInfo;
        this.orderPrice = orderPrice;
        this.status = status;
    }

    @NonNull
    public static EbkChatViewChatItemHmallOrderOtherBinding bind(@NonNull View rootView) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 439, new Class[]{View.class});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemHmallOrderOtherBinding) patchProxyResult.result;
        }
        // AppMethodBeat.o with the same number closes this on both the return path and the throw
        // path, so an added exit must close it as well.
        AppMethodBeat.i(2820);
        // id is updated before each lookup, so it always names the view whose absence stops the
        // chain. For example, if btnFold and llOrder are found but llSystemTitleType is not, the
        // exception names llSystemTitleType and none of the eleven later lookups run.
        int id = R.id.btnFold;
        // A view with this ID but of another class fails the cast with ClassCastException instead
        // of producing the missing-view message.
        TextView foldButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnFold);
        if (foldButton != null) {
            id = R.id.llOrder;
            LinearLayout orderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llOrder);
            if (orderLayout != null) {
                id = R.id.llSystemTitleType;
                LinearLayout systemTitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llSystemTitleType);
                if (systemTitleLayout != null) {
                    id = R.id.llSystemType;
                    LinearLayout systemTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llSystemType);
                    if (systemTypeLayout != null) {
                        id = R.id.loading_bar;
                        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_bar);
                        if (loadingBar != null) {
                            id = R.id.messageStatus_icon;
                            ImageView messageStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.messageStatus_icon);
                            if (messageStatusIcon != null) {
                                id = R.id.messageTitleTv;
                                // This cast requires an AppCompatTextView or a subclass, so a
                                // plain TextView under this ID throws ClassCastException.
                                AppCompatTextView messageTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.messageTitleTv);
                                if (messageTitle != null) {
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
                                                                // The arguments must follow the constructor's
                                                                // parameter order. Because ten of the views are
                                                                // TextView-typed, swapping two of them would still
                                                                // compile but would bind the wrong views. The root
                                                                // cast fails with ClassCastException unless the
                                                                // layout root is a RelativeLayout.
                                                                EbkChatViewChatItemHmallOrderOtherBinding ebkChatViewChatItemHmallOrderOtherBinding = new EbkChatViewChatItemHmallOrderOtherBinding((RelativeLayout) rootView, foldButton, orderLayout, systemTitleLayout, systemTypeLayout, loadingBar, messageStatusIcon, messageTitle, messageText, statusLayout, customerName, orderId, orderInfo, orderPrice, status);
                                                                AppMethodBeat.o(2820);
                                                                return ebkChatViewChatItemHmallOrderOtherBinding;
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
        }
        // Reached only when a lookup returned null; getResourceName turns the stored numeric ID
        // into its resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2820);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatViewChatItemHmallOrderOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 437, new Class[]{LayoutInflater.class});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemHmallOrderOtherBinding) patchProxyResult.result;
        }
        AppMethodBeat.i(2798);
        // Delegates with no parent and no attach, returning a detached view without the root's
        // layout parameters applied.
        EbkChatViewChatItemHmallOrderOtherBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2798);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemHmallOrderOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is passed to PatchProxy as a Byte, 1 or 0, with Boolean.TYPE in the matching
        // Class slot.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 438, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemHmallOrderOtherBinding) patchProxyResult.result;
        }
        AppMethodBeat.i(2804);
        // Passing viewGroup while attachToRoot is false lets LayoutInflater build layout
        // parameters from it without adding the view, which leaves attaching to the check below.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_hmall_order_other, viewGroup, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; a null viewGroup then throws NullPointerException.
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a layout missing one of the fourteen views still throws,
        // with the view already added to viewGroup.
        EbkChatViewChatItemHmallOrderOtherBinding bind = bind(inflate);
        AppMethodBeat.o(2804);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        // Returns the field directly, with no PatchProxy check.
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 440, new Class[0]);
        // Uses the stored root unless a patch result is supported.
        return patchProxyResult.isSupported ? (View) patchProxyResult.result : getRootLayout();
    }
}
