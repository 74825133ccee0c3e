/*
 * Generic two-button prompt whose title and body are stored at construction and put into the
 * layout when BaseDialog.onCreate calls initView. Each button dismisses the dialog first and then
 * runs its callback's click, if a callback was given. Back presses are not overridden here, so the
 * back key can still cancel it unless the caller makes it non-cancelable.
 */
package com.minotro.common.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HintDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String value = null;
    private BaseRunnable confirmRunnable;
    private BaseRunnable deleteRunnable;
    private String title;
    private String content;

    public HintDialog(Context context, BaseRunnable confirmRunnable, BaseRunnable deleteRunnable, String title, String content) {
        super(context);
        this.confirmRunnable = confirmRunnable;
        this.deleteRunnable = deleteRunnable;
        this.title = title;
        this.content = content;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12219, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7188);
        // The layout must hold views with the four ids looked up below, since each result is used
        // without a null check.
        setContentView(R.layout.dialog_hint_base);

        TextView tvTitle = findViewById(ctrip.android.ai.R.id.tv_title);
        tvTitle.setText(title);

        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);

        Button delete = findViewById(R.id.bt_delete);
        delete.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12221, new Class[]{View.class}).isSupported) {
                return;
            }
            // A null callback is allowed; the button then only closes the dialog, and the callback
            // always runs after dismiss has been called.
            dismiss();
            if (deleteRunnable != null) {
                deleteRunnable.click();
            }
        });

        Button confirm = findViewById(R.id.bt_confirm);
        confirm.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12220, new Class[]{View.class}).isSupported) {
                return;
            }
            dismiss();
            if (confirmRunnable != null) {
                confirmRunnable.click();
            }
        });
        AppMethodBeat.o(7188);
    }
}
