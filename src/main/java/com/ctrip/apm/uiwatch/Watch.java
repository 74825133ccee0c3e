/*
 * Decides whether an Android page has rendered real content after a watch starts, keeping per-page
 * state in WatchEntry objects keyed by the activity's hashCode. startWatch marks the page as
 * watched, arms a timeout and picks a scan: after the next layout, a direct start, or
 * scanActivity. scanActivity repeatedly walks the decor view front to back inside an edge-trimmed
 * rectangle until it finds enough text or an ignored view class. Success, timeout, load failure
 * and leaving the page all go through finishWatch, which clears the watching flag and hands the
 * entry to the callback. uploadScreenshot and analyzeScreenshot then share a latch on the entry
 * for a background pixel check.
 */
package com.ctrip.apm.uiwatch;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.service.upload.CTCurrentWindowImageManager;
import ctrip.android.service.upload.CTUploadFileImageCallback;
import ctrip.android.service.upload.CTUploadFileImageModel;
import ctrip.android.whitescreen.WhiteScreenUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Only the private constructor creates an instance, so all per-instance settings below, written
 * through the package-private setters, are shared by every caller of getInstance.
 */
public class Watch {
    /**
     * 单例
     */
    private static final Watch instance = new Watch();
    /**
     * Log tag for every LogUtil call in this class except the draw listener's error log, which
     * uses its own tag.
     */
    public static final String TAG = "CTUIWatch";
    /**
     * Checked by getPageType after the H5 and CRN sets; a subclass of any member also counts as a
     * Flutter page, and a null set skips the check.
     */
    static Set<Class> flutterPageClasses;
    public static boolean debugEnabled = false;
    public static int defaultShortTextThreshold = 2;
    public static int defaultLongTextThreshold = 20;
    private static final int defaultLongDurationPercent = 5;
    private static final int defaultShortTextLength = 2;
    private static final int defaultLongTextLength = 5;
    private static final int defaultRetryCount = 1;
    /**
     * Number of qualifying short texts that, like a single long text, ends a tree scan as
     * successful.
     */
    private static final int defaultMinChildCount = 3;
    /**
     * Optional hook read by getOrderedChildren; being static, one provider applies to every
     * watched page.
     */
    private static ReOrderProvider reOrderProvider;
    /**
     * H5页面Class集合，该Class集合中的页面会被认为是H5页面
     */
    static Set<Class> h5PageClasses;
    /**
     * CRN页面Class集合，该Class集合中的页面会被认为是CRN页面
     */
    static Set<Class> crnPageClasses;
    /**
     * 当前正在检测的Activity
     */
    static Set<Integer> watchingActivityHashes = new HashSet<>();
    /**
     * 命中即视为已有有效内容的View类型列表
     */
    public static List<Class> ignoredViewClasses = new ArrayList<>();
    /**
     * Built with Arrays.asList, so the list has a fixed size; callers change it by replacing it
     * through setMessageTexts rather than adding to it.
     */
    public static List<String> messageTexts = Arrays.asList("精彩即将呈现", "再试一次",
            "请检查网络设置后再试", "网络不给力_正在加载中");

    /**
     * scanViewTreeNode matches these by exact class equality, so subclasses are not covered; a
     * matching view that is shown inside the scan region ends the scan as successful by itself.
     */
    public static void addIgnoredViewClass(Class clazz) {
        ignoredViewClasses.add(clazz);
    }

    /**
     * Replaces the reference outright; the passed list is used as given.
     */
    public static void setMessageTexts(List<String> texts) {
        messageTexts = texts;
    }

    /**
     * Feature switches and sampling settings, written through the setters below and read by the
     * screenshot, sampling, retry and pixel-check paths.
     */
    private boolean screenshotEnabled;
    private boolean pageWatchEnabled;
    private boolean timeoutRetryEnabled;
    private WatchEntryCollector entryCollector = new WatchEntryCollector();
    /**
     * Boundary between the two sampling buckets in shouldSampleOut, compared with finish minus
     * start plus offset: at or below it shortDurationPercent applies, above it
     * longDurationPercent.
     */
    private long shortDurationThreshold;
    private int shortDurationPercent;
    private int longDurationPercent;
    /**
     * Percentage, 0 to 100, of H5 picture-only entries that shouldIgnoreH5Pic selects.
     */
    private int h5IgnorePercent;
    private boolean ignorePicOnly;
    private boolean customScanEnabled;
    private boolean forceCheckEnabled;
    /**
     * 检测回调
     */
    private WatchCallback callback;
    /**
     * Substrings; any entry whose URL contains one fails the gate in finishWatch, the draw-time
     * markers, updateViewsCount and the screenshot paths. Copy-on-write lets isIgnoredUrl iterate
     * while other threads add keywords.
     */
    private final CopyOnWriteArraySet<String> ignoredUrlKeywords = new CopyOnWriteArraySet<>();
    /**
     * 最小文字的阈值
     */
    private int minTextLength = defaultShortTextThreshold;
    /**
     * 认定为长文字的阈值，可以忽略关键词
     */
    private int longTextLength = defaultLongTextThreshold;
    /**
     * When false, analyzeScreenshot reports that nothing was analyzed even after a bitmap arrives.
     */
    private boolean pixelRecheckEnabled = true;
    /**
     * 忽略的文字的关键词集合
     */
    private final CopyOnWriteArraySet<String> ignoredTextKeywords = new CopyOnWriteArraySet<>();
    /**
     * When set, isWatchReady also requires provider.isEnabled(), and that result chooses the
     * WhiteScreenUtil pixel check over CTUIWatchUtil.recheckPixels in analyzeScreenshot.
     */
    private UIWatchBaseProvider provider = null;

    /**
     * Shared with each TimeoutCheck created in startWatch and used by waitLayoutThenScan to run
     * the layout-triggered scan.
     */
    UIWatchExecutor executor = new UIWatchExecutor();

    /**
     * 构造函数
     */
    private Watch() {

    }

    /**
     * Reads UIWatchIgnore from the fragment's class when a platform or androidx Fragment is
     * passed, otherwise from the activity's class. An annotation with ignore() false clears the
     * entry's ignored flag, while no annotation leaves the flag unchanged. A null activity counts
     * as ignored.
     */
    private boolean shouldIgnorePage(Activity activity, Object object, WatchEntry watchEntry) {
        if (activity == null) {
            return true;
        }
        Object page = activity;
        if (object instanceof Fragment) {
            page = (Fragment) object;
        } else if (object instanceof androidx.fragment.app.Fragment) {
            page = (androidx.fragment.app.Fragment) object;
        }
        UIWatchIgnore uiWatchIgnore = page.getClass().getAnnotation(UIWatchIgnore.class);
        if (uiWatchIgnore != null) {
            if (uiWatchIgnore.ignore()) {
                watchEntry.setIgnoredWatcher(true);
                return true;
            } else {
                watchEntry.setIgnoredWatcher(false);
            }
        }
        return false;
    }

    /**
     * For H5 entries flagged to ignore picture-only content, draws a number from 1 to 100 and
     * returns true for the top h5IgnorePercent of draws; with 30, draws 71 to 100 return true,
     * about 30% of calls.
     */
    private boolean shouldIgnoreH5Pic(WatchEntry watchEntry) {
        if (watchEntry == null)
            return false;
        if ("H5".equalsIgnoreCase(watchEntry.getPageType()) && watchEntry.isIgnoreOnlyPicInH5() == true) {
            int next = new Random().nextInt(100) + 1;
            return next > 100 - h5IgnorePercent;
        }
        return false;
    }

    /**
     * A true result lets getScreenshotFileNameForTti go on to upload. An H5 picture-only pick
     * counts first; otherwise the chance depends on which duration bucket the entry falls in.
     */
    private boolean shouldSampleOut(WatchEntry watchEntry) {
        if (watchEntry == null)
            return false;
        if (shouldIgnoreH5Pic(watchEntry)) {
            return true;
        }

        // Includes the entry's time offset: start 1000, finish 2500 and offset 200 give 1700.
        long duration = watchEntry.getFinishTime() - watchEntry.getStartTime() + watchEntry.getTimeOffset();

        int next = new Random().nextInt(100) + 1;

        // With a threshold of 2000 and shortDurationPercent 10, a duration of 1700 returns true
        // for draws 91 to 100; 0 percent never returns true and 100 always does.
        if (duration <= shortDurationThreshold) {
            return next > 100 - shortDurationPercent;
        } else {
            return next > 100 - longDurationPercent;
        }
    }

