/*
 * Sends prefixed, formatted text to a pluggable Logger. Every entry point prepends the same prefix
 * to its message. When the logger is null, every call does nothing and raises no error. The arg
 * variants first turn each argument into a String and then apply String.format.
 */
package ctrip.base.launcher.rocket4j.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Log4Rocket {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When null, logging is switched off for this instance.
     */
    private Logger logger;
    private String prefix;

    public interface Logger {
        /**
         * Interface fields are implicitly public static final, so this is a shared constant rather
         * than per-logger state.
         */
        String tag = "rocket4j";

        void log(String message);
    }

    public Log4Rocket(String logPrefix, Logger logger) {
        this.logger = logger;
        this.prefix = logPrefix;
    }

    /**
     * Converts with String.valueOf, so a null argument becomes the text "null" instead of failing.
     */
    private static String stringify(Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 29708, new Class[]{Object.class});
        return result.isSupported ? (String) result.result : String.valueOf(value);
    }

    public void log(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 29703, new Class[]{String.class}).isSupported) {
            return;
        }
        Logger logger = this.logger;
        if (logger != null) {
            // concat throws NullPointerException when prefix or message is null. Only the logger is
            // checked for null.
            logger.log(this.prefix.concat(message));
        }
    }

    /**
     * Because the argument arrives as a String, the format must use %s. A conversion such as %d
     * throws IllegalFormatConversionException. With prefix "[R] ", format "took %s ms" and
     * argument 12, the logger receives "[R] took 12 ms".
     */
    public void logWithArg(String format, Object arg) {
        if (PatchProxy.proxy(new Object[]{format, arg}, this, changeQuickRedirect, false, 29704, new Class[]{String.class, Object.class}).isSupported) {
            return;
        }
        Logger logger = this.logger;
        if (logger != null) {
            logger.log(this.prefix.concat(String.format(format, stringify(arg))));
        }
    }

    /**
     * Same as logWithArg with two %s slots, filled in the order arg1, arg2.
     */
    public void logWithTwoArgs(String format, Object arg1, Object arg2) {
        if (PatchProxy.proxy(new Object[]{format, arg1, arg2}, this, changeQuickRedirect, false, 29705, new Class[]{String.class, Object.class, Object.class}).isSupported) {
            return;
        }
        Logger logger = this.logger;
        if (logger != null) {
            logger.log(this.prefix.concat(String.format(format, stringify(arg1), stringify(arg2))));
        }
    }

    /**
     * Three %s slots, filled in argument order. Surplus arguments are ignored by String.format,
     * and missing ones throw MissingFormatArgumentException.
     */
    public void logWithThreeArgs(String format, Object arg1, Object arg2, Object arg3) {
        if (PatchProxy.proxy(new Object[]{format, arg1, arg2, arg3}, this, changeQuickRedirect, false, 29706, new Class[]{String.class, Object.class, Object.class, Object.class}).isSupported) {
            return;
        }
        Logger logger = this.logger;
        if (logger != null) {
            logger.log(this.prefix.concat(String.format(format, stringify(arg1), stringify(arg2), stringify(arg3))));
        }
    }

    /**
     * Four %s slots, filled in argument order, and prefixed like the others.
     */
    public void logWithFourArgs(String format, Object arg1, Object arg2, Object arg3, Object arg4) {
        if (PatchProxy.proxy(new Object[]{format, arg1, arg2, arg3, arg4}, this, changeQuickRedirect, false, 29707, new Class[]{String.class, Object.class, Object.class, Object.class, Object.class}).isSupported) {
            return;
        }
        Logger logger = this.logger;
        if (logger != null) {
            logger.log(this.prefix.concat(String.format(format, stringify(arg1), stringify(arg2), stringify(arg3), stringify(arg4))));
        }
    }
}
