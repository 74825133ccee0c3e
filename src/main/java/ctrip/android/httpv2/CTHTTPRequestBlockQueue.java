/*
 * Holds requests back while a shared block flag is on and replays them later. putIntoBlockQueue
 * asks needBlock whether a request must wait; if so, it stores the request with its callback in a
 * copy-on-write list. swipeBlockQueue then sends every held item through CTHTTPClient.sendRequest.
 * The flag changes only through setNeedBlock, and swipeBlockQueue leaves it as it is, so callers
 * turn blocking off themselves.
 */
package ctrip.android.httpv2;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CTHTTPRequestBlockQueue {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 阻塞请求队列
    private List<RequestBlockItem> requestBlockItems = new CopyOnWriteArrayList<>();
    /**
     * False initially, so nothing is held until setNeedBlock(true) is called.
     */
    private boolean needBlock = false;

    /**
     * 获取默认白名单列表
     */
    private List<String> getDefaultBlockWhiteList(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17798, new Class[0]);
        if(proxyResult.isSupported)
        return (List<String>)proxyResult.result;
        // The list is built fresh on each call and holds one entry.
        List<String> list = new ArrayList<>();
        list.add("18088/GetAppConfig.json");
        return list;
    }

    /**
     * The nested holder defers creating the single instance until getInstance first touches
     * InstanceHolder.
     */
    public static class InstanceHolder {
        public static final CTHTTPRequestBlockQueue instance = new CTHTTPRequestBlockQueue();

        private InstanceHolder() {
        }
    }

    public static CTHTTPRequestBlockQueue getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 是否需要被插入阻塞队列里
     * @param request http请求
     * @return true需要加入队列拦截不发请求 false 不需要拦截，继续发请求
     */
    public boolean needBlock(CTHTTPRequest request){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 17799, new Class[]{CTHTTPRequest.class});
        if(proxyResult.isSupported)
        return (Boolean)proxyResult.result;
        // A null request or empty URL skips the white list and just returns the current flag.
        if (request == null || TextUtils.isEmpty(request.getUrl())) {
            return needBlock;
        }
        List<String> whiteList = getDefaultBlockWhiteList();
        if (whiteList != null && whiteList.size() > 0) {
            // List.contains uses equals, so only a URL identical to a list entry is let through.
            if (whiteList.contains(request.getUrl())) {
                return false;
            }
        }

        return needBlock;
    }

    /**
     * 请求插入阻塞队列里
     */
    public void putIntoBlockQueue(CTHTTPRequest request, CTHTTPCallback callback){
        if (PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, 17800, new Class[]{CTHTTPRequest.class, CTHTTPCallback.class}).isSupported) {
            return;
        }
        // When needBlock says no, the request is neither queued nor sent here.
        if (needBlock(request)) {
            requestBlockItems.add(new RequestBlockItem(request, callback));
        }
    }

    /**
     * 清空阻塞队列,恢复发送阻塞请求
     */
    public void swipeBlockQueue(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17801, new Class[0]).isSupported){
            return;
        }
        // Each item is removed before it is sent, so items added during the replay stay queued.
        for (RequestBlockItem item : requestBlockItems) {
            // remove returns true only for the thread that actually took the item, so overlapping
            // replays send each item once.
            if (requestBlockItems.remove(item)) {
                CTHTTPClient.getInstance().sendRequest(item.request, item.callback);
            }
        }
    }

    public void setNeedBlock(boolean needBlock){
        this.needBlock = needBlock;
    }

    @ProguardKeep
    public static class RequestBlockItem {
        /**
         * Package-private so swipeBlockQueue can read the pair directly.
         */
        CTHTTPRequest request;
        CTHTTPCallback callback;
        public RequestBlockItem(CTHTTPRequest request, CTHTTPCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }
}
