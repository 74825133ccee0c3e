/*
 * Builds a clickable header that shows the five-minute manual reply rate returned by getImIndex
 * and grades it as low, middle or high. Both constructors call initView and then initData.
 * initView inflates the layout and captures scoreTv and levelTv, and the initData callback writes
 * into those two fields, so they must already be set when the response arrives. Tapping anywhere
 * on the header navigates to the IM board page. Each method first asks PatchProxy with
 * changeQuickRedirect and returns early when the call is reported as supported.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.main.GetImIndexRequestType;
import com.Hotel.MinoTro.sender.model.response.main.GetImIndexResponseType;
import com.android.app.helper.EbkSharkHelper;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.model.IRetResponse;

public class MessageImCtripHeadView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for inflating the layout and for the Activity cast in openDataCenter.
     */
    private Context context;
    private TextView scoreTv;
    private TextView levelTv;

    public MessageImCtripHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    public MessageImCtripHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    /**
     * Sends an empty GetImIndexRequestType using the application context rather than the view's
     * own context; the views change only when onSuccess runs.
     */
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EbkSender.INSTANCE.getImIndex(EbkAppGlobal.getApplicationContext(), new GetImIndexRequestType(), new EbkSenderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Leaves both views untouched when imIndexOverview is null. Otherwise it prints the
            // rate with two decimals in the default locale plus a percent sign, then grades it:
            // below 70 is low, from 70 up to but not including 90 is middle, and 90 or above is
            // high. For example, 85.5 shows "85.50%" with the middle style. Always returns false.
            public boolean updateReplyRate(Context context, @NonNull GetImIndexResponseType getImIndexResponseType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, getImIndexResponseType}, this, changeQuickRedirect, false, 12104, new Class[]{Context.class, GetImIndexResponseType.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (getImIndexResponseType.imIndexOverview != null) {
                    scoreTv.setText(String.format("%.2f", getImIndexResponseType.imIndexOverview.manualreplyrate5m) + "%");
                    double replyRate = getImIndexResponseType.imIndexOverview.manualreplyrate5m;
                    if (replyRate < 70.0d) {
                        levelTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.IM.fiveMinsReplayLow", "低"));
                        levelTv.setBackgroundResource(R.drawable.background_im_low_yellow_shape);
                        levelTv.setTextColor(Color.parseColor("#FF7700"));
                    } else if (70.0d <= replyRate && replyRate < 90.0d) {
                        levelTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.IM.fiveMinsReplayMiddle", "中"));
                        levelTv.setBackgroundResource(R.drawable.background_im_middle_yellow_shape);
                        levelTv.setTextColor(Color.parseColor("#1658DC"));
                    } else {
                        levelTv.setText(EbkSharkHelper.getNativeString("key.ebk.native.IM.fiveMinsReplayHeight", "高"));
                        levelTv.setBackgroundResource(R.drawable.background_im_high_yellow_shape);
                        levelTv.setTextColor(Color.parseColor("#00B87A"));
                    }
                }
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, iRetResponse}, this, changeQuickRedirect, false, 12105, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                return updateReplyRate(context, (GetImIndexResponseType) iRetResponse);
            }
        });
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The header is passed only as the parent for layout parameters, since attachToRoot is
        // false; addView below does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.message_header_im_ctrip_layout, this, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_answer_hint);
        scoreTv = view.findViewById(R.id.score_v4);
        levelTv = view.findViewById(R.id.tv_level);
        textView.setText(EbkSharkHelper.getNativeString("key.ebk.native.IM.fiveMinsReplay.manual", "5分钟人工回复率："));
        addView(view);
        // The listener sits on the header itself, so a tap anywhere inside it opens the data
        // center.
        setOnClickListener(v -> openDataCenter(v));
    }

    private void openDataCenter(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12103, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the view to be created with an Activity context; any other Context
        // type throws ClassCastException here.
        SchemeFilter.INSTANCE.navScheme((Activity) context, "/rn/rn_ebkDataCenter/ebk_DataCenter/IMBoardPage");
    }
}
