/*
 * Keeps a static, process-wide stack of PageInfo entries that records the hybrid page history.
 * Pages are pushed as they open. Popping the top first fires onUnload for its view guid and
 * removes the callbacks registered under that guid. When the stack is empty, popPage and
 * releaseJSCoreAndRenderView both release all JS cores, and releaseJSCoreAndRenderView also resets
 * the render view pool.
 */
package ctrip.android.view.hybrid3.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.view.hybrid3.bridge.JSCoreHelper;
import ctrip.android.view.hybrid3.bridge.RenderHelper;
import ctrip.android.view.hybrid3.plugin.JSCoreEvent;
import ctrip.android.view.hybrid3.plugin.JSCorePlugin;

import java.util.Iterator;
import java.util.Stack;

public class PageStack {
    /**
     * Iterating a Stack runs from the bottom, so pageIsExist scans from the oldest page to the
     * newest.
     */
    private static Stack<PageInfo> pageHistory = new Stack();
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String tag = "CtripHybrid3-PageStack";

    public static boolean pageIsExist(String pageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageName}, null, changeQuickRedirect, true, 29422, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null or empty name returns false before any scan, so such names never match.
        if (pageHistory.empty() || (pageName == null) || (pageName.length() <1)) {
            return false;
        }
        Iterator<PageInfo> iter = pageHistory.iterator();
        while(iter.hasNext()){
            PageInfo pageItemTmp =  iter.next();
            if (pageName.equals(pageItemTmp.getPageName())){
                return true;
            }
        }
        return false;
    }

    public static boolean pageStackIsEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29418, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return pageHistory.empty();
    }

    public static PageInfo peekPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29420, new Class[0], PageInfo.class);
        if (result.isSupported) {
            return (PageInfo) result.result;
        }
        if (!pageHistory.empty()){
            return pageHistory.peek();
        }
        return null;
    }

    public static PageInfo popPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29421, new Class[0], PageInfo.class);
        if (result.isSupported) {
            return (PageInfo) result.result;
        }
        // Popping an empty stack releases every JS core and returns null instead of throwing
        // EmptyStackException.
        if (pageHistory.empty()){
            JSCoreHelper.getInstance().releaseAllJSCore();
            return null;
        }
        // Cleanup runs while the page is still on top. A null entry skips cleanup but is still
        // popped.
        PageInfo lastPageTmp = (PageInfo)pageHistory.peek();
        if (lastPageTmp != null) {
            JSCoreEvent.getInstance().triggerEvent(lastPageTmp.getViewGuid(),"onUnload");
            JSCorePlugin.getInstance().removeCallbackIDByTagNameGUID(lastPageTmp.getViewGuid());
        }
        return (PageInfo)pageHistory.pop();
    }

    public static void pushPage(PageInfo pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 29419, new Class[]{PageInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        pageHistory.push(pageInfo);
    }

    public static void releaseJSCoreAndRenderView() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only when no page is left. With pages still on the stack, the call does nothing.
        if (pageHistory.empty()) {
            JSCoreHelper.getInstance().releaseAllJSCore();
            RenderHelper.getInstance().resetAllRenderView();
            return;
        }
    }
}
