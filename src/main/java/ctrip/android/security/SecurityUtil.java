/*
 * Wraps a native library that is initialized once, signs byte payloads and produces tokens and
 * labels, guarding risky native calls with the crash counters kept by SecurityPref. initContext
 * must run first with the Application; it stores the context and then, under the class lock, marks
 * a start, runs native init and startSophon, sets hasInit and marks an end, but only while fewer
 * than 3 crashes are recorded. Until that succeeds, or once crashes reach 3, the strong-sign,
 * token and label methods return "undefined". Otherwise they bracket the native call with start
 * and end marks and clear the crash counter afterward. The JSON variants flatten a JSON body into
 * sorted key=value pairs before signing.
 */
package ctrip.android.security;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.sephone.api.Instance;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import okio.ee;

import org.json.JSONException;

/**
 * One shared instance per process; init, bnStrongSign and bnGetToken read and change hasInit and
 * pref under the SecurityUtil class lock.
 */
public class SecurityUtil extends ee {
    /**
     * The checks below compare against the literal 3, the same limit: at 3 or more recorded
     * crashes the guarded native calls are skipped.
     */
    public static final int MAX_CRASH = 3;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile SecurityUtil singleton;
    /**
     * Static copy of the type passed to initContext, set before init runs.
     */
    public static int type;
    private Context context;
    private SecurityPref pref;
    /**
     * Set to true only after native init and startSophon both return. It stops init from running
     * twice and gates the public native wrappers.
     */
    private boolean hasInit = false;

    private native int appBootTime();

    private native String getAuar(String str);

    private native int getCurTime(String str);

    private native String getLabel2();

    private native String getToken();

    private native String getToken2();

    /**
     * Overloads the Java init(int) below and is called only from there, between the start and end
     * marks.
     */
    private native void init(Context context, int type);

    /**
     * SecurityPref's constructor calls this to name its preferences file, without any crash
     * bookkeeping around it.
     */
    public native String getNameByPid(int pid);

    private native String simpleSign(byte[] data, String key);

    private native String strongSign(byte[] data, String key);

    static {
        // Loads the scmain library when the class is first initialized; every native method here
        // resolves against it.
        try {
            System.loadLibrary("scmain");
        } catch (Exception e) {
        }
    }

