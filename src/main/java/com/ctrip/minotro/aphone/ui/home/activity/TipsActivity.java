/*
 * Shows a full-screen TipsView built from the "location" int array and the "offset" int of the
 * launching intent. It closes without any transition when the view's image is clicked or five
 * seconds after creation, whichever comes first. onCreate must read both extras before initView,
 * which hands them to the TipsView.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.ctrip.minotro.aphone.ui.home.view.TipsView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TipsActivity extends EbkBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    RelativeLayout rootView;
    /**
     * Taken from the "location" extra; it is null when that extra is absent and is passed to
     * TipsView unchanged.
     */
    private int[] circleLocation;
    /**
     * Defaults to 0 when the "offset" extra is missing.
     */
    private int offset;

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootView = (RelativeLayout) findViewById(R.id.tips_rootview);
        TipsView tipsView = new TipsView(this);
        tipsView.setCircleLocation(circleLocation);
        tipsView.setOffset(offset);
        tipsView.setImageClickListener(this::closeOnClick);
        // MATCH_PARENT in both directions makes the tips view cover the whole root layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(tipsView, params);
    }

    private void scheduleAutoClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The no-argument Handler binds to the looper of the thread that creates it, here the UI
        // thread in onCreate, so finish runs on that thread.
        Handler handler = new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 10247, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.handleMessage(msg);
                // Only message 1 closes the screen, and the delayed task below sends exactly that
                // message.
                if (msg.what == 1) {
                    finish();
                    // Zero for both animations makes the activity vanish with no exit transition.
                    overridePendingTransition(0, 0);
                }
            }
        };
        // After 5000 ms the task sends message 1, which handleMessage turns into finish.
        handler.postDelayed(() -> {
            if (PatchProxy.proxy(new Object[]{handler}, null, changeQuickRedirect, true, 10245, new Class[]{Handler.class}, Void.TYPE).isSupported) {
                return;
            }
            handler.sendEmptyMessage(1);
        }, 5000);
    }

    private void closeOnClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10246, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10242, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);
        setContentView(R.layout.activity_tips);
        Intent intent = getIntent();
        circleLocation = intent.getIntArrayExtra("location");
        offset = intent.getIntExtra("offset", 0);
        initView();
        scheduleAutoClose();
    }

}
