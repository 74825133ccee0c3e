/*
 * Shows a page for turning on notifications that moves between two panels. The open button posts
 * an EbkChatOpenIMEvent on the event bus for whatever subscribes to it. When an
 * EbkChatChangeOpenIMViewEvent comes back on the main thread, the page hides the open panel and
 * shows the done panel, whose button closes the activity. The activity is registered with the bus
 * from onCreate until onDestroy, so it only gets the change event while it is alive.
 */
package com.chat.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;

import com.Hotel.MinoTro.R;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatEventBusHelper;
import com.chat.model.even.EbkChatChangeOpenIMViewEvent;
import com.chat.model.even.EbkChatOpenIMEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:开启通知页面
 */
public class EbkChatOpenIMActivity extends EbkChatBaseActivity {
    /**
     * Read by every PatchProxy check in this class; each method returns early when PatchProxy
     * reports the call as already handled.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8336, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebk_chat_open_im);
        // Paired with the unregister in onDestroy; without it onChangeOpenIMViewEventBus never
        // runs and the done panel never appears.
        EbkChatEventBusHelper.register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Stops the bus from keeping and calling this activity after it is destroyed.
        EbkChatEventBusHelper.unregister(this);
    }

    /**
     * 返回按钮
     */
    private void onBackClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8340, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8337, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ViewUtils.setOnClickListener(findViewById(R.id.ebkChatBack_img), view -> onBackClicked(view));

        ViewUtils.setOnClickListener(findViewById(R.id.open_im), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8341, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only sends the request; the panels stay as they are until the change event
                // arrives.
                EbkChatEventBusHelper.post(new EbkChatOpenIMEvent());
            }
        });

        ViewUtils.setOnClickListener(findViewById(R.id.open_im_done), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8342, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The qualified this is needed because plain this here is the anonymous listener,
                // not the activity.
                EbkChatOpenIMActivity.this.finish();
            }
        });
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeOpenIMViewEventBus(EbkChatChangeOpenIMViewEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8339, new Class[]{EbkChatChangeOpenIMViewEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A late event for a closing activity, or a null event, leaves the panels untouched.
        if (isFinishingOrDestroyed() || event == null) {
            return;
        }
        ViewUtils.setVisibility(findViewById(R.id.open_im_ll), false);
        ViewUtils.setVisibility(findViewById(R.id.open_im_done_ll), true);
    }
}
