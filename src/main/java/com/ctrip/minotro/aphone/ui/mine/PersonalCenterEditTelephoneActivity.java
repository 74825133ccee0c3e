/*
 * Edits the user's telephone, stored as one string of up to three dash-separated parts: area code,
 * number and extension. initPrepare decodes the user info passed as JSON under EXTRA_USER_INFO,
 * and initViews splits its telPhone into the three fields. registerListener makes the title-bar
 * menu text run submitTelephone, which joins the fields with dashes and sends only that string. On
 * success the new value is posted on EbkRxBus for PersonalCenterActivity and the screen closes.
 * initViews reads userInfo, so initPrepare must run before it.
 */
package com.ctrip.minotro.aphone.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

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
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

@EbkTitle(R.string.change_telephone)
@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_personal_center_edit_telephone)
public class PersonalCenterEditTelephoneActivity
extends EbkBaseActivity {
    /**
     * Intent extra key whose value must be an EbkUserInfoEntity encoded as JSON.
     */
    public static final String EXTRA_USER_INFO = "Extra_UserInfo";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.change_telephone_areaCode)
    EditText mChangeTelephoneAreaCodeEdit;
    @BindView(R.id.change_telephone_number)
    EditText mChangeTelephoneNumberEdit;
    @BindView(R.id.change_telephone_ext)
    EditText mChangeTelephoneExtEdit;
    /**
     * Decoded in initPrepare; initViews reads its telPhone to prefill the fields.
     */
    private EbkUserInfoEntity userInfo;

    /**
     * Handler for the title-bar menu text, attached in registerListener.
     */
    private void onMenuClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11477, (Class[])new Class[]{View.class}, (Class)Void.TYPE).isSupported) {
            return;
        }
        this.submitTelephone();
    }

    /**
     * Joins the fields and sends the result. The area code and extension are added with their dash
     * only when non-blank, while the number is always appended, even when empty. Example: area
     * "010", number "88886666" and an empty extension give "010-88886666"; with extension "12" the
     * result is "010-88886666-12".
     */
    private void submitTelephone() {
        if (PatchProxy.proxy(new Object[0], (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11476, (Class[])new Class[0], (Class)Void.TYPE).isSupported) {
            return;
        }
        if (this.userInfo == null) {
            this.userInfo = new EbkUserInfoEntity();
        }
        StringBuilder builder = new StringBuilder();
        String areaCode = StringUtils.changeNull(this.mChangeTelephoneAreaCodeEdit.getText()).toString();
        String number = StringUtils.changeNull(this.mChangeTelephoneNumberEdit.getText()).toString();
        String ext = StringUtils.changeNull(this.mChangeTelephoneExtEdit.getText()).toString();
        if (!StringUtils.isNullOrWhiteSpace(areaCode)) {
            builder.append(areaCode).append("-");
        }
        builder.append(number);
        if (!StringUtils.isNullOrWhiteSpace(ext)) {
            builder.append("-").append(ext);
        }
        // Only telPhone is set on this fresh entity, so the request carries no other user field.
        EbkUserInfoEntity ebkInfo = new EbkUserInfoEntity();
        ebkInfo.telPhone = builder.toString();
        // Passes false as the third argument, where the password screen passes true.
        EbkSender.INSTANCE.setEbkUserInfo(this, ebkInfo, false, new EbkSenderCallback(){
            public static ChangeQuickRedirect changeQuickRedirect;

            // Casts the response to SetEbkUserInfoResponseType before delegating.
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11480, (Class[])new Class[]{Context.class, IRetResponse.class}, (Class)Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean)result.result;
                }
                return this.handleSetTelephoneSuccess(context, (SetEbkUserInfoResponseType)response);
            }

            public boolean handleSetTelephoneSuccess(Context context, @NonNull SetEbkUserInfoResponseType responseType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, responseType}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11478, (Class[])new Class[]{Context.class, SetEbkUserInfoResponseType.class}, (Class)Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean)result.result;
                }
                // Posts the composed string, captured from ebkInfo, to PersonalCenterActivity with
                // code -40 before this screen finishes.
                EbkRxBus.Instance().post(PersonalCenterActivity.class, -40, ebkInfo.telPhone);
                PersonalCenterEditTelephoneActivity.this.finish();
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11479, (Class[])new Class[]{Context.class, RetApiException.class}, (Class)Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean)result.result;
                }
                // Maps e.code through EbkSenderHandler into the inherited customerFailedStr before
                // the base onFail runs.
                this.customerFailedStr = EbkSenderHandler.getSetUserInfoFailedCodeStr(PersonalCenterEditTelephoneActivity.this.getApplication(), e.code);
                return super.onFail(context, e);
            }
        });
    }

    @Override
    public void initPrepare() {
        if (PatchProxy.proxy(new Object[0], (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11472, (Class[])new Class[0], (Class)Void.TYPE).isSupported) {
            return;
        }
        super.initPrepare();
        // The key literal is the same string as EXTRA_USER_INFO.
        this.userInfo = JSONUtils.fromJson(this.getExtras().getString("Extra_UserInfo"), EbkUserInfoEntity.class);
    }

    /**
     * Prefills the fields by splitting telPhone on "-", then enables the menu text whatever the
     * fields contain.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11473, (Class[])new Class[0], (Class)Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        this.getTitleBar().setCancelDoneModel(this);
        if (!StringUtils.isNullOrWhiteSpace(this.userInfo.telPhone)) {
            // String.split drops trailing empty strings, so "010-8888-" yields two parts, not
            // three.
            String[] ps = this.userInfo.telPhone.split("-");
            if (ps.length > 0) {
                // Three parts map to area, number and extension, e.g. "010-88886666-12". The
                // cursor moves to the end of each field and focus goes to the extension.
                if (ps.length == 3) {
                    this.mChangeTelephoneAreaCodeEdit.setText((CharSequence)ps[0]);
                    this.mChangeTelephoneNumberEdit.setText((CharSequence)ps[1]);
                    this.mChangeTelephoneExtEdit.setText((CharSequence)ps[2]);
                    this.mChangeTelephoneAreaCodeEdit.setSelection(this.mChangeTelephoneAreaCodeEdit.getText().length());
                    this.mChangeTelephoneNumberEdit.setSelection(this.mChangeTelephoneNumberEdit.getText().length());
                    this.mChangeTelephoneExtEdit.setSelection(this.mChangeTelephoneExtEdit.getText().length());
                    this.mChangeTelephoneExtEdit.requestFocus();
                } else if (ps.length == 2) {
                    this.mChangeTelephoneNumberEdit.setText((CharSequence)ps[0]);
                    this.mChangeTelephoneExtEdit.setText((CharSequence)ps[1]);
                    this.mChangeTelephoneNumberEdit.setSelection(this.mChangeTelephoneNumberEdit.getText().length());
                    this.mChangeTelephoneExtEdit.setSelection(this.mChangeTelephoneExtEdit.getText().length());
                    this.mChangeTelephoneExtEdit.requestFocus();
                } else if (ps.length == 1) {
                    this.mChangeTelephoneNumberEdit.setText((CharSequence)ps[0]);
                    this.mChangeTelephoneNumberEdit.setSelection(this.mChangeTelephoneNumberEdit.getText().length());
                    this.mChangeTelephoneNumberEdit.requestFocus();
                }
            }
        }
        this.getTitleBar().getMenuTextView().setEnabled(true);
    }

    /**
     * Only delegates to the base implementation, as do onPostCreate and onCreate below.
     */
    @Override
    public void loadService(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11475, (Class[])new Class[]{Boolean.TYPE}, (Class)Void.TYPE).isSupported) {
            return;
        }
        super.loadService(isRefresh);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11471, (Class[])new Class[]{Bundle.class}, (Class)Void.TYPE).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11470, (Class[])new Class[]{Bundle.class}, (Class)Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11474, (Class[])new Class[0], (Class)Void.TYPE).isSupported) {
            return;
        }
        super.registerListener();
        // Taps on the title-bar menu text go to onMenuClick, which calls submitTelephone.
        this.getTitleBar().getMenuTextView().setOnClickListener(view -> onMenuClick(view));
    }
}
