/*
 * Asks the server's getExtraInfo endpoint for extra information about a business type, group,
 * order and thread, and turns the reply into a BizOffModel. Each request carries these ids, a
 * locale and a fixed source of "APP". The response holds the model as a JSON string in info, which
 * getOffModel parses only when it is called.
 */
package ctrip.android.imlib.sdk.implus.ai;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

public class UnusedBizTypeMenuAPI {
    public static class UnusedBizTypeMenuRequest extends IMHttpRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int biztype;
        public String orderId;
        public String groupId;
        public String threadId;
        public String locale;
        /**
         * Fixed for every request; no constructor argument sets it.
         */
        public String source = "APP";

        /**
         * Takes groupId before orderId, unlike the field order, so positional callers must pass
         * them in this order.
         */
        public UnusedBizTypeMenuRequest(int biztype, String groupId, String orderId, String threadId , String locale) {
            AppMethodBeat.i(13924);
            this.biztype = biztype;
            this.groupId = groupId;
            this.orderId = orderId;
            this.threadId = threadId;
            this.locale = locale;
            setHead(IMHttpClientManager.instance().getFastJsonHead(null));
            AppMethodBeat.o(13924);
        }

        @Override
        public String path() {
            return "13500/getExtraInfo.json";
        }

        @Override
        public String url() {
            return null;
        }
    }

    public static class UnusedBizTypeMenuResponse extends IMHttpResponse {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Status status;
        public String info;

        /**
         * Parses info again on each call with fastjson and returns a new model each time. Null or
         * empty info gives null, while malformed JSON makes the parser throw to the caller.
         */
        public BizOffModel getOffModel() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20676, new Class[0]);
            if (proxyResult.isSupported) {
                return (BizOffModel) proxyResult.result;
            }
            AppMethodBeat.i(13926);
            if (TextUtils.isEmpty(info)) {
                AppMethodBeat.o(13926);
                return null;
            }
            BizOffModel bizOffModel = JSON.parseObject(info, BizOffModel.class);
            AppMethodBeat.o(13926);
            return bizOffModel;
        }
    }
}
