/*
 * Binds the chat list fragment layout to typed view references. inflate builds the view tree from
 * R.layout.ebk_chat_fragment_chatlist_layout, bind looks up each required child by id, and the
 * private constructor stores the root plus ten children in final fields. Every public method first
 * calls PatchProxy.proxy with the shared static changeQuickRedirect, and when the result reports
 * isSupported it returns that result instead of running its own body. The one-argument inflate
 * calls the three-argument inflate, which calls bind, so a failed lookup in bind surfaces from all
 * three entry points.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.chat.widget.EbkChatRichTextEditor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

import ctrip.android.imkit.widget.gallery.GalleryView;

public final class EbkChatFragmentChatlistLayoutBinding implements ViewBinding {
    /**
     * Static, so one redirect handle serves every instance method and static factory of this class
     * alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XRecyclerView chatList;

    @NonNull
    public final TextView companyImHotelname;

    @NonNull
    public final LinearLayout companyImTips;

    @NonNull
    public final LinearLayout completeSessionTips;

    @NonNull
    public final GalleryView imageGallery;

    @NonNull
    public final LinearLayout inputContentLayout;

    @NonNull
    public final EbkChatRichTextEditor inputPanView;

    @NonNull
    public final LinearLayout isForceSendOrder;

    @NonNull
    public final EbkI18nTextView isForceSendOrderText;

    @NonNull
    public final FrameLayout messageLayout;
    /**
     * Private, so instances come only from bind, after it has checked that no argument is null.
     */
    private EbkChatFragmentChatlistLayoutBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView chatList, @NonNull TextView companyImHotelname, @NonNull LinearLayout companyImTips, @NonNull LinearLayout completeSessionTips, @NonNull GalleryView imageGallery, @NonNull LinearLayout inputContentLayout, @NonNull EbkChatRichTextEditor inputPanView, @NonNull LinearLayout isForceSendOrder, @NonNull EbkI18nTextView isForceSendOrderText, @NonNull FrameLayout messageLayout) {
        this.rootView = rootView;
        this.chatList = chatList;
        this.companyImHotelname = companyImHotelname;
        this.companyImTips = companyImTips;
        this.completeSessionTips = completeSessionTips;
        this.imageGallery = imageGallery;
        this.inputContentLayout = inputContentLayout;
        this.inputPanView = inputPanView;
        this.isForceSendOrder = isForceSendOrder;
        this.isForceSendOrderText = isForceSendOrderText;
        this.messageLayout = messageLayout;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // With no active redirect this falls through to getRootView, so getRoot and getRootView
        // hand back the same LinearLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 520, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static EbkChatFragmentChatlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 517, new Class[]{LayoutInflater.class}, EbkChatFragmentChatlistLayoutBinding.class);
        if (result.isSupported) {
            return (EbkChatFragmentChatlistLayoutBinding) result.result;
        }
        // Passes a null parent and false, so the root is inflated detached and gets no layout
        // params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbkChatFragmentChatlistLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0 so it fits the Object array handed to the
        // proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 518, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatFragmentChatlistLayoutBinding.class);
        if (result.isSupported) {
            return (EbkChatFragmentChatlistLayoutBinding) result.result;
        }
        // Always inflates with attach set to false so bind receives the layout's own root and not
        // the parent; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.ebk_chat_fragment_chatlist_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbkChatFragmentChatlistLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 519, new Class[]{View.class}, EbkChatFragmentChatlistLayoutBinding.class);
        if (result.isSupported) {
            return (EbkChatFragmentChatlistLayoutBinding) result.result;
        }
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in a fixed sequence, so when several views are missing only the first is
        // reported; if both company_im_tips and message_layout are absent, the exception names
        // company_im_tips.
        missingId: {
            id = R.id.chet_rv;
            // The generic findViewById result is cast at this assignment, so a view with this id
            // but of another class throws ClassCastException here, not the missing-view exception.
            XRecyclerView chatList = rootView.findViewById(id);
            if (chatList == null) {
                break missingId;
            }

            id = R.id.company_im_hotelname;
            TextView companyImHotelname = rootView.findViewById(id);
            if (companyImHotelname == null) {
                break missingId;
            }

            id = R.id.company_im_tips;
            LinearLayout companyImTips = rootView.findViewById(id);
            if (companyImTips == null) {
                break missingId;
            }

            id = R.id.complete_session_tips;
            LinearLayout completeSessionTips = rootView.findViewById(id);
            if (completeSessionTips == null) {
                break missingId;
            }

            id = R.id.image_gallery;
            GalleryView imageGallery = rootView.findViewById(id);
            if (imageGallery == null) {
                break missingId;
            }

            id = R.id.inputContent_layout;
            LinearLayout inputContentLayout = rootView.findViewById(id);
            if (inputContentLayout == null) {
                break missingId;
            }

            id = R.id.input_pan_view;
            EbkChatRichTextEditor inputPanView = rootView.findViewById(id);
            if (inputPanView == null) {
                break missingId;
            }

            id = R.id.is_force_send_order;
            LinearLayout isForceSendOrder = rootView.findViewById(id);
            if (isForceSendOrder == null) {
                break missingId;
            }

            id = R.id.is_force_send_order_text;
            EbkI18nTextView isForceSendOrderText = rootView.findViewById(id);
            if (isForceSendOrderText == null) {
                break missingId;
            }

            id = R.id.message_layout;
            FrameLayout messageLayout = rootView.findViewById(id);
            if (messageLayout == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the root cast can still throw
            // ClassCastException if the root is not a LinearLayout.
            return new EbkChatFragmentChatlistLayoutBinding((LinearLayout) rootView, chatList,
                    companyImHotelname, companyImTips, completeSessionTips, imageGallery,
                    inputContentLayout, inputPanView, isForceSendOrder, isForceSendOrderText,
                    messageLayout);
        }
        // Turns the numeric id left in id into its resource name for the message; getResourceName
        // throws its own exception if that id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
