/*
 * Starts a CRN application through CRNInstanceManagerV2 with a CRNPreloadInfo that marks a normal,
 * non-restored start with no initial bundle and pre-rendering enabled. It returns the manager's
 * resulting string.
 */
package ctrip.android.reactnative.preloadv2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.reactnative.CRNURL;

import java.util.UUID;

public class InnerInstanceManagerUsage {


    public String startCRNApplication(@NonNull CRNURL crnurl,  @Nullable JSONObject params, ICRNInstanceReadyNotify callback ,String mCRNPageInfoId) {
        // A new random UUID is made for each call, so two starts of the same URL get distinct
        // identify codes.
        String identifyCode = UUID.randomUUID().toString();
        CRNPreloadInfo preloadInfo=new CRNPreloadInfo();
        preloadInfo.mCRNPageInfoId=mCRNPageInfoId;
        preloadInfo.isFromRestoredAct=false;
        preloadInfo.mInitialBundle=null;
        preloadInfo.mEnablePreRender=true;
        return CRNInstanceManagerV2.getInstance().startCRNApplication(identifyCode,crnurl,params,callback,preloadInfo,true);
    }
}
