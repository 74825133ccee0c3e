/*
 * Binds the views of the fragment_login_qunar layout, whose root must be a FrameLayout, to typed
 * final fields. The one-argument inflate delegates to the three-argument one, which inflates,
 * optionally attaches to a parent and then calls bind. bind resolves 15 required child views in a
 * fixed order and either builds the instance or throws, naming the first id it could not find.
 * Each public method except getRootLayout first offers its call to Robust's PatchProxy, and
 * returns the proxy's result whenever that result reports isSupported.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentLoginQunarBinding implements ViewBinding {
    /**
     * Passed to PatchProxy.proxy by getRoot, both inflate overloads and bind on every call. This
     * class only reads it and never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the bound layout, exposed as FrameLayout by getRootLayout and as View by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public view field is final, set once by the constructor, and non-null because bind
     * rejects any missing view before constructing.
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

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final TextView loginTypeTv;

    @NonNull
    public final LinearLayout mobilePhoneLoginLayout;

    @NonNull
    public final ClearAppCompatEditText mobilePhoneNumEdit;

    @NonNull
    public final ClearAppCompatEditText passwordCodeEdit;

    @NonNull
    public final TextView passwordCodeSendTv;

    @NonNull
    public final ClearAppCompatEditText passwordEdit;

    @NonNull
    public final AppCompatImageView passwordEyeableImg;

    /**
     * Filled from R.id.rl_captcha, an id that does not follow the field name.
     */
    @NonNull
    public final RelativeLayout captchaContainer;

    @NonNull
    public final ClearAppCompatEditText userEdit;

    /**
     * Called only from bind, once all 15 views are found. Five parameters are
     * ClearAppCompatEditText, so a swapped argument would compile but bind the wrong field.
     */
    private FragmentLoginQunarBinding(@NonNull FrameLayout rootView,
                                      @NonNull LinearLayout accountLoginLayout,
                                      @NonNull ClearAppCompatEditText captchaEdit, @NonNull ImageView captchaImg,
                                      @NonNull LinearLayoutCompat captchaLayout, @NonNull TextView captchaTv,
                                      @NonNull TextView loginButton, @NonNull TextView loginTypeTv,
                                      @NonNull LinearLayout mobilePhoneLoginLayout,
                                      @NonNull ClearAppCompatEditText mobilePhoneNumEdit,
                                      @NonNull ClearAppCompatEditText passwordCodeEdit,
                                      @NonNull TextView passwordCodeSendTv, @NonNull ClearAppCompatEditText passwordEdit,
                                      @NonNull AppCompatImageView passwordEyeableImg,
                                      @NonNull RelativeLayout captchaContainer,
                                      @NonNull ClearAppCompatEditText userEdit) {
        this.rootView = rootView;
        this.accountLoginLayout = accountLoginLayout;
        this.captchaEdit = captchaEdit;
        this.captchaImg = captchaImg;
        this.captchaLayout = captchaLayout;
        this.captchaTv = captchaTv;
        this.loginButton = loginButton;
        this.loginTypeTv = loginTypeTv;
        this.mobilePhoneLoginLayout = mobilePhoneLoginLayout;
        this.mobilePhoneNumEdit = mobilePhoneNumEdit;
        this.passwordCodeEdit = passwordCodeEdit;
        this.passwordCodeSendTv = passwordCodeSendTv;
        this.passwordEdit = passwordEdit;
        this.passwordEyeableImg = passwordEyeableImg;
        this.captchaContainer = captchaContainer;
        this.userEdit = userEdit;
    }

    /**
     * Returns the stored root typed as FrameLayout, with no PatchProxy check.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Passes this instance and false, where the static methods pass null and true. A supported
        // result replaces the root as the return value.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 884, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Without a supported proxy result, this is the same FrameLayout that getRootLayout
        // returns.
        return getRootLayout();
    }

    @NonNull
    public static FragmentLoginQunarBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument and class arrays describe the single LayoutInflater parameter.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 881, new Class[]{LayoutInflater.class}, FragmentLoginQunarBinding.class);
        if (proxy.isSupported) {
            return (FragmentLoginQunarBinding) proxy.result;
        }
        // With attachToParent false, the null parent is never used by addView.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static FragmentLoginQunarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is boxed as a Byte of 1 or 0, while the class array declares it as
        // Boolean.TYPE.
        Object[] objArr = {inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = LayoutInflater.class;
        clsArr[1] = ViewGroup.class;
        clsArr[2] = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 882, clsArr, FragmentLoginQunarBinding.class);
        if (proxy.isSupported) {
            return (FragmentLoginQunarBinding) proxy.result;
        }
        // attachToRoot is false, so the returned view is the layout's own root, which bind needs,
        // while a given parent can still supply layout params.
        View root = inflater.inflate(R.layout.fragment_login_qunar, parent, false);
        if (attachToParent) {
            // The root is attached before bind, so it remains in parent even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginQunarBinding bind(@NonNull View rootView) {
        // A supported proxy result skips every lookup below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 883, new Class[]{View.class}, FragmentLoginQunarBinding.class);
        if (proxy.isSupported) {
            return (FragmentLoginQunarBinding) proxy.result;
        }
        // id tracks the lookup in progress, so the throw names the failing view. For example, if
        // loginType_tv is absent, id still equals R.id.loginType_tv at the throw.
        int id = R.id.accountLogin_layout;
        // Each result is assigned to its declared widget type, so a view of another class under
        // that id throws ClassCastException instead of the missing-view exception.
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
                            id = R.id.login_button;
                            TextView loginButton = rootView.findViewById(R.id.login_button);
                            if (loginButton != null) {
                                id = R.id.loginType_tv;
                                TextView loginTypeTv = rootView.findViewById(R.id.loginType_tv);
                                if (loginTypeTv != null) {
                                    id = R.id.mobilePhoneLogin_layout;
                                    LinearLayout mobilePhoneLoginLayout = rootView.findViewById(R.id.mobilePhoneLogin_layout);
                                    if (mobilePhoneLoginLayout != null) {
                                        id = R.id.mobilePhoneNum_edit;
                                        ClearAppCompatEditText mobilePhoneNumEdit = rootView.findViewById(R.id.mobilePhoneNum_edit);
                                        if (mobilePhoneNumEdit != null) {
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
                                                            id = R.id.rl_captcha;
                                                            RelativeLayout captchaContainer = rootView.findViewById(R.id.rl_captcha);
                                                            if (captchaContainer != null) {
                                                                id = R.id.user_edit;
                                                                ClearAppCompatEditText userEdit = rootView.findViewById(R.id.user_edit);
                                                                if (userEdit != null) {
                                                                    // Reached only when all 15 lookups succeeded. A root
                                                                    // that is not a FrameLayout throws
                                                                    // ClassCastException at this cast.
                                                                    return new FragmentLoginQunarBinding((FrameLayout) rootView,
                                                                            accountLoginLayout, captchaEdit, captchaImg,
                                                                            captchaLayout, captchaTv, loginButton,
                                                                            loginTypeTv, mobilePhoneLoginLayout,
                                                                            mobilePhoneNumEdit, passwordCodeEdit,
                                                                            passwordCodeSendTv, passwordEdit, passwordEyeableImg,
                                                                            captchaContainer, userEdit);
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
        // Reached only after a null lookup. The message carries the id's full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
