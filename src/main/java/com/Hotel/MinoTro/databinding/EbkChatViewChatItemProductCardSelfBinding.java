/*
 * Binds the views of layout ebk_chat_view_chat_item_product_card_self to one object that holds a
 * LinearLayout root and a final field for each of thirteen required children. The one-argument
 * inflate calls the three-argument inflate, which inflates the layout, adds it to a parent when
 * asked, and hands the root to bind. bind finds every child by ID in one nested chain and stops
 * with an exception at the first absent view. Each public method except getRootLayout first offers
 * the call to PatchProxy through the shared static changeQuickRedirect and uses the proxy's result
 * when it reports the call supported. Its view set matches the other-side product binding except
 * for the extra messageReadStatus view and the root type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.chat.widget.RadiusImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * <p>
 * 自己: 商品聊天卡片
 */
public final class EbkChatViewChatItemProductCardSelfBinding implements ViewBinding {

    /**
     * Static field shared by all instances and the static factories. It is passed to every
     * PatchProxy.proxy call in the class, and the returned isSupported flag decides whether the
     * method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view given to bind, cast to LinearLayout. Passing a RelativeLayout root, as the
     * other-side layout has, fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Found under R.id.ivProduct and typed as RadiusImageView, so the layout's view at that ID
     * must be of that class.
     */
    @NonNull
    public final RadiusImageView productImage;

    /**
     * Found under R.id.llProduct, which must be a ConstraintLayout despite its ll prefix.
     */
    @NonNull
    public final ConstraintLayout productLayout;

    /**
     * Found under R.id.llSystemType.
     */
    @NonNull
    public final LinearLayout systemTypeLayout;

    /**
     * Found under R.id.loading_bar.
     */
    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Found under R.id.messageReadStatus_tv. The other-side product binding has no such field.
     */
    @NonNull
    public final TextView messageReadStatus;

    /**
     * Found under R.id.messageStatus_icon.
     */
    @NonNull
    public final ImageView messageStatusIcon;

    /**
     * Found under R.id.message_tv.
     */
    @NonNull
    public final TextView messageText;

    /**
     * Found under R.id.statusLayout_layout.
     */
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Found under R.id.tvName; the following four come from tvPrice, tvPriceDel, tvPriceTail and
     * tvTag in that order.
     */
    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView deletedPrice;

    @NonNull
    public final TextView priceTail;

    @NonNull
    public final TextView tag;

