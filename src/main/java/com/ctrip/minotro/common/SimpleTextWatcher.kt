/*
 * Gives the three TextWatcher callbacks bodies that only record trace markers, so subclasses
 * override just the ones they need.
 */
package com.ctrip.minotro.common

import android.text.Editable
import android.text.TextWatcher

import com.tencent.matrix.trace.core.AppMethodBeat

abstract class SimpleTextWatcher : TextWatcher {
    /**
     * The editable is the live text, and changing it here fires the watcher again, so overrides
     * that edit it need a guard against recursion.
     */
    override fun afterTextChanged(editable: Editable) {
        AppMethodBeat.i(1347)
        AppMethodBeat.o(1347)
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        AppMethodBeat.i(1327)
        AppMethodBeat.o(1327)
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        AppMethodBeat.i(1338)
        AppMethodBeat.o(1338)
    }
}
