/*
 * Shows a prompt offering to set up phone reminders, which the user can leave only through its
 * three buttons. Each button logs a click event through EbkAppGlobal.imPhoneBindClickUbt with
 * dialog number 1 and its own action code, then dismisses the dialog. The set-now button also
 * navigates to a settings page route. The constructor removes the title bar and clears the window
 * background before inflating the layout, then binds the buttons in initView. As in the other
 * dialogs, each guarded method defers to PatchProxy when it reports the call as supported.
 */
package com.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

/**
 * [手机号绑定弹窗1]
 */
public class EbkChatPhoneBindDialog1 extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    private EbkChatPhoneBindDialog1 mDialog = this;

    private ImageView mCloseIv;
    private EbkI18nTextView mWaitTv;
    private EbkI18nTextView mSettingTv;

    /**
     * Cast to Activity in onSettingClick, so the dialog must be built with an Activity context;
     * the static show method guarantees that because it takes an Activity.
     */
    private Context mContext;

    public EbkChatPhoneBindDialog1(Context context) {
        super(context);
        mContext = context;
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.ebk_chat_phone_bind_dialog1);

        initView();
        initLogic();
    }

    /**
     * [显示弹窗1]
     */
    public static EbkChatPhoneBindDialog1 show(@NonNull Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 8787, new Class[]{Activity.class}, EbkChatPhoneBindDialog1.class);
        if (proxy.isSupported) {
            return (EbkChatPhoneBindDialog1) proxy.result;
        }
        EbkChatPhoneBindDialog1 dialog = new EbkChatPhoneBindDialog1(activity);
        // Back press and outside taps are both disabled, so close, later and set-now are the only
        // ways out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public void initLogic() {
    }

    public void initView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8788, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        mCloseIv = findViewById(R.id.close);
        mWaitTv = findViewById(R.id.wait);
        mSettingTv = findViewById(R.id.setting);
        mCloseIv.setOnClickListener(this::onCloseClick);
        mWaitTv.setOnClickListener(this::onLaterClick);
        mSettingTv.setOnClickListener(this::onSettingClick);
    }

    /**
     * Action code 1; the dialog is dismissed before navigating, so it is not left on screen over
     * the settings page.
     */
    private void onSettingClick(View v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8793, new Class[]{View.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        EbkAppGlobal.imPhoneBindClickUbt(1, 1, "立即设置");
        dismiss();
        // Opens the phone reminder settings page through the scheme router; the cast fails with
        // ClassCastException if mContext is not an Activity.
        SchemeFilter.INSTANCE.navScheme((Activity) mContext, "/rn/rn_setting/ebk_Setting/PhoneRemindPage");
    }

    /**
     * Action code 2, shared with the later button of the second phone-bind dialog, which logs
     * dialog number 2.
     */
    private void onLaterClick(View v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8794, new Class[]{View.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        EbkAppGlobal.imPhoneBindClickUbt(1, 2, "稍后再去");
        dismiss();
    }

    /**
     * Action code 3; closing logs a separate event from choosing later, although both only
     * dismiss.
     */
    private void onCloseClick(View v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8795, new Class[]{View.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        EbkAppGlobal.imPhoneBindClickUbt(1, 3, "关闭");
        dismiss();
    }

    @Override
    public void cancel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8792, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8790, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Exceptions from the base dismiss are logged and dropped, so each button handler always
        // continues past this call.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public boolean isShowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8791, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.isShowing();
    }

    @Override
    public void show() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8789, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A failure in the base show is logged only, so the static show still returns the dialog
        // even if it never appeared.
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
    }
}
