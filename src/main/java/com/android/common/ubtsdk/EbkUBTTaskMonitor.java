/*
 * Carries per-request network metrics as public string fields and flattens them into a string map
 * for reporting through trackMonitor. Callers fill the fields directly after construction. The
 * class is Serializable, so instances can be passed or stored in serialized form.
 */
package com.android.common.ubtsdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.HashMap;

/**
 * example:
 * 总时间：
 * 接口请求次数：
 * 串行化耗时：
 * 请求耗时：
 * 失败：
 * 异常：
 * 响应压缩率：
 * 请求序列号:
 */
public class EbkUBTTaskMonitor implements java.io.Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so that serialized instances keep matching this class as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -2774905113248016167L;
    public String businessCode;//业务类型码
    public String failTypeCode; //失败类型编码
    public String exception;//返回的异常
    public String serverIP;//采用基站请求时的服务器IP
    public String serverPort;//采用socket请求时的端口
    public String serialNumber;//请求二进制数据编码后的md5值，String类型
    public String networkInfo;//网络信息
    public String taskRequestCount;//任务请求次数
    public String connRequestCount;//连接请求次数
    public String connTime;//连接建立时间
    public String serialTime;//数据序列耗时
    public String serviceTime;//服务耗时， 接触序列化之后到反序列化之前
    public String deserialTime;//请求反序列化时间
    public String requestSize;//原始数据请求size
    public String responseSize;//原始数据响应size
    public String isShortConn;// 是否为短连接 boolean（r如果使用短链接，此字段就不起作用）
    public String isUTF8 = "1";// 保留字段，不能删除
    public String retried;    // 连接是否重试过
    public long totalInterval;//此次请求耗时

    /**
     * Leaves businessCode null and totalInterval 0.
     */
    public EbkUBTTaskMonitor() {
        this(null, 0);
    }

    public EbkUBTTaskMonitor(String businessCode, long totalInterval) {
        this.businessCode = businessCode;
        this.totalInterval = totalInterval;
    }

    /**
     * Copies eighteen fields into a new map, using the field names as keys. Unset fields appear as
     * keys with null values. totalInterval, the only numeric instance field, is not included.
     */
    public HashMap<String, String> trackMonitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4080, new Class[0]);
        if (result.isSupported) {
            // A patch may supply the whole map instead; the raw cast is unchecked.
            return (HashMap) result.result;
        }
        AppMethodBeat.i(17282);
        HashMap<String, String> data = new HashMap<>();
        data.put("businessCode", businessCode);
        data.put("failTypeCode", failTypeCode);
        data.put("exception", exception);
        data.put("serverIP", serverIP);
        data.put("serverPort", serverPort);
        data.put("serialNumber", serialNumber);
        data.put("networkInfo", networkInfo);
        data.put("taskRequestCount", taskRequestCount);
        data.put("connRequestCount", connRequestCount);
        data.put("connTime", connTime);
        data.put("serialTime", serialTime);
        data.put("serviceTime", serviceTime);
        data.put("deserialTime", deserialTime);
        data.put("requestSize", requestSize);
        data.put("responseSize", responseSize);
        data.put("isShortConn", isShortConn);
        // isUTF8 defaults to "1", so it is the one entry that is non-null unless a caller clears
        // it.
        data.put("isUTF8", isUTF8);
        data.put("retried", retried);
        AppMethodBeat.o(17282);
        return data;
    }
}
