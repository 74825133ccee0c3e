package ctrip.business.pic.edit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ctrip.business.pic.edit.CTImageEditMode;

/**
 * The bottom menu of the image editor: one tab per edit mode, with the mode's icon above its title; a
 * click on a tab calls the model's listener.
 */
public class CTImageEditTabLayout extends LinearLayout {

    /**
     * One tab. setTabItems reads mode without a null check, so mode must not be null.
     */
    public static class Model {
        public CTImageEditMode mode;
        public View.OnClickListener clickListener;

        public Model(CTImageEditMode mode, View.OnClickListener clickListener) {
            this.mode = mode;
            this.clickListener = clickListener;
        }
    }

    public CTImageEditTabLayout(Context context) {
        this(context, null);
    }

    public CTImageEditTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTabItems(List<Model> models) {
        // Old tabs are dropped first, so calling this again replaces the menu rather than adding
        // to it.
        removeAllViews();
        // A null list leaves the menu empty.
        if (models == null) {
            return;
        }
        for (Model model : models) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setText(model.mode.getTitleRes());
            // An icon of 0 means none; the tab then shows only its title.
            if (model.mode.getIconRes() != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, model.mode.getIconRes(), 0, 0);
            }
            tab.setOnClickListener(model.clickListener);
            // Width 0 with weight 1 shares the row equally: five tabs on a 1080 px row get 216 px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
