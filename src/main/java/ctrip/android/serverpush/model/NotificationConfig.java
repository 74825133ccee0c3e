/*
 * Holds the settings for one notification: icon resource, title, text, channel id and channel
 * name, all set by the constructor, plus a notification id, an activity class and intent data that
 * only the setters fill. Every getter returns the stored field as is.
 */
package ctrip.android.serverpush.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public class NotificationConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String channelId;
    /**
     * Starts at 1 and stays there unless setNotificationId is called, because the constructor
     * never sets it.
     */
    private int notificationId = 1;
    private String channelName;
    private String contentText;
    private String contentTitle;
    private int smallIcon;
    private Class<?> weakUpActivity;
    /**
     * Both this and weakUpActivity stay null until their setters run.
     */
    private Map<String, Object> weakUpIntentData;

    /**
     * No argument is checked, so any of the strings may be null.
     */
    public NotificationConfig(int smallIcon, String contentTitle, String contentText, String channelId, String channelName) {
        this.smallIcon = smallIcon;
        this.contentTitle = contentTitle;
        this.contentText = contentText;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getContentText() {
        return this.contentText;
    }

    public String getContentTitle() {
        return this.contentTitle;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    public int getSmallIcon() {
        return this.smallIcon;
    }

    public Class<?> getWeakUpActivity() {
        return this.weakUpActivity;
    }

    /**
     * Returns the same map instance that was set, so changes made through either reference are
     * seen by both.
     */
    public Map<String, Object> getWeakUpIntentData() {
        return this.weakUpIntentData;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setWeakUpActivity(Class<?> weakUpActivity) {
        this.weakUpActivity = weakUpActivity;
    }

    public void setWeakUpIntentData(Map<String, Object> weakUpIntentData) {
        this.weakUpIntentData = weakUpIntentData;
    }
}
