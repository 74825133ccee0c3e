/*
 * Hands selector parameters to CTMediaListSelectorFragment through a static map rather than the
 * argument Bundle. createFragment stores the params under a random UUID and puts only that id in
 * the fragment's arguments. The fragment reads them back with getParamsById and calls
 * removeStaticParams once its activity is finishing; no other code here evicts entries.
 */
package ctrip.base.ui.mediatools.selector.list;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorParams;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 执行中静态的方式存参数，所以需要在释放的时候移除该参数
 */
public class CTMediaListSelectorManager {
    /**
     * Argument key under which createFragment writes the id and the fragment reads it back.
     */
    static final String SELECTOR_PARAMS_ID = "selector_params_id";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建Fragment
     */
    public static CTMediaListSelectorFragment createFragment(CTMediaSelectorParams selectorParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{selectorParams}, null, changeQuickRedirect, true, 33745,
                new Class[]{CTMediaSelectorParams.class});
        if (result.isSupported) {
            return (CTMediaListSelectorFragment) result.result;
        }
        CTMediaListSelectorFragment fragment = new CTMediaListSelectorFragment();
        // A fresh random UUID per fragment means two fragments made from the same params get
        // separate entries, so removing one leaves the other intact.
        String paramsId = UUID.randomUUID().toString();
        Bundle args = new Bundle();
        args.putString(SELECTOR_PARAMS_ID, paramsId);
        fragment.setArguments(args);
        // Null params are stored as well, and getParamsById then returns null for that id.
        saveParamsWithId(paramsId, selectorParams);//静态持有参数
        return fragment;
    }

    static void removeStaticParams(String paramsId) {
        if (PatchProxy.proxy(new Object[]{paramsId}, null, changeQuickRedirect, true, 33747,
                new Class[]{String.class}).isSupported) {
            return;
        }
        // A null id is ignored, and removing an id that is not present changes nothing.
        if (paramsId != null) {
            paramsMap.remove(paramsId);
        }
    }

    static CTMediaSelectorParams getParamsById(String paramsId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsId}, null, changeQuickRedirect, true, 33746,
                new Class[]{String.class});
        if (result.isSupported) {
            return (CTMediaSelectorParams) result.result;
        }
        // A null id, as from a fragment without arguments, returns null without touching the map.
        if (paramsId == null) {
            return null;
        }
        return paramsMap.get(paramsId);
    }

    /**
     * 静态持有参数
     */
    private static final Map<String, CTMediaSelectorParams> paramsMap = new HashMap<>();

    /**
     * put overwrites any entry already stored under the same id.
     */
    private static void saveParamsWithId(String id, CTMediaSelectorParams params) {
        if (PatchProxy.proxy(new Object[]{id, params}, null, changeQuickRedirect, true, 33748,
                new Class[]{String.class, CTMediaSelectorParams.class}).isSupported) {
            return;
        }
        paramsMap.put(id, params);
    }
}
