/*
 * Base list adapter that holds its rows in dataList and offers add, remove, clear and replace
 * helpers. Each helper has a short overload that does not notify, so callers can batch several
 * edits and then call notifyDataSetChanged once; notifications are posted to the Android main
 * thread through RxJava. setData either adopts the caller's list or copies its items into the
 * adapter's own list, depending on the EbkAtomicData annotation of the concrete subclass. The read
 * paths (getCount, isEmpty, getItem) go through getDataList, which supplies an empty list when
 * dataList is null. Most methods bracket their body with AppMethodBeat.i and o calls under one id
 * and close the pair before every return.
 */
package com.android.common.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import androidx.annotation.StringRes;

import com.android.common.app.annotation.EbkAtomicData;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @class describe ListAdapter基类
 */
public abstract class EbkAbsBaseAdapter<Bean> extends BaseAdapter {

    /**
     * Patch hook consulted by the PatchProxy check at the start of most methods. When that check
     * reports the call as handled, the method returns at once, with the proxy's result if it has
     * one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ListView 的DataList
     */
    protected List<Bean> dataList;

    protected Context context;
    protected LayoutInflater layoutInflater;

    public EbkAbsBaseAdapter(Context activity) {
        this(activity, null);
    }

    /**
     * Starts with an empty list so the adapter is usable with no data. A non-empty list goes
     * through setData, whose getClass() check already sees the concrete subclass here, so its
     * EbkAtomicData setting applies from the start.
     */
    public EbkAbsBaseAdapter(Context activity, List<Bean> dataList) {
        AppMethodBeat.i(5948);
        this.dataList = new ArrayList();
        this.context = activity;
        layoutInflater = LayoutInflater.from(activity);
        if (dataList != null && !dataList.isEmpty()) {
            setData(dataList);
        }
        AppMethodBeat.o(5948);
    }


