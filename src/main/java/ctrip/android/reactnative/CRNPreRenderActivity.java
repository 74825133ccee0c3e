/*
 * Shows a transparent placeholder first, then slides in the real CRN content after a delay read
 * from config. onCreate reads the delay and calls delayLoadPreRenderRunnable. That posts
 * loadPreRenderContent, which records the actual delay, sends UI-watch signals, clears the
 * pre-render flag, starts the container slide and calls restoreStateAfterAnim. That method checks
 * the status bar halfway through the slide. When the slide ends it corrects the current activity,
 * sends "preRenderViewDidShow" to React Native and, for a non-transparent background, converts the
 * window from translucent by reflection. The map-loaded callback and the translucent conversion
 * each set a flag, and whichever runs second turns the window translucent again. Lifecycle
 * overrides track whether the activity is paused or stopped.
 */
package ctrip.android.reactnative;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.ctrip.apm.uiwatch.CTUIWatch;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * crn 预渲染activity，对CRNBaseActivity功能和逻辑扩展
 *
 */
public class CRNPreRenderActivity extends CRNBaseActivity implements OnCRNBaiduMapLoaded {
    public static ChangeQuickRedirect changeQuickRedirect;

    //透明占位view
    protected FrameLayout   mTransparentView;
    // 预渲染真实显示延时时间
    protected long          mPreRenderDelayMS     = -1;
    //加载预渲染 Activity 的时间
    protected long          mEntryTimeMills;
    //实际预渲染延时时长
    private long            mRealPreRenderDelayMS = -1;
    // 是否为预加载状态，在加载CRN时为true，在预加载结束之后置为false
    private boolean         isPreRendering        = true;
    // Activity是否已经在Pause或者Stop状态下
    private boolean         isActivityPausedOrStoped;
    // 百度地图是否已加载
    private boolean         mBaiduMapViewLoadedOn;
    // convertFromTranslucent 方法是否已经被调用
    private boolean         mConvertFromTranslucentDone;
    // 是否需要跳过UIWatch
    private boolean         mNeedToSkipUIWatch    = true;

