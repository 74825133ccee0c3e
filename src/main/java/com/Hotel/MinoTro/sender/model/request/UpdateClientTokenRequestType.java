/*
 * Request body with a client token set by callers and the system UI version, which the constructor
 * fills from PushUtils.getSystemUiVersion().
 */
package com.Hotel.MinoTro.sender.model.request;

import com.android.common.utils.PushUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 请求更新或上传token的类
 */
public class UpdateClientTokenRequestType extends EbkBaseRequest {
    public String clientToken;
    public String uiVersion;

    public UpdateClientTokenRequestType() {
        AppMethodBeat.i(2045);
        uiVersion = PushUtils.getSystemUiVersion();
        AppMethodBeat.o(2045);
    }
}
