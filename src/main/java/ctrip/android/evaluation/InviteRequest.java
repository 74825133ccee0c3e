/*
 * Request for the scene-config endpoint, carrying a uid and the app locale, with a URL that
 * depends on the environment.
 */
package ctrip.android.evaluation;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.evaluation.utils.CTEvaluationHelper;
import ctrip.android.http.BaseHTTPRequest;

public class InviteRequest extends BaseHTTPRequest{

    private String uid;

    private String locale;

    public InviteRequest(String uid){
        this.uid = uid;
        // The locale is captured once, at construction, not when the request is sent.
        locale = CTEvaluationHelper.getAppLocale();
    }
    @Override
    public String getUrl() {
        // FAT is checked before UAT; any other environment gets the production host.
        if (Env.isFAT())
            return "https://m.fat.testing.example/restapi/soa2/22015/getSceneConfig";
        else if (Env.isUAT())
            return "https://m.uat.testing.example/restapi/soa2/22015/getSceneConfig";
        else
            return "https://m.service.example/restapi/soa2/22015/getSceneConfig";
    }
}
