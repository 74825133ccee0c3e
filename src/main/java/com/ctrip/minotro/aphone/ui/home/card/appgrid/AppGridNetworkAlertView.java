/*
 * Shows a network-failure panel with a title, a message, a settings button and a refresh button.
 * Each text is looked up by key through EbkSharkHelper, with a built-in fallback string. The panel
 * inflates its layout on construction and starts in the no-network state. Callers switch between
 * setNoNetwork, which shows both buttons, and setNetworkError, which shows only refresh, and
 * attach their own click handlers.
 */
package com.ctrip.minotro.aphone.ui.home.card.appgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;

public class AppGridNetworkAlertView extends FrameLayout {
    private TextView titleView;
    private TextView contentView;
    private TextView settingButton;
    private TextView refreshButton;

    public AppGridNetworkAlertView(@NonNull Context context) {
        this(context, null);
    }

    public AppGridNetworkAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain to this one, so inflation happens once
     * whichever is used.
     */
    public AppGridNetworkAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.app_grid_network_error_view, this);

        ImageView leftImage = findViewById(R.id.ivLeft);
        ConstraintLayout rightContainer = findViewById(R.id.clRightContainer);
        titleView = findViewById(ctrip.android.ai.R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        settingButton = findViewById(R.id.tvBtnSetting);
        refreshButton = findViewById(R.id.tvBtnRefresh);

        // Consume clicks so they don't reach views underneath
        findViewById(R.id.clRoot).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Button labels are set once here because neither state method changes them.
        settingButton.setText(EbkSharkHelper.getNativeString("key.ebk.native.home.error.set", "设置网络"));
        refreshButton.setText(EbkSharkHelper.getNativeString("key.ebk.native.home.error.retry", "刷新试试"));

        // Default state until a caller chooses another; this needs titleView and the other views
        // assigned above.
        setNoNetwork();
    }

    /**
     * Any exception from the text lookup or a missing view is swallowed, so the panel can keep
     * some of the previous state's text and visibility.
     */
    public void setNetworkError() {
        try {
            titleView.setText(EbkSharkHelper.getNativeString("key.ebk.native.home.error.badnetwork", "网络异常"));
            contentView.setText(EbkSharkHelper.getNativeString("key.ebk.native.home.error.tip1", "加载未成功，请稍后再试"));
            settingButton.setVisibility(GONE);
            refreshButton.setVisibility(VISIBLE);
        } catch (Exception e) {
        }
    }

    public void setNoNetwork() {
        try {
            titleView.setText(EbkSharkHelper.getNativeString("key.ebk.native.home.error.unconnected", "无法连接到网络"));
            contentView.setText(EbkSharkHelper.getNativeString("key.ebk.native.home.error.tip2", "请检查网络设置或者稍后再试"));
            settingButton.setVisibility(VISIBLE);
            refreshButton.setVisibility(VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * The null check covers a layout without the button id; a later call replaces the earlier
     * listener.
     */
    public void setRefreshClickListener(OnClickListener l) {
        if (refreshButton != null) {
            refreshButton.setOnClickListener(l);
        }
    }

    public void setSettingClickListener(OnClickListener l) {
        if (settingButton != null) {
            settingButton.setOnClickListener(l);
        }
    }
}
