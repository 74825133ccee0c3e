/*
 * Provides static entry points for showing a toast from a string or a string resource. All show
 * and showLong overloads, and showDuration, end in the eight-argument show. That method drops the
 * request when the context is null, the text is null or whitespace, or the context is an Activity
 * that is finishing or destroyed. A request that passes is emitted as 0 on the main thread into a
 * ShowConsumer, which calls showToast to build a ToastCompat on the application context and show
 * it. When a doAfterDismiss consumer is given, a second Observable emits 1 to it after a delay
 * computed from duration.
 */
package com.android.common.utils.toast;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

public class ToastUtils {
    /**
     * Passed to every PatchProxy.proxy call here. A supported result makes the method return
     * without doing anything else.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source-retained and without members, so it restricts nothing and duration parameters accept
     * any int. The defaults used here are Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    public static void show(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 5240, new Class[]{CharSequence.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18527);
        // Uses the context held by FoundationContextHolder. Any exception raised while getting it
        // or showing is swallowed without logging.
        try {
            show(FoundationContextHolder.getContext(), text, Gravity.CENTER, 0, 0, Toast.LENGTH_SHORT);
        } catch (Exception e) {
        }
        AppMethodBeat.o(18527);
    }

    public static void show(Context context, CharSequence text) {
        if (PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 5241, new Class[]{Context.class, CharSequence.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18528);
        // Defaults: text and toast both centered, no offset, short duration.
        show(context, text, Gravity.CENTER, 0, 0, Toast.LENGTH_SHORT);
        AppMethodBeat.o(18528);
    }

    public static void show(Context context, CharSequence text, Consumer<Integer> doAfterDismiss) {
        if (PatchProxy.proxy(new Object[]{context, text, doAfterDismiss}, null, changeQuickRedirect, true, 5242, new Class[]{Context.class, CharSequence.class, Consumer.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18529);
        show(context, text, Gravity.CENTER, 0, 0, Toast.LENGTH_SHORT, doAfterDismiss);
        AppMethodBeat.o(18529);
    }

    public static void show(Context context, CharSequence text, @StringRes int presetId) {
        if (PatchProxy.proxy(new Object[]{context, text, new Integer(presetId)}, null, changeQuickRedirect, true, 5243, new Class[]{Context.class, CharSequence.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18530);
        // Null or whitespace text falls back to the presetId string. Any other text is shown as
        // given.
        if (StringUtils.isNullOrWhiteSpace(text)) {
            show(context, presetId);
        } else {
            show(context, text, Gravity.CENTER, 0, 0, Toast.LENGTH_SHORT);
        }
        AppMethodBeat.o(18530);
    }

    public static void show(Context context, @StringRes int messageId, Consumer<Integer> doAfterDismiss) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(messageId), doAfterDismiss}, null, changeQuickRedirect, true, 5244, new Class[]{Context.class, Integer.TYPE, Consumer.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18531);
        // Checked here because context.getString would throw on null before the null check in the
        // eight-argument show is reached.
        if (context == null) {
            AppMethodBeat.o(18531);
        } else {
            show(context, context.getString(messageId), Gravity.CENTER, 0, 0, Toast.LENGTH_SHORT, doAfterDismiss);
            AppMethodBeat.o(18531);
        }
    }

    public static void show(Context context, @StringRes int messageResId) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(messageResId)}, null, changeQuickRedirect, true, 5245, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18532);
        // Resolves to the (Context, int, Consumer) overload with no dismiss callback.
        show(context, messageResId, null);
        AppMethodBeat.o(18532);
    }

    public static void showLong(Context context, CharSequence text) {
        if (PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 5246, new Class[]{Context.class, CharSequence.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18533);
        show(context, text, Gravity.CENTER, 0, 0, Toast.LENGTH_LONG);
        AppMethodBeat.o(18533);
    }

    public static void showLong(Context context, CharSequence text, int textGravity) {
        if (PatchProxy.proxy(new Object[]{context, text, new Integer(textGravity)}, null, changeQuickRedirect, true, 5247, new Class[]{Context.class, CharSequence.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18534);
        // textGravity aligns the text inside the toast, while Gravity.CENTER positions the toast
        // itself.
        show(context, text, Integer.valueOf(textGravity), Gravity.CENTER, 0, 0, Toast.LENGTH_LONG, null);
        AppMethodBeat.o(18534);
    }

    public static void showLong(Context context, @StringRes int messageId) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(messageId)}, null, changeQuickRedirect, true, 5248, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18535);
        // Needed before getString for the same reason as in the resource overloads above.
        if (context == null) {
            AppMethodBeat.o(18535);
        } else {
            show(context, context.getString(messageId), Gravity.CENTER, 0, 0, Toast.LENGTH_LONG);
            AppMethodBeat.o(18535);
        }
    }

    public static void show(Context context, @StringRes int messageId, @Duration int duration) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(messageId), new Integer(duration)}, null, changeQuickRedirect, true, 5249, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18536);
        // Resolves to the four-argument overload below, with no dismiss callback.
        show(context, messageId, duration, null);
        AppMethodBeat.o(18536);
    }

    public static void show(Context context, @StringRes int messageId, @Duration int duration, Consumer<Integer> doAfterDismiss) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(messageId), new Integer(duration), doAfterDismiss}, null, changeQuickRedirect, true, 5250, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Consumer.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18537);
        if (context == null) {
            AppMethodBeat.o(18537);
        } else {
            show(context, context.getString(messageId), Gravity.CENTER, 0, 0, duration, doAfterDismiss);
            AppMethodBeat.o(18537);
        }
    }

    public static void showDuration(Context context, CharSequence text, int duration) {
        if (PatchProxy.proxy(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 5251, new Class[]{Context.class, CharSequence.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18538);
        // Same centered defaults as show, but with the caller's duration.
        show(context, text, Gravity.CENTER, 0, 0, duration);
        AppMethodBeat.o(18538);
    }

    public static void show(Context context, CharSequence text, int gravity, int duration) {
        if (PatchProxy.proxy(new Object[]{context, text, new Integer(gravity), new Integer(duration)}, null, changeQuickRedirect, true, 5252, new Class[]{Context.class, CharSequence.class, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18539);
        show(context, text, gravity, 0, 0, duration);
        AppMethodBeat.o(18539);
    }

    public static void show(Context context, CharSequence text, int gravity, int xOffset, int yOffset, int duration) {
        if (PatchProxy.proxy(new Object[]{context, text, new Integer(gravity), new Integer(xOffset), new Integer(yOffset), new Integer(duration)}, null, changeQuickRedirect, true, 5253, new Class[]{Context.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18540);
        show(context, text, gravity, xOffset, yOffset, duration, null);
        AppMethodBeat.o(18540);
    }

    public static void show(Context context, CharSequence text, int gravity, int xOffset, int yOffset, int duration, Consumer<Integer> doAfterDismiss) {
        if (PatchProxy.proxy(new Object[]{context, text, new Integer(gravity), new Integer(xOffset), new Integer(yOffset), new Integer(duration), doAfterDismiss}, null, changeQuickRedirect, true, 5254, new Class[]{Context.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Consumer.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18541);
        // The text inside the toast is centered. The gravity passed in here only positions the
        // toast.
        show(context, text, Integer.valueOf(Gravity.CENTER), gravity, xOffset, yOffset, duration, doAfterDismiss);
        AppMethodBeat.o(18541);
    }

    public static void show(Context context, CharSequence text, Integer textGravity, int gravity, int xOffset, int yOffset, int duration, Consumer<Integer> doAfterDismiss) {
        if (PatchProxy.proxy(new Object[]{context, text, textGravity, new Integer(gravity), new Integer(xOffset), new Integer(yOffset), new Integer(duration), doAfterDismiss}, null, changeQuickRedirect, true, 5255, new Class[]{Context.class, CharSequence.class, Integer.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Consumer.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18542);
        // No context, or null or whitespace text, shows nothing and also skips doAfterDismiss.
        if (context == null || StringUtils.isNullOrWhiteSpace(text)) {
            AppMethodBeat.o(18542);
            return;
        }
        // A finishing or destroyed Activity suppresses both the toast and the callback.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                AppMethodBeat.o(18542);
                return;
            } else if (activity.isDestroyed()) {
                AppMethodBeat.o(18542);
                return;
            }
        }
        // Both observeOn and subscribeOn target the main thread, so ShowConsumer runs there even
        // when show is called from a background thread. Errors go to Logger.d, and the emitted 0
        // reaches showToast as result.
        Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ShowConsumer(context, text, textGravity, gravity, xOffset, yOffset, duration), Logger::d);
        // The delay counts from this call, not from when the toast appears. Toast.LENGTH_SHORT is
        // 0 and Toast.LENGTH_LONG is 1, so the consumer receives 1 after 1 or 2 seconds
        // respectively.
        if (doAfterDismiss != null) {
            // runs the callback one second after the toast duration elapsed
            Observable.just(1).delay((long) (duration + 1), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(doAfterDismiss, Logger::d);
        }
        AppMethodBeat.o(18542);
    }

    /**
     * Expects a non-null context. The show path guarantees that, but a direct caller passing null
     * fails at getApplicationContext.
     */
    public static void showToast(Context context, CharSequence text, Integer textGravity, int gravity, int xOffset, int yOffset, int duration, Integer result) {
        if (PatchProxy.proxy(new Object[]{context, text, textGravity, new Integer(gravity), new Integer(xOffset), new Integer(yOffset), new Integer(duration), result}, null, changeQuickRedirect, true, 5256, new Class[]{Context.class, CharSequence.class, Integer.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.class}).isSupported) {
            return;
        }
        // The application context keeps the toast and its inflated view from holding the caller's
        // Activity. gravity is boxed, so setGravity with the offsets is always applied on this
        // path.
        ToastCompat.makeText(context.getApplicationContext(), text, textGravity, Integer.valueOf(gravity), xOffset, yOffset, duration).show();
    }
}
