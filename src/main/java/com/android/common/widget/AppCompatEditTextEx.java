/*
 * An EditText that records each TextWatcher it registers in a list, so clearTextChangedListener
 * can unregister them all in one call. Adding a watcher already in the list is ignored, and
 * removeTextChangedListener keeps the list in step with the view.
 */
package com.android.common.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class AppCompatEditTextEx extends AppCompatEditText {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first add; holds watchers added through this class and not yet removed.
     */
    private ArrayList<TextWatcher> textWatchers;

    public AppCompatEditTextEx(Context context) {
        super(context);
    }

    public AppCompatEditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditTextEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void addTextChangedListener(TextWatcher watcher) {
        if (PatchProxy.proxy(new Object[]{watcher}, this, changeQuickRedirect, false, 5492, new Class[]{TextWatcher.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(18718);
        if (textWatchers != null && textWatchers.contains(watcher)) {
            // Every early return closes the AppMethodBeat pair before leaving.
            AppMethodBeat.o(18718);
            return;
        }

        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }
        textWatchers.add(watcher);

        super.addTextChangedListener(watcher);
        AppMethodBeat.o(18718);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (PatchProxy.proxy(new Object[]{watcher}, this, changeQuickRedirect, false, 5493, new Class[]{TextWatcher.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(18719);
        // The super removal runs even for a watcher that is not in the list.
        super.removeTextChangedListener(watcher);
        if (textWatchers != null && textWatchers.contains(watcher)) {
            textWatchers.remove(watcher);
        }
        AppMethodBeat.o(18719);
    }

    /**
     * 清除 监听者的引用，否则容易导致内存泄漏
     */
    public void clearTextChangedListener() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5494, new Class[]{}).isSupported) {
            return;
        }

        AppMethodBeat.i(18720);
        if (textWatchers == null || textWatchers.isEmpty()) {
            AppMethodBeat.o(18720);
            return;
        }
        for (TextWatcher watcher : textWatchers) {
            // Calls super directly because this.removeTextChangedListener would remove items from
            // textWatchers during the for-each and throw ConcurrentModificationException; the list
            // is cleared once afterwards.
            super.removeTextChangedListener(watcher);
        }
        textWatchers.clear();
        AppMethodBeat.o(18720);
    }
}
