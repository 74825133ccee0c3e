/*
 * Shows and edits the signed-in user's profile on a personal centre screen. After creation it
 * fetches the user info through EbkSender, fills six text rows and the gender label, and posts the
 * name and gender on EbkRxBus codes 22 and 23. Tapping a row opens an editor activity that gets
 * the current value and the cached userInfo entity. Bus events with the field codes write into
 * both userInfo and the matching label, so later editors open with current values. Gender is
 * changed in place through a bottom dialog that sends a gender-only update, and the exit row asks
 * for confirmation before it clears storage and goes to login.
 */
package com.ctrip.minotro.aphone.ui.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.OnClick;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.Hotel.MinoTro.sender.model.request.GetEbkUserInfoRequestType;
import com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.SetEbkUserInfoResponseType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.dialog.app.EbkHandleDialogFragmentEvent;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.ui.home.activity.HomeActivity;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

/**
 * 个人中心
 */
@EbkUseRxBus
@EbkTitle(R.string.personal_center)
@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_personal_center)
public class PersonalCenterActivity extends EbkBaseActivity implements EbkHandleDialogFragmentEvent {
    /**
     * Identification given to the exit confirmation dialog in onClickExitApp; onPositiveBtnClick
     * compares against it, so only that dialog's confirm button logs the user out.
     */
    public static final String TAG_EXIT_APP_QUITE = "exit_app";

    /**
     * Bus codes for the profile-field subscribers below, each used together with tagClass = true;
     * they are zero or negative and spaced by ten, so they never equal the positive codes 22 and
     * 23 used in this class.
     */
    public static final short SUBSCRIBE_TAG_ACCOUNT = 0;
    public static final short SUBSCRIBE_TAG_NAME = -10;
    public static final short SUBSCRIBE_TAG_DEPARTMENT = -20;
    public static final short SUBSCRIBE_TAG_MOBILE_PHONE = -30;
    public static final short SUBSCRIBE_TAG_TELEPHONE = -40;
    public static final short SUBSCRIBE_TAG_EMAIL = -50;

    /**
     * Read by every PatchProxy check in this class and its inner classes; Robust leaves it null
     * until a patch for this class is loaded, and while it is null the checks let the normal body
     * run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // region 用户信息
    private EbkUserInfoEntity userInfo;
    // endregion

    private ChooserGender genderDialog;

    /**
     * 跳转登录界面
     */
    private void goToLogin() {
        // Robust hook found at the top of most methods here: when an installed patch claims this
        // method id, isSupported is true and the original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stored session data is cleared first; then HomeActivity is popped from the app's
        // activity stack and the login screen is opened from this activity.
        Storage.logout(getApplication());

        ActivityStack.Instance().pop(HomeActivity.class);
        EbkActivityFactory.openLoginActivity(getActivity());

        // Debug log of how many activities the stack still holds after the pop.
        Logger.d(ActivityStack.Instance().all().size());
    }

