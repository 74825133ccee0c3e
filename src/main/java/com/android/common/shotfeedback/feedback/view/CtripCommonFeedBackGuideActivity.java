package com.android.common.shotfeedback.feedback.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.common.feekbacklibrary.R;
import com.android.common.shotfeedback.feedback.model.CTFeedbackCustomEntranceModel;
import com.android.common.shotfeedback.feedback.model.CommonFeedbackModel;
import com.android.common.shotfeedback.util.FeedbackExternalApiProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共反馈入口引导页
 */
public class CtripCommonFeedBackGuideActivity extends CtripBaseActivity implements View.OnClickListener {
    /**
     * The guide page offers the form (A), the survey (B), customer service (C) and an optional
     * custom entry; B and C are hidden when their links are blank.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommonFeedbackModel model = null;
    private RelativeLayout indexLayoutA;
    private RelativeLayout indexLayoutB;
    private RelativeLayout indexLayoutC;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3975, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The model comes only from the Intent; a launch without MODEL_TAG leaves it null, and
        // initView then throws.
        model = (CommonFeedbackModel) getIntent().getSerializableExtra(CtripCommonFeedBackActivity.MODEL_TAG);
        initView();
        // This is set after initView; the numeric value is used as it stands.
        PageCode = "10650028627";
    }

    private LinearLayout.LayoutParams getLayoutPara() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3977, new Class[0], LinearLayout.LayoutParams.class);
        if (result.isSupported) {
            return (LinearLayout.LayoutParams) result.result;
        }
        // Each card fills the screen width minus 12dp on each side, at a 1404:316 ratio. For
        // example, 1080 px minus 72 px (at 3x density) gives 1008 wide and about 226 high.
        int mWidth = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(24);
        int mHeight = (int) (((float) (mWidth * 316)) / 1404.0f);
        // A screen size that is not yet known gives null, and the cards keep their sizes from the
        // layout.
        if (mHeight <= 0 || mWidth <= 0) {
            return null;
        }
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(mWidth, mHeight);
        mLayoutParams.leftMargin = DeviceUtil.getPixelFromDip(12);
        mLayoutParams.rightMargin = DeviceUtil.getPixelFromDip(12);
        mLayoutParams.topMargin = DeviceUtil.getPixelFromDip(5);
        return mLayoutParams;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.common_pub_feedback_guide_activity);
        this.indexLayoutA = (RelativeLayout) findViewById(R.id.feedback_guide_a);
        this.indexLayoutB = (RelativeLayout) findViewById(R.id.feedback_guide_b);
        this.indexLayoutC = (RelativeLayout) findViewById(R.id.feedback_guide_c);
        LinearLayout customLayout = (LinearLayout) findViewById(R.id.feedback_guide_custom);
        LinearLayout.LayoutParams mLayoutParams = getLayoutPara();
        if (mLayoutParams != null) {
            this.indexLayoutA.setLayoutParams(mLayoutParams);
            this.indexLayoutB.setLayoutParams(mLayoutParams);
            this.indexLayoutC.setLayoutParams(mLayoutParams);
        }
        this.indexLayoutA.setOnClickListener(this);
        this.indexLayoutB.setOnClickListener(this);
        this.indexLayoutC.setOnClickListener(this);
        List<CTFeedbackCustomEntranceModel> customEntries = this.model.customEntries;
        if (customEntries != null && !customEntries.isEmpty()) {
            customLayout.setVisibility(View.VISIBLE);
            // This can be null, and the custom entry then keeps its size from the layout.
            customLayout.setLayoutParams(mLayoutParams);
            CTFeedbackCustomEntranceModel info = customEntries.get(0);
            ((TextView) findViewById(R.id.feedback_guide_custom_title_tv)).setText(info.title);
            ((TextView) findViewById(R.id.feedback_guide_custom_subtitle_tv)).setText(info.subTitle);
            String jumpUrl = info.jumpUrl;
            customLayout.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3981, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    FeedbackExternalApiProvider.openUrl(v.getContext(), jumpUrl, null);
                    finish();
                    // The log call runs after finish(); this is fine because finish() only asks
                    // for the activity to close and does not end this method.
                    UBTLogUtil.logAction("c_feedbackv2_3entrance", getLogParams());
                }
            });
        } else {
            customLayout.setVisibility(View.GONE);
        }
        // The checks use trim(), so a link made only of whitespace also hides its card;
        // CommonFeedBack.start() does not trim these values.
        if (this.model.questionInVest == null || this.model.questionInVest.trim().equals("")) {
            this.indexLayoutB.setVisibility(View.GONE);
        }
        if (this.model.customerService == null || this.model.customerService.trim().equals("")) {
            this.indexLayoutC.setVisibility(View.GONE);
        }
    }

    private Map getLogParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3979, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Logging is still called with null params when there is no model.
        if (this.model == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("source", Integer.valueOf(this.model.source));
        params.put("Producttype", Integer.valueOf(this.model.productType));
        params.put("pageid", this.model.pageId);
        params.put("UID", FeedbackExternalApiProvider.getUidForFeedbackParam());
        return params;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3978, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.feedback_guide_a) {
            UBTLogUtil.logAction("c_feedbackv2_Entrance", getLogParams());
            Intent intent = new Intent(this, CtripCommonFeedBackActivity.class);
            intent.putExtra(CtripCommonFeedBackActivity.MODEL_TAG, this.model);
            startActivity(intent);
            // The guide page closes after each choice, so pressing back does not return to it.
            finish();
        } else if (id == R.id.feedback_guide_b) {
            UBTLogUtil.logAction("c_feedbackv2_survey", getLogParams());
            FeedbackExternalApiProvider.openUrl(this, this.model.questionInVest, null);
            finish();
        } else if (id == R.id.feedback_guide_c) {
            UBTLogUtil.logAction("c_feedbackv2_IM", getLogParams());
            FeedbackExternalApiProvider.openUrl(this, this.model.customerService, null);
            finish();
        }
    }
}
