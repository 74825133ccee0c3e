package ctrip.base.ui.emoticonkeyboard.input.tips;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardUtils;
import ctrip.base.ui.emoticonkeyboard.input.config.TipText;

import java.util.List;

/**
 * The tips bar above the input: the tip texts, one a line, and a close button.
 */
public class CTInputTipsWidget extends LinearLayout {
    private final TextView tvTips;
    private final ImageView ivClose;

    public CTInputTipsWidget(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF8E6"));
        int padding = EmoticonKeyboardUtils.dp2px(context, 12);
        setPadding(padding, EmoticonKeyboardUtils.dp2px(context, 6), padding, EmoticonKeyboardUtils.dp2px(context, 6));
        tvTips = new TextView(context);
        tvTips.setTextSize(12);
        tvTips.setTextColor(Color.parseColor("#FF7700"));
        // Width 0 with weight 1 lets the text take the room left by the close button.
        addView(tvTips, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ivClose = new ImageView(context);
        ivClose.setImageResource(R.drawable.common_media_tools_black_close_icon);
        int size = EmoticonKeyboardUtils.dp2px(context, 16);
        addView(ivClose, new LayoutParams(size, size));
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }

    public void setTips(List<TipText> tips) {
        // A null list, or only empty tips, gives an empty text; the bar itself stays as it is.
        StringBuilder builder = new StringBuilder();
        if (tips != null) {
            for (TipText tip : tips) {
                if (tip == null || TextUtils.isEmpty(tip.text)) {
                    continue;
                }
                // Newlines go only between tips: "a", "", "b" gives "a\nb".
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(tip.text);
            }
        }
        tvTips.setText(builder);
    }
}
