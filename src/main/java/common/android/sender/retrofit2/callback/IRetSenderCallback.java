/*
 * Declares the callback contract for one typed response: a success hook that may throw
 * JSONException, a failure hook that takes a RetApiException, and a completion hook. Each hook
 * returns a boolean to its caller.
 */
package common.android.sender.retrofit2.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import org.json.JSONException;

public interface IRetSenderCallback <Rsp extends IRetResponse> {

    /**
     * 回复消息成功回调
     *
     * @param context
     * @param response
     */
    boolean onSuccess(Context context, @NonNull Rsp response) throws JSONException;

    /**
     * 回复消息强制失败回调
     *
     * @param context
     * @param e
     */
    boolean onFail(Context context, RetApiException e);

    /**
     * 回复消息完成式回调(无论成功与失败都会回调)
     *
     * @param context
     */
    boolean onComplete(Context context);
}
