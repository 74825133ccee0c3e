/*
 * Carries the outcome of one HTTP request: status code, headers, the parsed bean and the raw
 * bytes. Flags record whether the data came from a cache, from disk cache or from OnRoad, along
 * with cache timestamps. All fields are public and are set by whatever code builds the response.
 */
package ctrip.android.httpv2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

import java.util.Arrays;
import java.util.Map;

/**
 * HTTP请求响应对象
 *
 */
@ProguardKeep
public class CTHTTPResponse<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * HTTP响应码
     */
    public int statusCode;

    /**
     * HTTP响应头
     */
    public Map<String, String> headers;

    /**
     * 响应BEAN
     */
    public T responseBean;

    /**
     * 是否是缓存数据的标识
     */
    public boolean fromCache;

    /**
     * 是否来自磁盘缓存
     */
    public boolean isCacheFromDisk;

    /**
     * 是否是OnRoad的数据
     */
    public boolean fromOnRoad;

    public long saveCacheTimestamp;        //缓存的时间戳

    /**
     * Starts at -1, which copy and toString pass through unchanged when no cache time was set.
     */
    public long cachedTime = -1;            //保存缓存的时间

    public byte[] originData;

    CTHTTPResponse<T> copy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17804, new Class[0]);
        if(proxyResult.isSupported)
        return (CTHTTPResponse<T>)proxyResult.result;
        // Copies references, not contents. The headers map, response bean and originData array are
        // shared with the original, so changing one changes the other.
        CTHTTPResponse result = new CTHTTPResponse();
        result.statusCode = this.statusCode;
        result.headers = this.headers;
        result.responseBean = this.responseBean;
        result.fromCache = this.fromCache;
        result.fromOnRoad = this.fromOnRoad;
        result.saveCacheTimestamp = this.saveCacheTimestamp;
        result.cachedTime = this.cachedTime;
        result.originData = this.originData;
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17805, new Class[0]);
        if(proxyResult.isSupported)
        return (String)proxyResult.result;
        // originData is printed through Arrays.toString, one number per byte, so a large body
        // makes this string long.
        return "CTHTTPResponse{" +
                "statusCode=" + statusCode +
                ", headers=" + headers +
                ", responseBean=" + responseBean +
                ", fromCache=" + fromCache +
                ", fromOnRoad=" + fromOnRoad +
                ", saveCacheTimestamp=" + saveCacheTimestamp +
                ", cachedTime=" + cachedTime +
                ", originData=" + Arrays.toString(originData) +
                '}';
    }
}
