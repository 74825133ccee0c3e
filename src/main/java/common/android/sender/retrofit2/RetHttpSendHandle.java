/*
 * Routes Retrofit requests through one shared instance that also keeps several caches. It holds
 * maps of Retrofit and OkHttp builders and of created ApiService objects keyed by base URL, plus a
 * list of URLs marked as running. sendRequest builds a RetBaseObserver from the given options, or
 * from the default options when null. It then moves the observable onto the io scheduler, delivers
 * results on the Android main thread, and subscribes. init should supply the default options
 * before use; otherwise getDefaultOptions lazily builds one from an empty
 * RetSenderOptions.Builder.
 */
package common.android.sender.retrofit2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.Stream;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.callback.IRetSenderCallback;
import common.android.sender.retrofit2.model.IRetResponse;
import common.android.sender.retrofit2.model.RetSenderOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 请求发送处理
 * 缓存 ApiService 以及正在请求的 URL
 */
public final class RetHttpSendHandle {

    /**
     * retrofit Timeout
     */
    public static final int DEFAULT_TIMEOUT_CONNECT = 10;
    public static final int DEFAULT_TIMEOUT = 10;
    public static final int DEFAULT_DEBUG_TIMEOUT = 30;


    // 使用Service静态内部类实现单例模式
    public static class SingletonHolder {
        /**
         * The holder class is initialised only on the first instance() call, and JVM class
         * initialisation guarantees that INSTANCE is created exactly once.
         */
        private static final RetHttpSendHandle INSTANCE = new RetHttpSendHandle();

        private SingletonHolder() {
        }
    }


    /**
     * getInstance()
     */
    public static RetHttpSendHandle instance() {
        return RetHttpSendHandle.SingletonHolder.INSTANCE;
    }


    /*** 缓存Create的 Service */
    private final HashMap<Object, Object> cacheApiService;
    /*** 默认 RetSenderOptions **/
    private RetSenderOptions defaultOptions;
    /*** 缓存 BuilderService */
    public final HashMap<Object, Retrofit.Builder> cacheRetrofitBuilder;
    /*** 缓存 OkHttpClientBuilder */
    public final HashMap<Object, OkHttpClient.Builder> cacheOkHttpClientBuilder;
    /*** 正在请求的 URL 列表 **/
    private List<String> serviceRunningList;


    /**
     * Constructor
     */
    public RetHttpSendHandle() {
        // cacheApiService is read and written only through synchronized methods. createService
        // reads cacheRetrofitBuilder by base URL, so callers must put a builder there first for
        // the cached path to work.
        cacheApiService = new HashMap<>();
        cacheRetrofitBuilder = new HashMap<>();
        cacheOkHttpClientBuilder = new HashMap<>();
    }


    /**
     * 防空指针
     */
    public void checkAndCreateRunningList() {
        if (serviceRunningList == null) {
            // Created on first putRunning. The synchronized wrapper makes each contains, add and
            // remove call atomic on its own, but not a contains-then-add pair.
            serviceRunningList = Collections.synchronizedList(new LinkedList<>());
        }
    }


    /**
     * 清除所有缓存的 ApiService
     */
    public synchronized void clearCacheApiService() {
        cacheApiService.clear();
    }


    /**
     * @see Observable#compose(ObservableTransformer) Observable compose
     */
    public final <T> Observable<T> compose(Observable<T> observable) {
        return observable.compose(getObservableTransformer());
    }


