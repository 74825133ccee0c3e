/*
 * A login screen with two modes: account plus password, or mobile number plus an SMS code. The
 * loginType toggle flips isMobileLoginType, which decides which form is visible, which fields
 * enable the login button and which validator runs. Each validator checks its fields in order,
 * then starts LoginTask with a three-string array of account, secret and captcha. The login result
 * can set captchaCount, which makes CaptchaTask fetch an image and store captchaId for the next
 * attempt. SendCodeTask requests the SMS code and, when it succeeds, starts the 60-second
 * timeCount that locks the send button.
 */
package com.ctrip.ebooking.aphone.ui.login;


import com.ctrip.minotro.aphone.ui.login.LoginActivity;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.dialog.MyAlertDialog;
import com.android.common.utils.MatcherUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.collection.TimeCount;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GetCaptchaResult;
import com.ctrip.minotro.common.model.LoginCheckResult;

@EbkContentViewRes(R.layout.fragment_login_qunar)
public class LoginForQuNarFragment extends EbkBaseFragment implements TextWatcher {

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
    /**
     * False shows the account form, true shows the mobile form. It also picks the login path and
     * the loginType (1 or 2) sent with the request.
     */
    private boolean isMobileLoginType = false;
    /**
     * Set only by a successful CaptchaTask and cleared whenever the captcha is hidden. LoginTask
     * reads it directly instead of getting it from the parameter array.
     */
    private String captchaId;
    /**
     * Zero or less means no captcha is needed. A positive value is both the visibility flag and
     * the argument of the captcha request, for example 4 after status "-4" and 6 after "-5".
     */
    private int captchaCount = 0;
    /**
     * One shared countdown for the resend lock: 60000 ms, reported to the callbacks set up in
     * initViews.
     */
    private final TimeCount timeCount = new TimeCount(60000L);

