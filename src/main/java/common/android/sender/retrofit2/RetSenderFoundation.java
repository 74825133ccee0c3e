package common.android.sender.retrofit2;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import common.android.sender.retrofit2.converter.RetGsonConverterFactory;
import common.android.sender.retrofit2.model.RetSenderFoundationOptions;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Shared state of the senders (application context, app version) and the builders of their
 * OkHttp clients and Retrofit instances.
 */
public class RetSenderFoundation {

    /**
     * This should hold the application context, since a static field keeps whatever it holds
     * alive.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static String appVersionName;

    public static int appVersionBuild;

    /**
     * Set by initSenderOptions; the builders use its timeout, Gson and interceptors.
     */
    public static RetSenderFoundationOptions options = new RetSenderFoundationOptions();

    private static final int DEFAULT_TIME_OUT_SECONDS = 30;

    public static void init(Context ctx) {
        context = ctx;
    }

    /**
     * Replaces the options as a whole, so interceptors from an earlier call are dropped. Builders
     * made earlier keep the values they already read.
     */
    public static void initSenderOptions(String baseUrl, int timeOutSeconds, boolean isTrustAllCertificates,
            Gson converterGson, Interceptor... interceptors) {
        RetSenderFoundationOptions newOptions = new RetSenderFoundationOptions();
        newOptions.baseUrl = baseUrl;
        newOptions.timeOutSeconds = timeOutSeconds;
        newOptions.isTrustAllCertificates = isTrustAllCertificates;
        newOptions.converterGson = converterGson;
        // An explicitly null varargs array is accepted and adds no interceptors.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                newOptions.getInterceptorsForAdd().add(interceptor);
            }
        }
        // The new options are assigned only after all of their fields are set.
        options = newOptions;
    }

    /**
     * A client builder with the options' timeout and interceptors; with useSSLClient the builder
     * takes RetSSLSocketClient's socket factory and host name check.
     */
    public static OkHttpClient.Builder createDefOkHttpClientBuilder(boolean useSSLClient) {
        // A value of zero or below falls back to 30 s; for example, 0 gives 30. The same value is
        // used for connect, read and write.
        int timeOut = options.timeOutSeconds > 0 ? options.timeOutSeconds : DEFAULT_TIME_OUT_SECONDS;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS);
        // OkHttp needs the trust manager that matches the socket factory. Without one, the client
        // keeps OkHttp's own TLS defaults.
        if (useSSLClient && RetSSLSocketClient.getTrustManager() != null) {
            builder.sslSocketFactory(RetSSLSocketClient.getSSLSocketFactory(), RetSSLSocketClient.getTrustManager())
                    .hostnameVerifier(RetSSLSocketClient.getHostnameVerifier());
        }
        // Interceptors are added in the order they were given to initSenderOptions, and OkHttp
        // runs application interceptors in that order.
        for (Interceptor interceptor : options.getInterceptorsForAdd()) {
            builder.addInterceptor(interceptor);
        }
        return builder;
    }

    /**
     * Uses the baseUrl argument, not options.baseUrl. Retrofit rejects a base URL whose path does
     * not end in "/".
     */
    public static Retrofit.Builder createDefRetrofitBuilder(OkHttpClient.Builder clientBuilder, String baseUrl) {
        // A Gson set in the options wins. Otherwise, each builder gets a fresh one from
        // RetJsonFactory.
        Gson gson = options.converterGson != null ? options.converterGson : RetJsonFactory.create();
        return new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(RetGsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
