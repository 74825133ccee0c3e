/*
 * Holds the credentials and profile used to log in to IM, and checks that they are usable. The
 * two-argument constructor keeps the raw user id for database use and a StringUtil.toLowerCase
 * copy as the login account; the three-argument one also stores an app key. valid() requires both
 * an account and a token. The object can be passed between components as a Parcelable, writing and
 * reading five fields in one fixed order.
 */
package ctrip.android.imlib.sdk.login;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.io.Serializable;

/**
 * 登录信息
 */
public class IMLoginInfo implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only by valid() to log the check and its result.
     */
    private IMLogger logger = IMLogger.getLogger(IMLoginInfo.class);
    private String account; // 使用获取的uid来登录
    private String token;
    private String appKey;
    private String avatar;
    private String nickName;
    /**
     * Keeps the user id exactly as passed, while account holds the StringUtil.toLowerCase form.
     */
    private String uidForDB;

    public IMLoginInfo(String userId , String password) {
        AppMethodBeat.i(13933);
        // A null id stays null instead of being passed to StringUtil.toLowerCase.
        this.account = userId == null ? null : StringUtil.toLowerCase(userId);
        this.uidForDB = userId;
        this.token = password;
        AppMethodBeat.o(13933);
    }

    public IMLoginInfo(String userid, String password, String appKey) {
        this(userid, password);
        this.appKey = appKey;
    }

    /**
     * Reads the fields in the exact order that writeToParcel writes them; changing one side
     * without the other shifts every later field. uidForDB is not in the parcel, so it is null on
     * an object rebuilt here.
     */
    public IMLoginInfo(Parcel in) {
        AppMethodBeat.i(13935);
        this.account = in.readString();
        this.token = in.readString();
        this.appKey = in.readString();
        this.avatar = in.readString();
        this.nickName = in.readString();
        AppMethodBeat.o(13935);
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getToken() {
        return this.token;
    }

    public String getUidForDB() {
        return this.uidForDB;
    }

    /**
     * Passes account through StringUtil.toLowerCase on every call instead of returning the field
     * directly.
     */
    public String getAccount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20677, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(13936);
        String toLowerCase = StringUtil.toLowerCase(this.account);
        AppMethodBeat.o(13936);
        return toLowerCase;
    }

    public boolean valid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20678, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(13938);
        // the token itself is never written to the log
        logger.d("account = " + this.account + " \uff0ctoken = " + (TextUtils.isEmpty(this.token) ? "" : "***"));
        boolean isValid = false;
        // Valid only when both account and token are non-null and non-empty; for example, account
        // "abc" with token "" gives false.
        if (!(TextUtils.isEmpty(this.account) || TextUtils.isEmpty(this.token))) {
            isValid = true;
        }
        logger.d("valid logininfo and result = " + isValid);
        AppMethodBeat.o(13938);
        return isValid;
    }

    /**
     * Zero declares that the parcel holds no file descriptors, which fits because only strings are
     * written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20679, new Class[]{Parcel.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(13941);
        dest.writeString(this.account);
        dest.writeString(this.token);
        dest.writeString(this.appKey);
        dest.writeString(this.avatar);
        dest.writeString(this.nickName);
        AppMethodBeat.o(13941);
    }

    /**
     * Lets Android rebuild the object from a Parcel through the Parcel constructor, and size
     * arrays for bulk unparceling.
     */
    public static final Creator<IMLoginInfo> CREATOR = new Creator<IMLoginInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public IMLoginInfo createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20680, new Class[]{Parcel.class});
            if (proxyResult.isSupported) {
                return (IMLoginInfo) proxyResult.result;
            }
            AppMethodBeat.i(13929);
            IMLoginInfo iMLoginInfo = new IMLoginInfo(in);
            AppMethodBeat.o(13929);
            return iMLoginInfo;
        }

        public IMLoginInfo[] newArray(int size) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 20681, new Class[]{Integer.TYPE});
            return proxyResult.isSupported ? (IMLoginInfo[]) proxyResult.result : new IMLoginInfo[size];
        }
    };
}
