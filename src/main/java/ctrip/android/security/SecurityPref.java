/*
 * Keeps per-process crash bookkeeping in SharedPreferences so callers can stop entering native
 * code that keeps ending the process. Callers bracket each native call by incrementing a "start"
 * counter before it and an "end" counter after it, so a call that never returns leaves start ahead
 * of end. The constructor of the lazily built singleton first zeroes both counters when the app
 * version changed. It then turns the start-minus-end gap into the "crash" counter that callers
 * check. The counters and the stored version share one preferences file and one reused Editor.
 */
package ctrip.android.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigInteger;
import java.security.MessageDigest;

public class SecurityPref {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile SecurityPref singleton;
    private SharedPreferences pref;
    private SharedPreferences.Editor edit;

    public static SecurityPref getInstance(Context context) {
        // When a hot patch is registered for this method, PatchProxy supplies its result and the
        // body below is skipped; every method in these files opens with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26621, new Class[]{Context.class});
        if (result.isSupported) {
            return (SecurityPref) result.result;
        } else if (singleton == null) {
            // Double-checked locking on the SecurityUtil class lock: the volatile field lets the
            // unlocked null test see a fully built instance, and the second test stops two threads
            // from each constructing one. Later calls ignore their context argument.
            synchronized (SecurityUtil.class) {
                if (singleton == null) {
                    singleton = new SecurityPref(context);
                }
            }
            return singleton;
        } else {
            return singleton;
        }
    }

    private SecurityPref(Context context) {
        // The process name comes from a native method in SecurityUtil, so that library must be
        // loaded before the first getInstance call. An empty name falls back to a fixed
        // placeholder, so all such processes share one file.
        String processName = SecurityUtil.getInstance().getNameByPid(android.os.Process.myPid());
        if (TextUtils.isEmpty(processName)) {
            processName = "000";
        }
        // Hashing the process name gives each process its own file, so starts left unmatched in
        // one process do not count against another; mode 0 is MODE_PRIVATE.
        this.pref = context.getSharedPreferences(md5Encrypt(processName) + "_crash_count", 0);
        this.edit = this.pref.edit();
        // Order matters: writeVersion may first zero start and end, so after an app update
        // updateStartInfo sees a gap of zero and the crash count restarts from zero.
        writeVersion(getVersionName(context));
        updateStartInfo();
    }

    private String getVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 26620, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // Any failure, such as the package not being found, yields "unknown", which is then
            // stored like a real version.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * Returns the lowercase hex MD5 of text, padded to 32 characters. If hashing throws, it returns
     * the empty string.
     */
    private static String md5Encrypt(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 26619, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(text.getBytes());
            // Signum 1 reads the digest as unsigned, but toString drops leading zero digits; e.g.
            // a digest whose first byte is 0x0a prints 31 hex digits, and the loop prepends one
            // zero. text.getBytes() uses the platform default charset.
            result = new BigInteger(1, m.digest()).toString(16);
            while (result.length() < 32) {
                result = "0" + result;
            }
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    // Every "start" without a matching "end" counts as a crash of the native code
    private void updateStartInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26627, new Class[0]).isSupported) {
            int startCount = readEventNoClear("start");
            int endCount = readEventNoClear("end");
            // Clears the crash counter before recounting, so the result is the current gap rather
            // than that gap added to an earlier count.
            readEvent("crash");
            // start and end are not reset here, so their gap carries over between launches until
            // writeVersion zeroes them; e.g. start 7 and end 5 leave crash at 2 after the loop.
            if (startCount - endCount > 0) {
                int i = 0;
                while (i < startCount - endCount) {
                    writeEvent("crash");
                    i++;
                }
            }
        }
    }

    public void writeContent(String key, String content) {
        if (!PatchProxy.proxy(new Object[]{key, content}, this, changeQuickRedirect, false, 26624, new Class[]{String.class, String.class}).isSupported) {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a later read in this process already sees the new value.
            this.edit.putString(key, content);
            this.edit.apply();
        }
    }

    public String readContent(String Key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Key}, this, changeQuickRedirect, false, 26625, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing key reads as the empty string, which writeVersion treats as a version change.
        return this.pref.getString(Key, "");
    }

    public void writeEvent(String key) {
        if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 26622, new Class[]{String.class}).isSupported) {
            // A missing counter reads as 0, so the first call stores 1. The read and the write are
            // separate steps, not one atomic increment.
            int num = this.pref.getInt("bn_" + key, 0) + 1;
            this.edit.putInt("bn_" + key, num);
            this.edit.apply();
        }
    }

    public int readEventNoClear(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 26628, new Class[]{String.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.pref.getInt("bn_" + key, 0);
    }

    public int readEvent(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 26623, new Class[]{String.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns the old value and resets it to 0; callers use this both to read and to clear,
        // often ignoring the result.
        int num = this.pref.getInt("bn_" + key, 0);
        this.edit.putInt("bn_" + key, 0);
        this.edit.apply();
        return num;
    }

    public void writeVersion(String cur) {
        if (!PatchProxy.proxy(new Object[]{cur}, this, changeQuickRedirect, false, 26626, new Class[]{String.class}).isSupported) {
            String ver = readContent("ver");
            // Both a first run with no stored version and any version change store the new version
            // and zero start and end, dropping all earlier crash history.
            if (ver.equals("") || !ver.equals(cur)) {
                writeContent("ver", cur);
                readEvent("start");
                readEvent("end");
            }
        }
    }
}
