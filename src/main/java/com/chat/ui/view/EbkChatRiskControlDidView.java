/*
 * Inflates the notified risk-control layout as the content of this LinearLayout. It has only a
 * one-argument constructor, so it is built in code rather than from XML.
 */
package com.chat.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description:风控已通知
 */

public class EbkChatRiskControlDidView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    public EbkChatRiskControlDidView(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the root attaches the inflated views as children of this layout.
        LayoutInflater.from(mContext).inflate(R.layout.ebk_chat_risk_control_did, this);
    }

    public void initData() {
    }
}
