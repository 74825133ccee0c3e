/*
 * Binds the feedback dialog layout: a FrameLayout root holding an avatar view, a title, good and
 * bad buttons each with an image and a label, an expand control, an editable text field, a submit
 * button and a close button. Both inflate overloads end in bind. bind resolves all twelve child
 * views by id and either returns a complete binding or throws NullPointerException naming the
 * first id it could not find. Each public method except getRootLayout first lets an installed
 * PatchProxy patch supply the result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.chat.widget.EbkAvatarImageView;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 反馈弹窗
 *
 */
public final class FeedbackDialogBinding implements ViewBinding {
    /**
     * PatchProxy checks this redirect on each proxied call. Each method runs its own body unless a
     * patch for it is installed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The root is not a public field. It is reachable only through getRootLayout and getRoot.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout badBtn;

    @NonNull
    public final ImageView badImg;

    @NonNull
    public final EbkI18nTextView badTv;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final EditText complainEdit;

    @NonNull
    public final LinearLayout expandBtn;

    @NonNull
    public final LinearLayout goodBtn;

    @NonNull
    public final ImageView goodImg;

    @NonNull
    public final EbkI18nTextView goodTv;

    @NonNull
    public final EbkAvatarImageView headIcon;

    @NonNull
    public final EbkNewButton submitBtn;

    @NonNull
    public final EbkI18nTextView titleTv;

    /**
     * Arguments must arrive in the order bind passes them. Swapping two of the same type, such as
     * the ImageViews badImg and closeBtn, would still compile but bind the wrong views.
     */
    private FeedbackDialogBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout badBtn,
            @NonNull ImageView badImg, @NonNull EbkI18nTextView badTv,
            @NonNull ImageView closeBtn, @NonNull EditText complainEdit,
            @NonNull LinearLayout expandBtn, @NonNull LinearLayout goodBtn,
            @NonNull ImageView goodImg, @NonNull EbkI18nTextView goodTv,
            @NonNull EbkAvatarImageView headIcon, @NonNull EbkNewButton submitBtn,
            @NonNull EbkI18nTextView titleTv) {
        this.rootLayout = rootLayout;
        this.badBtn = badBtn;
        this.badImg = badImg;
        this.badTv = badTv;
        this.closeBtn = closeBtn;
        this.complainEdit = complainEdit;
        this.expandBtn = expandBtn;
        this.goodBtn = goodBtn;
        this.goodImg = goodImg;
        this.goodTv = goodTv;
        this.headIcon = headIcon;
        this.submitBtn = submitBtn;
        this.titleTv = titleTv;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A patch may supply the root. Otherwise the root comes from getRootLayout, which is never
        // proxied.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 610, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 607,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (FeedbackDialogBinding) result.result;
        }
        AppMethodBeat.i(2925);
        // Delegates with no parent and no attach, so the dialog root comes back detached.
        FeedbackDialogBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2925);
        return binding;
    }

    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 608, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (FeedbackDialogBinding) result.result;
        }
        AppMethodBeat.i(2936);
        // The layout is inflated without attaching, so the parent only supplies layout params. The
        // explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent. A null parent with attachToParent set to true
            // throws NullPointerException here.
            parent.addView(root);
        }
        FeedbackDialogBinding binding = bind(root);
        AppMethodBeat.o(2936);
        return binding;
    }

    @NonNull
    public static FeedbackDialogBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 609,
                new Class[]{View.class});
        if (result.isSupported) {
            return (FeedbackDialogBinding) result.result;
        }
        AppMethodBeat.i(2948);
        // id always holds the most recently requested id, so the error path below can name the
        // missing view.
        int id;
        // Any break leaves this block before the binding is built and continues at the error path.
        missingId: {
            // Ids are checked in this order. If both bad_btn and submit are missing, the message
            // names bad_btn.
            id = R.id.bad_btn;
            LinearLayout badBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (badBtn == null) {
                break missingId;
            }

            id = R.id.bad_img;
            ImageView badImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badImg == null) {
                break missingId;
            }

            id = R.id.bad_tv;
            EbkI18nTextView badTv = (EbkI18nTextView) ViewBindings.findChildViewById(rootView, id);
            if (badTv == null) {
                break missingId;
            }

            // Several ids differ from their field names: close fills closeBtn, complain fills
            // complainEdit, expand fills expandBtn and headicon fills headIcon.
            id = R.id.close;
            ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.complain;
            EditText complainEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (complainEdit == null) {
                break missingId;
            }

            id = R.id.expand;
            LinearLayout expandBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (expandBtn == null) {
                break missingId;
            }

            id = R.id.good_btn;
            LinearLayout goodBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (goodBtn == null) {
                break missingId;
            }

            id = R.id.good_img;
            ImageView goodImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (goodImg == null) {
                break missingId;
            }

            id = R.id.good_tv;
            EbkI18nTextView goodTv = (EbkI18nTextView) ViewBindings.findChildViewById(rootView, id);
            if (goodTv == null) {
                break missingId;
            }

            id = R.id.headicon;
            EbkAvatarImageView headIcon = (EbkAvatarImageView) ViewBindings.findChildViewById(rootView, id);
            if (headIcon == null) {
                break missingId;
            }

            id = R.id.submit;
            EbkNewButton submitBtn = (EbkNewButton) ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.title;
            EbkI18nTextView titleTv = (EbkI18nTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root cast happens only after all twelve lookups succeed. A root of the wrong
            // type that still has every child present fails here with ClassCastException rather
            // than earlier.
            FeedbackDialogBinding binding = new FeedbackDialogBinding((FrameLayout) rootView, badBtn, badImg, badTv, closeBtn,
                    complainEdit, expandBtn, goodBtn, goodImg, goodTv, headIcon, submitBtn, titleTv
                    );
            AppMethodBeat.o(2948);
            return binding;
        }
        // getResourceName converts the failed id into a readable resource name. It throws
        // Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark is recorded before the throw, so entry and exit marks stay paired when
        // binding fails.
        AppMethodBeat.o(2948);
        throw e;
    }
}
