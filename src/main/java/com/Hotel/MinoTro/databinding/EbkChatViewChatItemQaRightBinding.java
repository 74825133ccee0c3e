/*
 * Binds the right-side question-and-answer chat item layout, whose views cover a loading bar,
 * read-status text, a status icon and a status layout as well as the answer and list views.
 * inflate(LayoutInflater) calls the three-argument inflate, which inflates the layout and passes
 * it to bind. bind resolves seven children in a fixed order and throws a NullPointerException
 * naming the first one that is missing. Each public static method and getRoot checks the Robust
 * PatchProxy first and runs its own body, framed by AppMethodBeat marks, only when no patch
 * answers.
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

public final class EbkChatViewChatItemQaRightBinding implements ViewBinding {
    /**
     * Robust patch hook shared by all instances and handed to every PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView messageReadStatusTv;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final TextView qaAnswerTv;
    @NonNull
    public final LinearLayout qaListLayout;
    @NonNull
    public final TextView qaListTitleTv;
    /**
     * Private root view; no public field holds it, so callers use getRootLayout or getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout statusLayoutLayout;

    @NonNull
    public static EbkChatViewChatItemQaRightBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A patch result, when supported, replaces the whole method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 521,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemQaRightBinding) result.result;
        }
        AppMethodBeat.i(2859);
        // Null parent and no attaching, so the caller must add the returned root to a container
        // itself.
        EbkChatViewChatItemQaRightBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2859);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemQaRightBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 522, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemQaRightBinding) result.result;
        }
        AppMethodBeat.i(2861);
        // The parent is given only so the inflater can build matching LayoutParams; attaching is
        // left to the branch below.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_qa_right, viewGroup, false);
        // Manual add keeps bind working on the item root; a true flag with a null viewGroup throws
        // NullPointerException at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemQaRightBinding bind = bind(inflate);
        AppMethodBeat.o(2861);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemQaRightBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 523,
                new Class[]{View.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemQaRightBinding) result.result;
        }
        AppMethodBeat.i(2871);
        // missingId is set before each lookup to the id about to be tried. Example: if loading_bar
        // and messageReadStatus_tv are found but messageStatus_icon is not, the exception names
        // messageStatus_icon.
        int missingId = R.id.loading_bar;
        // Returns null when no view beneath the root carries the id, which sends control to the
        // throw at the end.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
        if (progressBar != null) {
            missingId = R.id.messageReadStatus_tv;
            TextView messageReadStatusTv = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
            if (messageReadStatusTv != null) {
                missingId = R.id.messageStatus_icon;
                ImageView messageStatusIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
                if (messageStatusIcon != null) {
                    missingId = R.id.qaAnswer_tv;
                    TextView qaAnswerTv = (TextView) ViewBindings.findChildViewById(view, R.id.qaAnswer_tv);
                    if (qaAnswerTv != null) {
                        missingId = R.id.qaList_layout;
                        LinearLayout qaListLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.qaList_layout);
                        if (qaListLayout != null) {
                            missingId = R.id.qaListTitle_tv;
                            TextView qaListTitleTv = (TextView) ViewBindings.findChildViewById(view, R.id.qaListTitle_tv);
                            if (qaListTitleTv != null) {
                                missingId = R.id.statusLayout_layout;
                                LinearLayout statusLayoutLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                                if (statusLayoutLayout != null) {
                                    // The root is cast only here, after all seven lookups succeed,
                                    // so a non-LinearLayout root that has every child fails with
                                    // ClassCastException instead of the missing-view message.
                                    EbkChatViewChatItemQaRightBinding binding = new EbkChatViewChatItemQaRightBinding((LinearLayout) view, progressBar, messageReadStatusTv, messageStatusIcon, qaAnswerTv, qaListLayout, qaListTitleTv, statusLayoutLayout);
                                    AppMethodBeat.o(2871);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exit mark is recorded before throwing, keeping the trace entry and exit paired on
        // the failure path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2871);
        throw nullPointerException;
    }

    /**
     * Private, so instances come only from bind with every view already checked non-null.
     */
    private EbkChatViewChatItemQaRightBinding(@NonNull LinearLayout rootLayout, @NonNull ProgressBar loadingBar, @NonNull TextView messageReadStatusTv, @NonNull ImageView messageStatusIcon, @NonNull TextView qaAnswerTv, @NonNull LinearLayout qaListLayout, @NonNull TextView qaListTitleTv, @NonNull LinearLayout statusLayoutLayout) {
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
        this.messageReadStatusTv = messageReadStatusTv;
        this.messageStatusIcon = messageStatusIcon;
        this.qaAnswerTv = qaAnswerTv;
        this.qaListLayout = qaListLayout;
        this.qaListTitleTv = qaListTitleTv;
        this.statusLayoutLayout = statusLayoutLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 524, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Delegates to getRootLayout, which has no patch check of its own.
        return getRootLayout();
    }
}
