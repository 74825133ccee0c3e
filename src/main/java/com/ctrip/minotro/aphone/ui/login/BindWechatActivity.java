/*
 * Collects a username and password and hands them on as an EbkBindWechatEvent on EbkEventBus; the
 * page itself sends no request. Submit posts the event only when both fields hold non-blank text.
 * An EbkCloseBindWechatEvent delivered to onEbkCloseBindWechatEventBus closes the page. The eye
 * icon switches the password field between masked and plain text and keeps its own image in step
 * with the mode.
 */
package com.ctrip.minotro.aphone.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.greenrobot.eventbus.Subscribe;

@EbkAddTitleBar(false)
@EbkContentViewRes(R.layout.activity_bind_wechat)
public class BindWechatActivity extends EbkBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView backButton;

    /**
     * Both inputs are read only by onSubmitClick, which checks them for blank text and then posts
     * their contents.
     */
    ClearAppCompatEditText usernameInput;
    ClearAppCompatEditText passwordInput;
    ImageView passwordToggleIcon;
    TextView submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9093, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4004);
        super.onCreate(savedInstanceState);
        usernameInput = (ClearAppCompatEditText) findViewById(R.id.username);
        passwordInput = (ClearAppCompatEditText) findViewById(R.id.password);
        passwordToggleIcon = (ImageView) findViewById(R.id.invisible_password);
        submitButton = (TextView) findViewById(R.id.submit);
        backButton = (ImageView) findViewById(R.id.back);
        // The back arrow only finishes the page; no event is posted.
        backButton.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, BindWechatActivity.changeQuickRedirect, false, 9099, new Class[]{View.class}).isSupported) {
                return;
            }
            finish();
        });
        passwordToggleIcon.setOnClickListener(this::onTogglePasswordClick);
        submitButton.setOnClickListener(this::onSubmitClick);

        EBKTrace.tracePageLoad(this.getClass());
        AppMethodBeat.o(4004);
    }

    /**
     * Returns true when the field holds text other than whitespace. A null field yields false at
     * once. An empty or blank field receives focus through both ViewUtils.requestFocus and
     * requestFocusFromTouch, then yields false. Example: "  " trims to "" and fails, while " a "
     * trims to "a" and passes.
     */
    private boolean checkFieldNotEmpty(ClearAppCompatEditText field, String errorText) {
        // With a patch active, the patch's boolean result is returned instead of running the
        // checks.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{field, errorText}, this, changeQuickRedirect, false, 9095, new Class[]{ClearAppCompatEditText.class, String.class});
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        AppMethodBeat.i(4019);
        if (field == null) {
            AppMethodBeat.o(4019);
            return false;
        }
        if (TextUtils.isEmpty(StringUtils.changeNull(field.getText()).toString().trim())) {
            ViewUtils.requestFocus(field);
            field.requestFocusFromTouch();
            AppMethodBeat.o(4019);
            return false;
        }
        AppMethodBeat.o(4019);
        return true;
    }

    private void onTogglePasswordClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9098, new Class[]{View.class}).isSupported) {
            return;
        }
        togglePasswordEyeable();
    }
    private void onSubmitClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9097, new Class[]{View.class}).isSupported) {
            return;
        }
        // The && short-circuits: when the username is blank the password is never checked, so
        // focus stays on the username field.
        if (checkFieldNotEmpty(usernameInput, getApplicationContext().getString(R.string.login_username_empty)) &&
                checkFieldNotEmpty(passwordInput, getApplicationContext().getString(R.string.login_password_empty))) {
            // The posted values are the raw text without trimming; trimming happens only inside
            // the emptiness check.
            String username = StringUtils.changeNull(usernameInput.getText()).toString();
            String password = StringUtils.changeNull(passwordInput.getText()).toString();
            // The page stays open after posting and closes only when an EbkCloseBindWechatEvent is
            // delivered to it.
            EbkEventBus.post(new EbkBindWechatEvent(username, password));
        }
    }

    /**
     * Flips the password field between masked and plain text. A null method or
     * HideReturnsTransformationMethod counts as plain, so the field becomes masked and shows
     * invisible_password_icon. Any other method, including the password mask, switches to plain
     * text with invisible_password_icon2. ViewUtils.setEditSelection runs after either switch.
     */
    public void togglePasswordEyeable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9094, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4015);
        TransformationMethod transformationMethod = passwordInput.getTransformationMethod();
        if (transformationMethod == null || transformationMethod instanceof HideReturnsTransformationMethod) {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ViewUtils.setImageResource(passwordToggleIcon, R.mipmap.invisible_password_icon);
            ViewUtils.setEditSelection(passwordInput);
        } else {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ViewUtils.setImageResource(passwordToggleIcon, R.mipmap.invisible_password_icon2);
            ViewUtils.setEditSelection(passwordInput);
        }
        AppMethodBeat.o(4015);
    }

    @Subscribe
    public void onEbkCloseBindWechatEventBus(EbkCloseBindWechatEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9096, new Class[]{EbkCloseBindWechatEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4027);
        // An exception thrown by finish is caught and dropped, so it never reaches the event bus
        // that delivered the event.
        try {
            finish();
        } catch (Exception e) {
        }
        AppMethodBeat.o(4027);
    }
}
