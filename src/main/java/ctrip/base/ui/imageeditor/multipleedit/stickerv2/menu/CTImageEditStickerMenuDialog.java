/*
 * Builds a bottom-anchored, full-screen dialog that hosts the sticker menu view. create connects
 * everything: the menu's close button dismisses the dialog, and the show and dismiss callbacks are
 * passed on to OnDialogShowListener. Every dismissal also clears the menu's red dots and resets
 * its height. show, dismiss and cancel drop any exception thrown by the base Dialog. cancel logs a
 * blank-area close unless a back press came first, which onBackPressed records.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctimageeditor.R;
import ctrip.business.pic.edit.CTImageEditMode;
import ctrip.business.pic.edit.stickerv2.model.StickerModel;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesEditLogUtil;

public class CTImageEditStickerMenuDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by onBackPressed and never reset, so after one back press no later cancel on this
     * instance is logged.
     */
    private boolean mHasBackPressed;
    private OnDialogShowListener mOnDialogShowListener;

    public CTImageEditStickerMenuDialog(@NonNull Context context) {
        this(context, 0);
    }

    public CTImageEditStickerMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Uses the activity as the dialog's context. The model and item listener go straight to the
     * menu view, and the show listener is stored on the dialog for the callbacks below.
     */
    public static CTImageEditStickerMenuDialog create(Activity activity, StickerModel model, OnDialogShowListener onDialogShowListener, StickerListAdapter.OnItemClickListener onItemClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, model, onDialogShowListener, onItemClickListener}, null, changeQuickRedirect, true, 33018, new Class[]{Activity.class, StickerModel.class, OnDialogShowListener.class, StickerListAdapter.OnItemClickListener.class});
        if (result.isSupported) {
            return (CTImageEditStickerMenuDialog) result.result;
        }
        CTImageEditStickerMenuDialog dialog = new CTImageEditStickerMenuDialog(activity, R.style.CTImageEditDialogStyle);
        CTImageEditStickerMenuView menuView = new CTImageEditStickerMenuView(activity);
        dialog.mOnDialogShowListener = onDialogShowListener;
        menuView.setData(model, onItemClickListener);
        menuView.setMenuViewEvent(new CTImageEditStickerMenuView.MenuViewEvent() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33023, new Class[0]).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(menuView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Touching outside or pressing back both reach cancel, which decides whether to log.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog1) {
                if (PatchProxy.proxy(new Object[]{dialog1}, this, changeQuickRedirect, false, 33024, new Class[]{DialogInterface.class}).isSupported) {
                    return;
                }
                // Runs on every dismissal, whether from close, back or an outside touch, so the
                // menu starts from a clean state the next time it is shown.
                menuView.clearAllRedDot();
                menuView.resetHeight();
                if (dialog.mOnDialogShowListener != null) {
                    dialog.mOnDialogShowListener.onDialogDismiss();
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialog1) {
                if (PatchProxy.proxy(new Object[]{dialog1}, this, changeQuickRedirect, false, 33025, new Class[]{DialogInterface.class}).isSupported) {
                    return;
                }
                if (dialog.mOnDialogShowListener != null) {
                    dialog.mOnDialogShowListener.onDialogShow();
                }
            }
        });
        Window window = dialog.getWindow();
        // Window settings are applied after setContentView and anchor the full-size window to the
        // bottom.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.CTMultipleImagesEditDialogAnimation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33021, new Class[0]).isSupported) {
            return;
        }
        // An outside touch reaches cancel with the flag still false and is logged. onBackPressed
        // sets the flag before the base handler cancels, so back presses are not logged.
        if (!mHasBackPressed) {
            MultipleImagesEditLogUtil.logFloatingLayerBlankClose(CTImageEditMode.STICKER);
        }
        // Any exception from the base cancel is dropped, leaving the dialog in whatever state it
        // reached.
        try {
            super.cancel();
        } catch (Exception ignore) {

        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33020, new Class[0]).isSupported) {
            return;
        }
        try {
            // Any exception from the base dismiss is dropped, so callers never see it.
            super.dismiss();
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33022, new Class[0]).isSupported) {
            return;
        }
        // The flag must be set before the base call, because the base call reaches cancel, which
        // reads it.
        mHasBackPressed = true;
        super.onBackPressed();
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33019, new Class[0]).isSupported) {
            return;
        }
        try {
            // Any exception from the base show is dropped; in that case onShow and onDialogShow
            // are not expected to run.
            super.show();
        } catch (Exception ignore) {

        }
    }

    /**
     * Called from the dialog's show and dismiss callbacks set up in create.
     */
    public interface OnDialogShowListener {
        void onDialogDismiss();

        void onDialogShow();
    }
}
