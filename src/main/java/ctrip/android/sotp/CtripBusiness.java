/*
 * Runs business requests and returns a response entity for each. excuteData wraps execCommand and
 * turns thrown exceptions into error responses with a state code. execCommand checks whether the
 * request's token was cancelled, then does one of two things. Requests with SOTP or JSON encodings
 * go to Executors through sendServer. All other requests are routed by the two-digit module prefix
 * of their service code, after formatServiceCode's remapping, to a Bus endpoint. A static,
 * lock-guarded map hands ResponseModels from putResponseModel, which stores one and wakes the
 * matching DataReadThread, to getResponseModel, which removes it.
 */
package ctrip.android.sotp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.sotp.DataReadThread;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.bus.Bus;
import ctrip.android.config.CtripConfig;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.ServerExceptionDefine;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.comm.Executors;
import ctrip.business.handle.ObjectSerializer;
import ctrip.business.util.CommEncodingType;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class CtripBusiness {

    /**
     * Hook that each proxied method passes to PatchProxy.proxy. When the returned result reports
     * isSupported, that result is returned in place of the method's own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, and accessed only while holding its own lock. Entries stay until getResponseModel takes them.
     */
    private static HashMap<String, ResponseModel> responseMap = new HashMap();
    /**
     * Public and filled lazily by the first formatServiceCode call that finds it empty.
     * execCommand's default branch logs its size.
     */
    public static HashMap<String, String> codeMap = new HashMap<>();

    /**
     * Every Exception from execCommand becomes a response instead of propagating. This includes
     * NumberFormatException or StringIndexOutOfBoundsException from parsing a short or non-numeric
     * service code. Only non-Exception throwables escape.
     */
    public static BusinessResponseEntity excuteData(final BusinessRequestEntity request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 24723,
                new Class[]{BusinessRequestEntity.class}, BusinessResponseEntity.class);
        if (result.isSupported) {
            return (BusinessResponseEntity) result.result;
        }
        BusinessResponseEntity response = null;

        try {

            response = execCommand(request);

        } catch (CtripException e) {

            LogUtil.d("CtripException", e);

            response = BusinessResponseEntity.getInstance();

            // Exception code 1 is what execCommand throws for a cancelled token. The token's state
            // is removed, and state "2" is reported with no error code.
            if (e.getExceptionCode() == 1) {
                ThreadStateManager.removeThreadState(request.getToken());
                response.setResponseState("2");
            } else {
                response.setResponseState("1");
                response.setErrorCode(90004);// 未知错误码
                response.setErrorInfo(ServerExceptionDefine
                        .getExceptionMsg(90004));
            }
        } catch (Exception e) {

            LogUtil.d("Exception", e);

            response = BusinessResponseEntity.getInstance();

            response.setResponseState("1");
            response.setErrorCode(90004);// 未知错误码
            response.setErrorInfo(ServerExceptionDefine.getExceptionMsg(90004));
        }

        return response;
    }

    /**
     * Unlike excuteData, this method lets CtripException and any other exception propagate to the
     * caller.
     */
    public static BusinessResponseEntity execCommand(
            final BusinessRequestEntity request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 24720,
                new Class[]{BusinessRequestEntity.class}, BusinessResponseEntity.class);
        if (result.isSupported) {
            return (BusinessResponseEntity) result.result;
        }
        BusinessResponseEntity response = null;

        String code = request.getRequestBean().getRealServiceCode();
        // First cancellation check, made before any work. A token that is already cancelled never
        // reaches the server or Bus.
        if (ThreadStateManager.isThreadStateCancel(request.getToken())) {
            throw new CtripException(1,
                    "Thread of token:" + request.getToken() + " has canceled");
        }


        CommEncodingType encodingType = request.getCommEncodingType();
        // Only these three encodings go to the server. Every other encoding falls through to
        // routing by module prefix.
        boolean isSotpRequest = encodingType == CommEncodingType.PBJson
                || encodingType == CommEncodingType.SotpJson
                || encodingType == CommEncodingType.Json;

        if (isSotpRequest) {
            response = sendServer(request, CtripBusinessBean.class);
        } else {

            // The remap can prepend a prefix. For example, "90200401" becomes "31_90200401", whose
            // prefix 31 routes to payment/ExecCommand. Without the remap, its prefix 90 would
            // reach the default branch.
            code = formatServiceCode(code);

            // Takes the first two characters as the module. For example, "81_30200101" yields 81,
            // which no case handles, so it gets the default error response. A code shorter than
            // two characters, or a non-numeric one, throws here.
            int module = Integer.parseInt(code.substring(0, 2));
            // Several modules share an endpoint: 10 and 16 both go to flight/ExecCommand. Whatever
            // Bus returns is cast and used as-is, null included.
            switch (module) {

                case 21:
                    response = (BusinessResponseEntity) Bus.callData(null, "destination/ExecCommand", request);
                    break;

                case 22:
                    response = (BusinessResponseEntity) Bus.callData(null, "destination/ExExecCommand", request);
                    break;

                case 10:
                    response = (BusinessResponseEntity) Bus.callData(null, "flight/ExecCommand", request);
                    break;

                case 11:
                    response = (BusinessResponseEntity) Bus.callData(null, "flight/intExecCommand", request);
                    break;

                case 12:
                    response = (BusinessResponseEntity) Bus.callData(null, "flight/airportExecCommand", request);
                    break;

                case 13:
                    response = (BusinessResponseEntity) Bus.callData(null, "flight/CommonExecCommand", request);
                    break;

                case 16:
                    response = (BusinessResponseEntity) Bus.callData(null, "flight/ExecCommand", request);
                    break;

                case 25:
                    response = (BusinessResponseEntity) Bus.callData(null, "train/ExecCommand", request);
                    break;

                case 15:
                    response = (BusinessResponseEntity) Bus.callData(null, "hotel/ExecCommand", request);
                    break;

                case 17:
                    response = (BusinessResponseEntity) Bus.callData(null, "hotel/overseasExecCommand", request);
                    break;

                case 40:
                    response = (BusinessResponseEntity) Bus.callData(null, "tour/ExecCommand", request);
                    break;

                case 30:
                    response = (BusinessResponseEntity) Bus.callData(null, "schedule/basicExecCommand", request);
                    break;

                case 31:
                    response = (BusinessResponseEntity) Bus.callData(null, "payment/ExecCommand", request);
                    break;

                case 32:
                    response = (BusinessResponseEntity) Bus.callData(null, "payment/walletExecCommand", request);
                    break;

                case 55:
                    response = (BusinessResponseEntity) Bus.callData(null, "myctrip/ExecCommand", request);
                    break;

                case 56:
                    response = (BusinessResponseEntity) Bus.callData(null, "personinfo/ExecCommand", request);
                    break;

                case 80:
                    response = (BusinessResponseEntity) Bus.callData(null, "common/ExecCommand", request);
                    break;

                case 95:
                    response = (BusinessResponseEntity) Bus.callData(null, "login/ExecCommand", request);
                    break;

                // An unknown module is logged as a metric with diagnostics and answered with error
                // 91002 rather than throwing. That response still passes the cancellation check
                // below.
                default:
                    Map<String, Object> logMap = new HashMap<>();
                    logMap.put("realServiceCode", code);
                    logMap.put("moduleId", module);
                    logMap.put("requestBean", request.getRequestBean().getClass());
                    logMap.put("realServiceCodeStr", request.getRequestBean().getRealServiceCode());
                    logMap.put("codeMapSize", codeMap.size());
                    LogUtil.logMetric("o_ctrip_business_execcommand_default",0, logMap);

                    response = BusinessResponseEntity.getInstance();

                    response.setResponseState("1");
                    response.setErrorCode(91002);
                    response.setErrorInfo(ServerExceptionDefine.getExceptionMsg(91002));
                    break;
            }
        }


        // Second cancellation check. A cancellation that arrives while the request is running
        // discards the response by throwing. Otherwise the token is marked finish.
        String token = request.getToken();
        if (ThreadStateManager.isThreadStateCancel(token)) {
            throw new CtripException(1,
                    "Thread of token:" + token + " has canceled");
        }
        ThreadStateManager.setThreadState(token, ThreadStateEnum.finish);


        // Request and response are serialized only outside the production environment, and only
        // when IS_LOGGING_COMM_SERIAL_DATA is set.
        if (!Env.isProductEnv()) {
            if (CtripConfig.IS_LOGGING_COMM_SERIAL_DATA)
                ObjectSerializer.serialize(request.getRequestBean(), response);
        }

        return response;
    }

    /**
     * Fills codeMap on the first call that finds it empty, then returns the mapped code or, for an
     * unmapped code, the input unchanged. For example, "95000000" returns "80_95000000", and a
     * null code returns null.
     */
    public static String formatServiceCode(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 24719,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (codeMap.isEmpty()) {
            codeMap.put("90200401", "31_90200401");//31:paymentmodule
            codeMap.put("30100101", "25_30100101");//25:trainmodule
            codeMap.put("95000000", "80_95000000");
            codeMap.put("95000501", "80_95000501");
            codeMap.put("95002001", "80_95002001");
            codeMap.put("95004301", "80_95004301");
            codeMap.put("95100304", "80_95100304");
            codeMap.put("95100307", "80_95100307");
            codeMap.put("90100001", "80_90100001");
            codeMap.put("95007701", "80_95007701");

            codeMap.put("30200101", "81_30200101");
            codeMap.put("95001201", "16_95001201");
            codeMap.put("95001301", "16_95001301");
            codeMap.put("95001401", "16_95001401");
            codeMap.put("95001701", "16_95001701");
            codeMap.put("95002101", "16_95002101");
            codeMap.put("95007101", "55_95007101");//55:myctripmodule
            codeMap.put("95007301", "55_95007301");
            codeMap.put("95007401", "55_95007401");
            codeMap.put("95007404", "55_95007404");
            codeMap.put("95007405", "55_95007405");
            codeMap.put("95003201", "55_95003201");
            codeMap.put("95003301", "55_95003301");
            codeMap.put("95004501", "56_95004501");//56:personinfomodule
            codeMap.put("95004601", "56_95004601");
            codeMap.put("90000201", "56_90000201");
            codeMap.put("90000301", "56_90000301");
            codeMap.put("90000401", "56_90000401");
            codeMap.put("90000501", "56_90000501");
            codeMap.put("90000601", "56_90000601");
            codeMap.put("90000701", "56_90000701");
            codeMap.put("90000801", "56_90000801");
            codeMap.put("90000901", "56_90000901");
        }
        String hashCode = codeMap.get(code);
        return hashCode != null ? hashCode : code;

    }

    // 根据协议类型获取业务类型
    public static BusinessTypeEnum getBusinessTypeOfBusinessCode(String businessCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{businessCode}, null, changeQuickRedirect, true, 24722,
                new Class[]{String.class}, BusinessTypeEnum.class);
        if (result.isSupported) {
            return (BusinessTypeEnum) result.result;
        }
        // Defaults to None for any module without a case, and parse failures throw, since nothing
        // is caught here. Categories do not match execCommand's routes exactly. Modules 23 and 90
        // get a type here but have no route there. Modules 40, 55 and 56 have routes there but
        // return None here. Likewise "30200101" maps to prefix 81 and returns None.
        BusinessTypeEnum businessType = BusinessTypeEnum.BusinessType_None;

        String code = formatServiceCode(businessCode);

        int module = Integer.parseInt(code.substring(0, 2));
        switch (module) {

            case 21:
            case 22:
                businessType = BusinessTypeEnum.BusinessType_Destination;
                break;

            case 10:
            case 11:
            case 12:
            case 13:
            case 16:
            case 23:
                businessType = BusinessTypeEnum.BusinessType_Flight;
                break;

            case 25:
                businessType = BusinessTypeEnum.BusinessType_Train;
                break;

            case 15:
            case 17:
                businessType = BusinessTypeEnum.BusinessType_Hotel;
                break;

            case 30:
                businessType = BusinessTypeEnum.BusinessType_Schedule;
                break;

            case 31:
            case 32:
                businessType = BusinessTypeEnum.BusinessType_Payment;
                break;

            case 90:
            case 95:
            case 80:
                businessType = BusinessTypeEnum.BusinessType_Common;
                break;


        }

        return businessType;
    }

    /**
     * Takes the entry out of the map, so each stored model is returned at most once. A key that
     * was never put, or was already taken, returns null.
     */
    public static ResponseModel getResponseModel(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 24724,
                new Class[]{String.class}, ResponseModel.class);
        if (result.isSupported) {
            return (ResponseModel) result.result;
        }
        ResponseModel model;
        synchronized (responseMap) {
            model = responseMap.remove(key);
        }
        return model;
    }

    /**
     * A second put for the same key replaces the first model. The model is stored before the
     * DataReadThread is notified, so the woken thread can find it. With no thread for the key, the
     * model waits in the map until it is taken.
     */
    public static void putResponseModel(String key, ResponseModel model) {
        if (PatchProxy.proxy(new Object[]{key, model}, null, changeQuickRedirect, true, 24725,
                new Class[]{String.class, ResponseModel.class}, void.class).isSupported) {
            return;
        }
        synchronized (responseMap) {
            responseMap.put(key, model);
        }
        DataReadThread dataReadThread = ThreadPool.getInstance().findDataThread(key);
        if (dataReadThread != null) {
            // Called outside the lock, so the map is not held while the reading thread is being
            // woken.
            dataReadThread.responseReady();
        }
    }

    /**
     * Refreshes the client ID when Executors decides it is needed, then runs the request with the
     * given processor class and returns that result unchanged.
     */
    public static BusinessResponseEntity sendServer(BusinessRequestEntity request, Class<?> processorClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, processorClass}, null, changeQuickRedirect,
                true, 24721, new Class[]{BusinessRequestEntity.class, Class.class}, BusinessResponseEntity.class);
        if (result.isSupported) {
            return (BusinessResponseEntity) result.result;
        }
        Executors.refreshClientIDIfNeed();

        return Executors.doService(request, processorClass);
    }

    /**
     * Coarse categories returned by getBusinessTypeOfBusinessCode, with None for unlisted modules.
     */
    public enum BusinessTypeEnum {
        BusinessType_None,
        BusinessType_Common,
        BusinessType_Hotel,
        BusinessType_Flight,
        BusinessType_Payment,
        BusinessType_Train,
        BusinessType_Destination,
        BusinessType_Schedule;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
