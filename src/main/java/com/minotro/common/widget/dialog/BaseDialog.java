/*
 * Base for the app's centred modal dialogs. onCreate runs the platform setup, then the subclass's
 * initView, which must set the content view and wire its buttons. It then centres the window and
 * turns off cancelling by a touch outside it. The context, and the optional fragment, given at
 * construction stay in public fields for subclasses and callers.
 */
package com.minotro.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public abstract class BaseDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 默认显示对话框的高度
     */
    private static final int DIALOG_HEIGHT = 200;
    public Context context;
	//传入当前view的所在fragment
	public Fragment fragment;

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
    }

	public BaseDialog(Context context,Fragment fragment) {
		super(context, R.style.BaseDialog);
		this.context = context;
		this.fragment = fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the patch proxy reports the call as handled, nothing below runs, including
        // super.onCreate and initView, so the subclass views are not built here.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12215, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7164);
        super.onCreate(savedInstanceState);
        initView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(false); // 禁止外部点击取消
        AppMethodBeat.o(7164);
    }

    public abstract void initView();
}
