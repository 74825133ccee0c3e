/*
 * Home-page notice bar that inflates its layout on construction and then requests the yellow-bar
 * resources. When the response has resources, the first one is stored in yellowBar, its title is
 * shown and show and exposure events are logged; a null or empty list hides the bar. Clicking the
 * bar opens HotelTipsDialog with the stored resource, aligned to the bottom of the Activity, and
 * logs the click with the displayed title.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.main.EbkResourceYellowBar;
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourceYellowBarResponseType;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.dialog.HotelTipsDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.HashMap;

public class HotelTipsView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Set only by handleResponse, to the first resource of a non-empty response, and passed to the
     * dialog on click.
     */
    private EbkResourceYellowBar yellowBar;
    private TextView tipsTextView;
    private LinearLayout tipsLayout;
    private TextView detailButton;

    /**
     * Views are inflated before initData so the response handler can write into tipsTextView and
     * tipsLayout.
     */
    public HotelTipsView(Context context) {
        super(context);
        AppMethodBeat.i(3365);
        this.context = context;
        initViews();
        initData();
        AppMethodBeat.o(3365);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8544, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3376);
        LayoutInflater.from(context)
                .inflate(R.layout.hotel_tips, this);
        tipsTextView = (TextView) findViewById(R.id.hotel_tips_tv);
        tipsLayout = (LinearLayout) findViewById(R.id.hotel_tips_layout);
        detailButton = (TextView) findViewById(R.id.hotel_tips_bt);
        detailButton.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.viewDetails", "查看详情"));
        // The whole tips layout, not just detailButton, opens the dialog.
        tipsLayout.setOnClickListener(view -> onDetailClick(view));

        AppMethodBeat.o(3376);
    }

    /**
     * Returns the displayed title used as the tracking extra, or "" when tipsTextView is null or
     * reading it throws.
     */
    private String getExtravalue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8547, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(3393);
        String extraValue = "";
        try {
            extraValue = tipsTextView == null ? "" : tipsTextView.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3393);
        return extraValue;
    }

    private void getNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8546, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3386);
        // The request uses the application context; the callback updates the view through its
        // fields.
        EbkSender.getEbkResourceYellowBar(EbkAppGlobal.getApplicationContext(), new EbkSenderCallback<GetEbkResourceYellowBarResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetEbkResourceYellowBarResponseType response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8551, new Class[]{Context.class, IRetResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return handleResponse(context, (GetEbkResourceYellowBarResponseType) response);
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                // A failure changes nothing in the view, so the bar keeps whatever visibility the
                // layout gives it.
                return true;
            }

            public boolean handleResponse(Context context, @NonNull GetEbkResourceYellowBarResponseType rspt) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, rspt}, this, changeQuickRedirect, false, 8550, new Class[]{Context.class, GetEbkResourceYellowBarResponseType.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(3366);
                // Only index 0 is used: with three resources, the other two are ignored.
                if (rspt.resources != null && rspt.resources.size() != 0) {
                    yellowBar = rspt.resources.get(0);

                    ViewUtils.setVisibility(tipsLayout, VISIBLE);


                    tipsTextView.setText(yellowBar.title);
                    // Logged after setText so getExtravalue reads the new title.
                    EbkAppGlobal.homeUbtShowNew("Home_Notice", getExtravalue());
                    // Builds the payload {"resources": {"resourceid": ..., "biztype": ...}} for
                    // the exposure trace.
                    HashMap m1 = new HashMap<>();
                    m1.put("resourceid", yellowBar.resourceId);
                    m1.put("biztype", yellowBar.biztype);
                    HashMap m2 = new HashMap<>();
                    m2.put("resources", m1);
                    EbkAppGlobal.ebkCommonExposeTrace("10650044800", "resource_yellowBar_exposure", m2);
                } else {
                    ViewUtils.setVisibility(tipsLayout, GONE);
                }

                AppMethodBeat.o(3366);
                return false;
            }

        });
        AppMethodBeat.o(3386);
    }

    private void onDetailClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8548, new Class[]{View.class}).isSupported) {
            return;
        }
        // The context is cast to Activity for alignToBottom, so the view needs an Activity
        // context.
        HotelTipsDialog hotelTipsDialog = new HotelTipsDialog(context, yellowBar);
        hotelTipsDialog.alignToBottom((Activity) context);
        hotelTipsDialog.setCancelable(true);
        hotelTipsDialog.setCanceledOnTouchOutside(true);
        hotelTipsDialog.show();
        EbkAppGlobal.homeUbtClickNew("Home_Notice", getExtravalue());
    }

    /**
     * Public so callers can request the notice again; each call sends a new request.
     */
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8545, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3380);
        getNotice();
        AppMethodBeat.o(3380);
    }
}
