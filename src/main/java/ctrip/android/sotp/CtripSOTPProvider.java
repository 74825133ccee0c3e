/*
 * Declares a lookup that maps a string key to a ResponseModel.
 */
package ctrip.android.sotp;

import ctrip.android.basebusiness.sotp.models.ResponseModel;

public interface CtripSOTPProvider {
    ResponseModel getResponseModel(String key);
}
