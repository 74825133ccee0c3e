package common.android.sender.retrofit2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.example.ebkdebug.netWork.DebugInterceptor;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.callback.IRetSenderCallback;
import common.android.sender.retrofit2.interceptor.RetInterceptor;
import common.android.sender.retrofit2.model.IRetResponse;
import common.android.sender.retrofit2.model.RetSenderOptions;

import io.reactivex.ObservableTransformer;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * 框架开放使用的功能提供
 * <p>
 * 框架的使用类, 调用框架的入口
 * 分析框架功能
 */
@SuppressWarnings({"WeakerAccess", "unchecked", "unused"})
public class RetHttpSend {


    /**
     * 创建默认的 {@link OkHttpClient.Builder OkHttpClient.Builder}
     *
     * @param openSSL 是否开启SSL 安全验证
     */
    public OkHttpClient.Builder createDefOkHttpClientBuilder(boolean openSSL) {
        // HttpLoggingInterceptor
        return RetSenderFoundation.createDefOkHttpClientBuilder(openSSL)
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new RetInterceptor())
                .addInterceptor(new DebugInterceptor());
    }


    /**
     * 创建默认的 {@link OkHttpClient.Builder OkHttpClient.Builder}, 不开启SSL 安全验证
     */
    public OkHttpClient.Builder getDefOkHttpClientBuilder() {
        // Same as createDefOkHttpClientBuilder with SSL verification turned off.
        return createDefOkHttpClientBuilder(false);
    }


    /**
     * 创建 {@code ApiService}, 如果 {@code Retrofit.Builder} 为空,
     * 则使用缓存的 {@code Retrofit.Builder}
     */
    public final <ApiService> ApiService createService(Retrofit.Builder builder,
            Class<ApiService> apiServiceClass, String baseUrl) {
        // With a null builder, baseUrl is used as the key of a cached Retrofit.Builder. The result
        // is null if none is cached.
        return RetHttpSendHandle.instance().createService(builder, apiServiceClass, baseUrl);
    }


    /**
     * 获取默认 {@link RetSenderOptions}
     */
    public RetSenderOptions getDefaultOptions() {
        return RetHttpSendHandle.instance().getDefaultOptions();
    }


    /**
     * 获取Transformer
     * <p>
     * In {@code obs.subscribeOn(schedlerA).observeOn(schedlerB)} , the upstream runs on the "schedlerA" and downstream runs on "schedlerB."
     */
    public <T> ObservableTransformer<T, T> getObservableTransformer() {
        return RetHttpSendHandle.instance().getObservableTransformer();
    }


    /**
     * 基础回调 通过默认 {@link RetSenderOptions RetSenderOptions}
     * 来创建 {@link #getObserver(Context, RetSenderOptions, IRetSenderCallback)}
     *
     * @param context  RFC Context,
     * @param callback 基础回调, {@link IRetSenderCallback IRetSenderCallback}
     * @param <T>      {@link IRetResponse IRetResponse}
     * @return {@link RetBaseObserver RetBaseObserver}
     */
    public <T extends IRetResponse> RetBaseObserver<T> getObserver(@NonNull Context context,
            IRetSenderCallback<T> callback) {
        // Uses the shared default options, lazily created unless init was called.
        return getObserver(context, getDefaultOptions(), callback);
    }


    /**
     * 基础回调
     *
     * @param context  RFC Context
     * @param options  RetSenderOptions
     * @param callback 基础回调, {@link IRetSenderCallback IRetSenderCallback}
     * @param <T>      {@link IRetResponse IRetResponse}
     * @return {@link RetBaseObserver RetBaseObserver}
     */
    public <T extends IRetResponse> RetBaseObserver<T> getObserver(@NonNull Context context,
            RetSenderOptions options, IRetSenderCallback<T> callback) {

        return RetHttpSendHandle.instance().getObserver(context, options, callback);
    }


    /**
     * 获取自定义Service
     *
     * @param apiServiceClass 自定义Service Class
     * @param baseUrl         自定义Service Base Url
     * @param key             自定义Service Cache key
     * @param <ApiService>    返回自定义 {@code ApiService}
     */
    public <ApiService> ApiService getService(Class<ApiService> apiServiceClass, String baseUrl, String key) {
        // A cache hit is returned as is, without checking that it matches apiServiceClass or
        // baseUrl.
        ApiService apiService = (ApiService) getService(key);

        if (apiService == null) {
            Retrofit.Builder builder = RetSenderFoundation.createDefRetrofitBuilder(
                    getDefOkHttpClientBuilder(), baseUrl);
            // Passing a builder makes createService build directly without caching. Caching is
            // done below under key.
            apiService = createService(builder, apiServiceClass, null);

            RetHttpSendHandle.instance().putCacheApiService(key, apiService);
            // The builder is kept under the same key. After reCreateService clears the services,
            // createService(null, cls, key) can rebuild from it.
            RetHttpSendHandle.instance().cacheRetrofitBuilder.put(key, builder);

            Logger.d("Create Service %s", baseUrl);
        }
        return apiService;
    }


    /**
     * 获取缓存的Service
     */
    public <ApiService> ApiService getService(Object key) {
        // Unchecked cast. A service of another type fails with ClassCastException where the caller
        // assigns it.
        return (ApiService) RetHttpSendHandle.instance().getCacheApiService(key);
    }


    /**
     * 重新创建 service {@code ApiService}
     */
    public void reCreateService() {
        // Clears only services. Cached Retrofit and OkHttp builders stay.
        RetHttpSendHandle.instance().clearCacheApiService();
    }
}
