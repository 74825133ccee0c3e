package ctrip.base.ui.imageeditor.multipleedit.resources;

import java.util.Objects;

/**
 * A remote file to download before a sticker or template is used; equal when type and url are equal.
 */
public class ResourceModel {
    private final ResourceFileType type;
    private final String url;

    public ResourceModel(ResourceFileType type, String url) {
        this.type = type;
        this.url = url;
    }

    public ResourceFileType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourceModel)) {
            return false;
        }
        ResourceModel that = (ResourceModel) o;
        return type == that.type && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, url);
    }
}
