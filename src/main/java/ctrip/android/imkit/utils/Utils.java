/*
 * Static helpers for the chat UI: a shared click debounce, network checks, masking of user ids,
 * choosing display names and thread links, appending URL query parameters, and picking a local
 * file or remote URL for image messages. Nearly every method first asks PatchProxy.proxy whether
 * the call is supported and, if so, returns its result in place of the body. Otherwise the body
 * runs between AppMethodBeat.i and AppMethodBeat.o with the same number, and every return path
 * calls o first. getImageMessageThumbUrl falls back to getImageMessageUrl, and getUserName relies
 * on encryptUID.
 */
package ctrip.android.imkit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.receiver.NetworkConnectReceiver;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMThreadInfo;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.io.File;
import java.util.List;

public class Utils {
    /**
     * Passed to every PatchProxy.proxy call below; each call's supported flag decides whether the
     * proxied result is returned instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Time in milliseconds of the last accepted click, shared by all callers; it starts at 0, so
     * the first check normally passes.
     */
    private static long lastClickTime;

    /**
     * Accepts a click only if more than 800 ms have passed since the last accepted one. Rejected
     * clicks do not move the timestamp, so the window always counts from the last accepted click.
     * For example, with an accepted click at 1000, a click at 1700 is rejected and one at 1801 is
     * accepted.
     */
    public static boolean checkClickValidate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19087, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(15603);
        long currentTime = System.currentTimeMillis();
        // Math.abs makes a clock that moved backwards inside the window count as a repeat click
        // too.
        if (Math.abs(currentTime - lastClickTime) <= 800) {
            AppMethodBeat.o(15603);
            return false;
        }
        lastClickTime = currentTime;
        AppMethodBeat.o(15603);
        return true;
    }

    public static void checkNetworkAndToast(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19081, new Class[]{Context.class}).isSupported) {
            AppMethodBeat.i(15584);
            // Only the NOT_CONNECTED status produces the toast; any other status stays silent.
            if (NetworkConnectReceiver.getNetworkStatus(context) == NetworkConnectReceiver.NetworkStatus.NOT_CONNECTED) {
                ChatCommonUtil.showToast("网络连接已关闭，请打开移动数据或Wi-Fi来访问数据 ");
            }
            AppMethodBeat.o(15584);
        }
    }

    public static boolean emptyList(List list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 19090, new Class[]{List.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(15609);
        // A null list and a list of size 0 both count as empty.
        if (list == null || list.size() <= 0) {
            AppMethodBeat.o(15609);
            return true;
        }
        AppMethodBeat.o(15609);
        return false;
    }

    /**
     * Masks the middle of an id. Null or empty input is returned unchanged, and one character is
     * returned as is. Two characters keep the first and add one star.
     */
    public static String encryptUID(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, null, changeQuickRedirect, true, 19079, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(15580);
        if (!TextUtils.isEmpty(uid)) {
            if (uid.length() == 1) {
                AppMethodBeat.o(15580);
                return uid;
            } else if (uid.length() == 2) {
                String stringBuilder = String.valueOf(uid.charAt(0)) + "*";
                AppMethodBeat.o(15580);
                return stringBuilder;
            } else {
                // The first third of the id, rounded down, stays visible, followed by one more
                // star than that, capped at what remains. Length 10 gives num 3 and 4 stars, so
                // "abcdefghij" becomes "abc****hij". Length 3 gives "a**", and length 4 gives
                // "a**d".
                int num = uid.length() / 3;
                StringBuilder master = new StringBuilder();
                master.append(uid.subSequence(0, num));
                int rightStarCount = Math.min(num + 1, uid.length() - num);
                for (int index = 0; index < rightStarCount; index++) {
                    master.append('*');
                }
                int noStarCount = num + rightStarCount;
                // When the prefix and the stars already cover the whole id, which happens for
                // length 3, there is no tail to append.
                if (noStarCount == uid.length()) {
                    String stringBuilder2 = master.toString();
                    AppMethodBeat.o(15580);
                    return stringBuilder2;
                }
                String stringBuilder3 = master.append(uid.subSequence(noStarCount, uid.length())).toString();
                AppMethodBeat.o(15580);
                return stringBuilder3;
            }
        }
        AppMethodBeat.o(15580);
        return uid;
    }

    public static String getImageMessageThumbUrl(String thumbLocalPath, String thumbUrl, String originLocalPath, String originUrl, String senderId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{thumbLocalPath, thumbUrl, originLocalPath, originUrl, senderId}, null, changeQuickRedirect, true, 19084, new Class[]{String.class, String.class, String.class, String.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(15594);
        String currentAccount = IMSDK.getService(IMLoginService.class).currentAccount();
        String startWithFile = "file://";
        StringBuilder stringBuilder;
        // The local thumbnail is used only for messages sent by the logged-in account, compared
        // ignoring case, and only when the file still exists.
        if (!(TextUtils.isEmpty(thumbLocalPath) || TextUtils.isEmpty(senderId) || !senderId.equalsIgnoreCase(currentAccount))) {
            File localFile = new File(thumbLocalPath);
            if (localFile.exists()) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(startWithFile);
                stringBuilder.append(thumbLocalPath);
                thumbLocalPath = stringBuilder.toString();
                AppMethodBeat.o(15594);
                return thumbLocalPath;
            }
        }
        if (!TextUtils.isEmpty(thumbUrl)) {
            // The disk cache is consulted only after the loader has been initialised; otherwise
            // the code skips straight to the original-image fallback.
            if (ImageLoader.getInstance().isInited()) {
                File thumbFile = ImageLoader.getInstance().getDiskCache().get(thumbUrl);
                if (thumbFile != null && thumbFile.exists()) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(startWithFile);
                    stringBuilder.append(thumbFile.getAbsolutePath());
                    thumbUrl = stringBuilder.toString();
                    AppMethodBeat.o(15594);
                    return thumbUrl;
                }
            }
        }
        // When neither thumbnail source is usable, the original image is shown, so the result may
        // be the full-size URL.
        thumbUrl = getImageMessageUrl(originLocalPath, originUrl, senderId);
        AppMethodBeat.o(15594);
        return thumbUrl;
    }

    public static String getImageMessageUrl(String localPath, String sendingContent, String senderId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localPath, sendingContent, senderId}, null, changeQuickRedirect, true, 19083, new Class[]{String.class, String.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(15590);
        String currentAccount = IMSDK.getService(IMLoginService.class).currentAccount();
        if (TextUtils.isEmpty(senderId) || !senderId.equalsIgnoreCase(currentAccount)) {
            AppMethodBeat.o(15590);
            return sendingContent;
        } else if (StringUtil.isEmpty(localPath)) {
            AppMethodBeat.o(15590);
            return sendingContent;
        } else {
            File originFile = new File(localPath);
            if (!originFile.exists()) {
                AppMethodBeat.o(15590);
                return sendingContent;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("file://");
            stringBuilder.append(localPath);
            sendingContent = stringBuilder.toString();
            AppMethodBeat.o(15590);
            return sendingContent;
        }
    }

    /**
     * Chooses the first non-empty name in the order remark, nick name, user name. If all are
     * empty, it masks the uid with StringUtil.encryptUID rather than this class's encryptUID.
     */
    public static String getShowName(String remark, String nickName, String userName, String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{remark, nickName, userName, uid}, null, changeQuickRedirect, true, 19086, new Class[]{String.class, String.class, String.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(15600);
        if (!TextUtils.isEmpty(remark)) {
            AppMethodBeat.o(15600);
            return remark;
        } else if (!TextUtils.isEmpty(nickName)) {
            AppMethodBeat.o(15600);
            return nickName;
        } else if (!TextUtils.isEmpty(userName)) {
            AppMethodBeat.o(15600);
            return userName;
        } else {
            String encryptUID = StringUtil.encryptUID(uid);
            AppMethodBeat.o(15600);
            return encryptUID;
        }
    }

    public static String getStringRes(Context context, @StringRes int res) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(res)}, null, changeQuickRedirect, true, 19089, new Class[]{Context.class, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(15607);
        // Fall back to the application context when none is given
        if (context == null) {
            context = BaseContextUtil.getApplicationContext();
        }
        String string = context.getString(res);
        AppMethodBeat.o(15607);
        return string;
    }

    public static String getSystemBrand() {
        return Build.BRAND;
    }

    /**
     * Returns the first non-empty link in the order native, hybrid, H5, or null when threadInfo is
     * null or all three links are empty.
     */
    public static String getThreadUrl(IMThreadInfo threadInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{threadInfo}, null, changeQuickRedirect, true, 19082, new Class[]{IMThreadInfo.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(15587);
        if (threadInfo == null) {
            AppMethodBeat.o(15587);
            return null;
        } else if (!TextUtils.isEmpty(threadInfo.getNativeLink())) {
            String nativeLink = threadInfo.getNativeLink();
            AppMethodBeat.o(15587);
            return nativeLink;
        } else if (!TextUtils.isEmpty(threadInfo.getHybridLink())) {
            String hybridLink = threadInfo.getHybridLink();
            AppMethodBeat.o(15587);
            return hybridLink;
        } else if (TextUtils.isEmpty(threadInfo.getH5Link())) {
            AppMethodBeat.o(15587);
            return null;
        } else {
            String h5Link = threadInfo.getH5Link();
            AppMethodBeat.o(15587);
            return h5Link;
        }
    }

    /**
     * Keeps aliasName when it is non-empty; otherwise returns the masked userId from encryptUID,
     * so a null or empty userId comes back unchanged.
     */
    public static String getUserName(String userId, String aliasName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId, aliasName}, null, changeQuickRedirect, true, 19080, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(15583);
        if (StringUtil.isEmpty(aliasName)) {
            aliasName = encryptUID(userId);
        }
        AppMethodBeat.o(15583);
        return aliasName;
    }

    public static boolean isNetAvailable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19085, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(15596);
        // "connectivity" is the Android system service name for ConnectivityManager, fetched
        // through the application context so no caller context is needed.
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseContextUtil.getApplicationContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or an active one that reports itself unavailable, both yield false.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            AppMethodBeat.o(15596);
            return true;
        }
        AppMethodBeat.o(15596);
        return false;
    }

    /**
     * Joins param onto url with "&" if url already contains a "?" anywhere, or with "?" otherwise.
     * For example, "a?x=1" with "y=2" gives "a?x=1&y=2", and "a" gives "a?y=2". The param is
     * appended as given, without encoding.
     */
    public static String urlAppendParam(String url, String param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, param}, null, changeQuickRedirect, true, 19088, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(15605);
        // An empty url or an empty param returns url unchanged, including null.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
            AppMethodBeat.o(15605);
            return url;
        } else if (url.contains("?")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            stringBuilder.append("&");
            stringBuilder.append(param);
            url = stringBuilder.toString();
            AppMethodBeat.o(15605);
            return url;
        } else {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(url);
            stringBuilder2.append("?");
            stringBuilder2.append(param);
            url = stringBuilder2.toString();
            AppMethodBeat.o(15605);
            return url;
        }
    }
}
