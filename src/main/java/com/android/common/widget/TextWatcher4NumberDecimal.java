/*
 * An EditText watcher that limits input to a number with at most decimalPlaces digits after the
 * point. onTextChanged turns a leading zero not followed by a point back into "0" and cuts extra
 * decimals. afterTextChanged cuts again and, only when nothing was cut, calls the
 * afterTextChangedValid hook for subclasses.
 */
package com.android.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

public class TextWatcher4NumberDecimal implements TextWatcher {
    private final EditText editText;
    private final int decimalPlaces;

    public TextWatcher4NumberDecimal(@NonNull final EditText editText, final int decimalPlaces) {
        this.editText = editText;
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // With zero or fewer places no check is done here, though afterTextChanged still trims;
        // with 0 places, "3.5" becomes "3.".
        if (this.decimalPlaces <= 0) {
            return;
        }

        final String _text = s != null ? s.toString() : "";
        // A leading zero may only be followed by the decimal point
        if (_text.startsWith("0") && _text.length() >= 2 && !".".equals(_text.subSequence(1, 2))) {
            this.editText.setText("0");
            this.editText.setSelection(1);
            return;
        }

        if (_text.contains(".")) {
            final int index = _text.indexOf(".");
            // With 2 places, "12.345" has its point at index 2; 2+1+2=5 is below the length 6, so
            // the text becomes "12.34".
            if (index + 1 + this.decimalPlaces < _text.length()) {
                final String _textNew = _text.substring(0, index + 1 + this.decimalPlaces);
                this.editText.setText(_textNew);
                this.editText.setSelection(_textNew.length());
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final String _text = s.toString();
        if (_text.contains(".")) {
            final int index = _text.indexOf(".");
            if (index + 1 + this.decimalPlaces < _text.length()) {
                final String _textNew = _text.substring(0, index + 1 + this.decimalPlaces);
                // setText fires this watcher again on the trimmed text, which passes and reaches
                // afterTextChangedValid, so this return stops the hook from also running on the
                // untrimmed text.
                this.editText.setText(_textNew);
                this.editText.setSelection(_textNew.length());
                return;
            }
        }

        this.afterTextChangedValid(s);
    }

    public void afterTextChangedValid(final Editable s) {
    }
}
