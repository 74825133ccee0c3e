package ctrip.base.ui.emoticonkeyboard.input.edittext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardUtils;
import ctrip.base.ui.emoticonkeyboard.input.config.InputConfig;

/**
 * The box around the input's EditText. With a length limit it shows the count "length/max" in its
 * bottom right corner.
 */
public class CTInputEditTextLayout extends FrameLayout {
    private TextView tvCount;
    private EditText editText;
    private int maxLength = -1;
    private final TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCount();
        }
    };

    public CTInputEditTextLayout(@NonNull Context context) {
        this(context, null);
    }

    public CTInputEditTextLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this after the EditText child is added. Only direct children are searched, at this
     * call, and the first EditText wins. A null config means no limit.
     */
    public void setInputConfig(InputConfig inputConfig) {
        maxLength = inputConfig == null ? -1 : inputConfig.maxLength;
        EditText target = findEditText();
        // The watcher is moved only when the child changes, so repeated calls do not add it twice.
        if (target != editText) {
            if (editText != null) {
                editText.removeTextChangedListener(countWatcher);
            }
            editText = target;
            if (editText != null) {
                editText.addTextChangedListener(countWatcher);
            }
        }
        // The counter is created once, on the first positive limit. Later calls without a limit
        // hide it rather than remove it.
        if (maxLength > 0 && tvCount == null) {
            tvCount = new TextView(getContext());
            tvCount.setTextSize(11);
            tvCount.setTextColor(Color.parseColor("#999999"));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            params.rightMargin = EmoticonKeyboardUtils.dp2px(getContext(), 8);
            params.bottomMargin = EmoticonKeyboardUtils.dp2px(getContext(), 4);
            addView(tvCount, params);
        }
        updateCount();
    }

    private EditText findEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    private void updateCount() {
        if (tvCount == null) {
            return;
        }
        if (maxLength <= 0 || editText == null) {
            tvCount.setVisibility(GONE);
            return;
        }
        tvCount.setVisibility(VISIBLE);
        // For example, "12/50".
        tvCount.setText(editText.length() + "/" + maxLength);
    }
}
