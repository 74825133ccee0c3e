/*
 * Contract for response models: a success flag, plus an error code and message describing a failed
 * request.
 */
package common.android.sender.retrofit2.model;

import java.io.Serializable;

public interface IRetResponse extends Serializable, Cloneable {

    /**
     * 请求是否成功完成
     */
    boolean isSuccessful();


    String getErrorCode();

    String getErrorMessage();
}
