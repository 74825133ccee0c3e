package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of a chat message; each message type (text, image, custom, ...) is a subclass.
 */
public abstract class IMMessageContent implements Parcelable {

    /** Text shown for the message when its own content can't be (a group notice's tip). */
    private String defaultExtend;

    public void setDefaultExtend(String defaultExtend) {
        this.defaultExtend = defaultExtend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing. Subclass fields reach a parcel only through IMMessage, which sends the
     * content as its wire type and body.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
