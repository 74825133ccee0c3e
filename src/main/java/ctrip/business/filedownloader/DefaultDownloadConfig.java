package ctrip.business.filedownloader;

/** One download's settings: url, file type policy (where it is saved), callback, wifi-only and a tag. */
public class DefaultDownloadConfig {

    private final String url;
    private final FileTypePolicy fileTypePolicy;
    private final DownloadCallback callback;
    private final boolean wifiOnly;
    private final String tag;
    private final HttpAdapter httpAdapter;
    private final long remoteSize;
    private final String key;

    /**
     * Builder values are read once here, so later builder changes do not reach this config.
     */
    private DefaultDownloadConfig(Builder builder) {
        url = builder.url;
        // With no policy set, an anonymous subclass supplies the defaults: type "default" and the
        // shared download folder.
        fileTypePolicy = builder.fileTypePolicy != null ? builder.fileTypePolicy : new FileTypePolicy() {
        };
        callback = builder.callback;
        wifiOnly = builder.wifiOnly;
        tag = builder.tag;
        // OkHttpAdapter is used when no adapter is set.
        httpAdapter = builder.httpAdapter != null ? builder.httpAdapter : new OkHttpAdapter();
        remoteSize = builder.remoteSize;
        // The key defaults to the url, so two configs with one url share one download unless keys
        // are set.
        key = builder.key != null ? builder.key : builder.url;
    }

    /** The size the server announced for the file, or -1 when unknown. */
    public long getRemoteSize() {
        return remoteSize;
    }

    /** The key the download is known by (its url unless one was set). */
    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public FileTypePolicy getFileTypePolicy() {
        return fileTypePolicy;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public String getTag() {
        return tag;
    }

    public HttpAdapter getHttpAdapter() {
        return httpAdapter;
    }

    public static class Builder {
        private String url;
        private FileTypePolicy fileTypePolicy;
        private DownloadCallback callback;
        private boolean wifiOnly;
        private String tag;
        private HttpAdapter httpAdapter;
        /**
         * -1 means unknown, and the call then learns the size from the response.
         */
        private long remoteSize = -1;
        private String key;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFileTypePolicy(FileTypePolicy fileTypePolicy) {
            this.fileTypePolicy = fileTypePolicy;
            return this;
        }

        public Builder setCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setHttpAdapter(HttpAdapter httpAdapter) {
            this.httpAdapter = httpAdapter;
            return this;
        }

        public Builder setRemoteSize(long remoteSize) {
            this.remoteSize = remoteSize;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public DefaultDownloadConfig build() {
            // Only the url is required, because every other setting has a default.
            if (url == null) {
                throw new IllegalArgumentException("download url is null");
            }
            return new DefaultDownloadConfig(this);
        }
    }
}
