/*
 * Shows a bottom sheet of gallery operations and forwards the chosen OperationType, or a cancel,
 * to the caller's listener. On the international SDK it hands off to TripImageOperationDialog;
 * otherwise it builds an ActionSheet here with one item per list entry, labelled by
 * getDisplayName, and maps the selected index back into the same list.
 */
package ctrip.base.ui.gallery.operation;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.imkit.widget.ActionSheet;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;

import java.util.List;

/**
 * 下方弹出式按钮工具
 *
 */

public class GalleryOperationDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Does nothing, and calls no listener, unless the context is an Activity and both the listener
     * and a non-empty list are given; TripImageOperationDialog relies on these checks, since it
     * makes none of its own.
     */
    public static void showOperationDialog(final Context context, final List<OperationType> operationEnumList,
                                           final OnOperationItemClickListener onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{context, operationEnumList, onItemClickListener}, null, changeQuickRedirect, true, 31928, new Class[]{Context.class, List.class, OnOperationItemClickListener.class}).isSupported) {
            return;
        }

        if (!(context instanceof Activity) || onItemClickListener == null || operationEnumList == null || operationEnumList.size() == 0) {
            return;
        }

        if (CTMediaToolsExternalApiProvider.isInternationalSDK()) {
            TripImageOperationDialog.showOperationsDialog(context, operationEnumList, onItemClickListener);
        } else {
            final ActionSheet mActionSheet = new ActionSheet((Activity) context);
            mActionSheet.setCancelable(true);
            mActionSheet.setCanceledOnTouchOutside(true);
            // Items are added in list order, so the index passed to onItemSelected equals the list
            // index.
            for (final OperationType item : operationEnumList) {
                mActionSheet.addMenuItem(item.getDisplayName());
            }
            mActionSheet.setMenuListener(new ActionSheet.MenuListener() {
                @Override
                public void onItemSelected(int index, String itemTitle) {
                    if (PatchProxy.proxy(new Object[]{index, itemTitle}, this, changeQuickRedirect, false, 31929, new Class[]{int.class, String.class}).isSupported) {
                        return;
                    }
                    // The sheet is dismissed before the listener runs, on every selection.
                    mActionSheet.dismiss();
                    OperationType operationType = null;
                    // An index outside the list throws inside get and is swallowed, leaving
                    // operationType null so no click is reported.
                    try {
                        operationType = operationEnumList.get(index);
                    } catch (Exception e) {
                    }
                    if (operationType != null) {
                        onItemClickListener.onOperationClick(operationType);
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31930, new Class[0]).isSupported) {
                        return;
                    }
                    mActionSheet.dismiss();
                    onItemClickListener.onCancelClick();
                }

            });
            mActionSheet.show();
        }
    }

}
