/*
 * Process-wide cache of page view models, kept in one static HashMap keyed by each model's
 * getKey(), so one page can store a model and another can fetch it by key. Models stay cached
 * until removePageCacheBean is called with a model that has the same key.
 */
package com.android.common.app;

import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

/**
 * @class describe 状态控制器
 */
public class EbkAppController {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HashMap<String, EbkViewModel> pageBeanMap;

    static {
        AppMethodBeat.i(5977);
        pageBeanMap = new HashMap<>();
        AppMethodBeat.o(5977);
    }

    /**
     * 页面传递信息的缓存Bean
     */
    public static <ViewData extends EbkViewModel> void addPageCacheBean(ViewData viewModel) {
        if (PatchProxy.proxy(new Object[]{viewModel}, null, changeQuickRedirect, true, 1716, new Class[]{EbkViewModel.class}).isSupported)
            return;
        AppMethodBeat.i(5941);
        if (viewModel != null) {
            String key = viewModel.getKey();
            // Adding a model whose key is already present replaces the earlier model; a null
            // argument is ignored.
            pageBeanMap.put(key, viewModel);
        }
        AppMethodBeat.o(5941);
    }

    public static <ViewData extends EbkViewModel> void removePageCacheBean(ViewData viewModel) {
        if (PatchProxy.proxy(new Object[]{viewModel}, null, changeQuickRedirect, true, 1717, new Class[]{EbkViewModel.class}).isSupported)
            return;
        AppMethodBeat.i(5952);
        if (viewModel != null) {
            String key = viewModel.getKey();
            // Removal is by key, so it drops whatever model is stored under that key, even a
            // different instance.
            pageBeanMap.remove(key);
        }
        AppMethodBeat.o(5952);
    }

    public static <ViewData extends EbkViewModel> ViewData getPageCacheBean(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 1718, new Class[]{String.class});
        if (result.isSupported)
            return (ViewData) result.result;
        AppMethodBeat.i(5965);
        EbkViewModel ebkViewModel = pageBeanMap.get(key);
        if (ebkViewModel == null) {
            AppMethodBeat.o(5965);
            return null;
        }
        AppMethodBeat.o(5965);
        // The cast is unchecked. If the stored model is not the type the caller expects, the
        // ClassCastException appears at the caller's assignment, not here; an unknown key gives
        // null.
        return (ViewData) ebkViewModel;
    }
}
