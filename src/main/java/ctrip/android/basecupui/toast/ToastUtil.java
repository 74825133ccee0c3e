package ctrip.android.basecupui.toast;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.common.utils.toast.ToastCompat;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Short toasts of the shared UI, shown on the main thread from any thread; an empty text shows nothing.
 */
public class ToastUtil {

    public static void show(final CharSequence text) {
        // The context is checked here and read again when the toast is shown on the main thread.
        if (TextUtils.isEmpty(text) || FoundationContextHolder.getContext() == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // text is captured as given, so a mutable CharSequence changed before this runs
                // shows its new content.
                ToastCompat.makeText(FoundationContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
