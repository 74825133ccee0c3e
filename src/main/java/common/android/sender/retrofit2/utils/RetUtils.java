/*
 * Static helpers for the retrofit sender module: device build info, null- and blank-tolerant
 * string handling, MD5 hex digests, string resource lookup through RetSenderFoundation.context,
 * strings kept in private SharedPreferences, URL checks with OkHttp's HttpUrl, date formatting and
 * parsing, file creation, and setting the process-wide HttpsURLConnection defaults. The methods
 * keep no state of their own. The resource helpers and checkRequire need
 * RetSenderFoundation.context to be set first. Many string helpers share isNullOrWhiteSpace as
 * their blank test. Most helpers catch exceptions and return a default instead of throwing.
 */
package common.android.sender.retrofit2.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.R;
import common.android.sender.retrofit2.RetSenderFoundation;

import io.reactivex.internal.functions.ObjectHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.Contract;

/**
 * Has only static methods and the shared hex table, so nothing is created or cached between calls.
 */
public class RetUtils {
    /**
     * 获取sdk 版本 Android 版本
     * Build.VERSION.SDK_INT
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取手机厂商和型号
     *
     * @return String
     */
    public static String getPhoneName() {
        return new StringBuffer(Build.MANUFACTURER).append(" ").append(Build.MODEL).toString();
    }

    /**
     * 获取sdk版本
     * Build.VERSION.RELEASE
     */
    public static String getSdkVersionName() {
        return Build.VERSION.RELEASE;
    }


    /**
     * 字符串转换为long
     */
    @Contract(value = "null,_ -> param2", pure = true)
    public static long parseLong(String text, long defaultValue) {
        try {
            // Blank input goes straight to the default. Other text is parsed untrimmed, so " 12"
            // makes Long.parseLong throw NumberFormatException, which is logged and also gives the
            // default.
            if (isNullOrWhiteSpace(text)) {
                return defaultValue;
            }
            return Long.parseLong(text);
        } catch (Exception e) {
            Logger.d(e);
        }
        return defaultValue;
    }


    public static final String MD5(String text) {
        // Lower-case variant; failures behave as in the two-argument overload.
        return MD5(text, false);
    }

