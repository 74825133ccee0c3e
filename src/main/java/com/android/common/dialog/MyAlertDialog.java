/*
 * Title-less alert dialog in either a one-button or a two-button layout, with a title, a text
 * message or a custom view in the message frame, and a click listener per button. A button click
 * dismisses the dialog and then runs that button's stored listener, if one is set. The static show
 * overloads resolve string resources and create the dialog only for an Activity that is not
 * finishing. They apply the cancel flags, title, message, button labels and message gravity, then
 * show it. Any exception along the way is logged and nothing is shown.
 */
package com.android.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.common.R;
import com.orhanobut.logger.Logger;

public class MyAlertDialog extends Dialog implements View.OnClickListener {
    private Button leftButton;
    private Button rightButton;
    private Button singleButton;

    private FrameLayout msgFrame;
    private TextView msgText;
    private TextView titleText;

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private View.OnClickListener singleClickListener;

    /**
     * A value owned by the caller and carried with the dialog; the dialog's own code never reads
     * it.
     */
    private Object tag = null;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public MyAlertDialog(Context context) {
        this(context, true);
    }

    /**
     * isSingle picks the layout. Only the buttons of that layout are looked up and wired, so the
     * other buttons stay null.
     */
    public MyAlertDialog(Context context, boolean isSingle) {
        super(context);
        // Must run before setContentView adds the window content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(isSingle ? R.layout.my_alert_dialog_single : R.layout.my_alert_dialog);

        msgText = (TextView) findViewById(R.id.my_alert_dialog_msg);
        titleText = (TextView) findViewById(R.id.my_alert_dialog_title);
        msgFrame = (FrameLayout) findViewById(R.id.my_alert_dialog_msg_frame);

        if (isSingle) {
            singleButton = (Button) findViewById(R.id.my_alert_dialog_single);
            singleButton.setOnClickListener(this);
        } else {
            leftButton = (Button) findViewById(R.id.my_alert_dialog_left);
            leftButton.setOnClickListener(this);
            rightButton = (Button) findViewById(R.id.my_alert_dialog_right);
            rightButton.setOnClickListener(this);
        }
    }
    /**
     * Private, so callers set gravity through the static show overloads, where the default is
     * Gravity.CENTER.
     */
    private void setMsgGravity(int gravity){
        if (msgText != null) {
            msgText.setGravity(gravity);
        }
    }

