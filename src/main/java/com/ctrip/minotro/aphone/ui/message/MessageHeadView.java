/*
 * A header view that inflates message_header_layout at full screen width and 109 dp high. It fires
 * one getImIndex request as soon as it is constructed. On success it fills in the score text, a
 * rank line, and the dashboard's degree from the response. Clicking anywhere on the view navigates
 * to a data-center route through SchemeFilter, which needs the context to be an Activity.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.main.GetImIndexRequestType;
import com.Hotel.MinoTro.sender.model.response.main.GetImIndexResponseType;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.view.DashboardView;

public class MessageHeadView extends LinearLayout {

    private Context context;
    private TextView scoreTv, rankTv;
    private DashboardView dashboardView;

    public MessageHeadView(Context context) {
        super(context);
        this.context = context;
        // initView must run first, because the request callback writes to views that initView
        // looks up.
        initView();
        initData();
    }

    public MessageHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    public void initData() {
        EbkSender.INSTANCE.getImIndex(EbkAppGlobal.getApplicationContext(), new GetImIndexRequestType(), new EbkSenderCallback<GetImIndexResponseType>() {
            @Override
            public boolean onSuccess(Context cxt, @NonNull GetImIndexResponseType res) {
                // Appending "" turns the score into a CharSequence, so setText never treats it as
                // a resource id.
                scoreTv.setText(res.imScore + "");
                // For example, an imScoreHtlrank of 3 and a cpNum of 20 read "竞争圈排名 3/20".
                rankTv.setText("竞争圈排名 " + res.imScoreHtlrank + "/" + res.cpNum);
                dashboardView.setDegree(res.imScore);
                // postInvalidate schedules the redraw from any thread, so the new degree appears
                // without calling from the UI thread.
                dashboardView.postInvalidate();
                return false;
            }
        });
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent supplies inflation context, but attachToRoot is false. The explicit layout
        // params below set the final size before addView.
        View v = inflater.inflate(R.layout.message_header_layout, this, false);
        v.setLayoutParams(new ViewGroup.LayoutParams(HUIDisplayHelper.getScreenWidth(context), HUIDisplayHelper.dpToPx(109)));
        dashboardView = v.findViewById(R.id.dashboard);
        scoreTv = v.findViewById(R.id.score);
        rankTv = v.findViewById(R.id.rank);
        addView(v);
        // The cast throws ClassCastException if the view was created with a context that is not an
        // Activity.
        setOnClickListener(v1 -> SchemeFilter.navScheme((Activity) context, "/rn/rn_ebkDataCenter/ebk_DataCenter/IMBoardPage"));
    }
}
