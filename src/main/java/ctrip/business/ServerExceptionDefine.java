package ctrip.business;

/**
 * The texts of the error codes of business (SOTP) requests.
 */
public class ServerExceptionDefine {

    public static String getExceptionMsg(int errorCode) {
        switch (errorCode) {
            case 90001:
                return "网络不给力，请检查网络设置";
            case 90002:
                return "连接服务器超时，请稍后重试";
            case 90003:
                return "服务器返回数据异常";
            case 91002:
                return "未找到处理该请求的业务模块";
            // 90004 and every code not listed get the unknown-error text with the code appended,
            // e.g. "(12345)".
            case 90004:
            default:
                return "未知错误(" + errorCode + ")";
        }
    }
}
