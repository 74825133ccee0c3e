/*
 * Applies stored integration-test configurations module by module. init reads a JSON object of
 * modules from CTStorage. Each module's test packages and mobile configs are previewed through
 * PackagePreViewManager, its storage overrides are written after the old values are saved, and its
 * AB test models are loaded into a map that getABTestResult serves. A per-module atomic counter
 * tracks previews still pending. When it reaches zero the module is marked applied in storage, so
 * later loads only rebuild AB tests. A failed preview restores the saved storage values, and
 * outcomes surface as toasts or through a registered callback.
 */
package ctrip.android.devtools.url;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every method below first passes its arguments to PatchProxy.proxy; when the returned result
 * reports isSupported, the method returns that result (or just returns) instead of running its own
 * body.
 */
public class GlobalConfigManager22 {

    private static final String TAG = "GlobalConfigManager";
    public static final String DOMAIN = "IntegrateTestConfig";

    public static final String URL_PREFIX = "dev://" + DOMAIN;

    /**
     * This and the next two constants are prefixes joined directly to a module name to form
     * per-module storage keys; with module "m1" the key is "old_packagesm1".
     */
    public static final String OLD_PACKAGES = "old_packages";

    public static final String OLD_STORAGE = "old_storage";

    public static final String OLD_MOBILE_CONFIG = "old_mobile_config";

    /**
     * Prefix for the per-module "applied" flag; isModuleApply reads it, recordModuleSuccess writes
     * it and removeModuleResult deletes it.
     */
    public static final String MODULE_RESULT = "module_result";

    /**
     * Key under DOMAIN holding the JSON object of all modules that init parses.
     */
    public static final String ALL_MODULE = "all_module";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set before storage is read, so a second init call returns at once even if the first found
     * nothing to load.
     */
    private boolean hasInit = false;

    /**
     * AB test models keyed by expCode, rebuilt in memory by initABTestConfig. The map is not
     * persisted, so it is empty again for every new instance until init runs.
     */
    private Map<String, CtripABTestingManager.CtripABTestResultModel> abTest = new HashMap<>();

    /**
     * Counts previews still pending per module. Both packages and mobile configs add to the same
     * counter, and each successful preview callback takes one off it.
     */
    private final ConcurrentHashMap<String, AtomicInteger> moduleCounts = new ConcurrentHashMap<>();

    /**
     * Creates the counter at zero on first use; computeIfAbsent makes concurrent callers share one
     * AtomicInteger per module.
     */
    private AtomicInteger moduleCount(String module) {
        return moduleCounts.computeIfAbsent(module, m -> new AtomicInteger(0));
    }

    /**
     * When set, receives every result message in place of a toast.
     */
    private NoticeResultCallback noticeResult;