    /**
     * Private, so instances come only from bind, which passes views it has already checked to be
     * non-null.
     */
    private EbkChatViewChatItemProductCardSelfBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull RadiusImageView productImage,
        @NonNull ConstraintLayout productLayout,
        @NonNull LinearLayout systemTypeLayout,
        @NonNull ProgressBar loadingBar,
        @NonNull TextView messageReadStatus,
        @NonNull ImageView messageStatusIcon,
        @NonNull TextView messageText,
        @NonNull LinearLayout statusLayout,
        @NonNull TextView name,
        @NonNull TextView price,
        @NonNull TextView deletedPrice,
        @NonNull TextView priceTail,
        @NonNull TextView tag
    ) {
        this.rootLayout = rootLayout;
        this.productImage = productImage;
        this.productLayout = productLayout;
        this.systemTypeLayout = systemTypeLayout;
        this.loadingBar = loadingBar;
        this.messageReadStatus = messageReadStatus;
        this.messageStatusIcon = messageStatusIcon;
        this.messageText = messageText;
        this.statusLayout = statusLayout;
        this.name = name;
        this.price = price;
        this.deletedPrice = deletedPrice;
        this.priceTail = priceTail;
        this.tag = tag;
    }

    /**
     * Returns the root typed as LinearLayout. Unlike getRoot, it skips the proxy.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // If the redirect supports the call, its result is cast to View and returned in place of
        // the root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 516, new Class[]{});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return this.getRootLayout();
    }

    @NonNull
    public static EbkChatViewChatItemProductCardSelfBinding inflate(@NonNull LayoutInflater inflater) {
        // After the PatchProxy check, inflates with no parent and without attaching, so no parent
        // supplies layout params.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 513, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemProductCardSelfBinding)proxyResult.result;
        } else {
            // Entry and exit trace calls use the same value and surround the delegated inflate.
            AppMethodBeat.i(2855);
            EbkChatViewChatItemProductCardSelfBinding binding = inflate(inflater, (ViewGroup) null, false);
            AppMethodBeat.o(2855);
            return binding;
        }
    }

    @NonNull
    public static EbkChatViewChatItemProductCardSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0 in the argument array, while the Class array
        // declares Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : 0)}, null, changeQuickRedirect, true, 514, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemProductCardSelfBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(2865);
            // The inflate always passes attach false. A non-null parent only generates layout
            // params, and attaching is done explicitly below.
            View root = inflater.inflate(R.layout.ebk_chat_view_chat_item_product_card_self, parent, false);
            // Requires a non-null parent when true, or addView throws NullPointerException.
            if (attachToParent) {
                parent.addView(root);
            }

            // bind runs after the add, so if it throws, the root stays attached to parent.
            EbkChatViewChatItemProductCardSelfBinding binding = bind(root);
            AppMethodBeat.o(2865);
            return binding;
        }
    }

    @NonNull
    public static EbkChatViewChatItemProductCardSelfBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 515, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemProductCardSelfBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(2885);
            // Always holds the ID of the most recent lookup, so when the chain breaks it
            // identifies the missing view. The initial 0 is overwritten before use.
            int id = 0;
            // Thirteen nested lookups, each attempted only after the previous one succeeded.
            // Example: if every view through messageStatus_icon exists but message_tv is missing,
            // id ends as R.id.message_tv and the last six IDs are never searched.
            RadiusImageView productImage = (RadiusImageView)ViewBindings.findChildViewById(rootView, id = R.id.ivProduct);
            if (productImage != null) {
                ConstraintLayout productLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id = R.id.llProduct);
                if (productLayout != null) {
                    LinearLayout systemTypeLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id = R.id.llSystemType);
                    if (systemTypeLayout != null) {
                        ProgressBar loadingBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id = R.id.loading_bar);
                        if (loadingBar != null) {
                            TextView messageReadStatus = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.messageReadStatus_tv);
                            if (messageReadStatus != null) {
                                ImageView messageStatusIcon = (ImageView)ViewBindings.findChildViewById(rootView, id = R.id.messageStatus_icon);
                                if (messageStatusIcon != null) {
                                    TextView messageText = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.message_tv);
                                    if (messageText != null) {
                                        LinearLayout statusLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id = R.id.statusLayout_layout);
                                        if (statusLayout != null) {
                                            TextView name = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.tvName);
                                            if (name != null) {
                                                TextView price = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.tvPrice);
                                                if (price != null) {
                                                    TextView deletedPrice = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.tvPriceDel);
                                                    if (deletedPrice != null) {
                                                        TextView priceTail = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.tvPriceTail);
                                                        if (priceTail != null) {
                                                            TextView tag = (TextView)ViewBindings.findChildViewById(rootView, id = R.id.tvTag);
                                                            if (tag != null) {
                                                                // Reached only once all thirteen children are found.
                                                                // The root is cast here, not searched for.
                                                                EbkChatViewChatItemProductCardSelfBinding binding = new EbkChatViewChatItemProductCardSelfBinding((LinearLayout)rootView, productImage, productLayout, systemTypeLayout, loadingBar, messageReadStatus, messageStatusIcon, messageText, statusLayout, name, price, deletedPrice, priceTail, tag);
                                                                AppMethodBeat.o(2885);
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
                        }
                    }
                }
            }

            // Resolves the last recorded ID to its resource name for the exception text.
            String missingId = rootView.getResources().getResourceName(id);
            // The exit marker is recorded before throwing, so the failure path also closes the
            // trace entered with the same value.
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(2885);
            throw exception;
        }
    }
}
