/*
 * Gates Environment.getExternalStorageDirectory behind PrivacyManager and hands callers the real
 * directory only when the action is listen.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.os;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.NameRegex;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

import java.io.File;

/**
 * android.os.Environment.getExternalStorageDirectory:listen时调用原方法,否则返回null.
 */
@Weaver
public class EnvironmentHook {
    /**
     * Holds the target class name, which is used both for weaving and as the class argument to
     * checkPrivacy.
     */
    private static final String tag = "android.os.Environment";
    private static final String getExternalStorageDirectoryMethodName = "getExternalStorageDirectory";

    /**
     * 外部存储目录(文件路径),不代理ctrip/foundation/util/下的调用
     */
    @Proxy
    @TargetMethod(methodName = getExternalStorageDirectoryMethodName)
    @TargetClass(tag)
    @NameRegex("(?!ctrip/foundation/util/).*")
    public static File getExternalStorageDirectory() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                tag, getExternalStorageDirectoryMethodName);
        // Every other action, inject included, yields null because no value is cached for this
        // method, so callers must handle a null directory.
        if (ActionType.listen.equals(actionType)) {
            return (File) Origin.call();
        } else {
            return null;
        }
    }
}
