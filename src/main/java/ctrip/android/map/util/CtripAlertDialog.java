package ctrip.android.map.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/** A list dialog: the items to choose from, an optional title and cancel button; the position picked goes to the listener. */
public class CtripAlertDialog {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public static void showAlert(Context context, String title, String[] items, String cancelText, final OnItemSelectedListener listener) {
        // Without a context or items nothing shows. An empty array still shows a dialog, with only
        // the title and cancel button.
        if (context == null || items == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no listener, a pick just closes the dialog.
                if (listener != null) {
                    listener.onItemSelected(which);
                }
            }
        });
        // Without cancel text there is no button. Cancel only closes the dialog and never reaches
        // the listener.
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null);
        }
        builder.show();
    }
}
