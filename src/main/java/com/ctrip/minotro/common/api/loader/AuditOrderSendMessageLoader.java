/*
 * Sends an audit message for an order on a background thread and shows a success toast when the
 * server accepts it. The base class's onPostExecute handles the result first.
 */
package com.ctrip.minotro.common.api.loader;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoaderCallback;
import com.ctrip.minotro.common.model.ApiResult;
import com.orhanobut.logger.Logger;

public class AuditOrderSendMessageLoader extends MinoTroLoaderCallback {
    @Override
    public ApiResult doInBackground(Object... params) {
        try {
            // Parameters are positional: an Integer order id, the message text, then a token. A
            // missing or mistyped argument throws, is logged, and yields null.
            int orderId = (Integer) params[0];
            String content = (String) params[1];
            String token = (String) params[2];
            return MinoTroApi.sendAuditMessage(getContext(), orderId, content, token);
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    public AuditOrderSendMessageLoader(Context context, ILoaderCallback callback) {
        super(context, R.string.log_send_message, callback);
    }

    @Override
    public boolean onPostExecute(ApiResult result) {
        // If the base handling returns true, this returns at once without checking success.
        if (super.onPostExecute(result)) return true;
        if (result.isSuccess()) ToastUtils.show(getContext(), R.string.audit_send_msg_success);
        return true;
    }
}
