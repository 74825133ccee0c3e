/*
 * Binds the views of layout ebk_chat_view_chat_item_order_self to one object that holds a final
 * field for each required view. Callers enter through either inflate overload or through bind. The
 * one-argument inflate calls the three-argument one, which inflates the layout and passes its root
 * to bind. bind finds each required child by ID and builds the instance through the private
 * constructor. Every public method except getRootLayout first offers the call to PatchProxy with
 * the shared static changeQuickRedirect, and uses the returned result when the proxy reports it
 * supported.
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

/**
 * <p>
 * 自己: 订单聊天卡片
 */
public final class EbkChatViewChatItemOrderSelfBinding implements ViewBinding {

    /**
     * Static field shared by all instances and by the static factories. Each guarded method hands
     * it to PatchProxy.proxy. The isSupported flag of the result decides whether that method's own
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view that bind received, cast to LinearLayout. A root of any other type makes bind fail
     * with ClassCastException instead of producing an instance.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Each view field below is set once in the constructor, from the child that bind found under
     * the root. This one comes from R.id.loading_bar.
     */
    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Found under R.id.messageReadStatus_tv.
     */
    @NonNull
    public final TextView messageReadStatus;

    /**
     * Found under R.id.messageStatus_icon.
     */
    @NonNull
    public final ImageView messageStatusIcon;

    /**
     * Found under R.id.statusLayout_layout, a LinearLayout nested below the root, not the root
     * itself.
     */
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Found under R.id.tvCustomerName; the next four fields come from tvOrderId, tvOrderInfo,
     * tvOrderRoomType and tvStatus in that order.
     */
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

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * every argument is non-null.
     */
    private EbkChatViewChatItemOrderSelfBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull ProgressBar loadingBar,
        @NonNull TextView messageReadStatus,
        @NonNull ImageView messageStatusIcon,
        @NonNull LinearLayout statusLayout,
        @NonNull TextView customerName,
        @NonNull TextView orderId,
        @NonNull TextView orderInfo,
        @NonNull TextView orderRoomType,
        @NonNull TextView status
    ) {
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
        this.messageReadStatus = messageReadStatus;
        this.messageStatusIcon = messageStatusIcon;
        this.statusLayout = statusLayout;
        this.customerName = customerName;
        this.orderId = orderId;
        this.orderInfo = orderInfo;
        this.orderRoomType = orderRoomType;
        this.status = status;
    }

    /**
     * Gives the root typed as LinearLayout. Unlike getRoot, it skips the PatchProxy check.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // If a redirect handles the call, its result is cast to View and returned. Otherwise the
        // call falls through to getRootLayout.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 508, new Class[]{});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return this.getRootLayout();
    }

    @NonNull
    public static EbkChatViewChatItemOrderSelfBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through PatchProxy first, then inflates with no parent and without attaching, so
        // the root receives no layout params from a parent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 505, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemOrderSelfBinding)proxyResult.result;
        } else {
            // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same value, and o runs
            // before the return.
            AppMethodBeat.i(2842);
            EbkChatViewChatItemOrderSelfBinding binding = inflate(inflater, (ViewGroup) null, false);
            AppMethodBeat.o(2842);
            return binding;
        }
    }

    @NonNull
    public static EbkChatViewChatItemOrderSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is boxed as a Byte holding 1 or 0 for the argument array, while the type array
        // still lists Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : 0)}, null, changeQuickRedirect, true, 506, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemOrderSelfBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(2851);
            // Always inflates with attach false, so parent, when non-null, only supplies layout
            // params and the add happens below. A caller passing attachToParent true must pass a
            // non-null parent, or addView throws NullPointerException.
            View root = inflater.inflate(R.layout.ebk_chat_view_chat_item_order_self, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }

            // bind runs after the add, so when it throws for a missing child, a root already
            // attached to parent stays attached.
            EbkChatViewChatItemOrderSelfBinding binding = bind(root);
            AppMethodBeat.o(2851);
            return binding;
        }
    }

    @NonNull
    public static EbkChatViewChatItemOrderSelfBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 507, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemOrderSelfBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(2862);
            // Holds the ID of the latest lookup, so when a lookup returns null it names the
            // missing view. The starting 0 is overwritten before any read.
            int id = 0;
            // The lookups nest in a fixed order, so the first missing view ends the chain and no
            // later ID is searched. Example: if loading_bar and messageReadStatus_tv exist but
            // messageStatus_icon does not, id ends as R.id.messageStatus_icon and the exception
            // names that view.
            ProgressBar loadingBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id = R.id.loading_bar);
            if (loadingBar != null) {
                TextView messageReadStatus = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.messageReadStatus_tv);
                if (messageReadStatus != null) {
                    ImageView messageStatusIcon = (ImageView)ViewBindings.findChildViewById(rootView, id = R.id.messageStatus_icon);
                    if (messageStatusIcon != null) {
                        LinearLayout statusLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id = R.id.statusLayout_layout);
                        if (statusLayout != null) {
                            TextView customerName = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.tvCustomerName);
                            if (customerName != null) {
                                TextView orderId = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.tvOrderId);
                                if (orderId != null) {
                                    TextView orderInfo = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.tvOrderInfo);
                                    if (orderInfo != null) {
                                        TextView orderRoomType = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.tvOrderRoomType);
                                        if (orderRoomType != null) {
                                            TextView status = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.tvStatus);
                                            if (status != null) {
                                                // Reached only when all nine children were found.
                                                // The root itself is cast here, not looked up.
                                                EbkChatViewChatItemOrderSelfBinding binding = new EbkChatViewChatItemOrderSelfBinding((LinearLayout)rootView, loadingBar, messageReadStatus, messageStatusIcon, statusLayout, customerName, orderId, orderInfo, orderRoomType, status);
                                                AppMethodBeat.o(2862);
                                                return binding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Turns the recorded ID into its resource name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            // The trace exit is recorded before throwing, so the failure path also pairs i with o.
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(2862);
            throw exception;
        }
    }
}
