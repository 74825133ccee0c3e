/*
 * Handles the lifecycle, key, menu and touch callbacks that a CtripBaseActivity passes on, and
 * keeps per-page data for that activity. onCreate restores the page's CacheBean from saved state,
 * or rebuilds it reflectively from a class name. It then reads a page model and a pending business
 * request from the intent extras. onResume sends that pending request once the activity supplies
 * server interfaces. onActivityResumed logs the page view and a throttled active-app metric.
 * onFinish drops the cached page data and detaches the data-read threads whose tokens sit in
 * tokenList. The static provider list, resume flag and timestamp are shared by every instance, and
 * the registered providers receive onCreate, onActivityCreated and onActivityResumed in the order
 * they were registered.
 */
package ctrip.android.component;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ctrip.minotro.common.device.event.IDeviceIdListener;

import ctrip.android.basebusiness.activity.ActivityShadow;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.DataReadThread;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.basebusiness.utils.Tick;
import ctrip.android.bus.Bus;
import ctrip.android.component.dialog.CtripActivityBusinessProvider;
import ctrip.android.minotro.crn.loading.CtripBaseDialogFragmentV2;
import ctrip.android.sotp.CtripServerManager;
import ctrip.base.component.CtripBaseFragment;
import ctrip.android.ubt.CtripActionLogUtil;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.foundation.ubt.UBTPageInfo;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Instance fields hold the state of one page, while the static fields are shared by every instance
 * in the process.
 */
public class CtripActivityShadow implements ActivityShadow {

    /**
     * Set in onActivityResumed and cleared in onActivityStopped, so it reflects whichever of those
     * calls ran last across all activities.
     */
    public static boolean hasResumedActivity = false;
    /**
     * Time of the last o_active_app report. Zero means nothing has been reported yet, which forces
     * the first resume to report.
     */
    private static long lastRecordTimestamp = 0;
    /**
     * Built from the intent in onCreate, then sent and set back to null in onResume once server
     * interfaces exist. supportBaseDataByType(1) also returns it.
     */
    public CtripBussinessExchangeModel mCtripBussinessExchangeModel;

    /**
     * Created lazily and never pruned here. Providers are called in insertion order, and one added
     * twice is called twice.
     */
    public static List<CtripActivityBusinessProvider> businessProviderList;
    /**
     * Synchronizing on the class keeps two callers from each creating the list. A null provider is
     * not stored but is still logged.
     */
    public static synchronized void addActivityBusinessProvider(CtripActivityBusinessProvider provider) {
        if (provider != null) {
            if (businessProviderList == null) {
                businessProviderList = new ArrayList();
            }
            businessProviderList.add(provider);
        }
        LogUtil.d("addActivityBusinessProvider:"+provider);
    }

    @Override
    public ArrayList<String> getDialogFragmentTags() {
        return dialogFragmentTags;
    }

    /**
     * Holds the page model read from the intent extras in onCreate.
     */
    private CtripPageExchangeModel mBaseExchangeModel;//Activity之间传递的简单模型

    public long getFirstRenderTime() {
        return firstRenderTime;
    }

    public long getStartLoadTime() {
        return startLoadTime;
    }

    public void useDefalutDisplayMetrics(boolean isUse) {
        useDefaultDisplayTime = isUse;
    }
    public static final String FAST_DIALOG_ACTION = "ctrip.android.fast.dialog.action";
    public static final String FORCE_UPDATE_ACTION = "ctrip.android.force.update.action";
    public static final String IDENTIFY_ACTION = "ctrip.android.identify.action";
    public static final String IN_APP_NOTIFICATION = "ctrip.android.app.notification";
    public static final String IN_APP_NOTIFICATION_CANCLE = "ctrip.android.app.notification.cancle";

    /**
     * On a back press these tags are checked from the newest to the oldest.
     */
    public ArrayList<String> dialogFragmentTags = new ArrayList<String>();
    /**
     * Reset in onResume and set once any CtripBaseFragment has saved its record, so repeated
     * goHome calls save only once per resume.
     */
    private boolean bIsUserRecordSaved = false;//标识此宿主是否已经执行过保存现场的操作

