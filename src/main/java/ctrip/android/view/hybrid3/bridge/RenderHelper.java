/*
 * Keeps a process-wide pool of RenderView objects, each wrapping a newly built and initialised web
 * view on the application context. renderHelperInit tops the pool up to two views.
 * getRenderViewInstance hands out the first Ready view, marks it Dirty, and two seconds later adds
 * a fresh view on the main thread. resetAllRenderView frees the Dirty views and refills the pool.
 * Lookups by guid and by active flag scan the same static list. Most methods first return a result
 * supplied through PatchProxy when it reports isSupported, and only then run their own body.
 */
package ctrip.android.view.hybrid3.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.utils.Tick;
import ctrip.android.view.hybrid3.common.InstanceState;
import ctrip.android.view.hybrid3.common.RenderView;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;
import ctrip.android.view.hybrid3.view.Hybridv3WebView;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class RenderHelper {
    private static final String tag = "CtripHybrid3-RenderHelper";

    public static ChangeQuickRedirect changeQuickRedirect;

    //最多缓存的RenderView个数,目前是2个.
    private static final int MAX_RENDERVIEW_COUNT = 2;

    /**
     * Stores the application context, so pooled web views are tied to the application rather than
     * to one screen. FoundationContextHolder.context must already be set when the holder class
     * first loads.
     */
    private RenderHelper() {
        context = FoundationContextHolder.context.getApplicationContext();
    }

    /**
     * INSTANCE is created when getInstance first touches this holder, and class initialisation
     * makes that happen once.
     */
    public static class RenderHelperHolder {public static ChangeQuickRedirect changeQuickRedirect;
        private static RenderHelper INSTANCE = new RenderHelper();

        private RenderHelperHolder() {}
    }

    public static RenderHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29402, new Class[0], RenderHelper.class);
        if (result.isSupported) {
            return (RenderHelper) result.result;
        }
        return RenderHelperHolder.INSTANCE;
    }

    private static Context context;
    /**
     * Static list shared by every method. It can hold more than MAX_RENDERVIEW_COUNT, because the
     * delayed refill in getRenderViewInstance adds a view without checking the size.
     */
    private static ArrayList<RenderView> cachedRenderViewInstanceList = new ArrayList();
    /**
     * Set by renderHelperInit. getRederHelperIsInit does not read it and reports whether the pool
     * is non-empty instead.
     */
    private static Boolean isInit = false;
    /**
     * Bound to the main looper, so delayed refills build their web views on the UI thread.
     */
    private  Handler mHandler = new Handler(Looper.getMainLooper());


    public void cacheRenderViewList(RenderView renderView) {
        if (PatchProxy.proxy(new Object[]{renderView}, this, changeQuickRedirect, false, 29412, new Class[]{RenderView.class}, Void.TYPE).isSupported) {
            return;
        }
        // RenderView does not override equals, so contains is an identity check. Null is ignored
        // and the same object is never added twice.
        if ((renderView != null) && (!cachedRenderViewInstanceList.contains(renderView))) {
            synchronized (RenderHelper.class) {
            	cachedRenderViewInstanceList.add((RenderView) renderView);
        	}
        }
    }

    public void clearCacheRenderViewList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cachedRenderViewInstanceList != null) {
            cachedRenderViewInstanceList.clear();
        }
    }

    /**
     * Builds and initialises a new web view and wraps it in a RenderView that starts Ready,
     * inactive and with a new guid. Tick records how long this takes. The view is not added to the
     * pool here.
     */
    public RenderView createRenderView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29403, new Class[0], RenderView.class);
        if (result.isSupported) {
            return (RenderView) result.result;
        }
        Tick.start("CtripHybrid3-RenderHelper-createRenderView");
        Hybridv3WebView webView = new Hybridv3WebView(context);
        webView.initHybridv3Webview();
        RenderView renderView = new RenderView(webView);
        Tick.end();
        return renderView;
    }

    /**
     * Returns the first view in list order whose active flag is set, or null. Null entries are
     * logged and skipped.
     */
    public RenderView getActiveRenderView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29408, new Class[0], RenderView.class);
        if (result.isSupported) {
            return (RenderView) result.result;
        }
        if (cachedRenderViewInstanceList.isEmpty()) {
            return null;
        }
        for (int i=0;i<cachedRenderViewInstanceList.size(); i++){
            RenderView renderView = (RenderView)cachedRenderViewInstanceList.get(i);
            if (renderView != null) {
                if (renderView.getmActive()) {
                    return renderView;
                }
            }else{
                Hybridv3LogUtils.log(tag, "renderView is null....");
            }
        }
        return null;
    }

    public ArrayList<RenderView> getCachedRenderViewInstanceListList() {
        return cachedRenderViewInstanceList;
    }

    /**
     * Reports true whenever the pool holds at least one entry, for example after a single refill,
     * even if renderHelperInit never ran.
     */
    public Boolean getRederHelperIsInit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29406, new Class[0], Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Boolean isInitialized = false;
        if (cachedRenderViewInstanceList != null && cachedRenderViewInstanceList.size() > 0){
            isInitialized = true;
        }
        LogUtil.d(tag,"RederHelperIsInit:" + isInitialized);
        return isInitialized;
    }

    /**
     * Linear scan by guid. guid must be non-null once the pool is non-empty, since guid.equals is
     * called on it.
     */
    public RenderView getRenderViewFromGuid(String guid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{guid}, this, changeQuickRedirect, false, 29409, new Class[]{String.class}, RenderView.class);
        if (result.isSupported) {
            return (RenderView) result.result;
        }
        if (cachedRenderViewInstanceList.isEmpty()) {
            return null;
        }
        for (int i=0;i<cachedRenderViewInstanceList.size(); i++){
            RenderView renderView = (RenderView)cachedRenderViewInstanceList.get(i);
            if (renderView != null) {
                if (guid.equals(renderView.getmGuid())) {
                    return renderView;
                }
            }
        }
        return null;
    }

    public RenderView getRenderViewInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29407, new Class[0], RenderView.class);
        if (result.isSupported) {
            return (RenderView) result.result;
        }
        RenderView readyRenderView = null;
        if (cachedRenderViewInstanceList.isEmpty()) {
            return null;
        }
        try {
            // Only the first Ready view is handed out. Marking it Dirty before returning stops
            // later calls from handing out the same view.
            for (RenderView renderView : cachedRenderViewInstanceList) {
                if ((renderView != null) && (renderView.getmStatus() == InstanceState.Ready)){
                    readyRenderView = renderView;
                    readyRenderView.setmStatus(InstanceState.Dirty);
                    // Refill the cache with a fresh view shortly after handing this one out
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29413, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Inside the Runnable, this is the anonymous class, so the new view is
                            // created through RenderHelper.this and then added to the pool.
                            cacheRenderViewList(RenderHelper.this.createRenderView());
                        }
                    }, 2 * 1000);
                    return readyRenderView;
                }
            }
        } catch (Exception e) {
            Hybridv3LogUtils.log(tag, "getRenderViewInstance exception.....", e);
            e.printStackTrace();
        }
        // Reached when no view is Ready or the scan throws; in both cases null is returned.
        return null;
    }

    public void renderHelperInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Tops the pool up to MAX_RENDERVIEW_COUNT. With one cached view, createCount is 2 - 1
            // = 1. With three or more it is negative and nothing is created.
            int createCount = MAX_RENDERVIEW_COUNT - cachedRenderViewInstanceList.size();
            if (createCount > 0) {
                for (int m = 0; m < createCount; m++) {
                    cacheRenderViewList(createRenderView());
                }
            }
            // Set only if every creation succeeded. After an exception, views already added stay
            // in the pool.
            isInit = true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Hybridv3LogUtils.log(tag, "renderHelperInit exception...");
        }
    }

    /**
     * Frees and removes every Dirty view through the iterator, which avoids
     * ConcurrentModificationException, then refills the pool to two. Ready views are kept. An
     * empty pool returns early without any refill.
     */
    public void resetAllRenderView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cachedRenderViewInstanceList.isEmpty()) {
            return;
        }
        try {
            Iterator<RenderView> iter = cachedRenderViewInstanceList.iterator();
            while(iter.hasNext()){
                RenderView renderView =  iter.next();
                if (renderView != null) {
                    if (renderView.getmStatus() == InstanceState.Dirty) {
                        renderView.freeWebView();
                        iter.remove();
                    }
                }
            }
            renderHelperInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Frees and removes the first view whose guid matches, whatever its status, and returns true.
     * Returns false when nothing matches. No refill follows, so the pool can drop below two.
     */
    public boolean resetRendViewFromGuid(String guid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{guid}, this, changeQuickRedirect, false, 29410, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (cachedRenderViewInstanceList.isEmpty()) {
            return false;
        }
        try {
            Iterator<RenderView> iter = cachedRenderViewInstanceList.iterator();
            while(iter.hasNext()){
                RenderView renderView =  iter.next();
                if (renderView != null) {
                    if (guid.equals(renderView.getmGuid())) {
                        renderView.freeWebView();
                        iter.remove();
                        return true;
                    }
                }

            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

}
