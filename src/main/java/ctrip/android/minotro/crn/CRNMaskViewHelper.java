/*
 * Shows and hides two kinds of overlay for a React Native page: a blocking progress mask built as
 * a dialog fragment, and a lighter icon dialog. The mask is handled by static methods and tracked
 * in one static field, so at most one mask is tracked across all activities. showMaskView clears
 * any previous mask through hideMaskView before it opens a new one. The icon dialog is an instance
 * field of the single instance returned by getInstance; it is created on the first show and reused
 * until hideIconView drops it.
 */
package ctrip.android.minotro.crn;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.component.dialog.CtripDialogExchangeModel;
import ctrip.android.component.dialog.CtripDialogManager;
import ctrip.android.component.dialog.CtripDialogType;
import ctrip.android.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.android.minotro.crn.loading.CtripBaseDialogFragmentV2;
import ctrip.android.minotro.crn.loading.ModelessDialog;
import ctrip.android.reactnative.modules.NativeLoadingModule;

public class CRNMaskViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily by showIconView and set back to null by hideIconView, so the next show after
     * a hide builds a new dialog.
     */
    private ModelessDialog modelessDialog;
    /**
     * Static and shared by every caller; null means no mask is being tracked.
     */
    private static CtripBaseDialogFragmentV2 currentProgressFragment;


    private CRNMaskViewHelper() {
    }

    /**
     * Holder idiom: INSTANCE is built in this class's static initializer, which runs once, when
     * getInstance first reads INSTANCE.
     */
    public static class SingletonLoader {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final CRNMaskViewHelper INSTANCE;

        static {
            AppMethodBeat.i(10287);
            INSTANCE = new CRNMaskViewHelper();
            AppMethodBeat.o(10287);
        }

        private SingletonLoader() {
        }
    }

    public static CRNMaskViewHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16940, new Class[0]);
        if (result.isSupported) {
            return (CRNMaskViewHelper) result.result;
        }
        AppMethodBeat.i(10290);
        CRNMaskViewHelper singletonLoader = SingletonLoader.INSTANCE;
        AppMethodBeat.o(10290);
        return singletonLoader;
    }

    /**
     * 显示mask层
     */
    public static void showMaskView(final Activity activity, final NativeLoadingModule.ProgressParams params, final NativeLoadingModule.OnMaskBackCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, null, changeQuickRedirect, true, 16941,
                new Class[]{Activity.class, NativeLoadingModule.ProgressParams.class, NativeLoadingModule.OnMaskBackCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10291);
        // Dismissing any earlier mask first stops a second show from leaving behind a fragment
        // that hideMaskView could no longer reach.
        hideMaskView(activity);
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "progress_crn");
        // The back and space flags are fixed to false, while business cancelability and the
        // displayed text come from params.
        builder.setBackable(false).setBussinessCancleable(params.cancelable).setSpaceable(false).setDialogContext(params.text);

        // For any other kind of Activity no dialog is shown, so the only effect is closing an
        // existing mask through the earlier hide call.
        if (activity instanceof FragmentActivity) {
            // The cast requires showDialogFragment to return a CtripProcessDialogFragmentV2 for
            // the PROGRESS type. The callback forwards a button click to the caller's onBack, and
            // a null callback makes the click do nothing.
            currentProgressFragment = CtripDialogManager.showDialogFragment(((FragmentActivity) activity).getSupportFragmentManager(),
                    builder.creat(), null, (FragmentActivity) activity);
            ((CtripProcessDialogFragmentV2)currentProgressFragment).setSingleDialogFragmentCallBack(new CtripSingleDialogFragmentCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSingleBtnClick(String buttonText) {
                    if (PatchProxy.proxy(new Object[]{buttonText}, this, changeQuickRedirect, false, 16945,
                            new Class[]{String.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(10282);
                    if (callback != null) {
                        callback.onBack();
                    }
                    AppMethodBeat.o(10282);
                }
            });
        }
        AppMethodBeat.o(10291);
    }

    /**
     * 隐藏mask层
     */
    public static void hideMaskView(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 16942,
                new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10294);
        if(currentProgressFragment!=null) {
            // Dismisses the mask, then clears its callback so the dismissed fragment no longer
            // holds the old OnMaskBackCallback.
            currentProgressFragment.dismissSelf();
            ((CtripProcessDialogFragmentV2)currentProgressFragment).setSingleDialogFragmentCallBack(null);
            currentProgressFragment = null;
        }
        AppMethodBeat.o(10294);
    }

    /**
     * 隐藏icon
     */
    public void hideIconView(Activity activity, String text, ReadableMap duration, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, text, duration, callback}, this, changeQuickRedirect, false, 16944,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10296);
        // Dismisses the stored dialog if there is one; when none is open, the call does nothing.
        if (modelessDialog != null) {
            modelessDialog.dismiss();
            modelessDialog = null;
        }
        AppMethodBeat.o(10296);
    }

    /**
     * 显示icon弹窗
     */
    public void showIconView(Activity activity, String text, ReadableMap duration, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, text, duration, callback}, this, changeQuickRedirect, false, 16943,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(10295);
        if (activity != null) {
            // A null activity skips showing. Otherwise the first call binds the dialog to the
            // given activity, and later calls reuse that same dialog.
            if (modelessDialog == null) {
                modelessDialog = new ModelessDialog(activity);
            }
            modelessDialog.show();
        }
        AppMethodBeat.o(10295);
    }

}