    /**
     * 关闭改变性别对话框.
     */
    private void dismissGenderDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11404, new Class[0], Void.TYPE).isSupported) return;
        // genderDialog is created only when the gender row is tapped, so it can be null here; each
        // tap replaces it with a new dialog, and only the latest one can be reached through this
        // field.
        if (null == genderDialog) return;
        genderDialog.dismiss();
    }

    private void updateGender(final boolean female) {
        // The boolean argument is boxed as a Byte of 1 or 0 for the patch's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(female ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11408, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The picker closes as soon as a choice is made, before the request is sent; the success
        // path calls dismiss again through showGenderAndDismiss.
        dismissGenderDialog();

        // Only gender is set on this fresh entity: female maps to "W" and male to "M", so tapping
        // the female row sends gender "W". The false argument is passed to setEbkUserInfo
        // unchanged.
        final EbkUserInfoEntity newInfo = new EbkUserInfoEntity();
        newInfo.gender = female ? "W" : "M";
        EbkSender.INSTANCE.setEbkUserInfo(this, newInfo, false, new EbkSenderCallback<SetEbkUserInfoResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull SetEbkUserInfoResponseType response) {
                // Methods that return a value use PatchProxyResult: when a patch handles the call,
                // its boxed Boolean is returned in place of the body.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 11419, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return handleSetUserInfoSuccess(context, response);
            }

            // region 处理修改用户信息成功
            public boolean handleSetUserInfoSuccess(Context context, @NonNull SetEbkUserInfoResponseType response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 11417, new Class[]{Context.class, SetEbkUserInfoResponseType.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Once the activity is finishing or destroyed, no view or userInfo field is
                // touched and true goes back to the sender.
                if (PersonalCenterActivity.this.isFinishingOrDestroyed()) return true;

                // Only the gender of the cached entity changes, and the other loaded fields stay
                // as they were; for example, choosing male sets userInfo.gender to "M" and the
                // label to R.string.male.
                userInfo.gender = newInfo.gender;
                showGenderAndDismiss(female ? R.string.female : R.string.male);

                // Broadcasts the new gender code on bus code 23, the same code
                // handleGetUserInfoSuccess uses for the loaded gender.
                EbkRxBus.Instance().post(23, newInfo.gender);
                return false;
            }
            // endregion

            @Override
            public boolean onFail(Context context, RetApiException e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, this, changeQuickRedirect, false, 11418, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The failure text is looked up from the error code and stored on the callback
                // before the finishing check and before the base onFail call.
                customerFailedStr = EbkSenderHandler.getSetUserInfoFailedCodeStr(PersonalCenterActivity.this.getApplication(), e.code);

                if (PersonalCenterActivity.this.isFinishingOrDestroyed()) return true;
                // A true result from the base handler is passed on; in every other case false is
                // returned.
                if (super.onFail(context, e)) return true;

                return false;
            }
        });
    }

    private void setGenderText(@StringRes int genderRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(genderRes)}, this, changeQuickRedirect, false, 11403, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The view is looked up on each call instead of being cached in a field.
        TextView genderTV = (TextView) findViewById(R.id.personal_gender_tv);
        genderTV.setText(genderRes);
    }

    private void showGenderAndDismiss(@StringRes int genderRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(genderRes)}, this, changeQuickRedirect, false, 11405, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Called only after a successful gender update: the label is set first, then the picker is
        // closed.
        setGenderText(genderRes);
        dismissGenderDialog();
    }

    // region 填充内容
    private void showUserInfo(EbkUserInfoEntity info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 11406, new Class[]{EbkUserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity leaves both the cached userInfo and all labels unchanged.
        if (null == info) return;

        if (isFinishingOrDestroyed()) return;

        // From here on userInfo is the server's entity object itself, and this same object is what
        // the click handlers pass to the editor activities.
        userInfo = info;
        TextView emailTV = (TextView) findViewById(R.id.personal_email_tv);
        TextView nameTV = (TextView) findViewById(R.id.personal_name_tv);
        TextView accountTV = (TextView) findViewById(R.id.personal_account_tv);
        TextView telephoneTV = (TextView) findViewById(R.id.personal_telephone_tv);
        TextView departmentTV = (TextView) findViewById(R.id.personal_department_tv);
        TextView mobilePhoneTV = (TextView) findViewById(R.id.personal_mobilePhone_tv);

        // Each of the six fields passes through StringUtils.changeNullOrWhiteSpace before display;
        // the bus subscribers below use StringUtils.changeNull instead.
        emailTV.setText(StringUtils.changeNullOrWhiteSpace(info.email));
        accountTV.setText(StringUtils.changeNullOrWhiteSpace(info.loginName));
        nameTV.setText(StringUtils.changeNullOrWhiteSpace(info.userName));
        mobilePhoneTV.setText(StringUtils.changeNullOrWhiteSpace(info.mobile));
        telephoneTV.setText(StringUtils.changeNullOrWhiteSpace(info.telPhone));
        departmentTV.setText(StringUtils.changeNullOrWhiteSpace(info.department));

        // When isNone reports no gender, the label keeps whatever text it had; otherwise isWoman
        // picks the female string and anything else shows male.
        if (info.isNone()) return;
        setGenderText(info.isWoman() ? R.string.female : R.string.male);
    }
    // endregion

    @Override
    public void loadService(boolean showLoadingProgress) {
        if (PatchProxy.proxy(new Object[]{new Byte(showLoadingProgress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11407, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base load runs first; the loading content views shown next stay visible until
        // onComplete hides them.
        super.loadService(showLoadingProgress);
        setLoadingContentViewsVisibility(true);

        // The request is sent with the application context; the anonymous callback reaches the
        // activity through PersonalCenterActivity.this and checks its state before it touches any
        // view.
        EbkSender.INSTANCE.getEbkUserInfo(this.getApplicationContext(), new GetEbkUserInfoRequestType(), new EbkSenderCallback<GetEbkUserInfoResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetEbkUserInfoResponseType response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 11416, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Delegates to the named handler below so that handler keeps its own patch id.
                return handleGetUserInfoSuccess(context, (GetEbkUserInfoResponseType) response);
            }

            // region 处理获取用户信息成功
            public boolean handleGetUserInfoSuccess(Context context, @NonNull GetEbkUserInfoResponseType response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 11413, new Class[]{Context.class, GetEbkUserInfoResponseType.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Nothing is shown or broadcast once the activity is finishing or destroyed.
                if (PersonalCenterActivity.this.isFinishingOrDestroyed()) return false;

                // If getUserInfo() is null, showUserInfo returns early and nothing is broadcast.
                showUserInfo(response.getUserInfo());
                if (null == response.getUserInfo()) return false;
                // The name goes out on code 22, which this activity also subscribes to in
                // subscribeUpdateDisplayName, so the name label is set a second time through
                // changeNull; the gender code goes out on code 23.
                EbkRxBus.Instance().post(22, response.getUserInfo().userName);
                EbkRxBus.Instance().post(23, response.getUserInfo().gender);
                return false;
            }
            // endregion

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11414, new Class[]{Context.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A finishing activity returns false without hiding the loading views or calling
                // the base onComplete.
                if (PersonalCenterActivity.this.isFinishing()) return false;

                // Reverses the setLoadingContentViewsVisibility(true) call made in loadService.
                PersonalCenterActivity.this.setLoadingContentViewsVisibility(false);

                return super.onComplete(context);
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, this, changeQuickRedirect, false, 11415, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Returns true without calling the base handler when the activity is finishing or
                // destroyed; otherwise the base result decides.
                if (PersonalCenterActivity.this.isFinishingOrDestroyed()) return true;
                if (super.onFail(context, e)) return true;

                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11384, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A blank entity is put in place so the click handlers and subscribers can read and write
        // fields before the first load finishes; showUserInfo later replaces it with the server's
        // entity.
        userInfo = new EbkUserInfoEntity();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11385, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
        // The first profile load is requested here, after onCreate has run, with the
        // loading-progress flag false.
        loadServiceFlow(false);
    }

    // region 依据订阅事件,修改显示内容
    // 订阅事件, 账号变更
    @EbkSubscribe(tagClass = true, code = SUBSCRIBE_TAG_ACCOUNT, thread = EbkEventThread.MAIN_THREAD)
    public void subscribeUpdateDisplayAccount(String accountName) {
        if (PatchProxy.proxy(new Object[]{accountName}, this, changeQuickRedirect, false, 11395, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the finishing state is checked, so an event that arrives late still updates the
        // model and label as long as the activity has not begun to finish.
        if (isFinishing()) return;

        TextView accountTV = (TextView) findViewById(R.id.personal_account_tv);
        // Both the cached model and the label are updated, so the next editor opened for this row
        // starts from the new value.
        userInfo.loginName = accountName;
        accountTV.setText(StringUtils.changeNull(accountName));

        // Debug log of the account name received from the bus.
        Logger.d("更新账号(订阅事件) %s", accountName);
    }

    // 订阅事件, 姓名变更
    @EbkSubscribe(code = 22, thread = EbkEventThread.MAIN_THREAD)
    public void subscribeUpdateDisplayName(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 11396, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) return;

        TextView nameTV = (TextView) findViewById(R.id.personal_name_tv);
        // Besides edit results, this also receives the name that handleGetUserInfoSuccess posts on
        // code 22 after each load.
        userInfo.userName = name;
        nameTV.setText(StringUtils.changeNull(name));
    }

    // 订阅事件, 部门变更
    @EbkSubscribe(tagClass = true, code = SUBSCRIBE_TAG_DEPARTMENT, thread = EbkEventThread.MAIN_THREAD)
    public void subscribeUpdateDisplayDepartment(String department) {
        if (PatchProxy.proxy(new Object[]{department}, this, changeQuickRedirect, false, 11397, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) return;

        TextView departmentTV = (TextView) findViewById(R.id.personal_department_tv);
        // Same pattern as the account subscriber: model first, then the label through changeNull.
        userInfo.department = department;
        departmentTV.setText(StringUtils.changeNull(department));
    }

    // 订阅事件, 手机号变更
    @EbkSubscribe(tagClass = true, code = SUBSCRIBE_TAG_MOBILE_PHONE, thread = EbkEventThread.MAIN_THREAD)
    public void subscribeUpdateDisplayMobilePhone(String mobilePhone) {
        if (PatchProxy.proxy(new Object[]{mobilePhone}, this, changeQuickRedirect, false, 11398, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) return;

        TextView accountTV = (TextView) findViewById(R.id.personal_mobilePhone_tv);
        // The mobile number is stored even when empty, which the mobile editor allows through
        // allowEmpty.
        userInfo.mobile = mobilePhone;

        accountTV.setText(StringUtils.changeNull(mobilePhone));
    }

    // 订阅事件, 电话变更
    @EbkSubscribe(tagClass = true, code = SUBSCRIBE_TAG_TELEPHONE, thread = EbkEventThread.MAIN_THREAD)
    public void subscribeUpdateDisplayTelephone(String telephone) {
        if (PatchProxy.proxy(new Object[]{telephone}, this, changeQuickRedirect, false, 11399, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) return;

        TextView accountTV = (TextView) findViewById(R.id.personal_telephone_tv);
        // Updates the same telPhone field that onClickChangeTelephone hands to the telephone
        // editor.
        userInfo.telPhone = telephone;

        accountTV.setText(StringUtils.changeNull(telephone));
    }

    // 订阅事件, 电子邮箱变更
    @EbkSubscribe(tagClass = true, code = SUBSCRIBE_TAG_EMAIL, thread = EbkEventThread.MAIN_THREAD)
    public void subscribeUpdateDisplayEmail(String email) {
        if (PatchProxy.proxy(new Object[]{email}, this, changeQuickRedirect, false, 11400, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) return;

        TextView accountTV = (TextView) findViewById(R.id.personal_email_tv);
        // The email may arrive empty, because the email editor is opened with allowEmpty.
        userInfo.email = email;

        accountTV.setText(StringUtils.changeNull(email));
    }
    //endregion

    @Override
    public void onNegativeBtnClick(final String identification) {
    }

    // region 对话框事件
    @Override
    public void onPositiveBtnClick(String identification) {
        if (PatchProxy.proxy(new Object[]{identification}, this, changeQuickRedirect, false, 11401, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any other identification is ignored.
        if (TAG_EXIT_APP_QUITE.equals(identification)) {// 退出应用
            goToLogin();
        }
    }
    // endregion

    // region 选项点击事件
    @OnClick(R.id.personal_name)
    public void onClickChangeName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The editor is prefilled with the current name and capped at 20 characters, with an empty
        // tip and edit type 1; the cached userInfo goes along with it.
        PersonalCenterEditCommonActivity.Params.Builder builder = new PersonalCenterEditCommonActivity.Params.Builder();
        builder.setContent(userInfo.userName)
                .setHint(getString(R.string.personal_center_name))
                .setTip("")
                .setMaxLength(20)
                .setEditType(1);
        EbkActivityFactory.openPersonalCenterEditCommonActivity(this, builder, userInfo);
    }

    @OnClick(R.id.personal_account)
    public void onClickChangeAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11386, new Class[0], Void.TYPE).isSupported) return;
        PersonalCenterEditCommonActivity.Params.Builder builder = new PersonalCenterEditCommonActivity.Params.Builder();
        // Same editor setup for the login name, with edit type 0 and the same 20-character cap.
        builder.setContent(userInfo.loginName)
                .setHint(getString(R.string.personal_center_login))
                .setTip("")
                .setMaxLength(20)
                .setEditType(0);
        EbkActivityFactory.openPersonalCenterEditCommonActivity(this, builder, userInfo);
    }

    @OnClick(R.id.personal_department)
    public void onClickChangeDepartment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PersonalCenterEditCommonActivity.Params.Builder builder = new PersonalCenterEditCommonActivity.Params.Builder();
        // Department uses edit type 2 with the same 20-character cap and an empty tip.
        builder.setContent(userInfo.department)
                .setHint(getString(R.string.personal_center_department))
                .setTip("")
                .setMaxLength(20)
                .setEditType(2);
        EbkActivityFactory.openPersonalCenterEditCommonActivity(this, builder, userInfo);
    }

    @OnClick(R.id.personal_mobilePhone)
    public void onClickChangeMobilePhone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PersonalCenterEditCommonActivity.Params.Builder builder = new PersonalCenterEditCommonActivity.Params.Builder();
        // The mobile number is optional: the tip shows the optional label, allowEmpty lets the
        // field be cleared, and input is capped at 11 characters.
        builder.setContent(userInfo.mobile)
                .setHint(getString(R.string.personal_center_mobilePhone))
                .setTip(getString(R.string.comm_optional))
                .setMaxLength(11)
                .allowEmpty()
                .setEditType(3);
        EbkActivityFactory.openPersonalCenterEditCommonActivity(this, builder, userInfo);
    }

    @OnClick(R.id.personal_email)
    public void onClickChangeEMail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PersonalCenterEditCommonActivity.Params.Builder builder = new PersonalCenterEditCommonActivity.Params.Builder();
        // The email is optional and can be cleared; no maximum length is set on this builder.
        builder.setContent(userInfo.email)
                .setHint(getString(R.string.personal_center_email))
                .setTip(getString(R.string.comm_optional))
                .allowEmpty()
                .setEditType(4);
        EbkActivityFactory.openPersonalCenterEditCommonActivity(this, builder, userInfo);
    }

    @OnClick(R.id.personal_telephone)
    public void onClickChangeTelephone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The telephone number uses its own editor, which gets the current number and the cached
        // userInfo.
        EbkActivityFactory.openPersonalCenterEditTelephoneActivity(this, userInfo.telPhone, userInfo);
    }

    @OnClick(R.id.personal_change_password)
    public void onClickChangePassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The password screen is opened with no profile data.
        this.startActivity(PersonalCenterEditPasswordActivity.class);
    }

    @OnClick(R.id.personal_gender)
    public void onClickChangeGender() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new dialog is built on each tap and stored in genderDialog, which is the one that
        // dismissGenderDialog closes.
        genderDialog = new ChooserGender(getActivity());
        genderDialog.show();
    }

    @OnClick(R.id.personal_center_caption_exit)
    public void onClickExitApp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the exit confirmation tagged with TAG_EXIT_APP_QUITE; a positive click that
        // carries that tag makes onPositiveBtnClick call goToLogin.
        this.showDialogBackable(EbkDialogType.EXCUTE, TAG_EXIT_APP_QUITE, getString(R.string.cancel), getString(R.string.exit_login), "", getString(R.string.exit_login_content));
    }
    //endregion

    public class ChooserGender extends Dialog {
        /**
         * This inner, non-static dialog can call the activity's dismissGenderDialog and
         * updateGender. Its layout is inflated with no parent, which is why the lint warning is
         * suppressed, and its three rows are wired to cancel, male and female.
         */
        @SuppressLint("InflateParams")
        ChooserGender(Context context) {
            super(context, R.style.DIALOG_THEME);
            setCanceledOnTouchOutside(true);

            LayoutInflater inflater = LayoutInflater.from(PersonalCenterActivity.this.getActivity());
            View layout = inflater.inflate(R.layout.dialog_gender, null);
            layout.findViewById(R.id.male_cancel).setOnClickListener(this::onCancel);
            layout.findViewById(R.id.male_tv).setOnClickListener(this::onMaleClick);
            layout.findViewById(R.id.female_tv).setOnClickListener(this::onFemaleClick);
            setContentView(layout);

            // Window setup puts the dialog at the bottom with a dimmed background, a
            // slide-from-bottom animation and a MATCH_PARENT width in the window attributes; all
            // of it is skipped if getWindow returns null.
            Window popupWin = getWindow();
            // region 基本配置
            if (null != popupWin) {
                popupWin.setGravity(Gravity.BOTTOM);
                popupWin.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                popupWin.setWindowAnimations(R.style.ANIMATIONS_SLIDE_FROM_BOTTOM);
                WindowManager.LayoutParams lp = popupWin.getAttributes();
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            // endregion
        }

        @SuppressWarnings("unused")
        private void onCancel(@SuppressWarnings("unused") @NonNull View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11422, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Cancel closes the dialog through the activity's genderDialog field instead of
            // calling this.dismiss, and that field holds this dialog when it is the latest one
            // shown.
            dismissGenderDialog();
        }

        @SuppressWarnings("unused")
        private void onMaleClick(@SuppressWarnings("unused") @NonNull View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11421, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Male maps to updateGender(false), which sends "M".
            updateGender(false);
        }

        @SuppressWarnings("unused")
        private void onFemaleClick(@SuppressWarnings("unused") @NonNull View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11420, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Female maps to updateGender(true), which sends "W".
            updateGender(true);
        }

    }

}
