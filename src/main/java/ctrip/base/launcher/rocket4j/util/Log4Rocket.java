package ctrip.base.launcher.rocket4j.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Adds a fixed prefix to each message and passes it to an optional Logger. With a null logger,
 * every call does nothing.
 */
public class Log4Rocket {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Logger logger;
    private String prefix;

    public interface Logger {
        String tag = "rocket4j";

        void log(String str);
    }

    public Log4Rocket(String str, Logger logger) {
        this.logger = logger;
        this.prefix = str;
    }

    /**
     * null becomes the text "null", so a null argument never fails String.format.
     */
    private static String stringify(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 29708, new Class[]{Object.class});
        return result.isSupported ? (String) result.result : String.valueOf(obj);
    }

    public void log(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 29703, new Class[]{String.class}).isSupported) {
            return;
        }
        Logger logger = this.logger;
        if (logger != null) {
            // concat throws NullPointerException when prefix or str is null. Only the logger is
            // checked for null.
            logger.log(this.prefix.concat(str));
        }
    }

    public void logWithArg(String str, Object obj) {
        if (PatchProxy.proxy(new Object[]{str, obj}, this, changeQuickRedirect, false, 29704, new Class[]{String.class, Object.class}).isSupported) {
            return;
        }
        Logger logger = this.logger;
        if (logger != null) {
            // Every argument has already been turned into a String, so the format should use %s.
            // For example, %d with an Integer throws IllegalFormatConversionException. A pattern
            // with fewer specifiers than arguments simply ignores the extra ones.
            logger.log(this.prefix.concat(String.format(str, stringify(obj))));
        }
    }

    public void logWithTwoArgs(String str, Object obj, Object obj2) {
        if (PatchProxy.proxy(new Object[]{str, obj, obj2}, this, changeQuickRedirect, false, 29705, new Class[]{String.class, Object.class, Object.class}).isSupported) {
            return;
        }
        Logger logger = this.logger;
        if (logger != null) {
            logger.log(this.prefix.concat(String.format(str, stringify(obj), stringify(obj2))));
        }
    }

    public void logWithThreeArgs(String str, Object obj, Object obj2, Object obj3) {
        if (PatchProxy.proxy(new Object[]{str, obj, obj2, obj3}, this, changeQuickRedirect, false, 29706, new Class[]{String.class, Object.class, Object.class, Object.class}).isSupported) {
            return;
        }
        Logger logger = this.logger;
        if (logger != null) {
            logger.log(this.prefix.concat(String.format(str, stringify(obj), stringify(obj2), stringify(obj3))));
        }
    }

    public void logWithFourArgs(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        if (PatchProxy.proxy(new Object[]{str, obj, obj2, obj3, obj4}, this, changeQuickRedirect, false, 29707, new Class[]{String.class, Object.class, Object.class, Object.class, Object.class}).isSupported) {
            return;
        }
        Logger logger = this.logger;
        if (logger != null) {
            logger.log(this.prefix.concat(String.format(str, stringify(obj), stringify(obj2), stringify(obj3), stringify(obj4))));
        }
    }
}
