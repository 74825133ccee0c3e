package com.android.common.app;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public abstract class AppBaseAdapter<Bean, Holder extends BaseViewHolder>
		extends AbsBaseAdapter<Bean> {

	public AppBaseAdapter(Context context) {
		this(context, null);
	}

	public AppBaseAdapter(Context context, List<Bean> data) {
		super(context, data);
	}

	/**
	 * Reads the second type argument of the direct superclass, so it only works for a subclass
	 * that extends AppBaseAdapter directly with concrete types; an anonymous or further subclass
	 * gets a ClassCastException or a type variable.
	 */
	@SuppressWarnings("unchecked")
	public Class<Holder> getHolderViewClass() {
		//获得该类中的参数化类型
		ParameterizedType type =
				(ParameterizedType) getClass().getGenericSuperclass();
		//返回泛型类型的第二项
		return (Class<Holder>) type.getActualTypeArguments()[1];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//convertView保存视图,当前项view是否可以复用
		//有就用, 没有就重画
		Holder holder = getHolderViewFromConvertViewTag(convertView);
		//判断之前的视图是否可以使用,如果满足 convertView != null &&holder != null 则数据直接用当前项的视图
		//否则就重新布局
		if (convertView == null || holder == null) {
			// A new view is created whenever no usable tag holder is found, so onCreateViewHolder
			// must set the holder as the view's tag or rows are never reused.
			Pair<View, Holder> pair =
					onCreateViewHolder(getItemViewType(position), parent);
			onBindViewHolder(position, pair.first, parent, getItem(position),
					pair.second);
			convertView = pair.first;
		} else {
			onBindViewHolder(position, convertView, parent, getItem(position),
					holder);
		}
		return convertView;
	}

	/**
	 * 这个函数完全是给视图复用使用的.
	 *
	 * @param convertView
	 * @return 如果这个convertView能被适用的话, 直接返回convertView内部的tag
	 */
	@SuppressWarnings("unchecked")
	private Holder getHolderViewFromConvertViewTag(final View convertView) {
		// The cast is unchecked and erased, so a tag of the wrong type is returned as is and only
		// fails later inside onBindViewHolder; the catch does not stop it.
		Object tag = convertView != null ? convertView.getTag() : null;
		try {
			if (tag != null) {
				return (Holder) tag;
			}
		} catch (Exception e) {
			Logger.d(e);
		}
		return null;
	}

	/**
	 * 返回创建好的view<br>
	 * #Warning: 请在函数的最后, inflate RecycleViewHolder的时候, 执行以下代码:<br>
	 * convertView.setTag(holderView);
	 *
	 * @param type      视图类型
	 * @param rootGroup 作为父类的中介
	 * @return Pair.first 应该非null
	 */
	protected abstract Pair<View, Holder> onCreateViewHolder(final int type,
															 final ViewGroup rootGroup);

	/**
	 * 视图绑定holder
	 *
	 * @param position
	 * @param root      当前行的view
	 * @param rootGroup 通用全局的ViewGroup
	 * @param data      当前行的Bean
	 * @param holder    当前行的holder
	 */
	protected abstract void onBindViewHolder(final int position,
											 final View root, final ViewGroup rootGroup,
											 final Bean data, final Holder holder);
}
