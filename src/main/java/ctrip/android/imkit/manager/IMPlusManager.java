/*
 * Sends two customer-service requests, closing a work sheet and adding a score, through the shared
 * SOAHTTPHelperV2 client, and reports each outcome to an optional IMResultCallBack. Callers reach
 * these methods through the singleton from instance(). Each request method builds one request
 * object from its arguments, sends it, and maps the HTTP callback's success or failure onto the IM
 * result codes. Apart from the singleton nothing is stored, so the calls need no particular order.
 * StartChatOption only carries chat-start parameters and is not read in this class.
 */
package ctrip.android.imkit.manager;

import com.alibaba.fastjson.JSONObject;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.SOAHTTPHelperV2;
import ctrip.android.imkit.implus.CloseWorkingSheetAPI;
import ctrip.android.imkit.implus.SendScoreAPI;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;

/**
 * @Desc IM工单与评分功能管理类
 */
public class IMPlusManager {
    /**
     * 开启会话所需要的参数
     */
    public static class StartChatOption {
        public String pageId;
        public String userProfile; //用户中心信息
        public String buType;// 从什么地方发起的代码
        public JSONObject aiParam; //跳转ai接口需要
        public JSONObject buExt; // 业务线额外参数
        public String extraParams; //多出的以key=value；key=value的方式扩展
        public String aiQuestionKey; //引导问到某个问题里面要用的key
        public String aiQuestionValue; //问题值
        public int bizType;//业务类型
        public int sceneType = 0;//场景类型
        public int knowledgeType = 0;//知识库类型
    }

    private static IMPlusManager instance;

    /**
     * 获取IMPlusManager实例，单例
     */
    public static IMPlusManager instance() {
        // Created on the first call and returned unchanged on every later call. AppMethodBeat.i
        // and AppMethodBeat.o with the same id mark method entry and exit for Matrix tracing.
        AppMethodBeat.i(14456);
        if (instance == null) {
            instance = new IMPlusManager();
        }
        IMPlusManager manager = instance;
        AppMethodBeat.o(14456);
        return manager;
    }

    /**
     * 关闭工单
     * @param sourceBU 来源BU
     * @param pharos pharos日志
     * @param extMsg 扩展字段 json格式
     * @param callBack 结果回调
     */
    public void closeWorkingSheet(final String sourceBU, final String pharos, final String extMsg,
                                  final IMResultCallBack<CloseWorkingSheetAPI.CloseWorkSheetByCustomerResponseType> callBack) {
        AppMethodBeat.i(14458);
        CloseWorkingSheetAPI.CloseWorkSheetByCustomerRequestType requestType = new CloseWorkingSheetAPI.CloseWorkSheetByCustomerRequestType(sourceBU, pharos, extMsg);
        // The outcome arrives through onSuccess or onFailed, not through a return value. A null
        // callBack still sends the request but drops the result. On success the response goes out
        // with a null exception; on failure the response is null and the HTTP exception is passed
        // along.
        SOAHTTPHelperV2.getInstance().sendRequest(requestType, CloseWorkingSheetAPI.CloseWorkSheetByCustomerResponseType.class, new SOAHTTPHelperV2.HttpCallback<CloseWorkingSheetAPI.CloseWorkSheetByCustomerResponseType>() {
            @Override
            public void onSuccess(CloseWorkingSheetAPI.CloseWorkSheetByCustomerResponseType responseType) {
                AppMethodBeat.i(14451);
                if (callBack != null) {
                    callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, responseType, null);
                }
                AppMethodBeat.o(14451);
            }

            @Override
            public void onFailed(BaseHTTPRequest request, Exception e) {
                AppMethodBeat.i(14449);
                if (callBack != null) {
                    callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, e);
                }
                AppMethodBeat.o(14449);
            }
        });
        AppMethodBeat.o(14458);
    }

    /**
     * 判断业务线再在线客服场景是否支持AI转人工.
     */
    public boolean supportAIChat(int bizType) {
        // Only bizType 1 is reported as unsupported; for example, 1 gives false, while 0 or 2 give
        // true.
        return bizType != 1;
    }

    /**
     * 添加客户评分信息
     */
    public void addScore(long scoreTarget, int scoreTargetType, String scoreExtension, String pharos, final IMResultCallBack<SendScoreAPI.AddScoreResponseType> callBack) {
        AppMethodBeat.i(14459);
        // Same flow as closeWorkingSheet: the four arguments become one AddScoreRequestType, and
        // success or failure is mapped to SUCCESS or FAILED on the optional callBack.
        SOAHTTPHelperV2.getInstance().sendRequest(new SendScoreAPI.AddScoreRequestType(scoreTarget, scoreTargetType, scoreExtension, pharos), SendScoreAPI.AddScoreResponseType.class, new SOAHTTPHelperV2.HttpCallback<SendScoreAPI.AddScoreResponseType>() {
            @Override
            public void onSuccess(SendScoreAPI.AddScoreResponseType responseType) {
                AppMethodBeat.i(14455);
                if (callBack != null) {
                    callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, responseType, null);
                }
                AppMethodBeat.o(14455);
            }

            @Override
            public void onFailed(BaseHTTPRequest request, Exception e) {
                AppMethodBeat.i(14453);
                if (callBack != null) {
                    callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, e);
                }
                AppMethodBeat.o(14453);

            }
        });
        AppMethodBeat.o(14459);
    }

}
