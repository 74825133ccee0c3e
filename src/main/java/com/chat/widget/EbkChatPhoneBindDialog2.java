/*
 * Shows the second phone-bind prompt, which highlights parts of three tip lines and includes the
 * hotel phone number passed in. The constructor prepares a titleless, transparent window, then
 * initView sets bold colored spans on the tips and binds two buttons. Confirm logs a click,
 * dismisses, and sends a save request enabling phone reminders with SMS off, then toasts success
 * or failure. Later dismisses and logs a click with action code 2. Both buttons log with dialog
 * number 2.
 */
package com.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.EbkI18nTextView;
import com.chat.sender.EbkChatSender;
import com.chat.sender.SaveImPhoneRequestType;
import com.chat.sender.SaveImPhoneResponseType;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.callback.RetSenderCallback;

/**
 * [手机号绑定弹窗2]
 */
public class EbkChatPhoneBindDialog2 extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EbkChatPhoneBindDialog2 mDialog = this;

    private EbkI18nTextView mTips1;
    private EbkI18nTextView mTips2;
    private EbkI18nTextView mTips3;
    private EbkI18nTextView mWaitTv;
    private EbkI18nTextView mConfirmTv;

    private Context mContext;
    /**
     * Phone number shown in the second tip; it must be non-null, because initView calls length()
     * on it.
     */
    private String mPhone;

    /**
     * Same order as the first dialog: window setup before setContentView, then views, then the
     * empty initLogic.
     */
    public EbkChatPhoneBindDialog2(Context context,String phone) {
        super(context);
        mContext = context;
        mPhone = phone;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.ebk_chat_phone_bind_dialog2);

        initView();
        initLogic();
    }

    /**
     * [显示弹窗2]
     */
    public static EbkChatPhoneBindDialog2 show(@NonNull Activity activity, String phone) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, phone}, null, changeQuickRedirect, true, 8796, new Class[]{Activity.class, String.class}, EbkChatPhoneBindDialog2.class);
        if (proxy.isSupported) {
            return (EbkChatPhoneBindDialog2) proxy.result;
        }
        EbkChatPhoneBindDialog2 dialog = new EbkChatPhoneBindDialog2(activity,phone);
        // Back press and outside taps are disabled, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public void initLogic() {
    }

    public void initView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8797, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        mTips1 = findViewById(R.id.tips1);
        mTips2 = findViewById(R.id.tips2);
        mTips3 = findViewById(R.id.tips3);
        mWaitTv = findViewById(R.id.wait);
        mConfirmTv = findViewById(R.id.confirm);

        // The layout text must be at least 13 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString ss1 = new SpannableString(mTips1.getText());
        TextAppearanceSpan span1 = new TextAppearanceSpan(mContext, R.style.textColor_1658DC_bold);
        // Highlights characters 2 to 12 of the first tip as it comes from the layout.
        ss1.setSpan(span1, 2, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//将部分突出显示到spannablestring
        mTips1.setText(ss1);

        // The prefix before the number is 6 characters long (five characters and a space), so the
        // number starts at index 6.
        SpannableString ss2 = new SpannableString("电话拨打至 " + mPhone + " (酒店总机) 并播报语音提醒");
        TextAppearanceSpan span2 = new TextAppearanceSpan(mContext, R.style.textColor_1658DC_bold);
        // The span ends 7 characters past the number, covering the space, the parentheses and the
        // four characters inside them; an 11-digit number gives the range 6 to 24.
        ss2.setSpan(span2, 6, 6+mPhone.length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//将部分突出显示到spannablestring
        mTips2.setText(ss2);

        SpannableString ss3 = new SpannableString(mTips3.getText());
        TextAppearanceSpan span3 = new TextAppearanceSpan(mContext, R.style.textColor_1658DC_bold);
        // Highlights from index 7 to the end of the third tip, so the layout text must be at least
        // 7 characters long.
        ss3.setSpan(span3, 7, ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//将部分突出显示到spannablestring
        mTips3.setText(ss3);

        mWaitTv.setOnClickListener(this::onLaterClick);
        mConfirmTv.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8802, new Class[]{View.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Action code 4 is used only here; the dialog closes before the request is sent, so the
        // outcome reaches the user only as a toast.
        EbkAppGlobal.imPhoneBindClickUbt(2, 4, "确认开启提醒");
        dismiss();
        SaveImPhoneRequestType requestType = new SaveImPhoneRequestType();
        // Enables phone call reminders and leaves SMS reminders off.
        requestType.phone = true;
        requestType.sms = false;
        EbkChatSender.instance().saveImPhone(mContext,requestType,
                new RetSenderCallback<SaveImPhoneResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull SaveImPhoneResponseType responseType) {
                        // Only a true result toasts success; any other result toasts failure and
                        // sends nothing again.
                        if (responseType.result){
                            ToastUtils.show(mContext,"开通成功");
                            // By this point the dialog was already dismissed in onConfirmClick;
                            // this call goes through the overridden dismiss, which logs any
                            // exception.
                            EbkChatPhoneBindDialog2.this.dismiss();
                        }else {
                            ToastUtils.show(mContext,"开通失败");
                        }
                        return false;
                    }
                });
    }

    /**
     * Unlike the first dialog's handlers, this one dismisses before logging its click event.
     */
    private void onLaterClick(View v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8803, new Class[]{View.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        dismiss();
        EbkAppGlobal.imPhoneBindClickUbt(2, 2, "稍后再去");
    }

    @Override
    public void cancel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8801, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8799, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Exceptions are logged at debug level and not rethrown, so a second dismiss from the save
        // callback cannot crash it.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public boolean isShowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8800, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.isShowing();
    }

    @Override
    public void show() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8798, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A failing base show is logged only; the static show still returns the dialog.
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
    }
}
