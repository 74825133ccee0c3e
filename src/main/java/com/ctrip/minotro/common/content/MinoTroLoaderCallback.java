/*
 * Adapts a MinoTroLoader so that its post-execution outcome reaches an ILoaderCallback typed to
 * the concrete result. Each constructor passes its arguments to the matching MinoTroLoader
 * constructor and then stores the callback. When the loader finishes, onPostExecute(Object) casts
 * the entity and lands in onPostExecute(ApiResult). That method asks the superclass whether the
 * result counts as a failure, then calls fail or success, followed by complete.
 */
package com.ctrip.minotro.common.content;

import android.content.Context;

import androidx.annotation.StringRes;

import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.common.api.loader.ILoaderCallback;
import com.ctrip.minotro.common.model.ApiResult;

public abstract class MinoTroLoaderCallback<Param, Result extends ApiResult> extends MinoTroLoader {

	public MinoTroLoaderCallback(Context context, @StringRes int wait_message, ILoaderCallback<Result> callback) {
		super(context, wait_message);
		setCallback(callback);
	}

	public MinoTroLoaderCallback(Context context, ILoaderCallback<Result> callback) {
		super(context);
		setCallback(callback);
	}

	public MinoTroLoaderCallback(Context context, boolean needsublock, boolean canceable, ILoaderCallback<Result> callback) {
		super(context, needsublock, canceable);
		setCallback(callback);
	}

	public MinoTroLoaderCallback(Context context, boolean needsublock, boolean cancelable, @StringRes int wait_message, ILoaderCallback<Result> callback) {
		super(context, needsublock, cancelable, wait_message);
		setCallback(callback);
	}

	private ILoaderCallback<Result> callback;
	
	/**
	 * Returns this so the call can be chained; passing null turns off every callback, since each
	 * use checks for null first.
	 */
	public MinoTroLoaderCallback setCallback(ILoaderCallback<Result> callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public boolean onPostExecute(Object entity) {
		return onPostExecute((Result)entity);
	}
	
	@Override
	public boolean onPostExecute(ApiResult entity) {
		// A true return from the superclass is treated as failure here: the callback gets fail and
		// then complete, and true is passed back to the caller.
		if (super.onPostExecute((Result)entity)) {
			if (callback != null) {
				if (entity != null) {
					// Rcode is a string; -1 is given to parseInt as the fallback value.
					callback.fail(NumberUtils.parseInt(entity.Rcode, -1), entity.Msg);
				} else {
					// With no entity there is no code or message, so -1 and the loader's own
					// errorMessage are reported.
					callback.fail(-1, this.errorMessage);
				}
				callback.complete();
			}
			return true;
		}
		// On success the entity is cast unchecked to Result; complete follows success or fail on
		// both paths whenever a callback is set.
		if (callback != null) {
			callback.success((Result)entity);
			callback.complete();
		}
		return false;
	}

}
