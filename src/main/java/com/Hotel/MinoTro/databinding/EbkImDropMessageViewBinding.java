/*
 * Binds the IM drop-message view: an avatar image and nickname, content and reply text views.
 * Unlike the other bindings, inflate always attaches the layout to the given parent and then binds
 * the parent itself. getRoot therefore returns that parent rather than a view created from the
 * layout. bind finds the four children by id in a fixed order and throws NullPointerException
 * naming the first one that is missing. inflate and bind can be replaced through PatchProxy, but
 * getRoot cannot.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkImDropMessageViewBinding implements ViewBinding {
    /**
     * Read by PatchProxy in inflate and bind. getRoot does not consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds whatever view bind received. When the binding is built by inflate, this is the parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final EbkRoundImageView avatarImage;

    @NonNull
    public final AppCompatTextView contentTv;

    @NonNull
    public final AppCompatTextView nickNameTv;

    @NonNull
    public final AppCompatTextView replyTv;

    private EbkImDropMessageViewBinding(@NonNull View rootView, @NonNull EbkRoundImageView avatarImage,
            @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView nickNameTv,
            @NonNull AppCompatTextView replyTv) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.contentTv = contentTv;
        this.nickNameTv = nickNameTv;
        this.replyTv = replyTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EbkImDropMessageViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, null, changeQuickRedirect, true, 605,
                new Class[]{LayoutInflater.class, ViewGroup.class});
        if (result.isSupported) {
            return (EbkImDropMessageViewBinding) result.result;
        }
        AppMethodBeat.i(2916);
        // The null check throws before anything is inflated, and the exit mark is recorded first
        // so marks stay paired.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(2916);
            throw e;
        }
        // The two-argument inflate attaches the layout to parent, so its views become children of
        // parent.
        inflater.inflate(R.layout.ebk_im_drop_message_view, parent);
        // Binding parent rather than the inflated view works because findChildViewById searches
        // parent's children in order. A view with one of these ids that already sits in parent
        // ahead of the new views would be bound instead.
        EbkImDropMessageViewBinding binding = bind(parent);
        AppMethodBeat.o(2916);
        return binding;
    }

    @NonNull
    public static EbkImDropMessageViewBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 606,
                new Class[]{View.class});
        if (result.isSupported) {
            return (EbkImDropMessageViewBinding) result.result;
        }
        AppMethodBeat.i(2930);
        int id;
        missingId: {
            // Lookup order decides which id is reported when several views are missing. The avatar
            // is checked first.
            id = R.id.image_avatar;
            EbkRoundImageView avatarImage = (EbkRoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView contentTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            AppCompatTextView nickNameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (nickNameTv == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            AppCompatTextView replyTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (replyTv == null) {
                break missingId;
            }

            // rootView is stored exactly as given, with no cast, so a root of any View type is
            // accepted.
            EbkImDropMessageViewBinding binding = new EbkImDropMessageViewBinding(rootView, avatarImage, contentTv, nickNameTv,
                    replyTv);
            AppMethodBeat.o(2930);
            return binding;
        }
        // id still holds the last id looked up, so the message names the first required child that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark is recorded before throwing, so tracing marks stay paired on this path.
        AppMethodBeat.o(2930);
        throw e;
    }
}
