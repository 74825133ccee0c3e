/*
 * Binds the activity_login layout. inflate builds the view tree, and bind walks it to collect
 * thirty-four descendant views by id plus the ConstraintLayout root, then hands them all to the
 * private constructor, which stores them as final fields. The lookups run in a fixed nested order,
 * and the first one that returns null ends the walk with an exception naming that id. The root
 * also fills the rootLayout field, so rootLayout and getRootView return the same object. getRoot,
 * both inflate overloads and bind first offer the call to a Robust PatchProxy, and run their own
 * body only when the proxy reports no supported result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Passed to every PatchProxy call in this class; the patch it refers to decides whether a
   * method's body is replaced.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final CardView cardLogin;
  @NonNull
  public final ConstraintLayout privacyTipsLayout;
  /**
   * Typed as ClearAppCompatEditText, so the element with id etInputAccount must be that class, or
   * bind throws ClassCastException before building the binding; the same holds for inputPassword.
   */
  @NonNull
  public final ClearAppCompatEditText inputAccount;
  @NonNull
  public final ClearAppCompatEditText inputPassword;
  @NonNull
  public final ConstraintLayout passwordControl;
  @NonNull
  public final AppCompatImageView loginCheck;
  @NonNull
  public final AppCompatImageView loginWechat;
  @NonNull
  public final AppCompatImageView logoAccount;
  @NonNull
  public final AppCompatImageView logoPassword;
  @NonNull
  public final AppCompatImageView pwdVisibleSwitch;
  @NonNull
  public final AppCompatImageView titleLogo;
  /**
   * Fields typed as plain View, such as this one, are looked up without a cast, so any view class
   * in the layout satisfies them and only a missing id can fail.
   */
  @NonNull
  public final View lineBottomAccount;
  @NonNull
  public final View lineBottomPassword;
  @NonNull
  public final View lineBottomLogin;
  @NonNull
  public final LinearLayout loginPwdLayout;
  @NonNull
  public final LinearLayout loginSmsLayout;
  @NonNull
  public final LinearLayout privacyLayout;
  @NonNull
  public final AppCompatTextView privacyPolicy;
  @NonNull
  public final AppCompatTextView privacyPolicyPre;
  /**
   * Not found by id: bind fills it by casting the root view itself, so it is the same object that
   * getRootView returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatTextView loginButton;

  /**
   * Returned by getRootView and, through it, by getRoot. bind passes the same object here and to
   * rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatTextView forgetPwd;
  @NonNull
  public final AppCompatTextView loginPwdText;
  @NonNull
  public final View linePwd;
  @NonNull
  public final View lineSms;
  @NonNull
  public final AppCompatTextView loginSmsText;

  @NonNull
  public final AppCompatTextView otherLoginMode;
  @NonNull
  public final AppCompatTextView privacyTips;
  @NonNull
  public final AppCompatTextView sendCode;
  @NonNull
  public final View sendLine;
  @NonNull
  public final AppCompatTextView settingLanguage;
  @NonNull
  public final AppCompatTextView settingPrivacy;
  @NonNull
  public final AppCompatTextView titleHello;
  @NonNull
  public final View topView;
  /**
   * Filled from viewCardAnchor, which bind looks up before viewSendLine and viewTop, although it
   * is the last constructor argument.
   */
  @NonNull
  public final View cardAnchor;

  /**
   * Only bind calls this, after every lookup has returned non-null. Arguments are matched by
   * position, and the order differs from the field declarations: for example, lineBottomLogin
   * comes before lineBottomPassword here. Any change to this parameter list must be matched in the
   * call in bind, or views of the same type would be stored under the wrong field without any
   * error.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardLogin,
      @NonNull ConstraintLayout privacyTipsLayout, @NonNull ClearAppCompatEditText inputAccount, @NonNull ClearAppCompatEditText inputPassword,
                               @NonNull ConstraintLayout passwordControl, @NonNull AppCompatImageView loginCheck, @NonNull AppCompatImageView loginWechat,
                               @NonNull AppCompatImageView logoAccount, @NonNull AppCompatImageView logoPassword, @NonNull AppCompatImageView pwdVisibleSwitch,
                               @NonNull AppCompatImageView titleLogo, @NonNull View lineBottomAccount, @NonNull View lineBottomLogin, @NonNull View lineBottomPassword,
                               @NonNull LinearLayout loginPwdLayout, @NonNull LinearLayout loginSmsLayout, @NonNull LinearLayout privacyLayout,
                               @NonNull AppCompatTextView privacyPolicy, @NonNull AppCompatTextView privacyPolicyPre, @NonNull ConstraintLayout rootLayout,
                               @NonNull AppCompatTextView loginButton, @NonNull AppCompatTextView forgetPwd, @NonNull AppCompatTextView loginPwdText,
                               @NonNull View linePwd, @NonNull View lineSms, @NonNull AppCompatTextView loginSmsText, @NonNull AppCompatTextView otherLoginMode,
                               @NonNull AppCompatTextView privacyTips, @NonNull AppCompatTextView sendCode, @NonNull View sendLine, @NonNull AppCompatTextView settingLanguage,
                               @NonNull AppCompatTextView settingPrivacy, @NonNull AppCompatTextView titleHello, @NonNull View topView, @NonNull View cardAnchor) {
    this.rootView = rootView;
    this.cardLogin = cardLogin;
    this.privacyTipsLayout = privacyTipsLayout;
    this.inputAccount = inputAccount;
    this.inputPassword = inputPassword;
    this.passwordControl = passwordControl;
    this.loginCheck = loginCheck;
    this.loginWechat = loginWechat;
    this.logoAccount = logoAccount;
    this.logoPassword = logoPassword;
    this.pwdVisibleSwitch = pwdVisibleSwitch;
    this.titleLogo = titleLogo;
    this.lineBottomAccount = lineBottomAccount;
    // Assignments use the parameter names, so the differing parameter and field orders do not swap
    // the two bottom lines.
    this.lineBottomPassword = lineBottomPassword;
    this.lineBottomLogin = lineBottomLogin;
    this.loginPwdLayout = loginPwdLayout;
    this.loginSmsLayout = loginSmsLayout;
    this.privacyLayout = privacyLayout;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyPre = privacyPolicyPre;
    this.rootLayout = rootLayout;
    this.loginButton = loginButton;
    this.forgetPwd = forgetPwd;
    this.loginPwdText = loginPwdText;
    this.linePwd = linePwd;
    this.lineSms = lineSms;
    this.loginSmsText = loginSmsText;
    this.otherLoginMode = otherLoginMode;
    this.privacyTips = privacyTips;
    this.sendCode = sendCode;
    this.sendLine = sendLine;
    this.settingLanguage = settingLanguage;
    this.settingPrivacy = settingPrivacy;
    this.titleHello = titleHello;
    this.topView = topView;
    this.cardAnchor = cardAnchor;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return this.rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    // A supported proxy result replaces the normal return; otherwise the ConstraintLayout root is
    // returned typed as View.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootView();
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result short-circuits; otherwise this delegates with a null parent and no
    // attaching.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 53, new Class[]{LayoutInflater.class}, ActivityLoginBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityLoginBinding) proxyResult.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 54, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityLoginBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityLoginBinding) proxyResult.result;
    }
    // The parent is passed only for layout params, and attaching is done separately, so bind
    // always gets the layout's own ConstraintLayout root and not the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The proxy gets the root view as its only argument; a supported result is returned without
    // any lookup.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 55, new Class[]{View.class}, ActivityLoginBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityLoginBinding) proxyResult.result;
    }
    // id is set to each id just before that lookup and is read only if the chain breaks. For
    // example, if cardLogin through etInputPassword are found but flPasswordControl is not, id
    // holds flPasswordControl and the exception names it.
    int id = R.id.cardLogin;
    // findViewById searches the root and its descendants; an element of the wrong class throws
    // ClassCastException here rather than the missing-view error.
    CardView cardLogin = (CardView) rootView.findViewById(R.id.cardLogin);
    if (cardLogin != null) {
      id = R.id.clPrivacyTips;
      ConstraintLayout privacyTipsLayout = (ConstraintLayout) rootView.findViewById(R.id.clPrivacyTips);
      if (privacyTipsLayout != null) {
        id = R.id.etInputAccount;
        ClearAppCompatEditText inputAccount = (ClearAppCompatEditText) rootView.findViewById(R.id.etInputAccount);
        if (inputAccount != null) {
          id = R.id.etInputPassword;
          ClearAppCompatEditText inputPassword = (ClearAppCompatEditText) rootView.findViewById(R.id.etInputPassword);
          if (inputPassword != null) {
            id = R.id.flPasswordControl;
            ConstraintLayout passwordControl = (ConstraintLayout) rootView.findViewById(R.id.flPasswordControl);
            if (passwordControl != null) {
              id = R.id.ivLoginCheck;
              // The five image views from ivLoginCheck to ivTitleLogo are checked in this order,
              // so if several are missing, the first of them in this sequence is the one reported.
              AppCompatImageView loginCheck = (AppCompatImageView) rootView.findViewById(R.id.ivLoginCheck);
              if (loginCheck != null) {
                id = R.id.ivLoginWechat;
                AppCompatImageView loginWechat = (AppCompatImageView) rootView.findViewById(R.id.ivLoginWechat);
                if (loginWechat != null) {
                  id = R.id.ivLogoAccount;
                  AppCompatImageView logoAccount = (AppCompatImageView) rootView.findViewById(R.id.ivLogoAccount);
                  if (logoAccount != null) {
                    id = R.id.ivLogoPassword;
                    AppCompatImageView logoPassword = (AppCompatImageView) rootView.findViewById(R.id.ivLogoPassword);
                    if (logoPassword != null) {
                      id = R.id.ivPwdVisibleSwitch;
                      AppCompatImageView pwdVisibleSwitch = (AppCompatImageView) rootView.findViewById(R.id.ivPwdVisibleSwitch);
                      if (pwdVisibleSwitch != null) {
                        id = R.id.ivTitleLogo;
                        AppCompatImageView titleLogo = (AppCompatImageView) rootView.findViewById(R.id.ivTitleLogo);
                        if (titleLogo != null) {
                          id = R.id.lineBottomAccount;
                          // Divider-style entries are kept as plain View with no cast, so only
                          // their absence can stop the walk.
                          View lineBottomAccount = rootView.findViewById(R.id.lineBottomAccount);
                          if (lineBottomAccount != null) {
                            id = R.id.lineBottomLogin;
                            // lineBottomLogin is looked up before lineBottomPassword, so when both
                            // are missing the message names lineBottomLogin.
                            View lineBottomLogin = rootView.findViewById(R.id.lineBottomLogin);
                            if (lineBottomLogin != null) {
                              id = R.id.lineBottomPassword;
                              View lineBottomPassword = rootView.findViewById(R.id.lineBottomPassword);
                              if (lineBottomPassword != null) {
                                id = R.id.linePwd;
                                View linePwd = rootView.findViewById(R.id.linePwd);
                                if (linePwd != null) {
                                  id = R.id.lineSMS;
                                  // The layout id lineSMS is bound to the field lineSms by this
                                  // call, not by matching names, so renaming either side needs
                                  // this line changed too.
                                  View lineSms = rootView.findViewById(R.id.lineSMS);
                                  if (lineSms != null) {
                                    id = R.id.llLoginPwd;
                                    // The three LinearLayout containers are checked next:
                                    // llLoginPwd, then llLoginSMS, then llPrivacy.
                                    LinearLayout loginPwdLayout = (LinearLayout) rootView.findViewById(R.id.llLoginPwd);
                                    if (loginPwdLayout != null) {
                                      id = R.id.llLoginSMS;
                                      LinearLayout loginSmsLayout = (LinearLayout) rootView.findViewById(R.id.llLoginSMS);
                                      if (loginSmsLayout != null) {
                                        id = R.id.llPrivacy;
                                        LinearLayout privacyLayout = (LinearLayout) rootView.findViewById(R.id.llPrivacy);
                                        if (privacyLayout != null) {
                                          id = R.id.privacyPolicy;
                                          AppCompatTextView privacyPolicy = (AppCompatTextView) rootView.findViewById(R.id.privacyPolicy);
                                          if (privacyPolicy != null) {
                                            id = R.id.privacyPolicyPre;
                                            AppCompatTextView privacyPolicyPre = (AppCompatTextView) rootView.findViewById(R.id.privacyPolicyPre);
                                            if (privacyPolicyPre != null) {
                                              // The root view itself is the root layout
                                              ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                              // Because the root cast above sits between the
                                              // privacyPolicyPre and tvBtnLogin lookups, a missing
                                              // view up to privacyPolicyPre is reported before a
                                              // wrong root class. A wrong root class throws
                                              // ClassCastException before a missing tvBtnLogin or
                                              // any later view is reported.
                                              id = R.id.tvBtnLogin;
                                              AppCompatTextView loginButton = (AppCompatTextView) rootView.findViewById(R.id.tvBtnLogin);
                                              if (loginButton != null) {
                                                id = R.id.tvForgetPwd;
                                                AppCompatTextView forgetPwd = (AppCompatTextView) rootView.findViewById(R.id.tvForgetPwd);
                                                if (forgetPwd != null) {
                                                  id = R.id.tvLoginPwd;
                                                  // tvLoginPwd fills loginPwdText, while llLoginPwd
                                                  // already filled loginPwdLayout; the text and
                                                  // container views are kept as separate fields.
                                                  AppCompatTextView loginPwdText = (AppCompatTextView) rootView.findViewById(R.id.tvLoginPwd);
                                                  if (loginPwdText != null) {
                                                    id = R.id.tvLoginSMS;
                                                    AppCompatTextView loginSmsText = (AppCompatTextView) rootView.findViewById(R.id.tvLoginSMS);
                                                    if (loginSmsText != null) {
                                                      id = R.id.tvOtherLoginMode;
                                                      AppCompatTextView otherLoginMode = (AppCompatTextView) rootView.findViewById(R.id.tvOtherLoginMode);
                                                      if (otherLoginMode != null) {
                                                        id = R.id.tvPrivacyTips;
                                                        AppCompatTextView privacyTips = (AppCompatTextView) rootView.findViewById(R.id.tvPrivacyTips);
                                                        if (privacyTips != null) {
                                                          id = R.id.tvSendCode;
                                                          // tvSendCode is the last of the text views checked
                                                          // before the two settings labels and tvTitleHello.
                                                          AppCompatTextView sendCode = (AppCompatTextView) rootView.findViewById(R.id.tvSendCode);
                                                          if (sendCode != null) {
                                                            id = R.id.tvSettingLanguage;
                                                            AppCompatTextView settingLanguage = (AppCompatTextView) rootView.findViewById(R.id.tvSettingLanguage);
                                                            if (settingLanguage != null) {
                                                              id = R.id.tvSettingPrivacy;
                                                              AppCompatTextView settingPrivacy = (AppCompatTextView) rootView.findViewById(R.id.tvSettingPrivacy);
                                                              if (settingPrivacy != null) {
                                                                id = R.id.tvTitleHello;
                                                                AppCompatTextView titleHello = (AppCompatTextView) rootView.findViewById(R.id.tvTitleHello);
                                                                if (titleHello != null) {
                                                                  id = R.id.viewCardAnchor;
                                                                  // viewCardAnchor is checked before viewSendLine and
                                                                  // viewTop, so when all three are missing the message
                                                                  // names viewCardAnchor.
                                                                  View cardAnchor = rootView.findViewById(R.id.viewCardAnchor);
                                                                  if (cardAnchor != null) {
                                                                    id = R.id.viewSendLine;
                                                                    View sendLine = rootView.findViewById(R.id.viewSendLine);
                                                                    if (sendLine != null) {
                                                                      id = R.id.viewTop;
                                                                      View topView = rootView.findViewById(R.id.viewTop);
                                                                      if (topView != null) {
                                                                        // rootLayout is passed twice, once as the
                                                                        // constructor's rootView and once as the rootLayout
                                                                        // field. The arguments follow the constructor's
                                                                        // parameter order rather than the lookup order:
                                                                        // sendLine and topView were found after cardAnchor,
                                                                        // yet cardAnchor is passed last.
                                                                        return new ActivityLoginBinding(rootLayout,
                                                                                cardLogin, privacyTipsLayout, inputAccount, inputPassword,
                                                                                passwordControl, loginCheck, loginWechat, logoAccount,
                                                                                logoPassword, pwdVisibleSwitch, titleLogo, lineBottomAccount, lineBottomLogin, lineBottomPassword,
                                                                                loginPwdLayout, loginSmsLayout, privacyLayout, privacyPolicy, privacyPolicyPre,
                                                                                rootLayout, loginButton, forgetPwd, loginPwdText, linePwd, lineSms, loginSmsText,
                                                                                otherLoginMode, privacyTips, sendCode, sendLine, settingLanguage, settingPrivacy,
                                                                                titleHello, topView, cardAnchor);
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
                }
              }
            }
          }
        }
      }
    }
    // Every null branch ends here. getResourceName turns the last assigned id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a caller handling a layout without one of these ids has
    // to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
