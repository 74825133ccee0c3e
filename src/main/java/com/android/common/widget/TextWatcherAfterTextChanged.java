package com.android.common.widget;

import android.text.TextWatcher;

/**
 * A TextWatcher for code that only needs afterTextChanged; the other two callbacks do nothing.
 */
public abstract class TextWatcherAfterTextChanged implements TextWatcher {

    /**
     * Empty on purpose; subclasses override only afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
