/*
 * Public settings for building the HTTP client: base URL, timeout in seconds, a Gson converter, a
 * trust-all-certificates flag and four interceptor lists. Each list getter creates an empty
 * ArrayList when its field is null and returns the stored list. Callers can therefore add
 * interceptors through a getter without a null check. The Add and Insert pairs keep application
 * interceptors and network interceptors apart.
 */
package common.android.sender.retrofit2.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class RetSenderFoundationOptions implements Serializable {
    private static final long serialVersionUID = -5060062877605811288L;

    /**
     * 默认请求路径 default 默认null
     */
    public String baseUrl;
    /**
     * 超时时间（秒）
     */
    public int timeOutSeconds;
    /**
     * Gson 转换器
     */
    public Gson converterGson;
    /**
     * 是否信任任意证书 default 默认不信任
     */
    public boolean isTrustAllCertificates;
    /**
     * 添加Interceptor拦截器 deafult 默认null
     */
    public List<Interceptor> interceptorsForAdd;

    /**
     * 插入Interceptor拦截器 deafult 默认null
     */
    public List<Interceptor> interceptorsForInsert;

    /**
     * 添加NetworkInterceptor拦截器 deafult 默认null
     */
    public List<Interceptor> networkInterceptorForAdd;

    /**
     * 插入NetworkInterceptor拦截器 deafult 默认null
     */
    public List<Interceptor> networkInterceptorForInert;


    /**
     * Returns the live list, not a copy, so adding to the result changes these options.
     */
    public List<Interceptor> getInterceptorsForAdd() {
        if (interceptorsForAdd == null) {
            interceptorsForAdd = new ArrayList<>();
        }
        return interceptorsForAdd;
    }


    public List<Interceptor> getInterceptorsForInsert() {
        if (interceptorsForInsert == null) {
            interceptorsForInsert = new ArrayList<>();
        }
        return interceptorsForInsert;
    }

    /**
     * Reading the public field directly can still give null; only the getters ensure a list
     * exists.
     */
    public List<Interceptor> getNetworkInterceptorForAdd() {
        if (networkInterceptorForAdd == null) {
            networkInterceptorForAdd = new ArrayList<>();
        }
        return networkInterceptorForAdd;
    }


    public List<Interceptor> getNetworkInterceptorForInert() {
        if (networkInterceptorForInert == null) {
            networkInterceptorForInert = new ArrayList<>();
        }
        return networkInterceptorForInert;
    }
}
