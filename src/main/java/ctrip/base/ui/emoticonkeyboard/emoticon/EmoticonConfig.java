/*
 * Caches the emoticon keyboard settings in a static field, backed by a JSON string in CTKVStorage
 * under a fixed store name and key. getConfig loads the settings lazily on first use, and
 * setConfig replaces the cache and rewrites storage. Both methods are synchronized on the class,
 * so a load and a save never interleave.
 */
package ctrip.base.ui.emoticonkeyboard.emoticon;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;
import ctrip.foundation.storage.CTKVStorage;

import java.util.List;

/**
 * 表情键盘配置
 */

public class EmoticonConfig {
    public static final String storeName = "emoticon_keyboard_data";
    private static final String configKey = "emoticon_package_config";
    static final String logTag = "CTEmoticonPackageConfig";

    @ProguardKeep
    public static class Config{
        public boolean enabled;//是否开启
        public int count;
        public String title;
        public List<String> emoticons;
    }

    private static Config config;

    public static ChangeQuickRedirect changeQuickRedirect;

    public synchronized static Config getConfig() {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 27959, new Class[]{},Config.class);
        if(proxyResult.isSupported){
            return (Config)proxyResult.result ;
        }
        // Missing or empty JSON, or JSON that fails to parse, yields a default Config with enabled
        // false, count 0, and a null title and list.
        if (config == null) {
            String json = CTKVStorage.getInstance().getString(storeName, configKey, "");
            if (TextUtils.isEmpty(json)) {
                config = new Config();
            }else {
                try {
                    config= JSON.parseObject(json, Config.class);
                }catch (Exception e){
                    config= new Config();
                }
            }
        }
        return config;
    }

    public synchronized static void setConfig(Config config) {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 27960, new Class[]{Config.class},Void.TYPE);
        if(proxyResult.isSupported){
            return  ;
        }
        EmoticonConfig.config = config;
        // Passing null clears both the cache and the stored string, so the next getConfig finds an
        // empty value and builds a default Config.
        CTKVStorage.getInstance().setString(storeName, configKey, config==null?"":JSON.toJSONString(config));
    }
}
