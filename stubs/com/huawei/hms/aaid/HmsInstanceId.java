// Stand-in for Huawei HMS Push: not the vendor's code; no HMS service here, so no token is ever issued.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    /** Status code the stand-in reports: the HMS service is missing. */
    private static final int NOT_SUPPORTED = -1;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** Always refuses: push is not supported without the HMS service. */
    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(NOT_SUPPORTED, "HMS push is not supported on this device");
    }
}
