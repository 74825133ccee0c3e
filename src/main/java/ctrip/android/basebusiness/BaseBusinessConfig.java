/*
 * Holds process-wide settings for the base business layer: a lazily created singleton that
 * forwards user-info and permission setup to their own holders, and keeps an optional
 * calendar-event policy and a translation lookup. getMultiLanguageText is the main consumer of the
 * stored lookup, and it falls back to the model's default text when the lookup is absent or yields
 * nothing. config must run before code that relies on PermissionConfig or CTUserInfoProvider being
 * set up. The calendar and lookup setters are independent of it and may be called at any time.
 */
package ctrip.android.basebusiness;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.login.CTUserInfoProvider;
import ctrip.android.basebusiness.permission.PermissionConfig;

public class BaseBusinessConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ICalendarEventConfig {
        boolean disableRead();
    }
    private static BaseBusinessConfig instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls, unless
     * the proxy supplies a result.
     */
    public static BaseBusinessConfig instance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13226, new Class[0]);
        if (result.isSupported) {
            return (BaseBusinessConfig) result.result;
        }
        if (instance == null) {
            instance = new BaseBusinessConfig();
        }
        return instance;
    }

    private static CTUserInfoProvider userInfoProvider;
    private ICalendarEventConfig calendarEventConfig;

    public void config(CTUserInfoProvider.ICTUserInfoProvider userInfoProvider, PermissionConfig.PermissionConfigInterface permissionConfig) {
        if (PatchProxy.proxy(new Object[]{userInfoProvider, permissionConfig}, this, changeQuickRedirect, false, 13227,
                new Class[]{CTUserInfoProvider.ICTUserInfoProvider.class,
                PermissionConfig.PermissionConfigInterface.class}).isSupported) {
            return;
        }

        // The two-argument form passes false for disableRead.
        config(userInfoProvider, permissionConfig, false);
    }

    public void config(CTUserInfoProvider.ICTUserInfoProvider userInfoProvider, PermissionConfig.PermissionConfigInterface permissionConfig, boolean disableRead) {
        // The boolean is packed as a Byte of 1 or 0 so that it fits the Object array handed to the
        // proxy.
        if (PatchProxy.proxy(new Object[]{userInfoProvider, permissionConfig, new Byte(disableRead ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13228,
                new Class[]{CTUserInfoProvider.ICTUserInfoProvider.class,
                PermissionConfig.PermissionConfigInterface.class, boolean.class}).isSupported) {
            return;
        }

        // Permission settings are applied before the user-info provider is stored; both go into
        // static holders outside this object.
        PermissionConfig.instance().config( permissionConfig, disableRead);
        CTUserInfoProvider.setIctUserInfoProvider(userInfoProvider);
    }

    private IBaseBusinessSharkConfig sharkConfig;

    public interface IBaseBusinessSharkConfig {
        String getSharkStringWithAppId(String aid, String key, Object... args);
    }

    /**
     * Resolves in order: a null model gives an empty string, a missing lookup gives the default
     * value, and otherwise the lookup result is used unless it is null or empty.
     */
    public String getMultiLanguageText(MultiLanguageModel multiLanguageModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{multiLanguageModel}, this, changeQuickRedirect, false, 13229,
                new Class[]{MultiLanguageModel.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        if (multiLanguageModel == null) {
            return "";
        }
        if (sharkConfig == null) {
            return multiLanguageModel.getDefaultValue();
        }
        multiLanguageModel.getDefaultValue();
        String ret;

        // Missing or zero-length arguments use the call without varargs; a model with arguments
        // {"3"} goes through the second branch and passes them along.
        if (multiLanguageModel.getSharkArguments() == null
                || multiLanguageModel.getSharkArguments().length == 0) {
            ret = sharkConfig.getSharkStringWithAppId(multiLanguageModel.getAppid(), multiLanguageModel.getSharkKey());
        } else {
            ret = sharkConfig.getSharkStringWithAppId(multiLanguageModel.getAppid(), multiLanguageModel.getSharkKey(), multiLanguageModel.getSharkArguments());
        }
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the default.
        if (TextUtils.isEmpty(ret)) {
            return multiLanguageModel.getDefaultValue();
        }
        return ret;
    }

    public ICalendarEventConfig getCalendarEventConfig() {
        return calendarEventConfig;
    }

    public void setCalendarEventConfig(ICalendarEventConfig calendarEventConfig) {
        this.calendarEventConfig = calendarEventConfig;
    }
    public IBaseBusinessSharkConfig getSharkConfig() {
        return sharkConfig;
    }

    public void setSharkConfig(IBaseBusinessSharkConfig sharkConfig) {
        this.sharkConfig = sharkConfig;
    }
}