    /**
     * @see #createService(Retrofit.Builder, Class, String) 自定义方法
     */
    public final <ApiService> ApiService createService(Retrofit.Builder builderOr,
            @NonNull Class<ApiService> apiServiceClass, String baseUrl) {
        // A builder passed in is used as given and its service is not cached. Only when builderOr
        // is null is the builder looked up from cacheRetrofitBuilder by baseUrl.
        Retrofit.Builder builder = builderOr;
        boolean cache = false;
        if (builder == null) {
            builder = cacheRetrofitBuilder.get(baseUrl);
            cache = true;
        }
        // With no supplied builder and no cached builder for baseUrl, the method returns null
        // instead of building anything.
        if (builder == null && cache) {
            return null;
        }
        // Each call builds a new Retrofit and a new service proxy. A cached service is overwritten
        // rather than reused, so callers check getCacheApiService first.
        ApiService apiService = builder.build().create(apiServiceClass);

        if (cache && apiService != null) {
            putCacheApiService(baseUrl, apiService);
        }
        return apiService;
    }


    /**
     * 获取缓存的Service
     *
     * @param baseUrl baseUrl 缓存Retrofit与ApiService
     */
    public synchronized <ApiService> ApiService getCacheApiService(Object baseUrl) {
        Object data = cacheApiService.get(baseUrl);
        // The cast is unchecked. A wrong ApiService type fails only where the caller assigns the
        // result, not here.
        return data == null ? null : (ApiService) data;
    }


    /**
     * 获取缓存的ApiService 的 keys
     *
     * @param key key
     */
    @SuppressWarnings("SameParameterValue")
    public synchronized List<Object> getCacheApiServiceKeys(String key) {
        return Stream.of(cacheApiService).<Object>map(entry -> {
            Object data = entry == null ? null : entry.getKey();
            //noinspection ConstantConditions
            if (data == null || !(data instanceof String)) {
                return null;
            }
            String baseUrl = (String) data;
            if (baseUrl != null && baseUrl.startsWith(key)) {
                return baseUrl;
            }
            return null;
        }).filter(e -> e != null).toList();
    }


    /**
     * 获取默认 RetSenderOptions
     */
    public RetSenderOptions getDefaultOptions() {
        if (defaultOptions == null) {
            // Built only when init was never called, so later calls return this same instance.
            defaultOptions = new RetSenderOptions.Builder().build();
        }
        return defaultOptions;
    }


