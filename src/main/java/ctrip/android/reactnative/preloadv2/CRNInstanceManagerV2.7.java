package ctrip.android.reactnative.preloadv2;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import com.facebook.react.runtime.ReactHostImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.reactnative.utils.FontUtils;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.JSExecutorType;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.remote.RemotePackageEffectiveTraceManager;

@ProguardKeep
public class CRNInstanceManagerV2
{

/// 加载了common.bundle后继续加载rn_business bundle文件
public static class LoadBusinessBundleOperation extends OperationRunnable
{
    private void finishToErrorCallbackOperation(int errorCode, String entryOperationTag)
    {
        if(PatchProxy.proxy(new Object[]{new Integer(errorCode), entryOperationTag},this,changeQuickRedirect,false,
                25396,new Class[]{int.class, String.class}).isSupported){
            return;
        }
        markTaskDescription(5);
        /// error finished
        mFinishOperationTime = 0L;
        mInstanceEntity.mErrorCode = errorCode;
        mInstanceEntity.mErrorMessage = "Load rn_business.bundle failed.";
        mInstanceEntity.mErrorDetail = entryOperationTag;
        CRNInstanceManagerV2.getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
    }

    private LoadBusinessBundleOperation(@NonNull CRNPreloadInstanceEntity instanceEntity)
    {
        super(instanceEntity);
        instanceEntity.businessGetInstanceTime = System.currentTimeMillis();
        this.postOptStep(PreloadOperation.LoadBusinessBundleOperation);
        // The resource package is installed in the background while this operation waits its turn.
        PackageInstallManager.installPackageForProductAsync("hy_flight_res",null);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * do scheduler operation.
     */
    @Override
    public void run()
    {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,25397,new Class[0]).isSupported){
            return;
        }
        /// -1 检查入参
        if(mInstanceEntity.hasErrorFinished)
        {
            Log.e("CRNReactNative", "Preload operation finished with error step5");
            return;
        }
        markTaskDescription(1);

        /// 0-检查准备工作
        CRNURL mCRNURL = mInstanceEntity.mCRNURL;
        String mProductName = mInstanceEntity.mProductName;
        long traceID = getTraceIdFor(mProductName);
        RemotePackageEffectiveTraceManager.traceCRNRemotePackageLoadStart(traceID,mProductName, mInstanceEntity != null && mInstanceEntity.mCRNURL != null ? mInstanceEntity.mCRNURL.urlStr: null);

        ReactHostImpl mReactHost = mInstanceEntity.mReactHost;
        // A missing host, missing instance info or an Error state cannot take a business script,
        // so it fails with -5001 before any loading starts.
        if(mReactHost == null || mReactHost.getCRNInstanceInfo() == null
               || mReactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Error)
        {
            finishToErrorCallbackOperation(-5001,
                    "Fail to loadBundleScript(" + mProductName + "), illegal ReactInstance state.");
            return;
        }

        /// 1 检查pkg work dir
        if(!PackageUtil.isExistWorkDirForProduct(mProductName))
        {
            finishToErrorCallbackOperation(-5002,
                    "Fail to loadBundleScript, work directory(" + mProductName + ") NOT exist.");
            return;
        }
        markTaskDescription(2);
        /// 2-load business bundle
        JSExecutorType executorType = mReactHost.getCRNInstanceInfo().jsExecutorType;
        int loadBusinessError;

        String businessPkgId = mInstanceEntity.mBusinessPackageId;
        String inUsePackageId = PackageUtil.inUsePkgIdForProduct(mProductName);

        // An empty business package id always falls back to the in-use id. A non-Hermes executor
        // whose id already equals the in-use id takes the same path; under Hermes a non-empty id
        // is kept as given.
        if(TextUtils.isEmpty(businessPkgId) ||
                (executorType != JSExecutorType.HERMES && businessPkgId.equals(inUsePackageId))){
            //hermes取businessPackageId
            //其它取inUseId
            businessPkgId = inUsePackageId;
            mInstanceEntity.mBusinessPackageId = businessPkgId;
        }

        CRNInstanceManagerV2.beforeLoadBusinessScript(CRNInstanceManagerV2.getInstance(), mProductName);

        mReactHost.getCRNInstanceInfo().businessURL = mCRNURL.urlStr;
        mReactHost.getCRNInstanceInfo().inUseProductName = mProductName;
        mReactHost.getCRNInstanceInfo().instanceUnionID = mCRNURL.getInstanceUnionID();
        // The package id is written here only while the instance is Ready; after a successful load
        // it is overwritten with the in-use id further down.
        if(mReactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Ready) {
            mReactHost.getCRNInstanceInfo().inUseProductPkgId = businessPkgId;
        }

