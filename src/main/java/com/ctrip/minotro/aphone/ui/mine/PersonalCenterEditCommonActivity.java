/*
 * Shows a single-field editor for one user-profile attribute (login name, name, department, mobile
 * or email) and submits the change. The launching screen passes a Params parcel under "Extra_Key"
 * and a JSON user record under EXTRA_USER_INFO, and initPrepare reads both. initViews then sets
 * the title, input type, length limit, hint, prefilled text and tip from Params, and onCreate
 * wires the title bar's done item to submit(). submit() validates the text, sends an update
 * carrying only the edited field, and on success posts an action code plus the new text on
 * EbkRxBus before finishing. onPostCreate calls loadServiceFlow, and loadService here fetches user
 * info whose result replaces the userInfo field.
 */
package com.ctrip.minotro.aphone.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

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
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.TextWatcherAfterTextChanged;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_personal_center_edit_common)
public class PersonalCenterEditCommonActivity extends EbkBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Edit-type codes stored in Params.editType; they choose the title, input type, validated
     * field and action code. Builder leaves editType at 0 when it is not set, so an unset type
     * behaves as EDIT_TYPE_ACCOUNT.
     */
    public static final int EDIT_TYPE_ACCOUNT = 0;
    public static final int EDIT_TYPE_NAME = 1;
    public static final int EDIT_TYPE_DEPARTMENT = 2;
    public static final int EDIT_TYPE_MOBILE_PHONE = 3;
    public static final int EDIT_TYPE_EMAIL = 4;
    public static final String EXTRA_USER_INFO = "Extra_UserInfo"; //EbkUserInfoEntity

    @BindView(R.id.comm_edit)
    EditText mEdit;

    @BindView(R.id.hint_tv)
    TextView mHintTv;

    /**
     * Starts from the JSON extra, or an empty entity, and is replaced by the server copy when the
     * fetch returns one. submit() builds its own entity and does not read this field.
     */
    private EbkUserInfoEntity userInfo;
    /**
     * Null only when the launching intent carried no Params, in which case initPrepare calls
     * finish().
     */
    private Params params;

    /**
     * Marker annotation placed on Builder.setEditType's parameter. It declares no values or
     * retention, so any int is accepted.
     */
    public @interface EditType {

    }

    @Override
    public void initPrepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11435, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            super.initPrepare();
            // When fromJson yields null, the check below substitutes an empty entity, so userInfo
            // is non-null after initPrepare.
            this.userInfo = JSONUtils.fromJson(getExtras().getString(EXTRA_USER_INFO), EbkUserInfoEntity.class);
            this.params = getExtras().getParcelable("Extra_Key");
            if (userInfo == null) userInfo = new EbkUserInfoEntity();

            // Without Params the editor has nothing to configure, so the activity is closed.
            if (params == null) {
                finish();
            }
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11436, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            super.initViews();
            // A type outside 0..4 keeps the default title and input type, but still receives the
            // hint, content, tip and length limit set below.
            switch (params.getEditType()) {
                case EDIT_TYPE_ACCOUNT:
                    setTitle(getString(R.string.personal_center_login));
                    break;
                case EDIT_TYPE_NAME:
                    setTitle(getString(R.string.personal_center_name));
                    break;
                case EDIT_TYPE_DEPARTMENT:
                    setTitle(getString(R.string.personal_center_department));
                    break;
                case EDIT_TYPE_MOBILE_PHONE:
                    setTitle(getString(R.string.personal_center_mobilePhone));
                    // Mobile numbers get a phone keyboard. Email gets the email-address variation,
                    // and all other types keep the layout's input type.
                    mEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case EDIT_TYPE_EMAIL:
                    setTitle(getString(R.string.personal_center_email));
                    mEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                default:
                    break;
            }
            // A max length of 0 (the Builder default) or less leaves the field unlimited. For
            // example, 20 installs a LengthFilter that rejects input beyond the 20th character.
            if (params.getMaxLength() > 0) {
                mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(params.getMaxLength())});
            }
            mEdit.setHint(params.getHint());
            mEdit.setText(params.getContent());
            // Moves the cursor to the end of the prefilled text, for example index 5 for "Sales".
            mEdit.setSelection(mEdit.getText().length());

            mHintTv.setText(params.getTip());
            // Added after setText, so the prefilled content does not trigger it; the done item's
            // starting enabled state is not set by this watcher.
            mEdit.addTextChangedListener(new TextWatcherAfterTextChanged() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void afterTextChanged(Editable s) {
                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11440, new Class[]{Editable.class}, Void.TYPE).isSupported)
                        ;
                    else {
                        // With allowEmpty, the done item is left untouched. Otherwise it is
                        // enabled only while the text is not null or whitespace, so "  " disables
                        // it and " a" enables it.
                        if (!params.isAllowEmpty()) {
                            getTitleBar().getMenuTextView().setEnabled(!StringUtils.isNullOrWhiteSpace(s));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadService(boolean refresh) {
        // The boolean travels to PatchProxy boxed as a Byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11437, new Class[]{boolean.class}, Void.TYPE).isSupported)
            ;
        else {
            super.loadService(refresh);

            // The request is sent with no fields set.
            GetEbkUserInfoRequestType request = new GetEbkUserInfoRequestType();
            EbkSender.INSTANCE.getEbkUserInfo(getActivity(), request, new EbkSenderCallback<GetEbkUserInfoResponseType>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(Context context, @NonNull GetEbkUserInfoResponseType responseType) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, responseType}, this, changeQuickRedirect, false, 11441, new Class[]{Context.class, com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType.class}, Boolean.TYPE);
                    if (proxyResult.isSupported)
                        return (Boolean) proxyResult.result;
                    else {
                        GetEbkUserInfoResponseType getUserInfoResponse = responseType;

                        // A response without userInfo leaves the current value untouched. Both
                        // paths return false.
                        if (getUserInfoResponse.userInfo == null) return false;
                        userInfo = getUserInfoResponse.userInfo;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11433, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            ;
        else {
            super.onCreate(savedInstanceState);

            // Guarded because getTitleBar() may be null. Without a title bar no done item is
            // wired, and nothing in this class calls submit().
            if (getTitleBar() != null) {
                getTitleBar().setCancelDoneModel(this);
                // Installed after setCancelDoneModel(this), so this listener is the one the menu
                // view holds afterwards.
                getTitleBar().getMenuTextView().setOnClickListener(this::onDoneClick);
            }
        }
    }

    private void onDoneClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11439, new Class[]{View.class}, Void.TYPE).isSupported)
            ;
        else {
            // The done item is the only route into submit() in this class.
            submit();
        }
    }

    /**
     * 遇到校验不过的，直接return，不开loading
     */
    private void submit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11438, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            // Starts empty and receives only the field being edited, so the request carries just
            // one changed value.
            EbkUserInfoEntity updateUserInfo = new EbkUserInfoEntity();
            // Read once and captured as final, so the success callback posts exactly the text that
            // was submitted.
            final String content = StringUtils.changeNull(mEdit.getText()).toString();
            // action code posted to PersonalCenterActivity after a successful update
            final int actionCode;
            switch (params.getEditType()) {
                case EDIT_TYPE_ACCOUNT:
                    actionCode = 0;
                    // Only the account case shows a toast for blank input. The other cases return
                    // silently and send nothing.
                    if (!params.isAllowEmpty() && StringUtils.isNullOrWhiteSpace(content)) {
                        ToastUtils.show(getActivity(), R.string.change_account_empty);
                        return;
                    }
                    updateUserInfo.loginName = content;
                    break;
                case EDIT_TYPE_NAME:
                    actionCode = -10;
                    if (!params.isAllowEmpty() && StringUtils.isNullOrWhiteSpace(content))
                        return;
                    updateUserInfo.userName = content;
                    break;
                case EDIT_TYPE_DEPARTMENT:
                    actionCode = -20;
                    if (!params.isAllowEmpty() && StringUtils.isNullOrWhiteSpace(content))
                        return;
                    updateUserInfo.department = content;
                    break;
                case EDIT_TYPE_MOBILE_PHONE:
                    actionCode = -30;
                    if (!params.isAllowEmpty() && StringUtils.isNullOrWhiteSpace(content))
                        return;
                    updateUserInfo.mobile = content;
                    break;
                case EDIT_TYPE_EMAIL:
                    actionCode = -50;
                    if (!params.isAllowEmpty() && StringUtils.isNullOrWhiteSpace(content))
                        return;
                    updateUserInfo.email = content;
                    break;
                default:
                    // An unknown type sends an entity with no field set and posts action code 0,
                    // the same code used for the account case.
                    actionCode = 0;
                    break;
            }
            EbkSender.INSTANCE.setEbkUserInfo(this, updateUserInfo, false, new EbkSenderCallback<SetEbkUserInfoResponseType>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(Context context, @NonNull SetEbkUserInfoResponseType responseType) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, responseType}, this, changeQuickRedirect, false, 11445, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                    if (proxyResult.isSupported)
                        return (Boolean) proxyResult.result;
                    SetEbkUserInfoResponseType setUserInfoResponse = responseType;

                    return this.handleSetSuccess(context, setUserInfoResponse);
                }

                // Posts the action code and the new text to PersonalCenterActivity through
                // EbkRxBus, then closes the editor. This path always returns false unless a Robust
                // replacement supplies the result.
                public boolean handleSetSuccess(Context context, @NonNull SetEbkUserInfoResponseType setUserInfoResponse) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, setUserInfoResponse}, this, changeQuickRedirect, false, 11443, new Class[]{Context.class, com.Hotel.MinoTro.sender.model.response.SetEbkUserInfoResponseType.class}, Boolean.TYPE);
                    if (proxyResult.isSupported)
                        return (Boolean) proxyResult.result;
                    else {
                        EbkRxBus.Instance().post(PersonalCenterActivity.class, actionCode, content);
                        // A name change is also posted under code 22 with no target class, so
                        // subscribers to that code receive the new name too.
                        if (params.getEditType() == PersonalCenterEditCommonActivity.EDIT_TYPE_NAME) {
                            EbkRxBus.Instance().post(22, content);
                        }
                        finish();
                    }
                    return false;
                }

                @Override
                public boolean onFail(Context context, RetApiException exception) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, exception}, this, changeQuickRedirect, false, 11444, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                    if (proxyResult.isSupported)
                        return (Boolean) proxyResult.result;
                    // Derives the failure text from the server's error code and stores it in
                    // customerFailedStr. super.onFail then handles the exception and supplies the
                    // return value.
                    customerFailedStr = EbkSenderHandler.getSetUserInfoFailedCodeStr(getApplication(), exception.code);
                    return super.onFail(context, exception);
                }
            });
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11434, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            ;
        else {
            super.onPostCreate(savedInstanceState);
            // Runs after onCreate has wired the title bar.
            loadServiceFlow(false);
        }
    }

    /**
     * Immutable description of one edit screen. It is assembled through Builder and passed between
     * activities as a Parcelable.
     */
    public static class Params implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * createFromParcel and newArray delegate to typed helpers, so the raw Creator still
         * produces Params instances and Params[] arrays.
         */
        public static final Parcelable.Creator<com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditCommonActivity.Params> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditCommonActivity.Params createParams(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11450, new Class[]{Parcel.class}, com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditCommonActivity.Params.class);
                return proxyResult.isSupported ? (com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditCommonActivity.Params) proxyResult.result : new com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditCommonActivity.Params(source);
            }

            public com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditCommonActivity.Params[] createParamsArray(int size) {
                return new com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditCommonActivity.Params[size];
            }

            @Override
            public Object createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11452, new Class[]{Parcel.class}, Object.class);
                return proxyResult.isSupported ? proxyResult.result : createParams(source);
            }

            @Override
            public Object[] newArray(int size) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 11451, new Class[]{int.class}, Object[].class);
                return proxyResult.isSupported ? (Object[]) proxyResult.result : createParamsArray(size);
            }
        };

        private final boolean allowEmpty;
        private final String hint;
        private final String content;
        private final String tip;
        private final int editType;
        private final int maxLength;

        /**
         * Copies the builder's values, so changing the builder afterwards does not alter this
         * instance.
         */
        public Params(Builder builder) {
            this.content = builder.content;
            this.hint = builder.hint;
            this.tip = builder.tip;
            this.allowEmpty = builder.allowEmpty;
            this.maxLength = builder.maxLength;
            this.editType = builder.editType;
        }

        public boolean isAllowEmpty() {
            return allowEmpty;
        }

        public String getHint() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11447, new Class[0], String.class);
            // The raw hint goes through StringUtils.changeNull before reaching callers such as
            // setHint; getContent and getTip do the same.
            return proxyResult.isSupported ? (String) proxyResult.result : StringUtils.changeNull(this.hint);
        }

        public String getContent() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11446, new Class[0], String.class);
            return proxyResult.isSupported ? (String) proxyResult.result : StringUtils.changeNull(this.content);
        }

        public int getEditType() {
            return editType;
        }

        public String getTip() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11448, new Class[0], String.class);
            return proxyResult.isSupported ? (String) proxyResult.result : StringUtils.changeNull(this.tip);
        }

        public int getMaxLength() {
            return maxLength;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is content, hint, tip, allowEmpty, maxLength, editType, and it must
            // match the Parcel constructor's read order. Reordering either side shifts every later
            // value.
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 11449, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
                ;
            else {
                dest.writeString(this.content);
                dest.writeString(this.hint);
                dest.writeString(this.tip);
                // allowEmpty is written as byte 1 or 0, and the reader treats any nonzero byte as
                // true.
                dest.writeByte(this.allowEmpty ? (byte) 1 : (byte) 0);
                dest.writeInt(this.maxLength);
                dest.writeInt(this.editType);
            }
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them.
         */
        public Params(Parcel in) {
            this.content = in.readString();
            this.hint = in.readString();
            this.tip = in.readString();
            this.allowEmpty = in.readByte() != 0;
            this.maxLength = in.readInt();
            this.editType = in.readInt();
        }

        /**
         * Fluent builder. Unset fields keep Java defaults: allowEmpty false, strings null,
         * maxLength 0 (no limit) and editType 0 (account).
         */
        public static class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private boolean allowEmpty;
            private String hint;
            private String content;
            private String tip;
            private int maxLength;
            private int editType;

            /**
             * Shorthand for setAllowEmpty(true). allowEmpty true turns off both the blank check in
             * submit() and the watcher that toggles the done item.
             */
            public Builder allowEmpty() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11453, new Class[0], com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditCommonActivity.Params.Builder.class);
                return proxyResult.isSupported ? (com.ctrip.minotro.aphone.ui.mine.PersonalCenterEditCommonActivity.Params.Builder) proxyResult.result : setAllowEmpty(true);
            }

            public Builder setAllowEmpty(boolean allow) {
                allowEmpty = allow;
                return this;
            }

            public Params build() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11454, new Class[0], PersonalCenterEditCommonActivity.Params.class);
                return proxyResult.isSupported ? (PersonalCenterEditCommonActivity.Params) proxyResult.result : new PersonalCenterEditCommonActivity.Params(this);
            }

            public Builder setHint(String hint) {
                this.hint = hint;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setEditType(@EditType int editType) {
                this.editType = editType;
                return this;
            }

            public Builder setTip(String tip) {
                this.tip = tip;
                return this;
            }

            public Builder setMaxLength(int maxLength) {
                this.maxLength = maxLength;
                return this;
            }
        }
    }
}
