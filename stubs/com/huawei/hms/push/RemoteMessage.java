// Stand-in for Huawei HMS Push: not the vendor's code; a parcelable message holding the fields the
// code reads.
package com.huawei.hms.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage implements Parcelable {

    private final Map<String, String> dataOfMap = new HashMap<>();
    private String data;
    private String from;
    private String to;
    private String messageId;
    private long sentTime;
    private int messageType;
    private int ttl;
    private String token;
    private Notification notification;

    protected RemoteMessage(Parcel in) {
        data = in.readString();
        from = in.readString();
        to = in.readString();
        messageId = in.readString();
        sentTime = in.readLong();
        messageType = in.readInt();
        ttl = in.readInt();
        token = in.readString();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            dataOfMap.put(in.readString(), in.readString());
        }
        if (in.readInt() == 1) {
            notification = new Notification();
        }
    }

    public String getData() {
        return data;
    }

    public Map<String, String> getDataOfMap() {
        return dataOfMap;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getTtl() {
        return ttl;
    }

    public String getToken() {
        return token;
    }

    public Notification getNotification() {
        return notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(messageId);
        dest.writeLong(sentTime);
        dest.writeInt(messageType);
        dest.writeInt(ttl);
        dest.writeString(token);
        dest.writeInt(dataOfMap.size());
        for (Map.Entry<String, String> e : dataOfMap.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
        // Only a flag is written for the notification, so a copy read back gets an empty one; the
        // real Notification carries a title and body.
        dest.writeInt(notification == null ? 0 : 1);
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            return new RemoteMessage(in);
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    /** The notification part of a message. */
    public static class Notification {
    }
}
