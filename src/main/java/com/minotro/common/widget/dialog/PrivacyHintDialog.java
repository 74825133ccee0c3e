/*
 * Privacy policy consent dialog. initView sets a fixed title and builds the policy text in a
 * SpannableStringBuilder. It makes one stretch of that text a link that opens the policy page in a
 * viewer, and wires the two buttons to onDeleteClick and onConfirmClick. Each handler dismisses
 * the dialog and then runs its BaseRunnable's click, if present. Back presses are ignored, and
 * BaseDialog turns off cancelling by an outside touch.
 */
package com.minotro.common.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PrivacyHintDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String value;
    private final BaseRunnable confirmRunnable;
    private final BaseRunnable deleteRunnable;
    /**
     * Created empty in the constructor and filled only in initView, which runs from
     * BaseDialog.onCreate; Dialog calls onCreate once per instance, on the first show, so the text
     * is appended once.
     */
    private final SpannableStringBuilder style;

    public PrivacyHintDialog(Context context, BaseRunnable confirmRunnable, BaseRunnable deleteRunnable) {
        super(context);
        AppMethodBeat.i(7180);
        this.value = null;
        this.style = new SpannableStringBuilder();
        this.confirmRunnable = confirmRunnable;
        this.deleteRunnable = deleteRunnable;
        AppMethodBeat.o(7180);
    }

    @Override // com.minotro.common.widget.dialog.BaseDialog
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12227, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7194);
        setContentView(R.layout.dialog_privacy_hint_base);
        TextView tvTitle = (TextView) findViewById(ctrip.android.ai.R.id.tv_title);
        tvTitle.setText("温馨提示");
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        Button delete = (Button) findViewById(R.id.bt_delete);
        delete.setOnClickListener(view -> onDeleteClick(view));
        Button confirm = (Button) findViewById(R.id.bt_confirm);
        confirm.setOnClickListener(view -> onConfirmClick(view));
        this.style.append("感谢您使用示例酒店商家管理平台!\n我们非常重视您的个人信息和隐私保护。依据最新法律要求，我们更新了");
        this.style.append("《示例酒店商家管理平台个人信息保护政策》");
        this.style.append("。\n为向您提供更好的产品与服务，在使用我们的产品前，请您阅读完整版的");
        this.style.append("《示例酒店商家管理平台个人信息保护政策》");
        this.style.append("的所有条款，包括:\n1、为向您提供包括信息展示、订单管理、财务结算、权益保障等在内的基本功能我们可能会基于具体业务场景收集您的个人信息;\n2、我们会基于您的授权来为您提供更好的产品服务，这些授权包括定位、设备信息、拨打电话、通知、麦克风、存储等，您有权拒绝或取消这些授权等:\n3、我们会基于先进的技术和管理措施保护您个人信息的安全;\n4、未经您的同意我们不会将您的个人信息共享给第三方;\n5、您在使用示例酒店商家管理平台同时，授权并同意接受示例酒店商家管理平台向您的电子邮件手机通信地址等发送信息，包括订单提醒、广告信息、订阅报告等。若您选择不接受各类信息服务，您可以按照我们提供的相应设置拒绝该类信息服务。");
        // Starts an ACTION_VIEW intent for the policy page from the activity on top of
        // ActivityStack, not from this dialog's context.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 12230, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7181);
                Activity currentActivity = ActivityStack.Instance().peek();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://hotel-partner.example/app/privacyPolicy"));
                currentActivity.startActivity(intent);
                AppMethodBeat.o(7181);
            }
        };
        // 隐私政策链接的可点击范围
        this.style.setSpan(clickableSpan, 103, 123, 33);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(this.style);
        AppMethodBeat.o(7194);
    }

    private void onDeleteClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12229, new Class[]{View.class}).isSupported) {
            return;
        }
        // Dismissing before click means the callback runs with this dialog already closing; a null
        // callback only closes it.
        dismiss();
        BaseRunnable baseRunnable = this.deleteRunnable;
        if (baseRunnable != null) {
            baseRunnable.click();
        }
    }

    private void onConfirmClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12228, new Class[]{View.class}).isSupported) {
            return;
        }
        // Same order as onDeleteClick: dismiss first, then the optional callback.
        dismiss();
        BaseRunnable baseRunnable = this.confirmRunnable;
        if (baseRunnable != null) {
            baseRunnable.click();
        }
    }

    /**
     * Empty, so the back key neither cancels nor closes this dialog.
     */
    @Override // android.app.Dialog
    public void onBackPressed() {
    }
}
