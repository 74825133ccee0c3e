/*
 * Bottom-sheet dialog in which staff enter a room number to check in the order described by an
 * AuditItem. The constructor sets the layout, looks up the views and then binds them, in that
 * order, because binding uses the views found. Submitting needs a room number. It sends a check-in
 * request built from the item's ids plus the edited fields, and on success it closes the dialog
 * and posts an EbkRefreshAuditItemEvent carrying the item's index. show and dismiss only log their
 * exceptions instead of throwing.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.request.main.CheckInFGOrderRequestType;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshAuditItemEvent;
import com.ctrip.minotro.aphone.ui.home.model.AuditItem;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.model.IRetResponse;

/**
 * 入住审核填写房间号弹窗
 */
public class AuditCheckFGDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private AuditItem auditItem;

    private EditText nameEditText;
    private EditText confirmNoEditText;
    private EditText roomNoEditText;
    private ImageView closeButton;
    private EbkNewButton submitButton;
    /**
     * Position of the audited item, handed back unchanged in the refresh event so the receiver can
     * tell which item was checked in.
     */
    int index;

    public AuditCheckFGDialog(Context context, AuditItem auditItem, int index) {
        super(context, R.style.ActionSheetDialogStyle);
        AppMethodBeat.i(3266);

        // The layout has to be set before findViews, or findViewById would have no views to
        // return.
        setContentView(R.layout.audit_check_fg_dialog);

        this.context = context;
        this.auditItem = auditItem;
        this.index = index;

        findViews();
        bindViewData();
        AppMethodBeat.o(3266);
    }

    /**
     * The preferred entry point: it builds the dialog, sizes its window to full screen anchored at
     * the bottom, and shows it. Back and outside touches cancel it.
     */
    public static AuditCheckFGDialog showDialog(@NonNull Activity activity, AuditItem fgItem, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, fgItem, new Integer(index)}, null, changeQuickRedirect, true, 8740, new Class[]{Activity.class, AuditItem.class, int.class});
        if (proxyResult.isSupported) {
            return (AuditCheckFGDialog) proxyResult.result;
        }
        AppMethodBeat.i(3317);
        AuditCheckFGDialog dialog = new AuditCheckFGDialog(activity, fgItem, index);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        AppMethodBeat.o(3317);
        return dialog;
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8739, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3312);
        super.cancel();
        AppMethodBeat.o(3312);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8737, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3303);
        try {
            // An exception while dismissing, for example when the window is no longer attached, is
            // only logged.
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(3303);
    }

    public void bindViewData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8735, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3285);
        // Name and confirmation number start with the item's values and stay editable; whatever
        // they hold at submit time is what gets sent.
        nameEditText.setText(auditItem.clientName);
        confirmNoEditText.setText(auditItem.confirmNo);
        // TYPE_CLASS_NUMBER brings up a numeric keyboard for the room number.
        roomNoEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        roomNoEditText.setOnFocusChangeListener(this::onRoomNoFocusChange);
        roomNoEditText.requestFocus();
        closeButton.setOnClickListener(this::onCloseClick);
        submitButton.setOnClickListener(this::onSubmitClick);
        AppMethodBeat.o(3285);
    }

    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8734, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3278);
        nameEditText = findViewById(R.id.name);
        confirmNoEditText = findViewById(R.id.confirm_no);
        roomNoEditText = findViewById(R.id.room_no);
        closeButton = findViewById(R.id.close);
        submitButton = findViewById(R.id.submit);
        AppMethodBeat.o(3278);
    }

    @Override
    public boolean isShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8738, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(3308);
        boolean result = super.isShowing();
        AppMethodBeat.o(3308);
        return result;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8736, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3295);
        try {
            // An exception while showing, for example when the host activity is finishing, is only
            // logged, and the dialog stays hidden.
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(3295);
    }

    private void onRoomNoFocusChange(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8743, new Class[]{View.class, boolean.class}).isSupported) {
            return;
        }
        // This runs on both gaining and losing focus, and it replaces the whole soft-input mode,
        // including the ADJUST_NOTHING set in showDialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void onCloseClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8742, new Class[]{View.class}).isSupported) {
            return;
        }
        // The close button calls dismiss rather than cancel, so any cancel listener does not fire.
        dismiss();
    }

    private void onSubmitClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8741, new Class[]{View.class}).isSupported) {
            return;
        }
        // Only the room number is checked; an empty name or confirmation number is still sent.
        if (StringUtils.isEmptyOrNull(roomNoEditText.getText().toString())) {
            ToastUtils.show(context, "请先填写房间号");
            return;
        }

        CheckInFGOrderRequestType requestType = new CheckInFGOrderRequestType();

        // These identifiers come straight from the AuditItem and cannot be edited in the dialog.
        requestType.orderId = auditItem.orderId;
        requestType.otoken = auditItem.otoken;
        requestType.hotel = auditItem.hotel;
        requestType.fgid = auditItem.fgid;

        requestType.clientName = nameEditText.getText().toString();
        requestType.confirmNo = confirmNoEditText.getText().toString();
        requestType.roomNo = roomNoEditText.getText().toString();

        // Only onSuccess is overridden here; this callback does nothing else itself, so the dialog
        // stays open unless the request succeeds.
        EbkSender.checkInFGOrder(context, requestType, new EbkSenderCallback<EbkBaseResponse>() {
            public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8744, new Class[]{Context.class, EbkBaseResponse.class});
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                AppMethodBeat.i(3270);
                // Dismiss runs before the event is posted, so the dialog is already closing when
                // the receiver refreshes the item at this index.
                dismiss();
                EbkEventBus.post(new EbkRefreshAuditItemEvent(index));
                AppMethodBeat.o(3270);
                return false;
            }
        });
    }
}
