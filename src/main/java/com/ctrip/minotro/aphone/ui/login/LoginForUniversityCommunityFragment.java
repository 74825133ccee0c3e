/*
 * Builds a login screen with two modes, phone number with SMS code and username with password. The
 * isMobileLogin flag picks which layout is shown and which inputs enable the login button. Each
 * edit in the four watched inputs re-runs updateButtonStates. Sending a code starts a 60-second
 * countdown that holds the send button disabled. Phone login needs the privacy checkbox ticked,
 * validates the inputs and posts a verify request; a non-empty sign in the reply is stored with
 * the number before the community home opens and this activity finishes. A positive captchaStatus
 * shows the captcha row and loads its image through GetCaptchaLoader.
 */
package com.ctrip.minotro.aphone.ui.login;

import com.ctrip.minotro.common.storage.CrnStorage;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.QacommunitySendVerifyRequest;
import com.Hotel.MinoTro.sender.model.QacommunitySendVerifyResponse;
import com.Hotel.MinoTro.sender.model.QacommunityVerifyRequest;
import com.Hotel.MinoTro.sender.model.QacommunityVerifyResponse;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.utils.MatcherUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.collection.TimeCount;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.ui.login.safe.FastClickUtil;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GetCaptchaResult;
import com.ctrip.minotro.common.model.LoginCheckResult;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

/**
 * The layout comes from the annotation. The fragment is its own TextWatcher, so one instance is
 * registered on all four text inputs.
 */
@EbkContentViewRes(R.layout.fragment_login_uc)
public class LoginForUniversityCommunityFragment extends EbkBaseFragment implements TextWatcher {

    @BindView(R.id.user_edit)
    ClearAppCompatEditText userEdit;
    @BindView(R.id.password_edit)
    ClearAppCompatEditText passwordEdit;
    @BindView(R.id.mobilePhoneNum_edit)
    ClearAppCompatEditText mobilePhoneNumEdit;
    @BindView(R.id.passwordCode_edit)
    ClearAppCompatEditText passwordCodeEdit;
    @BindView(R.id.passwordCodeSend_tv)
    TextView passwordCodeSendTv;
    @BindView(R.id.captcha_tv)
    TextView captchaTv;
    @BindView(R.id.captcha_img)
    ImageView captchaImg;
    @BindView(R.id.captcha_edit)
    ClearAppCompatEditText captchaEdit;
    @BindView(R.id.login_button)
    TextView loginButton;

    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;

    @BindView(R.id.privacy_policy_check)
    ImageView privacyPolicyCheck;

    @BindView(R.id.privacy_policy_pre)
    TextView privacyPolicyPre;

    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;

    @BindView(R.id.privacy_policy_tips)
    TextView privacyPolicyTips;

    /**
     * Captcha mode sent to the captcha request. 0 hides the captcha row and clears captchaId. Any
     * positive value shows the row, triggers a fetch and makes the captcha input mandatory in
     * submitMobileLogin.
     */
    private int captchaStatus;
    /**
     * Set from a successful captcha response that carries an image; reset to null whenever
     * captchaStatus drops to 0.
     */
    private String captchaId;
    /**
     * Starts true, so the phone-and-code layout is shown first; only onLoginTypeClick flips it.
     */
    private boolean isMobileLogin = true;
    /**
     * Built with 60,000 ms (1000 * 60). Its callbacks are attached in initViews and it is
     * cancelled in onDestroy.
     */
    private final TimeCount countDownTimer = new TimeCount(1000 * 60);

    /**
     * Starts false, so the first login tap only reveals the tip until the checkbox has been
     * toggled on.
     */
    private boolean privacyAgreed = false;

