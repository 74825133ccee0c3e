/*
 * Maps an agent presence code to a status label and indicator drawable for the chat list.
 * getOPStatusByCode resolves the code without regard to case, and the getters return the label and
 * the drawable ID.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.Utils;

public enum ChatOPStatus {
    ONLINE(R.string.imkit_op_status_online, R.drawable.imkit_chat_list_op_status_online),
    BUSY(R.string.imkit_op_status_busy, R.drawable.imkit_chat_list_op_status_busy),
    /**
     * FREE reuses ONLINE's label and drawable, and STEPOUT reuses LEAVE's, so each pair looks the
     * same on screen.
     */
    FREE(R.string.imkit_op_status_online, R.drawable.imkit_chat_list_op_status_online),
    LEAVE(R.string.imkit_op_status_leave, R.drawable.imkit_chat_list_op_status_leave),
    STEPOUT(R.string.imkit_op_status_leave, R.drawable.imkit_chat_list_op_status_leave),
    OFFLINE(R.string.imkit_op_status_offline, R.drawable.imkit_chat_list_op_status_offline);
    public static ChangeQuickRedirect changeQuickRedirect;

    private String status;
    private int resID;

    ChatOPStatus(@StringRes int resId, @DrawableRes int resDrawId) {
        // The label is fetched once per constant when the enum initialises, not on each getStatus
        // call.
        this.status = Utils.getStringRes(null, resId);
        this.resID = resDrawId;
    }

    public static ChatOPStatus getOPStatusByCode(String code) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 16709, new Class[]{String.class}, ChatOPStatus.class);
        if (proxy.isSupported) {
            return (ChatOPStatus) proxy.result;
        }
        // Empty, null and unknown codes all give ONLINE. There is no ONLINE branch, so "online"
        // reaches ONLINE only through that fallback, while "busy" or "Busy" gives BUSY.
        if (TextUtils.isEmpty(code)){
            return ONLINE;
        }
        if (code.equalsIgnoreCase("BUSY")){
            return BUSY;
        }
        if (code.equalsIgnoreCase("FREE")){
            return FREE;
        }
        if (code.equalsIgnoreCase("LEAVE")){
            return LEAVE;
        }
        if (code.equalsIgnoreCase("STEPOUT")){
            return STEPOUT;
        }
        if (code.equalsIgnoreCase("OFFLINE")){
            return OFFLINE;
        }
        return ONLINE;
    }

    public String getStatus() {
        return status;
    }

    public int getResID() {
        return resID;
    }

}
