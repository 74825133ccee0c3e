package ctrip.android.reactnative.preloadv2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.alibaba.fastjson.JSONObject;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.TimingModule;
import com.facebook.react.runtime.ReactHostImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNReactHostCacheManager;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import java.util.Map;

@ProguardKeep
public class CRNInstanceManagerV2 {

    public static class SuccessCallbackOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25466, new Class[0]).isSupported) {
                return;
            }
            markTaskDescription(1);
            final ReactHostImpl reactHost = mInstanceEntity.mReactHost;

            if(reactHost != null && mInstanceEntity.mErrorCode == 0
                    && reactHost.getCRNInstanceInfo() != null
                    && reactHost.getCRNInstanceInfo().instanceState != CRNInstanceState.Error) {
                markTaskDescription(2);
                final Handler currentHandler = CRNInstanceManagerV2.getCurrentHandler();
                UiThreadUtil.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25467, new Class[0]).isSupported) {
                            return;
                        }
                        markTaskDescription(3);
                        // The preload work runs on the handler returned by getCurrentHandler; once
                        // the outcome is known its looper is quit, but the main looper must never
                        // be quit, hence the comparison.
                        if(currentHandler.getLooper() != Looper.getMainLooper()) {
                            // quitSafely lets messages already due run first, so anything this
                            // operation posted earlier still executes before the worker thread
                            // stops.
                            currentHandler.getLooper().quitSafely();
                        }
                        markTaskDescription(4);
                        mInstanceEntity.mInstancePreloadStatus = CRNPreloadInstanceEntity.InstancePreloadStatus.SUCCESSED;

                        // If the entity was marked as no longer needed, the host is released
                        // instead of being handed to a callback or cached, and the step trail
                        // records that it ended here.
                        if(mInstanceEntity.isNotWorkingForBusiness) {
                            try {
                                CRNReactHostCacheManager.releaseReactInstance(reactHost);
                            }catch (Exception e){}
                            mInstanceEntity.mAllTaskStepDesc = mInstanceEntity.mAllTaskStepDesc + "|releasedWithActivity2_" + System.currentTimeMillis();
                            return;
                        }

                        String key = mInstanceEntity.mMarkInstanceKey;

                        if (reactHost != null && reactHost.getCRNInstanceInfo() != null) {
                            reactHost.getCRNInstanceInfo().mInstallCommonPkgCost = mInstanceEntity.mInstallCommonPkgCost;
                            reactHost.getCRNInstanceInfo().mInstallBusinessPkgCost = mInstanceEntity.mInstallBusinessPkgCost;
                            reactHost.getCRNInstanceInfo().mPrepareInstanceCost = mInstanceEntity.mPrepareInstanceCost;
                            reactHost.getCRNInstanceInfo().mCreateCommonInstanceCost = mInstanceEntity.mCreateCommonInstanceCost;
                            reactHost.getCRNInstanceInfo().mLoadBusinessBundleCost = mInstanceEntity.mLoadBusinessBundleCost;
                            reactHost.getCRNInstanceInfo().mEmitRenderMessageCost = mInstanceEntity.mEmitRenderMessageCost;
                            reactHost.getCRNInstanceInfo().mAllPreloadInstanceCost = mInstanceEntity.mAllPreloadInstanceCost;

                            // A registered callback takes the entity directly; with none
                            // registered, the entity is parked in the entity map under its key so
                            // a later request can pick it up.
                            ICRNPreloadInstanceCallback callback = (ICRNPreloadInstanceCallback) CRNInstanceManagerV2
                                    .getCallbackMap(CRNInstanceManagerV2.getInstance()).get(key);
                            if(callback != null) {
                                markTaskDescription(5);
                                callback.onCRNInstanceReady(mInstanceEntity);
                            }else {
                                markTaskDescription(6);
                                // Remove-then-put runs under the shared preload lock so a
                                // concurrent lookup never sees the key half-replaced.
                                synchronized (CRNInstanceManagerV2.getSyncRunPreloadObj()) {
                                    CRNInstanceManagerV2.getEntityMap(CRNInstanceManagerV2.getInstance()).remove(key);
                                    CRNInstanceManagerV2.getEntityMap(CRNInstanceManagerV2.getInstance()).put(key, mInstanceEntity);
                                }
                            }
                        }else {
                            mInstanceEntity.mErrorMessage = "UNKNOWN Error";
                            mInstanceEntity.mErrorDetail = "ReactInstance is NULL.";
                            // This path is reached when the host or its info disappeared between
                            // the worker-thread check and this UI-thread callback.
                            mInstanceEntity.mErrorCode = -7099;
                            // The error operation is posted to the current handler, whose looper
                            // was just quit unless it is the main looper; a message posted to a
                            // quit looper is dropped.
                            CRNInstanceManagerV2.getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
                        }
                    }
                });
            }else {
                // Any failure of the checks above, including a nonzero error code set by an
                // earlier step, is reported as -7001.
                mInstanceEntity.mErrorCode = -7001;
                if(reactHost != null && reactHost.getCRNInstanceInfo() != null) {
                    // This check runs after mErrorCode was just set to -7001, so it is never true
                    // here and a host that reached the Error state keeps whatever message and
                    // detail it already had.
                    if(mInstanceEntity.mErrorCode == 0) {
                        mInstanceEntity.mErrorMessage = "UNKNOWN Error";
                        mInstanceEntity.mErrorDetail = "ReactInstance has ERROR.";
                    }
                }else {
                    mInstanceEntity.mErrorMessage = "UNKNOWN Error";
                    mInstanceEntity.mErrorDetail = "ReactInstance is NULL.";
                }
                CRNInstanceManagerV2.getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
            }
        }

        private SuccessCallbackOperation(@NonNull CRNPreloadInstanceEntity instanceEntity) {
            super(instanceEntity);
        }
    }

    public static class ErrorCallbackOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        static Looper getTargetLooper(ErrorCallbackOperation operation) {
            return operation.mTargetLooper;
        }

        @SuppressLint("VisibleForTests")
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25394, new Class[0]).isSupported) {
                return;
            }
            markTaskDescription(1);
            // Setting this first makes a later EmitRenderMessageOperation on the same entity
            // return without doing anything.
            mInstanceEntity.hasErrorFinished = true;
            ReactHostImpl reactHost = mInstanceEntity.mReactHost;

            // A forced removal, a missing host, info or context, or a host in the Error state all
            // count as unusable: the surface is stopped and the host released, each step
            // swallowing its own failure so the other still runs.
            if(mForceToRemove || reactHost == null || reactHost.getCRNInstanceInfo() == null || reactHost.getCurrentReactContext() == null
                    || reactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Error) { // 无效实例，释放
                try {
                    if (mInstanceEntity.mReactSurface != null) {
                        mInstanceEntity.mReactSurface.stop();
                    }
                }catch (Throwable e){
                }
                try {
                    CRNReactHostCacheManager.releaseReactInstance(reactHost);
                }catch (Exception e){
                }
                // Clearing the reference keeps the FAILED entity from handing a released host to a
                // callback or the cache.
                mInstanceEntity.mReactHost = null;
                reactHost = null;
            }else if(reactHost != null && reactHost.getCRNInstanceInfo() != null && reactHost.getCurrentReactContext() != null
                    && reactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Ready) {
                CRNInstanceManagerV2.markInstanceReady(CRNInstanceManagerV2.getInstance(), reactHost);
            }

            markTaskDescription(2);
            final Handler currentHandler = CRNInstanceManagerV2.getCurrentHandler();
            UiThreadUtil.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25395, new Class[0]).isSupported) {
                        return;
                    }
                    markTaskDescription(3);
                    // 仅在创建独立Thread时可执行
                    if(getTargetLooper(ErrorCallbackOperation.this) != null
                            && getTargetLooper(ErrorCallbackOperation.this) != Looper.getMainLooper()) {
                        getTargetLooper(ErrorCallbackOperation.this).quitSafely();
                    }else if(currentHandler.getLooper() != Looper.getMainLooper()){
                        currentHandler.getLooper().quitSafely();
                    }
                    markTaskDescription(4);
                    mInstanceEntity.mInstancePreloadStatus = CRNPreloadInstanceEntity.InstancePreloadStatus.FAILED;

                    if(mInstanceEntity.isNotWorkingForBusiness) {
                        try {
                            // The null check matters because the host may already have been
                            // released and cleared above.
                            if(mInstanceEntity.mReactHost != null) {
                                CRNReactHostCacheManager.releaseReactInstance(mInstanceEntity.mReactHost);
                            }
                        }catch (Exception e){}
                        mInstanceEntity.mAllTaskStepDesc = mInstanceEntity.mAllTaskStepDesc + "|releasedWithActivity3_" + System.currentTimeMillis();
                        return;
                    }

                    String key = mInstanceEntity.mMarkInstanceKey;
                    ICRNPreloadInstanceCallback callback = (ICRNPreloadInstanceCallback) CRNInstanceManagerV2
                            .getCallbackMap(CRNInstanceManagerV2.getInstance()).get(key);
                    if (callback != null) {
                        markTaskDescription(5);
                        callback.onCRNInstanceReady(mInstanceEntity);
                    } else {
                        markTaskDescription(6);
                        synchronized (CRNInstanceManagerV2.getSyncRunPreloadObj()) {
                            CRNInstanceManagerV2.getEntityMap(CRNInstanceManagerV2.getInstance()).remove(key);
                            CRNInstanceManagerV2.getEntityMap(CRNInstanceManagerV2.getInstance()).put(key, mInstanceEntity);
                        }
                    }
                }
            });
        }

        private final boolean mForceToRemove;

        /**
         * Null when built with the one-argument constructor, which also leaves mForceToRemove
         * false.
         */
        private final Looper mTargetLooper;
        private ErrorCallbackOperation(@NonNull CRNPreloadInstanceEntity instanceEntity){
            super(instanceEntity);
            mTargetLooper = null;
            mForceToRemove = false;
        }

        private ErrorCallbackOperation(Looper targetLooper, @NonNull CRNPreloadInstanceEntity instanceEntity,
                                       boolean forceToRemove){
            super(instanceEntity);
            mForceToRemove = forceToRemove;
            mTargetLooper = targetLooper;
        }
    }

    /**
     * 向JS发送渲染消息，之后进入PreRenderReactOperation或SuccessCallbackOperation
     */
    public static class EmitRenderMessageOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private EmitRenderMessageOperation(@NonNull CRNPreloadInstanceEntity instanceEntity) {
            super(instanceEntity);
        }
        private void finishToNextOperation() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25389, new Class[0]).isSupported) {
                return;
            }
            mFinishOperationTime = System.currentTimeMillis();
            ReactHostImpl reactHost = mInstanceEntity.mReactHost;
            if(reactHost == null || reactHost.getCRNInstanceInfo() == null) {
                finishToErrorCallbackOperation(-6003,
                        "Fail to emit render message, ReactInstance is NULL.");
            }else {
                mInstanceEntity.mEmitRenderMessageCost = mFinishOperationTime - mEntryOperationTime;
                // Dirty marks a host that has received a business module, so it is no longer a
                // blank instance.
                mInstanceEntity.mReactHost.getCRNInstanceInfo().instanceState = CRNInstanceState.Dirty;
                mInstanceEntity.mErrorCode = 0;
                if(mInstanceEntity.mNeedInitialView){
                    // The pre-render step is delayed 5 ms when a container already exists and 50
                    // ms otherwise.
                    long delay = mInstanceEntity.isContainerExist ? 5L:50L;
                    CRNInstanceManagerV2.getCurrentHandler().postDelayed(new PreRenderReactOperation(mInstanceEntity), delay);
                }else {
                    CRNInstanceManagerV2.getCurrentHandler().post(new SuccessCallbackOperation(mInstanceEntity));
                }
            }
        }

        @SuppressLint("SuspiciousIndentation")
        private void finishToErrorCallbackOperation(int errorCode,
                                                    String errorMsg) {
            if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 25390, new Class[]{int.class, String.class}).isSupported) {
                return;
            }
            // A zero finish time keeps this failed step out of the cost figures.
            mFinishOperationTime = 0; // 不记录耗时
            mInstanceEntity.mErrorCode = errorCode;
            mInstanceEntity.mErrorMessage = "Emit React-Rendering failed.";
            mInstanceEntity.mErrorDetail = errorMsg;
            CRNInstanceManagerV2.getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25392, new Class[0]).isSupported) {
                return;
            }
            // Skips the work if an error operation has already run for this entity.
            if(mInstanceEntity.hasErrorFinished) {
                return;
            }
            markTaskDescription(1);
            CRNURL crnurl = mInstanceEntity.mCRNURL;
            final ReactHostImpl reactHost = mInstanceEntity.mReactHost;
            if(reactHost == null || reactHost.getCRNInstanceInfo() == null
                    || reactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Error) {
                finishToErrorCallbackOperation(-6001,
                        "Fail to emit render message, illegal ReactInstance state. CRNUrl:" + crnurl.urlStr);
                return;
            }
            // The loaded listener is cleared before rendering so that a later context load does
            // not trigger this preload flow again.
            reactHost.setReactContextLoadedListener(null);
            markTaskDescription(2);
            Map<String, String> pageMap = UBTMobileAgent.getInstance().getCurrentPage(true);
            if(pageMap != null) {
                reactHost.getCRNInstanceInfo().prePage = pageMap.get("page");
            }
            reactHost.getCRNInstanceInfo().usedTimestamp = System.currentTimeMillis();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("instanceID", reactHost.getCRNInstanceInfo().instanceID);
            jsonObject.put("buPkgId", reactHost.getCRNInstanceInfo().inUseProductPkgId);
            // The instance id and business package id go into a JS global as one JSON string, e.g.
            // {"instanceID":...,"buPkgId":...}.
            reactHost.setGlobalVariableJNI("__crn_bu", jsonObject.toJSONString());

            if(CRNConfig.needLogCRNAPI()) {
                reactHost.setGlobalVariableJNI("__CRN_LOG_API__", "{}");
            }
            if(CRNConfig.reloadSwitch() == 1) {
                reactHost.setGlobalVariableJNI("__crn_reload_flag", "true");
            }

            // The module path is adjusted for the host's JS executor type before the module is
            // loaded.
            reactHost.setModulePath(CRNURL.correctRNBusinessPath(reactHost.getCRNInstanceInfo().jsExecutorType, crnurl.urlStr));

            final JSONObject propsJSON = new JSONObject();
            propsJSON.put("moduleId", 666666);
            propsJSON.put("modulePath", crnurl.urlStr);
            propsJSON.put("inUsePkgId", reactHost.getCRNInstanceInfo().inUseProductPkgId);
            propsJSON.put("inUseCommonPkgId", reactHost.getCRNInstanceInfo().inUseCommonPkgId);
            propsJSON.put("productName", reactHost.getCRNInstanceInfo().inUseProductName);
            propsJSON.put("inAppPkgId", PackageUtil.inAppFullPkgIdForProduct(reactHost.getCRNInstanceInfo().inUseProductName));
            propsJSON.put("inAppCommonPkgId", PackageUtil.inAppFullPkgIdForProduct("rn_common"));
            propsJSON.put("crnDev", Env.isTestEnv()?"1":"-1");

            markTaskDescription(3);
            // If the first emit fails, it is retried once after 20 ms; a second failure puts the
            // host into the Error state and reports -6002.
            if(!CRNInstanceManagerV2.emitEvent(CRNInstanceManagerV2.getInstance(), reactHost, "ToggleLoadModule",
                    ReactNativeJson.convertJsonToMap(propsJSON))) {
                markTaskDescription(4);
                CRNInstanceManagerV2.getCurrentHandler().postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25393, new Class[0]).isSupported) {
                            return;
                        }
                        if(!CRNInstanceManagerV2.emitEvent(CRNInstanceManagerV2.getInstance(), reactHost, "ToggleLoadModule",
                                ReactNativeJson.convertJsonToMap(propsJSON))) {
                            // The Error state set here makes the error operation release this host
                            // instead of keeping it.
                            reactHost.getCRNInstanceInfo().instanceState = CRNInstanceState.Error;
                            finishWithError(EmitRenderMessageOperation.this, -6002,
                                    "Fail to emit render message(" + mInstanceEntity.mProductName + "), emit failed.");
                        }else {
                            // 发送预加载事件
                            sendPreloadInstanceEvent(EmitRenderMessageOperation.this);
                        }
                    }
                }, 20L);
            }else {
                // 发送预加载事件
                doSendPreloadInstanceEvent();
            }
        }

        static void finishWithError(EmitRenderMessageOperation operation, int errorCode, String errorMsg) {
            operation.finishToErrorCallbackOperation(errorCode, errorMsg);
        }

        static void sendPreloadInstanceEvent(EmitRenderMessageOperation operation) {
            operation.doSendPreloadInstanceEvent();
        }

        private void doSendPreloadInstanceEvent() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25391, new Class[0]).isSupported) {
                return;
            }
            markTaskDescription(5);
            try {
                if(mInstanceEntity.isFromActivity) {
                    // The result is not used; any failure while looking up the module is swallowed
                    // so the event below is still sent.
                    TimingModule timingModule = mInstanceEntity.mReactHost.getCurrentReactContext().getNativeModule(TimingModule.class);
                }
            }catch (Throwable e){}
            JSONObject infoParams = new JSONObject();
            infoParams.put("crnurl", mInstanceEntity.mCRNURL.urlStr);
            infoParams.put("urlQuery", CRNURL.getQueryJSON(mInstanceEntity.mCRNURL.urlStr));
            // Update parameters take priority over init parameters; with neither, an empty object
            // is sent as extra.
            JSONObject updateParams = mInstanceEntity.mUpdateParamsJSON != null
                    ? mInstanceEntity.mUpdateParamsJSON : mInstanceEntity.mInitParamsJSON != null
                    ? mInstanceEntity.mInitParamsJSON
                    : new JSONObject();
            infoParams.put("extra", updateParams);

            // The return value is ignored, so a failed PreloadInstanceEvent still moves on to the
            // next operation.
            CRNInstanceManagerV2.emitEvent(CRNInstanceManagerV2.getInstance(), mInstanceEntity.mReactHost,
                    "PreloadInstanceEvent", ReactNativeJson.convertJsonToMap(infoParams));
            markTaskDescription(6);
            finishToNextOperation();
        }
    }
}
