package ctrip.android.pkg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.http.CtripHTTPCallbackV2;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.CtripHttpFailure;
import ctrip.android.http.CtripHttpResponse;

import java.util.ArrayList;

/**
 * The package list service's answer (12378/json/getRequestedPackages, .../gepackages): the newest
 * hybrid/CRN packages of the products asked for.
 */
public class PackageListRequest {
    public static class H5PackageServiceResponse {
        public ArrayList<PackageModel> hybridPackageList;
    }

    /**
     * A preview package list (the release tool's preview url, from a scan): the answer's packages, which
     * may stand at the top level or under "result"/"data", go to the listener, or the error.
     */
    public static void getPreviewPackageModelByURL(final String url, final PackageRequestListener listener) {
        CtripHTTPClientV2.getInstance().asyncGet(url, null, new CtripHTTPCallbackV2() {
            @Override
            public void onFailure(CtripHttpFailure failure) {
                String message = failure == null || failure.getException() == null ? "" : failure.getException().getMessage();
                listener.onPackageRequestCallback(null, new Error(Error.DOWNLOAD_FAILED, "preview request failed: " + message));
            }

            @Override
            public void onResponse(CtripHttpResponse response) {
                ArrayList<PackageModel> list = null;
                try {
                    list = parsePackageList(JSON.parseObject(response.getResponseString()));
                } catch (Exception e) {
                    listener.onPackageRequestCallback(null, new Error(Error.DOWNLOAD_FAILED, "preview answer invalid: " + e.getMessage()));
                    return;
                }
                if (list == null || list.isEmpty()) {
                    listener.onPackageRequestCallback(null, new Error(Error.DOWNLOAD_FAILED, "no preview package"));
                } else {
                    listener.onPackageRequestCallback(list, null);
                }
            }
        });
    }

    private static ArrayList<PackageModel> parsePackageList(JSONObject json) {
        if (json == null) {
            return null;
        }
        if (json.containsKey("hybridPackageList")) {
            H5PackageServiceResponse response = JSON.parseObject(json.toJSONString(), H5PackageServiceResponse.class);
            return response.hybridPackageList;
        }
        for (String key : new String[]{"result", "data"}) {
            Object inner = json.get(key);
            if (inner instanceof String) {
                inner = JSON.parseObject((String) inner);
            }
            if (inner instanceof JSONObject) {
                ArrayList<PackageModel> list = parsePackageList((JSONObject) inner);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
