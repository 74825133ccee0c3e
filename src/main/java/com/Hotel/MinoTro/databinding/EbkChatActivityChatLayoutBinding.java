/*
 * Holds typed references to the views of the chat screen layout: a LinearLayout root with a title
 * bar, tag rows, a message list, an image gallery and an input area. The one-argument inflate
 * delegates to the three-argument inflate, which inflates the layout without attaching it,
 * optionally adds it to the parent, and then hands the root to bind. bind looks up each required
 * child by ID and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first ID it could not find. Every public method except
 * getRootView first offers its call to PatchProxy and returns the patched result when one is
 * supported. The binding keeps no state beyond the final view fields, which the constructor sets
 * once.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.chat.widget.EbkChatRichTextEditor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.widget.gallery.GalleryView;

public final class EbkChatActivityChatLayoutBinding implements ViewBinding {
    /**
     * This field is passed to every PatchProxy.proxy call in this class; a method runs its own
     * body whenever the returned proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the view that was handed to bind, cast to LinearLayout, so the layout's root must be
     * a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
  
    /**
     * This is bound from R.id.rl_chat_title; the field is a LinearLayout, not a RelativeLayout.
     */
    @NonNull
    public final LinearLayout rlChatTitle;
    @NonNull
    public final RelativeLayout ebkChatTitleLayout;
    @NonNull
    public final AppCompatImageView ebkChatBackImg;
    @NonNull
    public final AppCompatTextView chatTitle;
    @NonNull
    public final AppCompatTextView tvSubHotelName;
    @NonNull
    public final ImageView ivIconSourceTop;
    @NonNull
    public final TextView tvTags;
    @NonNull
    public final ImageView ivIconSourceTopMinor;
    @NonNull
    public final TextView tvTagsTopMinor;
    @NonNull
    public final LinearLayout llTagTop;

    /**
     * This is bound from R.id.chet_rv, so search the layout XML by that ID rather than by the
     * field name.
     */
    @NonNull
    public final RecyclerView chatRecyclerView;
    @NonNull
    public final FrameLayout messageLayout;
    /**
     * This is bound from R.id.company_im_hotelname.
     */
    @NonNull
    public final TextView companyHotelName;
    @NonNull
    public final LinearLayout companyImTips;
    @NonNull
    public final LinearLayout completeSessionTips;
    /**
     * This is bound from R.id.ebkChatContent_frame.
     */
    @NonNull
    public final FrameLayout ebkChatContentContainer;
    @NonNull
    public final FrameLayout flTrans;
    @NonNull
    public final GalleryView imageGallery;

    /**
     * This is bound from R.id.flBottom.
     */
    @NonNull
    public final FrameLayout ebkChatBottomContainer;
    @NonNull
    public final EbkChatRichTextEditor inputPanView;
    @NonNull
    public final LinearLayout llTagBottom;
    @NonNull
    public final ImageView ivIconSource;
    @NonNull
    public final EbkI18nTextView tvDisableSendTips;
    @NonNull
    public final LinearLayout isForceSendOrder;
    @NonNull
    public final EbkI18nTextView isForceSendOrderText;
    @NonNull
    public final LinearLayout inputContentLayout;

    /**
     * The constructor is private, and only bind calls it, after all lookups have returned
     * non-null, so every field is non-null. The arguments are positional and several share a type,
     * such as the LinearLayouts, so swapping two of them still compiles but binds the wrong views.
     */
    private EbkChatActivityChatLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout rlChatTitle,
            @NonNull RelativeLayout ebkChatTitleLayout,
            @NonNull AppCompatImageView ebkChatBackImg,
            @NonNull AppCompatTextView chatTitle,
            @NonNull AppCompatTextView tvSubHotelName,
            @NonNull ImageView ivIconSourceTop,
            @NonNull TextView tvTags,
            @NonNull ImageView ivIconSourceTopMinor,
            @NonNull TextView tvTagsTopMinor,
            @NonNull LinearLayout llTagTop,
            @NonNull RecyclerView chatRecyclerView,
            @NonNull FrameLayout messageLayout,
            @NonNull TextView companyHotelName,
            @NonNull LinearLayout companyImTips,
            @NonNull LinearLayout completeSessionTips,
            @NonNull FrameLayout ebkChatContentContainer,
            @NonNull FrameLayout flTrans,
            @NonNull GalleryView imageGallery,
            @NonNull FrameLayout ebkChatBottomContainer,
            @NonNull EbkChatRichTextEditor inputPanView,
            @NonNull LinearLayout llTagBottom,
            @NonNull ImageView ivIconSource,
            @NonNull EbkI18nTextView tvDisableSendTips,
            @NonNull LinearLayout isForceSendOrder,
            @NonNull EbkI18nTextView isForceSendOrderText,
            @NonNull LinearLayout inputContentLayout
    ) {
        this.rootView = rootView;
        this.rlChatTitle = rlChatTitle;
        this.ebkChatTitleLayout = ebkChatTitleLayout;
        this.ebkChatBackImg = ebkChatBackImg;
        this.chatTitle = chatTitle;
        this.tvSubHotelName = tvSubHotelName;
        this.ivIconSourceTop = ivIconSourceTop;
        this.tvTags = tvTags;
        this.ivIconSourceTopMinor = ivIconSourceTopMinor;
        this.tvTagsTopMinor = tvTagsTopMinor;
        this.llTagTop = llTagTop;
        this.chatRecyclerView = chatRecyclerView;
        this.messageLayout = messageLayout;
        this.companyHotelName = companyHotelName;
        this.companyImTips = companyImTips;
        this.completeSessionTips = completeSessionTips;
        this.ebkChatContentContainer = ebkChatContentContainer;
        this.flTrans = flTrans;
        this.imageGallery = imageGallery;
        this.ebkChatBottomContainer = ebkChatBottomContainer;
        this.inputPanView = inputPanView;
        this.llTagBottom = llTagBottom;
        this.ivIconSource = ivIconSource;
        this.tvDisableSendTips = tvDisableSendTips;
        this.isForceSendOrder = isForceSendOrder;
        this.isForceSendOrderText = isForceSendOrderText;
        this.inputContentLayout = inputContentLayout;
    }

    @NonNull
    public LinearLayout getRootView() {
        // This returns the root directly, without going through PatchProxy, unlike getRoot.
        return rootView;
    }

    @NonNull
    public static EbkChatActivityChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 281,
                new Class[]{LayoutInflater.class});
        // When a patch supports this method, its result replaces the whole body, including the
        // tracing calls.
        if (proxy.isSupported) {
            return (EbkChatActivityChatLayoutBinding) proxy.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the method body for tracing, and each exit
        // path calls o with the same value.
        AppMethodBeat.i(2695);
        EbkChatActivityChatLayoutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2695);
        return binding;
    }

    @NonNull
    public static EbkChatActivityChatLayoutBinding inflate(@NonNull LayoutInflater inflater, 
                                                            @Nullable ViewGroup parent, 
                                                            boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 282, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxy.isSupported) {
            return (EbkChatActivityChatLayoutBinding) proxy.result;
        }
        AppMethodBeat.i(2702);
        // attachToRoot is always false here, so the parent, when given, is used only to build
        // layout params; attaching is decided on the next line.
        final View root = inflater.inflate(R.layout.ebk_chat_activity_chat_layout, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatActivityChatLayoutBinding binding = bind(root);
        AppMethodBeat.o(2702);
        return binding;
    }

    @NonNull
    public static EbkChatActivityChatLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 283,
                new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatActivityChatLayoutBinding) proxy.result;
        }
        AppMethodBeat.i(2713);
        // id holds the ID of the lookup in progress, so that after a break it names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path after it; the
        // return inside is reached only when all 26 lookups succeed. For example, if the layout
        // lacks R.id.flTrans, the first nine lookups pass, id is R.id.flTrans at the break, and
        // the exception message names it.
        missingId: {
            id = R.id.chat_title;
            // findChildViewById searches rootView's descendants and returns a generic type, so a
            // view with the right ID but an incompatible class fails with a ClassCastException at
            // this assignment instead of taking the missing-ID path.
            AppCompatTextView chatTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatTitle == null) {
                break missingId;
            }

            // The RecyclerView is looked up under chet_rv, not under a name matching
            // chatRecyclerView.
            id = R.id.chet_rv;
            RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chatRecyclerView == null) {
                break missingId;
            }

            id = R.id.company_im_hotelname;
            TextView companyHotelName = ViewBindings.findChildViewById(rootView, id);
            if (companyHotelName == null) {
                break missingId;
            }

            id = R.id.company_im_tips;
            LinearLayout companyImTips = ViewBindings.findChildViewById(rootView, id);
            if (companyImTips == null) {
                break missingId;
            }

            id = R.id.complete_session_tips;
            LinearLayout completeSessionTips = ViewBindings.findChildViewById(rootView, id);
            if (completeSessionTips == null) {
                break missingId;
            }

            id = R.id.ebkChatBack_img;
            AppCompatImageView ebkChatBackImg = ViewBindings.findChildViewById(rootView, id);
            if (ebkChatBackImg == null) {
                break missingId;
            }

            id = R.id.ebkChatContent_frame;
            FrameLayout ebkChatContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (ebkChatContentContainer == null) {
                break missingId;
            }

            id = R.id.ebkChatTitle_layout;
            RelativeLayout ebkChatTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (ebkChatTitleLayout == null) {
                break missingId;
            }

            // The bottom container is looked up under flBottom, while the field is named
            // ebkChatBottomContainer.
            id = R.id.flBottom;
            FrameLayout ebkChatBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (ebkChatBottomContainer == null) {
                break missingId;
            }

            id = R.id.flTrans;
            FrameLayout flTrans = ViewBindings.findChildViewById(rootView, id);
            if (flTrans == null) {
                break missingId;
            }

            id = R.id.image_gallery;
            GalleryView imageGallery = ViewBindings.findChildViewById(rootView, id);
            if (imageGallery == null) {
                break missingId;
            }

            id = R.id.inputContent_layout;
            LinearLayout inputContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputContentLayout == null) {
                break missingId;
            }

            id = R.id.input_pan_view;
            EbkChatRichTextEditor inputPanView = ViewBindings.findChildViewById(rootView, id);
            if (inputPanView == null) {
                break missingId;
            }

            id = R.id.is_force_send_order;
            LinearLayout isForceSendOrder = ViewBindings.findChildViewById(rootView, id);
            if (isForceSendOrder == null) {
                break missingId;
            }

            id = R.id.is_force_send_order_text;
            EbkI18nTextView isForceSendOrderText = ViewBindings.findChildViewById(rootView, id);
            if (isForceSendOrderText == null) {
                break missingId;
            }

            id = R.id.ivIconSource;
            ImageView ivIconSource = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSource == null) {
                break missingId;
            }

            id = R.id.ivIconSourceTop;
            ImageView ivIconSourceTop = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSourceTop == null) {
                break missingId;
            }

            id = R.id.ivIconSourceTopMinor;
            ImageView ivIconSourceTopMinor = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSourceTopMinor == null) {
                break missingId;
            }

            id = R.id.llTagBottom;
            LinearLayout llTagBottom = ViewBindings.findChildViewById(rootView, id);
            if (llTagBottom == null) {
                break missingId;
            }

            id = R.id.llTagTop;
            LinearLayout llTagTop = ViewBindings.findChildViewById(rootView, id);
            if (llTagTop == null) {
                break missingId;
            }

            id = R.id.message_layout;
            FrameLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.rl_chat_title;
            LinearLayout rlChatTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlChatTitle == null) {
                break missingId;
            }

            id = R.id.tvDisableSendTips;
            EbkI18nTextView tvDisableSendTips = ViewBindings.findChildViewById(rootView, id);
            if (tvDisableSendTips == null) {
                break missingId;
            }

            id = R.id.tvSubHotelName;
            AppCompatTextView tvSubHotelName = ViewBindings.findChildViewById(rootView, id);
            if (tvSubHotelName == null) {
                break missingId;
            }

            id = R.id.tvTags;
            TextView tvTags = ViewBindings.findChildViewById(rootView, id);
            if (tvTags == null) {
                break missingId;
            }

            id = R.id.tvTagsTopMinor;
            TextView tvTagsTopMinor = ViewBindings.findChildViewById(rootView, id);
            if (tvTagsTopMinor == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all 26 children are found, so a
            // root of another type fails with a ClassCastException at this point.
            EbkChatActivityChatLayoutBinding binding = new EbkChatActivityChatLayoutBinding(
                (LinearLayout) rootView,
                rlChatTitle,
                ebkChatTitleLayout,
                ebkChatBackImg,
                chatTitle,
                tvSubHotelName,
                ivIconSourceTop,
                tvTags,
                ivIconSourceTopMinor,
                tvTagsTopMinor,
                llTagTop,
                chatRecyclerView,
                messageLayout,
                companyHotelName,
                companyImTips,
                completeSessionTips,
                ebkChatContentContainer,
                flTrans,
                imageGallery,
                ebkChatBottomContainer,
                inputPanView,
                llTagBottom,
                ivIconSource,
                tvDisableSendTips,
                isForceSendOrder,
                isForceSendOrderText,
                inputContentLayout
            );
            // The tracing exit call is made before returning, so it stays paired with the entry
            // call.
            AppMethodBeat.o(2713);
            return binding;
        }
        // getResourceName turns the integer ID into its package:type/name form for the message,
        // and it throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit trace is recorded before the throw, so a failed bind still closes its
        // AppMethodBeat.i pair.
        AppMethodBeat.o(2713);
        throw exception;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This implements ViewBinding.getRoot: a patched result is returned if one is supported;
        // otherwise it falls back to getRootView, widened to View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 284, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }
}
