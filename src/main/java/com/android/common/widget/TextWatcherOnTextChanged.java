package com.android.common.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 实现只需要重写TextChanged的TextWatcher类。
 */
public abstract class TextWatcherOnTextChanged implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both callbacks are empty, so subclasses only have to implement onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