    /**
     * 生成md5
     *
     * @param text 需MD5的源字符串
     * @return MD5后的字符串
     */
    public static final String MD5(String text, boolean upperCase) {
        char[] hexDigitsChar = RetUtils.hexDigitsChar;
        try {
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            byte[] mdTemp = text.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(mdTemp);
            byte[] md5Bytes = md.digest();
            // The 16 digest bytes become 32 hex chars, two per byte, high nibble first.
            char[] hexChars = new char[32];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte mdTempByte = md5Bytes[i];
                // The byte is sign-extended to int before >>>, so the mask is what keeps the index
                // in 0..15: for 0xA3 the int is 0xFFFFFFA3, shifting and masking gives 0xA ('a'),
                // and the low nibble gives 3.
                hexChars[k++] = hexDigitsChar[mdTempByte >>> 4 & 0x0f];
                hexChars[k++] = hexDigitsChar[mdTempByte & 0x0f];
            }
            if (upperCase) {
                return String.valueOf(hexChars).toUpperCase();
            }
            return String.valueOf(hexChars);
        } catch (Exception ex) {
        }
        // Any failure returns the input unchanged instead of a digest, including a null text,
        // whose NullPointerException is caught above.
        return text;
    }

    /**
     * 十六进制字符
     */
    public static final char[] hexDigitsChar = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    @Contract(pure = true)
    public static String trim(@Nullable CharSequence text) {
        return trim(text, true);
    }

    @Contract(pure = true)
    public static String trim(@Nullable CharSequence text, boolean nullToEmpty) {
        // With nullToEmpty false a null input stays null, otherwise it becomes "". Trimming
        // removes every leading and trailing char up to U+0020.
        if (nullToEmpty) {
            return text == null ? "" : text.toString().trim();
        } else {
            return text == null ? null : text.toString().trim();
        }
    }

    public static boolean equalsStr(String str1, String str2, boolean ignoreCase) {
        // The reference check makes two nulls equal.
        if (str1 == str2) {
            return true;
        }
        boolean result;
        // If only str1 is null, the call throws NullPointerException, which is caught and reported
        // as false. If only str2 is null, equals returns false directly.
        try {
            if (ignoreCase) {
                result = str1.equalsIgnoreCase(str2);
            } else {
                result = str1.equals(str2);
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }


    /**
     * 判断是否为空或者为空格字符串
     *
     * @return 是否为空
     */
    @Contract("null->true")
    public static boolean isNullOrWhiteSpace(@Nullable String text) {
        // String.trim strips every char up to U+0020, so tabs and newlines count as blank, but a
        // non-breaking space does not.
        return text == null || text.trim().length() == 0;
    }

    /**
     * 判断是否为空或者为空格字符串
     *
     * @return 是否为空
     */
    @Contract("null->true")
    public static boolean isNullOrWhiteSpace(@Nullable CharSequence text) {
        // Goes through toString, so any CharSequence, such as a StringBuilder, is judged by the
        // same rule.
        return text == null || isNullOrWhiteSpace(text.toString());
    }

    /**
     * 安全转换为字符串
     *
     * @param text 需要转换的字符串
     * @return 安全的字符串 非空
     */
    @Contract(value = "null -> new", pure = true)
    public static String changeNull(@Nullable String text) {
        return (text == null) ? "" : text;
    }

    /**
     * 安全转换为字符串
     *
     * @param text 需要转换的字符串
     * @return 安全的字符串 非空
     */
    @Contract(value = "null -> new", pure = true)
    public static CharSequence changeNull(@Nullable CharSequence text) {
        return (text == null) ? "" : text;
    }


    /**
     * 安全转换为字符串
     *
     * @param text 需要转换的字符串
     * @return 安全的字符串 非空
     */
    @Contract(value = "null -> new", pure = true)
    public static String changeNullOrWhiteSpace(@Nullable String text) {
        // Non-null blank text such as "  " also becomes "". Any other text is returned as the same
        // reference, untrimmed.
        return isNullOrWhiteSpace(text) ? "" : text;
    }

    /**
     * 安全转换为字符串
     *
     * @param text 需要转换的字符串
     * @return 安全的字符串 非空
     */
    @Contract(value = "null -> new", pure = true)
    public static CharSequence changeNullOrWhiteSpace(@Nullable CharSequence text) {
        return isNullOrWhiteSpace(text) ? "" : text;
    }

    public static final String getString(@StringRes int resId) {
        return getString(resId, null);
    }

    public static final String getString(@StringRes int resId, final String defaultValue) {
        // -1 is what getStringResourceId returns when lookup fails, so its result can be passed
        // straight in.
        if (resId == -1) {
            return defaultValue;
        } else {
            try {
                // If RetSenderFoundation.context is unset or the id is unknown, the exception is
                // logged and the default is returned. The one-argument overload's default is null.
                return RetSenderFoundation.context.getString(resId);
            } catch (Exception e) {
                Logger.d(e);
                return defaultValue;
            }
        }
    }

    /**
     * 通过反射从R.string中获取资源id，获取失败返回-1
     */
    @Deprecated
    @Contract(pure = true)
    public static final int getStringResourceId(@NonNull String strId) {
        if (isNullOrWhiteSpace(strId)) {
            return -1;
        }
        try {
            // getField finds only public fields of R.string, by exact name. An unknown name throws
            // and ends at -1.
            Field field = R.string.class.getField(strId);
            if (field == null) {
                return -1;
            }
            // Resource ids are static int fields, so no instance is needed.
            return field.getInt(null);
        } catch (Exception ex) {
        }
        return -1;
    }

    /**
     * 获取资源id
     */
    @Contract(pure = true)
    public static final int getStringResourceId(@NonNull Class clz, @NonNull String strId) {
        if (isNullOrWhiteSpace(strId)) {
            return -1;
        }
        try {
            Field field = clz.getField(strId);
            if (field == null) {
                return -1;
            }
            return field.getInt(null);
        } catch (Exception ex) {
        }
        return -1;
    }


    public static void putString(@NonNull Context context, @NonNull String sharedFile, @NonNull String key, String value) {

        try {
            // A null context, or an empty file or key name, makes the call do nothing.
            if (context == null || TextUtils.isEmpty(sharedFile) || TextUtils.isEmpty(key)) {
                return;
            }

            SharedPreferences shared = context.getSharedPreferences(sharedFile, Context.MODE_PRIVATE);
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor edit = shared.edit();

            // An empty or null value removes the key instead of storing "", so a later getString
            // returns its default for that key.
            if (TextUtils.isEmpty(value)) {
                edit.remove(key);
            } else {
                edit.putString(key, value);
            }
            // commit writes synchronously on the calling thread. Its boolean result and any
            // exception are discarded.
            edit.commit();
        } catch (Exception e) {
        }
    }


    public static String getString(@NonNull Context context, @NonNull String sharedFile, @NonNull String key, String defaultValue) {
        try {
            // A null default becomes "", so the fallback paths never return null.
            if (defaultValue == null) {
                defaultValue = "";
            }
            if (context == null || TextUtils.isEmpty(sharedFile) || TextUtils.isEmpty(key)) {
                return defaultValue;
            }

            SharedPreferences shared = context.getSharedPreferences(sharedFile, Context.MODE_PRIVATE);
            if (!shared.contains(key)) {
                return defaultValue;
            }
            // A key stored with a non-String type makes getString throw ClassCastException, which
            // ends in the default.
            return shared.getString(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static boolean urlValid(String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return false;
        }
        return true;
    }

    /**
     * 检查RetSenderFoundation的Context已设置且为Application
     */
    public static void checkRequire() {
        // Call this before the context-dependent helpers. A null context throws
        // NullPointerException with this message, and a non-Application context throws
        // RuntimeException.
        ObjectHelper.requireNonNull(RetSenderFoundation.context, "RetSenderFoundation Context is null");
        if (!(RetSenderFoundation.context instanceof Application)) {
            throw new RuntimeException("RetSenderFoundation Context is not Application");
        }
    }

    /**
     * 检测URL是否正确
     */
    @Contract(pure = true)
    public static HttpUrl checkUrl(String url) {
        // Unlike urlValid, ws and wss URLs are not rewritten here, so they fail. Failure is
        // reported as a NullPointerException with the url as its message.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new NullPointerException(url);
        }
        return httpUrl;
    }


    @Contract(pure = true)
    @NonNull
    public static String formatMilliseconds(long milliseconds, String dateFormat) {
        if (dateFormat == null) {
            // Only null gets the default pattern; an empty pattern is passed on as given.
            dateFormat = "yyyy-MM-dd HH:mm:ss";
        }
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. The
        // long is boxed, and DateFormat.format treats a Number as epoch milliseconds in the
        // default time zone.
        SimpleDateFormat fm = new SimpleDateFormat(dateFormat, Locale.SIMPLIFIED_CHINESE);
        return fm.format(milliseconds);
    }

    @Contract(pure = true)
    @NonNull
    public static String formatMilliseconds(long milliseconds, String dateFormat, Locale locale) {
        SimpleDateFormat fm;
        if (locale == null) {
            // A null locale falls back to the default locale. dateFormat must not be null, because
            // SimpleDateFormat rejects it.
            fm = new SimpleDateFormat(dateFormat);
        } else {
            fm = new SimpleDateFormat(dateFormat, locale);
        }
        return fm.format(milliseconds);
    }

    @Contract("null,_,_,_ -> param4")
    public static long toMilliseconds(String text, String dateFormat, Locale locale, long defaultValue) {
        // Null or empty text returns the default without parsing. A malformed text or pattern also
        // ends at the default through the catch.
        if (text == null || text.length() == 0) {
            return defaultValue;
        }
        try {
            SimpleDateFormat fm;
            if (locale == null) {
                fm = new SimpleDateFormat(dateFormat);
            } else {
                fm = new SimpleDateFormat(dateFormat, locale);
            }
            Date d = fm.parse(text);
            if (d != null) {
                return d.getTime();
            }
        } catch (Exception ig) {
        }
        return defaultValue;
    }

    @Nullable
    public static String convertDateFromCalendar(Calendar calendar, Locale locale, String dateFormat) {
        if (calendar == null) {
            return null;
        }
        // Unlike formatMilliseconds, a blank pattern here is also replaced by the default.
        if (isNullOrWhiteSpace(dateFormat)) {
            dateFormat = "yyyy-MM-dd HH:mm:ss";
        }
        return formatMilliseconds(calendar.getTimeInMillis(), dateFormat, locale);
    }

    @Nullable
    public static String convertGMTDateFromCalendar(Calendar calendar, Locale locale, String dateFormat) {
        if (calendar == null) {
            return null;
        }
        long time = calendar.getTimeInMillis();
        // With a pattern, the time is formatted and parsed back, which cuts it to the pattern's
        // precision: with "yyyy-MM-dd" it becomes midnight of that day in the default time zone.
        // If parsing fails, the original milliseconds are kept.
        if (!isNullOrWhiteSpace(dateFormat)) {
            String d = formatMilliseconds(calendar.getTimeInMillis(), dateFormat, locale);
            time = toMilliseconds(d, dateFormat, locale, calendar.getTimeInMillis());
        }
        // Short standard-time name of the calendar's zone. For example "GMT+08:00" becomes "+0800"
        // below, giving "/Date(1700000000000+0800)/".
        String gmtType = calendar.getTimeZone().getDisplayName(false, TimeZone.SHORT);

        gmtType = isNullOrWhiteSpace(gmtType) ? "" : gmtType.replace("GMT", "").replace(":", "");

        return "/Date(" + time + gmtType + ")/";
    }

    @Nullable
    public static File createFile(File pPath, String pFileName) {
        if (pPath == null || isNullOrWhiteSpace(pFileName)) {
            return null;
        }
        File f;
        // The mkdirs result is unchecked. If the directory can't be made, createNewFile throws
        // IOException, which is ignored.
        if (!pPath.exists()) {
            pPath.mkdirs();
        }

        f = new File(pPath, pFileName);
        // The File is returned whether or not creation worked. If the name is already a directory,
        // createNewFile returns false and that directory's File comes back, so callers should
        // check isFile().
        if (!f.exists() || !f.isFile()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                /*ignore*/
            }
        }
        return f;
    }

    @SuppressLint("UntrustedServerTls")
    public static void setTrustAllCertificates4HttpsURLConnection() {
        // Create a trust manager that does not validate certificate chains
        final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }

            @SuppressLint("TrustAllX509TrustManager")
            public void checkClientTrusted(X509Certificate[] certs, String authType) {
            }

            @SuppressLint("TrustAllX509TrustManager")
            public void checkServerTrusted(X509Certificate[] certs, String authType) {
            }
        }};
        // Create all-trusting host name verifier
        // Install the all-trusting trust manager
        try {
            HostnameVerifier hostnameVerifier = (hostname, session) -> {
                Logger.d("Approving certificate for %s ", hostname);
                return true;
            };
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint({"SSLCertificateSocketFactoryGetInsecure", "SSLCertificateSocketFactoryCreateSocket"})
    public static void setDefaultSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * 判断两个字符序列是否相同
     */
    @Contract("null,null -> true; null,_ -> false; _,null -> false")
    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        // Lengths are compared first so the loop can index both sequences up to length.
        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }
        // Two Strings use String.equals. Mixed types are compared char by char, so a StringBuilder
        // holding "ab" equals the String "ab".
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
