// Stand-in for China Mobile one-click login (CMCC SSO): not the vendor's code; the result callback the code implements.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject json);
}