    public static LoginForUniversityCommunityFragment newInstance() {
        final Bundle bundle = new Bundle();
        final LoginForUniversityCommunityFragment fragment = new LoginForUniversityCommunityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(@NonNull View parent) {
        super.initViews(parent);
        ViewUtils.requestFocus(mobilePhoneNumEdit);
        ViewUtils.requestFocus(userEdit);
        // Prefills the saved account into the field matching the saved login type: 1 fills the
        // username field and 2 fills the phone field. Any other value leaves both empty. The
        // cursor is then moved to the end of the text.
        if (CrnStorage.getLoginType() == 1) {
            userEdit.setText(Storage.getUserAccount(getContext()));
            userEdit.setSelection(userEdit.getText().length());
        } else if (CrnStorage.getLoginType() == 2) {
            mobilePhoneNumEdit.setText(Storage.getUserAccount(getContext()));
            mobilePhoneNumEdit.setSelection(mobilePhoneNumEdit.getText().length());
        }
        // Runs before the text watchers are attached, so the prefill above fires no
        // afterTextChanged. Calling updateButtonStates here makes the button state reflect the
        // prefilled text.
        updateLoginTypeView();
        updateButtonStates();

        // captchaEdit gets no watcher, so typing a captcha never changes whether the login button
        // is enabled.
        userEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        mobilePhoneNumEdit.addTextChangedListener(this);
        passwordCodeEdit.addTextChangedListener(this);

        ViewUtils.setOnClickListener(captchaTv, this::onCaptchaTvClick);
        ViewUtils.setOnClickListener(captchaImg, this::onCaptchaImgClick);
        ViewUtils.setOnClickListener(parent.findViewById(R.id.passwordEyeable_img), this::onPasswordEyeClick);
        ViewUtils.setOnClickListener(parent.findViewById(R.id.loginType_tv), this::onLoginTypeClick);
        ViewUtils.setOnClickListener(parent.findViewById(R.id.login_button), this::onLoginClick);
        ViewUtils.setOnClickListener(passwordCodeSendTv, this::onSendCodeClick);


        // On each tick the send button is disabled and shows whole seconds left by integer
        // division; for example 45,900 ms shows 45. On finish it is re-enabled with the resend
        // label. The isDestroy checks stop these late callbacks from touching views of a destroyed
        // fragment.
        countDownTimer.setTimeCountInterface(new TimeCount.TimeCountInterface() {

            @Override
            public void onTick(long millisUntilFinished) {
                if (isDestroy()) {
                    return;
                }
                ViewUtils.setEnabled(passwordCodeSendTv, false);
                ViewUtils.setText(passwordCodeSendTv, getString(R.string.login_Countdown, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (isDestroy()) {
                    return;
                }
                ViewUtils.setEnabled(passwordCodeSendTv, true);
                ViewUtils.setText(passwordCodeSendTv, R.string.login_ReSendPasswordCode);
            }
        });

        // 忘记密码按钮
        try {
            // If reading the stored flag throws, the exception is caught and the button keeps its
            // layout-default visibility instead of failing the whole setup.
            tvForgetPwd.setVisibility(Storage.isForgetPwdEnabled() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtils.setOnClickListener(tvForgetPwd, this::onForgetPwdClick);


        ViewUtils.setOnClickListener(privacyPolicyCheck, this::onPrivacyCheckClick);
        ViewUtils.setOnClickListener(privacyPolicy, this::onPrivacyPolicyClick);

        try {
            // The template's %1$s is replaced by the label, and the clickable span runs from the
            // placeholder's index to the end of the text. Because the label takes the
            // placeholder's position, this covers the label only when the placeholder ends the
            // template. If the template has no %1$s, indexOf gives -1 and setSpan throws, so the
            // catch below takes over.
            String readPrivacyContent = EbkSharkHelper.getNativeString("key.ebk.native.login.readPrivacy", "阅读并同意%1$s");
            String privacyLabel = EbkSharkHelper.getNativeString("key.ebk.native.login.privacy", "《示例平台个人信息保护政策》");

            String text = String.format(readPrivacyContent, privacyLabel);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(text);

            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    EbkCRNJumpHelper.jumpPrivacyPolicyPage(getActivity());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Recolours the link and turns off the default underline that ClickableSpan
                    // would draw.
                    ds.setColor(getResources().getColor(R.color.color_3ce4ff));
                    ds.setUnderlineText(false);
                }
            }, readPrivacyContent.indexOf("%1$s"), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ViewUtils.setText(privacyPolicyPre, spannableStringBuilder);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            privacyPolicyPre.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // Fallback: plain prefix text and the label are put in two separate views, and the
            // label stays tappable through onPrivacyPolicyClick.
            e.printStackTrace();
            ViewUtils.setText(privacyPolicyPre, "阅读并同意");
            ViewUtils.setText(privacyPolicy, "《示例平台个人信息保护政策》");
        }

        // Both texts are looked up by key, with the second argument used as fallback text.
        ViewUtils.setText(tvForgetPwd, EbkSharkHelper.getNativeString("key.ebk.native.login.forgetPwd", "忘记密码？"));
        ViewUtils.setText(privacyPolicyTips, EbkSharkHelper.getNativeString("key.ebk.native.login.tips1", "请先勾选同意后再进行登录"));

    }


    private void onPrivacyPolicyClick(View view) {
        EbkCRNJumpHelper.jumpPrivacyPolicyPage(getActivity());
    }

    /**
     * Each tap flips the agreement and swaps the checkbox icon. It also hides the tip that
     * onLoginClick may have shown, whether the box ends checked or unchecked.
     */
    private void onPrivacyCheckClick(View view) {
        privacyAgreed = !privacyAgreed;
        privacyPolicyTips.setVisibility(View.INVISIBLE);
        if (privacyAgreed) {
            privacyPolicyCheck.setImageResource(R.mipmap.checked_white);
        } else {
            privacyPolicyCheck.setImageResource(R.mipmap.uncheck_white);
        }
    }

    private void onForgetPwdClick(View view) {
        // Ignores taps that FastClickUtil reports as too close together, so the page is not opened
        // twice.
        if (FastClickUtil.isRapidClick()) return;

        EbkCRNJumpHelper.jumpForgetPasswordPage(getActivity());
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the base teardown so no further tick or finish callback is
        // queued.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Re-applies hints and labels from string resources; does nothing until the fragment's view
     * exists. The mode label names the other mode: the account label in phone mode, the code label
     * in account mode.
     */
    public void updateTextViews() {
        View parent = getView();
        if (parent == null) return;

        ViewUtils.setHint(userEdit, R.string.login_username_empty);
        ViewUtils.setHint(passwordEdit, R.string.login_password_empty);
        ViewUtils.setHint(mobilePhoneNumEdit, R.string.login_MobilePhoneNum_empty);
        ViewUtils.setHint(passwordCodeEdit, R.string.login_PasswordCode_empty);
        ViewUtils.setText(passwordCodeSendTv, R.string.login_SendPasswordCode);
        ViewUtils.setText(captchaTv, R.string.get_captcha);
        ViewUtils.setHint(captchaEdit, R.string.login_captcha_empty);
        ViewUtils.setText(loginButton, R.string.login);
        ViewUtils.setText((TextView) parent.findViewById(R.id.loginType_tv),
                isMobileLogin ? R.string.login_TypeAccount : R.string.login_TypePasswordCode);
    }

    /**
     * A non-null transformation other than HideReturnsTransformationMethod means the password is
     * masked, so it is switched to plain text with the open-eye icon. Otherwise, including a null
     * transformation, it is masked with the mask icon.
     */
    public void togglePasswordEyeable() {
        View parent = getView();
        if (parent == null || passwordEdit == null) {
            return;
        }
        TransformationMethod method = passwordEdit.getTransformationMethod();
        if (method != null && !(method instanceof HideReturnsTransformationMethod)) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ViewUtils.setImageResource((ImageView) parent.findViewById(R.id.passwordEyeable_img), R.mipmap.password_eyeable);
            ViewUtils.setEditSelection(passwordEdit);
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ViewUtils.setImageResource((ImageView) parent.findViewById(R.id.passwordEyeable_img), R.mipmap.password_mask);
            ViewUtils.setEditSelection(passwordEdit);
        }
    }

    /**
     * Each call resets the captcha to status 0, so switching modes hides the captcha row and
     * clears any entered captcha.
     */
    private void updateLoginTypeView() {
        View parent = getView();
        if (parent == null) {
            return;
        }

        updateCaptchaView(0);

        // When neither input of the active mode has focus, the second input is focused first and
        // the first input last, so the first input ends up focused.
        if (isMobileLogin) {
            if (!passwordCodeEdit.isFocused() && !mobilePhoneNumEdit.isFocused()) {
                ViewUtils.requestFocus(passwordCodeEdit);
                ViewUtils.requestFocus(mobilePhoneNumEdit);
            }
        } else {
            if (!passwordEdit.isFocused() && !userEdit.isFocused()) {
                ViewUtils.requestFocus(passwordEdit);
                ViewUtils.requestFocus(userEdit);
            }
        }
        ViewUtils.setVisibility(parent.findViewById(R.id.accountLogin_layout), !isMobileLogin);
        ViewUtils.setVisibility(parent.findViewById(R.id.mobilePhoneLogin_layout), isMobileLogin);
        ViewUtils.setText((TextView) parent.findViewById(R.id.loginType_tv),
                isMobileLogin ? R.string.login_TypeAccount : R.string.login_TypePasswordCode);

        // INVISIBLE hides the label but keeps its space in the layout.
        ViewUtils.setVisibility(parent.findViewById(R.id.loginType_tv), View.INVISIBLE);
    }

    /**
     * In phone mode the number and code are trimmed, so whitespace-only input keeps the buttons
     * disabled. The send button needs only the number. In account mode the password is not
     * trimmed, so a password of spaces still enables login.
     */
    private void updateButtonStates() {
        if (isMobileLogin) {
            String mobilePhoneNum = StringUtils.changeNull(mobilePhoneNumEdit.getText()).toString().trim();
            String passwordCode = StringUtils.changeNull(passwordCodeEdit.getText()).toString().trim();

            ViewUtils.setEnabled(passwordCodeSendTv, !TextUtils.isEmpty(mobilePhoneNum));
            ViewUtils.setEnabled(loginButton, !TextUtils.isEmpty(mobilePhoneNum) && !TextUtils.isEmpty(passwordCode));
        } else {
            String username = StringUtils.changeNull(userEdit.getText()).toString().trim();
            String password = StringUtils.changeNull(passwordEdit.getText()).toString();
            ViewUtils.setEnabled(loginButton, !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password));
        }
    }

    private void onPasswordEyeClick(View v) {
        togglePasswordEyeable();
    }

    /**
     * Flips the mode, then refreshes the layout and re-checks the button state against the newly
     * visible inputs.
     */
    private void onLoginTypeClick(View v) {
        isMobileLogin = !isMobileLogin;
        updateLoginTypeView();
        updateButtonStates();
    }

    /**
     * Every login is blocked until the privacy box is checked; the tip is shown instead.
     */
    private void onLoginClick(View v) {
        if (!privacyAgreed) {
            privacyPolicyTips.setVisibility(View.VISIBLE);
            return;
        }

        if (isMobileLogin) {
            submitMobileLogin();
        } else {
            submitAccountLogin();
        }
    }

    /**
     * Checks run in order: number present, number matching MatcherUtils.isMobileNumber, code
     * present, then captcha present only when captchaStatus > 0. The first failure shows a toast
     * and stops. For example, a well-formed number with an empty code fails at the code check.
     */
    private void submitMobileLogin() {
        if (!checkNotEmpty(mobilePhoneNumEdit, getString(R.string.login_MobilePhoneNum_empty)))
            return;

        boolean isRightMobilePhonePattern = MatcherUtils.isMobileNumber(mobilePhoneNumEdit.getText().toString());
        if (!isRightMobilePhonePattern) {
            ToastUtils.show(getContext(), R.string.login_MobilePhoneNum_fault);
            return;
        }
        if (!checkNotEmpty(passwordCodeEdit, getString(R.string.login_PasswordCode_empty)))
            return;
        if (captchaStatus > 0 && !checkNotEmpty(captchaEdit, getString(R.string.login_captcha_empty))) {
            return;
        }
        String mobilePhoneNum = StringUtils.changeNullOrWhiteSpace(mobilePhoneNumEdit.getText()).toString();
        String passwordCode = StringUtils.changeNullOrWhiteSpace(passwordCodeEdit.getText()).toString();
        if (captchaStatus > 0) {
            StringUtils.changeNullOrWhiteSpace(captchaEdit.getText()).toString();
        }
        verifyMobileCode(mobilePhoneNum, passwordCode);
    }

    private void submitAccountLogin() {
    }

    /**
     * Returns false silently when the view or its text is null. For empty or whitespace-only text
     * it focuses the input, shows the tip as a toast and returns false.
     */
    private boolean checkNotEmpty(ClearAppCompatEditText editText, String tips) {
        if (editText == null || editText.getText() == null) {
            return false;
        }
        String value = StringUtils.changeNull(editText.getText()).toString();
        if (StringUtils.isNullOrWhiteSpace(value)) {
            ViewUtils.requestFocus(editText);
            editText.requestFocusFromTouch();
            ToastUtils.show(getContext(), tips);
            return false;
        }
        return true;
    }

    /**
     * The null-view check comes before the field is assigned, so a call made before the view
     * exists leaves captchaStatus unchanged. Each positive call starts a new loader, which fetches
     * a fresh image.
     */
    private void updateCaptchaView(final int captchaStatus) {
        View parent = getView();
        if (parent == null) {
            return;
        }
        this.captchaStatus = captchaStatus;
        ViewUtils.setVisibility(parent.findViewById(R.id.captcha_layout), this.captchaStatus > 0);
        if (this.captchaStatus > 0) {
            new GetCaptchaLoader(getActivity()).execute(this.captchaStatus);
        } else {
            captchaId = null;
            ViewUtils.setText(captchaEdit, "");
            ViewUtils.setVisibility(captchaTv, true);
            ViewUtils.setVisibility(captchaImg, false);
        }
    }

    /**
     * Tapping the image or the text re-runs the captcha flow with the current status: a positive
     * status fetches a new image, and 0 only resets the row.
     */
    private void onCaptchaImgClick(View view) {
        updateCaptchaView(captchaStatus);
    }

    private void onCaptchaTvClick(View view) {
        updateCaptchaView(captchaStatus);
    }

    private void onSendCodeClick(View v) {
        sendMobileVerifyCode();
    }


    /**
     * Left empty; only afterTextChanged reacts to edits.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Called after every edit in any of the four watched inputs.
        updateButtonStates();
    }


    /**
     * Uses the server's Msg when it has non-whitespace text, otherwise the given string resource,
     * and shows it in a dialog with a single acknowledge button.
     */
    private void showLoginCheckError(LoginCheckResult result, @StringRes int errorTextId) {
        String errorMsg=(result != null && !StringUtils.isNullOrWhiteSpace(result.Msg)) ?
                result.Msg : getString(errorTextId);

        EbkAlertDialogModel.Builder dialogBuilder = new EbkAlertDialogModel.Builder()
                .setDialogContent(errorMsg)
                .setPositiveText(getString(R.string.got_it));
        EbkAlertDialog.show(getActivity(), dialogBuilder.create());
    }

    /**
     * Declared as an inner class so its callbacks can read and update the fragment's captcha
     * fields and views. isLoading is set when it is created and cleared once a result is handled.
     */
    public class GetCaptchaLoader extends MinoTroLoader {
        public GetCaptchaLoader(Activity activity) {
            super(activity, R.string.log_generate_captcha_duration);
            isLoading = true;
        }

        @Override
        public Object doInBackground(Object... objects) {
            // objects[0] must be the Integer captcha status passed to execute in
            // updateCaptchaView.
            return requestCaptcha(objects);
        }

        @Override
        public boolean onPostExecute(Object rst) {
            // Both result paths go through handleCaptchaResult, and both casts assume the result
            // is a GetCaptchaResult.
            return handleCaptchaResult((GetCaptchaResult) rst);
        }

        @Override
        public boolean handleResult(ApiResult rst) {
            return handleCaptchaResult((GetCaptchaResult) rst);
        }

        public GetCaptchaResult requestCaptcha(Object... objects) {
            return MinoTroApi.getCaptcha(getContext(), (Integer) objects[0]);
        }

        public boolean handleCaptchaResult(GetCaptchaResult rst) {
            isLoading = false;
            // Stops when the base loader reports it handled the result or the fragment is already
            // destroyed, so no view is touched afterwards.
            if (super.handleResult(rst) || isDestroy()) {
                return true;
            }

            // Non-null data with an image decodes it, shows the image and hides the text trigger.
            // An empty image or a failed result resets the captcha to status 0. Null data changes
            // nothing.
            if (rst.data != null) {
                if (rst.isSuccess()) {
                    GetCaptchaResult.Data data = rst.data;
                    if (data.CaptchaImage == null || data.CaptchaImage.length <= 0) {
                        updateCaptchaView(0);
                    } else {
                        // Save captchaID
                        captchaId = data.CaptchaID;
                        ViewUtils.setImageBitmap(captchaImg, BitmapFactory.decodeByteArray(
                                rst.data.CaptchaImage, 0, rst.data.CaptchaImage.length));
                        ViewUtils.setVisibility(captchaImg, true);
                        ViewUtils.setVisibility(captchaTv, false);
                    }
                } else {
                    updateCaptchaView(0);
                }
                return true;
            }
            return true;
        }
    }


    /**
     * Runs the same number checks as submitMobileLogin. The countdown starts before the request is
     * sent, so the send button stays locked for the window whether or not the SMS goes out.
     */
    private void sendMobileVerifyCode() {
        if (!checkNotEmpty(mobilePhoneNumEdit, getString(R.string.login_MobilePhoneNum_empty))) {
            return;
        }

        if (!MatcherUtils.isMobileNumber(mobilePhoneNumEdit.getText().toString())) {
            ToastUtils.show(getContext(), R.string.login_MobilePhoneNum_fault);
            return;
        }

        final String mobile = mobilePhoneNumEdit.getText().toString();

        countDownTimer.start();
        QacommunitySendVerifyRequest request = new QacommunitySendVerifyRequest(mobile);
        EbkSender.qacommunitySendVerify(getActivity(), request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                final QacommunitySendVerifyResponse response = (QacommunitySendVerifyResponse) iRetResponse;
                return handleSendVerifyResponse(context, response);
            }

            public boolean handleSendVerifyResponse(Context context, @NonNull QacommunitySendVerifyResponse response) {
                // A message equal to "ok", compared case-insensitively, counts as sent and the
                // toast names the number; any other message shows the send-error toast.
                if ("ok".equalsIgnoreCase(response.getMessage())) {
                    ToastUtils.show(getContext(), getString(R.string.login_PasswordCodeSMS, mobile));
                } else {
                    ToastUtils.show(getContext(), getString(R.string.login_SendPasswordCodeError));
                }
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                return super.onFail(context, e);
            }
        });
    }