    /**
     * The copy of rect is the default result, but when the entry has a custom edge-ignore setting
     * that copy is dropped and the region is recomputed from the display by getEdgeIgnoreRect.
     */
    private static Rect getScanRect(WatchEntry entry, Rect rect) {
        Rect scanRect = new Rect(rect);
        if (entry != null && entry.hasSetCustomerEdgeIgnore()) {
            return getEdgeIgnoreRect(entry);
        }
        return scanRect;
    }

    /**
     * 按页面配置的上下忽略比例计算屏幕内的检测区域
     */
    public static Rect getEdgeIgnoreRect(WatchEntry entry) {
        // Uses the full display size from the application context rather than the window, so the
        // rectangle is in screen pixels and always spans the whole width.
        DisplayMetrics displayMetrics = FoundationContextHolder.getContext().getResources().getDisplayMetrics();
        int width = (int) displayMetrics.widthPixels;
        int height = (int) displayMetrics.heightPixels;
        // Example: height 2000, edgeIgnoreTop 0.1 and edgeIgnoreBottom 0.05 give top 200 and
        // bottom 2000 - 100 = 1900.
        int top = (int) (height * entry.getEdgeIgnoreTop());
        int bottom = (int) (height * entry.getEdgeIgnoreBottom());
        Rect rect = new Rect();
        rect.top = top;
        rect.bottom = (int) (height - bottom);
        rect.left = 0;
        rect.right = width;
        return rect;
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which wraps lines; returns
     * null for a null bitmap or when compression or encoding throws.
     */
    private String encodeBitmapToBase64(Bitmap bitmap) {
        String imageEncoded = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            if (bitmap != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                //压缩并对字节流进行处理
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();
                //并进行Base64位编码
                imageEncoded = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageEncoded;
    }

    /**
     * @return 是否在检测中
     */
    public static boolean isActivityWatching(Activity activity) {
        // Membership is by hashCode, the same key setWatching adds and removes, and each positive
        // check is logged.
        if (watchingActivityHashes.contains(activity.hashCode())) {
            LogUtil.i(TAG, activity.getClass().getName() + " is watching");
            return true;
        }
        return false;
    }

    /**
     * True only for a view group whose runtime class name is exactly the React surface view and
     * whose single child has zero width or height; scanViewTreeNode uses it to flag a root frame
     * error on the entry without stopping the scan.
     */
    private boolean isReactSurfaceEmpty(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return false;
        } else {
            if ("com.facebook.react.runtime.ReactSurfaceView".contentEquals(viewGroup.getClass().getName())) {
                if (viewGroup.getChildCount() == 1) {
                    View targetView = viewGroup.getChildAt(0);
                    if (targetView.getWidth() == 0 || targetView.getHeight() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Returns null when the activity or its window is missing or getWindow throws; scanActivity
     * then retries after 60 instead of scanning.
     */
    private View getDecorView2(Activity activity) {
        if (activity == null)
            return null;
        try {
            if (activity.getWindow() != null) {
                return activity.getWindow().getDecorView();
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean isIgnoredView(Activity activity, View targetView) {
        return false;
    }

    /**
     * 当前view的可见区域是否与指定区域（偏移1像素后）相交
     */
    private boolean isVisibleInRegion(Rect rect, View targetView) {
        // Tests the view's on-screen visible rectangle against the region shifted by
        // offsetRectByOne, not the region itself.
        Rect targetViewRect = new Rect();
        targetView.getGlobalVisibleRect(targetViewRect);
        return Rect.intersects(targetViewRect, offsetRectByOne(rect));
    }

    /**
     * Moves the rectangle one pixel right and down without changing its size, e.g.
     * (0,200,1080,1900) becomes (1,201,1081,1901); a null rect stays null.
     */
    private Rect offsetRectByOne(Rect rect) {
        if (rect == null) {
            return null;
        }
        Rect offsetRect = new Rect();
        offsetRect.left = rect.left + 1;
        offsetRect.right = rect.right + 1;
        offsetRect.bottom = rect.bottom + 1;
        offsetRect.top = rect.top + 1;
        return offsetRect;
    }

    /**
     * view 或者子view 中是否存在可见子控件（包含自身），并且自身以及子控件不会被遮挡在该区域内
     */
    private boolean isCoveredInRegion(Rect rect, View targetView) {
        // Returns true as soon as some leaf inside the region has visible content by
        // CTUIWatchUtil.hasVisibleContent, and false when the view lies outside the region or no
        // child qualifies.
        if (!isVisibleInRegion(rect, targetView)) {
            return false;
        }
        if (targetView instanceof ViewGroup) {
            //已遍历过的不透明兄弟控件区域
            List<Rect> brotherRectList = new ArrayList<>();
            ViewGroup viewGroup = (ViewGroup) targetView;
            List<OrderViewModel> children = getOrderedChildren(viewGroup);
            // Children arrive front-most first, so an opaque sibling is recorded before the views
            // behind it; a child whose visible rect lies wholly inside a recorded sibling is
            // treated as hidden and skipped.
            for (OrderViewModel viewModel : children) {
                if (viewModel == null) {
                    continue;
                }
                View childView = viewModel.view;
                Rect childRect = new Rect();
                childView.getGlobalVisibleRect(childRect);
                boolean isCovered = false;
                //当前区域内坐标点是否被其他元素覆盖
                if (!brotherRectList.isEmpty()) {
                    for (Rect brotherRect : brotherRectList) {
                        if (brotherRect.contains(childRect)) {
                            isCovered = true;
                            break;
                        }
                    }
                }
                if (isCovered) {
                    continue;
                }
                if (isCoveredInRegion(rect, childView)) {
                    return true;
                }
                // Only fully opaque, shown siblings with a background become occluders: view alpha
                // 1 and background alpha 255; a translucent sibling hides nothing.
                if (childView.getBackground() != null
                        && childView.getAlpha() == 1f
                        && childView.getBackground().getAlpha() == 255
                        && childView.isShown()) {
                    brotherRectList.add(childRect);
                }
            }
        } else {
            return CTUIWatchUtil.hasVisibleContent(targetView);
        }
        return false;
    }

    /**
     * @return 判断view是否与区域相交且在屏幕上可见
     */
    private boolean isInRegionAndShown(Rect rect, View targetView) {
        // Unlike isVisibleInRegion, compares against the unshifted region and also requires the
        // view to be shown with a visible part on screen.
        Rect targetViewRect = new Rect();
        targetView.getGlobalVisibleRect(targetViewRect);
        return Rect.intersects(targetViewRect, rect) && isVisibleOnScreen(targetView);
    }

    /**
     * Without a provider only the page-watch switch counts; with one, both must be on.
     */
    private boolean isWatchReady() {
        boolean result = false;
        if (provider != null) {
            result = isPageWatchEnabled() && provider.isEnabled();
        } else {
            result = isPageWatchEnabled();
        }
        return result;
    }

    private boolean isPageWatchEnabled() {
        return pageWatchEnabled;
    }

    /**
     * @param targetView
     * @return 判断View是否可见，且在屏幕内，且宽高不能为0
     */
    private boolean isVisibleOnScreen(View targetView) {
        // isShown checks the whole ancestor chain, and getGlobalVisibleRect returns false when the
        // view is entirely clipped.
        if (!targetView.isShown()) {
            return false;
        }
        Rect bounds = new Rect();
        return targetView.getGlobalVisibleRect(bounds);
    }

    /**
     * Accepts only text whose length equals minTextLength exactly: with minTextLength 2, "ab"
     * qualifies while "abc" is left to isLongTextValid. A text containing any ignored keyword is
     * rejected and marks the entry to skip the pixel recheck.
     */
    private boolean isShortTextValid(WatchEntry watchEntry, String text) {
        if (TextUtils.isEmpty(text))
            return false;
        if (text.length() != minTextLength) {
            return false;
        }

        for (String ignored : ignoredTextKeywords) {
            if (text.contains(ignored)) {
                if (watchEntry != null)
                    watchEntry.setIgnorePixelReCheck(true);
                return false;
            }
        }
        return true;
    }

    /**
     * Needs a length above minTextLength; at longTextLength or more the keyword check is skipped.
     * With 2 and 20, a 25-character text passes outright, while a 10-character text passes unless
     * it contains an ignored keyword, which also sets the entry's pixel-recheck skip flag.
     */
    private boolean isLongTextValid(WatchEntry watchEntry, String text) {
        if (TextUtils.isEmpty(text))
            return false;
        if (text.length() <= minTextLength)
            return false;
        if (text.length() >= longTextLength)
            return true;
        if (ignoredTextKeywords.isEmpty())
            return true;

        for (String ignored : ignoredTextKeywords) {
            if (text.contains(ignored)) {
                if (watchEntry != null)
                    watchEntry.setIgnorePixelReCheck(true);
                return false;
            }
        }
        return true;
    }

    public static Watch getInstance() {
        return instance;
    }

    /**
     * Holds a single callback; a later call replaces the earlier one. It receives startCheck in
     * startWatch and the finished entry in finishWatch and finishWatchAt.
     */
    void setCallback(WatchCallback watchCallback) {
        this.callback = watchCallback;
    }

    /**
     * @param entry 对当前页面快照
     */
    synchronized String getScreenshotFileNameForTti(WatchEntry entry) {
        // Returns the upload file name, or null when the entry has no activity reference,
        // screenshots are off or shouldSampleOut does not pick the entry; synchronized on the
        // singleton like the other screenshot methods.
        if (entry == null || entry.getCurrentActivityRef() == null) {
            return null;
        }

        if (!screenshotEnabled) {
            return null;
        }

        if (!shouldSampleOut(entry)) {
            return null;
        }

        return uploadScreenshot(entry);
    }

    /**
     * @param entry 展示重试界面
     */
    synchronized void showRetryView(WatchEntry entry, boolean compareTreeLayoutChanged, boolean compareCurrentLayoutChanged) {
        // Acts only for activities that implement CTUIWatchRefreshConfig and whose entry ended as
        // "check-time-out".
        if (entry == null) {
            return;
        }

        Activity activity = (Activity) entry.getCurrentActivityRef().get();
        if (activity == null) {
            return;
        }

        if (!(activity instanceof CTUIWatchRefreshConfig)) {
            return;
        }

        if (!"check-time-out".equalsIgnoreCase(entry.getErrorType())) {
            return;
        }

        // The decor view is cast to FrameLayout so the retry view can be centred over the whole
        // window.
        final FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();

        final CTUIWatchRetryView retryView = new CTUIWatchRetryView(activity);
        retryView.initView("加载未成功", "再试一次", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry view is removed before refreshing; a new watch starts only when
                // refreshPage returns true, reusing the same compare flags.
                decorView.removeView(retryView);
                //业务侧刷新页面
                if (((CTUIWatchRefreshConfig) activity).refreshPage()) {
                    //赋予新的检测时间，重新检测
                    triggerReload(activity, compareTreeLayoutChanged, compareCurrentLayoutChanged);
                }
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        decorView.addView(retryView, layoutParams);
    }

    /**
     * Skipped while the activity is still being watched. Otherwise it resets the entry for a fresh
     * run: active again, reload count raised, error cleared, check count zero, a new start time,
     * both draw times set to -1 and memory sampled again.
     */
    private void triggerReload(Activity activity, boolean compareTreeLayoutChanged,
                               boolean compareCurrentLayoutChanged) {
        if (activity == null) {
            return;
        }

        if (isActivityWatching(activity)) {
            return;
        }

        WatchEntry watchEntry = Watch.getInstance().getEntry(activity.hashCode());
        if (watchEntry == null) {
            return;
        }

        watchEntry.setActive(true);
        watchEntry.increaseUserReloadCount();
        watchEntry.setErrorType("");
        watchEntry.checkTimes = 0;
        watchEntry.setStartTime(System.currentTimeMillis());
        watchEntry.setDrawTime(-1);
        watchEntry.setPostAndDrawTime(-1);
        recordMemory(watchEntry);

        // The new watch is posted, not run inline, and starts as a plain scan: not custom and
        // without the draw callback.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                Watch.getInstance().startWatch(activity, null, false, compareTreeLayoutChanged, false, compareCurrentLayoutChanged, null);
            }
        });
    }

    /**
     * Removes only the scanTexts key; an exception from the map, such as from an unmodifiable one,
     * is caught and printed.
     */
    private static void clearScanTextParams(WatchEntry watchEntry) {
        if (watchEntry == null)
            return;

        try {
            Map extParams = watchEntry.getExtParams();
            if (extParams != null) {
                extParams.remove("scanTexts");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UIWatchBaseProvider getProvider() {
        return provider;
    }

    /**
     * @param activity H5页面加载失败
     */
    void onH5LoadFail(Activity activity) {
        // The decor view tag is cleared before the entry check, so it happens even for pages
        // without an entry. Then the entry is marked "h5-load-fail" with an end time and finished
        // before the render log is sent, so the callback sees the entry first.
        if (activity == null) {
            return;
        }
        WatchEntry watchEntry = Watch.getInstance().getEntry(activity.hashCode());
        try {
            ((View) activity.getWindow().getDecorView()).setTag(8686975, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (watchEntry == null) {
            return;
        }
        watchEntry.setErrorType("h5-load-fail");
        watchEntry.setTtiCheckEndTime(System.currentTimeMillis());
        finishWatch(activity.hashCode());
        if (watchEntry.getLogRenderSender() != null) {
            watchEntry.getLogRenderSender().send(true);
        }
    }

    /**
     * 触发主动检测
     */
    void startWatch(Activity activity, Object object, boolean isCustomWatch,
                    boolean compareTreeLayoutChanged, boolean isDrawCallback, boolean compareCurrentLayoutChanged,
                    CTUIWatch.StartWatchCallback startWatchCallback) {

        if (entryCollector == null) {
            return;
        }

        // Only pages that already have an entry registered through putEntry are watched.
        WatchEntry watchEntry = entryCollector.get(activity.hashCode());
        if (watchEntry == null) {
            return;
        }

        if (shouldIgnorePage(activity, object, watchEntry)) {
            LogUtil.i(TAG, activity.getClass().getName() + " is " + "UIWatchIgnore");
            return;
        }

        // Re-entry guard: a second start while the hash is in the watching set is dropped, so a
        // finish path must clear the flag before a new watch can start.
        if (isActivityWatching(activity)) {
            LogUtil.i(TAG, activity.getClass().getName() + " is " + "watching");
            return;
        }

        setWatching(activity.hashCode(), true);
        Class<?> pageClass = activity.getClass();
        String pageType = getPageType(activity, pageClass);
        watchEntry.setPageType(pageType);

        // Clears any render-log sender from an earlier run, so finish paths send nothing until a
        // new sender is set.
        watchEntry.setLogRenderSender(null);

        if ("CRN".equals(pageType)) {
            watchEntry.setCrnLoadStep("crn_create_view");
        }
        //自定义检测开始
        if (isCustomWatch) {
            // Custom watch: the page stays marked as watching, but this method arms no timeout and
            // starts no scan.
            watchEntry.setUseCustomWatch(true);
            return;
        }

        if (callback != null) {
            callback.startCheck();
        }
        // Clears any earlier timeout before arming a new TimeoutCheck, with 15000 for H5 pages and
        // 10000 for the rest, in the units startTimeout takes.
        watchEntry.clearTimeout();
        if (StringUtil.equalsIgnoreCase(pageType, "H5")) {
            watchEntry.startTimeout(15000, new TimeoutCheck(activity, executor));
        } else {
            watchEntry.startTimeout(10000, new TimeoutCheck(activity, executor));
        }
        watchEntry.setTtiStartScanTime(System.currentTimeMillis());
        // H5 pages wait for the next layout unless compareCurrentLayoutChanged asks for
        // onStartScan directly; CRN pages wait for layout unless compareTreeLayoutChanged is set;
        // the rest go to scanActivity, except Flutter pages, which get only the timeout.
        boolean needLayout = false;
        boolean scanDirectly = false;
        if (StringUtil.equalsIgnoreCase(pageType, "H5")) {
            needLayout = true;
            scanDirectly = compareCurrentLayoutChanged;
        } else if (StringUtil.equalsIgnoreCase(pageType, "CRN")) {
            needLayout = !compareTreeLayoutChanged;
        }

        if (startWatchCallback != null) {
            startWatchCallback.startWatch();
        }

        if (scanDirectly) {
            onStartScan();
        } else if (needLayout) {
            waitLayoutThenScan(activity);
        } else {
            if (!"Flutter".equals(pageType)) {
                scanActivity(watchEntry, activity, isDrawCallback, compareTreeLayoutChanged);
            }
        }
    }

    /**
     * Has an empty body; only the H5 direct-scan branch of startWatch calls it.
     */
    public void onStartScan() {
    }

    public void waitLayoutThenScan(Activity activity) {
        // One-shot listener: on the next global layout it starts the executor's scan and removes
        // itself, so later layouts trigger no more scans.
        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                executor.startScan(activity);
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(l);
    }

    /**
     * True only when retry is enabled, the activity supports refresh, the entry timed out and the
     * decor view shows no visible content inside the edge-trimmed region, that is, the page still
     * looks empty.
     */
    synchronized boolean isTimeoutRetryNeeded(WatchEntry entry) {
        if (entry == null) {
            return false;
        }

        if (!timeoutRetryEnabled) {
            return false;
        }

        Activity activity = (Activity) entry.getCurrentActivityRef().get();
        if (activity == null) {
            return false;
        }

        if (!(activity instanceof CTUIWatchRefreshConfig)) {
            return false;
        }

        if (!"check-time-out".equalsIgnoreCase(entry.getErrorType())) {
            return false;
        }

        Rect scanRect = getScanRect(entry, getEdgeIgnoreRect(entry));
        return !isCoveredInRegion(scanRect, getDecorView2(activity));
    }

    void onCheckTimeout(final int hashCode, String errorExceptionPage) {
        // Entry point for TimeoutCheck once the armed timeout fires.
        WatchEntry watchEntry = getEntry(hashCode);
        if (watchEntry == null) {
            return;
        }
        // An inactive Flutter entry has its watch state cleared quietly: no error type, no finish
        // callback and no log.
        if ("Flutter".equals(watchEntry.getPageType())) {
            if (!watchEntry.isActive()) {
                setWatching(hashCode, false);
                watchEntry.setActive(false);
                watchEntry.clearTimeout();
                return;
            }
        }
        // Other pages are recorded as "check-time-out" with the exception page found on the decor
        // view; showRetryView and isTimeoutRetryNeeded act only on this error type.
        watchEntry.setErrorType("check-time-out");
        watchEntry.setTtiCheckEndTime(System
                .currentTimeMillis());
        watchEntry.setExceptionPage(errorExceptionPage);
        finishWatch(hashCode);
        if (watchEntry.getLogRenderSender() != null) {
            watchEntry.getLogRenderSender().send(true);
        }
    }

    public boolean isIgnoredUrl(String url) {
        // A null URL is never ignored; otherwise a plain substring match, so the keyword "debug"
        // ignores any URL containing it, and null keywords are skipped.
        if (url == null) {
            return false;
        }
        for (String keyword : ignoredUrlKeywords) {
            if (keyword != null && url.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public boolean isIgnorePicOnly() {
        return ignorePicOnly;
    }

    boolean isPixelRecheckEnabled() {
        return pixelRecheckEnabled;
    }

    public boolean isCustomScanEnabled() {
        return customScanEnabled;
    }

    public boolean isForceCheckEnabled() {
        return forceCheckEnabled;
    }

    /**
     * @param hashCode 完成检测流程
     */
    synchronized void finishWatch(int hashCode) {

        // Finishes only a qualifying entry: present, active, with a class name, an unignored URL
        // and a positive start time; otherwise nothing changes, the watching flag included.
        WatchEntry entry = getEntry(hashCode);

        if (!(entry != null && entry.isActive()
                && !TextUtils.isEmpty(entry.getClassName())
                && !isIgnoredUrl(entry.getUrl())
                && entry.getStartTime() > 0)) {
            return;
        }

        setWatching(hashCode, false);

        entry.setActive(false);
        entry.clearTimeout();
        // Keeps a finish time already later than the start; an unset value of -1 or one not after
        // the start is replaced with the current time.
        if (entry.getFinishTime() == -1 || entry.getFinishTime() <= entry.getStartTime()) {
            entry.setFinishTime(System.currentTimeMillis());
        }

        if (callback != null) {
            // The callback sees the entry after it is inactive and its timeout cleared.
            callback.callback(entry);
        }
        LogUtil.i(TAG, entry.toString());
    }

    /**
     * Same gate and state changes as finishWatch, but the given timestamp always overwrites the
     * finish time, even one earlier than the start.
     */
    public synchronized void finishWatchAt(int hashCode, long timestamp) {

        WatchEntry entry = getEntry(hashCode);

        if (!(entry != null && entry.isActive()
                && !TextUtils.isEmpty(entry.getClassName())
                && !isIgnoredUrl(entry.getUrl())
                && entry.getStartTime() > 0)) {
            return;
        }

        setWatching(hashCode, false);

        entry.setActive(false);
        entry.clearTimeout();
        entry.setFinishTime(timestamp);

        if (callback != null) {
            callback.callback(entry);
        }
        LogUtil.i(TAG, entry.toString());
    }

    public void onUserLeavePage(Activity activity) {
        if (activity == null) {
            return;
        }
        int hashCode = activity.hashCode();
        WatchEntry watchEntry = Watch.getInstance().getEntry(hashCode);
        if (watchEntry == null) {
            return;
        }

        // Only an active entry is closed as "user-leave-page"; uploadScreenshotOnLeave and
        // analyzeScreenshot later skip such entries that lasted under 2 seconds.
        if (watchEntry.isActive()) {
            watchEntry.setErrorType("user-leave-page");
            watchEntry.setTtiCheckEndTime(System
                    .currentTimeMillis());
            finishWatch(hashCode);
            if (watchEntry.getLogRenderSender() != null) {
                watchEntry.getLogRenderSender().send(true);
            }
        }
    }

    /**
     * Stores current native and Java heap usage on the entry; triggerReload calls it so a reload
     * run has fresh figures.
     */
    public void recordMemory(WatchEntry watchEntry) {
        long nativeHeapMem = DeviceUtil.getUsedNativeHeapMem();
        watchEntry.setCurrentUsedMemForNativeHeap(nativeHeapMem);
        long javaHeapMem = DeviceUtil.getUsedJavaHeapMem();
        watchEntry.setCurrentUsedMemForJavaHeap(javaHeapMem);
        if (watchEntry.getLogRenderMemCollector() != null) {
            watchEntry.setLogRenderMemCollector(new CTUIWatch.LogRenderMemCollector(watchEntry));
        }
    }

    void markDrawTime(int hashCode) {

        WatchEntry entry = getEntry(hashCode);

        // Same qualifying gate as finishWatch, so draw times are only recorded while the watch is
        // active.
        if (!(entry != null && entry.isActive()
                && !TextUtils.isEmpty(entry.getClassName())
                && !isIgnoredUrl(entry.getUrl())
                && entry.getStartTime() > 0)) {
            return;
        }
        entry.setDrawTime(System.currentTimeMillis());
    }

    /**
     * Stamped by scanActivity's posted runnable just before the first view check in the
     * compare-tree path.
     */
    void markPostAndDrawTime(int hashCode) {
        WatchEntry entry = getEntry(hashCode);
        if (!(entry != null && entry.isActive()
                && !TextUtils.isEmpty(entry.getClassName())
                && !isIgnoredUrl(entry.getUrl())
                && entry.getStartTime() > 0)) {
            return;
        }
        entry.setPostAndDrawTime(System.currentTimeMillis());
    }

    /**
     * Records how many views the last pass collected with text and how many matched ignored
     * classes; gated like finishWatch.
     */
    void updateViewsCount(int hashCode, int visibleViewsCount, int invisibleViewsCount) {

        WatchEntry entry = getEntry(hashCode);

        if (!(entry != null && entry.isActive()
                && !TextUtils.isEmpty(entry.getClassName())
                && !isIgnoredUrl(entry.getUrl())
                && entry.getStartTime() > 0)) {
            return;
        }

        entry.setViewsCount(visibleViewsCount, invisibleViewsCount);

    }

    void removeEntry(int hashcode) {
        entryCollector.remove(Integer.valueOf(hashcode));
    }

    /**
     * Builds viewChecker, the repeating scan pass, and either posts it at once or, with
     * isDrawCallback, first hooks the next draw and a decor-view post.
     */
    public void scanActivity(WatchEntry watchEntry, Activity activity, boolean isDrawCallback, boolean compareTreeLayoutChanged) {
        // Computed once per call; getEdgeScanRect may still swap it for the entry's custom edge
        // rectangle on each pass.
        final Rect edgeRect = getEdgeIgnoreRect(watchEntry);
        final WatchEntry entry = watchEntry;
        Runnable viewChecker = new Runnable() {
            @Override
            public void run() {
                // Ends the retry loop once a finish path has removed the hash from the watching
                // set.
                if (!watchingActivityHashes.contains(activity.hashCode())) {
                    return;
                }

                if (entry.isCustomWatch()) {
                    return;
                }

                List<View> scanViews = new ArrayList<View>();
                List<View> ignoredViews = new ArrayList<View>();

                List<View> longTextViews = new ArrayList<View>();
                List<View> shortTextViews = new ArrayList<>();

                // Counts every pass, including those that find no decor view yet.
                Watch.getInstance().increaseCheckTimes(activity.hashCode());

                Rect scanRect = getEdgeScanRect(entry, edgeRect);

                View targetView = getActivityDecorView(Watch.this, activity);

                // No decor view yet: try again after 60 without scanning.
                if (targetView == null) {
                    ThreadUtils.postDelayed(this, 60);
                    return;
                }
                // viewTreeObject records the scanned tree as JSON keyed by class names, plus the
                // scan rectangle; it is saved on the entry only when a pass fails, to show the
                // last unsuccessful state.
                JSONObject viewTreeObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                viewTreeObject.put(targetView.getClass().getName(), jsonArray);
                if (!targetView.isShown()) {
                    addArrayItem(Watch.this, jsonArray, "visible", false);
                }
                viewTreeObject.put("ScanRect", "ScanRect == " + scanRect.toString());
                // Reset on each pass; scanViewTreeNode sets it again if it meets an empty React
                // surface.
                entry.setHasCRNRootVIewFrameError(false);

                boolean hasScanned = scanViewTree(Watch.this, entry, activity, scanRect,
                        targetView, scanViews, ignoredViews, longTextViews, shortTextViews, viewTreeObject, jsonArray);
                Watch.this.updateViewsCount(activity.hashCode(), scanViews.size(), ignoredViews.size());

                // scanTexts lists each collected view's text cut to 10 characters and followed by
                // "_,_"; custom scan views add all their texts uncut. Views "Hello world!" and
                // "OK" give "Hello worl_,_OK_,_".
                if (scanViews.size() > 0) {
                    ConcurrentHashMap<String, String> extParams = new ConcurrentHashMap<>();
                    StringBuilder builder = new StringBuilder();
                    for (View view : scanViews) {
                        if (CTUIWatchUtil.isCustomerScanView(view)) {
                            List<String> list = CTUIWatchUtil.getCustomerScanContent((CTUIWatchCustomerScanInfo) view);
                            builder.append(joinTexts(list));
                        } else {
                            if (CTUIWatchUtil.isTextLikeShown(view)) {
                                String viewText = CTUIWatchUtil.getViewText(view);
                                builder.append(Watch.this.truncateText(viewText));
                                builder.append("_,_");
                            }
                        }
                    }
                    String viewText = builder.toString();
                    LogUtil.i(TAG, "scanTextViews:" + viewText);
                    extParams.put("scanTexts", viewText);
                    entry.setExtParams(extParams);
                } else {
                    LogUtil.i(TAG, "not found any valid text..");
                    clearScanTexts(entry);
                }
                // Success: the page's own info, if the activity provides any, goes to
                // setExtParams, the end time is stamped and the watch finished. Failure: the tree
                // snapshot is saved and the pass repeats after 60.
                if (hasScanned) {
                    if (activity instanceof CTUIWatchInfoProvider) {
                        entry.setExtParams(((CTUIWatchInfoProvider) activity).getWatchPageExtUserInfo());
                    }
                    entry.setTtiCheckEndTime(System.currentTimeMillis());
                    Watch.getInstance().finishWatch(activity.hashCode());
                } else {
                    entry.setViewTreeRecord(viewTreeObject.toJSONString());
                    ThreadUtils.postDelayed(this, 60);
                }
            }
        };
        if (isDrawCallback) {

            View decorView = getDecorView2(activity);

            if (decorView == null) {
                ThreadUtils.postDelayed(viewChecker, 60);
                return;
            }

            // The first draw stamps the draw time; removing the listener is posted because
            // ViewTreeObserver does not allow removing an OnDrawListener while draw listeners are
            // being dispatched.
            final ViewTreeObserver.OnDrawListener onDrawListener = new ViewTreeObserver.OnDrawListener() {
                @Override
                public void onDraw() {
                    LogUtil.e("UIWatch", "onDrawListener");
                    Watch.getInstance().markDrawTime(activity.hashCode());
                    final ViewTreeObserver.OnDrawListener listener = this;
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            View decorView = activity.getWindow().getDecorView();
                            ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
                            viewTreeObserver.removeOnDrawListener(listener);
                        }
                    });
                }
            };
            ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
            viewTreeObserver.addOnDrawListener(onDrawListener);
            // View.post queues the work on the view's message queue, and ThreadUtils.post hops
            // once more; then compareTreeLayoutChanged either runs the first check after stamping
            // the time or finishes the watch at once.
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (compareTreeLayoutChanged) {
                                markPostAndDrawTime(activity.hashCode());
                                viewChecker.run();
                            } else {
                                finishWatch(activity.hashCode());
                            }
                        }
                    });
                }
            });
        } else {
            // Without the draw callback, the first pass is simply posted.
            ThreadUtils.post(viewChecker);
        }
    }

    void increaseCheckTimes(int hashCode) {
        getEntry(hashCode).checkTimes++;
    }

    /**
     * Adds to the existing keywords; nothing in this class removes them, and null is ignored.
     */
    void addIgnoredUrls(Set<String> ignored) {
        if (ignored != null) {
            ignoredUrlKeywords.addAll(ignored);
        }
    }

    /**
     * Registers or replaces the entry for an activity; startWatch does nothing for an activity
     * without one.
     */
    void putEntry(int activityHashCode, WatchEntry entry) {
        entryCollector.put(activityHashCode, entry);
    }

    /**
     * Percentage, 0 to 100, of entries above shortDurationThreshold that shouldSampleOut picks.
     */
    void setLongDurationPercent(int longDurationPercent) {
        this.longDurationPercent = longDurationPercent;

    }

    /**
     * Each text is followed by "_,_", so [a, b] gives "a_,_b_,_"; a null or empty list gives the
     * empty string, and a null element appends "null".
     */
    public String joinTexts(List<String> list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String text : list) {
                builder.append(text);
                builder.append("_,_");
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    void setH5IgnorePercent(int h5IgnorePercent) {
        this.h5IgnorePercent = h5IgnorePercent;
    }

    /**
     * @param watchEntry 白屏判定逻辑的第二道检测方案(兜底检测方案)
     */
    synchronized void analyzeScreenshot(WatchEntry watchEntry, @NotNull final CaptureAndAnalyzeDrawableCallback callback) {
        if (watchEntry == null || watchEntry.getCurrentActivityRef() == null) {
            callback.onAnalyzed(null, false);
            return;
        }

        if (!screenshotEnabled) {
            //未开启截图检测，则不走第二道检测逻辑
            callback.onAnalyzed(null, false);
            return;
        } else if (watchEntry.isSuccess()) {
            callback.onAnalyzed(null, false);
            return;
        }

        String errorType = watchEntry.getErrorType();
        long offset = watchEntry.getTimeOffset();
        long duration = watchEntry.getFinishTime() - watchEntry.getStartTime() + offset;

        // Entries lasting under 2 seconds are not analyzed: finish - start + offset = 1500 gives
        // 1.5 and exits.
        if ("user-leave-page".equalsIgnoreCase(errorType) || !watchEntry.isSuccess()) {
            if ((duration / 1000.00) < 2) {
                callback.onAnalyzed(null, false);
                return;
            }
        }

        //当前的Activty为空则不检查了
        Activity current = (Activity) watchEntry.getCurrentActivityRef().get();
        if (current == null) {
            callback.onAnalyzed(null, false);
            return;
        }

        // Same class-name, URL and start-time gate as finishWatch.
        if (TextUtils.isEmpty(watchEntry.getClassName())
                || isIgnoredUrl(watchEntry.getUrl())
                || watchEntry.getStartTime() <= 0) {
            callback.onAnalyzed(null, false);
            return;
        }

        //在后台线程对截图做像素检测
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                Bitmap inputBitmap = null;
                try {
                    //获取截图
                    Bitmap screenShotBitmap = watchEntry.getScreenShotBitmap();
                    if (screenShotBitmap == null) {
                        watchEntry.getLatch().await(2, TimeUnit.SECONDS);
                        screenShotBitmap = watchEntry.getScreenShotBitmap();
                    }

                    //如果已经成功则不再检查了
                    if (watchEntry.isSuccess() || screenShotBitmap == null || screenShotBitmap.isRecycled() || !isPixelRecheckEnabled()) {
                        callback.onAnalyzed(null, false);
                    } else {
                        // Works on an RGB_565 copy and recycles the entry's bitmap at once,
                        // freeing the original before the pixel scan.
                        inputBitmap = screenShotBitmap.copy(Bitmap.Config.RGB_565, false);
                        if (inputBitmap != null) {
                            watchEntry.recycleScreenShotBitmap();
                            if (isWatchReady()) {
                                float topIgnorePercent = watchEntry.getEdgeIgnoreTop();
                                float bottomIgnorePercent = watchEntry.getEdgeIgnoreBottom();

                                // Scale 0.3 gives a step of (int)(1/0.3) = 3 pixels. For 1080x2400
                                // with top 0.1 and bottom 0.05, 240 and 120 rows are ignored,
                                // leaving 2040; the target is 360x680, and the fractions passed on
                                // are 0.03 and 0.015.
                                float scale = 0.3f;

                                int maxValue = (int) (1.0 / scale);
                                int fullWidth = inputBitmap.getWidth();
                                int fullHeight = inputBitmap.getHeight();

                                int ignoreHeight = (int) (fullHeight * topIgnorePercent);
                                int ignoreBottom = (int) (fullHeight * bottomIgnorePercent);
                                int scanRectHeight = fullHeight - ignoreBottom - ignoreHeight;

                                int targetWidth = fullWidth / maxValue;
                                int targetHeight = scanRectHeight / maxValue;

                                float ignoreHeightParameter = topIgnorePercent * scale;
                                float ignoreBottomParameter = bottomIgnorePercent * scale;

                                boolean whiteScreen = WhiteScreenUtil.isWhiteScreen(
                                        CTUIWatchUtil.samplePixelColors(inputBitmap, topIgnorePercent,
                                                bottomIgnorePercent, scale),
                                        targetWidth, targetHeight, ignoreHeightParameter, ignoreBottomParameter,
                                        scale);
                                // A non-white result marks the entry successful and attributed to
                                // the native change; either way the new-plan flag is set.
                                if (!whiteScreen) {
                                    LogUtil.d(TAG, "New Pixel check result: true");
                                    watchEntry.setByNativeChange(true);
                                    watchEntry.setNewPixelCheckPlan(true);
                                    watchEntry.setSuccess(true);
                                } else {
                                    watchEntry.setNewPixelCheckPlan(true);
                                    LogUtil.d(TAG, "New Pixel check result: false");
                                }
                            } else {
                                // Fallback check on the full copy; its result drives the same
                                // success flags, with the new-plan flag cleared.
                                boolean nativeByPixelCheck = CTUIWatchUtil.recheckPixels(inputBitmap,
                                        watchEntry.getEdgeIgnoreTop(), watchEntry.getEdgeIgnoreBottom(), watchEntry);
                                if (nativeByPixelCheck) {
                                    watchEntry.setByNativeChange(true);
                                    watchEntry.setNewPixelCheckPlan(false);
                                    watchEntry.setSuccess(true);
                                } else {
                                    watchEntry.setNewPixelCheckPlan(false);
                                }
                            }
                            // true here means an analysis ran, not that content was found; the
                            // verdict is the entry's success flag.
                            callback.onAnalyzed(null, true);
                        } else {
                            callback.onAnalyzed(null, false);
                        }
                    }

                } catch (Throwable e) {
                    // Any failure, an interrupted wait included, reports that nothing was
                    // analyzed.
                    callback.onAnalyzed(null, false);
                } finally {
                    //释放本地截图资源占用
                    watchEntry.recycleScreenShotBitmap();
                    if (inputBitmap != null) {
                        inputBitmap.recycle();
                    }
                }
            }
        });

    }

    void setIgnorePicOnly(boolean ignorePicOnly) {
        this.ignorePicOnly = ignorePicOnly;
    }

    /**
     * Percentage, 0 to 100, of entries at or below shortDurationThreshold that shouldSampleOut
     * picks.
     */
    void setShortDurationPercent(int shortDurationPercent) {
        this.shortDurationPercent = shortDurationPercent;
    }

    void setMinTextLength(int minTextLength) {
        this.minTextLength = minTextLength;
    }

    /**
     * @param activity CRN 页面加载失败
     */
    void onCrnLoadFail(Activity activity) {
        // Same sequence as onH5LoadFail with "crn-load-fail", but without touching the decor view
        // tag.
        if (activity == null) {
            return;
        }
        WatchEntry watchEntry = Watch.getInstance().getEntry(activity.hashCode());
        if (watchEntry == null) {
            return;
        }
        watchEntry.setErrorType("crn-load-fail");
        watchEntry.setTtiCheckEndTime(System
                .currentTimeMillis());
        finishWatch(activity.hashCode());
        if (watchEntry.getLogRenderSender() != null) {
            watchEntry.getLogRenderSender().send(true);
        }
    }

    void setPixelRecheckEnabled(boolean pixelRecheckEnabled) {
        this.pixelRecheckEnabled = pixelRecheckEnabled;
    }

    /**
     * The set is a plain static HashSet keyed by hashCode and shared across all pages.
     */
    void setWatching(int hashCode, boolean isWatching) {
        if (isWatching) {
            watchingActivityHashes.add(hashCode);
        } else {
            watchingActivityHashes.remove(hashCode);
        }
    }

    public void setPageWatchEnabled(boolean pageWatchEnabled) {
        this.pageWatchEnabled = pageWatchEnabled;
    }

    /**
     * Keeps the first 10 characters: "abcdefghijklm" becomes "abcdefghij"; null and shorter
     * strings pass through unchanged.
     */
    public String truncateText(String viewText) {
        if (viewText != null) {
            if (viewText.length() > 10) {
                viewText = viewText.substring(0, 10);
            }
        }
        return viewText;
    }

    public void setCustomScanEnabled(boolean customScanEnabled) {
        this.customScanEnabled = customScanEnabled;
    }

    /**
     * 上传当前页面截图，返回文件名
     */
    synchronized String uploadScreenshot(WatchEntry watchEntry) {
        // Returns null for the same missing-entry, disabled, missing-activity and gate cases as
        // the other screenshot paths.
        if (watchEntry == null || watchEntry.getCurrentActivityRef() == null) {
            return null;
        }

        if (!screenshotEnabled) {
            return null;
        }

        Activity activity = (Activity) watchEntry.getCurrentActivityRef().get();
        if (activity == null) {
            return null;
        }

        if (TextUtils.isEmpty(watchEntry.getClassName())
                || isIgnoredUrl(watchEntry.getUrl())
                || watchEntry.getStartTime() <= 0) {
            return null;
        }

        CTUploadFileImageModel fileImageModel = new CTUploadFileImageModel();
        // The file name, tagged "tti", is returned at once, while capture and upload finish
        // asynchronously; a fresh latch is created on the entry before the request is made.
        fileImageModel.filename = CTCurrentWindowImageManager.createFileNameWithTag("tti");
        fileImageModel.channel = "bbz_baseframework";
        watchEntry.createLatch();
        CTCurrentWindowImageManager.uploadCurrentWindowImage((Activity) activity, fileImageModel, new CTUploadFileImageCallback() {
            @Override
            public void onResult(CTUploadFileImageCallback.ResultStatus resultStatus, org.json.JSONObject jsonObject) {
                // Counting down on the upload result too releases a waiter in analyzeScreenshot
                // even when no bitmap was stored.
                watchEntry.getLatch().countDown();
            }

            @Override
            public void onCaptureResult(Bitmap bitmap) {
                // Stores the capture only if the entry has not succeeded and screenshot analysis
                // has not finished, then releases the waiter.
                if (!watchEntry.isSuccess()) {
                    if (watchEntry.isScreenShotAnalysisFinish()) {
                        //已经标记成功则不需要再处理了
                        return;
                    }

                    watchEntry.setScreenShotBitmap(bitmap);
                    watchEntry.getLatch().countDown();
                }
            }
        });
        // An entry already successful releases the latch at once so analyzeScreenshot need not
        // wait for the capture.
        if (watchEntry.isSuccess()) {
            //已经标记成功则不需要再处理了
            watchEntry.getLatch().countDown();
        }
        return fileImageModel.filename;
    }

    void setScreenshotEnabled(boolean screenshotEnabled) {
        this.screenshotEnabled = screenshotEnabled;
    }

    synchronized int getBusinessErrorCode2(WatchEntry watchEntry) {
        // 0 means no code: returned for missing or successful entries and for activities that do
        // not implement CTUIWatchScanContentConfig.
        if (watchEntry == null || watchEntry.getCurrentActivityRef() == null) {
            return 0;
        }

        if (watchEntry.isSuccess()) {
            return 0;
        }

        Activity activity = (Activity) watchEntry.getCurrentActivityRef().get();
        if (activity == null) {
            return 0;
        }

        if (activity instanceof CTUIWatchScanContentConfig) {
            return ((CTUIWatchScanContentConfig) activity).getBusinessErrorCode();
        }

        return 0;

    }

    public void setForceCheckEnabled(boolean forceCheckEnabled) {
        this.forceCheckEnabled = forceCheckEnabled;
    }

    /**
     * Lookup by activity hashCode; null when no entry was put or it has been removed.
     */
    public WatchEntry getEntry(int activityHashCode) {
        return entryCollector.get(activityHashCode);
    }

    void setTimeoutRetryEnabled(boolean timeoutRetryEnabled) {
        this.timeoutRetryEnabled = timeoutRetryEnabled;
    }

    /**
     * @param watchEntry 检测未成功时上传快照（用户快速离开页面除外）
     */
    synchronized String uploadScreenshotOnLeave(WatchEntry watchEntry) {
        // Uploads only for unsuccessful entries; a "user-leave-page" entry under 2 seconds is
        // skipped, so 1999 gives 1.999 and returns null, while 2000 uploads.
        if (watchEntry == null || watchEntry.getCurrentActivityRef() == null) {
            return null;
        }

        if (!screenshotEnabled) {
            return null;
        }

        if (watchEntry.isSuccess()) {
            return null;
        }

        String errorType = watchEntry.getErrorType();
        long offset = watchEntry.getTimeOffset();
        long duration = watchEntry.getFinishTime() - watchEntry.getStartTime() + offset;

        if ("user-leave-page".equalsIgnoreCase(errorType)) {

            if ((duration / 1000.00) < 2) {
                return null;
            }
        }

        return uploadScreenshot(watchEntry);

    }

    void setShortDurationThreshold(long shortDurationThreshold) {
        this.shortDurationThreshold = shortDurationThreshold;

    }

    /**
     * Replaces the whole set; null leaves it empty, and an empty set lets isLongTextValid accept
     * mid-length texts without a keyword check.
     */
    void setIgnoredTextKeywords(Set<String> keywords) {
        ignoredTextKeywords.clear();
        if (keywords != null) {
            ignoredTextKeywords.addAll(keywords);
        }
    }

    String getPageType(Activity activity, Class<?> pageClass) {
        // The activity's own declared type wins, but only if it is exactly "CRN", "H5", "Native"
        // or "Flutter", case-sensitive.
        if (activity instanceof CTUIWatchConfigInterface) {
            CTUIWatchConfigInterface configInterface = (CTUIWatchConfigInterface) activity;
            if (!TextUtils.isEmpty(configInterface.getWatchPageType())) {
                String pageType1 = configInterface.getWatchPageType();
                if ("CRN".equals(pageType1) || "H5".equals(pageType1) || "Native".equals(pageType1) || "Flutter".equals(pageType1)) {
                    return pageType1;
                }
            }
        }

        // Then class sets are tried in the order H5, CRN, Flutter, where a subclass of a listed
        // class matches; the first match wins, and anything else is "Native".
        if (h5PageClasses != null) {
            Iterator<Class> iterator = h5PageClasses.iterator();
            while (iterator.hasNext()) {
                Class h5Class = iterator.next();
                if (h5Class != null) {
                    if (h5Class.isAssignableFrom(pageClass)) {
                        return "H5";
                    }
                }
            }
        }

        if (crnPageClasses != null) {
            Iterator<Class> iterator = crnPageClasses.iterator();
            while (iterator.hasNext()) {
                Class crnClass = iterator.next();
                if (crnClass != null) {
                    if (crnClass.isAssignableFrom(pageClass)) {
                        return "CRN";
                    }
                }
            }
        }

        if (flutterPageClasses != null) {
            Iterator<Class> iterator = flutterPageClasses.iterator();
            while (iterator.hasNext()) {
                Class flutterClass = iterator.next();
                if (flutterClass != null) {
                    if (flutterClass.isAssignableFrom(pageClass)) {
                        return "Flutter";
                    }
                }
            }
        }

        return "Native";
    }

    /**
     * Length at or above which isLongTextValid accepts a text without the keyword check.
     */
    void setLongTextLength(int userLength) {
        this.longTextLength = userLength;
    }

    /**
     * Static, so it replaces the ordering for every page at once.
     */
    public static void setReOrderProvider(ReOrderProvider reOrderProvider) {
        Watch.reOrderProvider = reOrderProvider;
    }

    public void setProvider(UIWatchBaseProvider provider) {
        this.provider = provider;
    }

    /**
     * analyzeScreenshot always passes null results; isVisible is true only when a pixel check
     * actually ran.
     */
    public interface CaptureAndAnalyzeDrawableCallback {
        void onAnalyzed(String results, boolean isVisible);
    }

    /**
     * Depth-first search for content inside the region. Returns true once the shared lists hold
     * one long text or defaultMinChildCount short texts, or when a view of an ignored class is
     * shown inside the region. Each node is handled as a custom scan view, a text-like view or a
     * view group, and JSON describing it is appended to the detect tree.
     */
    private boolean scanViewTreeNode(WatchEntry entry,
                                     Activity activity,
                                     Rect scanRect,
                                     View targetView,
                                     List<View> scanViews,
                                     List<View> ignoredViews,
                                     List<View> longTextViews,
                                     List<View> shortTextViews,
                                     JSONObject detectTree,
                                     JSONArray detectArray) {
        // Views outside the shifted region are logged as ScanIgnore, and their subtrees are
        // skipped.
        if (!isVisibleInRegion(scanRect, targetView)) {
            Rect targetViewRect = new Rect();
            targetView.getGlobalVisibleRect(targetViewRect);
            addArrayItem(Watch.this, detectArray, "ScanIgnore",
                    "Out of Region. targetViewRect == " + targetViewRect.toString());
            return false;
        }

        // The lists are shared across the whole walk, so a threshold reached by earlier nodes ends
        // the search at once.
        if (longTextViews.size() >= 1 || shortTextViews.size() >= defaultMinChildCount) {
            return true;
        }

        boolean hasScanned = false;
        String text = "";
        if (CTUIWatchUtil.isCustomerScanView(targetView)) {
            List<String> customTexts = CTUIWatchUtil.getCustomerScanContent((CTUIWatchCustomerScanInfo) targetView);
            addArrayItem(Watch.this, detectArray, "content", customTexts == null ? text : JSON.toJSONString(customTexts));
            // Each custom text longer than one character is classified separately, so one custom
            // view can supply all three short texts while being added to scanViews only once.
            if (customTexts != null && !customTexts.isEmpty() && isInRegionAndShown(scanRect, targetView)) {
                scanViews.add(targetView);
                for (String customInfo : customTexts) {
                    text = customInfo;
                    if (!TextUtils.isEmpty(text)) {
                        int textLen = text.length();
                        if (textLen > 1) {
                            if (isLongTextValid(entry, text)) {
                                longTextViews.add(targetView);
                            } else if (isShortTextValid(entry, text)) {
                                shortTextViews.add(targetView);
                            }
                        }
                    }
                    if (longTextViews.size() >= 1 || shortTextViews.size() >= defaultMinChildCount) {
                        return true;
                    }
                }
            }
        } else if (CTUIWatchUtil.isTextLikeShown(targetView)) {
            String viewText = CTUIWatchUtil.getViewText(targetView);
            addArrayItem(Watch.this, detectArray, "content", viewText == null ? text : viewText);
            // A text view counts only with more than one character: it is long if valid as long,
            // otherwise possibly short; with minTextLength 2 a 2-character text can only be short.
            if (isInRegionAndShown(scanRect, targetView)) {
                if (!TextUtils.isEmpty(viewText)) {
                    int textLen = viewText.length();
                    if (textLen > 1) {
                        scanViews.add(targetView);
                        if (isLongTextValid(entry, viewText)) {
                            longTextViews.add(targetView);
                        } else if (isShortTextValid(entry, viewText)) {
                            shortTextViews.add(targetView);
                        }
                    }
                }
            }
            if (longTextViews.size() >= 1 || shortTextViews.size() >= defaultMinChildCount) {
                return true;
            }
        } else if (targetView instanceof ViewGroup) {
            //已遍历过的不透明兄弟控件区域
            List<Rect> brotherRectList = new ArrayList<>();

            ViewGroup viewGroup = (ViewGroup) targetView;
            List<OrderViewModel> children = getOrderedChildren(viewGroup);
            // Flags an empty React surface on the entry but keeps scanning its children.
            if (isReactSurfaceEmpty(viewGroup)) {
                entry.setHasCRNRootVIewFrameError(true);
            }
            JSONArray jsonChildsArray = new JSONArray();
            detectTree.put(targetView.getClass().getName(), jsonChildsArray);
            if (!targetView.isShown()) {
                addArrayItem(Watch.this, jsonChildsArray, "visible", false);
            }
            // Children come front-most first, so occluding siblings are seen before the views they
            // hide.
            for (OrderViewModel viewModel : children) {
                if (viewModel == null) {
                    continue;
                }
                View childView = viewModel.view;
                Rect childRect = new Rect();
                childView.getGlobalVisibleRect(childRect);
                boolean isCovered = false;
                //当前区域内坐标点是否被其他元素覆盖
                if (!brotherRectList.isEmpty()) {
                    for (Rect brotherRect : brotherRectList) {
                        if (brotherRect.contains(childRect)) {
                            isCovered = true;
                            break;
                        }
                    }
                }
                if (isCovered) {
                    continue;
                }

                JSONObject childTree = new JSONObject();
                JSONArray childArray = new JSONArray();
                if (!childView.isShown()) {
                    addArrayItem(Watch.this, childArray, "visible", false);
                }
                childTree.put(childView.getClass().getName(), childArray);
                // A true result from any child ends the walk at once; the child's JSON is attached
                // before returning.
                hasScanned = scanViewTreeNode(entry, activity, scanRect, childView,
                        scanViews,
                        ignoredViews,
                        longTextViews, shortTextViews, childTree, childArray);
                jsonChildsArray.add(childTree);
                if (hasScanned) {
                    return true;
                }
                if (childView.getBackground() != null
                        && childView.getAlpha() == 1f
                        && childView.getBackground().getAlpha() == 255
                        && childView.isShown()) {
                    brotherRectList.add(childRect);
                }
            }
        }
        // Reached by every node that did not return earlier, text views included: an exact ignored
        // class inside the region counts as content by itself.
        if (ignoredViewClasses.contains(targetView.getClass())) {
            if (isInRegionAndShown(scanRect, targetView)) {
                ignoredViews.add(targetView);
                return true;
            }
        }
        return false;
    }

    /**
     * Static bridges for the viewChecker runnable in scanActivity, which calls through the
     * instance passed in.
     */
    static void addArrayItem(Watch watch, JSONArray jsonArray, String type, Object descirption) {
        watch.putJsonItem(jsonArray, type, descirption);
    }

    static boolean scanViewTree(Watch watch, WatchEntry entry,
                                Activity activity,
                                Rect scanRect,
                                View targetView,
                                List scanViews,
                                List ignoredViews,
                                List longTextViews,
                                List shortTextViews, JSONObject detectTree, JSONArray detectArray) {
        return watch.scanViewTreeNode(entry, activity, scanRect, targetView,
                scanViews, ignoredViews,
                longTextViews, shortTextViews, detectTree, detectArray);
    }

    static View getActivityDecorView(Watch watch, Activity activity) {
        return watch.getDecorView2(activity);
    }

    /**
     * Appends a one-key object {type: description}; a null array is ignored.
     */
    private void putJsonItem(JSONArray jsonArray, String type, Object descirption) {
        if (jsonArray == null) {
            return;
        }
        JSONObject item = new JSONObject();
        item.put(type, descirption);
        jsonArray.add(item);
    }

    /**
     * Sorts children front-most first: by order descending, ties by index descending. Without a
     * provider, order equals the index, so children 0,1,2 come back as 2,1,0; a provider returning
     * 5 for child 0 gives 0,2,1. A null return or exception from the provider falls back to the
     * index.
     */
    @NonNull private List<OrderViewModel> getOrderedChildren(final ViewGroup viewGroup) {
        if (viewGroup == null || viewGroup.getChildCount() == 0) {
            return Collections.emptyList();
        }
        int SIZE = viewGroup.getChildCount();
        List<OrderViewModel> viewModels = new ArrayList<>(SIZE);
        for (int i = SIZE - 1; i >= 0; i--) {
            int order;
            if (reOrderProvider != null) {
                Integer providerOrder = null;
                try {
                    providerOrder = reOrderProvider.getChildOrder(viewGroup, i);
                } catch (Exception ignore) {
                }
                order = providerOrder != null ? providerOrder : i;
            } else {
                order = i;
            }
            OrderViewModel viewModel = new OrderViewModel();
            viewModel.index = i;
            viewModel.order = order;
            viewModel.view = viewGroup.getChildAt(i);
            viewModels.add(viewModel);
        }
        if (viewModels.isEmpty()) {
            return Collections.emptyList();
        }

        Collections.sort(viewModels, new Comparator<OrderViewModel>() {
            @Override
            public int compare(OrderViewModel o1, OrderViewModel o2) {
                if (o2 == null || o2.order == null) {
                    return 1;
                }
                if (o1 == null || o1.order == null) {
                    return -1;
                }
                if (o1.order.equals(o2.order)) {
                    return o2.index.compareTo(o1.index);
                }
                return o2.order.compareTo(o1.order);
            }
        });
        return viewModels;
    }

    /**
     * originOrder is the child's index in the view group; the returned sort key is higher for
     * children to be scanned earlier.
     */
    public static interface ReOrderProvider {
        Integer getChildOrder(ViewGroup viewGroup, int originOrder);
    }

    /**
     * Pairs a child view with its index and sort key; as a non-static inner class, each instance
     * refers to the Watch that made it.
     */
    public class OrderViewModel {
        View view;
        Integer index;
        Integer order;

        private OrderViewModel() {
        }
    }

    static Rect getEdgeScanRect(WatchEntry entry, Rect rect) {
        return getScanRect(entry, rect);
    }

    /**
     * Armed by startWatch through startTimeout. It holds the activity weakly so a pending timeout
     * does not keep a closed page in memory, and does nothing if the activity is gone; otherwise
     * it derives the exception page from the decor view and passes both to onCheckTimeout.
     */
    public static class TimeoutCheck implements Runnable {
        private final WeakReference<Activity> activityRef;
        private UIWatchExecutor executor;

        public TimeoutCheck(Activity activity, UIWatchExecutor executor) {
            this.activityRef = new WeakReference<>(activity);
            this.executor = executor;
        }

        @Override
        public void run() {
            Activity activity = activityRef.get();
            if (activity != null) {
                int hashCode = activity.hashCode();
                String errorExceptionPage = UIWatchExecutor.getExceptionPage(activity.getWindow().getDecorView());
                Watch.getInstance().onCheckTimeout(hashCode, errorExceptionPage);
            }
        }
    }

    /**
     * Static bridge used by scanActivity when a pass collects no text views.
     */
    static void clearScanTexts(WatchEntry watchEntry) {
        clearScanTextParams(watchEntry);
    }
}
