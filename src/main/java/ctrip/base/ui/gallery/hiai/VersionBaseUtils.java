/*
 * Wraps the HiAI vision service for image super-resolution. init stores the application context
 * and starts the VisionBase connection through ConnectManager, isBarCodeSupported probes the
 * device by preparing a BarcodeDetector, and startSR runs the enhancement on a new thread and
 * reports through ImageResultListener. isImageSizeSupport and isMCDConfigSupportSR gate the
 * feature on the HWSRConfig mobile config, which getHWSRMCDConfigModel reads afresh on each call.
 * The static support flag and context are shared across calls, and startSR builds its engine from
 * the context that only init sets. Each public method first lets an installed patch take over,
 * skipping its own body when the PatchProxy result reports isSupported.
 */
package ctrip.base.ui.gallery.hiai;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.huawei.hiai.vision.barcode.BarcodeDetector;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.image.sr.ImageSuperResolution;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.sr.SuperResolutionConfiguration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class VersionBaseUtils {
    /**
     * Patch redirect read by every PatchProxy.proxy call in this class; when a patch is installed
     * and the proxy reports isSupported, the patched result is used and the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "VersionBaseUtils";

    /**
     * Set only by init and read through getContext, which startSR uses to build the
     * super-resolution engine; it stays null until init runs.
     */
    private static Context mContext;

    /* -1: not checked yet; 0: supported; 1: not supported */
    private static int isBarCodeSupported = -1;

    static Context getContext() {
        return mContext;
    }

    public static Context getApplicationContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 31920, new Class[]{});
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        // Reads the application from FoundationContextHolder rather than mContext, so this works
        // before init; isBarCodeSupported relies on that.
        return FoundationContextHolder.getApplication();
    }

    /**
     * Shape the HWSRConfig JSON is parsed into; isImageSizeSupport treats minWidth and minHeight
     * as an unordered pair, so their order in the config does not matter.
     */
    public static class HWSRMCDConfigModel {
        public boolean isOpen;
        public int minWidth;
        public int minHeight;
    }

    /**
     * Reads the "HWSRConfig" mobile config, falling back to a closed default.
     */
    public static HWSRMCDConfigModel getHWSRMCDConfigModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 31922, new Class[]{});
        if (proxyResult.isSupported) {
            return (HWSRMCDConfigModel) proxyResult.result;
        }
        HWSRMCDConfigModel mcdConfigModel;
        try {
            // Any failure in reading or parsing the config is caught here and turns into the
            // closed default below.
            String hwsrConfig = CtripMobileConfigManager.getMobileConfigModelByCategory("HWSRConfig").configContent;
            mcdConfigModel = JSON.parseObject(hwsrConfig, HWSRMCDConfigModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception");
            mcdConfigModel = null;
        }

        // A null parse result and a caught exception both end here: the feature is reported closed
        // with 300 by 300 minimums, so callers never receive null.
        if (mcdConfigModel == null) {
            Log.e(TAG, "mcdConfigModel == null");
            mcdConfigModel = new HWSRMCDConfigModel();
            mcdConfigModel.isOpen = false;
            mcdConfigModel.minWidth = 300;
            mcdConfigModel.minHeight = 300;
        }

        return mcdConfigModel;
    }

    public static void init() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 31921, new Class[]{}).isSupported) {
            return;
        }

        // Resets the cached support state so the next startSR does not fail fast on an unsupported
        // probe seen before this init.
        isBarCodeSupported = -1;
        mContext = getApplicationContext();
        try {
            // Connection progress reaches ConnectManager through its callback, and startSR later
            // checks and waits on that same manager; a failure is logged as an event carrying the
            // exception text instead of being thrown.
            VisionBase.init(mContext, ConnectManager.getInstance().getmConnectionCallback());
            UBTLogUtil.logAction("o_huawei_hiai_call", new HashMap());
        } catch (Exception e) {
            Map<String, Object> map = new HashMap<>();
            map.put("reason", e + "");
            UBTLogUtil.logAction("o_huawei_hiai_call_error", map);
        }
    }

    /**
     * Probes on every call by preparing and releasing a BarcodeDetector rather than reading the
     * cached flag: prepare() returning 0 stores 0 (supported), any other value or an exception
     * stores 1. The logged isSupported value uses the opposite encoding, "1" for supported.
     */
    @SuppressWarnings("unused")
    public static boolean isBarCodeSupported() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 31924, new Class[]{});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        try {
            BarcodeDetector barcodeDetector = new BarcodeDetector(getApplicationContext());
            isBarCodeSupported = barcodeDetector.prepare() == 0 ? 0 : 1;
            barcodeDetector.release();
            Map<String, Object> map = new HashMap<>();
            map.put("isSupported", isBarCodeSupported == 0 ? "1" : "0");
            map.put("device_model", DeviceUtil.getDeviceModel());
            UBTLogUtil.logAction("o_huawei_hiai_support", map);
        } catch (Exception e) {
            Map<String, Object> map = new HashMap<>();
            map.put("reason", e + "");
            map.put("device_model", DeviceUtil.getDeviceModel());
            UBTLogUtil.logAction("o_huawei_hiai_support_error", map);
            e.printStackTrace();
            isBarCodeSupported = 1;
        }
        return isBarCodeSupported == 0;
    }


    /**
     * True only when the config is open and the image fits a band: the shorter side must be at
     * least the smaller minimum and at most 600, and the longer side strictly above the larger
     * minimum and at most 800. With minimums 300 by 300, 500x700 passes, 300x300 fails because 300
     * is not above 300, and 400x1000 fails because 1000 exceeds 800.
     */
    @SuppressWarnings("all")
    public static boolean isImageSizeSupport(int w, int h) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{w, h}, null, changeQuickRedirect, true, 31923, new Class[]{int.class, int.class});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        HWSRMCDConfigModel hwsrConfig = getHWSRMCDConfigModel();
        if (!hwsrConfig.isOpen) {
            return false;
        }

        // Orders the image sides so width and height may arrive in either orientation.
        int minDim = w;
        int maxDim = h;
        if (minDim >= maxDim) {
            int tmp = minDim;
            minDim = maxDim;
            maxDim = tmp;
        }


        int minW = hwsrConfig.minWidth;
        int minH = hwsrConfig.minHeight;
        int minSize;
        int maxSize;
        // Orders the config minimums the same way, so a 400 by 300 config compares 300 with the
        // shorter side and 400 with the longer.
        if (minW >= minH) {
            minSize = minH;
            maxSize = minW;
        } else {
            minSize = minW;
            maxSize = minH;
        }

        return minDim >= minSize && maxDim > maxSize && minDim <= 600 && maxDim <= 800;
    }

    /**
     * Reads the config fresh on each call, so a changed HWSRConfig takes effect without calling
     * init again.
     */
    public static boolean isMCDConfigSupportSR() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 31925, new Class[]{});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        return getHWSRMCDConfigModel().isOpen;
    }


    /**
     * Reports through the listener with a string code: "0" not supported, "-1" no connection after
     * waiting, "4" engine prepare failed, "1" null result, "2" nonzero result code, "3" result
     * without bitmap, "5" any exception; success receives the whole ImageResult. Only the early
     * "0" below is delivered on the caller's thread; every other callback arrives on the worker
     * thread, so listeners that touch views must switch threads themselves.
     */
    @SuppressWarnings("all")
    public static void startSR(final Bitmap mBitmap, final ImageResultListener mListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mBitmap, mListener}, null, changeQuickRedirect, true, 31926, new Class[]{Bitmap.class, ImageResultListener.class});
        if (proxyResult.isSupported) {
            return;
        }

        // The cached flag only serves to fail fast after a known unsupported probe; the -1 and 0
        // states still go to the worker, which probes again.
        if (isBarCodeSupported == 1) {
            mListener.failed("0");//not support
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31927, new Class[]{});
                if (proxyResult.isSupported) {
                    return;
                }

                // Start time for the success duration logged after the listener returns.
                long startTime = System.currentTimeMillis();
                try {
                    if (!isBarCodeSupported()) {
                        mListener.failed("0");//not support
                        return;
                    }

                    UBTLogUtil.logTrace("o_huawei_hiai_start_sr", new HashMap<String, Object>());

                    //连接超分服务
                    if (!ConnectManager.getInstance().isConnected()) {
                        // Blocks this worker until ConnectManager's wait returns; the isConnected
                        // check after it covers a wait that ends still unconnected.
                        ConnectManager.getInstance().waitConnect();
                    }
                    if (!ConnectManager.getInstance().isConnected()) {
                        Log.e(TAG, "无法连接超分服务!");
                        mListener.failed("-1");
                        return;
                    }
                    //传递原始图片数据
                    Frame mFrame = new Frame();
                    mFrame.setBitmap(mBitmap);
                    // Uses the context stored by init, not getApplicationContext.
                    ImageSuperResolution imageSuperResolution = new ImageSuperResolution(getContext());
                    SuperResolutionConfiguration superResolutionConfiguration = new SuperResolutionConfiguration(3.0F, 30);
                    imageSuperResolution.setSuperResolutionConfiguration(superResolutionConfiguration);

                    ImageResult srResult;
                    // release runs in finally so the engine is freed both when prepare fails and
                    // returns early and when doSuperResolution throws.
                    try {
                        if (imageSuperResolution.prepare() != 0) {
                            mListener.failed("4");
                            return;
                        }

                        // Runs synchronously on this worker thread; the result is inspected only
                        // after the engine has been released.
                        srResult = imageSuperResolution.doSuperResolution(mFrame, null);
                    } finally {
                        imageSuperResolution.release();
                    }
                    if (srResult == null) {
                        Log.e(TAG, "超分结果为空 !");
                        mListener.failed("1");
                        return;
                    }
                    //检查超分结果
                    int resultCode = srResult.getResultCode();
                    // Checked before the bitmap, so a failed run reports "2" even if a bitmap came
                    // back.
                    if (resultCode != 0) {
                        Log.e(TAG, "运行超分失败!" + ", return : " + srResult.getResultCode());
                        mListener.failed("2");
                        return;
                    }
                    //检查超分结果中的图片
                    Bitmap srImage = srResult.getBitmap();
                    // A zero result code with no bitmap still counts as failure "3".
                    if (srImage == null) {
                        Log.e(TAG, "超分结果中图片为空 !");
                        mListener.failed("3");
                    } else {
                        //把超分后的图片数据返回
                        mListener.success(srResult);

                        // The duration covers probing, connecting, enhancement and the listener's
                        // own success handling.
                        long successTime = System.currentTimeMillis() - startTime;
                        Map<String, Object> map = new HashMap<>();
                        map.put("hiai_success_time", successTime);
                        UBTLogUtil.logTrace("o_huawei_hiai_time", map);
                    }
                } catch (Exception e) {
                    // Any exception from the steps above, including one thrown from a listener
                    // callback, is reported as "5".
                    mListener.failed("5");
                }
            }
        }).start();
    }

}
