/*
 * Base callback with a no-op complete and a fail that returns false, so subclasses need only
 * implement success.
 */
package com.ctrip.minotro.common.api.loader;

import com.ctrip.minotro.common.model.ApiResult;

public abstract class LoaderCallback<Result extends ApiResult> implements ILoaderCallback<Result> {

    @Override
    public void complete() {
    }

    @Override
    public boolean fail(int errCode, String errMsg) {
        return false;
    }
}
