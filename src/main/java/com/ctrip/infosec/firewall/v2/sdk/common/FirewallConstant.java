/*
 * Constants for the configuration endpoints of the FAT, UAT and PROD environments, the upload
 * endpoint, and the three matching environment names.
 */
package com.ctrip.infosec.firewall.v2.sdk.common;

public class FirewallConstant {

    public static final String PROD_CONFIG_URL = "https://m.vendor.example/restapi/soa2/18088/getAppConfig.json";
    public static final String UAT_CONFIG_URL = "https://m.uat.vendorqa.example/restapi/soa2/18088/getAppConfig.json";
    public static final String FAT_CONFIG_URL = "https://m.fat.vendorqa.example/restapi/soa2/18088/getAppConfig.json";

    public static final String UPLOAD_URL = "https://privacy-firewall.vendor.example/api/v2/upload";

    public static final String ENV_FAT = "FAT";
    public static final String ENV_UAT = "UAT";
    public static final String ENV_PROD = "PROD";
}