    /**
     * Arguments are an empty bundle, so the fragment keeps no per-instance input across
     * recreation.
     */
    public static LoginForQuNarFragment newInstance() {
        Bundle bundle = new Bundle();
        LoginForQuNarFragment fragment = new LoginForQuNarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(@NonNull View view) {
        super.initViews(view);
        // Focus is requested on the mobile field first and the account field last.
        ViewUtils.requestFocus(mobilePhoneNumEdit);
        ViewUtils.requestFocus(userEdit);
        // Type 1 (account) and type 2 (mobile) match LoginTask's loginType values. Only the
        // matching field is prefilled; the mode itself stays as account.
        if (HotelSettingsStore.getLastLoginType(getContext()) == 1) {
            userEdit.setText(HotelSettingsStore.getLastLoginAccount(getContext()));
            userEdit.setSelection(userEdit.getText().length());
        } else if (HotelSettingsStore.getLastLoginType(getContext()) == 2) {
            mobilePhoneNumEdit.setText(HotelSettingsStore.getLastLoginAccount(getContext()));
            mobilePhoneNumEdit.setSelection(mobilePhoneNumEdit.getText().length());
        }
        // Listeners are attached only after prefilling, so setText does not fire afterTextChanged.
        // The button state is therefore computed explicitly here.
        updateLoginTypeViews();
        updateButtonEnable();

        userEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        mobilePhoneNumEdit.addTextChangedListener(this);
        passwordCodeEdit.addTextChangedListener(this);

        // Re-requests a captcha with the current count. The captcha layout is only visible when
        // the count is positive, so this refreshes the image.
        ViewUtils.setOnClickListener(captchaTv, v -> updateCaptchaView(captchaCount));
        ViewUtils.setOnClickListener(captchaImg, v -> updateCaptchaView(captchaCount));
        // Each switch goes through updateLoginTypeViews, which also resets any captcha, and then
        // recomputes which buttons are enabled.
        ViewUtils.setOnClickListener(view.findViewById(R.id.loginType_tv),
                v -> {
                    isMobileLoginType = !isMobileLoginType;
                    updateLoginTypeViews();
                    updateButtonEnable();
                });
        ViewUtils.setOnClickListener(view.findViewById(R.id.login_button),
                v -> {
                    if (isMobileLoginType) {
                        loginForMobilePasswordCode();
                    } else {
                        loginForAccount();
                    }
                });
        ViewUtils.setOnClickListener(passwordCodeSendTv, v -> sendQunarVerificationCode());

        // Both callbacks skip view work once the fragment is destroyed. onTick keeps the send
        // button disabled and shows the whole seconds left, for example 59500 ms shows "59".
        timeCount.setTimeCountInterface(new TimeCount.TimeCountInterface() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isDestroy()) {
                    ViewUtils.setEnabled(passwordCodeSendTv, false);
                    ViewUtils.setText(passwordCodeSendTv, getString(R.string.login_Countdown, String.valueOf(millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                if (!isDestroy()) {
                    ViewUtils.setEnabled(passwordCodeSendTv, true);
                    ViewUtils.setText(passwordCodeSendTv, R.string.login_ReSendPasswordCode);
                }
            }
        });
    }

    /**
     * Re-applies every hint and label from string resources. It does nothing when the view is not
     * created. The mode toggle shows the name of the other mode.
     */
    public void updateTextViews() {
        if (getView() != null) {
            ViewUtils.setHint(userEdit, R.string.login_username_text);
            ViewUtils.setHint(passwordEdit, R.string.login_password_text);
            ViewUtils.setHint(mobilePhoneNumEdit, R.string.login_MobilePhoneNum);
            ViewUtils.setHint(passwordCodeEdit, R.string.login_PasswordCode);
            ViewUtils.setText(passwordCodeSendTv, R.string.login_SendPasswordCode);
            ViewUtils.setText(captchaTv, R.string.get_captcha);
            ViewUtils.setHint(captchaEdit, R.string.login_captcha_text);
            ViewUtils.setText(loginButton, R.string.login);
            ViewUtils.setText((TextView) getView().findViewById(R.id.loginType_tv), isMobileLoginType ? R.string.login_TypeAccount : R.string.login_TypePasswordCode);
        }
    }

    /**
     * Each mode change discards any captcha state with updateCaptchaView(0). Focus moves only if
     * neither field of the new form already has it; the second field is requested first and the
     * first field last.
     */
    private void updateLoginTypeViews() {
        if (getView() != null) {
            updateCaptchaView(0);
            if (isMobileLoginType) {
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
            ViewUtils.setVisibility(getView().findViewById(R.id.accountLogin_layout), !isMobileLoginType);
            ViewUtils.setVisibility(getView().findViewById(R.id.mobilePhoneLogin_layout), isMobileLoginType);
            ViewUtils.setText((TextView) getView().findViewById(R.id.loginType_tv), isMobileLoginType ? R.string.login_TypeAccount : R.string.login_TypePasswordCode);
        }
    }

    /**
     * The parameter shadows the field and is copied into it, but only while a view exists. A count
     * of zero or less clears captchaId and the input and shows the text prompt. A positive count
     * starts CaptchaTask, which swaps in the image later.
     */
    private void updateCaptchaView(int captchaCount) {
        if (getView() != null) {
            this.captchaCount = captchaCount;
            ViewUtils.setVisibility(getView().findViewById(R.id.captcha_layout), this.captchaCount > 0);
            if (this.captchaCount <= 0) {
                captchaId = null;
                ViewUtils.setText(captchaEdit, "");
                ViewUtils.setVisibility(captchaTv, true);
                ViewUtils.setVisibility(captchaImg, false);
            } else {
                new CaptchaTask(getActivity()).execute(captchaCount);
            }
        }
    }

    /**
     * Runs on every keystroke in the four watched fields. In mobile mode the send-code button
     * needs only a non-blank number. Account mode trims the username but not the password, so a
     * password of only spaces enables the button; checkEdit rejects it later.
     */
    private void updateButtonEnable() {
        if (isMobileLoginType) {
            String mobile = StringUtils.changeNull(mobilePhoneNumEdit.getText()).toString().trim();
            String password = StringUtils.changeNull(passwordCodeEdit.getText()).toString().trim();
            ViewUtils.setEnabled(passwordCodeSendTv, !TextUtils.isEmpty(mobile));
            ViewUtils.setEnabled(loginButton, !(TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)));
        } else {
            String username = StringUtils.changeNull(userEdit.getText()).toString().trim();
            String password = StringUtils.changeNull(passwordEdit.getText()).toString();
            ViewUtils.setEnabled(loginButton, !(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)));
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * The same watcher is registered on all four input fields, so any edit re-evaluates both
     * modes' rules through updateButtonEnable.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        updateButtonEnable();
    }

    /**
     * Checks run in this order: account, password, then captcha only when captchaCount is
     * positive. The first failure focuses its field and stops the login. The array order must
     * match the indexes read in requestLogin, and captcha is null when none is shown.
     */
    private void loginForAccount() {
        if (!checkEdit(userEdit, getString(R.string.login_username_empty))) {
            return;
        }
        if (!checkEdit(passwordEdit, getString(R.string.login_password_empty))) {
            return;
        }
        if (captchaCount > 0 && !checkEdit(captchaEdit, getString(R.string.login_captcha_empty))) {
            return;
        }
        String username = StringUtils.changeNullOrWhiteSpace(userEdit.getText()).toString();
        String password = StringUtils.changeNullOrWhiteSpace(passwordEdit.getText()).toString();
        String captcha = captchaCount > 0 ? StringUtils.changeNullOrWhiteSpace(captchaEdit.getText()).toString() : null;
        new LoginTask(getActivity(), false).execute(new String[]{username, password, captcha});
    }

    /**
     * Like the account path, but adds a number-format check between the empty check and the code
     * check. That check marks the field with an error, focuses it and shows a toast.
     */
    private void loginForMobilePasswordCode() {
        if (!checkEdit(mobilePhoneNumEdit, getString(R.string.login_MobilePhoneNum_empty))) {
            return;
        }
        if (!MatcherUtils.isMobileNumber(mobilePhoneNumEdit.getText().toString())) {
            mobilePhoneNumEdit.setError(getString(R.string.login_MobilePhoneNum_fault));
            ViewUtils.requestFocus(mobilePhoneNumEdit);
            ToastUtils.show(getContext(), R.string.login_MobilePhoneNum_fault);
            return;
        }
        if (!checkEdit(passwordCodeEdit, getString(R.string.login_PasswordCode_empty))) {
            return;
        }
        if (captchaCount > 0 && !checkEdit(captchaEdit, getString(R.string.login_captcha_empty))) {
            return;
        }
        String mobile = StringUtils.changeNullOrWhiteSpace(mobilePhoneNumEdit.getText()).toString();
        String passwordCode = StringUtils.changeNullOrWhiteSpace(passwordCodeEdit.getText()).toString();
        String captcha = captchaCount > 0 ? StringUtils.changeNullOrWhiteSpace(captchaEdit.getText()).toString() : null;
        new LoginTask(getActivity(), true).execute(new String[]{mobile, passwordCode, captcha});
    }

    /**
     * Returns false without a toast when the view or its text is null. Text that is only
     * whitespace counts as empty: the field gets focus from both ViewUtils and touch mode, and the
     * message is shown.
     */
    private boolean checkEdit(ClearAppCompatEditText view, String empty_message) {
        if (view == null || view.getText() == null)
            return false;
        boolean ok = true;
        if (StringUtils.isNullOrWhiteSpace(StringUtils.changeNull(view.getText()).toString())) {
            ViewUtils.requestFocus(view);
            view.requestFocusFromTouch();
            ToastUtils.show(getContext(), empty_message);
            ok = false;
        }
        return ok;
    }

    /**
     * The server's Msg wins when it is not blank; otherwise the given string resource is used. The
     * dialog has an empty title and one acknowledge button.
     */
    private void showLoginAlert(LoginCheckResult result, @StringRes int resId) {
        String msg = (result != null && !StringUtils.isNullOrWhiteSpace(result.Msg)) ? result.Msg : getString(resId);
        MyAlertDialog.show(getActivity(), "", msg, getString(R.string.got_it), null);
    }

    /**
     * The constructor sets the fragment's isLoading flag, and the result handler clears it.
     * account is kept so a successful login can save it.
     */
    private class LoginTask extends MinoTroLoader {
        private String account;
        private String password;
        private String captcha;
        // 1 = account login, 2 = mobile password code login
        private final int loginType;

        public LoginTask(Context context, boolean isMobile) {
            super(context, R.string.log_login_duration);
            LoginForQuNarFragment.this.isLoading = true;
            this.loginType = isMobile ? 2 : 1;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestLogin((String[]) params);
        }

        protected LoginCheckResult requestLogin(String... params) {
            account = params[0];
            password = params[1];
            captcha = params[2];
            // captchaId is read from the fragment at request time, so it is whatever the last
            // CaptchaTask stored, or null. The fourth argument is always an empty string.
            return MinoTroApi.loginCheck(LoginForQuNarFragment.this.getActivity(), account, password, "", captchaId, captcha, loginType);
        }

        /**
         * Both onPostExecute overloads cast the result and route to one handler, whichever one the
         * base loader calls.
         */
        @Override
        protected boolean onPostExecute(ApiResult o) {
            return handleLoginResult((LoginCheckResult) o);
        }

        @Override
        public boolean onPostExecute(Object o) {
            return handleLoginResult((LoginCheckResult) o);
        }

        /**
         * The status is examined only when the base onPostExecute returns false. "0" saves the
         * account and result, then opens the main screen if the host is a LoginActivity. "-4" and
         * "-5" show a captcha with count 4 or 6 and focus its field. Other codes show an alert or
         * the error text. The handler always returns true.
         */
        protected boolean handleLoginResult(LoginCheckResult result) {
            LoginForQuNarFragment.this.isLoading = false;
            if (!super.onPostExecute(result)) {
                if (result.data == null) {
                    ToastUtils.show(getContext(), R.string.login_error_other);
                } else if ("0".equals(result.data.LoginStatus)) {
                    HotelSettingsStore.saveLoginAccount(getContext(), account);
                    HotelSettingsStore.saveLoginResult(getContext(), result, loginType);
                    if (LoginForQuNarFragment.this.getActivity() instanceof LoginActivity)
                        ((LoginActivity) LoginForQuNarFragment.this.getActivity()).loginSuccessGoMain();
                } else if ("-3".equals(result.data.LoginStatus)) {
                    showLoginAlert(result, R.string.login_error_need_force_update);
                } else if ("-4".equals(result.data.LoginStatus)) {
                    updateCaptchaView(4);
                    ViewUtils.requestFocus(captchaEdit);
                    ToastUtils.show(getContext(), result.getErrorInfo(getContext()));
                } else if ("-5".equals(result.data.LoginStatus)) {
                    updateCaptchaView(6);
                    ViewUtils.requestFocus(captchaEdit);
                    ToastUtils.show(getContext(), result.getErrorInfo(getContext()));
                } else if ("-99".equals(result.data.LoginStatus)) {
                    showLoginAlert(result, R.string.login_error_account_locked);
                } else if ("-100".equals(result.data.LoginStatus)) {
                    showLoginAlert(result, R.string.login_error_forbiden);
                } else {
                    ToastUtils.show(getContext(), result.getErrorInfo(getContext()));
                }
            }
            return true;
        }
    }

    /**
     * Like LoginTask, it sets isLoading in the constructor and clears it in the result handler.
     * Its only parameter is the captcha count.
     */
    private class CaptchaTask extends MinoTroLoader {

        public CaptchaTask(Activity activity) {
            super(activity, R.string.log_generate_captcha_duration);
            LoginForQuNarFragment.this.isLoading = true;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchCaptcha(params);
        }

        protected GetCaptchaResult fetchCaptcha(Object... params) {
            // The count arrives boxed from execute(captchaCount) and is unboxed here as an
            // Integer.
            return MinoTroApi.getCaptcha(getContext(), (Integer) params[0]);
        }

        @Override
        protected boolean onPostExecute(ApiResult result) {
            return handleCaptchaResult((GetCaptchaResult) result);
        }

        @Override
        public boolean onPostExecute(Object o) {
            return handleCaptchaResult((GetCaptchaResult) o);
        }

        /**
         * Nothing changes after destroy or when data is null. A successful result with a non-empty
         * image stores captchaId, decodes the bytes into the image view and hides the text prompt.
         * Any other result calls updateCaptchaView(0), which resets the count and hides the
         * captcha.
         */
        protected boolean handleCaptchaResult(GetCaptchaResult result) {
            LoginForQuNarFragment.this.isLoading = false;
            if (!super.onPostExecute(result)) {
                if (!LoginForQuNarFragment.this.isDestroy() && result.data != null) {
                    if (result.isSuccess() && result.data.CaptchaImage != null && result.data.CaptchaImage.length > 0) {
                        captchaId = result.data.CaptchaID;
                        byte[] image = result.data.CaptchaImage;
                        ViewUtils.setImageBitmap(captchaImg, BitmapFactory.decodeByteArray(image, 0, image.length));
                        ViewUtils.setVisibility(captchaImg, true);
                        ViewUtils.setVisibility(captchaTv, false);
                    } else {
                        updateCaptchaView(0);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Same empty and format checks as the mobile login, except a bad number only shows a toast
     * without setting an error on the field.
     */
    private void sendQunarVerificationCode() {
        if (!checkEdit(mobilePhoneNumEdit, getString(R.string.login_MobilePhoneNum_empty))) {
            return;
        }
        if (!MatcherUtils.isMobileNumber(mobilePhoneNumEdit.getText().toString())) {
            ToastUtils.show(getContext(), R.string.login_MobilePhoneNum_fault);
            return;
        }
        new SendCodeTask(getActivity()).execute(new String[]{mobilePhoneNumEdit.getText().toString()});
    }

    /**
     * Unlike the other two tasks, it passes no duration string to the base loader and does not
     * touch isLoading.
     */
    private class SendCodeTask extends MinoTroLoader {
        private String mobile;
        public SendCodeTask(Context context) {
            super(context);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestSendCode((String[]) params);
        }

        protected ApiResult requestSendCode(String... params) {
            mobile = params[0];
            return MinoTroApi.sendQunarVerificationCode(LoginForQuNarFragment.this.getActivity(), mobile);
        }

        /**
         * The Object overload casts and delegates to the ApiResult overload below, so the
         * send-code result has a single handler.
         */
        @Override
        public boolean onPostExecute(Object o) {
            return onPostExecute((ApiResult) o);
        }

        @Override
        protected boolean onPostExecute(ApiResult result) {
            if (!super.onPostExecute(result)) {
                if (!LoginForQuNarFragment.this.isDestroy()) {
                    // The countdown starts only on the path where the base loader returns false
                    // and the fragment is still alive. The toast includes the number the code was
                    // sent to.
                    timeCount.start();
                    ToastUtils.show(getContext(), LoginForQuNarFragment.this.getString(R.string.login_PasswordCodeSMS, mobile));
                }
            }
            return true;
        }
    }

    /**
     * The countdown is cancelled before the base teardown, so no tick or finish callback arrives
     * after destruction.
     */
    @Override
    public void onDestroy() {
        timeCount.cancel();
        super.onDestroy();
    }
}
