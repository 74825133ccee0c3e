// Stand-in for Honor Push: not the vendor's code; the result callback the code implements.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
