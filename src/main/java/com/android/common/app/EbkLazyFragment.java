/*
 * Base fragment that leaves content loading to a subclass's lazyLoad and tracks whether the
 * fragment is shown. Visibility changes arrive by two routes: show and hide through
 * onHiddenChanged, and visibility hints through setUserVisibleHint. Both routes update the
 * inherited isVisible flag and dispatch to onVisible or onInvisible, each of which sends a trace
 * event. onVisible calls lazyLoad only when isPrepared returns true, and onViewCreated also calls
 * it once the view exists.
 */
package com.android.common.app;

import android.os.Bundle;
import android.view.View;

import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

/**
 * 可懒加载Fragment基类
 **/
public abstract class EbkLazyFragment<ViewModelData extends EbkViewModel> extends EbkBaseFragment<ViewModelData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1824,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5967);
        // This returns early when the flag already matches the new state, for example hidden=true
        // while isVisible=false. That way the callbacks and the trace event do not fire twice for
        // the same state.
        if (isVisible == !hidden) {
            AppMethodBeat.o(5967);
            return;
        }
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
        AppMethodBeat.o(5967);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1823,
                new Class[]{View.class, Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5951);
        super.onViewCreated(view, savedInstanceState);
        // This load runs at view creation whatever isVisible or isPrepared say, so lazyLoad may
        // also run a second time later from onVisible.
        lazyLoad();
        AppMethodBeat.o(5951);
    }

    public void onVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1826, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6004);
        // The flag is set before the isPrepared check, so it records visibility even when loading
        // is postponed.
        isVisible = true;
        ubtLogFragmentState("onVisible");
        if (!isPrepared()) {
            AppMethodBeat.o(6004);
            return;
        }
        // isFirstLoad is cleared before lazyLoad runs, so lazyLoad already reads it as false.
        isFirstLoad = false;
        lazyLoad();
        AppMethodBeat.o(6004);
    }

    public void onInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1827, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6023);
        isVisible = false;
        ubtLogFragmentState("onInvisible");
        AppMethodBeat.o(6023);
    }

    /**
     * 要实现延迟加载内容;
     */
    public abstract void lazyLoad();

    /**
     * The early return compares isVisible with isVisibleToUser, after the hint has been passed on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1825,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5989);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible == isVisibleToUser) {
            AppMethodBeat.o(5989);
            return;
        }
        // The value is read back from getUserVisibleHint, which returns the hint that super stored
        // just above.
        this.isVisible = getUserVisibleHint();
        Logger.d("isVisibleToUser=%b, isVisible=%b",
                isVisibleToUser, this.isVisible);
        if (isVisible) {
            onVisible();
        } else {
            onInvisible();
        }
        AppMethodBeat.o(5989);
    }

    public void ubtLogFragmentState(String state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 1828, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6039);
        // An exception from building the map or from the trace agent is caught and printed, so a
        // tracing failure does not break the visibility callbacks.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("state", state);
            map.put("name", this.getClass().getSimpleName());
            UBTMobileAgent.getInstance().debugTrace("ebk_im_fragment_init", map, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(6039);
    }
}