    /**
     * 是否使用原子数据操作. 默认值false; false: 完全重新设置数据，手动进行数据Notify;   true: 获取dataList 原对象，进行操作, 如addAll
     * 子类可通过 EbkAtomicData 注解,对数据提供方法进行定义
     */
    public boolean isUseAtomicData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1693, new Class[0]);
        if (result.isSupported)
            return (Boolean) result.result;
        AppMethodBeat.i(6014);
        try {
            // Reads the annotation on the runtime class, so the subclass in use decides. With no
            // annotation the answer is false, and any reflection Exception is logged and also
            // gives false.
            if (getClass().isAnnotationPresent(EbkAtomicData.class)) {
                EbkAtomicData ebkAtomicData = getClass().getAnnotation(EbkAtomicData.class);
                boolean value = ebkAtomicData.value();
                AppMethodBeat.o(6014);
                return value;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6014);
        return false;
    }

    public void setData(List<Bean> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 1691, new Class[]{List.class}).isSupported)
            return;
        AppMethodBeat.i(5991);
        setData(dataList, false);
        AppMethodBeat.o(5991);
    }


    public void setData(List<Bean> dataList, boolean cleanOld) {
        if (PatchProxy.proxy(new Object[]{dataList, new Byte(cleanOld ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1692, new Class[]{List.class, Boolean.TYPE}).isSupported)
            return;
        AppMethodBeat.i(6003);
        // Atomic mode adopts the caller's list object itself, so later changes the caller makes to
        // that list show in the adapter, and a null argument leaves dataList null. Notification
        // then happens only when cleanOld is true.
        if (isUseAtomicData()) {
            this.dataList = dataList;
            if (cleanOld)
                notifyDataSetChanged();
        } else {
            // Otherwise the items are copied into the adapter's own list. Clearing happens either
            // way; cleanOld only decides whether to notify, so setData(list) never notifies.
            reAddData(dataList, cleanOld);
        }
        AppMethodBeat.o(6003);
    }

    /**
     * 重新设置List数据
     */
    public void reAddData(List<Bean> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 1694, new Class[]{List.class}).isSupported)
            return;
        AppMethodBeat.i(6026);
        reAddData(dataList, false);
        AppMethodBeat.o(6026);
    }

    /**
     * 重新设置List数据
     *
     * @param notifyDataSetChanged 是否刷新数据
     */
    public void reAddData(List<Bean> dataList, boolean notifyDataSetChanged) {

        if (PatchProxy.proxy(new Object[]{dataList, new Byte(notifyDataSetChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1695, new Class[]{List.class, Boolean.TYPE}).isSupported)
            return;
        AppMethodBeat.i(6038);
        // When the caller passes the adapter's own list (for example, the one from getDataList),
        // it is copied first. Without the copy, clear() would empty it before addAll reads it, and
        // the adapter would end up empty; with it, [a, b] is copied, cleared, then re-added as [a,
        // b].
        if (dataList != null && dataList == this.dataList) dataList = new ArrayList<>(dataList);
        clear();
        // A null or empty argument leaves the adapter empty, since addAll ignores it after the
        // clear.
        addAll(dataList);
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }

        AppMethodBeat.o(6038);
    }

    /**
     * 添加单条到尾部
     */
    public void add(Bean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1696, new Class[]{Object.class}).isSupported)
            return;
        AppMethodBeat.i(6047);
        add(data, false);
        AppMethodBeat.o(6047);
    }

    /**
     * 添加单条到尾部
     *
     * @param notifyDataSetChanged 是否刷新数据
     */
    public void add(Bean data, boolean notifyDataSetChanged) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(notifyDataSetChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1697, new Class[]{Object.class, Boolean.TYPE}).isSupported)
            return;
        AppMethodBeat.i(6054);
        // With notify false, the list does not redraw until the caller calls notifyDataSetChanged.
        dataList.add(data);
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
        AppMethodBeat.o(6054);
    }

    /**
     * 添加单条到指定位置
     */
    public void add(int position, Bean data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, 1698, new Class[]{Integer.TYPE, Object.class}).isSupported)
            return;
        AppMethodBeat.i(6061);
        add(position, data, false);
        AppMethodBeat.o(6061);
    }

    /**
     * 添加单条到指定位置
     *
     * @param notifyDataSetChanged 是否刷新数据
     */
    public void add(int position, Bean data, boolean notifyDataSetChanged) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data, new Byte(notifyDataSetChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1699, new Class[]{Integer.TYPE, Object.class, Boolean.TYPE}).isSupported)
            return;
        AppMethodBeat.i(6074);
        // Position must be within 0..size inclusive, or List.add throws IndexOutOfBoundsException;
        // for a size of 3, position 3 appends.
        dataList.add(position, data);
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
        AppMethodBeat.o(6074);
    }

    /**
     * 添加数据列表到尾部
     */
    public void addAll(List<Bean> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 1700, new Class[]{List.class}).isSupported)
            return;
        AppMethodBeat.i(6083);
        addAll(dataList, false);
        AppMethodBeat.o(6083);
    }

    /**
     * 添加数据列表到尾部
     *
     * @param notifyDataSetChanged 是否刷新数据
     */
    public void addAll(List<Bean> dataList, boolean notifyDataSetChanged) {
        if (PatchProxy.proxy(new Object[]{dataList, new Byte(notifyDataSetChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1701, new Class[]{List.class, Boolean.TYPE}).isSupported)
            return;
        AppMethodBeat.i(6093);
        // Null or empty input returns at once without notifying, even when notification was
        // requested.
        if (dataList == null || dataList.isEmpty()) {
            AppMethodBeat.o(6093);
            return;
        }
        // dataList can be null after setData adopted a null list in atomic mode; a fresh list is
        // created so the items still land.
        if (this.dataList == null) {
            this.dataList = new ArrayList();
        }
        this.dataList.addAll(dataList);
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
        AppMethodBeat.o(6093);
    }

    /**
     * 删除指定数据
     */
    public boolean remove(Bean data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1702, new Class[]{Object.class});
        if (result.isSupported)
            return (Boolean) result.result;
        AppMethodBeat.i(6104);
        boolean b = remove(data, false);
        AppMethodBeat.o(6104);
        return b;
    }

    /**
     * 删除指定数据
     */
    public boolean remove(Bean data, boolean notifyDataSetChanged) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Byte(notifyDataSetChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1703, new Class[]{Object.class, Boolean.TYPE});
        if (result.isSupported)
            return (Boolean) result.result;
        AppMethodBeat.i(6113);
        // List.remove drops only the first equal element. The true result and the optional notify
        // happen only when something was removed.
        if (dataList != null && !dataList.isEmpty() && dataList.remove(data)) {
            if (notifyDataSetChanged) {
                notifyDataSetChanged();
            }
            AppMethodBeat.o(6113);
            return true;
        }
        AppMethodBeat.o(6113);
        return false;
    }

    /**
     * 删除指定数据
     */
    public boolean removeAll(Collection<Bean> collection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection}, this, changeQuickRedirect, false, 1704, new Class[]{Collection.class});
        if (result.isSupported)
            return (Boolean) result.result;
        AppMethodBeat.i(6124);
        boolean b = removeAll(collection, false);
        AppMethodBeat.o(6124);
        return b;
    }

    /**
     * 删除指定数据
     */
    public boolean removeAll(Collection<Bean> collection, boolean notifyDataSetChanged) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection, new Byte(notifyDataSetChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1705, new Class[]{Collection.class, Boolean.TYPE});
        if (result.isSupported)
            return (Boolean) result.result;
        AppMethodBeat.i(6137);
        // True when at least one element contained in collection was removed; every matching
        // occurrence goes, not just the first.
        if (this.dataList != null && !this.dataList.isEmpty() && this.dataList.removeAll(collection)) {
            if (notifyDataSetChanged) {
                notifyDataSetChanged();
            }
            AppMethodBeat.o(6137);
            return true;
        }
        AppMethodBeat.o(6137);
        return false;
    }

    /****
     * 清空数据
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1706, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(6146);
        clear(false);
        AppMethodBeat.o(6146);
    }

    /****
     * 清空数据
     *
     * @param notifyDataSetChanged 是否刷新
     */
    public void clear(boolean notifyDataSetChanged) {
        if (PatchProxy.proxy(new Object[]{new Byte(notifyDataSetChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1707, new Class[]{Boolean.TYPE}).isSupported)
            return;
        AppMethodBeat.i(6163);
        // When the list is already null or empty, this returns without notifying, even with
        // notifyDataSetChanged true.
        if (dataList == null || dataList.isEmpty()) {
            AppMethodBeat.o(6163);
            return;
        }
        dataList.clear();
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
        AppMethodBeat.o(6163);
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1708, new Class[0]);
        if (result.isSupported)
            return (Boolean) result.result;
        AppMethodBeat.i(6173);
        // With getCount as defined here, this is true exactly when dataList is null or empty.
        boolean b = getCount() <= 0;
        AppMethodBeat.o(6173);
        return b;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1709, new Class[0]);
        if (result.isSupported)
            return (Integer) result.result;
        AppMethodBeat.i(6186);
        // A null dataList counts as 0 through getDataList.
        int size = getDataList().size();
        AppMethodBeat.o(6186);
        return size;
    }

    /**
     * 获取dataList
     */
    public List<Bean> getDataList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1690, new Class[0]);
        if (result.isSupported)
            return (List) result.result;
        AppMethodBeat.i(5975);
        // The substitute empty list is new on each call and is not stored, so adding to it does
        // not reach the adapter.
        List<Bean> list = dataList == null ? new ArrayList<>() : dataList;
        AppMethodBeat.o(5975);
        return list;
    }

    @Override
    public Bean getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1710, new Class[]{Integer.TYPE});
        if (result.isSupported)
            return (Bean) result.result;
        AppMethodBeat.i(6200);
        try {
            // Out-of-range positions give null instead of throwing; with 3 items, positions 0 to 2
            // return beans, while 3 or -1 return null.
            if (position >= 0 && position < getDataList().size()) {
                AppMethodBeat.o(6200);
                return getDataList().get(position);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6200);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1711, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(6217);
        // The base-class notification is scheduled on the Android main thread through RxJava, so
        // observers are told on that thread, possibly after this method returns. An error in
        // delivery goes to Logger.d instead of being thrown.
        Observable.just(0).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Inside the lambda, this is the adapter, so the patch check and the super
                    // call target it.
                    if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 1715, new Class[]{Integer.class}).isSupported)
                        return;
                    super.notifyDataSetChanged();
                }, Logger::d);
        AppMethodBeat.o(6217);

    }

    @Override
    public void notifyDataSetInvalidated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1712, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(6232);
        // Same main-thread scheduling as notifyDataSetChanged, here for the invalidation signal.
        Observable.just(1).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 1714, new Class[]{Integer.class}).isSupported)
                        return;
                    super.notifyDataSetInvalidated();
                }, Logger::d);
        AppMethodBeat.o(6232);
    }

    public String getString(@StringRes int resId, Object... formatArgs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId), formatArgs}, this, changeQuickRedirect, false, 1713, new Class[]{Integer.TYPE, Object[].class});
        if (result.isSupported)
            return (String) result.result;
        AppMethodBeat.i(6247);
        // Without a context, or when lookup or formatting throws, an empty string is returned
        // instead of an exception.
        if (context == null) {
            AppMethodBeat.o(6247);
            return "";
        }
        try {
            String changeNull = StringUtils.changeNull(context.getString(resId, formatArgs));
            AppMethodBeat.o(6247);
            return changeNull;
        } catch (Exception e) {
            AppMethodBeat.o(6247);
            return "";
        }

    }
}
