/*
 * Opens TCP sockets for request connections, optionally binding them to the cellular network while
 * the device is on Wi-Fi, and logs the timing and outcome of each attempt.
 * createSocketWithFilterNetwork runs a chain of config and device checks, and any failed check
 * falls back to createSocket. Both routes end in innerCreateSocket, which resolves the host,
 * connects, sets socket options and reports success or failure. Static state is shared across
 * calls: the binding flag, its failure count, the last ipFrom, a one-time toast flag, and whether
 * the latest attempt failed on DNS lookup.
 */
package ctrip.business.comm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;

import ctrip.android.httpv2.nqe.NqeManger;
import ctrip.business.ipstrategyv2.AkamaiManager;
import ctrip.business.ipstrategyv2.IPListManager;
import ctrip.business.ipstrategyv2.IPWeightManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.CTLogUtil;
import ctrip.foundation.util.ExceptionUtil;
import ctrip.foundation.util.NetworkStateUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * Socket连接工厂，用于获取Socket连接。
 */
public class SocketFactory{
    private static final String socket_factory_log_tag = "AsyncConnection_SocketFactory";
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes other threads see
     * the fully constructed object.
     */
    private static volatile SocketFactory socketFactory;
    /**
     * 是否绑定数据网络
     * 这里默认禁用绑定数据网络
     */
    private static boolean bindToCellularNetWork = false;
    /**
     * 绑定数据网络tcp建联失败次数
     */
    private static int bindToCellularNetWorkFailCount = 0;
    /**
     * 是否弹出过toast，一次冷启动周期内只显示一次
     */
    private static boolean changeToMobileDataShowToast = false;

    /**
     * Set by createSocketWithFilterNetwork and written into every connection log as ip_from; a
     * direct createSocket call logs whatever value the last filtered call left.
     */
    private static String ipFrom = "";

    /**
     * 表示最近一次tcp连接是否因为dns导致失败
     */
    private static boolean latestConnectionDNSError = false;

    private SocketFactory() {
    }

    public static SocketFactory getInstance() {
        if (socketFactory == null) {
            synchronized (SocketFactory.class) {
                if (socketFactory == null) {
                    socketFactory = new SocketFactory();
                }
            }
        }
        return socketFactory;
    }

    /**
     * 设置是否绑定移动数据
     */
    public static void bindToCellularNetWork(boolean val) {
        // The status log runs before the reset below, so the reset event still records the failure
        // count that led to it.
        bindToCellularNetWork = val;
        logNetworkStatus(!bindToCellularNetWork);
        if (!bindToCellularNetWork) {
            bindToCellularNetWorkFailCount = 0;
        }
        // Keeps NetworkFilter in step, so the filter is closed whenever binding is off.
        NetworkFilter.setCloseNetworkFilter(!bindToCellularNetWork);
    }

    /**
     * 创建Socket，不做任何网络绑定操作。
     */
    public static Socket createSocket(String host, int port, Task networkTask) throws IOException {
        return innerCreateSocket(host, port, networkTask, null);
    }

    /**
     * 对用户在ui层开放的开关，判断是否绑定网络，或者切换网络
     */
    public static Socket createSocketWithFilterNetwork(String host, int port, Task networkTask,String curIpFrom) throws IOException {
        // Stored even when the call falls back to an unbound socket.
        ipFrom = curIpFrom;
        if (CommConfig.isDisableUsingMobileData()) {
            return createSocket(host, port, networkTask);
        }

        if (CommConfig.isUserSetDisableUsingMobileData()) {//点击移动网络按钮之后，之后的连接都不使用移动网络
            return createSocket(host, port, networkTask);
        }

        // Binding happens only when it is enabled, the app is in the foreground, the network type
        // is "WIFI", a context exists and mobile data is on; otherwise a plain socket is made.
        if (!bindToCellularNetWork || !AppInfoUtil.isAppOnForeground()) {
            return createSocket(host, port, networkTask);
        }

        if (!"WIFI".equals(NetworkStateUtil.getNetworkTypeInfo()) || FoundationContextHolder.getContext() == null) {
            return createSocket(host, port, networkTask);
        }

        if (!isMobileDataEnable()) {//数据网络未开启，直接返回
            return createSocket(host, port, networkTask);
        }

        Network network = NetworkFilter.getFilteredNetwork();
        // After two consecutive bound failures, binding is turned off for later calls, which also
        // resets the count to 0; this call still uses the network already fetched.
        if (bindToCellularNetWorkFailCount >= 2){//设置连续连接失败2次不使用数据网络
            SocketFactory.bindToCellularNetWork(false);
        }

        return innerCreateSocket(host, port, networkTask, network);
    }

