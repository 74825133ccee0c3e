/*
 * Holds a sample rule configuration in the shape that updateRuleSet reads.
 */
package com.ctrip.infosec.firewall.v2.sdk.test;

public class JsonTest {

    /**
     * Two apiSignature groups. Only rule 001 has status, expireTime and frequencyLimited, so
     * updateRuleSet would keep at most that rule and parse "10,600" into frequency 10 and
     * timeRange 600. The rules that carry only an id and a name count as disabled.
     */
    private static final String sample = "{\"createTime\":\"2022-11-24\",\"author\":\"j_doe\",\"ruleVersion\":1," +
            "\"ruleSet\":[" +
            "{\"apiSignature\":\"android.os.Environment:getExternalStorageDirectory\",\"ruleList\":[" +
            "{\"ruleId\":\"001\",\"ruleName\":\"拦截XX超频API\",\"packageName\":\"com.ebk\"," +
            "\"expireTime\":\"2022-12-31\"," +
            "\"apiCaller\":\"com.ctrip.ubt.mobile.util.UBTFileUtil:getPersistentDirPath\"," +
            "\"env\":\"PROD\",\"isForceGround\":\"*\",\"isPrivacyMode\":true,\"frequencyLimited\":\"10,600\",\"ruleType\":1," +
            "\"action\":\"inject\",\"status\":\"enable\",\"ifUploadLog\":true}," +
            "{\"ruleId\":\"002\",\"ruleName\":\"拦截XX\"}" +
            "]}," +
            "{\"apiSignature\":\"android.net.wifi.WifiInfo:getMacAddress\",\"ruleList\":[" +
            "{\"ruleId\":\"003\",\"ruleName\":\"拦截XX\"}," +
            "{\"ruleId\":\"004\",\"ruleName\":\"拦截XX\"}" +
            "]}" +
            "]}";
}
