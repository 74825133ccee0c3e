/*
 * Base callback that holds an optional target object, a failure message and a long-progress flag.
 * It leaves onSuccess abstract, and its onFail and onComplete defaults return false. isDestroy
 * reports whether the target is a finishing Activity.
 */
package common.android.sender.retrofit2.callback;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

public abstract class RetSenderCallback<Rsp extends IRetResponse> implements IRetSenderCallback<Rsp> {

    /**
     * 请求失败提示语
     */
    public String customerFailedStr;

    /**
     * 显示长时间进度条
     */
    public boolean durationLong;

    /**
     * Returns false for a null target or for any target that is not an Activity, so only an
     * Activity target can report true.
     */
    public boolean isDestroy(){
        if (target == null){
            return false;
        }
        if (target instanceof Activity){
            return ((Activity) target).isFinishing();
        }
        return false;
    }

    /**
     * Set once by a constructor; it is null when the callback is built with no argument.
     */
    private Object target;

    public RetSenderCallback() {
        this(null);
    }

    public RetSenderCallback(Object target) {
        this.target = target;
    }

    public String getCustomerFailedStr() {
        return customerFailedStr;
    }

    public boolean isDurationLong() {
        return durationLong;
    }

    /**
     * 请求成功回调
     */
    @Override
    public abstract boolean onSuccess(Context context, @NonNull Rsp response);

    /**
     * 请求失败回调
     */
    @Override
    public boolean onFail(Context context, RetApiException e) {
        return false;
    }

    /**
     * 请求回传完成
     */
    @Override
    public boolean onComplete(Context context) {
        return false;
    }
}
