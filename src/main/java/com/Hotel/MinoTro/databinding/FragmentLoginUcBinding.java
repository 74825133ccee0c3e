/*
 * Binds the fragment_login_uc layout, a FrameLayout root holding an account form, a mobile phone
 * form, captcha input, privacy policy controls and the login button, and exposes 21 of its
 * descendants as final fields. bind resolves those children by id one after another, each only
 * after all earlier lookups succeeded, and passes them with the root to the private constructor in
 * that same order. The first id that resolves to null ends the chain with a NullPointerException
 * naming it. Both inflate overloads end in bind, so every construction path runs all 21 lookups.
 * Each method except getRootLayout checks PatchProxy first and returns its result when supported.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FragmentLoginUcBinding implements ViewBinding {
    /**
     * Consulted by every PatchProxy.proxy call in the class, from the static factories and from
     * getRoot; when the result reports isSupported the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout accountLoginLayout;
    @NonNull
    public final ClearAppCompatEditText captchaEdit;
    /**
     * Bound from R.id.captcha_img; the next two fields come from captcha_layout and captcha_tv.
     */
    @NonNull
    public final ImageView captchaImage;
    @NonNull
    public final LinearLayoutCompat captchaLayout;
    @NonNull
    public final TextView captchaText;
    /**
     * Bound from R.id.rl_captcha, not from a captcha-prefixed id, and passed as the second-to-last
     * lookup in bind.
     */
    @NonNull
    public final RelativeLayout captchaRelativeLayout;
    /**
     * Bound from R.id.tvForgetPwd, the last lookup before user_edit.
     */
    @NonNull
    public final AppCompatTextView forgetPasswordText;
    /**
     * Bound from R.id.llPrivacy; privacyPolicyText, privacyPolicyCheck, privacyPolicyPreText and
     * privacyPolicyTips come from privacy_policy, privacy_policy_check, privacy_policy_pre and
     * privacy_policy_tips.
     */
    @NonNull
    public final LinearLayout privacyLayout;
    /**
     * Both loginButton and loginTypeText are plain TextView fields, bound from login_button and
     * loginType_tv.
     */
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TextView loginTypeText;
    @NonNull
    public final LinearLayout mobilePhoneLoginLayout;
    @NonNull
    public final ClearAppCompatEditText mobilePhoneNumEdit;
    @NonNull
    public final ClearAppCompatEditText passwordCodeEdit;
    /**
     * Bound from R.id.passwordCodeSend_tv, a TextView next to the passwordCode_edit input.
     */
    @NonNull
    public final TextView passwordCodeSendText;
    @NonNull
    public final ClearAppCompatEditText passwordEdit;
    /**
     * Bound from R.id.passwordEyeable_img; its type is AppCompatImageView, unlike captchaImage,
     * which is a plain ImageView.
     */
    @NonNull
    public final AppCompatImageView passwordEyeableImage;
    @NonNull
    public final AppCompatTextView privacyPolicyText;
    @NonNull
    public final AppCompatImageView privacyPolicyCheck;
    @NonNull
    public final AppCompatTextView privacyPolicyPreText;
    @NonNull
    public final TextView privacyPolicyTips;
    @NonNull
    public final ClearAppCompatEditText userEdit;
    /**
     * Declared as FrameLayout, so bind casts the root view to that type.
     */
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order. Five are
     * ClearAppCompatEditText and five are TextView, so swapping two of the same type still
     * compiles but puts the wrong widget into a field. Example: trading the mobilePhoneNum_edit
     * and passwordCode_edit arguments would make mobilePhoneNumEdit point at the code input.
     */
    private FragmentLoginUcBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull ClearAppCompatEditText clearAppCompatEditText, @NonNull ImageView imageView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout3, @NonNull ClearAppCompatEditText clearAppCompatEditText2, @NonNull ClearAppCompatEditText clearAppCompatEditText3, @NonNull TextView textView4, @NonNull ClearAppCompatEditText clearAppCompatEditText4, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView2, @NonNull TextView textView5, @NonNull RelativeLayout relativeLayout, @NonNull AppCompatTextView appCompatTextView3, @NonNull ClearAppCompatEditText clearAppCompatEditText5) {
        this.rootLayout = frameLayout;
        this.accountLoginLayout = linearLayout;
        this.captchaEdit = clearAppCompatEditText;
        this.captchaImage = imageView;
        this.captchaLayout = linearLayoutCompat;
        this.captchaText = textView;
        this.privacyLayout = linearLayout2;
        this.loginButton = textView2;
        this.loginTypeText = textView3;
        this.mobilePhoneLoginLayout = linearLayout3;
        this.mobilePhoneNumEdit = clearAppCompatEditText2;
        this.passwordCodeEdit = clearAppCompatEditText3;
        this.passwordCodeSendText = textView4;
        this.passwordEdit = clearAppCompatEditText4;
        this.passwordEyeableImage = appCompatImageView;
        this.privacyPolicyText = appCompatTextView;
        this.privacyPolicyCheck = appCompatImageView2;
        this.privacyPolicyPreText = appCompatTextView2;
        this.privacyPolicyTips = textView5;
        this.captchaRelativeLayout = relativeLayout;
        this.forgetPasswordText = appCompatTextView3;
        this.userEdit = clearAppCompatEditText5;
    }

    @NonNull
    public static FragmentLoginUcBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 625, new Class[]{View.class});
        if (proxy.isSupported) {
            return (FragmentLoginUcBinding) proxy.result;
        }
        AppMethodBeat.i(2991);
        // i is reassigned before every lookup, so at the throw it holds the id that failed. If
        // everything through passwordCode_edit is found but passwordCodeSend_tv is missing, the
        // message names passwordCodeSend_tv and the remaining nine lookups never run.
        int i = R.id.accountLogin_layout;
        // Each check sits inside the previous one, so at most one missing view is reported per
        // call; fixing it may reveal the next missing id on the following run.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.accountLogin_layout);
        if (linearLayout != null) {
            i = R.id.captcha_edit;
            // The casts are checked at runtime: a view of another type under one of these ids
            // throws ClassCastException, not the missing-view NullPointerException.
            ClearAppCompatEditText clearAppCompatEditText = (ClearAppCompatEditText) ViewBindings.findChildViewById(view, R.id.captcha_edit);
            if (clearAppCompatEditText != null) {
                i = R.id.captcha_img;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.captcha_img);
                if (imageView != null) {
                    i = R.id.captcha_layout;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.captcha_layout);
                    if (linearLayoutCompat != null) {
                        i = R.id.captcha_tv;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.captcha_tv);
                        if (textView != null) {
                            i = R.id.llPrivacy;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llPrivacy);
                            if (linearLayout2 != null) {
                                i = R.id.login_button;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.login_button);
                                if (textView2 != null) {
                                    i = R.id.loginType_tv;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.loginType_tv);
                                    if (textView3 != null) {
                                        i = R.id.mobilePhoneLogin_layout;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.mobilePhoneLogin_layout);
                                        if (linearLayout3 != null) {
                                            i = R.id.mobilePhoneNum_edit;
                                            ClearAppCompatEditText clearAppCompatEditText2 = (ClearAppCompatEditText) ViewBindings.findChildViewById(view, R.id.mobilePhoneNum_edit);
                                            if (clearAppCompatEditText2 != null) {
                                                i = R.id.passwordCode_edit;
                                                ClearAppCompatEditText clearAppCompatEditText3 = (ClearAppCompatEditText) ViewBindings.findChildViewById(view, R.id.passwordCode_edit);
                                                if (clearAppCompatEditText3 != null) {
                                                    i = R.id.passwordCodeSend_tv;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.passwordCodeSend_tv);
                                                    if (textView4 != null) {
                                                        i = R.id.password_edit;
                                                        ClearAppCompatEditText clearAppCompatEditText4 = (ClearAppCompatEditText) ViewBindings.findChildViewById(view, R.id.password_edit);
                                                        if (clearAppCompatEditText4 != null) {
                                                            i = R.id.passwordEyeable_img;
                                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.passwordEyeable_img);
                                                            if (appCompatImageView != null) {
                                                                i = R.id.privacy_policy;
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.privacy_policy);
                                                                if (appCompatTextView != null) {
                                                                    i = R.id.privacy_policy_check;
                                                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.privacy_policy_check);
                                                                    if (appCompatImageView2 != null) {
                                                                        i = R.id.privacy_policy_pre;
                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.privacy_policy_pre);
                                                                        if (appCompatTextView2 != null) {
                                                                            i = R.id.privacy_policy_tips;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.privacy_policy_tips);
                                                                            if (textView5 != null) {
                                                                                i = R.id.rl_captcha;
                                                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_captcha);
                                                                                if (relativeLayout != null) {
                                                                                    i = R.id.tvForgetPwd;
                                                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvForgetPwd);
                                                                                    if (appCompatTextView3 != null) {
                                                                                        i = R.id.user_edit;
                                                                                        ClearAppCompatEditText clearAppCompatEditText5 = (ClearAppCompatEditText) ViewBindings.findChildViewById(view, R.id.user_edit);
                                                                                        if (clearAppCompatEditText5 != null) {
                                                                                            // Reached only when all 21 lookups are non-null; the
                                                                                            // root must also be a FrameLayout or this cast
                                                                                            // throws ClassCastException.
                                                                                            FragmentLoginUcBinding binding = new FragmentLoginUcBinding((FrameLayout) view, linearLayout, clearAppCompatEditText, imageView, linearLayoutCompat, textView, linearLayout2, textView2, textView3, linearLayout3, clearAppCompatEditText2, clearAppCompatEditText3, textView4, clearAppCompatEditText4, appCompatImageView, appCompatTextView, appCompatImageView2, appCompatTextView2, textView5, relativeLayout, appCompatTextView3, clearAppCompatEditText5);
                                                                                            AppMethodBeat.o(2991);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The name comes from the root view's Resources, so it is the full resource name of
        // whichever id i held when the chain stopped.
        String resourceName = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // The trace is closed before throwing so AppMethodBeat.i and o stay paired on this exit as
        // on the success path.
        AppMethodBeat.o(2991);
        throw nullPointerException;
    }

    @NonNull
    public static FragmentLoginUcBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 623, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (FragmentLoginUcBinding) proxy.result;
        }
        AppMethodBeat.i(2965);
        // A null parent with false means no parent layout params are applied and no addView
        // happens.
        FragmentLoginUcBinding inflate = inflate(layoutInflater, (ViewGroup) null, false);
        AppMethodBeat.o(2965);
        return inflate;
    }

    @NonNull
    public static FragmentLoginUcBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is passed as byte 1 or 0 in the argument array, while the class array
        // declares Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, (byte) (attachToParent ? 1 : 0)}, (Object) null, changeQuickRedirect, true, 624, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (FragmentLoginUcBinding) proxy.result;
        }
        AppMethodBeat.i(2977);
        // The inflater is told not to attach, yet a non-null viewGroup still supplies layout
        // params; attaching only happens in the addView below, which throws NullPointerException
        // for a null viewGroup with attachToParent true.
        View inflate = layoutInflater.inflate(R.layout.fragment_login_uc, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so the same lookups and the same missing-view failure apply
        // whether or not the view was attached.
        FragmentLoginUcBinding bind = bind(inflate);
        AppMethodBeat.o(2977);
        return bind;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // When unpatched this defers to getRootLayout, keeping one source for the root view.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 626, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }
}
