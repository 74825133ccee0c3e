/*
 * Stores three static callback interfaces that the UI layer uses for logging, page navigation and
 * holiday labels. init sets the logging and navigation callbacks together, while the date callback
 * is set on its own; until they are set, the getters return null. Only getHolidayString guards
 * against a missing callback, and it returns an empty string instead.
 */
package ctrip.android.basebusiness;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.business.sotp.CtripBussinessExchangeModel;

import java.util.Map;

/**
 * 外部依赖的全局配置
 */
public class BaseUIConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static fields shared by the whole process; each setter overwrites the previous value without
     * checks.
     */
    private static BaseUIBusinessConfig mBaseUIBusinessConfig;
    private static BaseUILogConfig mBaseUILogConfig;
    private static BaseUIDateConfig mBaseUIDateConfig;

    public interface BaseUILogConfig {

        int createPageviewIdentify();

        void logTrace(String key, Object property, Map<String, String> basePageInfo);

        void logCode(String errorCode);

        void logPage(String logCode, Map<String, Object> property, Map<String, String> basePageInfo);

        void logPage(String logCode, Map<String, Object> property);

        void logTrace(String key, Map<String, Object> property);
    }

    public interface BaseUIBusinessConfig {
        void goNext(Class clazz, CacheBean cacheBean, CtripBussinessExchangeModel result, Fragment fragment, FragmentActivity activity);

        void getTargetNow(CtripBussinessExchangeModel result, Fragment fragment, FragmentActivity activity);

        Map<String, Integer> getConstantCode();
    }

    public interface BaseUIDateConfig {
        String getHolidayString(String date);
    }

    public static String getHolidayString(String date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 13233,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // Needs both a configured date callback and a non-empty date; a null date, or no callback,
        // gives "" without calling the interface.
        if (null != mBaseUIDateConfig && !TextUtils.isEmpty(date)) {
            return mBaseUIDateConfig.getHolidayString(date);
        }
        return "";
    }

    public static BaseUIBusinessConfig getBaseUIBusinessConfig() {
        return mBaseUIBusinessConfig;
    }

    public static BaseUILogConfig getBaseUILogConfig() {
        return mBaseUILogConfig;
    }

    public static void init(BaseUILogConfig config, BaseUIBusinessConfig businessConfig) {
        mBaseUILogConfig = config;
        // Either argument may be null, and callers reading the getters must then handle a null
        // result.
        mBaseUIBusinessConfig = businessConfig;
    }

    public static void setmBaseUIDateConfig(BaseUIDateConfig config) {
        mBaseUIDateConfig = config;
    }
}
