package ctrip.base.ui.emoticonkeyboard.input.pic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardUtils;

/**
 * The guide bubble over the picture button: a short text shown above the button until dismissed.
 */
public class CTInputPicGuideWidget {
    private final Context context;
    private PopupWindow popupWindow;

    public CTInputPicGuideWidget(Context context) {
        this.context = context;
    }

    public void show(View anchor, String text) {
        // Any earlier bubble is closed first, so at most one is open.
        dismiss();
        // The popup needs the anchor's window token. Before the anchor is attached there is none,
        // and nothing is shown.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        int paddingH = EmoticonKeyboardUtils.dp2px(context, 8);
        int paddingV = EmoticonKeyboardUtils.dp2px(context, 5);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(EmoticonKeyboardUtils.dp2px(context, 4));
        textView.setBackground(background);
        // Measured ahead so its size is known for placing it before it is shown.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Not focusable, so the input keeps its focus.
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(false);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centred over the anchor: at x 100 with width 40, an 80-wide bubble goes to 100 + 20 - 40
        // = 80. y puts its bottom 4dp above the anchor's top. Clamping to 0 keeps it on screen but
        // then it is no longer centred.
        int x = location[0] + anchor.getWidth() / 2 - textView.getMeasuredWidth() / 2;
        int y = location[1] - textView.getMeasuredHeight() - EmoticonKeyboardUtils.dp2px(context, 4);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }
}
