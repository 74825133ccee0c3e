/*
 * Lets the user change their login password on a screen with three fields: the old password, the
 * new password and the new password repeated. Typing in any field re-runs refreshSubmitButton,
 * which enables the submit view only when all three hold non-blank text of at least six
 * characters. A click on that view runs onClickSubmit. It rejects a mismatch, input that is only
 * letters or accepted by isInteger, and any value matching the weak patterns or the weakPasswords
 * list. Otherwise it sends MD5 hashes of the old and new passwords through EbkSender. initPrepare
 * fills the list, so it must run before a submit is checked.
 */
package com.ctrip.minotro.aphone.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.Hotel.MinoTro.sender.model.response.SetEbkUserInfoResponseType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.MatcherUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.encryption.MyMd5;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.android.common.widget.TextWatcherAfterTextChanged;
import com.annimon.stream.Stream;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.ArrayList;
import java.util.List;

@EbkTitle(R.string.change_password)
@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_personal_center_edit_password)
public class PersonalCenterEditPasswordActivity
extends EbkBaseActivity {
    /**
     * Consulted by the PatchProxy check at the top of each of this class's own methods; when it
     * supplies a Robust patch for a method, the check reports isSupported and that method returns
     * without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matches one of the listed words, then an optional digit, then up to fifteen repeats of that
     * digit; \\10 refers back to the tenth group, the (\\d). For example admin, admin7 and
     * admin777 match, but admin78 does not. onClickSubmit tests the same pattern written inline.
     */
    private final String simpleAccountPattern = "^((abc)|(admin)|(pwd)|(test)|(examplecorp)|(aaa)|(aaaa)|(ILOVEYOU))(\\d){0,1}\\10{0,15}$";
    /**
     * Matches a12345 alone or followed by the next digits of 6789 in order, so a12345, a123456 and
     * so on up to a123456789 match, while a1234568 does not.
     */
    private final String sequence12345Pattern = "^a12345([6]{0,1}$|6[7]{0,1}$|67[8]{0,1}$|6789{0,1}$)";
    /**
     * Matches one of the listed words, then 123, then optionally 4, 45 or 456; abc123, abc1234 and
     * abc123456 match, but abc1235 does not.
     */
    private final String sequence123Pattern = "^((admin)|(abc)|(test)|(examplecorp)|(abcd)|(ABCD))123([4]{0,1}$|4[5]{0,1}$|45[6]{0,1}$)";
    /**
     * Exact-match blocklist checked with List.contains, so the comparison is case-sensitive; the
     * list stays empty until initPrepare fills it.
     */
    private final List<String> weakPasswords = new ArrayList<String>();
    /**
     * Same value as the literal 6 that refreshSubmitButton applies to each field.
     */
    private final int minPasswordLength = 6;
    /**
     * Set by PersonalCenterEditPasswordActivity_ViewBinding and set back to null by its unbind, so
     * these three fields hold views only between those two calls.
     */
    @BindView(R.id.change_password_old_edit)
    ClearAppCompatEditText mChangePasswordOldEdit;
    @BindView(R.id.change_password_new_edit)
    ClearAppCompatEditText mChangePasswordNewEdit;
    @BindView(R.id.change_password_confirm_edit)
    ClearAppCompatEditText mChangePasswordConfirmEdit;

    /**
     * Enables the submit view only when every field is non-blank and at least six characters long.
     * For example, old "secret1" with new and confirm both "abc12" leaves it disabled, because 5 <
     * 6. Six spaces also fail, as blank. The new and confirm values are not compared here;
     * onClickSubmit does that.
     */
    private void refreshSubmitButton() {
        if (PatchProxy.proxy(new Object[0], (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11459, (Class[])new Class[0], (Class)Void.TYPE).isSupported) {
            return;
        }
        // Each field is read fresh on every call, with getText() passed through
        // StringUtils.changeNull before toString().
        String oldPwd = StringUtils.changeNull(this.mChangePasswordOldEdit.getText()).toString();
        String newPwd = StringUtils.changeNull(this.mChangePasswordNewEdit.getText()).toString();
        String confirmPwd = StringUtils.changeNull(this.mChangePasswordConfirmEdit.getText()).toString();
        // This id is the view whose click the view binding routes to onClickSubmit.
        this.findViewById(2131299995).setEnabled(!StringUtils.isNullOrWhiteSpace(oldPwd) && !StringUtils.isNullOrWhiteSpace(newPwd) && !StringUtils.isNullOrWhiteSpace(confirmPwd) && oldPwd.length() >= 6 && newPwd.length() >= 6 && confirmPwd.length() >= 6);
    }

    /**
     * addAll appends without clearing, so each run of this method adds the entries again.
     */
    @Override
    public void initPrepare() {
        if (PatchProxy.proxy(new Object[0], (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11457, (Class[])new Class[0], (Class)Void.TYPE).isSupported) {
            return;
        }
        super.initPrepare();
        this.weakPasswords.addAll(Stream.of("123abc", "qq123456", "123qwe", "1234qwer", "a1b2c3", "manager", "123admin", "123ewq", "123qwe", "1234qwer", "1234rewq", "1qaz2wsx", "1qazxsw2", "5201314", "123123", "12341234", "1234!@#$", "12345!@#$%", "123!@#", "!@#123", "!@#$1234", "password1!", "password2@", "1qaz2wsx!QAZ@WSX").toList());
    }

    /**
     * Runs the checks in a fixed order and either shows one toast and stops, or sends the hashed
     * passwords. Example: new and confirm both "admin123" pass the mismatch test and are neither
     * letters-only nor digits-only. They then match the third pattern, so the low-strength toast
     * appears and nothing is sent.
     */
    @OnClick(value={2131299995})
    public void onClickSubmit() {
        if (PatchProxy.proxy(new Object[0], (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11460, (Class[])new Class[0], (Class)Void.TYPE).isSupported) {
            return;
        }
        String oldPwd = StringUtils.changeNull(this.mChangePasswordOldEdit.getText()).toString();
        String newPwd = StringUtils.changeNull(this.mChangePasswordNewEdit.getText()).toString();
        String confirmPwd = StringUtils.changeNull(this.mChangePasswordConfirmEdit.getText()).toString();
        // Mismatch is tested first, so every later test can use confirmPwd as the new password.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.show(this.getApplicationContext(), R.string.change_password_confirm_failed);
            return;
        }
        // Only mixed input goes on to the weak checks. Input that is only letters, or that
        // isInteger accepts, drops to the typeSimple toast at the end of the method.
        if (!MatcherUtils.isInteger(confirmPwd) && !MatcherUtils.matches2("[a-zA-Z]+", confirmPwd)) {
            // The three patterns held in the fields above, then the exact list; any single hit
            // blocks the request.
            if (MatcherUtils.matches2("^((abc)|(admin)|(pwd)|(test)|(examplecorp)|(aaa)|(aaaa)|(ILOVEYOU))(\\d){0,1}\\10{0,15}$", confirmPwd) || MatcherUtils.matches2("^a12345([6]{0,1}$|6[7]{0,1}$|67[8]{0,1}$|6789{0,1}$)", confirmPwd) || MatcherUtils.matches2("^((admin)|(abc)|(test)|(examplecorp)|(abcd)|(ABCD))123([4]{0,1}$|4[5]{0,1}$|45[6]{0,1}$)", confirmPwd) || this.weakPasswords.contains(confirmPwd)) {
                ToastUtils.show(this.getApplicationContext(), R.string.change_password_low);
                return;
            }
            // Only pwd and oldPwd are set on this fresh entity, each as the MD5 of the typed text,
            // so the entity carries hashes rather than the plain passwords.
            EbkUserInfoEntity ebkInfo = new EbkUserInfoEntity();
            ebkInfo.pwd = MyMd5.MD5((String)newPwd);
            ebkInfo.oldPwd = MyMd5.MD5((String)oldPwd);
            EbkSender.INSTANCE.setEbkUserInfo(this, ebkInfo, true, new EbkSenderCallback(){
                public static ChangeQuickRedirect changeQuickRedirect;

                // Casts the response to SetEbkUserInfoResponseType before handing it on.
                @Override
                public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11467, (Class[])new Class[]{Context.class, IRetResponse.class}, (Class)Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean)result.result;
                    }
                    return this.handleSetPasswordSuccess(context, (SetEbkUserInfoResponseType)response);
                }

                // Shows the success toast, closes the activity through its outer reference and
                // returns false.
                public boolean handleSetPasswordSuccess(Context context, @NonNull SetEbkUserInfoResponseType responseType) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, responseType}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11465, (Class[])new Class[]{Context.class, SetEbkUserInfoResponseType.class}, (Class)Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean)result.result;
                    }
                    ToastUtils.show(context, R.string.change_password_successful);
                    PersonalCenterEditPasswordActivity.this.finish();
                    return false;
                }

                @Override
                public boolean onFail(Context context, RetApiException e) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11466, (Class[])new Class[]{Context.class, RetApiException.class}, (Class)Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean)result.result;
                    }
                    // Maps e.code to a message through EbkSenderHandler and stores it in the
                    // inherited customerFailedStr before super.onFail runs with the same context
                    // and exception.
                    this.customerFailedStr = EbkSenderHandler.getSetUserInfoFailedCodeStr(PersonalCenterEditPasswordActivity.this.getApplication(), e.code);
                    return super.onFail(context, e);
                }
            });
            return;
        }
        // Reached only for letters-only input such as "abcdefg", or input that isInteger accepts.
        ToastUtils.show(this.getApplicationContext(), R.string.change_password_typeSimple);
    }

    /**
     * The watchers are attached after super.onCreate and use the bound edit fields, so those
     * fields must be set by the time super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11456, (Class[])new Class[]{Bundle.class}, (Class)Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Each watcher ignores the Editable and re-reads all three fields, so editing any one
        // field re-evaluates the whole button state.
        this.mChangePasswordOldEdit.addTextChangedListener(new TextWatcherAfterTextChanged(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11462, (Class[])new Class[]{Editable.class}, (Class)Void.TYPE).isSupported) {
                    return;
                }
                PersonalCenterEditPasswordActivity.this.refreshSubmitButton();
            }
        });
        this.mChangePasswordNewEdit.addTextChangedListener(new TextWatcherAfterTextChanged(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11463, (Class[])new Class[]{Editable.class}, (Class)Void.TYPE).isSupported) {
                    return;
                }
                PersonalCenterEditPasswordActivity.this.refreshSubmitButton();
            }
        });
        this.mChangePasswordConfirmEdit.addTextChangedListener(new TextWatcherAfterTextChanged(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11464, (Class[])new Class[]{Editable.class}, (Class)Void.TYPE).isSupported) {
                    return;
                }
                PersonalCenterEditPasswordActivity.this.refreshSubmitButton();
            }
        });
    }

    /**
     * Only delegates; the submit click is wired by the view binding.
     */
    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11458, (Class[])new Class[0], (Class)Void.TYPE).isSupported) {
            return;
        }
        super.registerListener();
    }
}