    public static SecurityUtil getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26629, new Class[0]);
        if (result.isSupported) {
            return (SecurityUtil) result.result;
        } else if (singleton == null) {
            // Same double-checked locking as SecurityPref. The private constructor does nothing,
            // so the instance has no context or pref until initContext runs.
            synchronized (SecurityUtil.class) {
                if (singleton == null) {
                    singleton = new SecurityUtil();
                }
            }
            return singleton;
        } else {
            return singleton;
        }
    }

    private SecurityUtil() {
    }

    public void initContext(Context context, int t) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(t)}, this, changeQuickRedirect, false, 26630, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        // Only an Application is accepted, which keeps the stored context valid for the whole
        // process and lets startSophon cast it. Any other Context throws before any field changes.
        if (context instanceof Application) {
            this.context = context;
            // type is static and is overwritten on every call, even when init then finds hasInit
            // already set.
            type = t;
            init(t);
            return;
        }
        throw new IllegalArgumentException("context must be Application");
    }

    private void init(int type) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 26631, new Class[]{Integer.TYPE}).isSupported) {
            if (this.context == null) {
                throw new IllegalArgumentException("you must set context first");
            }
            // The class lock makes init run at most once under concurrent calls.
            // SecurityPref.getInstance takes the same lock again, which Java monitors allow.
            synchronized (SecurityUtil.class) {
                if (!this.hasInit) {
                    // Building the preferences here already turns unmatched starts from earlier
                    // runs into the crash count checked next.
                    this.pref = SecurityPref.getInstance(this.context);
                    // Native code is skipped once it has crashed too often
                    if (this.pref.readEventNoClear("crash") < 3) {
                        // If native init or startSophon ends the process or throws, the start
                        // stays unmatched and counts as a crash on the next launch, and hasInit
                        // stays false. With 3 or more crashes nothing runs, and a later
                        // initContext call repeats the check.
                        this.pref.writeEvent("start");
                        init(this.context, type);
                        startSophon(type);
                        this.hasInit = true;
                        this.pref.writeEvent("end");
                    }
                }
            }
        }
    }

    private void startSophon(int type) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 26632, new Class[]{Integer.TYPE}).isSupported) {
            try {
                org.json.JSONObject p = new org.json.JSONObject();
                p.put("enable", "1");
                // The cast holds because initContext stores only an Application. JSONException can
                // only come from put; it is printed and ignored, and Instance init is then
                // skipped.
                Instance.getInstance().init(type, (Application) this.context, p);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String bnSimpleSign(byte[] array, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array, key}, this, changeQuickRedirect, false, 26633, new Class[]{byte[].class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // Locks the instance rather than the class and skips the hasInit check, the crash check
        // and the start/end marks. It can therefore run alongside the class-locked wrappers, and
        // even when init never completed.
        synchronized (this) {
            return simpleSign(array, key);
        }
    }

    public String bnStrongSign(byte[] array, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array, key}, this, changeQuickRedirect, false, 26637, new Class[]{byte[].class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        String strongSign;
        synchronized (SecurityUtil.class) {
            // Returns "undefined" when init never finished or 3 or more crashes are recorded.
            if (!this.hasInit || this.pref.readEventNoClear("crash") >= 3) {
                return "undefined";
            }
            this.pref.writeEvent("start");
            strongSign = strongSign(array, key);
            this.pref.writeEvent("end");
            // A completed call clears the crash counter for the rest of this process. The start
            // and end totals stay, so the next launch recomputes crashes from their gap.
            this.pref.readEvent("crash");
        }
        return strongSign;
    }

    public String bnGetToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26634, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        String token;
        synchronized (SecurityUtil.class) {
            if (!this.hasInit) {
                return "undefined";
            } else if (this.pref.readEventNoClear("crash") >= 3) {
                // The crash case appends the current count, e.g. "undefined3", so callers can tell
                // it apart from the uninitialized "undefined".
                return new StringBuilder("undefined").append(this.pref.readEventNoClear("crash")).toString();
            } else {
                this.pref.writeEvent("start");
                token = getToken();
                this.pref.writeEvent("end");
                this.pref.readEvent("crash");
            }
        }
        return token;
    }

    public String bnGetToken2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26635, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.hasInit && this.pref.readEventNoClear("crash") < 3) {
            this.pref.writeEvent("start");
            String token = getToken2();
            this.pref.writeEvent("end");
            // Starts a new thread that calls getAuar under the class lock with its own start and
            // end marks; the token is returned without waiting for it.
            bnGetAuar("finish");
            this.pref.readEvent("crash");
            return token;
        } else {
            return "undefined";
        }
    }

    public String bnGetLabelV2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26636, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.hasInit && this.pref.readEventNoClear("crash") < 3) {
            this.pref.writeEvent("start");
            String labelV2 = getLabel2();
            this.pref.writeEvent("end");
            // Same pattern as bnGetToken2, but the thread reaches getCurTime through setTag and
            // drops its int result.
            bnGetCurTime("end");
            this.pref.readEvent("crash");
            return labelV2;
        } else {
            return "undefined";
        }
    }

    public Context getContext() {
        return this.context;
    }

    private void bnGetAuar(final String begin) {
        if (!PatchProxy.proxy(new Object[]{begin}, this, changeQuickRedirect, false, 26641, new Class[]{String.class}).isSupported) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26646, new Class[0]).isSupported) {
                        SecurityUtil.this.setAuar(begin);
                    }
                }
            }).start();
        }
    }

    private void bnGetCurTime(final String begin) {
        if (!PatchProxy.proxy(new Object[]{begin}, this, changeQuickRedirect, false, 26643, new Class[]{String.class}).isSupported) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26647, new Class[0]).isSupported) {
                        SecurityUtil.this.setTag(begin);
                    }
                }
            }).start();
        }
    }

    /**
     * Has no hasInit or crash check of its own; it runs only on the thread started by bnGetToken2
     * after that method's checks. Its marks feed the same crash counting, but it does not clear
     * the crash counter.
     */
    private void setAuar(String begin) {
        if (!PatchProxy.proxy(new Object[]{begin}, this, changeQuickRedirect, false, 26640, new Class[]{String.class}).isSupported) {
            synchronized (SecurityUtil.class) {
                this.pref.writeEvent("start");
                getAuar(begin);
                this.pref.writeEvent("end");
            }
        }
    }

    /**
     * Runs only on the thread started by bnGetLabelV2, which ignores the returned value.
     */
    private int setTag(String begin) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{begin}, this, changeQuickRedirect, false, 26642, new Class[]{String.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        synchronized (SecurityUtil.class) {
            this.pref.writeEvent("start");
            int curTime = getCurTime(begin);
            this.pref.writeEvent("end");
            return curTime;
        }
    }

    public int getAppBootTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26644, new Class[0]);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Calls native code directly, with no init check, lock or crash marks.
        return appBootTime();
    }

    // Flattens a JSON object into dotted keys; arrays are skipped, numbers lose fraction and sign, booleans become 1/0
    private static void setValueMap(String jsonStr, String parentKey, HashMap<String, String> valueMap) {
        if (!PatchProxy.proxy(new Object[]{jsonStr, parentKey, valueMap}, null, changeQuickRedirect, true, 26645, new Class[]{String.class, String.class, HashMap.class}).isSupported) {
            if (!TextUtils.isEmpty(jsonStr)) {
                String trimmedJson = jsonStr.trim();
                // Only text wrapped in braces is parsed; anything else, including a bare array,
                // adds nothing.
                if (trimmedJson.startsWith("{") && trimmedJson.endsWith("}")) {
                    JSONObject jsonAll = JSON.parseObject(trimmedJson);
                    if (jsonAll != null && jsonAll.size() > 0) {
                        for (String key : jsonAll.keySet()) {
                            Object rawValue = jsonAll.get(key);
                            if (!(rawValue instanceof JSONArray)) {
                                // Nested keys join with dots; e.g. {"a":{"b":"x"}} yields key
                                // "a.b" with value "x".
                                if (!"".equals(parentKey)) {
                                    key = parentKey + "." + key;
                                }
                                // Null and empty values are stored as empty strings, so the key
                                // still takes part in signing.
                                if (rawValue == null || TextUtils.isEmpty(rawValue.toString())) {
                                    valueMap.put(key, "");
                                } else {
                                    String value = rawValue.toString();
                                    if ((rawValue instanceof BigDecimal) || (rawValue instanceof Integer)) {
                                        // For example, a BigDecimal -12.75 becomes "-12" after the
                                        // split and "12" after the minus is removed. Number types
                                        // not listed here, such as Long, keep their text
                                        // unchanged.
                                        value = value.split("\\.")[0].replace("-", "");
                                    } else if (rawValue instanceof Boolean) {
                                        value = Boolean.parseBoolean(value) ? "1" : "0";
                                    }
                                    // A nested object is flattened by recursion on its toString
                                    // text, with the dotted key as prefix, and is never stored
                                    // itself. An empty nested object therefore adds no key at all.
                                    if (rawValue instanceof JSONObject) {
                                        setValueMap(value, key, valueMap);
                                    } else {
                                        valueMap.put(key, value);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public String bnSimpleSignWithJson(String bodyJson, Set<String> ignores, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bodyJson, ignores, key}, this, changeQuickRedirect, false, 26638, new Class[]{String.class, Set.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        } else if (bodyJson == null || bodyJson.length() == 0) {
            return "-2";
        } else {
            HashMap<String, String> valueMap = new HashMap<>();
            setValueMap(bodyJson, "", valueMap);
            // A non-empty ignores set replaces the flattened keys as the list to sign. Each listed
            // key is signed, with an empty value if the body lacks it, and body keys not listed
            // are left out. Otherwise every flattened key is used.
            String[] keys = ignores == null || ignores.size() == 0 ? valueMap.keySet().toArray(new String[0]) : ignores.toArray(new String[0]);
            // Sorting by String order (case-sensitive, uppercase before lowercase) makes the
            // signed string independent of HashMap iteration order.
            Arrays.sort(keys);
            StringBuilder sb = new StringBuilder();
            String value = "";
            for (int i = 0; i < keys.length; i++) {
                if (valueMap.get(keys[i]) != null) {
                    value = valueMap.get(keys[i]);
                } else {
                    value = "";
                }
                sb.append(keys[i]).append("=").append(value).append("&");
            }
            if (sb.length() > 1) {
                // Drops the trailing &. For example, values {b=2, a=1} with no ignores give
                // "a=1&b=2", and ignores {a, z} give "a=1&z=". With no keys the string is empty.
                sb.deleteCharAt(sb.length() - 1);
            }
            // getBytes uses the platform default charset; signing goes through the instance-locked
            // path without crash checks.
            return bnSimpleSign(sb.toString().getBytes(), key);
        }
    }

    public String bnStrongSignWithJson(String bodyJson, Set<String> ignores, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bodyJson, ignores, key}, this, changeQuickRedirect, false, 26639, new Class[]{String.class, Set.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        } else if (bodyJson == null || bodyJson.length() == 0) {
            return "-2";
        } else {
            HashMap<String, String> valueMap = new HashMap<>();
            setValueMap(bodyJson, "", valueMap);
            String[] keys = ignores == null || ignores.size() == 0 ? valueMap.keySet().toArray(new String[0]) : ignores.toArray(new String[0]);
            Arrays.sort(keys);
            StringBuilder sb = new StringBuilder();
            String value = "";
            for (int i = 0; i < keys.length; i++) {
                if (valueMap.get(keys[i]) != null) {
                    value = valueMap.get(keys[i]);
                } else {
                    value = "";
                }
                sb.append(keys[i]).append("=").append(value).append("&");
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            // Same canonical string as bnSimpleSignWithJson, but bnStrongSign returns "undefined"
            // when init has not completed or crashes have reached 3.
            return bnStrongSign(sb.toString().getBytes(), key);
        }
    }
}
