/*
 * Holds direct references to the views of the ebk_chat_activity_chat_layout_bak layout. The root
 * is a LinearLayout, and it holds twelve required children: a SingleLineFitTextView title, four
 * AppCompatImageViews, two TextViews, a FrameLayout, two RelativeLayouts, a LinearLayout and a
 * CardView. Callers obtain an instance through one of the inflate methods, which inflate the
 * layout and hand its root to bind, or by calling bind on a root they already have. bind fetches
 * the twelve children one by one in a fixed order and builds the holder only if every one is
 * found. Otherwise it throws a NullPointerException naming the first absent id. Each public method
 * other than getRootLayout first consults PatchProxy.proxy with the shared changeQuickRedirect
 * field, and returns the proxy's result whenever it is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imkit.widget.SingleLineFitTextView;

/**
 * 在线聊天页面布局（备份）
 */
public final class EbkChatActivityChatLayoutBakBinding implements ViewBinding {
    /**
     * Static, so a single value serves all instances and the static factory methods. It is passed
     * to PatchProxy.proxy at the start of each proxied method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final SingleLineFitTextView chatTitle;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView closeCustomerText;

    @NonNull
    public final LinearLayout contactUs;

    @NonNull
    public final AppCompatImageView moreImage;

    @NonNull
    public final TextView orderListText;

    @NonNull
    public final AppCompatImageView settingsImage;

    @NonNull
    public final AppCompatImageView messageImage;

    @NonNull
    public final CardView moreCard;

    @NonNull
    public final RelativeLayout chatTitleLayout;

    /**
     * Private, so instances come only through bind, which has already confirmed that all twelve
     * views are non-null before calling it.
     */
    private EbkChatActivityChatLayoutBakBinding(@NonNull LinearLayout rootLayout,
                                                @NonNull SingleLineFitTextView chatTitle,
                                                @NonNull AppCompatImageView backImage,
                                                @NonNull FrameLayout contentFrame,
                                                @NonNull RelativeLayout titleLayout,
                                                @NonNull TextView closeCustomerText,
                                                @NonNull LinearLayout contactUs,
                                                @NonNull AppCompatImageView moreImage,
                                                @NonNull TextView orderListText,
                                                @NonNull AppCompatImageView settingsImage,
                                                @NonNull AppCompatImageView messageImage,
                                                @NonNull CardView moreCard,
                                                @NonNull RelativeLayout chatTitleLayout) {
        this.rootLayout = rootLayout;
        this.chatTitle = chatTitle;
        this.backImage = backImage;
        this.contentFrame = contentFrame;
        this.titleLayout = titleLayout;
        this.closeCustomerText = closeCustomerText;
        this.contactUs = contactUs;
        this.moreImage = moreImage;
        this.orderListText = orderListText;
        this.settingsImage = settingsImage;
        this.messageImage = messageImage;
        this.moreCard = moreCard;
        this.chatTitleLayout = chatTitleLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The proxy receives false with this for this instance method, while the static methods
        // pass true with null. If the result is supported, it is returned in place of the
        // LinearLayout root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 456, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static EbkChatActivityChatLayoutBakBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null,
                changeQuickRedirect, true, 455, new Class[]{View.class}, EbkChatActivityChatLayoutBakBinding.class);
        if (proxyResult.isSupported) {
            return (EbkChatActivityChatLayoutBakBinding) proxyResult.result;
        }
        // Each step stores the id it is about to look up before calling findViewById. When a
        // lookup yields null, the break leaves id naming that view. The twelve lookups run from
        // chat_title through rl_chat_title in the order written, and the first absent one stops
        // the search. For example, if ebkMore_iv and more_card are both missing, the six lookups
        // before ebkMore_iv succeed, id becomes R.id.ebkMore_iv, the break fires, and the
        // exception names only ebkMore_iv.
        int id;
        missingId: {
            id = R.id.chat_title;
            SingleLineFitTextView chatTitle = rootView.findViewById(R.id.chat_title);
            if (chatTitle == null) {
                break missingId;
            }

            id = R.id.ebkChatBack_img;
            AppCompatImageView backImage = rootView.findViewById(R.id.ebkChatBack_img);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.ebkChatContent_frame;
            FrameLayout contentFrame = rootView.findViewById(R.id.ebkChatContent_frame);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.ebkChatTitle_layout;
            RelativeLayout titleLayout = rootView.findViewById(R.id.ebkChatTitle_layout);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.ebkCloseCustomer_tv;
            TextView closeCustomerText = rootView.findViewById(R.id.ebkCloseCustomer_tv);
            if (closeCustomerText == null) {
                break missingId;
            }

            id = R.id.ebkContactUs_tv;
            // The result of findViewById is cast to the variable's type on assignment. If the view
            // under this id is not a LinearLayout, a ClassCastException is thrown here instead of
            // the missing-view exception.
            LinearLayout contactUs = rootView.findViewById(R.id.ebkContactUs_tv);
            if (contactUs == null) {
                break missingId;
            }

            id = R.id.ebkMore_iv;
            AppCompatImageView moreImage = rootView.findViewById(R.id.ebkMore_iv);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.ebkOrderList_tv;
            TextView orderListText = rootView.findViewById(R.id.ebkOrderList_tv);
            if (orderListText == null) {
                break missingId;
            }

            id = R.id.ebkSettings_img;
            AppCompatImageView settingsImage = rootView.findViewById(R.id.ebkSettings_img);
            if (settingsImage == null) {
                break missingId;
            }

            id = R.id.messageImg;
            AppCompatImageView messageImage = rootView.findViewById(R.id.messageImg);
            if (messageImage == null) {
                break missingId;
            }

            id = R.id.more_card;
            CardView moreCard = rootView.findViewById(R.id.more_card);
            if (moreCard == null) {
                break missingId;
            }

            id = R.id.rl_chat_title;
            RelativeLayout chatTitleLayout = rootView.findViewById(R.id.rl_chat_title);
            if (chatTitleLayout == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed. The constructor
            // arguments follow the field order, so a new view added to the layout needs a lookup
            // above and a matching constructor parameter.
            return new EbkChatActivityChatLayoutBakBinding((LinearLayout) rootView, chatTitle, backImage,
                    contentFrame, titleLayout, closeCustomerText, contactUs, moreImage, orderListText, settingsImage,
                    messageImage, moreCard, chatTitleLayout);
        }
        // getResourceName converts the integer id into its readable resource name, and concat
        // appends that name to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EbkChatActivityChatLayoutBakBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 453, new Class[]{LayoutInflater.class}, EbkChatActivityChatLayoutBakBinding.class);
        if (proxyResult.isSupported) {
            return (EbkChatActivityChatLayoutBakBinding) proxyResult.result;
        }
        // Delegates with no parent and no attaching, so the returned root stands alone until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbkChatActivityChatLayoutBakBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // The boolean flag is boxed as a Byte, 1 or 0, in the argument array, while the parameter
        // type array lists boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 454, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatActivityChatLayoutBakBinding.class);
        if (proxyResult.isSupported) {
            return (EbkChatActivityChatLayoutBakBinding) proxyResult.result;
        }
        // The parent is handed to the inflater only for building layout params. attachToRoot is
        // false so that the returned view is the layout root and not the parent.
        View root = inflater.inflate(R.layout.ebk_chat_activity_chat_layout_bak, parent, false);
        // When this is true, parent must be non-null, since addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a layout lacking any of the twelve
        // ids fails here after the root may already have been added to the parent.
        return bind(root);
    }
}
