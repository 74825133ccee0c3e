/*
 * ButterKnife view binding for the login fragment. The constructor looks up each annotated view in
 * the inflated layout and assigns it to the matching field. unbind clears those fields and drops
 * the reference to the fragment.
 */
package com.ctrip.ebooking.aphone.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;

public class LoginForQuNarFragment_ViewBinding implements Unbinder {
  private LoginForQuNarFragment target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails here. The quoted
   * field name is used only in that failure message.
   */
  @UiThread
  public LoginForQuNarFragment_ViewBinding(LoginForQuNarFragment target, View source) {
    this.target = target;

    target.userEdit = Utils.findRequiredViewAsType(source, R.id.user_edit, "field 'userEdit'", ClearAppCompatEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", ClearAppCompatEditText.class);
    target.mobilePhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.mobilePhoneNum_edit, "field 'mobilePhoneNumEdit'", ClearAppCompatEditText.class);
    target.passwordCodeEdit = Utils.findRequiredViewAsType(source, R.id.passwordCode_edit, "field 'passwordCodeEdit'", ClearAppCompatEditText.class);
    target.passwordCodeSendTv = Utils.findRequiredViewAsType(source, R.id.passwordCodeSend_tv, "field 'passwordCodeSendTv'", TextView.class);
    target.captchaTv = Utils.findRequiredViewAsType(source, R.id.captcha_tv, "field 'captchaTv'", TextView.class);
    target.captchaImg = Utils.findRequiredViewAsType(source, R.id.captcha_img, "field 'captchaImg'", ImageView.class);
    target.captchaEdit = Utils.findRequiredViewAsType(source, R.id.captcha_edit, "field 'captchaEdit'", ClearAppCompatEditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", TextView.class);
  }

  /**
   * May be called only once. The first call clears the stored target and nulls every bound view
   * field.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginForQuNarFragment target = this.target;
    // A second call finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEdit = null;
    target.passwordEdit = null;
    target.mobilePhoneNumEdit = null;
    target.passwordCodeEdit = null;
    target.passwordCodeSendTv = null;
    target.captchaTv = null;
    target.captchaImg = null;
    target.captchaEdit = null;
    target.loginButton = null;
  }
}
