/*
 * Looks up six views of the login screen by resource id and stores them in the matching fields of
 * a LoginActivity. Unbinding clears those fields again. The one-argument constructor binds against
 * the activity window's decor view, so it must run after the activity has set its content view.
 * Each binding can be unbound only once.
 */
package com.ctrip.ebooking.aphone.ui.login;


import com.ctrip.minotro.aphone.ui.login.LoginActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from source or
        // the view is not of the requested type, so the layout must contain all six ids.
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", TextView.class);
        target.userEdit = Utils.findRequiredViewAsType(source, R.id.user_edit, "field 'userEdit'", ClearAppCompatEditText.class);
        target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'pwdEdit'", ClearAppCompatEditText.class);
        target.captchaEdit = Utils.findRequiredViewAsType(source, R.id.captcha_edit, "field 'captchaEdit'", ClearAppCompatEditText.class);
        target.captchaImg = Utils.findRequiredViewAsType(source, R.id.captcha_img, "field 'captchaImg'", ImageView.class);
        target.captchaTv = Utils.findRequiredViewAsType(source, R.id.captcha_tv, "field 'captchaTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws rather than passing quietly, because the first call has already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginButton = null;
        target.userEdit = null;
        target.pwdEdit = null;
        target.captchaEdit = null;
        target.captchaImg = null;
        target.captchaTv = null;
    }
}
