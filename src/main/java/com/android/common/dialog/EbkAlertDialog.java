/*
 * Alert dialog with a title, a message that scrolls (or a custom view in place of the message) and
 * one or two buttons, built from a fixed layout in the constructor. The static show method turns
 * an EbkAlertDialogModel into a dialog. It picks the one- or two-button form, sets the cancel
 * flags, title and message, button texts and listeners, and gravity, then shows it. A button click
 * dismisses the dialog first and then runs the stored listener. show and dismiss are overridden so
 * that exceptions are logged instead of thrown.
 */
package com.android.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.hui.layout.HUIMaxHeightScrollView;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.ScreenUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkAlertDialog extends Dialog {

    private TextView titleText; //对话框的标题
    private TextView msgText; //对话框的信息(也适用于message的场景)
    private FrameLayout msgFrame; //用于展示新的布局而非msgText
    private HUIMaxHeightScrollView msgScroll; //消息内容的scroll view
    private Button leftButton; //对话框的左边的按钮
    private Button rightButton; //对话框的右边的按钮
    /**
     * 左边的按钮的点击事件
     */
    private View.OnClickListener leftClickListener;
    /**
     * 右边按钮的点击事件
     */
    private View.OnClickListener rightClickListener;

    /**
     * Holds any value the caller wants; the dialog itself never reads it.
     */
    private Object tag = null;

    public static ChangeQuickRedirect changeQuickRedirect;


    public EbkAlertDialog(Context context) {
        this(context, false);
    }

    /**
     * @param context    上下文
     * @param singleType true 为只有一个按钮，false为两个按钮
     */
    public EbkAlertDialog(Context context, boolean singleType) {
        super(context);
        AppMethodBeat.i(8411);
        // Must come before setContentView, since window features cannot be requested once content
        // is set. The transparent background leaves only the layout's own drawing visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.ebk_alert_dialog);
        msgText = (TextView) findViewById(R.id.ebkAlertDialogMsg_tv);
        titleText = (TextView) findViewById(R.id.ebkAlertDialogTitle_tv);

        msgFrame = (FrameLayout) findViewById(R.id.ebkAlertDialogMsg_frame);
        msgScroll = (HUIMaxHeightScrollView) findViewById(R.id.ebkAlertDialogMsg_sv);
        /**
         * 为msgScroll设置最大高度
         */
        msgScroll.setMaxHeight(ScreenUtils.getScreenHeight(context) * 3 / 4);


        leftButton = (Button) this.findViewById(R.id.ebkAlertDialogLeft_btn);
        // Clicks go through the private handlers, which dismiss the dialog before calling the
        // caller's listener.
        leftButton.setOnClickListener(v -> onLeftButtonClick(v));
        rightButton = (Button) this.findViewById(R.id.ebkAlertDialogRight_btn);
        rightButton.setOnClickListener(v -> onRightButtonClick(v));

        // One-button mode hides the left button and the divider. The right button stays, and show
        // gives it the positive text and listener.
        if (singleType) {
            ViewUtils.setVisibility(leftButton, false);
            ViewUtils.setVisibility(findViewById(R.id.ebkAlertDialogButtonDivider), false);
        }
        AppMethodBeat.o(8411);
    }

    private void onRightButtonClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2261, new Class[]{View.class}).isSupported) {
            return;
        }
        // Dismiss runs before the listener, so a listener that opens another dialog does so after
        // this one is gone. A null listener leaves the click as a plain dismiss.
        this.dismiss();
        if (rightClickListener != null) {
            rightClickListener.onClick(v);
        }

    }

    private void onLeftButtonClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2262, new Class[]{View.class}).isSupported) {
            return;
        }
        this.dismiss();
        if (leftClickListener != null) {
            leftClickListener.onClick(v);
        }
    }


    /**
     * 设置文字的对齐方式
     *
     * @param gravity 对齐方式
     */
    private void setMsgGravity(Integer gravity) {
        if (PatchProxy.proxy(new Object[]{gravity}, this, changeQuickRedirect, false, 2252, new Class[]{Integer.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8415);
        // A null gravity from the model leaves the layout's gravity unchanged.
        if (msgText != null && gravity != null) {
            msgText.setGravity(gravity);
            AppMethodBeat.o(8415);
        } else {
            AppMethodBeat.o(8415);
        }

    }


    /**
     * 用来显示该dialog,避免窗体已经销毁而仍然显示了
     */
    public static void show(Context context, EbkAlertDialogModel alertDialogModel) {
        if (PatchProxy.proxy(new Object[]{context, alertDialogModel}, null, changeQuickRedirect, true, 2260, new Class[]{Context.class, EbkAlertDialogModel.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8432);
        // Only an Activity that is not finishing can host the dialog. Any other context, or a null
        // argument, returns without showing anything.
        if (context == null || alertDialogModel == null || !(context instanceof Activity)
                || ((Activity) context).isFinishing()) {
            AppMethodBeat.o(8432);
            return;
        }

        // Exceptions during setup are logged and dropped, so callers get no sign that nothing was
        // shown.
        try {
            EbkAlertDialog dialog = new EbkAlertDialog(context, alertDialogModel.isSingleType());
            dialog.setCancelable(alertDialogModel.isCancelable());
            dialog.setCanceledOnTouchOutside(alertDialogModel.isCanceledOnTouchOutside());

            dialog.setContentText(alertDialogModel.getDialogTitle(), alertDialogModel.getDialogContent());
            // Negative maps to the left button and positive to the right. In one-button mode the
            // left button is hidden but still receives its text and listener.
            dialog.setLeftButton(alertDialogModel.getNegativeText(), alertDialogModel.getNegativeClickListener());
            dialog.setRightButton(alertDialogModel.getPositiveText(), alertDialogModel.getPositiveClickListener());
            dialog.setMsgGravity(alertDialogModel.getContentGravity());

            dialog.show();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(8432);
    }


    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 把信息显示都msgFram，方便显示更为详细的信息
     */
    public void setMsgView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2255, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8421);
        // A null view or a missing frame is ignored. Otherwise the frame's earlier content is
        // removed first, so it holds at most one custom view.
        if (view == null) {
            AppMethodBeat.o(8421);
            return;
        }
        if (msgFrame == null) {
            AppMethodBeat.o(8421);
            return;
        }
        msgFrame.removeAllViews();
        msgFrame.addView(view);
        AppMethodBeat.o(8421);
    }


    /**
     * 移除msgFrame中的所有View
     */
    public void removeAllViews4MsgFrame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2254, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8419);
        if (msgFrame == null) {
            AppMethodBeat.o(8419);
            return;
        }
        msgFrame.removeAllViews();
        AppMethodBeat.o(8419);
    }

    /**
     * 设置AlertDialog的标题和信息
     */
    public void setContentText(CharSequence title, CharSequence message) {
        if (PatchProxy.proxy(new Object[]{title, message}, this, changeQuickRedirect, false, 2253, new Class[]{CharSequence.class, CharSequence.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8417);
        //显示的是常规的信息
        ViewUtils.setText(titleText, title);
        // Each text view is hidden when its text is null or empty.
        ViewUtils.setVisibility(titleText, !TextUtils.isEmpty(title));
        ViewUtils.setText(msgText, message);
        ViewUtils.setVisibility(msgText, !TextUtils.isEmpty(message));

        //如果title和msg同时为空，表现为一个空的提示框，一般不会存在这种情况
        if (TextUtils.isEmpty(message) && TextUtils.isEmpty(title)) {
            // The title stays visible though empty, and neither min height below is changed in
            // this case.
            ViewUtils.setVisibility(titleText, true);
            AppMethodBeat.o(8417);
            return;
        }

        // The message min height is 60dp with no title and 40dp under a title, converted to pixels
        // for the current display.
        if (TextUtils.isEmpty(title)) {
            msgText.setMinHeight(HUIDisplayHelper.dp2px(getContext(), 60));
        } else {
            msgText.setMinHeight(HUIDisplayHelper.dp2px(getContext(), 40));
        }

        AppMethodBeat.o(8417);
    }

    /**
     * 设置左边的按钮
     *
     * @param text
     * @param listener
     */
    public void setLeftButton(CharSequence text, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{text, listener}, this, changeQuickRedirect, false, 2256, new Class[]{CharSequence.class, View.OnClickListener.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8423);
        // When StringUtils.isNullOrWhiteSpace(text) is true, the label from the layout is kept.
        // The listener is replaced every time, and null clears it so the button only dismisses.
        if (leftButton != null && !StringUtils.isNullOrWhiteSpace(text)) {
            leftButton.setText(text);
        }
        leftClickListener = listener;
        AppMethodBeat.o(8423);
    }

    public void setRightButton(CharSequence text, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{text, listener}, this, changeQuickRedirect, false, 2257, new Class[]{CharSequence.class, View.OnClickListener.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8424);
        // Same rules as setLeftButton, applied to the right button.
        if (rightButton != null && !StringUtils.isNullOrWhiteSpace(text)) {
            rightButton.setText(text);
        }
        rightClickListener = listener;
        AppMethodBeat.o(8424);
    }


    /**
     * 显示该dialog，显示时出现的异常只记录不抛出
     */
    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2258, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8426);
        // Any exception from Dialog.show is logged and not thrown.
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(8426);
    }

    /**
     * 为了关闭Dialog偶然情况下出现了异常，那么这里也就不至于crash了
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2259, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8428);
        // Any exception from Dialog.dismiss, including one raised from the button handlers, is
        // logged instead of thrown.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(8428);
    }

}
