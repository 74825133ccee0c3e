/*
 * Captures screenshots for React Native callers, either of one component found by its React tag or
 * of the whole activity window with any hosted dialog drawn on top. Both entry points do their
 * view work on the UI thread: captureComponentShot resolves the tag to a native view, climbing to
 * ancestors when needed, and draws it into a new bitmap, while captureScreenShot uses the decor
 * view's drawing cache. Every completed capture goes to saveBitmapAndCallbackResult, which encodes
 * the bitmap on a background thread, answers with imageData and imagePath, and then recycles it.
 * Failures reach the callback as failed maps, several tagged with codes -1 to -4.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.views.scroll.ReactScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.R;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.utils.ScreenShotUtils;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * @desc 截屏插件，支持组件截图和完全截图
 */
public class CRNScreenShotPlugin implements CRNPlugin {
    /**
     * Static hook checked through PatchProxy at the start of every method and Runnable here, and a
     * supported result skips the remaining body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPluginName() {
        return "ScreenShot";
    }

    /**
     * @desc 真实组件截图
     * @param targetView 被截图视图
     * @param function 调用方法
     * @param callback 完成回调函数
     * @param saveToMedia 是否保存到相册（用户分享使用）
     */
    private boolean realCaptureCompentShot(View targetView, final String function, final Callback callback, final boolean saveToMedia) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy call, and a supported redirect's
        // result is returned as this method's result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{targetView, function, callback, new Byte(saveToMedia ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27622, new Class[]{View.class, String.class, Callback.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null view fails with code -2, the same code and message captureScreenShot uses.
        if (targetView == null) {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function,
                    "capture failed(-2), target view is NULL"));
            return false;
        }
        boolean isScroll = false;
        int screeShotHeight = 0;
        Bitmap screeShotBitmap = null;
        // Holds the scroll view's overflow value so it can be restored on both the success and the
        // failure exit below.
        String oldOverflow = null;
        // 获取截屏大小
        if (targetView instanceof ReactScrollView) {
            isScroll = true;
            // Overflow is switched to "visible" only for the draw, and it is put back after
            // drawing or on failure.
            oldOverflow = ((ReactScrollView) targetView).getOverflow();
            ((ReactScrollView) targetView).setOverflow("visible");
            int childCount = ((ViewGroup) targetView).getChildCount();
            // The height is the sum of the children's heights, so a content child 2400 tall inside
            // an 800-tall viewport yields a bitmap of width by 2400 rather than the visible 800.
            for (int i = 0; i < childCount; i++) {
                screeShotHeight += ((ViewGroup) targetView).getChildAt(i).getHeight();
            }
            try {
                // createBitmap throws on a zero width or height or when memory runs out; the
                // Throwable is swallowed, the bitmap stays null, and the -3 branch below answers.
                screeShotBitmap = Bitmap.createBitmap(targetView.getWidth(), screeShotHeight, Bitmap.Config.ARGB_8888);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // For other containers the children's heights are also added, so children of 120 and
            // 80 give 200; a plain View uses its own height.
            if (targetView instanceof ViewGroup) {
                int childCount = ((ViewGroup) targetView).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    screeShotHeight += ((ViewGroup) targetView).getChildAt(i).getHeight();
                }
            } else {
                screeShotHeight = targetView.getHeight();
            }
            try {
                screeShotBitmap = Bitmap.createBitmap(targetView.getWidth(), screeShotHeight, Bitmap.Config.ARGB_8888);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // 完成截屏
        if (screeShotHeight > 0 && screeShotBitmap != null) {

            Canvas screeShotCanvas = new Canvas(screeShotBitmap);
            targetView.draw(screeShotCanvas);
            if (isScroll) {
                ((ReactScrollView) targetView).setOverflow(oldOverflow);
            }

            // The bitmap now belongs to saveBitmapAndCallbackResult, which recycles it, and true
            // means the result will arrive later from a background thread.
            this.saveBitmapAndCallbackResult(screeShotBitmap, function, callback, saveToMedia);
            return true;
        } else {
            if (isScroll) {
                ((ReactScrollView) targetView).setOverflow(oldOverflow);
            }
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function,
                    "capture failed(-3), bitmap height is 0"));
            // The callback has already received -3 here, so the caller sends nothing more.
            return false;
        }
    }

    /**
     * @desc 解析视图节点，找不到时向上查找父节点的视图
     */
    private View resoleNodeParentView(UIImplementation uiImplementation, NativeViewHierarchyManager hierarchyManager, int reactTag) {
        // Supported redirects return their View directly, bypassing the lookup below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uiImplementation, hierarchyManager, new Integer(reactTag)}, this, changeQuickRedirect, false, 27621, new Class[]{UIImplementation.class, NativeViewHierarchyManager.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // A tag that has a native view is returned at once, without touching the shadow tree.
        View targetView = hierarchyManager.resolveView(reactTag);
        if (targetView != null) {
            return targetView;
        } else {
            // Without a native view, the shadow tree is climbed: if tag 15 has none but its parent
            // 13 does, the view for 13 is returned. The climb ends with null at a node with no
            // parent, or when anything throws.
            try {
                ReactShadowNode node = uiImplementation.resolveShadowNode(reactTag);
                if (node != null && node.getParent() != null) {
                    int parentTag = node.getParent().getReactTag();
                    return resoleNodeParentView(uiImplementation, hierarchyManager, parentTag);
                }
            } catch (Throwable t) {

            }
            return null;
        }
    }

    /**
     * @desc 保存截屏bitmap及回调callback
     */
    private void saveBitmapAndCallbackResult(final Bitmap bitmap, final String function, final Callback callback, final boolean saveToMedia) {
        if (PatchProxy.proxy(new Object[]{bitmap, function, callback, new Byte(saveToMedia ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27623, new Class[]{Bitmap.class, String.class, Callback.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // Encoding runs off the UI thread where the captures are made, and the callback is
        // therefore invoked from the background thread.
        ThreadUtils.runOnBackgroundThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27629, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ScreenShotUtils.ScreenShotData data = null;
                try {
                    // Any Throwable from encoding leaves data null, which leads to the -4 failure
                    // below.
                    data = ScreenShotUtils.decodeBitmap2Base64Data(bitmap, saveToMedia);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Both the Base64 text and the file path must be non-empty, and a missing one
                // fails the whole call with -4 rather than returning partial data.
                if (data == null || TextUtils.isEmpty(data.bitmapBase64) || TextUtils.isEmpty(data.imageFilePath)) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function, "capture failed(-4), callback data error"));
                } else {
                    WritableNativeMap resultMap = new WritableNativeMap();
                    resultMap.putString("imageData", data.bitmapBase64);
                    resultMap.putString("imagePath", data.imageFilePath);

                    // The success map comes first, followed by the map holding imageData and
                    // imagePath.
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), resultMap);
                }
                // The bitmap is recycled after either answer, so callers must not use a bitmap
                // once they have passed it here.
                try {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @desc 组件截图
     */
    @CRNPluginMethod("captureComponentShot")
    public void captureComponentShot(final Activity activity, final String function, final ReadableMap param, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, param, callback}, this, changeQuickRedirect, false, 27620, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;
        // A null param is rejected at once on the calling thread, before any UI-thread work is
        // posted.
        if (param == null) {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function,
                    "illegal parameters"));
            return;
        }
        // Tag resolution, the draw and the scroll view's overflow change all happen inside this
        // UI-thread task.
        UiThreadUtil.runOnUiThread(new Runnable() {

            @SuppressWarnings("ResultOfMethodCallIgnored")
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27628, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // 识别码
                int reactTag = param.getInt("tag");
                // 保存文件到公用目录中（用于分享）
                boolean saveToMedia = param.hasKey("saveToMedia") ? param.getBoolean("saveToMedia") : false;
                ReactInstanceManager reactInstanceManager = null;
                // The ReactInstanceManager comes from the CRNBaseFragment found for this activity,
                // and with no fragment or no current context the call fails with "context error".
                CRNBaseFragment crnFragment = CRNBaseFragment.getCRNBaseFragment(activity);
                if (crnFragment != null) {
                    reactInstanceManager = crnFragment.getReactInstanceManager();
                }

                if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
                    UIManagerModule uiManagerModule = reactInstanceManager.getCurrentReactContext().getNativeModule(UIManagerModule.class);
                    if (uiManagerModule.getUIImplementation().getUIViewOperationQueue() == null
                            || uiManagerModule.getUIImplementation().getUIViewOperationQueue().getNativeViewHierarchyManager() == null) {
                        return;
                    }
                    NativeViewHierarchyManager hierarchyManager = uiManagerModule.getUIImplementation().getUIViewOperationQueue().getNativeViewHierarchyManager();
                    // May return an ancestor's view when the tagged node has no native view of its
                    // own.
                    View view = resoleNodeParentView(uiManagerModule.getUIImplementation(), hierarchyManager, reactTag);
                    if (view == null) {
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function, "view is null"));
                    } else {
                        // A false return means the failure was already sent to the callback.
                        realCaptureCompentShot(view, function, callback, saveToMedia);
                    }
                } else {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function, "context error"));
                }
            }
        });
    }

    /**
     * @desc 全屏截图，兼容Dialog浮层
     */
    @CRNPluginMethod("captureScreenShot")
    public void captureScreenShot(final Activity activity, final String function, final ReadableMap param, final Callback callback) {
        // Supported redirects take over the whole call, and nothing is posted to the UI thread.
        if (PatchProxy.proxy(new Object[]{activity, function, param, callback}, this, changeQuickRedirect, false, 27619, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;
        UiThreadUtil.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27627, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // && binds tighter than ?:, so a null param or a missing key both give false
                // without calling getBoolean.
                boolean shareMode = param != null && param.hasKey("saveToMedia") ? param.getBoolean("saveToMedia") : false;
                // A null activity or window fails with -1 before any drawing cache is touched.
                if (activity == null || activity.getWindow() == null) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function, "capture failed(-1), Activity is NULL"));
                    return;
                }

                View v = activity.getWindow().getDecorView();
                if (v == null) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function,
                            "capture failed(-2), target view is NULL"));
                    return;
                }
                // The decor view's cache covers the whole window, including the status-bar area
                // that is cropped below.
                v.setDrawingCacheEnabled(true);
                v.buildDrawingCache();

                View dialogDecroView = null;
                Bitmap dialogBitmap = null;
                // A dialog hosted by this activity is found as a tag on the decor view under
                // react_host_dialog_id, and its own decor view is cached so it can be drawn on
                // top.
                if (activity.getWindow().getDecorView().getTag(R.id.react_host_dialog_id) != null) {
                    Dialog dialog = (Dialog) activity.getWindow().getDecorView().getTag(R.id.react_host_dialog_id);
                    dialogDecroView = dialog.getWindow().getDecorView();
                    dialogDecroView.setDrawingCacheEnabled(true);
                    dialogDecroView.buildDrawingCache();
                    dialogBitmap = dialogDecroView.getDrawingCache();
                }

                Bitmap bitmap = v.getDrawingCache();

                //去掉全屏view上面statusbar部分
                int statusBarHeight = DeviceUtil.getStatusBarHeight(activity);
                try {
                    if (dialogBitmap == null) {
                        // Crops the status bar off the top: a 1080x2340 cache with a 72-pixel
                        // status bar becomes a 1080x2268 bitmap starting at y=72.
                        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(), bitmap.getHeight() - statusBarHeight);
                    } else {
                        // 如果用到Tag拿出来的dialog再叠加一次dialog的图层
                        int[] dialogWindowLocation = new int[2];
                        dialogDecroView.getLocationOnScreen(dialogWindowLocation);
                        int[] currentWindowLocation = new int[2];
                        v.getLocationOnScreen(currentWindowLocation);
                        // The dialog is placed at its screen offset from the main window: a dialog
                        // at (40, 300) over a window at (0, 0) is drawn at (40, 300).
                        int dialogGap = dialogWindowLocation[0] - currentWindowLocation[0];
                        // Draws into a mutable copy of the drawing-cache bitmap, which outlives
                        // destroyDrawingCache below; the status bar is not cropped in the dialog case.
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(dialogBitmap, dialogGap, dialogWindowLocation[1] - currentWindowLocation[1], new Paint());
                    }
                } catch (Throwable t) {
                    // After a failure, the cache is released and nothing more is reported.
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function,
                            "capture failed(-2), " + t.toString()));
                    v.destroyDrawingCache();
                    return;
                }
                // 完成截屏
                v.destroyDrawingCache();

                // The bitmap is handed to the background encoder, which recycles it after
                // answering.
                saveBitmapAndCallbackResult(bitmap, function, callback, shareMode);
            }
        });
    }
}
