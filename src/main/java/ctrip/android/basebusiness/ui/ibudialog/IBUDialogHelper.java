package ctrip.android.basebusiness.ui.ibudialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows an IBU dialog: title and message (in a scroll view of bounded height for the _SCROLL types),
 * an edit box for the EDIT types, and the negative and positive buttons, side by side for the
 * HORIZONTAL types and stacked (positive on top) for the VERTICAL ones. A button closes the dialog and
 * then tells its listener.
 */
public class IBUDialogHelper {
    private static final int MAX_SCROLL_HEIGHT_DP = 300;

    public static Dialog showIBUDialogwithConfig(Context context, final IBUDialogConfig config) {
        if (context == null || config == null) {
            return null;
        }
        // Showing a dialog on a finishing or destroyed activity throws, so no dialog is made and
        // null tells the caller.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        // A null type behaves as an empty string: not edit, not scroll, horizontal.
        final String type = config.type == null ? "" : config.type;
        final boolean edit = type.startsWith("EDIT");
        final boolean scroll = type.endsWith("_SCROLL");
        final boolean vertical = type.contains("VERTICAL");
        final float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels, e.g. 60px at density 3. Half of it goes at the bottom and around the
        // message.
        int padding = (int) (20 * density);

        final Dialog dialog = new Dialog(context);
        // Touching outside does nothing. The back key still cancels the dialog, without telling
        // any listener.
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);

        if (!TextUtils.isEmpty(config.title)) {
            TextView title = new TextView(context);
            title.setText(config.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.getPaint().setFakeBoldText(true);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (!TextUtils.isEmpty(config.message)) {
            TextView message = new TextView(context);
            message.setText(config.message);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message.setPadding(0, padding / 2, 0, padding / 2);
            if (scroll) {
                ScrollView scrollView = new ScrollView(context) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        // Caps the height at 300dp (900px at density 3), so a long message scrolls
                        // instead of pushing the buttons off screen.
                        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MAX_SCROLL_HEIGHT_DP * density), MeasureSpec.AT_MOST));
                    }
                };
                scrollView.addView(message);
                root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // Final so the click listener can read it; null for the non-EDIT types.
        final EditText editText;
        if (edit) {
            editText = new EditText(context);
            editText.setHint(config.editHint);
            root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            editText = null;
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        Button negative = null;
        if (!TextUtils.isEmpty(config.textNegative)) {
            negative = new Button(context);
            negative.setText(config.textNegative);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first, so the listener runs with the dialog already closed.
                    dialog.dismiss();
                    if (edit) {
                        if (config.getEditNegativeOnClickListener() != null) {
                            config.getEditNegativeOnClickListener().onClick();
                        }
                    } else if (config.getTextNegativeListener() != null) {
                        config.getTextNegativeListener().onClick();
                    }
                }
            });
        }
        Button positive = new Button(context);
        // The positive button always exists; empty text falls back to the system OK label.
        positive.setText(TextUtils.isEmpty(config.textPositive) ? context.getString(android.R.string.ok) : config.textPositive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (edit) {
                    if (config.getEditPositiveOnClickListener() != null) {
                        config.getEditPositiveOnClickListener().onClick(editText == null ? "" : editText.getText().toString());
                    }
                } else if (config.getTextPositiveListener() != null) {
                    config.getTextPositiveListener().onClick();
                }
            }
        });
        // Vertical puts positive on top and gives both buttons full width. Horizontal puts
        // negative left and positive right, splitting the width equally.
        if (vertical) {
            buttons.addView(positive, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (negative != null) {
                buttons.addView(negative, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            if (negative != null) {
                // Width 0 with weight 1 lets the weights split the row.
                buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }
}
