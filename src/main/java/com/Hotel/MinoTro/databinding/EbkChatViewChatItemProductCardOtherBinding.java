/*
 * Binds the views of layout ebk_chat_view_chat_item_product_card_other to one object that holds a
 * final field for each of twelve required children plus a RelativeLayout root. A call to the
 * one-argument inflate goes to the three-argument inflate, which inflates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind looks up every child by ID in a fixed
 * nested order and throws on the first one it cannot find. Each public method except getRootLayout
 * first offers the call to PatchProxy with the shared static changeQuickRedirect and returns the
 * proxy's result when it is supported. Unlike the self-side product binding, this one has no
 * read-status text view.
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
 * 别人: 商品聊天卡片
 */
public final class EbkChatViewChatItemProductCardOtherBinding implements ViewBinding {

    /**
     * Static field shared by every instance and the static factories. Each guarded method passes
     * it to PatchProxy.proxy, and isSupported on the result decides whether that method's own body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view handed to bind, cast to RelativeLayout. A root of another type fails in bind with
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Found under R.id.ivProduct and typed as RadiusImageView, so the layout must declare that
     * exact class or a subclass at that ID.
     */
    @NonNull
    public final RadiusImageView productImage;

    /**
     * Found under R.id.llProduct. It must be a ConstraintLayout even though the ID starts with ll.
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
     * Found under R.id.tvName; price, deletedPrice, priceTail and tag follow from tvPrice,
     * tvPriceDel, tvPriceTail and tvTag.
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
     * Private, so instances come only from bind, after all thirteen arguments were found non-null.
     */
    private EbkChatViewChatItemProductCardOtherBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull RadiusImageView productImage,
        @NonNull ConstraintLayout productLayout,
        @NonNull LinearLayout systemTypeLayout,
        @NonNull ProgressBar loadingBar,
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
     * Returns the root typed as RelativeLayout, with no PatchProxy check.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported proxy result replaces the root. Otherwise the method returns getRootLayout.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 512, new Class[]{});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return this.getRootLayout();
    }

    @NonNull
    public static EbkChatViewChatItemProductCardOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Checks PatchProxy, then inflates with no parent and without attaching, so the root gets
        // no layout params from a parent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 509, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemProductCardOtherBinding)proxyResult.result;
        } else {
            // The AppMethodBeat.i and AppMethodBeat.o calls share one value and enclose the
            // delegated inflate.
            AppMethodBeat.i(2852);
            EbkChatViewChatItemProductCardOtherBinding binding = inflate(inflater, (ViewGroup) null, false);
            AppMethodBeat.o(2852);
            return binding;
        }
    }

    @NonNull
    public static EbkChatViewChatItemProductCardOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean travels in the argument array as a Byte of 1 or 0, while the type array
        // declares Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : 0)}, null, changeQuickRedirect, true, 510, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemProductCardOtherBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(2868);
            // Inflates with attach false in every case. A non-null parent only shapes the layout
            // params, and the explicit addView below does any attaching.
            View root = inflater.inflate(R.layout.ebk_chat_view_chat_item_product_card_other, parent, false);
            // Needs a non-null parent when true, or addView throws NullPointerException.
            if (attachToParent) {
                parent.addView(root);
            }

            // bind runs after the add, so a missing child makes this throw while the root stays in
            // parent when it was attached.
            EbkChatViewChatItemProductCardOtherBinding binding = bind(root);
            AppMethodBeat.o(2868);
            return binding;
        }
    }

    @NonNull
    public static EbkChatViewChatItemProductCardOtherBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 511, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemProductCardOtherBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(2888);
            // Tracks the ID of the latest lookup so that the exception below can name the first
            // missing view. The starting value is replaced before it is read.
            int id = 0;
            // Twelve lookups, each run only if the previous one succeeded. Example: if ivProduct,
            // llProduct and llSystemType are present but loading_bar is absent, id ends as
            // R.id.loading_bar and none of the remaining eight IDs is searched.
            RadiusImageView productImage = (RadiusImageView)ViewBindings.findChildViewById(rootView, id = R.id.ivProduct);
            if (productImage != null) {
                ConstraintLayout productLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id = R.id.llProduct);
                if (productLayout != null) {
                    LinearLayout systemTypeLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id = R.id.llSystemType);
                    if (systemTypeLayout != null) {
                        ProgressBar loadingBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id = R.id.loading_bar);
                        if (loadingBar != null) {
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
                                                            // Reached only when every child was found. The root
                                                            // is cast rather than looked up.
                                                            EbkChatViewChatItemProductCardOtherBinding binding = new EbkChatViewChatItemProductCardOtherBinding((RelativeLayout)rootView, productImage, productLayout, systemTypeLayout, loadingBar, messageStatusIcon, messageText, statusLayout, name, price, deletedPrice, priceTail, tag);
                                                            AppMethodBeat.o(2888);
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

            // Converts the last recorded ID to its resource name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            // The exit marker is recorded before throwing, so both the success and failure paths
            // close the trace opened with the same value.
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(2888);
            throw exception;
        }
    }
}
