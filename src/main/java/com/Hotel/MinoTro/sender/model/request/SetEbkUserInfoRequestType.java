/*
 * Request body sending a user-info entity and a nullable Boolean changePwd. Because of
 * @SerializedName, Gson writes userInfo under the JSON key "userinfo".
 */
package com.Hotel.MinoTro.sender.model.request;

import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetEbkUserInfoRequestType extends EbkBaseRequest {

    private static final long serialVersionUID = 3350810476602770769L;
    
    @Expose
    @SerializedName(value="userinfo")
    public EbkUserInfoEntity userInfo;
    
    @Expose
    public Boolean changePwd;
}
