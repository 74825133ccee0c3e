/*
 * Binds the views of the fragment_login layout to typed final fields, so callers can reach each
 * widget without looking it up again. The layout's root must be a FrameLayout. Callers either
 * inflate through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up every required child by id in a fixed order, then
 * either builds the instance through the private constructor or throws, naming the first id it
 * could not find. Each public method except getRootLayout first hands its arguments to Robust's
 * PatchProxy, and returns the proxy's result instead of running its own body whenever that result
 * reports isSupported.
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

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Passed to PatchProxy.proxy by all four patchable methods here (getRoot, both inflate
     * overloads and bind) on every call. This class only reads it and never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the bound layout, kept private and exposed typed as FrameLayout by getRootLayout and
     * as a plain View by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public view field is final and set once by the constructor from bind's lookups.
     * Because bind rejects any null lookup first, each field is non-null and refers to a view
     * inside rootView's tree.
     */
    @NonNull
    public final LinearLayout accountLoginLayout;

    @NonNull
    public final ClearAppCompatEditText captchaEdit;

    @NonNull
    public final ImageView captchaImg;

    @NonNull
    public final LinearLayoutCompat captchaLayout;

    @NonNull
    public final TextView captchaTv;

    /**
     * Filled from R.id.llPrivacy, an id that does not follow the field name. The same holds for
     * captchaContainer (rl_captcha), teleLoginImg (tele_login), wechatLoginImg (wechat_login) and
     * the tv-prefixed ids behind forgetPwdTv, passwordTv, passwordCodeTv, phoneTv and userNameTv.
     */
    @NonNull
    public final LinearLayout privacyLayout;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final LinearLayout mobilePhoneLoginLayout;

    @NonNull
    public final ClearAppCompatEditText mobilePhoneNumEdit;

    @NonNull
    public final TextView otherLoginTypeTv;

    @NonNull
    public final ClearAppCompatEditText passwordCodeEdit;

    @NonNull
    public final TextView passwordCodeSendTv;

    @NonNull
    public final ClearAppCompatEditText passwordEdit;

    @NonNull
    public final AppCompatImageView passwordEyeableImg;

    @NonNull
    public final AppCompatTextView privacyPolicy;

    @NonNull
    public final AppCompatImageView privacyPolicyCheck;

    @NonNull
    public final AppCompatTextView privacyPolicyPre;

    @NonNull
    public final TextView privacyPolicyTips;

    @NonNull
    public final RelativeLayout captchaContainer;

    @NonNull
    public final ImageView teleLoginImg;

    @NonNull
    public final AppCompatTextView forgetPwdTv;

    @NonNull
    public final TextView passwordTv;

    @NonNull
    public final TextView passwordCodeTv;

    @NonNull
    public final TextView phoneTv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final ClearAppCompatEditText userEdit;

    @NonNull
    public final ImageView wechatLoginImg;

    private FragmentLoginBinding(@NonNull FrameLayout rootView,
                                 @NonNull LinearLayout accountLoginLayout,
                                 @NonNull ClearAppCompatEditText captchaEdit, @NonNull ImageView captchaImg,
                                 @NonNull LinearLayoutCompat captchaLayout, @NonNull TextView captchaTv,
                                 @NonNull LinearLayout privacyLayout, @NonNull TextView loginButton,
                                 @NonNull LinearLayout mobilePhoneLoginLayout,
                                 @NonNull ClearAppCompatEditText mobilePhoneNumEdit,
                                 @NonNull TextView otherLoginTypeTv,
                                 @NonNull ClearAppCompatEditText passwordCodeEdit,
                                 @NonNull TextView passwordCodeSendTv, @NonNull ClearAppCompatEditText passwordEdit,
                                 @NonNull AppCompatImageView passwordEyeableImg,
                                 @NonNull AppCompatTextView privacyPolicy,
                                 @NonNull AppCompatImageView privacyPolicyCheck,
                                 @NonNull AppCompatTextView privacyPolicyPre,
                                 @NonNull TextView privacyPolicyTips,
                                 @NonNull RelativeLayout captchaContainer, @NonNull ImageView teleLoginImg,
                                 @NonNull AppCompatTextView forgetPwdTv, @NonNull TextView passwordTv,
                                 @NonNull TextView passwordCodeTv,
                                 @NonNull TextView phoneTv, @NonNull TextView userNameTv,
                                 @NonNull ClearAppCompatEditText userEdit, @NonNull ImageView wechatLoginImg) {
        this.rootView = rootView;
        this.accountLoginLayout = accountLoginLayout;
        this.captchaEdit = captchaEdit;
        this.captchaImg = captchaImg;
        this.captchaLayout = captchaLayout;
        this.captchaTv = captchaTv;
        this.privacyLayout = privacyLayout;
        this.loginButton = loginButton;
        this.mobilePhoneLoginLayout = mobilePhoneLoginLayout;
        this.mobilePhoneNumEdit = mobilePhoneNumEdit;
        this.otherLoginTypeTv = otherLoginTypeTv;
        this.passwordCodeEdit = passwordCodeEdit;
        this.passwordCodeSendTv = passwordCodeSendTv;
        this.passwordEdit = passwordEdit;
        this.passwordEyeableImg = passwordEyeableImg;
        this.privacyPolicy = privacyPolicy;
        this.privacyPolicyCheck = privacyPolicyCheck;
        this.privacyPolicyPre = privacyPolicyPre;
        this.privacyPolicyTips = privacyPolicyTips;
        this.captchaContainer = captchaContainer;
        this.teleLoginImg = teleLoginImg;
        this.forgetPwdTv = forgetPwdTv;
        this.passwordTv = passwordTv;
        this.passwordCodeTv = passwordCodeTv;
        this.phoneTv = phoneTv;
        this.userNameTv = userNameTv;
        this.userEdit = userEdit;
        this.wechatLoginImg = wechatLoginImg;
    }

    /**
     * Returns the stored root with its concrete FrameLayout type and, unlike getRoot, never routes
     * through PatchProxy.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Offers the call to PatchProxy with an empty argument array, this instance and false,
        // where the static methods below pass null and true. If the result reports isSupported,
        // its value is returned in place of the root.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 880, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Without a supported proxy result, getRoot and getRootLayout return the same FrameLayout.
        return getRootLayout();
    }

    /**
     * Inflates with no parent and no attaching, so the returned root stays detached until the
     * caller adds it somewhere.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same proxy check as getRoot but with null for the instance and true. The argument and
        // class arrays describe the single LayoutInflater parameter.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 877, new Class[]{LayoutInflater.class}, FragmentLoginBinding.class);
        if (proxy.isSupported) {
            return (FragmentLoginBinding) proxy.result;
        }
        // Passing false here means the null parent is never dereferenced by the addView branch of
        // the three-argument form.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_login and binds it. When attachToParent is true, parent must be non-null,
     * because parent.addView is then called and a null parent throws NullPointerException.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The flag is boxed as a Byte holding 1 or 0 for PatchProxy, while the class array still
        // declares its type as Boolean.TYPE. For example, attachToParent true yields Byte 1 next
        // to boolean.class.
        Object[] objArr = {inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = LayoutInflater.class;
        clsArr[1] = ViewGroup.class;
        clsArr[2] = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 878, clsArr, FragmentLoginBinding.class);
        if (proxy.isSupported) {
            return (FragmentLoginBinding) proxy.result;
        }
        // Inflates with attachToRoot false even when attaching. LayoutInflater can still use a
        // given parent to build the root's layout params, and it returns the layout's own root
        // rather than parent, which is what bind expects.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind then throws for a missing view, the
            // root stays attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view by id in a fixed order, with one nested null check per view. All
     * 27 must be found for the constructor to run; otherwise control drops out of the nest to the
     * throw at the end.
     */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Proxy check with null and true, as in the static inflate methods; a supported result
        // skips every lookup below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 879, new Class[]{View.class}, FragmentLoginBinding.class);
        if (proxy.isSupported) {
            return (FragmentLoginBinding) proxy.result;
        }
        // id always holds the id of the lookup in progress and is updated before each
        // findViewById, so the throw names the failing view. For example, if captcha_img is
        // absent, id still equals R.id.captcha_img when control reaches the end.
        int id = R.id.accountLogin_layout;
        // findViewById searches rootView itself and its descendants. Each result is assigned to
        // the declared widget type, so a view of another class under the same id throws
        // ClassCastException here rather than the missing-view exception.
        LinearLayout accountLoginLayout = rootView.findViewById(R.id.accountLogin_layout);
        if (accountLoginLayout != null) {
            id = R.id.captcha_edit;
            ClearAppCompatEditText captchaEdit = rootView.findViewById(R.id.captcha_edit);
            if (captchaEdit != null) {
                id = R.id.captcha_img;
                ImageView captchaImg = rootView.findViewById(R.id.captcha_img);
                if (captchaImg != null) {
                    id = R.id.captcha_layout;
                    LinearLayoutCompat captchaLayout = rootView.findViewById(R.id.captcha_layout);
                    if (captchaLayout != null) {
                        id = R.id.captcha_tv;
                        TextView captchaTv = rootView.findViewById(R.id.captcha_tv);
                        if (captchaTv != null) {
                            id = R.id.llPrivacy;
                            LinearLayout privacyLayout = rootView.findViewById(R.id.llPrivacy);
                            if (privacyLayout != null) {
                                id = R.id.login_button;
                                TextView loginButton = rootView.findViewById(R.id.login_button);
                                if (loginButton != null) {
                                    id = R.id.mobilePhoneLogin_layout;
                                    LinearLayout mobilePhoneLoginLayout = rootView.findViewById(R.id.mobilePhoneLogin_layout);
                                    if (mobilePhoneLoginLayout != null) {
                                        id = R.id.mobilePhoneNum_edit;
                                        ClearAppCompatEditText mobilePhoneNumEdit = rootView.findViewById(R.id.mobilePhoneNum_edit);
                                        if (mobilePhoneNumEdit != null) {
                                            id = R.id.other_loginType_tv;
                                            TextView otherLoginTypeTv = rootView.findViewById(R.id.other_loginType_tv);
                                            if (otherLoginTypeTv != null) {
                                                id = R.id.passwordCode_edit;
                                                ClearAppCompatEditText passwordCodeEdit = rootView.findViewById(R.id.passwordCode_edit);
                                                if (passwordCodeEdit != null) {
                                                    id = R.id.passwordCodeSend_tv;
                                                    TextView passwordCodeSendTv = rootView.findViewById(R.id.passwordCodeSend_tv);
                                                    if (passwordCodeSendTv != null) {
                                                        id = R.id.password_edit;
                                                        ClearAppCompatEditText passwordEdit = rootView.findViewById(R.id.password_edit);
                                                        if (passwordEdit != null) {
                                                            id = R.id.passwordEyeable_img;
                                                            AppCompatImageView passwordEyeableImg = rootView.findViewById(R.id.passwordEyeable_img);
                                                            if (passwordEyeableImg != null) {
                                                                id = R.id.privacy_policy;
                                                                AppCompatTextView privacyPolicy = rootView.findViewById(R.id.privacy_policy);
                                                                if (privacyPolicy != null) {
                                                                    id = R.id.privacy_policy_check;
                                                                    AppCompatImageView privacyPolicyCheck = rootView.findViewById(R.id.privacy_policy_check);
                                                                    if (privacyPolicyCheck != null) {
                                                                        id = R.id.privacy_policy_pre;
                                                                        AppCompatTextView privacyPolicyPre = rootView.findViewById(R.id.privacy_policy_pre);
                                                                        if (privacyPolicyPre != null) {
                                                                            id = R.id.privacy_policy_tips;
                                                                            TextView privacyPolicyTips = rootView.findViewById(R.id.privacy_policy_tips);
                                                                            if (privacyPolicyTips != null) {
                                                                                id = R.id.rl_captcha;
                                                                                RelativeLayout captchaContainer = rootView.findViewById(R.id.rl_captcha);
                                                                                if (captchaContainer != null) {
                                                                                    id = R.id.tele_login;
                                                                                    ImageView teleLoginImg = rootView.findViewById(R.id.tele_login);
                                                                                    if (teleLoginImg != null) {
                                                                                        id = R.id.tvForgetPwd;
                                                                                        AppCompatTextView forgetPwdTv = rootView.findViewById(R.id.tvForgetPwd);
                                                                                        if (forgetPwdTv != null) {
                                                                                            id = R.id.tvPassword;
                                                                                            TextView passwordTv = rootView.findViewById(R.id.tvPassword);
                                                                                            if (passwordTv != null) {
                                                                                                id = R.id.tvPasswordCode;
                                                                                                TextView passwordCodeTv = rootView.findViewById(R.id.tvPasswordCode);
                                                                                                if (passwordCodeTv != null) {
                                                                                                    id = R.id.tvPhone;
                                                                                                    TextView phoneTv = rootView.findViewById(R.id.tvPhone);
                                                                                                    if (phoneTv != null) {
                                                                                                        id = R.id.tvUserName;
                                                                                                        TextView userNameTv = rootView.findViewById(R.id.tvUserName);
                                                                                                        if (userNameTv != null) {
                                                                                                            id = R.id.user_edit;
                                                                                                            ClearAppCompatEditText userEdit = rootView.findViewById(R.id.user_edit);
                                                                                                            if (userEdit != null) {
                                                                                                                id = R.id.wechat_login;
                                                                                                                ImageView wechatLoginImg = rootView.findViewById(R.id.wechat_login);
                                                                                                                if (wechatLoginImg != null) {
                                                                                                                    // Reached only when all 27 lookups succeeded. The
                                                                                                                    // cast requires the root itself to be a FrameLayout,
                                                                                                                    // and any other root type throws ClassCastException.
                                                                                                                    // The argument order must match the constructor's
                                                                                                                    // parameter order exactly.
                                                                                                                    return new FragmentLoginBinding((FrameLayout) rootView,
                                                                                                                            accountLoginLayout, captchaEdit, captchaImg,
                                                                                                                            captchaLayout, captchaTv, privacyLayout, loginButton,
                                                                                                                            mobilePhoneLoginLayout, mobilePhoneNumEdit,
                                                                                                                            otherLoginTypeTv, passwordCodeEdit, passwordCodeSendTv,
                                                                                                                            passwordEdit, passwordEyeableImg, privacyPolicy,
                                                                                                                            privacyPolicyCheck, privacyPolicyPre, privacyPolicyTips,
                                                                                                                            captchaContainer, teleLoginImg, forgetPwdTv,
                                                                                                                            passwordTv, passwordCodeTv, phoneTv, userNameTv,
                                                                                                                            userEdit, wechatLoginImg);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored id into
        // its full resource name in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view in lookup order is reported, even when later ones are missing
        // too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
