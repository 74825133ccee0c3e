/*
 * Shows a full-width, bottom-anchored dialog with an audit item's client name, a close button and
 * a submit button. The constructor inflates the layout, then initViews looks up the three views
 * and bindData fills the name and wires the clicks, so bindData depends on initViews having run.
 * Submitting sends a check-in request built from the item's order id and token.
 * CheckInPPOrderCallback then dismisses the dialog on success and posts a refresh event carrying
 * the position given at creation. show and dismiss log exceptions from the window instead of
 * throwing them.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.model.request.main.CheckInPPOrderRequestType;
import com.ctrip.minotro.aphone.ui.home.model.AuditItem;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AuditCheckPPDialog extends Dialog {
    /**
     * Hook passed to every PatchProxy.proxy call in this class; whenever the proxy reports a call
     * as supported, that method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private AuditItem auditItem;
    private TextView nameView;
    private ImageView closeButton;
    private EbkNewButton submitButton;
    /**
     * Package-private so CheckInPPOrderCallback can read it for the refresh event; the dialog
     * itself never uses it.
     */
    int position;

    /**
     * The layout must be set before initViews, because findViewById searches only the inflated
     * content. The AppMethodBeat i/o calls with the same id bracket the body for tracing.
     */
    public AuditCheckPPDialog(Context context, AuditItem item, int position){
        super(context, R.style.ActionSheetDialogStyle);
        AppMethodBeat.i(3265);
        setContentView(R.layout.audit_check_pp_dialog);
        this.context = context;
        this.auditItem = item;
        this.position = position;
        initViews();
        bindData();
        AppMethodBeat.o(3265);
    }

    public static AuditCheckPPDialog showDialog(@NonNull Activity activity, AuditItem item, int position){
        // The int position is boxed to fit the Object array, while Integer.TYPE records that the
        // real parameter is a primitive int.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, item, new Integer(position)}, null, changeQuickRedirect, true, 8752, new Class[]{Activity.class, AuditItem.class, Integer.TYPE});
        if (result.isSupported) {
            return (AuditCheckPPDialog) result.result;
        }
        AppMethodBeat.i(3310);
        AuditCheckPPDialog dialog = new AuditCheckPPDialog(activity, item, position);
        // The window is configured before show, so the sheet opens at the bottom and fills the
        // width and height.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The window is not resized or panned when a soft keyboard appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.setCancelable(true);
        // Back presses and touches outside the content both cancel the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        AppMethodBeat.o(3310);
        return dialog;
    }

    private void onCloseClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8754, new Class[]{View.class}).isSupported) {
            return;
        }
        dismiss();
    }
    private void onSubmitClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8753, new Class[]{View.class}).isSupported) {
            return;
        }
        // The request is sent asynchronously and the dialog stays open. It closes only when
        // CheckInPPOrderCallback reports success, so a failed request leaves it on screen.
        CheckInPPOrderRequestType req = new CheckInPPOrderRequestType();
        req.orderId = auditItem.orderId;
        req.otoken = auditItem.otoken;
        EbkSender.checkInPPOrder(context, req, new CheckInPPOrderCallback(this));
    }

    /* ======================================================================================= */
    /* super */
    /* ======================================================================================= */

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8748, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3284);
        // Exceptions from showing the window are logged at debug level rather than propagated to
        // the caller.
        try {
            super.show();
        } catch (Exception ex) {
            Logger.d(ex);
        }
        AppMethodBeat.o(3284);
    }

    @Override
    public boolean isShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8750, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(3299);
        boolean isShowing = super.isShowing();
        AppMethodBeat.o(3299);
        return isShowing;
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8751, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3304);
        super.cancel();
        AppMethodBeat.o(3304);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8749, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3291);
        // Exceptions from dismissing are likewise logged and dropped, so the success callback can
        // call dismiss without guarding it.
        try {
            super.dismiss();
        } catch (Exception ex) {
            Logger.d(ex);
        }
        AppMethodBeat.o(3291);
    }
    /* ======================================================================================= */
    /* main */
    /* ======================================================================================= */

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8746, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3276);
        nameView = findViewById(R.id.name);
        closeButton = findViewById(R.id.close);
        submitButton = findViewById(R.id.submit);
        AppMethodBeat.o(3276);
    }

    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8747, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3280);
        nameView.setText(auditItem.clientName);
        // Clicks go through the private handlers, so the patch check in each handler applies to
        // every click.
        closeButton.setOnClickListener(v -> this.onCloseClicked(v));
        submitButton.setOnClickListener(v -> this.onSubmitClicked(v));
        AppMethodBeat.o(3280);
    }
}
