/*
 * Runs a login screen with three ways in: account and password, mobile number with an SMS code,
 * and WeChat authorization. Most paths end in one login request built by doLogin or
 * onEbkSendWechatCodeEventBus and sent through EbkSender. Shared flags (isMobileLogin,
 * captchaCount, privacyAgreed, isWechatBinding) decide which layout shows, which fields are
 * checked and whether a slide check runs first. EventBus events from other screens start the flow
 * again: a WeChat code, a finished safety verification that replays the remembered credentials,
 * and a bind request whose password login is followed by bindWechatAccount. initViews must run
 * before anything else, since it wires every listener, the countdown and the texts.
 */
package com.ctrip.minotro.aphone.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.EbkTokenCheckHelper;
import com.Hotel.MinoTro.sender.model.entity.LoginModeEnum;
import com.Hotel.MinoTro.sender.model.request.BffJigsawParams;
import com.Hotel.MinoTro.sender.model.request.LoginForEbkAppRequestType;
import com.Hotel.MinoTro.sender.model.request.OperateUnionAccountRequestType;
import com.Hotel.MinoTro.sender.model.request.SendLoginCodeRequestType;
import com.Hotel.MinoTro.sender.model.response.OperateUnionAccountResponseType;
import com.Hotel.MinoTro.sender.model.response.main.LoginForEbkAppResponseType;
import com.Hotel.MinoTro.sender.model.response.main.SendLoginCodeResponseType;
import com.Hotel.MinoTro.wxapi.WXLoginHelper;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.trace.DebugTrace;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.utils.MatcherUtils;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.collection.TimeCount;
import com.android.common.utils.encryption.MyMd5;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.login.safe.FastClickUtil;
import com.ctrip.minotro.aphone.ui.login.safe.SafeManager;
import com.ctrip.minotro.aphone.ui.login.safe.SlideCheckCallback;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GetCaptchaResult;
import com.ctrip.minotro.common.model.GetHotelListResult;
import com.ctrip.minotro.common.model.LoginCheckResult;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.basebusiness.env.Env;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment takes its layout from the annotation and is its own TextWatcher, so all four input
 * fields share one afterTextChanged handler.
 */
@EbkContentViewRes(R.layout.fragment_login)
public class LoginForCTripFragment extends EbkBaseFragment implements TextWatcher {

    /**
     * Bundle keys written by newInstance and read back in restoreArguments and loginWithPassword.
     */
    private static final String USER_KEY = "user";
    private static final String PWD_KEY = "pwd";
    private static final String DEBUG_EMAIL_KEY = "debugEmail";

    /**
     * Resend countdown of 60000 ms; onTick shows whole seconds left, so 59000 ms remaining shows
     * "59".
     */
    private final TimeCount countdownTimer = new TimeCount(60000L);
    /**
     * When above zero, the captcha row is visible and its field becomes required in both login
     * paths; refreshCaptcha is the only place that sets it.
     */
    private int captchaCount;
    /**
     * Holds the id from the last captcha image that loaded; cleared whenever the captcha row is
     * hidden.
     */
    private String captchaId;
    /**
     * Selects SMS mode (true) or account and password mode (false); it drives layout visibility,
     * validation and which login path a slide check leads into.
     */
    private boolean isMobileLogin = false;

    @BindView(R.id.user_edit)
    ClearAppCompatEditText userEdit;

    @BindView(R.id.password_edit)
    ClearAppCompatEditText pwdEdit;

    @BindView(R.id.mobilePhoneNum_edit)
    ClearAppCompatEditText mobilePhoneNumEdit;

    @BindView(R.id.passwordCode_edit)
    ClearAppCompatEditText passwordCodeEdit;

    /**
     * Send-code button; updateLoginButton enables it when a phone number is typed, and the
     * countdown disables it while it runs.
     */
    @BindView(R.id.passwordCodeSend_tv)
    TextView passwordCodeSendTv;


    /**
     * The captcha prompt text and the captcha image swap visibility: the text shows until an image
     * has loaded.
     */
    @BindView(R.id.captcha_tv)
    TextView captchaTv;

    @BindView(R.id.captcha_img)
    ImageView captchaImg;

    @BindView(R.id.captcha_edit)
    ClearAppCompatEditText captchaEdit;


    @BindView(R.id.login_button)
    TextView loginButton;

    /**
     * Toggles between the two login modes; its icon is swapped in onTeleLoginClick.
     */
    @BindView(R.id.tele_login)
    ImageView teleLoginIv;
    @BindView(R.id.wechat_login)
    ImageView wechatLoginIv;

    @BindView(R.id.privacy_policy_pre)
    TextView privacyPolicyPre;
    @BindView(R.id.privacy_policy_check)
    ImageView privacyPolicyCheck;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;