        // The cache-string flag is pushed to the JS global only once per host; the host-side flag
        // blocks repeat JNI calls.
        if(CRNConfig.enableUseCacheString(mProductName) && !mReactHost.crnDefaultCacheCtringFlagInit()){
            mReactHost.setCrnDefaultCacheCtringFlagInit(true);
            //初始化为true（通知底层）
            mReactHost.setGlobalVariableJNI("__crn_default_cache_string_flag","true");
        }

        boolean useHermes = executorType == JSExecutorType.HERMES;

        // All bundle loads go through one shared lock, so the retries and the work-dir cleanup
        // cannot interleave with another load.
        synchronized (getSyncLoadBundleObj())
        {
            loadBusinessError = mReactHost.loadBusinessScript(mCRNURL.getUnbundleWorkPath() , mProductName, businessPkgId, useHermes);

            // Return codes 0 and 1 both count as a loaded business bundle; any other value
            // triggers one retry with the same executor, and under Hermes a third attempt with
            // Hermes off.
            if(loadBusinessError == 0 || loadBusinessError == 1){
                //返回0或1均表示加载成功
            }else{
                //问题处理:重试->降级
                loadBusinessError = mReactHost.loadBusinessScript(mCRNURL.getUnbundleWorkPath(), mProductName, businessPkgId, useHermes);
                if(loadBusinessError != 0 && loadBusinessError != 1 && useHermes){
                    loadBusinessError = mReactHost.loadBusinessScript(mCRNURL.getUnbundleWorkPath(), mProductName, businessPkgId, false);
                    if(loadBusinessError == 0 || loadBusinessError == 1){
                        // The Hermes-off fallback succeeded, so the instance now runs a mix of
                        // executors; recording MIXED keeps the stored executor type in line with
                        // how the bundle was actually loaded.
                        executorType = JSExecutorType.MIXED;
                    }
                }
            }
            // Fonts are handled only after a successful load; after the last failed attempt the
            // business work dir is deleted instead.
            if(loadBusinessError == 0 || loadBusinessError == 1) {
                //当loadBusinessScript成功后，处理字体
                FontUtils.handleFont(mReactHost);
            }else{
                //降级加载仍失败，清理workDir
                CRNInstanceManager.deleteBusinessWorkDirWhenFatalError("native-fatal-error-preload-bundle", mProductName, mReactHost);
            }
        }
        CRNInstanceManagerV2.afterLoadBusinessScript(CRNInstanceManagerV2.getInstance(), mProductName);
        markTaskDescription(3);
        // Under Hermes a result of 1 is still a success but is treated like the fallback path, so
        // the executor is recorded as MIXED here too.
        if(loadBusinessError == 1 && useHermes){
            executorType = JSExecutorType.MIXED;
        }
        //加载失败时回调错误
        if(loadBusinessError != 0 && loadBusinessError != 1)
        {
            finishToErrorCallbackOperation(-5003,
                    "Fail to loadBundleScript (" + mProductName + "), load failed " +
                            "errorCode:"+loadBusinessError+
                            ", executorType:" + executorType);
            return;
        }

        markTaskDescription(4);
        //业务bundle加载成功的时候，记录当前jsExecutorType
        mInstanceEntity.mAssignJSExecutorType = executorType;
        // The instance info is checked again after loading because it may have gone away while the
        // bundle was loading.
        if(mReactHost.getCRNInstanceInfo() == null){
            finishToErrorCallbackOperation(-5099,
                    "crninstanceinfo in reacthost does not exsit (" + mProductName + ")" +
                            ", executorType:" + executorType);
            return;
        }
        mReactHost.getCRNInstanceInfo().jsExecutorType = executorType;
        mReactHost.getCRNInstanceInfo().inUseProductPkgId = inUsePackageId;
        if(CRNConfig.enableFetchV3(mProductName)){
            mReactHost.getCRNInstanceInfo().isFetchV3 = true;
        }
        if(CRNConfig.enableV3FromProduct(mProductName)){
            mReactHost.getCRNInstanceInfo().setV3Enable(CRNConfig.mapParserEnable());
        }

        //成功后再设置 真正结束的时间
        mFinishOperationTime = System.currentTimeMillis();
        mInstanceEntity.mLoadBusinessBundleCost = mFinishOperationTime - mEntryOperationTime;

        //两个状态下均继续执行
        CRNInstanceManagerV2.getCurrentHandler().post(new EmitRenderMessageOperation(mInstanceEntity));
    }
}
}
