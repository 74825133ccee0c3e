/*
 * Binds the left-side question-and-answer chat item layout, resolving eleven child views into
 * final fields so callers can reach them without their own lookups. Both inflate overloads end in
 * bind, which checks each child in a fixed order and throws as soon as one is absent. Every public
 * static method and getRoot first offers the call to the Robust PatchProxy and runs its own body
 * only when no patch takes it. Each such body is framed by AppMethodBeat entry and exit marks for
 * method tracing.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class EbkChatViewChatItemQaLeftBinding implements ViewBinding {
    /**
     * Robust patch hook shared by all instances; every guarded method passes it to
     * PatchProxy.proxy, which uses it to decide whether a replacement runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout artificialLl;
    @NonNull
    public final LinearLayout changeQuestion;
    @NonNull
    public final RelativeLayout customPraiseLayout;
    @NonNull
    public final LinearLayout decorateAiLl;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView messagePraiseIconSupport;
    @NonNull
    public final ImageView messagePraiseIconUnSupport;
    @NonNull
    public final TextView qaAnswerTv;
    @NonNull
    public final TextView qaListTitleTv;
    @NonNull
    public final LinearLayout questionLl;
    @NonNull
    public final LinearLayout questionRootLl;
    /**
     * Holds the same LinearLayout as rootLayout, because bind passes the root view for both, so
     * this public field exposes the root that getRoot returns.
     */
    @NonNull
    public final LinearLayout rootContainer;
    /**
     * Private root view; callers reach it through getRootLayout or getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public static EbkChatViewChatItemQaLeftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // If an installed patch claims this method, its result is cast and returned, and the body
        // below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 517,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemQaLeftBinding) result.result;
        }
        // Entry and exit marks must stay paired, so every return or throw path below calls o with
        // the same number given to i.
        AppMethodBeat.i(2872);
        // Inflates with no parent and no attaching, so the root gets no LayoutParams from a
        // container until the caller adds it somewhere.
        EbkChatViewChatItemQaLeftBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2872);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemQaLeftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the Class array
        // still declares boolean.class for the signature match.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 518, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemQaLeftBinding) result.result;
        }
        AppMethodBeat.i(2882);
        // Passing viewGroup as the root with attachToRoot false lets the inflater build
        // LayoutParams for that parent without adding the view yet.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_qa_left, viewGroup, false);
        // Attaching by hand keeps the inflated item, not the parent, as the view handed to bind;
        // with attachToParent true and a null viewGroup, addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemQaLeftBinding bind = bind(inflate);
        AppMethodBeat.o(2882);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemQaLeftBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 519,
                new Class[]{View.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemQaLeftBinding) result.result;
        }
        AppMethodBeat.i(2899);
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than with the missing-view message.
        LinearLayout rootLayout = (LinearLayout) view;
        // missingId moves to each id just before that id is looked up, so when a lookup returns
        // null it names that view. Example: artificial_ll found and change_question absent leaves
        // missingId at change_question, and the exception message names it.
        int missingId = R.id.artificial_ll;
        // findChildViewById searches the views beneath the given root and returns null when none
        // has the id, which drives the nested checks.
        LinearLayout artificialLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.artificial_ll);
        if (artificialLl != null) {
            missingId = R.id.change_question;
            LinearLayout changeQuestion = (LinearLayout) ViewBindings.findChildViewById(view, R.id.change_question);
            if (changeQuestion != null) {
                missingId = R.id.decorate_ai_ll;
                LinearLayout decorateAiLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.decorate_ai_ll);
                if (decorateAiLl != null) {
                    missingId = R.id.divider;
                    View divider = ViewBindings.findChildViewById(view, R.id.divider);
                    if (divider != null) {
                        missingId = R.id.message_praise_icon_support;
                        ImageView praiseIconSupport = (ImageView) ViewBindings.findChildViewById(view, R.id.message_praise_icon_support);
                        if (praiseIconSupport != null) {
                            missingId = R.id.message_praise_icon_un_support;
                            ImageView praiseIconUnSupport = (ImageView) ViewBindings.findChildViewById(view, R.id.message_praise_icon_un_support);
                            if (praiseIconUnSupport != null) {
                                missingId = R.id.qaAnswer_tv;
                                TextView qaAnswerTv = (TextView) ViewBindings.findChildViewById(view, R.id.qaAnswer_tv);
                                if (qaAnswerTv != null) {
                                    missingId = R.id.qaListTitle_tv;
                                    TextView qaListTitleTv = (TextView) ViewBindings.findChildViewById(view, R.id.qaListTitle_tv);
                                    if (qaListTitleTv != null) {
                                        missingId = R.id.question_ll;
                                        LinearLayout questionLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.question_ll);
                                        if (questionLl != null) {
                                            missingId = R.id.question_root_ll;
                                            LinearLayout questionRootLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.question_root_ll);
                                            if (questionRootLl != null) {
                                                missingId = R.id.rl_ebk_chat_item_text_custom_praise;
                                                RelativeLayout customPraiseLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_ebk_chat_item_text_custom_praise);
                                                if (customPraiseLayout != null) {
                                                    // rootLayout is passed twice, filling both the
                                                    // private rootLayout and the public rootContainer
                                                    // with the same view.
                                                    EbkChatViewChatItemQaLeftBinding binding = new EbkChatViewChatItemQaLeftBinding(rootLayout, rootLayout, artificialLl, changeQuestion, decorateAiLl, divider, praiseIconSupport, praiseIconUnSupport, qaAnswerTv, qaListTitleTv, questionLl, questionRootLl, customPraiseLayout);
                                                    AppMethodBeat.o(2899);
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
        // Reached only when a lookup returns null; the exit mark is recorded before the throw so
        // the trace stays balanced.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2899);
        throw nullPointerException;
    }

    /**
     * Private, so instances come only from bind, which has already verified that every argument is
     * non-null.
     */
    private EbkChatViewChatItemQaLeftBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout rootContainer, @NonNull LinearLayout artificialLl, @NonNull LinearLayout changeQuestion, @NonNull LinearLayout decorateAiLl, @NonNull View divider, @NonNull ImageView messagePraiseIconSupport, @NonNull ImageView messagePraiseIconUnSupport, @NonNull TextView qaAnswerTv, @NonNull TextView qaListTitleTv, @NonNull LinearLayout questionLl, @NonNull LinearLayout questionRootLl, @NonNull RelativeLayout customPraiseLayout) {
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
        this.artificialLl = artificialLl;
        this.changeQuestion = changeQuestion;
        this.decorateAiLl = decorateAiLl;
        this.divider = divider;
        this.messagePraiseIconSupport = messagePraiseIconSupport;
        this.messagePraiseIconUnSupport = messagePraiseIconUnSupport;
        this.qaAnswerTv = qaAnswerTv;
        this.qaListTitleTv = qaListTitleTv;
        this.questionLl = questionLl;
        this.questionRootLl = questionRootLl;
        this.customPraiseLayout = customPraiseLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 520, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Falls back to getRootLayout, which has no patch check of its own.
        return getRootLayout();
    }
}