    @BindView(R.id.privacy_policy_tips)
    TextView privacyPolicyTips;

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPasswordCode)
    TextView tvPasswordCode;

    @BindView(R.id.other_loginType_tv)
    TextView otherLoginTypeTv;

    //绑定微信时传入的账号和密码
    private String prefilledUsername, prefilledPassword;
    //绑定微信
    private boolean isWechatBinding = false;
    /**
     * Filled from a WeChat login answer that reports an unbound account, and sent later by
     * bindWechatAccount.
     */
    private String unionTicket, openid;

    //安全校验需要
    private String authUsername, authPassword, authCode;
    /**
     * authUsername, authPassword and authCode are kept from a login that needed safety
     * verification; the other three come from the verification event.
     */
    private String authToken, authEmail, authMobile;

    //是否同意隐私协议
    private boolean privacyAgreed = false;

    /**
     * Keeps the given credentials and debug email in the argument bundle; null values are stored
     * as they are and skipped when restored.
     */
    public static LoginForCTripFragment newInstance(@Nullable String username, @Nullable String password, @Nullable String debugEmail) {
        Bundle b = new Bundle();
        LoginForCTripFragment f = new LoginForCTripFragment();
        b.putString(USER_KEY, username);
        b.putString(PWD_KEY, password);
        b.putString(DEBUG_EMAIL_KEY, debugEmail);
        f.setArguments(b);
        return f;
    }

    /**
     * Only non-empty values are written into the fields. It runs last in initViews, so a passed
     * username replaces the last-login account filled in earlier.
     */
    private void restoreArguments() {
        final String username = getArgument().getString(USER_KEY);
        if (!StringUtils.isEmptyOrNull(username)) {
            userEdit.setText(username);
        }

        final String password = getArgument().getString(PWD_KEY);
        if (!StringUtils.isEmptyOrNull(password)) {
            pwdEdit.setText(password);
        }
    }

    /**
     * Whitespace-only input counts as empty. On empty it moves focus to the field and returns
     * false, which makes the caller stop; a null field also gives false.
     */
    private boolean checkInputFilled(ClearAppCompatEditText field, String errorHint) {
        if (field == null) return false;

        final String valueString = StringUtils.changeNull(field.getText()).toString().trim();
        if (TextUtils.isEmpty(valueString)) {
            ViewUtils.requestFocus(field);
            field.requestFocusFromTouch();
            return false;
        }
        return true;
    }

    /**
     * Flips the mode, then redraws the layout (which also resets the captcha) and the button state
     * before swapping the icon.
     */
    private void onTeleLoginClick(View v) {
        isMobileLogin = !isMobileLogin;
        updateLoginModeViews();
        updateLoginButton();
        if (isMobileLogin) {//账号登录
            teleLoginIv.setImageResource(R.drawable.user_icon);
        } else {//切换手机登录
            teleLoginIv.setImageResource(R.drawable.tele_icon);
        }
    }

    /**
     * Blocks the login and shows the tip until the privacy box is ticked. If not in the test
     * environment and the isSlideCheck config is missing or true, both modes pass through the
     * slide check. Otherwise, and always in the test environment, SMS login goes straight on while
     * password login still runs the slide check.
     */
    private void onLoginButtonClick(View v) {
        // A login the user starts by hand must not bind WeChat afterwards, so the flag set by the
        // bind event is cleared here.
        isWechatBinding = false;
        if (!privacyAgreed) {
            privacyPolicyTips.setVisibility(View.VISIBLE);
            return;
        }
        //判断是否是测试环境
        if (!Env.isTestEnv()) {
            if (Storage.getEbkConfig("isSlideCheck") == null || (boolean) Storage.getEbkConfig("isSlideCheck")) {
                runSlideCheckThenLogin();
            } else {
                if (isMobileLogin) {
                    loginWithSms(null);
                } else {
                    runSlideCheckThenLogin();
                }
            }
        } else {
            if (isMobileLogin) {
                loginWithSms(null);
            } else {
                runSlideCheckThenLogin();
            }
        }
    }

    /**
     * Fields are checked only when no prefilled credentials exist; afterTextChanged resets them to
     * empty, so any typing brings the checks back.
     */
    private void loginWithPassword(BffJigsawParams jigsawParams) {
        if (StringUtils.isEmptyOrNull(prefilledUsername) && StringUtils.isEmptyOrNull(prefilledPassword)) {
            if (!checkInputFilled(userEdit, getApplicationContext().getString(R.string.login_username_empty))) {
                return;
            }

            if (!checkInputFilled(pwdEdit, getApplicationContext().getString(R.string.login_password_empty))) {
                return;
            }

            if (captchaCount > 0) {
                if (!checkInputFilled(captchaEdit, getApplicationContext().getString(R.string.login_captcha_empty))) {
                    return;
                }
            }
        }

        String username, password;
        // The prefilled pair is used only while binding and when both values are non-empty;
        // otherwise the typed fields are read.
        if (isWechatBinding && !StringUtils.isEmptyOrNull(prefilledUsername) && !StringUtils.isEmptyOrNull(prefilledPassword)) {
            username = prefilledUsername;
            password = prefilledPassword;
        } else {
            username = StringUtils.changeNull(userEdit.getText()).toString();
            password = StringUtils.changeNull(pwdEdit.getText()).toString();
        }
        String captcha;
        if (captchaCount > 0) {
            captcha = StringUtils.changeNull(captchaEdit.getText()).toString();
        } else {
            captcha = null;
        }

        // getArguments may hold no debug email; null becomes an empty string.
        String debugEmail = getArguments().getString(DEBUG_EMAIL_KEY);
        // The password is sent after MyMd5.MD5, and the raw password goes as mobileCode, which
        // doLogin keeps as authCode if verification is required.
        doLogin(LoginModeEnum.Pwd, username, MyMd5.MD5(password), jigsawParams, debugEmail == null ? "" : debugEmail, password);
    }

    /**
     * Checks run in order, phone filled, phone format, code filled, then captcha if shown; the
     * first one that fails ends the attempt.
     */
    private void loginWithSms(BffJigsawParams jigsawParams) {
        if (!checkInputFilled(mobilePhoneNumEdit, getApplicationContext().getString(R.string.login_MobilePhoneNum_empty))) {
            return;
        }

        // A malformed number gets an inline error, focus and a toast, so the cause shows even if
        // the error icon is off-screen.
        if (!MatcherUtils.isMobileNumber(mobilePhoneNumEdit.getText().toString())) {
            mobilePhoneNumEdit.setError(getApplicationContext().getString(R.string.login_MobilePhoneNum_fault));
            ViewUtils.requestFocus(mobilePhoneNumEdit);
            ToastUtils.show(getContext(), R.string.login_MobilePhoneNum_fault);
            return;
        }

        if (!checkInputFilled(passwordCodeEdit, getApplicationContext().getString(R.string.login_PasswordCode_empty))) {
            return;
        }

        if (captchaCount > 0) {
            if (!checkInputFilled(captchaEdit, getApplicationContext().getString(R.string.login_captcha_empty))) {
                return;
            }
        }

        // Here the phone number acts as the username and the SMS code as the credential.
        String username = StringUtils.changeNullOrWhiteSpace(mobilePhoneNumEdit.getText()).toString();
        String captcha = StringUtils.changeNullOrWhiteSpace(passwordCodeEdit.getText()).toString();
        String captchaId = null;
        if (captchaCount > 0) {
            captchaId = StringUtils.changeNullOrWhiteSpace(captchaEdit.getText()).toString();
        }

        // The SMS code goes in both the password slot and mobileCode, so a verification replay
        // sends the same code again.
        doLogin(LoginModeEnum.SMS, username, captcha, jigsawParams, "", captcha);
    }

    private void onPasswordEyeClick(View v) {
        togglePasswordVisibility();
    }

    /**
     * Writing a space and then an empty string leaves the field empty and still makes sure at
     * least one real change happens, so attached TextWatchers run even if the field was already
     * empty.
     */
    private void resetEditText(ClearAppCompatEditText editText) {
        ViewUtils.requestFocus(editText);
        editText.setText(" ");
        editText.setText("");
    }

    /**
     * Sets up the whole screen; the order matters because later steps read state and views set by
     * earlier ones.
     */
    @Override
    public void initViews(@NonNull View v) {
        super.initViews(v);

        // Focus goes to the phone field first and then the account field, so the account field
        // ends up focused.
        ViewUtils.requestFocus(mobilePhoneNumEdit);
        ViewUtils.requestFocus(userEdit);

        // Last login type 0 prefills the account field and type 3 the phone field, with the cursor
        // at the end; any other type leaves both empty.
        if (HotelSettingsStore.getLastLoginType(getContext()) == 0) {
            userEdit.setText(HotelSettingsStore.getLastLoginAccount(getContext()));
            userEdit.setSelection(userEdit.getText().length());
        } else if (HotelSettingsStore.getLastLoginType(getContext()) == 3) {
            mobilePhoneNumEdit.setText(HotelSettingsStore.getLastLoginAccount(getContext()));
            mobilePhoneNumEdit.setSelection(mobilePhoneNumEdit.getText().length());
        }

        // updateLoginTypeVisibility may force password mode for non-Chinese locales, so the button
        // state is worked out only after it.
        updateLoginModeViews();
        updateLoginTypeVisibility();
        updateLoginButton();

        // Watchers are added after the prefill above, so that prefill does not trigger them;
        // restoreArguments at the end does.
        userEdit.addTextChangedListener(this);
        pwdEdit.addTextChangedListener(this);
        mobilePhoneNumEdit.addTextChangedListener(this);
        passwordCodeEdit.addTextChangedListener(this);

        ViewUtils.setOnClickListener(captchaTv, this::onCaptchaTextClick);
        ViewUtils.setOnClickListener(captchaImg, this::onCaptchaImgClick);
        ViewUtils.setOnClickListener(v.findViewById(R.id.passwordEyeable_img), this::onPasswordEyeClick);
        ViewUtils.setOnClickListener(teleLoginIv, this::onTeleLoginClick);
        ViewUtils.setOnClickListener(loginButton, this::onLoginButtonClick);


        // Both callbacks check isDestroy, because the timer can still fire after the views are
        // gone.
        countdownTimer.setTimeCountInterface(new TimeCount.TimeCountInterface() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isDestroy()) return;

                ViewUtils.setEnabled(passwordCodeSendTv, false);
                ViewUtils.setText(passwordCodeSendTv, getString(R.string.login_Countdown, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (isDestroy()) return;

                ViewUtils.setEnabled(passwordCodeSendTv, true);
                ViewUtils.setText(passwordCodeSendTv, R.string.login_ReSendPasswordCode);
            }
        });
        ViewUtils.setOnClickListener(passwordCodeSendTv, this::onSendCodeClick);

        //判断是否安装微信客户端
        boolean haveWechat = WXLoginHelper.INSTANCE.isWeChatInstalled(getActivity());
        if (haveWechat) {//已安装微信客户端
            wechatLoginIv.setVisibility(View.VISIBLE);
        } else {//未安装微信客户端
            wechatLoginIv.setVisibility(View.GONE);
        }
        ViewUtils.setOnClickListener(wechatLoginIv, this::onWechatLoginClick);
        ViewUtils.setOnClickListener(privacyPolicyCheck, this::onPrivacyCheckClick);
        ViewUtils.setOnClickListener(privacyPolicy, this::onPrivacyPolicyClick);
        // A failure reading the config only logs, and the forgot-password link keeps its layout
        // visibility.
        try {
            tvForgetPwd.setVisibility(Storage.isForgetPwdEnabled() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtils.setOnClickListener(tvForgetPwd, this::onForgetPwdClick);

        try {
            // The link span starts where "%1$s" sits in the template and runs to the end. With the
            // default template the placeholder is at index 5, so only the policy name is
            // clickable. If a translated template has no placeholder, indexOf gives -1, setSpan
            // throws, and the catch falls back to plain texts.
            String readPrivacyPrefix = EbkSharkHelper.getNativeString("key.ebk.native.login.readPrivacy", "阅读并同意%1$s");
            String privacyName = EbkSharkHelper.getNativeString("key.ebk.native.login.privacy", "《示例eBooking个人信息保护政策》");

            String name = String.format(readPrivacyPrefix, privacyName);
            SpannableStringBuilder richText = new SpannableStringBuilder();
            richText.append(name);
            richText.setSpan(new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    EbkCRNJumpHelper.INSTANCE.jumpPrivacyPolicyPage(getActivity());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_3ce4ff));
                    ds.setUnderlineText(false);
                }
            }, readPrivacyPrefix.indexOf("%1$s"), richText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewUtils.setText(privacyPolicyPre, richText);
            // ClickableSpan gets taps only when the TextView has LinkMovementMethod.
            privacyPolicyPre.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtils.setText(privacyPolicyPre, "阅读并同意");
            ViewUtils.setText(privacyPolicy, "《示例eBooking个人信息保护政策》");
        }
        // Each label falls back to the Chinese default text shown when no localized string is
        // found.
        ViewUtils.setText(tvForgetPwd,
                EbkSharkHelper.getNativeString("key.ebk.native.login.forgetPwd", "忘记密码？"));
        ViewUtils.setText(privacyPolicyTips,
                EbkSharkHelper.getNativeString("key.ebk.native.login.tips1", "请先勾选同意后再进行登录"));

        //设置多语言文案
        try {
            ViewUtils.setText(tvUserName, EbkSharkHelper.getNativeString("key.ebk.native.login.ebk.username", "用户名"));
            ViewUtils.setText(tvPassword, EbkSharkHelper.getNativeString("key.ebk.native.login.ebk.password", "密码"));
            ViewUtils.setText(tvPhone, EbkSharkHelper.getNativeString("key.ebk.native.login.ebk.phone", "手机号"));
            ViewUtils.setText(tvPasswordCode, EbkSharkHelper.getNativeString("key.ebk.native.login.ebk.verify_code", "验证码"));
            ViewUtils.setText(passwordCodeSendTv, EbkSharkHelper.getNativeString("key.ebk.native.login.ebk.send_verify_code", "发送验证码"));
            passwordCodeEdit.setHint(EbkSharkHelper.getNativeString("key.ebk.native.login.ebk.verify_code.hint", "请输入验证码"));
            mobilePhoneNumEdit.setHint(EbkSharkHelper.getNativeString("key.ebk.native.login.ebk.phone.hint", "请输入手机号"));
            pwdEdit.setHint(EbkSharkHelper.getNativeString("key.ebk.native.login.ebk.password.hint", "请输入密码"));
            userEdit.setHint(EbkSharkHelper.getNativeString("key.ebk.native.login.ebk.username.hint", "请输入用户名"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last, so arguments win over the last-login prefill; its setText calls go through
        // the watcher and clear the prefilled credentials.
        restoreArguments();
    }

    /**
     * 显示隐藏密码框
     */
    public void togglePasswordVisibility() {
        // A null or HideReturns transformation means the password is visible, so that branch masks
        // it; otherwise it is shown. The eye icon and the cursor are reset in both cases.
        if (getView() == null || pwdEdit == null) return;

        TransformationMethod currentMethod = pwdEdit.getTransformationMethod();
        if (currentMethod == null || currentMethod instanceof HideReturnsTransformationMethod) {
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ViewUtils.setImageResource((ImageView) getView().findViewById(R.id.passwordEyeable_img), R.mipmap.password_mask);
            ViewUtils.setEditSelection(pwdEdit);
        } else {
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ViewUtils.setImageResource((ImageView) getView().findViewById(R.id.passwordEyeable_img), R.mipmap.password_eyeable);
            ViewUtils.setEditSelection(pwdEdit);
        }
    }

    /**
     * Loads the hints and button labels from string resources again; it does nothing if the view
     * is gone or the fragment is destroyed.
     */
    public void applyLocalizedTexts() {
        if (getView() == null || isDestroy()) return;

        ViewUtils.setHint(userEdit, R.string.login_username_empty);
        ViewUtils.setHint(pwdEdit, R.string.login_password_empty);
        ViewUtils.setHint(mobilePhoneNumEdit, R.string.login_MobilePhoneNum_empty);
        ViewUtils.setHint(passwordCodeEdit, R.string.login_PasswordCode_empty);
        ViewUtils.setText(passwordCodeSendTv, R.string.login_SendPasswordCode);
        ViewUtils.setText(captchaTv, R.string.get_captcha);
        ViewUtils.setHint(captchaEdit, R.string.login_captcha_empty);

        ViewUtils.setText(loginButton, R.string.login);

        ViewUtils.setText(otherLoginTypeTv,
                EbkSharkHelper.getNativeString("key.ebk.native.login.otherLoginType", "其他登录方式"));
    }


    /**
     * For non-Chinese locales SMS login is switched off: an active SMS mode falls back to password
     * mode and the toggle is hidden.
     */
    public void updateLoginTypeVisibility() {
        applyLocalizedTexts();

        if (!EbkLanguage.isChinese(getContext())) {
            if (isMobileLogin) {
                isMobileLogin = false;
                updateLoginModeViews();
            }
            ViewUtils.setVisibility(teleLoginIv, false);
        } else {
            ViewUtils.setVisibility(teleLoginIv, true);
        }
    }


    /**
     * In SMS mode both values are trimmed; in password mode the password is not, so a password of
     * only spaces still enables the button. A non-empty phone enables the send button, but a
     * running countdown disables it again on its next tick.
     */
    private void updateLoginButton() {
        if (isMobileLogin) {
            final String username = StringUtils.changeNull(mobilePhoneNumEdit.getText()).toString().trim();
            final String password = StringUtils.changeNull(passwordCodeEdit.getText()).toString().trim();
            ViewUtils.setEnabled(passwordCodeSendTv, !TextUtils.isEmpty(username));
            ViewUtils.setEnabled(loginButton, !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password));
        } else {
            final String username = StringUtils.changeNull(userEdit.getText()).toString().trim();
            final String password = StringUtils.changeNull(pwdEdit.getText()).toString();
            ViewUtils.setEnabled(loginButton, !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password));
        }
    }


    /**
     * Asks for a new captcha with the current count, which only loads an image when captchaCount
     * is above zero.
     */
    private void onCaptchaTextClick(View v) {
        refreshCaptcha(captchaCount);
    }


    private void onCaptchaImgClick(View v) {
        refreshCaptcha(captchaCount);
    }

    /**
     * A count of zero or less hides the row, clears the id and input, and shows the prompt text
     * again. A positive count shows the row and starts GetCaptchaLoader with that count.
     */
    private void refreshCaptcha(int captchaCount) {
        if (getView() == null) return;

        this.captchaCount = captchaCount;
        ViewUtils.setVisibility(getView().findViewById(R.id.captcha_layout), this.captchaCount > 0);
        if (this.captchaCount <= 0) {
            captchaId = null;
            ViewUtils.setText(captchaEdit, "");
            ViewUtils.setVisibility(captchaTv, true);
            ViewUtils.setVisibility(captchaImg, false);
        } else {
            new GetCaptchaLoader(getActivity()).execute(this.captchaCount);
        }
    }

    /**
     * Every mode change drops any captcha. Focus is given to the code or password field first and
     * then to the phone or user field, so the first field of the visible form ends up focused;
     * this is skipped if either field in that form already has focus.
     */
    private void updateLoginModeViews() {
        if (getView() == null) return;

        refreshCaptcha(0);

        if (isMobileLogin) {
            if (!passwordCodeEdit.isFocused() && !mobilePhoneNumEdit.isFocused()) {
                ViewUtils.requestFocus(passwordCodeEdit);
                ViewUtils.requestFocus(mobilePhoneNumEdit);
            }
        } else {
            if (!pwdEdit.isFocused() && !userEdit.isFocused()) {
                ViewUtils.requestFocus(pwdEdit);
                ViewUtils.requestFocus(userEdit);
            }
        }

        ViewUtils.setVisibility(getView().findViewById(R.id.accountLogin_layout), !isMobileLogin);
        ViewUtils.setVisibility(getView().findViewById(R.id.mobilePhoneLogin_layout), isMobileLogin);
    }


    /**
     * The phone number is checked first, so an empty or malformed number shows no slide check. A
     * passed check sends its session id and token along with the code request.
     */
    private void sendPasswordCode() {
        if (!checkInputFilled(mobilePhoneNumEdit, getApplicationContext().getString(R.string.login_MobilePhoneNum_empty))) {
            return;
        }

        if (!MatcherUtils.isMobileNumber(mobilePhoneNumEdit.getText().toString())) {
            ToastUtils.show(getContext(), R.string.login_MobilePhoneNum_fault);
            return;
        }
        SafeManager.startSmsSlideCheck(getActivity(), new SlideCheckCallback() {
            @Override
            public void onSuccess(String sessionId, String token) {
                sendLoginCode(new BffJigsawParams(sessionId, token));
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(getActivity(), "网络异常" + message);

            }
        });
    }


    /**
     * Any exception, for example a host that is not LoginActivity or a null activity, is
     * swallowed, and no loading dialog appears.
     */
    private void showLoadingDialog2() {
        try {
            LoginActivity activity = (LoginActivity) getActivity();
            activity.showLoadingDialog();
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors showLoadingDialog2 and fails silently in the same way.
     */
    private void hideLoadingDialog() {
        try {
            LoginActivity activity = (LoginActivity) getActivity();
            activity.dismissLoadingDialog();
        } catch (Exception e) {
        }
    }

    /**
     * The phone number is read again when the request is built, so a change made during the slide
     * check is the one that gets sent.
     */
    private void sendLoginCode(BffJigsawParams jigsawParams) {
        showLoadingDialog2();
        SendLoginCodeRequestType request = new SendLoginCodeRequestType();
        request.setMobile(mobilePhoneNumEdit.getText().toString());
        request.setBffJigsawParams(jigsawParams);

        EbkSender.sendLoginCodeForEbkApp(getApplicationContext(), request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                return handleSendCodeSuccess(context, (SendLoginCodeResponseType) iRetResponse);
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                super.onFail(context, e);
                hideLoadingDialog();
                // A failure with a blank message shows the generic SMS error string instead.
                ToastUtils.show(getContext(), StringUtils.isNullOrWhiteSpace(e.getMessage()) ? ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.login_PasswordCodeSMS_Error) : e.getMessage());
                return true;
            }

            private boolean handleSendCodeSuccess(Context context, @NonNull SendLoginCodeResponseType iRetResponse) {
                hideLoadingDialog();
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                countdownTimer.start();
                ToastUtils.show(getContext(), getString(R.string.login_PasswordCodeSMS, request.getMobile()));
                return false;
            }

        });

    }

    /**
     * The server message is preferred; when the result is null or its Msg is blank, the given
     * string resource is shown.
     */
    private void showResultDialog(LoginCheckResult result, @StringRes int defResId) {
        String msg = "";
        if (result != null && !StringUtils.isNullOrWhiteSpace(result.Msg)) {
            msg = result.Msg;
        } else {
            msg = getString(defResId);
        }
        EbkAlertDialogModel.Builder builder = new EbkAlertDialogModel.Builder()
                .setDialogContent(msg)
                .setPositiveText(EbkSharkHelper.getNativeString("key.ebk.native.login.ikonw", "知道了"));
        EbkAlertDialog.show(getActivity(), builder.create());
    }

    private void showMessageDialog(String toastInfo) {
        EbkAlertDialogModel.Builder builder = new EbkAlertDialogModel.Builder()
                .setDialogContent(toastInfo)
                .setPositiveText(EbkSharkHelper.getNativeString("key.ebk.native.login.ikonw", "知道了"));
        EbkAlertDialog.show(getActivity(), builder.create());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any edit in the four fields updates the button and forgets the prefilled bind credentials,
     * so typed values are used from then on.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateLoginButton();
        prefilledUsername = "";
        prefilledPassword = "";
    }

    @Override
    public void onDestroy() {
        // Cancelled before teardown so no further ticks arrive after destroy.
        countdownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Handles a WeChat authorization code from the event bus on the main thread by sending a
     * WX-type login with that code as the token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEbkSendWechatCodeEventBus(final EbkSendWechatCodeEvent event) {
        if (event == null) return;

        EbkAppGlobal.isStartWechatOfficialAccountActivity = false;

        LoginForEbkAppRequestType request = new LoginForEbkAppRequestType();
        request.setType(LoginModeEnum.WX);
        request.setToken(event.code);
        EbkSender.loginForEbkApp(getActivity(), request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                return handleWechatLoginSuccess(context, (LoginForEbkAppResponseType) iRetResponse);
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                super.onFail(context, e);
                DebugTrace.traceCustomLog("checkLogin", "onFail");
                return false;
            }

            private boolean handleWechatLoginSuccess(Context context, @NonNull LoginForEbkAppResponseType responseType) {
                DebugTrace.traceCustomLog("checkLogin", "onSuccess");
                LoginCheckResult result = responseType.changeRspToOldEntity();
                //显示信息
                String showMsg = result.getErrorInfo(getContext());
                // With no data only a generic error is shown. LoginStatus "0" saves the result and
                // opens the main screen; "-30" keeps the ticket and openid for a later bind and
                // opens BindWechatActivity; any other status shows the server's error text.
                if (result.data == null) {
                    ToastUtils.show(getContext(), R.string.login_error_other);
                } else {
                    if ("0".equals(result.data.LoginStatus)) {//成功
                        HotelSettingsStore.saveLoginResult(getContext(), result, 0);
                        LoginActivity activity = (LoginActivity) getActivity();
                        if (activity != null) {
                            activity.loginSuccessGoMain();
                        }
                    } else if ("-30".equals(result.data.LoginStatus)) {//未绑定，跳转绑定微信页面
                        unionTicket = result.data.accessToken;
                        openid = result.data.openid;
                        Intent intent = new Intent(getActivity(), BindWechatActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getContext(), showMsg);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Called once safety verification finishes: it keeps the verification details and sends the
     * stored credentials again in Authentication mode. In password mode authPassword is already
     * hashed, since doLogin received it that way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEbkCheckLoginWithAuthenticationEvent(final EbkCheckLoginWithAuthenticationEvent event) {
        if (event == null) return;

        authToken = event.token;
        authEmail = event.email;
        authMobile = event.mobile;
        doLogin(LoginModeEnum.Authentication, authUsername, authPassword, null, "", authCode);
    }

    /**
     * The two tokens are URL-encoded as UTF-8 before they go into the route query; the checked
     * exception cannot happen for UTF-8, and if it did the tokens would stay empty. Email, mobile
     * and the authentication type are inserted as they are.
     */
    public void navigateToSafetyVerification(LoginCheckResult responseType) {
        String emailToken = "", mobileToken = "";
        try {
            emailToken = URLEncoder.encode(responseType.data.emailToken, "UTF-8");
            mobileToken = URLEncoder.encode(responseType.data.mobileToken, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SchemeFilter.INSTANCE.navScheme(getActivity(), "/rn/rn_ebkMine/ebk_Mine/SafetyVerificationForLoginPage?authenticationType=" + responseType.data.authenticationType + "&email=" + responseType.data.email + "&emailToken=" + emailToken + "&mobile=" + responseType.data.mobile + "&mobileToken=" + mobileToken);
    }

    /**
     * Takes the credentials from the bind screen, forces password mode and marks the login as a
     * bind, so a 200 result in doLogin calls bindWechatAccount instead of opening the main screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEbkBindWechatEventBus(final EbkBindWechatEvent event) {
        if (event == null) return;

        prefilledUsername = event.username;
        prefilledPassword = event.password;
        isMobileLogin = false;
        isWechatBinding = true;
        // The same config and environment choice as the password path of onLoginButtonClick,
        // except that skipping the slide check goes straight to loginWithPassword with no jigsaw
        // params.
        if (!Env.isTestEnv()) {
            if (Storage.getEbkConfig("isSlideCheck") == null || (boolean) Storage.getEbkConfig("isSlideCheck")) {
                runSlideCheckThenLogin();
            } else {
                loginWithPassword(null);
            }
        } else {
            loginWithPassword(null);
        }
    }

    /**
     * Loads a captcha image in the background; the constructor raises the fragment's isLoading
     * flag and handleCaptchaResult lowers it.
     */
    public class GetCaptchaLoader extends MinoTroLoader {

        public GetCaptchaLoader(Activity activity) {
            super(activity, R.string.log_generate_captcha_duration);
            LoginForCTripFragment.this.isLoading = true;
        }

        /**
         * Both onPostExecute overloads cast to GetCaptchaResult and share one handler.
         */
        @Override
        public boolean onPostExecute(Object result) {
            return handleCaptchaResult((GetCaptchaResult)result);
        }

        @Override
        public boolean onPostExecute(ApiResult result) {
            return handleCaptchaResult((GetCaptchaResult)result);
        }

        /**
         * The base class handles the result first and may end here; then it stops if the fragment
         * is destroyed or there is no data. Only a successful result with a non-empty image is
         * decoded and shown in place of the prompt text. Anything else calls refreshCaptcha(0),
         * which hides the captcha row and makes the field optional again.
         */
        public boolean handleCaptchaResult(GetCaptchaResult result) {
            LoginForCTripFragment.this.isLoading = false;
            if (super.onPostExecute(result)) return true;
            if (LoginForCTripFragment.this.isDestroy()) return true;

            if (result.data == null) {
                return true;
            }

            if (result.isSuccess() && result.data.CaptchaImage != null && result.data.CaptchaImage.length > 0) {
                captchaId = result.data.CaptchaID;
                ViewUtils.setImageBitmap(captchaImg, BitmapFactory.decodeByteArray(result.data.CaptchaImage, 0, result.data.CaptchaImage.length));
                ViewUtils.setVisibility(captchaImg, true);
                ViewUtils.setVisibility(captchaTv, false);
            } else {
                refreshCaptcha(0);
            }

            return true;
        }

        @Override
        public Object doInBackground(Object[] params) {
            return loadCaptcha(params);
        }

        /**
         * params[0] must be the Integer count passed to execute in refreshCaptcha.
         */
        public GetCaptchaResult loadCaptcha(Object... params) {
            return MinoTroApi.getCaptcha(getContext(), (Integer) params[0]);
        }
    }

    /**
     * Single path for password, SMS and Authentication logins. It shows the loading dialog, clears
     * the official-account flag and sends the request; the result code decides the next step.
     */
    public void doLogin(LoginModeEnum type, String username, String password, BffJigsawParams jigsawParams, String debugEmail, String mobileCode) {
        showLoadingDialog2();
        EbkAppGlobal.isStartWechatOfficialAccountActivity = false;

        LoginForEbkAppRequestType request = new LoginForEbkAppRequestType();
        request.setType(type);
        request.setUsername(username);
        request.setPassword(password);
        request.setJigsawParams(jigsawParams);
        EbkSender.loginForEbkApp(getActivity(), request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                return handleLoginSuccess(context, (LoginForEbkAppResponseType) iRetResponse);
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                super.onFail(context, e);
                hideLoadingDialog();
                showMessageDialog(e.getMessage());
                DebugTrace.traceCustomLog("checkLogin", "onFail");
                return true;
            }

            private boolean handleLoginSuccess(Context context, @NonNull LoginForEbkAppResponseType responseType) {
                hideLoadingDialog();
                DebugTrace.traceCustomLog("checkLogin", "onSuccess");
                EbkTokenCheckHelper.refreshIsGoToLoginStatus();
                LoginForCTripFragment.this.isLoading = false;

                LoginCheckResult result = responseType.changeRspToOldEntity();
                // The code is turned into a string with + "", so a null code becomes "null" and
                // falls through to the generic message dialog.
                if ("200".equalsIgnoreCase(responseType.getResultCode() + "")) {
                    // The username (the phone number in SMS mode) is saved as the last account,
                    // together with the result under type 0.
                    HotelSettingsStore.saveLoginAccount(getContext(), username);
                    HotelSettingsStore.saveLoginResult(getContext(), result, 0);
                    //保存酒店列表
                    if (!Storage.isHotelListDisabled()) {
                        GetHotelListResult getHotelListResult = responseType.changeHotelListToOldEntity();
                        Storage.saveHotelList(getContext(), getHotelListResult);
                    }

                    if (isWechatBinding) {//绑定微信
                        bindWechatAccount();
                    } else {
                        LoginActivity activity = (LoginActivity) getActivity();
                        if (activity != null) {
                            activity.loginSuccessGoMain();
                        }
                    }
                } else if ("215".equals(responseType.getResultCode() + "")) {//安全校验
                    navigateToSafetyVerification(result);
                    //记住本次登录的账号和密码，安全校验通过后重新登录
                    authUsername = username;
                    authPassword = password;
                    authCode = mobileCode;
                } else {
                    showMessageDialog(StringUtils.changeNull(responseType.getResultMsg()));
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * The mode is read when the check succeeds, not when it starts, so the path is chosen by the
     * current isMobileLogin. A failed check shows only a network-error toast.
     */
    public void runSlideCheckThenLogin() {
        SafeManager.startLoginSlideCheck(getActivity(), new SlideCheckCallback() {
            @Override
            public void onSuccess(String sessionId, String token) {
                if (isMobileLogin) {
                    loginWithSms(new BffJigsawParams(sessionId, token));
                } else {
                    loginWithPassword(new BffJigsawParams(sessionId, token));
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(getActivity(), EbkSharkHelper.getNativeString("key.ebk.native.login.networkError", "网络异常，请稍后重试"));
            }
        });
    }

    /**
     * Sends operationType 1 with ticketType 2, using the ticket and openid kept from the earlier
     * WeChat login answer. A network failure clears the stored bind info.
     */
    public void bindWechatAccount() {
        OperateUnionAccountRequestType type = new OperateUnionAccountRequestType();
        type.unionTicket = unionTicket;
        type.openid = openid;
        type.operationType = 1;//绑定
        type.ticketType = 2;
        EbkSender.INSTANCE.operateUnionAccount(getActivity(), type, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                return handleUnionResult(context, (OperateUnionAccountResponseType) iRetResponse);
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                Storage.clearBindWechatInfo(getApplicationContext());
                return true;
            }

            private boolean handleUnionResult(Context context, @NonNull OperateUnionAccountResponseType responseType) {
                // Code 1 opens the main screen and sets the flag to open the official-account
                // activity. Every other code clears the stored bind info except 6, which keeps it
                // and lets the user log in anyway. Codes 2 to 8 each show a message, and any other
                // code shows nothing.
                if (responseType.code == 1) {
                    //联合账号操作成功 该账号已绑定,直接登录
                    LoginActivity activity = (LoginActivity) getActivity();
                    if (activity != null) {
                        activity.loginSuccessGoMain();
                        EbkAppGlobal.isStartWechatOfficialAccountActivity = true;
                    }
                } else {//绑定失败
                    if (responseType.code != 6) {
                        Storage.clearBindWechatInfo(getApplicationContext());
                    }
                    switch (responseType.code) {
                        case 2:
                            //该微信已经绑定
                            showMessageDialog(EbkSharkHelper.getNativeString("key.ebk.native.login.hasBindWechat", "绑定失败，该微信账号已绑定"));
                            break;
                        case 3:
                            //该微信未绑定
                            showMessageDialog("解绑失败，尚未绑定");
                            break;
                        case 4:
                            //ebkToken无效
                            showMessageDialog("ebkToken无效");
                            break;
                        case 5:
                            //授权code无效
                            showMessageDialog(EbkSharkHelper.getNativeString("key.ebk.native.login.invalidCode", "微信授权已失效，请重新授权"));
                            break;
                        case 6:
                            //该账号已绑定其他微信
                            EbkAlertDialogModel.Builder builder = new EbkAlertDialogModel.Builder()
                                    .setCanceledOnTouchOutside(false)
                                    .setDialogContent("抱歉，该账号已和其他微信绑定了。您可以在登录后在“我的”-“绑定微信”进行切换")
                                    .setSingleType(true)
                                    .setPositiveText("直接登录")
                                    .setPositiveClickListener(view -> {
                                        LoginActivity activity = (LoginActivity) getActivity();
                                        if (activity != null) {
                                            activity.loginSuccessGoMain();
                                        }
                                    });
                            EbkAlertDialog.show(getActivity(), builder.create());
                            break;
                        case 7:
                            //用户不存在
                            showMessageDialog("用户不存在");
                            break;
                        case 8:
                            //参数非法
                            showMessageDialog("参数非法");
                            break;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    //跳转登录协议
    private void onPrivacyPolicyClick(View view) {
        EbkCRNJumpHelper.INSTANCE.jumpPrivacyPolicyPage(getActivity());
    }

    //是否同意隐私协议
    private void onPrivacyCheckClick(View view) {
        privacyAgreed = !privacyAgreed;
        privacyPolicyTips.setVisibility(View.INVISIBLE);
        if (privacyAgreed) {
            privacyPolicyCheck.setImageResource(R.drawable.checked_white);
        } else {
            privacyPolicyCheck.setImageResource(R.drawable.uncheck_white);
        }
    }

    //发起微信登录
    private void onWechatLoginClick(View view) {
        if (!privacyAgreed) {
            privacyPolicyTips.setVisibility(View.VISIBLE);
            return;
        }
        WXLoginHelper.startWeChatLogin(getActivity());
    }

    //发送验证码
    private void onSendCodeClick(View view) {
        sendPasswordCode();
    }

    //忘记密码
    private void onForgetPwdClick(View view) {
        // Taps that follow too closely are ignored, so the forgot-password page is not opened
        // twice.
        if (FastClickUtil.isRapidClick()) return;
        EbkCRNJumpHelper.INSTANCE.jumpForgetPasswordPage(getActivity());
    }
}
