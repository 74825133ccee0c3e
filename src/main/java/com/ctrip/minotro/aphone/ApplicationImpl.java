/*
 * Sets up the process when the application starts. attachBaseContext installs MultiDex, then
 * onCreate publishes the static context and initializes the map SDK. It then silences all Logger
 * output and configures the network sender, language defaults, image loader and path manager. The
 * context is stored first, so the initializers that follow can read a non-null value.
 */
package com.ctrip.minotro.aphone;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import androidx.multidex.MultiDex;

import com.chat.sender.EbkLoggingInterceptor;
import com.Hotel.MinoTro.sender.EbkSender;
import com.android.common.imageloader.PhotoGalleryFactory;
import com.android.common.utils.HttpUtils;
import com.baidu.android.pushservice.PushSettings;
import com.baidu.mapapi.SDKInitializer;
import com.ctrip.minotro.aphone.language.LanguageHelper;
import com.ctrip.minotro.aphone.manager.AppGlobal;
import com.ctrip.minotro.aphone.path.EBPathManager;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.AndroidLogAdapter;

import common.android.sender.retrofit2.RetJsonFactory;
import common.android.sender.retrofit2.RetSenderFoundation;

public class ApplicationImpl extends Application {
    /**
     * Null until onCreate assigns it; getContext() returns it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        RetSenderFoundation.context = this;
        SDKInitializer.initialize(this);///百度地图初始化
        ///--屏蔽Logger
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int logLevel, String tag) {
                return false;
            }
        });

        ///-- 测试环境:true  生产环境:false
        PushSettings.enableDebugMode(this, false);

        // Passes false as the debug flag to the sender options.
        initApiHost(false);
        LanguageHelper.setLanguageCode("");
        LanguageHelper.setLanguageFlag(false);

        // 初始化图片加载器
        PhotoGalleryFactory.initImageLoader(getApplicationContext());
        doNothing();

        // Built for its constructor's side effects; the instance is not kept.
        new EBPathManager();

    }

    /**
     * Hard-coded false; setupTestSslTrust branches on it.
     */
    public static boolean isTestEnv() {
        return false;
    }


    public static Context getContext() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
        // once onCreate starts.
        MultiDex.install(this);
    }




    /**
     * The SSL factory and version name are set before init, and reCreateService runs last so
     * EbkSender rebuilds its service with the options just set. Calling this again later applies a
     * new debug flag.
     */
    public static void initApiHost(boolean isDebug) {
        HttpUtils.setDefaultSSLSocketFactory();
        setupTestSslTrust();
        RetSenderFoundation.appVersionName = "2.30";
        // The context comes from AppGlobal, which reads FEbkBaseApplicationImpl.mContext or the
        // current activity, not the mContext field assigned in onCreate.
        RetSenderFoundation.init(AppGlobal.getApplicationContext());
        RetSenderFoundation.initSenderOptions("https://m.booking-app.example/restapi/soa2/",
                10, isDebug, RetJsonFactory.create(), new EbkLoggingInterceptor());
        EbkSender.instance().reCreateService();
    }

    /**
     * 根据当前环境决定单向HTTPS访问时是否信任所有服务端证书
     */
    private static void setupTestSslTrust() {

        if (ApplicationImpl.isTestEnv()) {
            HttpUtils.setTrustAllCertificates4HttpsURLConnection();

        }
    }

    private void doNothing() {
    }
}
