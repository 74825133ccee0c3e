package ctrip.business.share;

/**
 * An extra entry of the share list given by the caller (a data entry typed "Custom"): its title,
 * icon and the link the app opens when it is picked.
 */
public class CTShareCustomItem {

    /**
     * Fields are public as well as behind getters and setters, so both ways write the same value.
     * Nothing here checks any of them for null.
     */
    public String title;
    public String imageUrl;
    public String linkUrl;
    public String shareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
