package ctrip.base.ui.gallery.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows what a QR code in a gallery picture holds when the app cannot open it itself: an outside
 * web address ("dialog_type_uri") can be opened in the browser, any other text
 * ("dialog_type_plain") can be copied.
 */
public class QRScanDialogFragment extends DialogFragment {

    private static final String DIALOG_TYPE_URI = "dialog_type_uri";
    private static final String TAG = "QRScanDialogFragment";

    private String dialogType;
    private String qrCode;

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(qrCode);
        builder.setNegativeButton("取消", null);
        if (DIALOG_TYPE_URI.equals(dialogType)) {
            builder.setPositiveButton("打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qrCode)));
                }
            });
        } else {
            builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("qrcode", qrCode));
                    }
                }
            });
        }
        return builder.create();
    }
}