    @Override
    public void goHome(CtripBaseActivity act,int home) {
        // Fragments save their record before the Bus call navigates home.
        saveUserRecord(act);//保存现场
        Bus.callData(act, "common/base_goHome", new Integer(home));
    }

    /**
     * supportBaseDataByType(2) also returns this list.
     */
    public ArrayList<String> tokenList = new ArrayList<>();	// 开启异步的token集合，用于页面finish的时候关闭异步
    /**
     * Only onActivityDestroyed reads this flag, while onFinish removes the CacheBean whatever its
     * value.
     */
    protected boolean mNeedRemoveCacheBean = false; //为true时，页面销毁时，需要将CacheBean从全局缓存中删除
    @Override
    public void setNeedRemoveCacheBean(boolean isNeedRemove) {
        mNeedRemoveCacheBean = isNeedRemove;
    }

    @Override
    public boolean onKeyDown(CtripBaseActivity act, int keyCode, KeyEvent event) {
        // Other keys return false, so the activity's default handling still runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Fragment fragment = null;
            int tagCount = dialogFragmentTags.size();
            if (tagCount > 0) {
                // Walks from the last tag back to the first. For example, with tags [a, b] where b
                // is no longer in the manager, fragment a is found.
                for (int i = tagCount - 1; i >= 0; i--) {
                    String tag = dialogFragmentTags.get(i);
                    fragment = act.getSupportFragmentManager().findFragmentByTag(tag);
                    if (fragment != null) {
                        break;
                    }
                }
            }
            // A found dialog always consumes the back press, so a dialog that is not backable
            // blocks back navigation without closing.
            if (fragment != null) {
                if (fragment instanceof CtripBaseDialogFragmentV2) {
                    CtripBaseDialogFragmentV2 baseDF = (CtripBaseDialogFragmentV2) fragment;
                    if (baseDF.bIsBackable) {
                        CtripFragmentExchangeController.removeFragment(act.getSupportFragmentManager(), fragment);
                    }
                }
                return true;
            } else if (act.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                CtripActionLogUtil.logCode("c_back");
                act.finishCurrentActivity();
                return true;
            } else {
                // popBackStackImmediate can throw IllegalStateException after state has been
                // saved. The error is logged, and the key is still reported as handled.
                try {
                    act.getSupportFragmentManager().popBackStackImmediate();
                } catch (Exception e) {
                    LogUtil.e("CtripActivityShadow","onKeyDown getSupportFragmentManager ", e);
                }
                return true;
            }
        }
        return false;
    }

    private static IDeviceIdListener sDeviceListener;

    public static void setDeviceIdListener(IDeviceIdListener listener) {
        sDeviceListener = listener;
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is forwarded to the listener if one is set.
        if (sDeviceListener != null) {
            sDeviceListener.onDispatchTouchEvent(ev);
        }
    }

    @Override
    public Object supportBaseDataByType(int type) {
        // Type 1 gives the pending business model, type 2 gives the token list, and any other
        // value gives null.
        if (type == 1) {
            return mCtripBussinessExchangeModel;
        } else if (type == 2) {
            return tokenList;
        } else {
            return null;
        }
    }

    @Override
    public void onWindowFocusChanged(CtripBaseActivity act, boolean hasFocus) {
    }


    @Override
    public void onActivityDestroyed(CtripBaseActivity act) {
        // The page CacheBean is removed here only when setNeedRemoveCacheBean(true) was called.
        CacheBean cacheBean = act.mViewData;
        if (cacheBean != null && mNeedRemoveCacheBean)
            CtripPageExchangeModel.removePageCacheBean(cacheBean);

    }

    @Override
    public void onActivityPaused(CtripBaseActivity act) {

    }

    @Override
    public void onPrepareOptionsMenu(CtripBaseActivity act, Menu menu) {
        Bus.callData(act, "common/base_onPrepareOptionsMenu", menu);
    }

    @Override
    public void onOptionsMenuClosed(CtripBaseActivity act, Menu menu) {
        Bus.callData(act, "common/base_onOptionsMenuClosed", menu);
    }

    @Override
    public void onCreateOptionsMenu(CtripBaseActivity act, Menu menu) {
        Bus.callData(act, "common/base_onCreateOptionsMenu", menu);
    }

    @Override
    public void onFinish(CtripBaseActivity act) {
        CacheBean cacheBean = act.mViewData;
        if (cacheBean != null)
            CtripPageExchangeModel.removePageCacheBean(cacheBean);

        // The loop runs over a snapshot, so changes to tokenList during the loop can't break the
        // iteration.
        ArrayList<String> tokenListCopy = new ArrayList<>();
        tokenListCopy.addAll(tokenList);
        DataReadThread thread = null;
        for (String token : tokenListCopy) {
            thread = ThreadPool.getInstance().findDataThread(token);
            // Tokens with no matching thread left in the pool are skipped.
            if (thread != null) {
                thread.setHandler(null);
                thread.setWait(false);
            }
        }
    }

    @Override
    public void onActivityCreated(CtripBaseActivity act, Bundle bundle) {
        Tick.end();
        Tick.start("supportWechatNotify");
        // A null result from the Bus is treated as not the WeChat entry activity.
        Boolean isWXEntry = (Boolean) Bus.callData(act, "login/checkWXEntryActivity");
        if (isWXEntry != null && isWXEntry && act.getIntent() != null) {
            int commandType = act.getIntent().getIntExtra("_wxapi_command_type", 0);
            // For command types 3, 4 and 6 the method returns early. No pageview id is created and
            // providers get no onActivityCreated. In the test environment a line is also appended
            // to WechatLog.txt.
            if (commandType == 3 || commandType == 4 || commandType == 6) {
                try {
                    if (Env.isTestEnv()) {
                        FileUtil.writeToFile(DateUtil.getCurrentTime() + "|WXEntryActivity,i=" + commandType + "\r\n",
                                act.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator
                                + "WechatLog.txt");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        Tick.end();
        // getPageViewId and getUBTOptionsMap read this value.
        pageviewIdentify = CtripActionLogUtil.createPageviewIdentify();
        Tick.start("businessProvider");
        if (businessProviderList != null) {
            for (CtripActivityBusinessProvider activityBus : businessProviderList) {
                activityBus.onActivityCreated(act, bundle);
            }
        }
        Tick.end();
    }

    @Override
    public void onActivityResult(CtripBaseActivity act, int requestCode, int resultCode, Intent data) {
        // All results go to the shared result manager.
        CtripActivityResultManager.getInstance().onActivityResult(act, requestCode, resultCode, data);
    }

    @Override
    public void onActivityResumed(CtripBaseActivity act) {
        hasResumedActivity = true;
        // For example, with the 10,000 ms test limit: a resume at 0 s reports, one at 5 s is
        // skipped, and one at 12 s reports again.
        long gap = System.currentTimeMillis() - lastRecordTimestamp;
        long limit = Env.isTestEnv() ? 1 * 1000 * 10: 10 * 60 * 1000;//每间隔10分钟统计一次，测试环境每间隔10s
        // The gap must strictly exceed the limit for a new report.
        if (lastRecordTimestamp == 0 || gap > limit) {
            lastRecordTimestamp = System.currentTimeMillis();
            LogUtil.logMonitor("o_active_app", 1.0, null);
        }
        // The page view is logged on every resume and is not throttled.
        actionLogPage(act);
        Tick.start("businessProvider");
        if (businessProviderList != null) {
            for (CtripActivityBusinessProvider activityBus : businessProviderList) {
                activityBus.onActivityResumed(act);
            }
        }
        Tick.end();
    }

    @Override
    public void onActivityStopped(CtripBaseActivity act) {
        hasResumedActivity = false;
    }

    @Override
    public void onActivityStarted(CtripBaseActivity act) {

    }

    @Override
    public void onOptionsItemSelected(CtripBaseActivity act, MenuItem item) {
        Bus.callData(act, "common/base_onOptionsItemSelected", item);

    }

    @Override
    public void onConfigurationChanged(CtripBaseActivity act, @NonNull Configuration newConfig) {
    }

    @Override
    public void onPause(CtripBaseActivity act) {

    }

    @Override
    public void onResume(CtripBaseActivity act) {
        // Lets saveUserRecord run again after the page has been resumed.
        bIsUserRecordSaved = false;
        if (mCtripBussinessExchangeModel != null) {
            // The token comes from the result model if one exists, otherwise an empty string is
            // passed.
            ArrayList<BaseServerInterface> serverInterfaces = act.getServerInterfaces(mCtripBussinessExchangeModel.getResultModel()
                    != null ? mCtripBussinessExchangeModel.getResultModel().getToken() : "");
            // An empty or null list keeps the model for a later resume. Otherwise the request is
            // sent once and the field is cleared.
            if (serverInterfaces != null && !serverInterfaces.isEmpty()) {
                mCtripBussinessExchangeModel.addServerInterfaces(serverInterfaces);
                CtripServerManager.getTargetNow(mCtripBussinessExchangeModel, null, act);
                mCtripBussinessExchangeModel = null;
            }
        }
    }

    @Override
    public Bundle onSaveInstanceState(CtripBaseActivity act, Bundle outState) {
        // Only the view data is stored. onCreate reads it back under the same key.
        if (outState != null) {
            CtripPageExchangeModel baseExchangeModel = new CtripPageExchangeModel();
            baseExchangeModel.setViewData(act.mViewData);
            outState.putParcelable("CtripBaseExchangeModel", baseExchangeModel);
        }
        return outState;
    }

    @Override
    public void saveUserRecord(CtripBaseActivity act) {
        if (bIsUserRecordSaved) {
            return;
        }
        List<Fragment> allFragments = CtripFragmentExchangeController.getAllFragments(act);
        // With no fragment list the method returns, and the flag stays false.
        if (allFragments == null) {
            return;
        }
        // Every CtripBaseFragment is saved, from the last to the first, not just the top one. The
        // flag is set only if at least one was found.
        for (int i = allFragments.size() - 1; i >= 0; i--) {
            Fragment fragment = allFragments.get(i);
            if (fragment instanceof CtripBaseFragment) {
                ((CtripBaseFragment) fragment).saveUserRecordFromActivity();
                bIsUserRecordSaved = true;
            }
        }
    }

    @Override
    public void onActivityRestart(CtripBaseActivity act) {

    }

    @Override
    public void onCreate(CtripBaseActivity act, Bundle savedInstanceState) {
        Tick.start("bundleNotNull");
        // Each onCreate makes a new random tag. UBTPageInfo gets pageviewIdentify's current int
        // value, so a later change in onActivityCreated does not reach this object.
        pageLevelTag = UUID.randomUUID().toString();
        ubtPageInfo = new UBTPageInfo(pageviewIdentify, pageLevelTag);
        startLoadTime = System.currentTimeMillis();
        // The screenshot observer comes from the Bus, called with a null context.
        mObserver = (ContentObserver) Bus.callData(null, "feedback/GET_SCREENSHOTOBSERVER_INSTANCE", act);
        if (savedInstanceState != null) {
            act.savedInstanceState = savedInstanceState;
            CtripPageExchangeModel baseExchangeModel = (CtripPageExchangeModel) savedInstanceState.getParcelable("CtripBaseExchangeModel");
            if (baseExchangeModel != null) {
                act.mViewData = baseExchangeModel.getViewData();
                // When no view data was parceled, the text after the first '#' is taken as a class
                // name. For example, "page#com.example.Bean" gives "com.example.Bean", which is
                // instantiated only if it is a CacheBean subtype.
                if (act.mViewData == null) {
                    String key = baseExchangeModel.key;
                    if (!StringUtil.emptyOrNull(key) && key.indexOf("#") >= 0) {
                        key = key.substring(key.indexOf("#") + 1);
                        Class<?> c1 = CacheBean.class;
                        Class<?> c2;
                        try {
                            c2 = Class.forName(key);
                            if (c1.isAssignableFrom(c2)) {
                                act.mViewData = (CacheBean) c2.newInstance();
                            }
                            // The model is put back into the saved state so later readers see the
                            // rebuilt bean. A missing class or constructor is only printed, and
                            // mViewData stays null.
                            baseExchangeModel.setViewData(act.mViewData);
                            if (act.mViewData != null) {
                                LogUtil.e("CtripBaseActivity onCreate" + baseExchangeModel.key);
                            }
                            LogUtil.e("CtripBaseActivity onCreate" + baseExchangeModel.getViewData());
                            act.savedInstanceState.putParcelable("CtripBaseExchangeModel",
                                    baseExchangeModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        Tick.end();
        Tick.start("homeAlive");
        // This is on by default. When the intent has extras, they replace act.savedInstanceState,
        // even if a restored bundle was set above.
        if (needOpenHomePage) {
            if (act.getIntent() != null
                    && act.getIntent().getExtras() != null) {
                act.savedInstanceState = act.getIntent().getExtras();
                mBaseExchangeModel = (CtripPageExchangeModel) act.savedInstanceState
                        .getParcelable("CtripBaseExchangeModel");
                if (mBaseExchangeModel != null
                        && mBaseExchangeModel.getViewData() != null) {
                    act.mViewData = mBaseExchangeModel.getViewData();
                }
                // The builder's create() makes the model that onResume later sends.
                CtripBussinessExchangeModel.BussinessSendModelBuilder sBuilder = (CtripBussinessExchangeModel.BussinessSendModelBuilder) act.savedInstanceState.getParcelable("CtripBussinessExchangeModel");
                if (sBuilder != null) {
                    mCtripBussinessExchangeModel = sBuilder.create();
                    act.mExtraData = mCtripBussinessExchangeModel.getExtraBundle();
                }
            }
        }
        Tick.end();
        Tick.start("businessProvider");
        if (businessProviderList != null) {
            for (CtripActivityBusinessProvider activityBus : businessProviderList) {
                // Providers get the original savedInstanceState parameter, not
                // act.savedInstanceState.
                activityBus.onCreate(act, savedInstanceState);
            }
        }
        Tick.end();
    }


    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // Returning null leaves view inflation to the default path.
        return null;
    }

    protected UBTPageInfo ubtPageInfo;
    protected int pageviewIdentify = 0;

    protected String pageLevelTag;
    /**
     * When false, onCreate skips reading the exchange models from the intent extras.
     */
    private boolean needOpenHomePage = true;

    public void setNeedOpenHomePage(boolean needOpenHomePage) {
        this.needOpenHomePage = needOpenHomePage;
    }

    /**
     * Set to the wall-clock time in onCreate.
     */
    private long startLoadTime = 0;

    private long firstRenderTime = 0;

    private boolean useDefaultDisplayTime = true;

    private boolean firstRendered = false;


    @Override
    public UBTPageInfo getUBTPageInfo() {
        return  ubtPageInfo;
    }


    @Override
    public int getPageViewId() {
        return pageviewIdentify;
    }


    public Map<String,String> getUBTOptionsMap() {
        Map<String, String> map = new HashMap<>();
        // PVSpecify carries the pageview id as a decimal string.
        map.put("PVSpecify", pageviewIdentify + "");
        return map;
    }

    private void actionLogPage(CtripBaseActivity act) {
        String pageCode = act.getPageCode();
        Map<String, Object> data = act.getPageCodeData();
        // Page data from the activity is used as given, so it gains a Description entry. The page
        // is logged only when the page code is not empty.
        if (data == null) {
            data = new HashMap<>();
        }
        data.put("Description", CtripBaseActivity.PageDescription);
        if (!StringUtil.isEmpty(pageCode)) {
            CtripActionLogUtil.logPage(pageCode, data, getUBTOptionsMap());
        }
    }

    public void logTrace(String key, Object value) {
        logTrace(key, value, getUBTOptionsMap());
    }

    public void logTrace(String key, Object value, Map<String, String> tagPageIdMap) {
        Map<String, String> map = new HashMap<>();
        // A null tag map falls back to the pageview map.
        if (tagPageIdMap == null) {
            map = getUBTOptionsMap();
        } else {
            map = tagPageIdMap;
        }
        CtripActionLogUtil.logTrace(key, value, map);
    }

    private ContentObserver mObserver = null;


}
