/*
 * Shows a dialog built from an EbkResourceYellowBar: the title and text fill two text views, and
 * an action button appears only when the bar has both button text and a jump URL. The constructor
 * sets the layout, then looks up the views, then binds the data, and each step needs what the one
 * before it set. Closing or jumping dismisses the dialog, sends a resource-operation request (type
 * 1 for close, 2 for jump) and records a click trace with the resource id and biztype. Every
 * method first asks PatchProxy whether a redirect handles the call, and returns early if it does.
 */
package com.ctrip.minotro.aphone.ui.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.main.EbkResourceYellowBar;
import com.Hotel.MinoTro.sender.model.response.main.SetEbkResourceOperationRequestType;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

public class HotelTipsDialog extends Dialog {
    /**
     * Static redirect slot passed to every PatchProxy.proxy call in this class; each method checks
     * it before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 关闭按钮
     */
    private ImageView closeButton;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 描述
     */
    private TextView contentView;
    /**
     * 按钮
     */
    private TextView buttonView;
    /**
     * Kept as passed in. onJumpClick casts it to Activity, so the dialog must be built with an
     * Activity context, while the requests use its application context.
     */
    private Context context;
    private EbkResourceYellowBar resourceBar;


    public HotelTipsDialog(final Context context, EbkResourceYellowBar resourceBarValue) {
        super(context, R.style.ActionSheetDialogStyle);
        AppMethodBeat.i(3404);
        // Must come before initViews, since findViewById only finds views once this layout is set.
        this.setContentView(R.layout.hotel_tips_dialog);
        this.context = context;
        this.resourceBar = resourceBarValue;
        initViews();
        // Runs after initViews because it reads the view fields, which are null before that.
        bindData();
        AppMethodBeat.o(3404);
    }

    private void onCloseClick(View view) {
        // When the redirect reports the call as handled, nothing below runs: no dismiss, no
        // request and no trace.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8610, new Class[]{View.class}).isSupported) {
            return;
        }

        // Dismiss runs first and swallows its own exceptions, so the request and the trace still
        // go out.
        dismiss();

        SetEbkResourceOperationRequestType params = new SetEbkResourceOperationRequestType();
        params.operationType = 1;
        // The id is narrowed to int for the request, while the trace below logs the uncast value.
        params.resourceId = (int) resourceBar.resourceId;
        params.resourceType = 1;
        EbkSender.setEbkResourceOperation(context.getApplicationContext(), params, new EbkSenderCallback<EbkBFFBaseResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull EbkBFFBaseResponse response) {
                return false;
            }
        });

        // The trace payload nests the id and biztype under a resources key, e.g.
        // {resources={resourceid=42, biztype=...}}.
        HashMap<String, Object> itemMap = new HashMap<>();
        itemMap.put("resourceid", resourceBar.resourceId);
        itemMap.put("biztype", resourceBar.biztype);
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("resources", itemMap);
        EbkAppGlobal.ebkCommonClickTrace("10650044800", "resource_yellowBar_click_close", params2);

    }

    private void onJumpClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8609, new Class[]{View.class}).isSupported) {
            return;
        }
        // Navigates before dismissing. bindData attaches this handler only when jumpUrl was
        // non-blank at bind time.
        SchemeFilter.navScheme((Activity) context, resourceBar.jumpUrl);

        dismiss();

        SetEbkResourceOperationRequestType params = new SetEbkResourceOperationRequestType();
        // Operation type 2 marks a jump, against 1 for a close; both send resource type 1.
        params.operationType = 2;
        params.resourceId = (int) resourceBar.resourceId;
        params.resourceType = 1;
        EbkSender.setEbkResourceOperation(context.getApplicationContext(), params, new EbkSenderCallback<EbkBFFBaseResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull EbkBFFBaseResponse response) {
                return false;
            }
        });

        HashMap<String, Object> itemMap = new HashMap<>();
        itemMap.put("resourceid", resourceBar.resourceId);
        itemMap.put("biztype", resourceBar.biztype);
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("resources", itemMap);
        EbkAppGlobal.ebkCommonClickTrace("10650044800", "resource_yellowBar_click_jump", params2);
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8607, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3448);
        super.cancel();
        AppMethodBeat.o(3448);
    }

    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8603, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3419);
        final HotelTipsDialog dialog = this;
        closeButton.setOnClickListener((v) -> {
            dialog.onCloseClick(v);
        });
        titleView.setText(resourceBar.title);
        contentView.setText(resourceBar.text);
        // The button is hidden if either field is null or whitespace. For example, button text
        // present with a blank jumpUrl gives GONE and no jump listener.
        if (StringUtils.isNullOrWhiteSpace(resourceBar.button) || StringUtils.isNullOrWhiteSpace(resourceBar.jumpUrl)) {
            buttonView.setVisibility(View.GONE);
        } else {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setText(resourceBar.button);
            buttonView.setOnClickListener((v) -> {
                dialog.onJumpClick(v);
            });
        }
        AppMethodBeat.o(3419);
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8602, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3411);
        closeButton = (ImageView) this.findViewById(R.id.close);
        titleView = (TextView) this.findViewById(R.id.title);
        contentView = (TextView) this.findViewById(R.id.content);
        buttonView = (TextView) this.findViewById(R.id.button);
        AppMethodBeat.o(3411);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8605, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3431);
        // Exceptions from the platform dismiss are logged at debug level and not rethrown, so the
        // click handlers keep running.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(3431);
    }

    public void alignToBottom(@NonNull Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 8608,
                new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3455);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(outMetrics);
        // Height in pixels of the activity's display, e.g. 2340 on a 2340-pixel-tall screen, used
        // as the y offset below.
        int screenHeight = outMetrics.heightPixels;

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;                                                                 // X position
        layoutParams.y = screenHeight;                                                      // Y position
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes back to the window so the new offset and size are applied.
        onWindowAttributesChanged(layoutParams);
        AppMethodBeat.o(3455);
    }

    @Override
    public boolean isShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8606, new Class[0]);
        if (result.isSupported) {
            // A handled redirect supplies the answer as a boxed Boolean, which is returned without
            // asking the platform.
            return (Boolean) result.result;
        }
        AppMethodBeat.i(3440);
        boolean value = super.isShowing();
        AppMethodBeat.o(3440);
        return value;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8604, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3425);
        // As with dismiss, a failure to show is logged rather than thrown, so the caller cannot
        // tell whether the dialog appeared.
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(3425);
    }
}
