/*
 * Gates the manager's gen and refresh calls behind two static flags: enable, which remote
 * configuration can change, and init, which is set after the manager has been initialized. init
 * asks for the configuration asynchronously and checks enable right away, so that check sees
 * whatever value enable holds at that moment, which is true by default.
 */
package ctrip.android.sign.spider;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import java.util.Map;

import org.json.JSONObject;

public class CtripCatWrapper {
    private static String TAG = "CtripCatWrapper";
    private static boolean init = false;
    /**
     * Starts as true so the first init can go ahead before configuration arrives; a configuration
     * without an enable field sets it to false.
     */
    private static boolean enable = true;

    /**
     * get cat result before used
     *
     * @return map : result | ran | key
     */
    public static Map<String, String> gen(String traceId, Map<String, String> context) {
        // Returns null until init has finished, and also after a successful init once
        // configuration has disabled the feature.
        if (!enable || !init) {
            return null;
        }
        return CtripCatManager.getInstance().Gen(traceId, context);
    }

    /**
     * 如果为false调用gen不会获取到加密串
     */
    private static void getSpiderConfig() {
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("SpiderConfig", new
                CtripMobileConfigManager
                        .AsyncCtripMobileConfigCallBack() {
            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel
                                                          ctripMobileConfigModel) {
                if (null != ctripMobileConfigModel) {
                    JSONObject jsonObject = ctripMobileConfigModel.configJSON();
                    if (null != jsonObject) {
                        enable = jsonObject.optBoolean("enable", false);
                    }
                }
            }
        });
    }

    /**
     * init
     * 主动调用进来初始化的
     */
    public static void init() {
        getSpiderConfig();
        if (!enable) {
            return;
        }
        CtripCatManager.getInstance().init();
        // Set after the manager's init returns, even when that init returned early because the
        // library was missing; gen then gets null from the manager.
        init = true;
    }

    /**
     * Does nothing until init has run; after that it asks the manager to restore its scheduler and
     * to fetch if the key has expired.
     */
    public static void notifyAppActiveStatus() {
        if (!enable) {
            return;
        }
        if (!init) {
            return;
        }
        CtripCatManager.getInstance().refreshKeyOrNot();
    }
}
