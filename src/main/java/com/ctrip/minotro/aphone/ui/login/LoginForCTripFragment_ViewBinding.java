/*
 * Binds the login fragment's views to its fields and later clears them. The constructor looks up
 * each view by resource id under the given root view and checks it against the field's type.
 * Utils.findRequiredViewAsType fails with an error naming the quoted field if a view is missing or
 * has the wrong type. unbind nulls the same fields and drops target, so it works once per binding;
 * a second call throws IllegalStateException.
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

public class LoginForCTripFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private LoginForCTripFragment target;
  
  @UiThread
  public LoginForCTripFragment_ViewBinding(LoginForCTripFragment target, View view) {
    // target is set first so that unbind later clears this same fragment; each lookup below writes
    // directly into a field of the fragment.
    this.target = target;
    // Lookups run in a fixed order, and if one fails, the fields after it stay unassigned because
    // the exception ends the constructor.
    target.loginButton = Utils.findRequiredViewAsType(view, R.id.login_button, "field 'loginButton'", TextView.class);
    target.otherLoginTypeTv = Utils.findRequiredViewAsType(view, R.id.other_loginType_tv, "field 'otherLoginTypeTv'", TextView.class);
    target.userEdit = Utils.findRequiredViewAsType(view, R.id.user_edit, "field 'userEdit'", ClearAppCompatEditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(view, R.id.password_edit, "field 'pwdEdit'", ClearAppCompatEditText.class);
    target.mobilePhoneNumEdit = Utils.findRequiredViewAsType(view, R.id.mobilePhoneNum_edit, "field 'mobilePhoneNumEdit'", ClearAppCompatEditText.class);
    target.passwordCodeEdit = Utils.findRequiredViewAsType(view, R.id.passwordCode_edit, "field 'passwordCodeEdit'", ClearAppCompatEditText.class);
    target.passwordCodeSendTv = Utils.findRequiredViewAsType(view, R.id.passwordCodeSend_tv, "field 'passwordCodeSendTv'", TextView.class);
    target.captchaTv = Utils.findRequiredViewAsType(view, R.id.captcha_tv, "field 'captchaTv'", TextView.class);
    target.captchaImg = Utils.findRequiredViewAsType(view, R.id.captcha_img, "field 'captchaImg'", ImageView.class);
    target.captchaEdit = Utils.findRequiredViewAsType(view, R.id.captcha_edit, "field 'captchaEdit'", ClearAppCompatEditText.class);
    target.wechatLoginIv = Utils.findRequiredViewAsType(view, R.id.wechat_login, "field 'wechatLoginIv'", ImageView.class);
    target.teleLoginIv = Utils.findRequiredViewAsType(view, R.id.tele_login, "field 'teleLoginIv'", ImageView.class);
    // Typed as ImageView, so the view with this id in the layout must be an ImageView or a
    // subclass, or the type check fails.
    target.privacyPolicyCheck = Utils.findRequiredViewAsType(view, R.id.privacy_policy_check, "field 'privacyPolicyCheck'", ImageView.class);
    target.privacyPolicyPre = Utils.findRequiredViewAsType(view, R.id.privacy_policy_pre, "field 'privacyPolicyPre'", TextView.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(view, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    target.privacyPolicyTips = Utils.findRequiredViewAsType(view, R.id.privacy_policy_tips, "field 'privacyPolicyTips'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(view, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvPasswordCode = Utils.findRequiredViewAsType(view, R.id.tvPasswordCode, "field 'tvPasswordCode'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // If a patch handles unbind, neither target nor the fragment's fields are cleared here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11784, new Class[0], Void.TYPE).isSupported)
      return; 
    // A local copy lets target be nulled before the fragment's fields are cleared.
    LoginForCTripFragment loginForCTripFragment = this.target;
    if (loginForCTripFragment != null) {
      // Clearing target first marks this binding as used, so a second unbind finds null and
      // throws.
      this.target = null;
      // Nulls the same 21 fields the constructor set, so the fragment no longer holds references
      // to these views.
      loginForCTripFragment.loginButton = null;
      loginForCTripFragment.otherLoginTypeTv = null;
      loginForCTripFragment.userEdit = null;
      loginForCTripFragment.pwdEdit = null;
      loginForCTripFragment.mobilePhoneNumEdit = null;
      loginForCTripFragment.passwordCodeEdit = null;
      loginForCTripFragment.passwordCodeSendTv = null;
      loginForCTripFragment.captchaTv = null;
      loginForCTripFragment.captchaImg = null;
      loginForCTripFragment.captchaEdit = null;
      loginForCTripFragment.wechatLoginIv = null;
      loginForCTripFragment.teleLoginIv = null;
      loginForCTripFragment.privacyPolicyCheck = null;
      loginForCTripFragment.privacyPolicyPre = null;
      loginForCTripFragment.privacyPolicy = null;
      loginForCTripFragment.privacyPolicyTips = null;
      loginForCTripFragment.tvForgetPwd = null;
      loginForCTripFragment.tvUserName = null;
      loginForCTripFragment.tvPassword = null;
      loginForCTripFragment.tvPhone = null;
      loginForCTripFragment.tvPasswordCode = null;
      return;
    } 
    // Reached only when target is already null, that is, on a repeated unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
