/*
 * Image button with the home icon that, when tapped, starts EBKMainActivity from the view's
 * context. The XML constructor sets the icon and listener once, and a click goes straight to
 * openMainActivity without using any other state.
 */
package com.ctrip.minotro.aphone.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.Hotel.MinoTro.R;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 首页按钮
 */
public class HomeButton extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(4234);
        initIconAndClick();
        AppMethodBeat.o(4234);
    }


    private void initIconAndClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10127, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4238);
        // The icon is fixed; unlike BackButton there is no dark variant.
        setImageResource(R.mipmap.home_button);
        setOnClickListener(this::openMainActivity);
        AppMethodBeat.o(4238);
    }


    private void openMainActivity(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10128, new Class[]{View.class}).isSupported) {
            return;
        }
        // No flags or extras are added, so whether an existing main screen is reused depends only
        // on its declared launch mode.
        getContext().startActivity(new Intent(getContext(), EBKMainActivity.class));
    }

}
