/*
 * Callback base with no state: subclasses supply onSuccess, while onFail and onComplete default to
 * returning false.
 */
package common.android.sender.retrofit2.callback;

import android.content.Context;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

/**
 * Unlike RetSenderCallback, it keeps no target, so it has no finishing check.
 */
public abstract class SimpleRetSenderCallback<Rsp extends IRetResponse> implements IRetSenderCallback<Rsp> {

    /**
     * 请求失败提示
     * @param context
     * @param e
     */
    @Override
    public boolean onFail(Context context, RetApiException e) {
        return false;
    }

    /**
     * 请求完毕回调
     * @param context
     */
    @Override
    public boolean onComplete(Context context) {
        return false;
    }
}
