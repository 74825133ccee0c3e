package ctrip.android.imlib.sdk.model;

/**
 * Custom system notice (type 1007): title, action code, JSON ext; isPresent says whether it is shown.
 */
public class IMCustomSysMessage extends IMMessageContent {

    private String title;
    private String action;
    private String ext;
    /**
     * Only a flag on the message. This class does not read it.
     */
    private boolean isPresent;
    private String see;
    private String sid;

    /**
     * Leaves see and sid null.
     */
    public static IMCustomSysMessage obtain(String title, String action, String ext, boolean isPresent) {
        return obtain(title, action, ext, isPresent, null, null);
    }

    /**
     * Every value is stored as given. Nothing is checked here, so ext need not hold valid JSON and
     * any of the strings may be null.
     */
    public static IMCustomSysMessage obtain(String title, String action, String ext, boolean isPresent, String see, String sid) {
        IMCustomSysMessage message = new IMCustomSysMessage();
        message.setTitle(title);
        message.setAction(action);
        message.setExt(ext);
        message.setPresent(isPresent);
        message.setSee(see);
        message.setSid(sid);
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public boolean isPresent() {
        return isPresent;
    }

    public void setPresent(boolean isPresent) {
        this.isPresent = isPresent;
    }

    public String getSee() {
        return see;
    }

    public void setSee(String see) {
        this.see = see;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
