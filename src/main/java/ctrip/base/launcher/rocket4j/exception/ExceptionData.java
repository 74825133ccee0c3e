/*
 * Records one launcher failure as a tag, a location, an optional message, an optional cause and an
 * optional map of extra values. Instances are made only through Builder. The tag and location are
 * fixed when the Builder is created, the other fields are added by chained calls, and build()
 * copies them into a new ExceptionData. Every field keeps its public setter, so a consumer can
 * still change a built object. LauncherExceptionHelper does this when it fills in a missing cause.
 */
package ctrip.base.launcher.rocket4j.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class ExceptionData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String message;
    private Throwable cause;
    private Map<String, Object> extras;
    private String tag;
    private String location;

    /**
     * Starts a Builder with its two required fields. If a patch registered in changeQuickRedirect
     * supports this call, that patch's Builder is returned instead.
     */
    public static Builder builder(String tag, String location) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, location}, null, changeQuickRedirect, true, 29696, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (Builder) result.result;
        }
        return new Builder(tag, location);
    }

    public String getMessage() {
        return this.message;
    }

    public Throwable getCause() {
        return this.cause;
    }

    public Map<String, Object> getExtras() {
        return this.extras;
    }

    public String getTag() {
        return this.tag;
    }

    public String getLocation() {
        return this.location;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public void setCause(Throwable value) {
        this.cause = value;
    }

    public void setExtras(Map<String, Object> map) {
        this.extras = map;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    /**
     * Holds the values until build(). The Builder is not reset afterwards, so building twice gives
     * two objects that share the same extras map.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String message;
        private Throwable cause;
        private Map<String, Object> extras;
        private String tag;
        private String location;

        private Builder() {
        }

        public Builder(String exceptionTag, String exceptionLocation) {
            this.tag = exceptionTag;
            this.location = exceptionLocation;
        }

        public Builder withMessage(String value) {
            this.message = value;
            return this;
        }

        public Builder withCause(Throwable value) {
            this.cause = value;
            return this;
        }

        /**
         * Hands over the extras map by reference rather than copying it. Changes made through the
         * Builder after build() therefore show up in the ExceptionData.
         */
        public ExceptionData build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29699, new Class[0]);
            if (result.isSupported) {
                return (ExceptionData) result.result;
            }
            ExceptionData exceptionData = new ExceptionData();
            exceptionData.setTag(this.tag);
            exceptionData.setLocation(this.location);
            exceptionData.setCause(this.cause);
            exceptionData.setMessage(this.message);
            exceptionData.setExtras(this.extras);
            return exceptionData;
        }

        /**
         * Creates a HashMap on first use. A repeated key replaces the earlier value.
         */
        public Builder withExtra(String key, Object value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 29697, new Class[]{String.class, Object.class});
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (this.extras == null) {
                this.extras = new HashMap<>();
            }
            this.extras.put(key, value);
            return this;
        }

        /**
         * When no extras exist yet, the caller's map is adopted as it is. Later withExtra calls
         * then write into that same map. Once extras exist, the entries are merged in with putAll,
         * so the argument must then be non-null.
         */
        public Builder withExtras(Map<String, Object> map) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 29698, new Class[]{Map.class});
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (this.extras == null) {
                this.extras = map;
            } else {
                this.extras.putAll(map);
            }
            return this;
        }
    }

    /**
     * Private, so only build() creates instances.
     */
    private ExceptionData() {
    }
}
