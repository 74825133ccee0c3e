package ctrip.android.imkit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom of the screen, with a cancel item under the others.
 */
public class ActionSheet extends Dialog {

    /** Told which item was chosen, or that the sheet was cancelled. */
    public interface MenuListener {

        void onItemSelected(int position, String menu);

        void onCancel();
    }

    private final List<String> items = new ArrayList<>();
    private MenuListener menuListener;

    public ActionSheet(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void addMenuItem(String item) {
        items.add(item);
    }

    public void setMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void show() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final String item = items.get(i);
            layout.addView(itemView(item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuListener != null) {
                        menuListener.onItemSelected(position, item);
                    }
                }
            }));
        }
        layout.addView(itemView("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (menuListener != null) {
                    menuListener.onCancel();
                }
            }
        }));
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private TextView itemView(String text, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }
}
