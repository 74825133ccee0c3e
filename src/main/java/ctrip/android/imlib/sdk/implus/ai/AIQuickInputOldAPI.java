/*
 * Defines the request and response shapes for fetching AI quick-input actions through the IM HTTP
 * client. Both request types take a single url argument and route it to url() or to path(), so at
 * most one of the two is non-null. The response narrows the returned module actions to the types
 * it keeps and hands them out as IActionData.
 */
package ctrip.android.imlib.sdk.implus.ai;

import android.text.TextUtils;

import ctrip.android.http.ParamsIgnore;
import ctrip.android.imbridge.model.selfmenu.IActionData;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class AIQuickInputOldAPI {
    public static class AIQuickInputRequest extends IMHttpRequest {
        @ParamsIgnore
        public String requestUrl;
        @ParamsIgnore
        public String requestMethod;

        public String bu;

        /**
         * Every instance starts with platform "APP"; the constructor does not change it.
         */
        public String platform = "APP";

        public String sessionId;

        public String groupID;

        public String token;

        public String extJson;

        public AIQuickInputRequest(String url, String bu, String sessionId, String groupID, String token, String extJson) {
            this.bu = bu;
            this.sessionId = sessionId;
            this.groupID = groupID;
            this.token = token;
            this.extJson = extJson;

            // a full http address is used as url, anything else as service path
            if (!TextUtils.isEmpty(url)) {
                if (url.toLowerCase().startsWith("http")) {
                    this.requestUrl = url;
                } else {
                    this.requestMethod = url;
                }
            }

            // The head from getFastJsonHead(null) is set after routing, so each request carries it
            // whatever url was given.
            this.setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        /**
         * Null whenever the constructor received a full http address or an empty url.
         */
        @Override
        public String path() {
            return requestMethod;
        }

        @Override
        public String url() {
            return requestUrl;
        }
    }

    public static class AIQuickInputResponse extends IMHttpResponse {
        public List<AIQuickInput.QuickAction> moduleActions;
        public String moduleName;

        /**
         * Returns null, not an empty list, when moduleActions is null or empty. Otherwise it
         * returns a new list that may still be empty. Null entries are dropped. For example, types
         * [0, 3, null, 4] yield two actions.
         */
        public List<IActionData> getActions() {
            if (moduleActions != null && moduleActions.size() > 0) {
                List<IActionData> proxyActions = new ArrayList<>();
                for (AIQuickInput.QuickAction quickAction : moduleActions) {
                    if (quickAction != null) {   //只保留支持的动作类型
                        if (quickAction.type == 4
                                || quickAction.type == 2
                                || quickAction.type == 1
                                || quickAction.type == 0
                        ) {
                            proxyActions.add(quickAction);
                        }
                    }
                }
                return proxyActions;
            }
            return null;
        }

    }

    /**
     * Uses the same url routing and head as AIQuickInputRequest, but carries one opaque params
     * string instead of the session fields.
     */
    public static class AIQuickInputServiceRequest extends IMHttpRequest {

        @ParamsIgnore
        public String requestUrl;
        @ParamsIgnore
        public String requestMethod;

        public String params;

        public AIQuickInputServiceRequest(String url, String params) {
            this.params = params;

            if (!TextUtils.isEmpty(url)) {
                if (url.toLowerCase().startsWith("http")) {
                    this.requestUrl = url;
                } else {
                    this.requestMethod = url;
                }
            }

            this.setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String path() {
            return requestMethod;
        }

        @Override
        public String url() {
            return requestUrl;
        }
    }
}
