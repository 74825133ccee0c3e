package ctrip.base.ui.emoticonkeyboard.input.pic;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ctrip.android.basecupui.dialog.CtripUIDialog;
import ctrip.android.commoncomponent.R;
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardTraceManager;
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardUtils;
import ctrip.base.ui.emoticonkeyboard.input.CTInputPannelWidget;
import ctrip.business.imageloader.CtripImageLoader;

/**
 * The picture picked for the message, shown under the input as a thumbnail with a delete button.
 */
public class CTInputPicSelectedWidget extends FrameLayout {
    private final ImageView ivPic;
    private final ImageView ivDelete;
    private EmoticonKeyboardTraceManager traceManager;
    private String currentImageUrl;
    private CtripUIDialog updateConfirmDialog;

    public CTInputPicSelectedWidget(Activity activity) {
        super(activity);
        int size = EmoticonKeyboardUtils.dp2px(activity, 64);
        int margin = EmoticonKeyboardUtils.dp2px(activity, 12);
        ivPic = new ImageView(activity);
        ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        EmoticonKeyboardUtils.setViewCorners(ivPic, (float) EmoticonKeyboardUtils.dp2px(activity, 4));
        LayoutParams picParams = new LayoutParams(size, size);
        picParams.leftMargin = margin;
        picParams.topMargin = EmoticonKeyboardUtils.dp2px(activity, 8);
        addView(ivPic, picParams);
        ivDelete = new ImageView(activity);
        ivDelete.setImageResource(R.drawable.common_mul_edit_images_option_delete_icon);
        int deleteSize = EmoticonKeyboardUtils.dp2px(activity, 20);
        LayoutParams deleteParams = new LayoutParams(deleteSize, deleteSize);
        deleteParams.gravity = Gravity.TOP | Gravity.START;
        // Centres the delete icon on the picture's right edge: 12 + 64 - 10 = 66dp, so half of it
        // overlaps the picture.
        deleteParams.leftMargin = margin + size - deleteSize / 2;
        addView(ivDelete, deleteParams);
    }

    public void setTraceManager(EmoticonKeyboardTraceManager traceManager) {
        this.traceManager = traceManager;
    }

    /**
     * No click handling is set on the delete icon here; the holder of this widget sets it.
     */
    public ImageView getIvDelete() {
        return ivDelete;
    }

    /**
     * Shows the picture of the url (nothing for an empty one).
     *
     * @param traceEvent whether a shown picture is traced as shown
     * @param pannelWidget the panel holding this widget; the trace is only sent while its picture button is shown
     */
    public void setImageUrl(String url, boolean traceEvent, CTInputPannelWidget pannelWidget) {
        // The url is kept even when empty, so getCurrentImageUrl returns what was last set.
        currentImageUrl = url;
        if (TextUtils.isEmpty(url)) {
            // Clears the previous picture.
            ivPic.setImageDrawable(null);
            return;
        }
        CtripImageLoader.getInstance().displayImage(url, ivPic);
        // The trace is sent only when asked for, with a trace manager, and while the panel's
        // picture button is shown.
        if (traceEvent && traceManager != null && pannelWidget != null && pannelWidget.isShowPicPickBtn()) {
            traceManager.traceInputPannelPicSelectedShow();
        }
    }

    public String getCurrentImageUrl() {
        return currentImageUrl;
    }

    /**
     * The confirm dialog this widget has open, or null: none is opened in this app.
     */
    public CtripUIDialog getUpdateConfirmDialog() {
        return updateConfirmDialog;
    }
}
