/*
 * Backs an Android list adapter with a list of beans and offers add, remove, clear and replace
 * operations that each notify the view only when fastNotify is true. setData either keeps the
 * caller's list as the backing list or copies its items into the adapter's own list, depending on
 * the annotation on the concrete class. Notifications are sent through the main-thread Rx
 * scheduler.
 */
package com.android.common.app;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.android.common.app.annotation.EbkAtomicData;
import com.android.common.utils.StringUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbsBaseAdapter<Bean> extends BaseAdapter {

	protected Context context;

	protected LayoutInflater layoutInflater;

	// 列表展示内容.
	protected List<Bean> dataList = new ArrayList<>();

	public AbsBaseAdapter(Context context, List<Bean> data) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		if (data != null) {
			setData(data);
		}
	}

	public AbsBaseAdapter(Context context) {
		this(context, null);
	}

	public Context getContext() {
		return context;
	}

	public List<Bean> getDataList() {
		return dataList == null ? new ArrayList<Bean>() : dataList;
	}

	public void setData(List<Bean> data) {
		setData(data, false);
	}

	/**
	 * With the annotation's value true, the caller's list becomes the backing list, so later
	 * changes to it show up here; otherwise its items are copied into the current list.
	 */
	public void setData(List<Bean> data, boolean fastNotify) {
		if (isUseAtomicData()) {
			dataList = data;
			if (fastNotify) {
				notifyDataSetChanged();
			}
		} else {
			reAddData(data, fastNotify);
		}
	}

	/**
	 * Returns the annotation's value only when the concrete class carries it; if it is absent or
	 * reading it throws, this returns false.
	 */
	protected boolean isUseAtomicData() {
		try {
			if (getClass().isAnnotationPresent(EbkAtomicData.class)) {
				return ((EbkAtomicData) getClass()
						.getAnnotation(EbkAtomicData.class)).value();
			}
		} catch (Exception e) {
			Logger.d(e);
		}
		return false;
	}

	public void reAddData(List<Bean> data) {
		reAddData(data, false);
	}

	public void reAddData(List<Bean> data, boolean fastNotify) {
		// When the caller passes the backing list itself, a copy is taken first; without it, clear
		// would empty the source and addAll would add nothing.
		if (data != null && data == dataList) data = new ArrayList<>(data);
		// Clear notifies only when nothing will be added afterwards; otherwise addAll sends the
		// single notification for the new items.
		clear(fastNotify && (data == null || data.isEmpty()));
		addAll(data, fastNotify);
	}

	public void add(Bean object) {
		add(object, false);
	}

	public void add(Bean object, boolean fastNotify) {
		dataList.add(object);
		if (fastNotify) {
			notifyDataSetChanged();
		}
	}

	public void add(int index, Bean object) {
		add(index, object, false);
	}

	public void add(int index, Bean object, boolean fastNotify) {
		dataList.add(index, object);
		if (fastNotify) {
			notifyDataSetChanged();
		}
	}

	public void addAll(List<Bean> data) {
		addAll(data, false);
	}

	public void addAll(List<Bean> data, boolean fastNotify) {
		if (data != null && !data.isEmpty()) {
			// dataList can be null after an atomic setData(null), so it is created again before
			// adding.
			if (dataList == null) {
				dataList = new ArrayList<Bean>();
			}
			dataList.addAll(data);
			if (fastNotify) {
				notifyDataSetChanged();
			}
		}
	}

	public boolean remove(Bean object) {
		return remove(object, false);
	}

	public boolean remove(Bean object, boolean fastNotify) {
		boolean result = false;
		if (dataList != null && !dataList.isEmpty() && dataList.remove(object)) {
			if (fastNotify) {
				notifyDataSetChanged();
			}
			result = true;
		}
		return result;
	}

	public boolean removeAll(Collection<Bean> data) {
		return removeAll(data, false);
	}

	public boolean removeAll(Collection<Bean> data, boolean fastNotify) {
		boolean result = false;
		if (dataList != null && !dataList.isEmpty()
				&& dataList.removeAll(data)) {
			if (fastNotify) {
				notifyDataSetChanged();
			}
			result = true;
		}
		return result;
	}

	public void clear() {
		clear(false);
	}

	public void clear(boolean fastNotify) {
		if (dataList == null || dataList.isEmpty()) {
			return;
		}
		dataList.clear();
		if (fastNotify) {
			notifyDataSetChanged();
		}
	}

	public boolean isEmpty() {
		return getCount() <= 0;
	}

	/**
	 * getDataList stands in an empty list for a null backing list, so the count is then 0.
	 */
	public int getCount() {
		return getDataList().size();
	}

	public Bean getItem(int position) {
		// An index outside 0..size-1, for example 5 in a 3-item list, returns null instead of
		// throwing.
		if (position >= 0 && position < getDataList().size()) {
			try {
				return getDataList().get(position);
			} catch (Exception e) {
				Logger.d(e);
			}
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		// super.notifyDataSetChanged runs through the main-thread scheduler, and any error is
		// logged rather than thrown.
		Observable.just(0)
				//被观察者在主线程中运行
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(integer -> {
					super.notifyDataSetChanged();
				}, throwable -> Logger.d(throwable));
	}

	@Override
	public void notifyDataSetInvalidated() {
		Observable.just(1)
				//被观察者在主线程中运行
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(integer -> {
					super.notifyDataSetInvalidated();
				}, throwable -> Logger.d(throwable));
	}

	/**
	 * Returns "" when there is no context or when looking up or formatting the string throws.
	 */
	public String getString(@StringRes int stringId, Object... format) {
		if (context == null) {
			return "";
		}
		try {
			return StringUtils.changeNull(context.getString(stringId, format));
		} catch (Exception e) {
		}
		return "";
	}
}
