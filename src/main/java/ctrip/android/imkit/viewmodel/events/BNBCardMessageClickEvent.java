package ctrip.android.imkit.viewmodel.events;

/**
 * A home-stay card in the chat was clicked.
 */
public class BNBCardMessageClickEvent {

    public boolean isSend;
    public String title;
    public String description;
    public String imageUrl;
    public String jumpUrl;
    public String price;

    public BNBCardMessageClickEvent(boolean isSend, String title, String description, String imageUrl, String jumpUrl, String price) {
        this.isSend = isSend;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.jumpUrl = jumpUrl;
        this.price = price;
    }
}
