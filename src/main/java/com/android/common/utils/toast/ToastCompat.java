/*
 * Builds toasts from an inflated custom layout and shows them. On API level 25 only, it
 * reflectively wraps the toast's internal show path so that a Throwable thrown during display is
 * logged instead of propagating. The makeText overloads narrow to the seven-argument version,
 * which fills in null gravities and zero offsets. show() runs tryToHack before super.show();
 * tryToHack reads and writes fields through getFieldValue, setFieldValue and getDeclaredField.
 * Every method first calls PatchProxy.proxy and returns that result whenever isSupported is true.
 * Each method body is bracketed by AppMethodBeat.i and AppMethodBeat.o with one matching id,
 * including on early returns.
 */
package com.android.common.utils.toast;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.android.common.utils.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ToastCompat extends Toast {
    /**
     * Passed to every PatchProxy.proxy call in this class; nothing shown here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ToastCompat(Context context) {
        super(context);
    }

    /**
     * {@link Toast#makeText(Context, int, int)}
     */
    public static ToastCompat makeText(Context context, @StringRes int resId, int duration)
            throws Resources.NotFoundException {
        // Resolves resId through the context's resources, so context must be non-null and an
        // unknown id throws Resources.NotFoundException. It then shares the CharSequence path's
        // layout and gravity rules.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(resId), new Integer(duration)}, null, changeQuickRedirect, true, 5227, new Class[]{Context.class, Integer.TYPE, Integer.TYPE});
        if (result.isSupported) {
            return (ToastCompat) result.result;
        }
        AppMethodBeat.i(18516);
        ToastCompat toast = makeText(context, context.getResources().getText(resId), duration);
        AppMethodBeat.o(18516);
        return toast;
    }

    /**
     * {@link Toast#makeText(Context, CharSequence, int)}
     */
    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text, new Integer(duration)}, null, changeQuickRedirect, true, 5228, new Class[]{Context.class, CharSequence.class, Integer.TYPE});
        if (result.isSupported) {
            return (ToastCompat) result.result;
        }
        AppMethodBeat.i(18517);
        // A null toastGravity means setGravity is never called, so the toast keeps its default
        // position.
        ToastCompat toast = makeText(context, text, null, duration);
        AppMethodBeat.o(18517);
        return toast;
    }

    public static ToastCompat makeText(Context context, CharSequence text, Integer toastGravity, int duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text, toastGravity, new Integer(duration)}, null, changeQuickRedirect, true, 5229, new Class[]{Context.class, CharSequence.class, Integer.class, Integer.TYPE});
        if (result.isSupported) {
            return (ToastCompat) result.result;
        }
        AppMethodBeat.i(18518);
        // A null textGravity keeps the layout's own text gravity. The zero offsets only take
        // effect when toastGravity is non-null.
        ToastCompat toast = makeText(context, text, null, toastGravity, 0, 0, duration);
        AppMethodBeat.o(18518);
        return toast;
    }

    /**
     * textGravity aligns the text inside the TextView. toastGravity, with xOffset and yOffset,
     * positions the whole toast.
     */
    public static ToastCompat makeText(Context context, CharSequence text, Integer textGravity, Integer toastGravity, int xOffset, int yOffset, int duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text, textGravity, toastGravity, new Integer(xOffset), new Integer(yOffset), new Integer(duration)}, null, changeQuickRedirect, true, 5230, new Class[]{Context.class, CharSequence.class, Integer.class, Integer.class, Integer.TYPE, Integer.TYPE, Integer.TYPE});
        if (result.isSupported) {
            return (ToastCompat) result.result;
        }
        AppMethodBeat.i(18519);
        ToastCompat toast = new ToastCompat(context);
        // A null context skips inflation, and setView then receives null. A layout without
        // R.id.my_toast is still set as the view, but the text is never applied to it.
        View layoutView = context != null ? LayoutInflater.from(context).inflate(R.layout.ab__toast_layout, null) : null;
        TextView tv = layoutView != null ? (TextView) layoutView.findViewById(R.id.my_toast) : null;
        if (tv != null) {
            tv.setText(text);
            // Applied only when given, so otherwise the gravity declared in the layout stays.
            if (textGravity != null) {
                tv.setGravity(textGravity);
            }
        }
        toast.setView(layoutView);
        // setGravity is the only use of xOffset and yOffset, so both are ignored when toastGravity
        // is null.
        if (toastGravity != null) {
            toast.setGravity(toastGravity, xOffset, yOffset);
        }
        toast.setDuration(duration);
        AppMethodBeat.o(18519);
        return toast;
    }

    @Override
    public void setView(View view) {
        // Only delegates to super.setView, wrapped in the proxy check and trace markers.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5231, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18520);
        super.setView(view);
        AppMethodBeat.o(18520);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5232, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(18521);
        // Runs before super.show() so that the wrapped runnable or handler callback is already
        // installed when the show is dispatched to the mTN object.
        if (checkIfNeedToHack()) {
            tryToHack();
        }
        super.show();
        AppMethodBeat.o(18521);
    }

    public boolean checkIfNeedToHack() {
        // Exact match: only API level 25 takes the reflective path. Every other level shows the
        // toast unchanged.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    private void tryToHack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5233, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(18522);
        try {
            // If mTN is missing or unreadable, getFieldValue returns null and nothing is patched.
            Object mTN = getFieldValue(this, "mTN");
            if (mTN != null) {
                boolean hackSuccess = false;
                Object mShow = getFieldValue(mTN, "mShow");
                // First choice: replace mShow with an InternalRunnable that runs the original
                // Runnable inside a try.
                if (mShow == null || !(mShow instanceof Runnable)) {
                    hackSuccess = false;
                } else {
                    hackSuccess = setFieldValue(mTN, "mShow", new InternalRunnable((Runnable) mShow));
                }
                // Fallback for when mShow is absent, is not a Runnable, or could not be written.
                // It installs InternalHandlerCallback as the mCallback of mTN's handler, replacing
                // any callback that was already set.
                if (!hackSuccess) {
                    Object mHandler = getFieldValue(mTN, "mHandler");
                    if (mHandler != null && (mHandler instanceof Handler)) {
                        hackSuccess = setFieldValue(mHandler, "mCallback", new InternalHandlerCallback((Handler) mHandler));
                    }
                }
                // Both attempts failed. show() still calls super.show(), just without the guard.
                if (!hackSuccess) {
                    Logger.e("tryToHack error.", new Object[0]);
                }
            }
        } catch (Throwable e) {
            // Any reflective failure is logged here, and show() then continues to super.show().
            Logger.d(e);
        }
        AppMethodBeat.o(18522);
    }

    /**
     * Returns true only when the value was written, and false when the field is not found in target's
     * class chain or the write throws.
     */
    static private boolean setFieldValue(Object target, String fieldName, Object newFieldValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, fieldName, newFieldValue}, null, changeQuickRedirect, true, 5234, new Class[]{Object.class, String.class, Object.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(18523);
        boolean hasSet = false;
        Field f = getDeclaredField(target, fieldName);
        if (f != null) {
            try {
                // -17 is ~0x10, and 0x10 is Modifier.FINAL, so the AND clears only the final bit.
                // For example, private final 0x12 becomes 0x02, which lets set() write the field.
                if (Modifier.isFinal(f.getModifiers())) {
                    // Looks up accessFlags as a field declared on java.lang.reflect.Field itself
                    // and writes the new flags into f through it.
                    Field accessFlagsField = Field.class.getDeclaredField("accessFlags");
                    accessFlagsField.setAccessible(true);
                    accessFlagsField.setInt(f, f.getModifiers() & -17);
                }
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                // For an instance field, target must be an instance of the declaring class, or set
                // throws and the catch returns false.
                f.set(target, newFieldValue);
                hasSet = true;
            } catch (Exception e) {
                Logger.d(e);
                AppMethodBeat.o(18523);
                return false;
            }
        }
        AppMethodBeat.o(18523);
        return hasSet;
    }

    static private Object getFieldValue(Object target, String fieldName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, fieldName}, null, changeQuickRedirect, true, 5235, new Class[]{Object.class, String.class});
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(18524);
        // A field that is not found gives a null Field, which the overload below turns into a null
        // result.
        Object value = getFieldValue(target, getDeclaredField(target, fieldName));
        AppMethodBeat.o(18524);
        return value;
    }

    static private Object getFieldValue(Object target, Field f) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, f}, null, changeQuickRedirect, true, 5236, new Class[]{Object.class, Field.class});
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(18525);
        // A null return can mean the field holds null, the field is missing, or reading it threw;
        // callers cannot tell these apart.
        if (f != null) {
            try {
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object value = f.get(target);
                AppMethodBeat.o(18525);
                return value;
            } catch (Exception e) {
                Logger.d(e);
                AppMethodBeat.o(18525);
                return null;
            }
        }
        AppMethodBeat.o(18525);
        return null;
    }

    /**
     * Searches target's class first, then each superclass, stopping before Object, and returns the
     * first declared match. Each miss is logged. target must be non-null.
     */
    static private Field getDeclaredField(Object target, String fieldName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, fieldName}, null, changeQuickRedirect, true, 5237, new Class[]{Object.class, String.class});
        if (result.isSupported) {
            return (Field) result.result;
        }
        AppMethodBeat.i(18526);
        Class oclass = target.getClass();
        // Walks up through getSuperclass. Once the last class below Object has missed, the loop
        // ends and null is returned.
        while (oclass != Object.class) {
            try {
                Field declaredField = oclass.getDeclaredField(fieldName);
                AppMethodBeat.o(18526);
                return declaredField;
            } catch (NoSuchFieldException e) {
                // A miss at one level is expected while walking up, so the exception is only
                // logged and the search moves to the superclass.
                Logger.d(e);
                oclass = oclass.getSuperclass();
            }
        }
        AppMethodBeat.o(18526);
        return null;
    }

    /**
     * Replaces mTN's mShow. Any Throwable from the original run is logged and does not propagate
     * out of run().
     */
    public class InternalRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Runnable mRunnable;

        public InternalRunnable(Runnable runnable) {
            this.mRunnable = runnable;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5239, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(18515);
            try {
                this.mRunnable.run();
            } catch (Throwable e) {
                Logger.d(e);
            }
            AppMethodBeat.o(18515);
        }
    }

    /**
     * Installed as a Handler's mCallback. It returns true, so Handler.dispatchMessage does not go
     * on to call the handler's handleMessage a second time.
     */
    public class InternalHandlerCallback implements Handler.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Handler mHandler;

        public InternalHandlerCallback(Handler handler) {
            this.mHandler = handler;
        }

        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 5238, new Class[]{Message.class});
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            AppMethodBeat.i(18514);
            try {
                // Calls the same handler's own handleMessage directly, so normal message handling
                // still happens, only inside the try.
                this.mHandler.handleMessage(msg);
            } catch (Throwable e) {
                Logger.d(e);
            }
            AppMethodBeat.o(18514);
            return true;
        }
    }
}
