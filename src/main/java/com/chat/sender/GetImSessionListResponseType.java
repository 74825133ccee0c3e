/*
 * Holds a session-list response and turns its vendor conversation entries into ImSessionInfo
 * records, which can be narrowed to one business type. getSessionList calls getSessionInfos, which
 * rebuilds the converted list from vendorActiveConversationV2InfoList on every call and stores it
 * in mergeSessionInfoList. getSessionList then keeps only the sessions whose bizType equals the
 * argument. Each method first asks PatchProxy whether to return its result instead of running the
 * body, and AppMethodBeat calls bracket the body for tracing.
 */
package com.chat.sender;

import com.android.common.utils.StringUtils;
import com.android.common.utils.collection.CollectionUtils;
import com.annimon.stream.Stream;
import com.chat.sender.model.ImSessionInfo;
import com.chat.sender.model.VendorActiveConversationInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GetImSessionListResponseType extends EbkChatBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 6939702811841069910L;
    /**
     * Every getSessionInfos call replaces this with a fresh list, so whatever was stored here
     * before, including the empty list from the constructor, is discarded.
     */
    public List<ImSessionInfo> mergeSessionInfoList;

    /**
     * Source data for getSessionInfos; a null or empty list gives an empty converted list.
     */
    public List<VendorActiveConversationInfo> vendorActiveConversationV2InfoList;

    public GetImSessionListResponseType() {
        AppMethodBeat.i(6135);
        this.mergeSessionInfoList = new CopyOnWriteArrayList();
        AppMethodBeat.o(6135);
    }

    /**
     * info must be non-null here, because its bizType is read directly.
     */
    private static boolean isSameBizType(String bizType, ImSessionInfo info) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bizType, info}, null, changeQuickRedirect, true, 6334, new Class[]{String.class, ImSessionInfo.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return StringUtils.isEquals(bizType, info.bizType);
    }

    /**
     * Converts the vendor entries in order through changeVendorTypeToImType. For example, three
     * vendor entries give a three-element list in the same order, and an entry with serviceType
     * "x" becomes a session with bizType "x".
     */
    public List<ImSessionInfo> getSessionInfos() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6332, new Class[0]);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(6147);
        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
        List<VendorActiveConversationInfo> list = this.vendorActiveConversationV2InfoList;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < this.vendorActiveConversationV2InfoList.size(); i++) {
                copyOnWriteArrayList.add(this.vendorActiveConversationV2InfoList.get(i).changeVendorTypeToImType());
            }
        }
        this.mergeSessionInfoList = copyOnWriteArrayList;
        AppMethodBeat.o(6147);
        return copyOnWriteArrayList;
    }

    /**
     * Synchronized on this response, so two threads calling it do not interleave their rebuilds of
     * mergeSessionInfoList; getSessionInfos by itself is not synchronized.
     */
    public synchronized List<ImSessionInfo> getSessionList(final String bizType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bizType}, this, changeQuickRedirect, false, 6333, new Class[]{String.class});
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(6158);
        // Null entries are dropped before filtering; a null bizType matches only sessions whose
        // bizType is also null, as far as StringUtils.isEquals treats two nulls as equal.
        List list = Stream.of(CollectionUtils.cleanNull4List(getSessionInfos())).filter(info -> isSameBizType(bizType, info)).toList();
        AppMethodBeat.o(6158);
        return list;
    }
}
