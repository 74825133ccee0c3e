package ctrip.business.filedownloader;

/** One download's settings: url, file type policy (where it is saved), callback, wifi-only and a tag. */
public class DefaultDownloadConfig {

    private final String url;
    private final FileTypePolicy fileTypePolicy;
    private final DownloadCallback callback;
    private final boolean wifiOnly;
    private final String tag;
    private final HttpAdapter httpAdapter;

    private DefaultDownloadConfig(Builder builder) {
        url = builder.url;
        fileTypePolicy = builder.fileTypePolicy != null ? builder.fileTypePolicy : new FileTypePolicy() {
        };
        callback = builder.callback;
        wifiOnly = builder.wifiOnly;
        tag = builder.tag;
        httpAdapter = builder.httpAdapter != null ? builder.httpAdapter : new OkHttpAdapter();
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

        public DefaultDownloadConfig build() {
            if (url == null) {
                throw new IllegalArgumentException("download url is null");
            }
            return new DefaultDownloadConfig(this);
        }
    }
}
