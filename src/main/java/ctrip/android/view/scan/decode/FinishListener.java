/*
 * Dialog listener that closes one activity: a button click and a cancel both go through run(),
 * which finishes the activity supplied at construction.
 */
package ctrip.android.view.scan.decode;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Finishes the given activity when a dialog is clicked or cancelled.
 */
public final class FinishListener
    implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be non-null, since run() calls finish() on it with no check.
     */
    private final Activity activityToFinish;

    public FinishListener(Activity activityToFinish)
    {
        this.activityToFinish = activityToFinish;
    }

    private void run()
    {
        // An installed patch takes over here, and then the activity is not finished by this body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29204, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(12091);
        activityToFinish.finish();
        AppMethodBeat.o(12091);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        if (PatchProxy.proxy(new Object[] { dialogInterface }, this, changeQuickRedirect, false, 29202, new Class[]
                { DialogInterface.class }).isSupported)
            return;
        // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same number so the
        // method's timing is recorded as one enter/exit pair.
        AppMethodBeat.i(12089);
        run();
        AppMethodBeat.o(12089);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        // The button index is boxed only for the patch check; any button finishes the activity.
        if (PatchProxy.proxy(new Object[] { dialogInterface, Integer.valueOf(which) }, this, changeQuickRedirect, false, 29203, new Class[]
                { DialogInterface.class, Integer.TYPE }).isSupported)
            return;
        AppMethodBeat.i(12090);
        run();
        AppMethodBeat.o(12090);
    }

}
