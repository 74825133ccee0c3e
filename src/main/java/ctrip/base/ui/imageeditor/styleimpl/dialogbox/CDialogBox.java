package ctrip.base.ui.imageeditor.styleimpl.dialogbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The default dialog box: a title with a negative and a positive button, not cancelable, each button
 * closing it and telling the config's callback.
 */
public class CDialogBox implements IDialogBox {

    @Override
    public void show(Activity activity, final DialogBoxConfig config) {
        if (activity == null || activity.isFinishing() || config == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(config.title).setCancelable(false);
        if (!TextUtils.isEmpty(config.btnNegativeText)) {
            builder.setNegativeButton(config.btnNegativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (config.callback != null) {
                        config.callback.onClickNegativeBtn();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(config.btnPositiveText)) {
            builder.setPositiveButton(config.btnPositiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (config.callback != null) {
                        config.callback.onClickPositiveBtn();
                    }
                }
            });
        }
        builder.show();
    }
}