    /**
     * The mobile and code come from submitMobileLogin after its checks pass.
     */
    private void verifyMobileCode(String mobile, String verifyCode) {

        QacommunityVerifyRequest request = new QacommunityVerifyRequest(mobile, verifyCode);
        EbkSender.qacommunityVerify(getActivity(), request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                final QacommunityVerifyResponse response = (QacommunityVerifyResponse) iRetResponse;
                return handleVerifyResponse(context, response);
            }

            public boolean handleVerifyResponse(Context context, @NonNull QacommunityVerifyResponse response) {
                String sign = response.getSign();
                String msg = response.getMessage();
                // An empty sign means verification failed. The message "codeError", compared
                // case-insensitively, shows the wrong-code toast and any other message shows the
                // generic error; nothing is stored in either case.
                if (StringUtils.isEmpty(sign)) {
                    if ("codeError".equalsIgnoreCase(msg)) {
                        ToastUtils.show(getContext(), R.string.login_uc_captcha_error);
                    } else {
                        ToastUtils.show(getContext(), R.string.login_error_other);
                    }
                    return true;
                }
                //验证成功
                //如果 成功，需要把sign 信息保存起来
                Storage.setCMobile(getContext(), mobile);
                // Both values are persisted before the home screen opens.
                Storage.setCToken(getContext(), sign);
                EbkActivityFactory.openHTLCommunityHome(getActivity());
                // Finishing the host activity removes the login screen from the back stack.
                getActivity().finish();
                return false;
            }
        });
    }
}
