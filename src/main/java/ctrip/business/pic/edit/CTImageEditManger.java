package ctrip.business.pic.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.pic.edit.data.CTImageEditImageModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callbacks are kept in a static map keyed by intent id until the editor takes its callback to
 * deliver the result.
 */
public class CTImageEditManger {
    private static final HashMap<String, ImageEditCallback> callbackHashMap = new HashMap<>();
    private static long sLastClickTime = -1;
    static ImageEditCallback getCallbackByIntentId(String intentId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intentId}, null, changeQuickRedirect, true, 40923, new Class[]{String.class});
        if (result.isSupported) {
            return (ImageEditCallback) result.result;
        }
        if (intentId != null) {
            return callbackHashMap.remove(intentId);
        }
        return null;
    }

    /**
     * Open image editor without awaiting for results。
     * 打开图片编辑界面，不对结果进行处理、回调。
     * @param activity activity
     * @param config   config about how to edit
     */
    @Deprecated
    public static void open(Activity activity, CTImageEditConfig config) {
        if (activity == null) {
            return;
        }
        // open() does not invoke the patch hook itself, but tryGetIntent still does.
        Intent intent = tryGetIntent(activity, config, null);
        if (intent != null) {
            activity.startActivityForResult(intent, config.getResultCode());
        }
    }

    /**
     * Open image editor.
     * 打开图片编辑界面
     * @param activity activity
     * @param config   config about how to edit
     * @param callback callback when user finishes editing or cancels editing
     */
    public static void openImageEdit(Activity activity, CTImageEditConfig config, ImageEditCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, config, callback}, null, changeQuickRedirect, true, 40921, new Class[]{Activity.class, CTImageEditConfig.class, ImageEditCallback.class}).isSupported) {
            return;
        }
        Intent intent = tryGetIntent(activity, config, callback);
        if (intent != null) {
            // A null config never gets here, because tryGetIntent returns null first. The activity
            // is not null-checked in this method; tryGetIntent returns null for it.
            activity.startActivityForResult(intent, config.getResultCode());
        }
    }

    private static Intent tryGetIntent(Context context, CTImageEditConfig config, ImageEditCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, config, callback}, null, changeQuickRedirect, true, 40922, new Class[]{Context.class, CTImageEditConfig.class, ImageEditCallback.class});
        if (result.isSupported) {
            return (Intent) result.result;
        }
        if (context == null) {
            return null;
        }
        // Debounce: a second open within 500 ms of the last successful open is dropped. The
        // difference is 0 or negative only on the first call, because sLastClickTime starts at -1
        // and is assumed to be no later than now.
        long clickTime = SystemClock.elapsedRealtime() - sLastClickTime;
        if (clickTime < 500 && clickTime > 0) {
            return null;
        }
        if (config == null) {
            return null;
        }
        if (config.isLegalConfig()) {
            // The timestamp is taken only after validation passes, so rejected configs never block
            // the next attempt.
            sLastClickTime = SystemClock.elapsedRealtime();

            // Keys come from wall-clock milliseconds, so two opens in the same millisecond would
            // share a key. The debounce above makes that unlikely.
            String tag = CTImageEditDataHolder.TAG + System.currentTimeMillis();
            CTImageEditDataHolder.put(tag, config);

            String intentId = String.valueOf(System.currentTimeMillis());
            if (callback != null) {
                callbackHashMap.put(intentId, callback);
            }
            Intent intent = new Intent(context, CTImageEditActivity.class);
            intent.putExtra("intent_id_key", intentId);
            intent.putExtra(CTImageEditDataHolder.TAG, tag);
            return intent;
        } else {
            return null;
        }
    }

    /**
     * Open image editor within fragment without awaiting for results.
     * 打开图片编辑界面，不对结果进行处理、回调。
     * @param fragment fragment
     * @param config   config about how to edit
     */
    @Deprecated
    public static void open(Fragment fragment, CTImageEditConfig config) {
        if (fragment == null) {
            return;
        }
        Intent intent = tryGetIntent(fragment.getContext(), config, null);
        if (intent != null) {
            fragment.startActivityForResult(intent, config.getResultCode());
        }
    }

    public interface ImageEditCallback {
        /**
         * Delivers the edited images.
         *
         * @param results data
         */
        void onResult(ArrayList<CTImageEditImageModel> results);

        /**
         * Called when editing is cancelled.
         */
        void onCancel();
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
