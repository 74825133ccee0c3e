/*
 * Builds and shows the bottom-anchored operation dialog that GalleryOperationDialogHelper uses for
 * the international SDK. showOperationsDialog configures the Dialog window, and
 * createOptionsDialogView fills a vertical LinearLayout with one row per operation plus a final
 * cancel row. createViewItem inflates each row and gives its text view a ripple background from
 * createTripRippleTextBg and createDrawable. Each row's click dismisses the dialog first, then
 * reports its operation or the cancel to the listener.
 */
package ctrip.base.ui.gallery.operation;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.foundation.FoundationContextHolder;

import java.util.List;

public class TripImageOperationDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showOperationsDialog(Context context, final List<OperationType> operationList,
                                            final OnOperationItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{context, operationList, listener}, null, changeQuickRedirect, true, 31934, new Class[]{Context.class, List.class, OnOperationItemClickListener.class}).isSupported) {
            return;
        }

        // Outside touches and back both cancel; cancelling this way closes the dialog without
        // calling the listener, since only the rows call onCancelClick.
        Dialog dialog = new Dialog(context, R.style.trip_gallery_dialog_style);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window contentWindow = dialog.getWindow();
        // With no window nothing can be laid out, so the dialog is dropped unshown and the
        // listener is never called.
        if (contentWindow == null) {
            return;
        }
        contentWindow.setGravity(Gravity.BOTTOM);
        contentWindow.setWindowAnimations(R.style.trip_gallery_dialog_anima);
        View optionsDialogView = createOptionsDialogView(context, dialog, operationList, listener);
        contentWindow.setContentView(optionsDialogView);

        // Set after the content view so the window spans the full width and is only as tall as its
        // rows.
        contentWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static View createOptionsDialogView(Context context, final Dialog dialog,
                                                final List<OperationType> operationList,
                                                final OnOperationItemClickListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, dialog, operationList, listener}, null, changeQuickRedirect, true, 31935, new Class[]{Context.class, Dialog.class, List.class, OnOperationItemClickListener.class});
        if (proxyResult.isSupported) {
            return (android.view.View) proxyResult.result;
        }

        // Rows are stacked in list order; for [QR, SHARE] the layout ends with five children: QR,
        // spacer, SHARE, spacer, cancel.
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < operationList.size(); i++) {
            final OperationType type = operationList.get(i);
            // type is final per iteration, so each row's listener reports its own operation.
            createViewItem(itemLayout, type.getDisplayName(), false, new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31939, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    // The isShowing check skips dismissing a dialog that is already closed.
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    if (listener != null)
                        listener.onOperationClick(type);
                }
            });

        }
        // The cancel row is added last with isCancel true, so no spacer follows it; its label is
        // the cancel text from the language data.
        createViewItem(itemLayout,
                MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSaveCancelTextData()),
                true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31940, new Class[]{View.class}).isSupported) {
                            return;
                        }
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        if (listener != null)
                            listener.onCancelClick();
                    }
                });
        return itemLayout;
    }

    /**
     * Returns the inflated row, which the callers here ignore, since the row is already added to
     * container.
     */
    private static View createViewItem(LinearLayout container, String text, boolean isCancel,
                                       android.view.View.OnClickListener clickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, text, new Byte(isCancel ? (byte) 1 : (byte) 0), clickListener}, null, changeQuickRedirect, true, 31936, new Class[]{LinearLayout.class, String.class, boolean.class, android.view.View.OnClickListener.class});
        if (proxyResult.isSupported) {
            return (android.view.View) proxyResult.result;
        }

        Context context = container.getContext();
        // Inflated with no parent, so the root's XML layout params are dropped and addView gives
        // the row LinearLayout defaults: full width and wrapped height in this vertical layout.
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.common_gallery_dialog_option_item_view, null);
        TextView textView = itemView.findViewById(R.id.gallery_dialog_item_name_tv);
        textView.setText(text);
        textView.setTextColor(MediaToolsResourceManager.getInstance().getGalleryOperationTextColor(context));
        // The click listener and ripple sit on the text view, not the row root, so only the text
        // view's area responds to taps.
        textView.setOnClickListener(clickListener);
        textView.setBackground(createTripRippleTextBg(context));
        container.addView(itemView);

        if (!isCancel) {
            View spaceView = new View(context);
            spaceView.setBackgroundColor(MediaToolsResourceManager.getInstance().getGalleryOperationSpaceBgColor(context));
            // The 8dp spacer is converted to pixels with the density and truncated: density 2.625
            // gives 21 pixels, 3.0 gives 24.
            float scale = context.getResources().getDisplayMetrics().density;
            container.addView(spaceView, WindowManager.LayoutParams.MATCH_PARENT, (int) (8 * scale));
        }
        return itemView;
    }

    /**
     * Called once per row, so each text view gets its own RippleDrawable.
     */
    private static RippleDrawable createTripRippleTextBg(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31937, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (android.graphics.drawable.RippleDrawable) proxyResult.result;
        }

        // The ripple color is read through FoundationContextHolder.context, while the background
        // color uses the passed context.
        int dftRippleColor = ContextCompat.getColor(FoundationContextHolder.context, R.color.trip_gallery_item_btn_bg_ripple_color);
        int dftBgColor = MediaToolsResourceManager.getInstance().getGalleryOperationTextBgColor(context);
        ColorStateList colorStateList = ColorStateList.valueOf(dftRippleColor);

        // The content layer is the resource manager's background color, and the mask is a
        // ripple-colored shape of the same bounds, which keeps the ripple inside the row.
        return new RippleDrawable(colorStateList, createDrawable(dftBgColor, 0), createDrawable(dftRippleColor, 0));
    }

    private static Drawable createDrawable(int color, int radius) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(color), new Integer(radius)}, null, changeQuickRedirect, true, 31938, new Class[]{int.class, int.class});
        if (proxyResult.isSupported) {
            return (android.graphics.drawable.Drawable) proxyResult.result;
        }

        // Despite LINEAR_GRADIENT, setColor gives one solid fill; both callers pass radius 0, so
        // corners are square.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);//圆角
        return gradientDrawable;
    }


}