    /**
     * 包预览
     */
    private String generateCRNPreviewUrl(String buildId, String moduleName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buildId, moduleName}, this, changeQuickRedirect, false, 16679, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The environment picks both the env label and the URL-encoded host placed inside the
        // nested url parameter.
        String env;
        String host;
        if (Env.isFAT()) {
            env = "FAT";
            host = "http%3A%2F%2Fm.fat.qa.example";
        } else if (Env.isUAT()) {
            env = "UAT";
            host = "http%3A%2F%2Fm.uat.qa.example";
        } else {
            env = "PROD";
            host = "http%3A%2F%2Fm.app.example";
        }
        // The inner preview URL is percent-encoded into the url parameter, while _scanPlatform and
        // _moduleName are plain outer parameters. In FAT with buildId "12" and channel "rn_a", the
        // inner part ends "...%26buildId%3D12%26env%3DFAT%26channel%3Drn_a", followed by
        // "&_moduleName=rn_a". buildId and moduleName are inserted as they are, without encoding.
        return "trip-dev://wireless/newMCD?url=" + host + "%2Frestapi%2Fsoa2%2F15766%2FgetMcdPublishPreviewData"
                + "%3Ftype%3DReactNative"
                + "%26buildId%3D" + buildId
                + "%26env%3D" + env
                + "%26channel%3D" + moduleName
                + "&_scanPlatform=ReactNative"
                + "&_moduleName=" + moduleName;
    }

    /**
     * 移动配置预览
     */
    private String generateMobileConfigPreviewUrl(String configId, String moduleName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configId, moduleName}, this, changeQuickRedirect, false, 16678, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Unlike the package URL, the host is the same in every environment, and the configId is
        // the stored versionCode passed in by initMobileConfig.
        return "trip-dev://wireless/newMCD?url=http%3A%2F%2Fm.app.example%2Frestapi%2Fsoa2%2F15766%2FgetMcdPublishPreviewData"
                + "%3Ftype%3DMobileConfig"
                + "%26configId%3D" + configId
                + "&_scanPlatform=MobileConfig"
                + "&_moduleName=" + moduleName;
    }

    /**
     * Returns the eagerly created singleton; all state below is shared through it.
     */
    public static GlobalConfigManager22 getInstance() {
        return instance;
    }

    /**
     * 实例
     */
    private static final GlobalConfigManager22 instance = new GlobalConfigManager22();

    /**
     * 处理url
     */
    public boolean handleUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 16687, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns false for null, for a non-matching prefix, for any missing or empty
        // module/switch/name parameter, or when parsing throws.
        if (url != null && url.startsWith(URL_PREFIX)) {
            try {
                Uri uri = Uri.parse(url);
                String module = uri.getQueryParameter("module");
                String switchStatus = uri.getQueryParameter("switch");
                String name = uri.getQueryParameter("name");
                if (module == null || module.isEmpty() || switchStatus == null || switchStatus.isEmpty()
                        || name == null || name.isEmpty()) {
                    return false;
                }
                // Only the exact string "true" turns the module on; "TRUE", "1" or "false" all
                // pass false.
                configModule(module, name, "true".equals(switchStatus));
                return true;
            } catch (Exception ignore) {

            }
        }
        return false;
    }

    /**
     * 生效模块
     */
    private void configModule(String module, String name, boolean isOpen) {
    }

    /**
     * 解析已保存的测试配置
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16668, new Class[0]).isSupported) {
            return;
        }
        if (hasInit) {
            return;
        }
        hasInit = true;
        // The stored value is expected to be a JSON object mapping each module name to its
        // configuration object.
        String allModule = CTStorage.getInstance().get(DOMAIN, ALL_MODULE, null);
        if (allModule == null || allModule.isEmpty()) {
            return;
        }
        try {
            JSONObject root = new JSONObject(allModule);
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String module = keys.next();
                // optJSONObject yields null for values that are not objects, and parseModule then
                // skips that module.
                JSONObject object = root.optJSONObject(module);
                parseModule(module, object);
            }
        } catch (Exception ignore) {

        }

    }

    /**
     * 解析模块
     */
    private void parseModule(String module, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{module, object}, this, changeQuickRedirect,false, 16669, new Class[]{String.class, JSONObject.class }).isSupported) {
            return;
        }
        // Null guard so initConfig can call methods on the object without checking.
        if (module == null || object == null) {
            return;
        }
        initConfig(module, object);
    }

    /**
     * 初始化配置
     */
    private void initConfig(String module, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{module, object}, this, changeQuickRedirect,false,16670, new Class[]{String.class, JSONObject.class }).isSupported) {
            return;
        }
        // The display name used in toasts; it is empty if the object has no "name" key.
        String name = object.optString("name");

        // An already-applied module only needs its AB tests rebuilt in the in-memory map; its
        // packages, mobile configs and storage overrides are not applied again.
        if (isModuleApply(module)) {
            JSONArray abArray = object.optJSONArray("abTest");
            initABTestConfig(abArray);
            showSuccessToast(name);
            return;
        }
        // Packages and mobile configs are processed first so that the counter holds their full
        // total before the zero check below.
        JSONArray packages = object.optJSONArray("packages");
        initPackages(name, module, packages);
        JSONArray mobileConfig = object.optJSONArray("mobileConfig");
        initMobileConfig(name, module, mobileConfig);
        JSONArray abArray = object.optJSONArray("abTest");
        initABTestConfig(abArray);
        JSONArray extParam = object.optJSONArray("extParam");
        initExtParam(module, extParam);
        // The counter is still zero only when nothing was queued for preview, e.g. a module with
        // only abTest and extParam entries. Such a module is recorded and announced here, because
        // no callback will do it.
        if (moduleCount(module).get() == 0) {
            recordModuleSuccess(module);
            showSuccessToast(name);
        }
    }

    /**
     * 模块生效记录
     */
    private void recordModuleSuccess(String module) {
        if (PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect,false, 16681, new Class[]{String.class }).isSupported) {
            return;
        }
        // Stored with expiry -1L; isModuleApply compares the value against "true".
        CTStorage.getInstance().set(DOMAIN, MODULE_RESULT + module, "true", -1L);
    }

    private boolean isModuleApply(String module) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect, false, 16683, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Defaults to "false" when absent, so a module is treated as applied only after
        // recordModuleSuccess has run.
        return "true".equals(CTStorage.getInstance().get(DOMAIN, MODULE_RESULT + module, "false"));
    }

    /**
     * Deletes the applied flag, so the next init runs every step for the module again.
     */
    private void removeModuleResult(String module) {
        if (PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect,false, 16682, new Class[]{String.class }).isSupported) {
            return;
        }
        CTStorage.getInstance().remove(DOMAIN, MODULE_RESULT + module);
    }

    /**
     * 初始化移动配置
     */
    private void initMobileConfig(String name, String module, JSONArray array) {
        if (PatchProxy.proxy(new Object[]{name, module, array}, this, changeQuickRedirect,false, 16677, new Class[]{String.class, String.class, JSONArray.class }).isSupported) {
            return;
        }
        if (array == null) {
            return;
        }

        // Collects the configName of each entry; deleteMobileConfig later reads this list back.
        JSONArray oldMobileConfig = new JSONArray();
        // Adds the whole array length up front. With 2 configs the counter rises by 2 before any
        // preview starts. An entry that throws before previewPackage is still counted, but no
        // callback for it will ever take it off.
        moduleCount(module).addAndGet(array.length());
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.optJSONObject(i);
                String configId = object.optString("configName");
                // The preview URL takes versionCode as its configId and configName as the module
                // name.
                String url = generateMobileConfigPreviewUrl(object.optString("versionCode"), configId);
                oldMobileConfig.put(configId);
                previewPackage(module, name, url);
            } catch (Exception ignore) {

            }
        }
        // Overwrites any earlier list for this module rather than merging with it.
        CTStorage.getInstance().set(DOMAIN, OLD_MOBILE_CONFIG + module, oldMobileConfig.toString(), -1L);
    }

    /**
     * 初始化扩展参数
     */
    private void initExtParam(String module, JSONArray array) {
        if (PatchProxy.proxy(new Object[]{module, array}, this, changeQuickRedirect,false, 16676, new Class[]{String.class, JSONArray.class }).isSupported) {
            return;
        }
        if (array == null) {
            return;
        }
        // Snapshot of the values being replaced, in the form that restoreStorage reads back.
        JSONArray params = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.optJSONObject(i);
                String domain = object.optString("domain");
                String key = object.optString("key");
                String value = object.optString("value");
                // Entries without a domain or key are skipped and not recorded in the snapshot.
                if (domain == null || domain.isEmpty() || key == null || key.isEmpty()) {
                    continue;
                }
                String oldValue = CTStorage.getInstance().get(domain, key, null);
                JSONObject param = new JSONObject();
                param.put("key", key);
                param.put("domain", domain);
                // When there was no previous value, org.json's put with null leaves "value" out.
                // restoreStorage then reads an empty string and removes the key instead of setting
                // it.
                param.put("value", oldValue);
                params.put(param);
                // The new value is written only after the old one has been recorded.
                CTStorage.getInstance().set(domain, key, value, -1L);
            } catch (Exception ignore) {

            }
        }
        // Replaces any earlier snapshot for the module, so a second run would snapshot values the
        // first run already overwrote.
        CTStorage.getInstance().set(DOMAIN, OLD_STORAGE + module, params.toString(), -1L);
    }

    /**
     * 初始化测试包
     */
    private void initPackages(String name, String module, JSONArray array) {
        if (PatchProxy.proxy(new Object[]{name, module, array}, this,changeQuickRedirect,  false, 16672, new Class[]{String.class, String.class, JSONArray.class }).isSupported) {
            return;
        }
        if (array == null) {
            return;
        }
        // Same up-front counting as in initMobileConfig; 3 packages add 3 to the shared counter
        // before any preview is requested.
        moduleCount(module).addAndGet(array.length());
        JSONArray oldModule = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.optJSONObject(i);
                String buildId = object.optString("buildId");
                String moduleName = object.optString("channel");
                // The entry's channel is used both as the preview module name and as the name
                // saved for deletePackages.
                String url = generateCRNPreviewUrl(buildId, moduleName);
                oldModule.put(moduleName);
                previewPackage(module, name, url);
            } catch (Exception ignore) {

            }
        }
        // Saved list of channels that deletePackages later removes through PackagePreViewManager.
        CTStorage.getInstance().set(DOMAIN, OLD_PACKAGES + module, oldModule.toString(), -1L);
    }

    /**
     * 预览包
     */
    private void previewPackage(String module, String name, String url) {
        if (PatchProxy.proxy(new Object[]{module, name, url}, this, changeQuickRedirect,false, 16680, new Class[]{String.class, String.class, String.class }).isSupported) {
            return;
        }
        // The query parameters of the generated URL are parsed into a map and passed along with
        // the URL. Success and failure come back through the callback, which captures module and
        // name.
        PackagePreViewManager.preView(url, CtripURLUtil.getValueMap(Uri.parse(url)), new PackagePreViewManager.PreviewConfigCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String type, String id, String url, boolean status, String resultMsg) {
                if (PatchProxy.proxy(new Object[]{type, id, url, new Byte(status ? (byte) 1 : (byte) 0), resultMsg }, this, changeQuickRedirect,false, 16689, new Class[]{String.class, String.class, String.class, boolean.class, String.class }).isSupported) {
                    return;
                }
                // Each finished preview takes one off its module's counter; only the callback that
                // brings it to zero shows the toast and records the module, so the success record
                // is written once per batch.
                int now = moduleCount(module).decrementAndGet();
                if (now == 0) {
                    showSuccessToast(name);
                    recordModuleSuccess(module);
                }
            }

            // A failure does not take one off the counter, so a module whose preview fails is not
            // recorded as applied through the success path.
            @Override
            public void onFailed(String type, String id, String url, String failMsg) {
                if (PatchProxy.proxy(new Object[]{type, id, url, failMsg}, this,changeQuickRedirect,  false, 16690, new Class[]{String.class, String.class, String.class, String.class }).isSupported) {
                    return;
                }
                // Reports the failing id and URL, then puts back the storage values that
                // initExtParam replaced for the module.
                showToast(ConfigResult.APPLY_FAIL, id + ", " + url + " failed");
                restoreStorage(module);
                // 失败时不恢复移动配置
            }
        });
    }

    /**
     * 获取ABTest的值
     */
    public CtripABTestingManager.CtripABTestResultModel getABTestResult(String key, Map<String, Object> value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 16688, new Class[]{String.class, Map.class});
        if (proxyResult.isSupported) {
            return (CtripABTestingManager.CtripABTestResultModel) proxyResult.result;
        }

        // The value map is not consulted; the result depends only on the key. Unknown keys give
        // null.
        if (key == null) {
            return null;
        }
        return abTest.get(key);
    }

    /**
     * 初始化ABTest配置
     */
    private void initABTestConfig(JSONArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect,false, 16686, new Class[]{JSONArray.class }).isSupported) {
            return;
        }
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.optJSONObject(i);
                // Each element is serialized back to text and parsed by fastjson into the model. A
                // null element throws inside the try and is skipped.
                CtripABTestingManager.CtripABTestResultModel model = JSON.parseObject(object.toString(), CtripABTestingManager.CtripABTestResultModel.class);
                if (model != null) {
                    if (abTest.get(model.expCode) != null) {
                        // 实验重复配置时以后出现的为准
                    }
                    // A later entry with the same expCode replaces the earlier one.
                    abTest.put(model.expCode, model);
                }
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * 恢复单个模块的存储
     */
    private void restoreStorage(String module) {

        if (PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect, false, 16675, new Class[]{String.class}).isSupported) {
            return;
        }
        // If nothing is stored or the text fails to parse, the catch skips restoration, and the
        // key below is still removed.
        String oldStorage = CTStorage.getInstance().get(DOMAIN, OLD_STORAGE + module, null);
        try {
            JSONArray array = new JSONArray(oldStorage);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                String domain = object.optString("domain");
                String key = object.optString("key");
                if (domain == null || domain.isEmpty() || key == null || key.isEmpty()) {
                    continue;
                }
                String value = object.optString("value");
                // An empty stored value means the key had no prior value, so it is removed rather
                // than set to an empty string.
                if (value == null || value.isEmpty()) {
                    CTStorage.getInstance().remove(domain, key);
                } else {
                    CTStorage.getInstance().set(domain, key, value, -1L);
                }
            }
        } catch (Exception ignore) {

        }
        // The snapshot is removed after restoring, so a second restore for the same module does
        // nothing.
        CTStorage.getInstance().remove(DOMAIN, OLD_STORAGE + module);
    }

    /**
     * 删除单个模块的测试包
     */
    private void deletePackages(String module) {
        if (PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect,false, 16673, new Class[]{String.class }).isSupported) {
            return;
        }
        String oldPackagesStr = CTStorage.getInstance().get(DOMAIN, OLD_PACKAGES + module, null);
        try {
            JSONArray array = new JSONArray(oldPackagesStr);
            for (int i = 0; i < array.length(); i++) {
                String name = array.optString(i);
                if (name == null || name.isEmpty()) {
                    continue;
                }
                // Each saved channel name is handed to PackagePreViewManager for deletion; empty
                // entries are skipped.
                PackagePreViewManager.deleteNameModule(name);
            }
        } catch (Exception ignore) {

        }
        CTStorage.getInstance().remove(DOMAIN, OLD_PACKAGES + module);
    }

    /**
     * 删除单个模块的移动配置
     */
    private void deleteMobileConfig(String module) {
        if (PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect,false, 16674, new Class[]{String.class }).isSupported) {
            return;
        }
        String oldMobileConfig = CTStorage.getInstance().get(DOMAIN, OLD_MOBILE_CONFIG + module, null);
        try {
            JSONArray array = new JSONArray(oldMobileConfig);
            for (int i = 0; i < array.length(); i++) {
                String configId = array.optString(i);
                // Each saved configName is passed with an empty string as its model value.
                CtripMobileConfigManager.addQRCodeScanMobileConfigModel(configId, "");
            }
        } catch (Exception ignore) {

        }

        CTStorage.getInstance().remove(DOMAIN, OLD_MOBILE_CONFIG + module);
    }

    /**
     * 删除模块
     */
    private void deleteModule(String module) {
        if (PatchProxy.proxy(new Object[]{module}, this,changeQuickRedirect,  false, 16671, new Class[]{String.class }).isSupported) {
            return;
        }
        // Packages are removed, storage is restored and mobile configs are reset before the
        // applied flag is cleared. abTest is emptied for every module, not just this one, because
        // the map is not grouped by module.
        deletePackages(module);
        restoreStorage(module);
        deleteMobileConfig(module);
        abTest.clear();
        removeModuleResult(module);
    }

    /**
     * 配置应用成功提示
     */
    private void showSuccessToast(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 16685, new Class[]{String.class}).isSupported) {
            return;
        }
        // Success text used both by initConfig and by the preview callback when the counter
        // reaches zero.
        showToast(ConfigResult.APPLY_SUCCESS, "IntegrateTestConfig: " + name + " config success! ");
    }

    /**
     * toast
     */
    private void showToast(ConfigResult configResult, final String msg) {
        if (PatchProxy.proxy(new Object[]{configResult, msg}, this, changeQuickRedirect,false, 16684, new Class[]{ConfigResult.class, String.class }).isSupported) {
            return;
        }
        // A registered callback replaces the toast entirely; the message is not also shown.
        if (noticeResult != null) {
            noticeResult.onResult(configResult, msg);
            return;
        }
        // The toast is shown directly on the main thread and otherwise posted to it, since
        // callbacks may arrive on other threads.
        if (ThreadUtils.isMainThread()) {
            CommonUtil.showToast(msg);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 16691, new Class[0]).isSupported) {
                        return;
                    }
                    CommonUtil.showToast(msg);
                }
            });
        }
    }

    /**
     * 通知结果回调
     */
    public interface NoticeResultCallback {
        void onResult(ConfigResult type, String msg);
    }

    /**
     * 回调类型
     */
    public enum ConfigResult {
        /**
         * Within this class only APPLY_SUCCESS and APPLY_FAIL are passed to showToast.
         */
        APPLY_SUCCESS,
        APPLY_FAIL,
        SCAN_SUCCESS,
        SCAN_FAIL,
        REMOVE_CPMFIG_SUCCESS;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 注册配置结果回调
     */
    public void setNoticeResult(NoticeResultCallback callback) {
        // Passing null restores the default toast behavior in showToast.
        this.noticeResult = callback;
    }

}
