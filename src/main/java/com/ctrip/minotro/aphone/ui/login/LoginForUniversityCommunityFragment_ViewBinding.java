/*
 * Binds fourteen views of a LoginForUniversityCommunityFragment layout to fields of that fragment,
 * in the ButterKnife binding style, and clears them again. The constructor looks up each required
 * view by id and assigns it to the matching field. unbind nulls the same fields and drops the
 * target reference, so a binding can be unbound only once and a second call throws.
 */
package com.ctrip.minotro.aphone.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class LoginForUniversityCommunityFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose fields are bound; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private LoginForUniversityCommunityFragment target;

    @UiThread
    public LoginForUniversityCommunityFragment_ViewBinding(LoginForUniversityCommunityFragment target, View source) {
        AppMethodBeat.i(4125);
        this.target = target;

        target.userEdit = Utils.findRequiredViewAsType(source, R.id.user_edit, "field 'userEdit'", ClearAppCompatEditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", ClearAppCompatEditText.class);
        target.mobilePhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.mobilePhoneNum_edit,
                "field 'mobilePhoneNumEdit'", ClearAppCompatEditText.class);
        target.passwordCodeEdit = Utils.findRequiredViewAsType(source, R.id.passwordCode_edit, "field 'passwordCodeEdit'",
                ClearAppCompatEditText.class);
        target.passwordCodeSendTv = Utils.findRequiredViewAsType(source, R.id.passwordCodeSend_tv, "field 'passwordCodeSendTv'",
                TextView.class);
        target.captchaTv = Utils.findRequiredViewAsType(source, R.id.captcha_tv, "field 'captchaTv'", TextView.class);
        target.captchaImg = Utils.findRequiredViewAsType(source, R.id.captcha_img, "field 'captchaImg'", ImageView.class);
        target.captchaEdit = Utils.findRequiredViewAsType(source, R.id.captcha_edit, "field 'captchaEdit'", ClearAppCompatEditText.class);
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", TextView.class);
        target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
        target.privacyPolicyPre = Utils.findRequiredViewAsType(source, R.id.privacy_policy_pre, "field 'privacyPolicyPre'", TextView.class);
        target.privacyPolicyCheck = Utils.findRequiredViewAsType(source, R.id.privacy_policy_check, "field 'privacyPolicyCheck'", ImageView.class);
        target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
        target.privacyPolicyTips = Utils.findRequiredViewAsType(source, R.id.privacy_policy_tips, "field 'privacyPolicyTips'",
                TextView.class);
        AppMethodBeat.o(4125);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9182, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4136);
        LoginForUniversityCommunityFragment target = this.target;
        // A second call finds target already null and throws; AppMethodBeat.o is called first so
        // the trace calls stay paired.
        if (target == null) {
            AppMethodBeat.o(4136);
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its own reference before the fields are reset; the local copy keeps
        // the fragment reachable for the rest of the method.
        this.target = null;

        // Nulls the same fourteen fields the constructor set, so the fragment no longer holds
        // views from the old layout.
        target.userEdit = null;
        target.passwordEdit = null;
        target.mobilePhoneNumEdit = null;
        target.passwordCodeEdit = null;
        target.passwordCodeSendTv = null;
        target.captchaTv = null;
        target.captchaImg = null;
        target.captchaEdit = null;
        target.loginButton = null;
        target.tvForgetPwd = null;
        target.privacyPolicyPre = null;
        target.privacyPolicyCheck = null;
        target.privacyPolicy = null;
        target.privacyPolicyTips = null;
        AppMethodBeat.o(4136);
    }
}
