/*
 * Declares the per-business configuration values that implementers supply, such as version
 * strings, source id, language and app id.
 */
package ctrip.android.config;

public interface BusinessConfigProvider {

    /**
     * 每个业务都有的一些必要配置
     * 比如 appVersion ...
     */

    String getVersion();

    String getInnerVersion();

    String getSystemCode();

    String getDefaultSourceId();

    String getUbtAppID();

    String getLanguage();

    String getAppId();

}
