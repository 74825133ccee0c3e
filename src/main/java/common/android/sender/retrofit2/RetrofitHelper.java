/*
 * Keeps three process-wide static HashMaps, created once in the static initializer, that cache
 * created services, Retrofit builders and OkHttp client builders by key.
 */
package common.android.sender.retrofit2;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Retrofit 构建辅助
 */
public class RetrofitHelper {


    /**
     * 缓存Create的 Service
     */
    public static final HashMap<Object, Object> cacheApiService;


    /*** 缓存 BuilderService */
    public static final HashMap<String, Retrofit.Builder> retrofitBuilderMap;
    /*** 缓存 OkHttpClient.Builder */
    public static final HashMap<String, OkHttpClient.Builder> okHttpClientBuilderMap;


    static {
        cacheApiService = new HashMap<>();
        retrofitBuilderMap = new HashMap<>();
        okHttpClientBuilderMap = new HashMap<>();
    }


    /**
     * Both with overloads return their argument unchanged.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder okHttpClient) {
        return okHttpClient;
    }


    public Retrofit.Builder with(Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder;
    }

}
