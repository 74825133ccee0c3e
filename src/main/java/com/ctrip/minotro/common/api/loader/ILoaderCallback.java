/*
 * Receives a loader's outcome: a typed result via success, or an error code and message via fail.
 */
package com.ctrip.minotro.common.api.loader;

import com.ctrip.minotro.common.model.ApiResult;

public interface ILoaderCallback<Result extends ApiResult> {
    boolean success(Result result);

    boolean fail(int errCode, String errMsg);

    void complete();
}