    @Override
    public void loadComponentViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27149, new Class[0], void.class).isSupported) {
            return;
        }
        super.loadComponentViews();
        // The placeholder is made visible so the container takes its two-child offset layout path.
        // The slide is vertical when the URL slides from the bottom and horizontal otherwise.
        mTransparentView = (FrameLayout) findViewById(R.id.transparent_temp_fl);
        //设置预渲染标识
        mCRNContainerLayout.setSupportPreRender(true);
        mCRNContainerLayout.setHorizontalSlide(!mCRNURL.isSlidingFromBottom());
        mTransparentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27145, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // With no URL, nothing is scheduled and isPreRendering stays true.
        if (mCRNURL == null || TextUtils.isEmpty(mCRNURL.urlStr)) {
            return;
        }

        mBaiduMapViewLoadedOn = false;
        mConvertFromTranslucentDone = false;

        //获取预加载时间，设置数据
        mPreRenderDelayMS = CRNConfig.getPreRenderDelayMS(mCRNURL.urlStr);
        //检查容器错误，当前aty是否正常，判断是否加载到正确的模块
        delayLoadPreRenderRunnable();
    }

    /**
     * 预加载真实内容
     */
    public void delayLoadPreRenderRunnable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27151, new Class[0], void.class).isSupported) {
            return;
        }
        // After a container error or with no URL, pre-rendering ends at once and no content load
        // is scheduled.
        if (mLoadContainerError || mCRNURL == null) {
            //加载crn模块错误、加载mCRNURL为空，不进行预渲染
            isPreRendering = false;
            return;
        }
        //记录预渲染真实内容加载时间
        mEntryTimeMills = System.currentTimeMillis();
        //延时加载真实页面
        ThreadUtils.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27164, new Class[0], void.class).isSupported) {
                    return;
                }
                loadPreRenderContent();
            }
        }, mPreRenderDelayMS);
    }

    /**
     * 加载真实页面内容
     */
    private void loadPreRenderContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27152, new Class[0], void.class).isSupported) {
            return;
        }
        // Example: entry at 1000 ms and run at 1320 ms give 320, which may differ from the
        // configured delay because of scheduling.
        mRealPreRenderDelayMS = System.currentTimeMillis() - mEntryTimeMills;

        //检测uiwatch加载加载时间
        CTUIWatch.L().W(this, this, getClass().getName(), false, false);
        // The activity shadow gets its resume callback only now, when the content is actually
        // shown.
        if (crnActivityShadow != null) {
            //生命周期监测
            crnActivityShadow.onResume(this);
        }
        // Cleared before the slide starts, so isPreRendering() reports false from this point on.
        isPreRendering = false;
        //滑动动画
        mCRNContainerLayout.slide2CorrectPosition(CRNContainerLayout.SLIDE_DURATION);
        //设置动画延时
        restoreStateAfterAnim(CRNContainerLayout.SLIDE_DURATION);
        //uiwatch页面加载完成信号监测
        CTUIWatch.L().Y(this, this, getClass().getName());
        // From here on needToSkipUIWatch() returns false.
        mNeedToSkipUIWatch = false;
    }

    /**
     * 在动画播放完后一段时间回复状态，修复activity状态
     */
    private void restoreStateAfterAnim(int delayMS) {
        if (PatchProxy.proxy(new Object[]{new Integer(delayMS)}, this, changeQuickRedirect, false, 27154, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        //延时检查 statueBar样式，延时时间是动画时间的一半
        ThreadUtils.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27165, new Class[0], void.class).isSupported) {
                    return;
                }
                checkStatusBar();
            }
        }, delayMS / 2);

        //动画结束后执行
        ThreadUtils.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27166, new Class[0], void.class).isSupported) {
                    return;
                }
                // The current activity is corrected only while this activity is not paused or
                // stopped and an activity shadow exists.
                if (!isActivityPausedOrStoped && null != mActivityShadow) {
                    CRNConfig.getContextConfig().correctCurrentActivity(CRNPreRenderActivity.this);
                }

                // 通知react native
                if (CRNInstanceManager.isReactInstanceReady(getReactInstanceManager())) {
                    CRNInstanceManager.emitDeviceEventMessage(getReactInstanceManager(),"preRenderViewDidShow", Arguments.createMap());

                }
                //非透明背景时恢复activity的不透明状态
                if (!mCRNURL.needTransparentBackground()) {
                    restoreLastActivityStopState();
                }
            }
        }, delayMS);
    }

    /**
     * 检查statueBar的样式
     */
    private void checkStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27153, new Class[0], void.class).isSupported) {
            return;
        }
        // The default style is applied unless the React status bar module has already set one. The
        // module's set and delay flags are then reset so the next page starts fresh. Without a
        // React context, the default is applied directly.
        if ((getReactInstanceManager() != null) && (getReactInstanceManager().getCurrentReactContext() != null)) {
            StatusBarModule statusBarModule = getReactInstanceManager().getCurrentReactContext().getNativeModule(StatusBarModule.class);
            if (!statusBarModule.isAreadlySet()) {
                setDefaultStatusBarStyle();
            }
            statusBarModule.setAreadlySet(false);
            statusBarModule.setDelaySet(false);
        } else {
            setDefaultStatusBarStyle();
        }
    }

    /**
     * 将activity从透明状态恢复
     */
    private void restoreLastActivityStopState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27155, new Class[0], void.class).isSupported) {
            return;
        }
        // Calls the hidden Activity.convertFromTranslucent by reflection; a failure is only
        // printed.
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(this);
        } catch (Throwable t){
            t.printStackTrace();
        }
        // Set even when the reflective call failed, so a later map-loaded callback still converts
        // the window.
        mConvertFromTranslucentDone = true;
        // If the map has already loaded, the window is turned translucent again now; otherwise
        // onCRNBaiduMapLoaded does it later.
        if (mBaiduMapViewLoadedOn){
            convertActivityToTranslucent();
        }

    }

    /**
     * 设置默认statusBar样式
     */
    public void setDefaultStatusBarStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27150, new Class[0], void.class).isSupported) {
            return;
        }
        // Dark status bar icons are turned off and the bar is painted black.
        CtripStatusBarUtil.setStatusBarLightMode(this, false);
        CtripStatusBarUtil.setStatusBarColor(this, Color.BLACK);
    }

    /**
     * @return 预渲染真实显示延时时间
     */
    @Override
    public long getPreRenderDelayMS() {
        return mPreRenderDelayMS;
    }

    //实际预渲染延时时长
    @Override
    public long getRealPreRenderDelayMS() {
        return mRealPreRenderDelayMS;
    }

    @Override
    public boolean isPreRendering() {
        return isPreRendering;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27146, new Class[0], void.class).isSupported) {
            return;
        }
        // If super.onResume throws, the exception is swallowed and Activity's mCalled is set to
        // true by reflection, so the framework's check that super was called passes.
        try {
            super.onResume();
        } catch (Exception exception) {
            try {
                Field called = Activity.class.getDeclaredField("mCalled");
                called.setAccessible(true);
                called.set(this, Boolean.TRUE);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Cleared on both the normal path and the exception path.
        isActivityPausedOrStoped = false;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27147, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        // Read by the post-animation step to skip correcting the current activity.
        isActivityPausedOrStoped = true;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27148, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
        // A stop marks the activity inactive just as a pause does.
        isActivityPausedOrStoped = true;
    }

    /**
     * 判断PreRender UIWatch 是否需要跳过
     */
    @Override
    public boolean needToSkipUIWatch() {
        // Reports true until loadPreRenderContent has finished.
        return mNeedToSkipUIWatch;
    }

    @Override
    public void onCRNBaiduMapLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27156, new Class[0], void.class).isSupported) {
            return;
        }
        // The flag is set and checked inside the posted runnable, alongside
        // restoreLastActivityStopState. Whichever of the two runs second does the conversion.
        ThreadUtils.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27167, new Class[0], void.class).isSupported) {
                    return;
                }
                mBaiduMapViewLoadedOn = true;
                if (mConvertFromTranslucentDone) {
                    convertActivityToTranslucent();
                }
            }
        });
    }

    private void convertActivityToTranslucent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27157, new Class[0], void.class).isSupported) {
            return;
        }
        // API 21 and above use the two-argument hidden method with the activity's options; older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertActivityToTranslucentAfterL(this);
        } else {
            convertActivityToTranslucentBeforeL(this);
        }
    }

    private void convertActivityToTranslucentAfterL(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27159, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            // The listener class is found by its simple name among Activity's nested classes; the
            // last match is used.
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // A null listener is passed, and every Throwable in this block is ignored without
            // logging.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }

    private void convertActivityToTranslucentBeforeL(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27158, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;

            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            convertToTranslucent.setAccessible(true);
            // The null is wrapped in an Object[] so the varargs invoke receives one null argument
            // instead of a null argument array.
            convertToTranslucent.invoke(activity, new Object[]{null});
        } catch (Throwable t) {
        }
    }

}
