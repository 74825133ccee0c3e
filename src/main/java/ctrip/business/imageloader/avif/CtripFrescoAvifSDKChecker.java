/*
 * Tracks whether the dynamically loaded AVIF SDK is usable and starts loading it.
 * startAppLoadAvifSDK runs after a delay on the UI thread and may start a config-gated load. It
 * then sets the moment flag, after which checkAvifSDKEnable may start a front load itself.
 * checkAvifSDKEnable checks local availability once and returns false while a load is in flight.
 * Otherwise it starts an asynchronous load whose listener sets the enabled flag on success and
 * always clears the loading flag. All state lives in volatile static flags shared across threads.
 */
package ctrip.business.imageloader.avif;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.dynamic.bean.DyLoadResult;
import ctrip.android.dynamic.manager.CTSDKLoadManager;
import ctrip.android.dynamic.manager.IDynamicLoadResultListener;
import ctrip.android.dynamic.manager.inner.DynamicLoadManager;
import ctrip.android.dynamic.manager.inner.DynamicTaskManager;
import ctrip.business.imageloader.util.AVifSupportUtils;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

public class CtripFrescoAvifSDKChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String SDK_NMAE = "AVIF";
    /**
     * Nothing in this class resets it to false, so once it is set checkAvifSDKEnable returns true
     * right away.
     */
    private static volatile boolean isAvifSDKEnable = false;

    static boolean getAvifSDKEnable() {
        return isAvifSDKEnable;
    }

    static void setAvifSDKEnable(boolean b) {
        isAvifSDKEnable = b;
    }

    /**
     * Keeps the local load check to a single run, even when that check returns false.
     */
    private static volatile boolean hasCheckSdkLoadFromLocal = false;
    private static volatile boolean isLoading = false;

    static void setLoading(boolean b) {
        isLoading = b;
    }

    public static boolean checkAvifSDKEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39165, new Class[0]);
        if (result.isSupported)
            return (Boolean) result.result;

        if(isAvifSDKEnable){
            //已经初始化了
            return true;
        } else if(isLoading){
            return false;
        } else{
            if(!hasCheckSdkLoadFromLocal){
                //check一次本地
                hasCheckSdkLoadFromLocal = true;
                isAvifSDKEnable = DynamicLoadManager.getInstance().checkSdkLoad(FoundationContextHolder.context, SDK_NMAE);
            }

            // A load starts only after startAppLoadAvifSDK has set the moment flag; until then
            // this returns the local check result. The load finishes asynchronously, so the call
            // that starts it still returns false.
            if(!isAvifSDKEnable && isMomentCanLoadSDK && !isLoading){
                //当前时机适合加载SDK
                isLoading = true;
                DynamicTaskManager.getInstance().sdkLoadFront(FoundationContextHolder.context, SDK_NMAE, false, new IDynamicLoadResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadResult(@NonNull DyLoadResult dyLoadResult, @NonNull String s, @Nullable String s1) {
                        if(DyLoadResult.RESULT_SUCCESS == dyLoadResult){
                            setAvifSDKEnable(true);
                        }
                        // Loading is cleared on success and failure alike, so after a failed load
                        // a later call can start another attempt.
                        setLoading(false);
                    }
                });
            }

            return isAvifSDKEnable;
        }
    }

    private static volatile boolean isMomentCanLoadSDK = false;
    static void setMomentCanLoadSDK(boolean b){
        isMomentCanLoadSDK = b;
    }
    public static void startAppLoadAvifSDK(long delayLoadTime){
        if (PatchProxy.proxy(new Object[]{new Long(delayLoadTime)}, null, changeQuickRedirect, true, 39166, new Class[]{Long.TYPE}).isSupported)
            return;
        // The delayed task sets the moment flag in every case, even when the context is missing,
        // the SDK is already enabled or the config disallows AVIF.
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39167, new Class[0]).isSupported)
                    return;

                if(!getAvifSDKEnable()){
                    if (FoundationContextHolder.context != null) {
                        if (AVifSupportUtils.enableAvifFromConfigWithDevice()) {
                            CTSDKLoadManager.checkSDKLoad(FoundationContextHolder.context, SDK_NMAE);
                        }
                    }
                }

                setMomentCanLoadSDK(true);
            }
        }, delayLoadTime);
    }

    /**
     * Equals 10 * 1000 = 10000, a default value for delayLoadTime.
     */
    public static final long DEFAULT_DELAY_LOAD_TIME = 10 * 1000l;

}