    /**
     * @see #compose(Observable) 自定义方法
     */
    public final <T> ObservableTransformer<T, T> getObservableTransformer() {
        // Upstream work runs on the io scheduler and downstream callbacks run on the main thread,
        // so callbacks can touch views.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * @see #getObserver(Context, RetSenderOptions, IRetSenderCallback) 自定义方法
     */
    public final <T extends IRetResponse> RetBaseObserver<T> getObserver(@NonNull Context context,
            RetSenderOptions options, IRetSenderCallback<T> callback) {
        return new RetBaseObserver<>(context, warpOptions(options), callback);
    }


    /**
     * 根据是否显示加载框, 获取 RetSenderOptions
     */
    public RetSenderOptions getSenderOptions(boolean showProgress) {
        // If the default already has the requested flag, the shared default is returned unchanged.
        // Otherwise a copy is built with only showProgressDialog changed.
        if (getDefaultOptions().showProgressDialog() != showProgress) {
            return getDefaultOptions().newBuilder().showProgressDialog(showProgress).build();
        }
        return getDefaultOptions();
    }


    /**
     * 初始化
     */
    public final void init(RetSenderOptions options) {
        // Replaces any default previously built lazily. Options already passed to existing
        // observers are unaffected.
        defaultOptions = options;
        ObjectHelper.requireNonNull(options, "Default RetSenderOptions is null");
    }


    /**
     * 判断URl是否存在 {@link RetHttpSendHandle#serviceRunningList serviceRunningList}
     */
    public boolean isRunning(@NonNull String url) {
        // A list that was never created, or an empty one, counts as not running without locking.
        // Exceptions from contains are logged and reported as false.
        if (serviceRunningList == null || serviceRunningList.isEmpty()) {
            return false;
        }
        try {
            return serviceRunningList.contains(url);
        } catch (Exception e) {
            Logger.d(e);
        }
        return false;
    }


    /**
     * 删除所有url {@link RetHttpSendHandle#serviceRunningList serviceRunningList}
     */
    @SuppressWarnings("WeakerAccess")
    public void putAllStop() {
        if (serviceRunningList == null || serviceRunningList.isEmpty()) {
            return;
        }
        try {
            // Forgets all running URLs at once. No request is cancelled; only the bookkeeping is
            // cleared.
            serviceRunningList.clear();
        } catch (Exception e) {
            Logger.d(e);
        }
    }


    /**
     * 缓存  {@link RetHttpSendHandle#cacheApiService cacheApiService}
     */
    public synchronized void putCacheApiService(Object baseUrl, Object apiService) {
        cacheApiService.put(baseUrl, apiService);
    }


    /**
     * 缓存指定url {@link RetHttpSendHandle#serviceRunningList serviceRunningList}
     */
    public void putRunning(@NonNull String url) {
        checkAndCreateRunningList();
        try {
            // A URL that is already listed is not added again, so one putStop call removes it.
            if (serviceRunningList.contains(url)) {
                return;
            }
            serviceRunningList.add(url);
        } catch (Exception e) {
            Logger.d(e);
        }
    }


    /**
     * 删除指定url {@link RetHttpSendHandle#serviceRunningList serviceRunningList}
     */
    public void putStop(@NonNull String url) {
        if (serviceRunningList == null || serviceRunningList.isEmpty()) {
            return;
        }
        try {
            // Removes the first matching entry only; a URL that is absent is ignored.
            serviceRunningList.remove(url);
        } catch (Exception e) {
            Logger.d(e);
        }
    }


    /**
     * 移除指定的ApiService
     */
    public synchronized void removeCacheApiService(Object baseUrl) {
        cacheApiService.remove(baseUrl);
    }


    /**
     * 移除指定的ApiService
     */
    public synchronized void removeCacheApiServices(List<Object> baseUrls) {
        if (baseUrls == null || baseUrls.isEmpty()) {
            return;
        }

        // Keys that are not present are skipped silently by HashMap.remove.
        Stream.of(baseUrls).forEach(cacheApiService::remove);
    }


    /**
     * 发送请求
     *
     * @see #sendRequest(Context, RetSenderOptions, Observable, IRetSenderCallback) 自定义方法
     */
    public final <T extends IRetResponse> void sendRequest(@NonNull Context context,
            Observable<T> observable, IRetSenderCallback<T> callback) {
        // Passing null options makes warpOptions fall back to the default options.
        sendRequest(context, null, observable, callback);
    }


    /**
     * @see #subscribe(Context, RetSenderOptions, Observable, IRetSenderCallback) 自定义方法
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final <T extends IRetResponse> void subscribe(@NonNull Context context,
            RetSenderOptions options, @NonNull Observable<T> observable,
            IRetSenderCallback<T> callback) {

        // No scheduler change is applied here, so the observable runs on whatever schedulers it
        // already has, unlike sendRequest.
        observable.subscribe(new RetBaseObserver(context, warpOptions(options), callback));
    }


    /**
     * 获取默认RetSenderOptions, 判空
     *
     * @see #sendRequest(Context, RetSenderOptions, Observable, IRetSenderCallback) 自定义方法
     * @see #subscribe(Context, RetSenderOptions, Observable, IRetSenderCallback) 自定方法
     */
    public final RetSenderOptions warpOptions(RetSenderOptions options) {
        // Null selects the shared default; any other value is used as given, with no merge with
        // the default.
        return options == null ? getDefaultOptions() : options;
    }


    /**
     * 发送请求
     */
    @SuppressWarnings("rawtypes")
    public final <T extends IRetResponse> void sendRequest(@NonNull Context context,
            RetSenderOptions options, Observable<T> observable, IRetSenderCallback<T> callback) {
        // The observer is created first so that the options are settled before subscribe starts
        // the request on the io thread.
        RetBaseObserver observer = getObserver(context, options, callback);
        @SuppressWarnings("unchecked")
        Observable<T> composed = (Observable<T>) compose(observable);
        composed.subscribe(observer);
    }
}