    private static Socket innerCreateSocket(String host, int port, Task networkTask, Network curNetwork) throws IOException {
        long startTime = System.currentTimeMillis();
        //日志相关
        boolean forceCellularNetwork = curNetwork != null ? true : false;
        String networkInfo = NetworkStateUtil.getNetworkTypeInfo();
        Map<String, String> logMap = new HashMap();
        logMap.put("connect_scene", "request");
        logMap.put("ip_from",ipFrom);
        logMap.put("forceCellular", forceCellularNetwork ? "1" : "0");
        logMap.put("networkInfo", networkInfo);
        logMap.put("serverIP", host);
        logMap.put("serverIpIdc", IPListManager.getInstance().getIdcFromServerIPConfig(host));
        logMap.put("recommendIdc", IPListManager.getInstance().getRecommendIdc());
        logMap.put("serverPort", String.valueOf(port));
        if (networkTask != null) {
            logMap.put("taskTraceId", networkTask.getSerialNumberString());
        }
        logMap.put("akamai",AkamaiManager.isAkamaiIP(host)?"1":"0");
        String weightParamStr = IPWeightManager.getInstance().getCurrentWeightLogParams();
        logMap.put("connectionWeights", weightParamStr);
        logMap.put("appOnForeground", FoundationContextHolder.isAppOnForeground()? "1":"0");

        Socket socket = null;
        try {
            // Assigned inside the try so the catch can close a socket that failed partway through.
            socket = new Socket();
            if (forceCellularNetwork) {//强制绑定数据网络
                // Binding must come before connect, because Android cannot move an already
                // connected socket to another network.
                curNetwork.bindSocket(socket);
            }

            long DnsStartTime = System.currentTimeMillis();
            // A blocking lookup; an UnknownHostException thrown here becomes error code -214 in
            // the catch.
            InetAddress inetAddress = InetAddress.getByName(host);//dns
            if (inetAddress != null){
                logMap.put("realIP", inetAddress.getHostAddress());
            }
            SocketAddress address = new InetSocketAddress(inetAddress, port);
            long connectStartTime = System.currentTimeMillis();
            // dnsTime covers only the lookup and connectTime only the handshake, while the logged
            // interval runs from startTime.
            logMap.put("dnsTime", String.valueOf(connectStartTime - DnsStartTime));

            // A timeout throws SocketTimeoutException, an IOException that the catch below logs
            // with code -200.
            socket.connect(address, CommConfig.getConnectTimeOut());//tcp建联
            long connectEndTime = System.currentTimeMillis();

            if (address != null && address instanceof InetSocketAddress && ((InetSocketAddress) address).getAddress() != null && networkTask != null) {
                networkTask.setRealIpForLog(((InetSocketAddress) address).getAddress().getHostAddress());
            }
            // Reads block for at most the configured interval; Nagle's algorithm is disabled so
            // small requests are sent at once.
            socket.setSoTimeout(CommConfig.getReadTimeoutInterval());
            socket.setTcpNoDelay(true);
            socket.setSoLinger(false, 0);
            socket.setKeepAlive(true);

            // Interval in seconds, e.g. 1500 ms gives 1.5.
            double success_o_tag_time = (System.currentTimeMillis() - startTime) / 1000.0F;

            logMap.put("connectionID", socket.hashCode()+"");
            logMap.put("exception", "");
            logMap.put("connectTime", String.valueOf(connectEndTime - connectStartTime));
            CommLogUtil.logMonitor("o_connection_success", success_o_tag_time, logMap);//打点日志
            CTLogUtil.logInfo("o_connection_success", "Socket connection success, interval:" + success_o_tag_time + ", params:" + JSON.toJSONString(logMap));//普通日志
            NqeManger.getInstance().reportSOTPConnect(true, connectEndTime - connectStartTime);
            // Only a success on the cellular-bound network resets the failure count and may show
            // the one-time toast.
            if (curNetwork != null) {
                bindToCellularNetWorkFailCount = 0;
                showChangeToMobileDataToast();
            }
            latestConnectionDNSError = false;
            return socket;
        } catch (IOException ioe) {
            // Only failures on the bound network are counted; once the count reaches 2, the next
            // filtered call turns binding off.
            if (curNetwork != null) {
                bindToCellularNetWorkFailCount++;
            }

            double timeInterval = (System.currentTimeMillis() - startTime) / 1000.0F;
            logMap.put("exception", ExceptionUtil.getExceptionDetailInfor(ioe));
            logMap.put("reason", String.valueOf(ioe.getClass()));
            String errorCode = formatErrorCodeFromException(ioe);
            logMap.put("errorCode", errorCode);
            // Only UnknownHostException maps to -214, so the flag is set for a DNS failure and
            // cleared for any other IOException.
            if ("-214".equals(errorCode)) {
                latestConnectionDNSError = true;
            } else {
                latestConnectionDNSError = false;
            }

            // When the network type is "None", the monitor and info logs are skipped, but the NQE
            // report and error log still run.
            if (!"None".equals(networkInfo)){//网络不为None，开始记录日志
                CommLogUtil.logMonitor("o_connection_fail", timeInterval, logMap);//打点日志
                CTLogUtil.logInfo("o_connection_fail", "Socket connection failed, interval:" + timeInterval + ", params:" + JSON.toJSONString(logMap));//普通日志
            }
            NqeManger.getInstance().reportSOTPConnect(false, 0);
            CommLogUtil.e(socket_factory_log_tag,"获取连接失败：" + ioe);
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ioException) {
                    CommLogUtil.e(socket_factory_log_tag, "关闭连接失败：" + ioException);
                }
            }
            // The original exception is rethrown so callers see its real type.
            throw ioe;
        }
    }

    private static String formatErrorCodeFromException(Exception netException) {
        // Default code for any non-DNS exception and for null input.
        String errorCode = "-200";
        if (netException == null) {
            return errorCode;
        }

        try {
            if (netException instanceof UnknownHostException) {//dns问题
                errorCode = "-214";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return errorCode;
    }

    //使用数据网络连接成功时弹出提示，只显示一次
    private static void showChangeToMobileDataToast(){
        // The flag is set even when no UI provider is registered, so at most one attempt is made
        // per process.
        if (changeToMobileDataShowToast) return;

        if (CommConfig.getInstance().getSOTPUIProvider() != null) {
            CommConfig.getInstance().getSOTPUIProvider().showCommonToast("正在使用移动网络改善内容浏览体验，可在设置中关闭");
        }
        changeToMobileDataShowToast = true;
    }


    @SuppressLint("MissingPermission")
    private static boolean isMobileDataEnable() {
        // With no context, data is reported as enabled; a failed query below also leaves the
        // default true.
        if (FoundationContextHolder.getContext() == null) {
            return true;
        }
        boolean enable = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelephonyManager telephonyManager = (TelephonyManager) (FoundationContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE));
                if (telephonyManager != null) {
                    enable = telephonyManager.isDataEnabled();
                }
            } else {
                ConnectivityManager connManager = (ConnectivityManager) FoundationContextHolder.getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // Before Android O, this reads the hidden getMobileDataEnabled through reflection;
                // any failure is logged and the value stays true.
                Method m = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
                m.setAccessible(true);
                enable = (Boolean) m.invoke(connManager);
            }
        } catch (Throwable ex) {
            CommLogUtil.e(socket_factory_log_tag, "isMobileDataEnable exception.");
        }
        return enable;
    }

    /**
     * 最近一次tcp连接是否因为dns导致失败
     */
    public static boolean isLatestConnectionDNSError() {
        // Reflects only the outcome of the most recent innerCreateSocket call.
        return latestConnectionDNSError;
    }

    /**
     * 记录绑定数据网络的状态变化
     */
    private static void logNetworkStatus(boolean isReset){
        // isReset is true when binding is being turned off.
        String tag = isReset ? "o_connection_forbid_wifi_reset" : "o_connection_forbid_wifi";
        String event = "SocketFactory bindToCellularNetWorkFailCount:" + bindToCellularNetWorkFailCount;
        CTLogUtil.logInfo(tag, event);
    }

}