    /**
     * An empty or null title hides the title view; a non-empty one sets the text and makes the
     * view visible again.
     */
    public void setTitle(String title) {
        if (titleText != null) {
            if(TextUtils.isEmpty(title)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(title);
                if (titleText.getVisibility() != View.VISIBLE) {
                    titleText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets the text as given; unlike setTitle, an empty message does not hide the view.
     */
    public void setMsg(String msg) {
        if (msgText != null) {
            msgText.setText(msg);
        }
    }

    /**
     * Empties the message frame, which removes any view added by setMsgView.
     */
    public void removeAllViews4MsgFrame() {
        if (msgFrame != null) {
            msgFrame.removeAllViews();
        }
    }

    /**
     * A null view is ignored; otherwise it replaces every child the frame held.
     */
    public void setMsgView(View msgView) {
        if (msgView == null || msgFrame == null) {
            return;
        }
        msgFrame.removeAllViews();
        msgFrame.addView(msgView);
    }

    /**
     * The listener is stored even in one-button mode, where the left button is null and the
     * listener can never fire.
     */
    public void setLeftButton(String title, View.OnClickListener listener) {
        if (leftButton != null) {
            leftButton.setText(title);
        }
        this.leftClickListener = listener;
    }

    /**
     * Same as setLeftButton for the right button; in one-button mode only the listener is stored.
     */
    public void setRightButton(String title, View.OnClickListener listener) {
        if (rightButton != null) {
            rightButton.setText(title);
        }
        this.rightClickListener = listener;
    }

    /**
     * Failures while showing are logged rather than thrown.
     */
    @Override
    public void show() {
        try{
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Uses the same guard as show, so errors from dismissing are logged.
     */
    @Override
    public void dismiss() {
        try{
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Takes effect only in one-button mode; in two-button mode singleButton is null and only the
     * listener is kept.
     */
    public void setSingleButton(String title, View.OnClickListener listener) {
        if (singleButton != null) {
            singleButton.setText(title);
        }
        this.singleClickListener = listener;
    }

    /**
     * Resolves each resource id with getString, and centerString labels the right button. It
     * delegates with both cancel flags true and a centered message.
     */
    public static void show(Context cxt, @StringRes int title, String msg, @StringRes int leftString,
                            View.OnClickListener leftLisener, @StringRes int centerString, View.OnClickListener rightLisener) {
        show(cxt, cxt.getString(title), msg, cxt.getString(leftString), leftLisener, cxt.getString(centerString),
                rightLisener);
    }

    /**
     * Same as the overload above, but the message is a string resource too.
     */
    public static void show(Context cxt, @StringRes int title, @StringRes int msg, @StringRes int leftString,
                            View.OnClickListener leftLisener, @StringRes int centerString, View.OnClickListener rightLisener) {
        show(cxt, cxt.getString(title), cxt.getString(msg), cxt.getString(leftString), leftLisener, cxt.getString(centerString),
                rightLisener);
    }

    public static void show(Context cxt, String title, String msg, String leftString, View.OnClickListener leftLisener,
                            String centerString, View.OnClickListener rightLisener) {
        // Defaults: cancelable, cancelable on outside touch, and a centered message.
        show(cxt, title, msg, leftString, leftLisener, centerString, rightLisener, true , Gravity.CENTER);
    }

    public static void show(Context cxt, String title, String msg, String leftString, View.OnClickListener leftLisener,
                            String centerString, View.OnClickListener rightLisener, boolean cancelOnTouchOut) {
        show(cxt, title, msg, leftString, leftLisener, centerString, rightLisener, cancelOnTouchOut , Gravity.CENTER);
    }

    /**
     * Two-button variant with separate flags. cancelOnTouchOut goes to setCancelable, which
     * governs the Back key, and cancelOnBackKeyTouched goes to setCanceledOnTouchOutside. The
     * message gravity is always centered.
     */
    public static void show(Context cxt, String title, String msg, String leftString, View.OnClickListener leftLisener,
                            String centerString, View.OnClickListener rightLisener, boolean cancelOnTouchOut,
                            boolean cancelOnBackKeyTouched) {
        try {
            // A Context that is not an Activity, or an Activity already finishing, shows nothing
            // and returns quietly.
            if(cxt != null && cxt instanceof Activity && !((Activity)cxt).isFinishing()) {
                MyAlertDialog dialog = new MyAlertDialog(cxt, false);
                dialog.setCancelable(cancelOnTouchOut);
                dialog.setCanceledOnTouchOutside(cancelOnBackKeyTouched);
                dialog.setTitle(title);
                dialog.setMsg(msg);
                dialog.setLeftButton(leftString, leftLisener);
                dialog.setRightButton(centerString, rightLisener);
                dialog.setMsgGravity(Gravity.CENTER);
                dialog.show();
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Here one flag sets both setCancelable and setCanceledOnTouchOutside.
     */
    public static void show(Context cxt, String title, String msg, String leftString, View.OnClickListener leftLisener,
                            String centerString, View.OnClickListener rightLisener, boolean cancelOnTouchOut, int gravity) {
        try {
            if(cxt != null && cxt instanceof Activity && !((Activity)cxt).isFinishing()) {
                MyAlertDialog dialog = new MyAlertDialog(cxt, false);
                dialog.setCancelable(cancelOnTouchOut);
                dialog.setCanceledOnTouchOutside(cancelOnTouchOut);
                dialog.setTitle(title);
                dialog.setMsg(msg);
                dialog.setLeftButton(leftString, leftLisener);
                dialog.setRightButton(centerString, rightLisener);
                dialog.setMsgGravity(gravity);
                dialog.show();
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Most general two-button form: separate cancel flags, mapped as in the overload without
     * gravity, plus a message gravity chosen by the caller.
     */
    public static void show(Context cxt, String title, String msg, String leftString, View.OnClickListener leftLisener,
                            String centerString, View.OnClickListener rightLisener, boolean cancelOnTouchOut,
                            boolean cancelOnBackKeyTouched, int gravity) {
        try {
            if(cxt != null && cxt instanceof Activity && !((Activity)cxt).isFinishing()) {
                MyAlertDialog dialog = new MyAlertDialog(cxt, false);
                dialog.setCancelable(cancelOnTouchOut);
                dialog.setCanceledOnTouchOutside(cancelOnBackKeyTouched);
                dialog.setTitle(title);
                dialog.setMsg(msg);
                dialog.setLeftButton(leftString, leftLisener);
                dialog.setRightButton(centerString, rightLisener);
                dialog.setMsgGravity(gravity);
                dialog.show();
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * One-button shortcut: cancelable, cancelable on outside touch, and a centered message.
     */
    public static void show(Context cxt, String title, String msg, String btnString, View.OnClickListener leftLisener) {
        show(cxt, title, msg, btnString, leftLisener, true);
    }

    public static void show(Context cxt, String title, String msg, String btnString,
                            View.OnClickListener leftLisener, boolean cancelOnTouchOut) {
        show(cxt, title, msg, btnString, leftLisener, cancelOnTouchOut, Gravity.CENTER);
    }

    public static void show(Context cxt, String title, String msg, String btnString, View.OnClickListener leftLisener,
                            boolean cancelOnTouchOut, int gravity) {
        try {
            if(cxt != null && cxt instanceof Activity && !((Activity)cxt).isFinishing()) {
                // true selects the one-button layout, so the label and listener go to the single
                // button.
                MyAlertDialog dialog = new MyAlertDialog(cxt, true);
                dialog.setCancelable(cancelOnTouchOut);
                dialog.setCanceledOnTouchOutside(cancelOnTouchOut);
                dialog.setTitle( title);
                dialog.setMsg(msg);
                dialog.setSingleButton(btnString, leftLisener);
                dialog.setMsgGravity(gravity);
                dialog.show();
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public void onClick(View view) {
        // dismiss runs before the listener, so the dialog is already closing when the callback
        // fires. A button without a listener only closes the dialog.
        if (view.getId() == R.id.my_alert_dialog_left) {
            dismiss();
            if (leftClickListener != null) {
                leftClickListener.onClick(view);
            }
        } else if (view.getId() == R.id.my_alert_dialog_right) {
            dismiss();
            if (rightClickListener != null) {
                rightClickListener.onClick(view);
            }
        } else if (view.getId() == R.id.my_alert_dialog_single) {
            dismiss();
            if (singleClickListener != null) {
                singleClickListener.onClick(view);
            }
        }
    }
}
